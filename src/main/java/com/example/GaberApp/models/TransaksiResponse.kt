/*
 * Gson binds JSON keys success, message and data to these fields; message is declared nullable.
 */
package com.example.GaberApp.models

import com.google.gson.annotations.SerializedName

data class TransaksiResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val data: List<Transaksi>
)
