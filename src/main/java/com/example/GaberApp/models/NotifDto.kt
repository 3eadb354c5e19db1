package com.example.GaberApp.models

import com.google.gson.annotations.SerializedName

/**
 * A notification as api_notifikasi_list.php sends it.
 */
data class NotifDto(
    @SerializedName("id") val id: Long,
    @SerializedName("cif") val cif: String?,
    @SerializedName("nomor_sbg") val nomorSbg: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("deeplink") val deeplink: String?,
    @SerializedName("is_read") val isRead: Boolean,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("read_at") val readAt: String?
)
