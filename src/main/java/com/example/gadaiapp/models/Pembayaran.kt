/*
 * Holds one payment record; as a data class, equality compares all five fields.
 */
package com.example.gadaiapp.models

data class Pembayaran(
    val id: Int,
    val no_sbg: String,
    val tanggal_bayar: String,
    val jumlah_bayar: Double,
    val jenis_pembayaran: String
)
