package com.example.GaberApp.repository

import com.example.GaberApp.models.NotifDto
import com.example.GaberApp.models.NotifikasiEntity

/**
 * Null cif, title and body become empty strings, isRead becomes 1 or 0, and missing createdAt
 * becomes current epoch millis.
 */
fun NotifDto.toEntity() = NotifikasiEntity(
    id        = id,
    cif       = cif ?: "",
    nomorSbg  = nomorSbg,
    title     = title ?: "",
    body      = body ?: "",
    type      = type,
    deeplink  = deeplink,
    isRead    = if (isRead) 1 else 0,
    createdAt = createdAt ?: System.currentTimeMillis().toString(),
    readAt    = readAt,
    0
)
