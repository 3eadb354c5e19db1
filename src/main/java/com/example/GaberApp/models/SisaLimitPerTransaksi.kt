/*
 * Pairs a no_sbg string with a sisa_limit Double value per transaction.
 */
package com.example.GaberApp.models

data class SisaLimitPerTransaksi(
    val no_sbg: String,
    val sisa_limit: Double
)
