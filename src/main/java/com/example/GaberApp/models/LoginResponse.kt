/*
 * Gson shape of the login reply: a success flag, an optional message and the user record.
 */
package com.example.GaberApp.models

/**
 * user is present only on a successful login.
 */
data class LoginResponse(
    val success: Boolean,
    val message: String?,
    val user: User?
) {
    /**
     * Field names keep the server's snake_case keys, which Gson matches by name; every field may
     * be null.
     */
    data class User(
        val role: String?,
        val cif: String?,
        val nama: String?,
        val username: String?,
        val email: String?,
        val no_ktp: String?,
        val alamat_ktp: String?,
        val no_hp: String?,
        val no_rekening: String?,
        val nama_bank: String?,
        val gender: String?,
        val foto_user: String?
    )
}
