/*
 * Carries a notification reply: success flag, message, and optional data payload.
 */
package com.example.GaberApp.models

data class NotificationResponse(
    val success: Boolean,
    val message: String,
    val data: NotificationData?
)
