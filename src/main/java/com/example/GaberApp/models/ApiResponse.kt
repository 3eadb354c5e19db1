package com.example.GaberApp.models

/**
 * Status and message, plus optional photo, URL and username fields that default to null.
 */
data class ApiResponse(
    val success: Boolean,
    val message: String,
    val foto_user: String? = null,
    val url: String? = null,
    val username_saved: String? = null
)
