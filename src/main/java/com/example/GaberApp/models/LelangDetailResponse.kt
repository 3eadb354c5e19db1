/*
 * Only success is required; message and detail default to null, and tawaran defaults to empty but
 * may still be null.
 */
package com.example.GaberApp.models

data class LelangDetailResponse(
    val success: Boolean,
    val message: String? = null,
    val detail: DetailLelang? = null,
    val tawaran: List<Tawaran>? = emptyList()
)
