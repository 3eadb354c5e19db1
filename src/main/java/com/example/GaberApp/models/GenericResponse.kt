/*
 * Carries a success flag and a message, with no further payload.
 */
package com.example.GaberApp.models

data class GenericResponse(
    val success: Boolean,
    val message: String
)
