package com.example.GaberApp.models

/**
 * Body of api_notifikasi_mark_read.php: the ids to mark read for the CIF (and SBG, if any).
 */
data class MarkReadRequest(
    val cif: String,
    val sbg: String?,
    val ids: List<Long>
)
