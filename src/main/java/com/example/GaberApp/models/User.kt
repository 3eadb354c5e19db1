/*
 * Immutable user profile value where id, username, nama, role and cif are required and every other
 * field may be null.
 */
package com.example.GaberApp.models

data class User(
    val id: String,
    val username: String,
    val nama: String,
    val role: String,
    val cif: String,
    val email: String?,
    val no_ktp: String?,
    val alamat_ktp: String?,
    val no_hp: String?,
    val no_rekening: String?,
    val nama_bank: String?,
    val gender: String?,
    val foto_user: String?
)
