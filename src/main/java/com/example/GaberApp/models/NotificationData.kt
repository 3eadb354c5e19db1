package com.example.GaberApp.models

import com.google.gson.annotations.SerializedName

/**
 * What NotificationResponse carries: the unread count.
 */
data class NotificationData(
    @SerializedName("unread_count") val unreadCount: Int
)
