package com.example.GaberApp.models

/**
 * Price and date are plain strings; parse them before comparing, sorting or summing.
 */
data class Tawaran(
    val id: String,            // id dari data tender
    val id_lelang: String,     // id tender/lelang
    val nama_penawar: String,  // nama user penawar
    val no_hp: String,         // no hp penawar
    val harga_tawaran: String, // harga yang ditawarkan
    val tanggal_tawar: String  // tanggal penawaran
)
