/*
 * Holds one item's detail from the API; nullable fields, including the photo list, may be missing.
 */
package com.example.GaberApp.models

data class DetailLelang(
    val id: String,
    val nama_barang: String,
    val deskripsi: String?,
    val harga_lelang: Double,
    val kondisi_barang: String?,
    val tanggal_input: String,
    val status: String,
    val pemenang: String?,
    val foto_list: List<String>?
)
