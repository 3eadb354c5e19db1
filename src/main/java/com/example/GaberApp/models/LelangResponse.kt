/*
 * Pairs a status string and a total count with a list of Lelang records.
 */
package com.example.GaberApp.models

data class LelangResponse(
    val status: String,
    val total: Int,
    val lelang: List<Lelang>
)
