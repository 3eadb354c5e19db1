/*
 * Generic response wrapper: a success flag, a server message and a typed payload.
 */
package com.example.GaberApp.models

data class ApiBase<T>(
    val success: Boolean,
    val message: String,
    val data: T
)
