/*
 * Holds one record with every value stored as text; no_sbg, pemenang, tawaran_tertinggi and
 * jumlah_tawaran may be null, while foto_list may not.
 */
package com.example.GaberApp.models

data class Lelang(
    val id: String,
    val no_sbg: String?,
    val nama_barang: String,
    val deskripsi: String,
    val harga_lelang: String,
    val kondisi_barang: String,
    val tanggal_input: String,
    val status: String,
    val pemenang: String?,
    val tawaran_tertinggi: String?,
    val jumlah_tawaran: String?,
    val foto_list: List<String>
)
