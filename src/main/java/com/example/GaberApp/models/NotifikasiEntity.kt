package com.example.GaberApp.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Flags are Int 0/1, not Boolean; type defaults to "info" but also accepts null.
 */
@Entity(tableName = "notifikasi")
data class NotifikasiEntity(
    @PrimaryKey val id: Long,
    val cif: String,
    val nomorSbg: String? = null,
    val title: String = "",
    val body: String = "",
    val type: String? = "info",
    val deeplink: String? = null,
    val isRead: Int = 0,               // 0 = belum dibaca, 1 = sudah dibaca
    val createdAt: String = "",
    val readAt: String? = null,
    val isDeletedLocally: Int = 0      // Flag soft delete: 0 = aktif, 1 = dihapus dari local view
)
