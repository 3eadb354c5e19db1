/*
 * Holds one transaction record decoded from JSON, with each property bound to a snake_case key
 * through Gson's @SerializedName, so the annotation string rather than the property name decides
 * which JSON key fills it. Loan amounts such as pinjaman and taksiran arrive as strings, while the
 * installment fields are nullable numbers with defaults. Two helpers turn the date strings into
 * Date objects, and riwayat_angsuran carries a nested list of installment history rows.
 */
package com.example.GaberApp.models

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class Transaksi(
    @SerializedName("id") val id: Int,
    @SerializedName("nama") val nama: String,
    @SerializedName("no_sbg") val no_sbg: String,
    @SerializedName("barang_jaminan") val barang_jaminan: String,
    @SerializedName("kategori") val kategori: String,
    @SerializedName("pinjaman") val pinjaman: String,
    @SerializedName("taksiran") val taksiran: String,
    @SerializedName("status") val status: String? = null,
    @SerializedName("tanggal_gadai") val tanggal_gadai: String,
    @SerializedName("jatuh_tempo") val jatuh_tempo: String?,
    @SerializedName("tanggal_tebus") val tanggal_tebus: String?,
    @SerializedName("cif") val cif: String,
    @SerializedName("umur_pinjaman") val umur_pinjaman: Int,
    @SerializedName("biaya_titip") val biaya_titip: Double? = null,
    @SerializedName("verifikasi_perpanjang") val verifikasi_perpanjang: String? = null,
    @SerializedName("verifikasi_tambah") val verifikasi_tambah: String? = null,
    @SerializedName("verifikasi_tebus") val verifikasi_tebus: String? = null,
    @SerializedName("verifikasi_cicil") val verifikasi_cicil: String? = null,
    @SerializedName("verifikasi_angsuran") val verifikasi_angsuran: String? = null,
    @SerializedName("verifikasi_pelunasan") val verifikasi_pelunasan: String? = null,
    @SerializedName("jenis_transaksi") val jenis_transaksi: String? = null,
    @SerializedName("tenor") val tenor: Int? = 0,
    @SerializedName("angsuran_ke") val angsuran_ke: Int? = 0,
    @SerializedName("nominal_pokok_angsuran") val nominal_pokok_angsuran: Double? = 0.0,
    @SerializedName("nominal_sewa_modal_angsuran") val nominal_sewa_modal_angsuran: Double? = 0.0,
    @SerializedName("total_angsuran") val total_angsuran: Double? = 0.0,
    @SerializedName("tanggal_jatuh_tempo_angsuran") val tanggal_jatuh_tempo_angsuran: String? = null,
    @SerializedName("status_bayar_angsuran") val status_bayar_angsuran: String? = null,
    @SerializedName("sisa_pinjaman_angsuran") val sisa_pinjaman_angsuran: Double? = 0.0,
    @SerializedName("hari_telat_angsuran") val hari_telat_angsuran: Int? = 0,
    @SerializedName("denda_angsuran") val denda_angsuran: Double? = 0.0,
    @SerializedName("total_angsuran_dibayar") val total_angsuran_dibayar: Int? = 0,
    @SerializedName("riwayat_angsuran") val riwayat_angsuran: List<RiwayatAngsuran>? = null
) {
    // Tambahkan method helper untuk mengubah jatuh_tempo menjadi Date
    fun getJatuhTempoAsDate(): Date? {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // callers or threads.
        return try {
            // A null jatuh_tempo skips parsing entirely and yields null.
            jatuh_tempo?.let {
                // parse(String) stops once the pattern is matched and ignores trailing text, so a
                // value with a time part after the date still gives that date at midnight in the
                // default time zone.
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it)
            }
        } catch (e: Exception) {
            // Unparseable text lands here, so callers see the same null for a missing date and a
            // malformed one.
            null
        }
    }

    // Tambahkan method helper untuk tanggal gadai
    fun getTanggalGadaiAsDate(): Date? {
        return try {
            // There is no null check because tanggal_gadai is non-null in the type; if it is null
            // anyway, parse throws and the catch returns null.
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(tanggal_gadai)
        } catch (e: Exception) {
            null
        }
    }

    // Installment history row whose amounts are non-null Doubles without defaults, while only the
    // dates and status_bayar are nullable.
    data class RiwayatAngsuran(
        @SerializedName("angsuran_ke") val angsuran_ke: Int,
        @SerializedName("nominal_pokok") val nominal_pokok: Double,
        @SerializedName("nominal_sewa_modal") val nominal_sewa_modal: Double,
        @SerializedName("total_angsuran") val total_angsuran: Double,
        @SerializedName("sisa_pinjaman") val sisa_pinjaman: Double,
        @SerializedName("tanggal_jatuh_tempo") val tanggal_jatuh_tempo: String?,
        @SerializedName("tanggal_bayar") val tanggal_bayar: String?,
        @SerializedName("denda") val denda: Double,
        @SerializedName("status_bayar") val status_bayar: String?
    )
}
