/*
 * Runs a pawn-loan simulator. The user picks a category from a dropdown, enters item details and
 * gets an appraisal, loan amount, fee and total. onCreate binds the views and starts
 * fetchHargaEmas, which stores the per-gram gold price in hargaEmasAsli when the download
 * succeeds. The button handler branches on the category's position in kategoriList: the two gold
 * categories use weight, karat and the fetched price. The other two use purchase price and a
 * purchase date chosen in a DatePickerDialog. For the non-gold branch, validasiUsiaBarang and
 * hitungSelisihHari reject items older than each category's day limit.
 */
package com.example.GaberApp.activities

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.example.GaberApp.R
import com.example.GaberApp.api.ApiClient
import com.example.GaberApp.helpers.LocaleHelper
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SimulasiActivity : BaseActivity() {

    /**
     * This stays 0.0 until a fetch succeeds, so a gold calculation made before then, or after a
     * failed fetch, yields zero for every amount.
     */
    private var hargaEmasAsli = 0.0
    /**
     * This is lateinit because the locale depends on the context, and it is set first in onCreate
     * before any date can be picked.
     */
    private lateinit var dateFormatter: SimpleDateFormat

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simulasi)

        // Setup Formatter Tanggal (dd/MM/yyyy)
        // Gunakan Locale sesuai bahasa aplikasi (ID/EN)
        val currentLocale = if (LocaleHelper.getLanguage(this) == "en") Locale.US else Locale("in", "ID")
        // hitungSelisihHari parses with this same dd/MM/yyyy pattern, so the two must stay in
        // step.
        dateFormatter = SimpleDateFormat("dd/MM/yyyy", currentLocale)

        setupToolbar()

        // Binding UI Utama
        val spinnerKategori = findViewById<AutoCompleteTextView>(R.id.spinnerKategori)
        val layoutEmas = findViewById<LinearLayout>(R.id.layoutEmas)
        val layoutNonEmas = findViewById<LinearLayout>(R.id.layoutNonEmas)
        val btnHitung = findViewById<Button>(R.id.btnHitung)
        val tvHasil = findViewById<TextView>(R.id.tvHasil)
        val cardHasil = findViewById<CardView>(R.id.cardHasil)
        val etHargaPerGram = findViewById<EditText>(R.id.etHargaPerGram)
        val etTanggalPembelian = findViewById<EditText>(R.id.etTanggalPembelian)

        // The price field is display-only; it is filled solely by the fetch callback below.
        etHargaPerGram.apply {
            isFocusable = false
            isClickable = false
        }

        // Logic Agar Input Tanggal Tidak Bisa Diketik Manual (Hanya via Picker)
        etTanggalPembelian.isFocusable = false
        // With focus off but clicks on, a tap opens the picker instead of the keyboard.
        etTanggalPembelian.isClickable = true

        // Data Kategori dinamis string
        val kategoriList = listOf(
            getString(R.string.sim_cat_logam_mulia),
            getString(R.string.sim_cat_perhiasan),
            getString(R.string.sim_cat_elektronik),
            getString(R.string.sim_cat_kendaraan)
        )

        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, kategoriList)
        spinnerKategori.setAdapter(adapter)

        // The positions follow the order of kategoriList: 0 and 1 are the gold categories and 2
        // and 3 are the others.
        spinnerKategori.setOnItemClickListener { _, _, position, _ ->
            when (position) {
                0, 1 -> { // Logam Mulia & Perhiasan
                    layoutEmas.visibility = View.VISIBLE
                    layoutNonEmas.visibility = View.GONE
                }
                else -> { // Elektronik & Kendaraan
                    layoutEmas.visibility = View.GONE
                    layoutNonEmas.visibility = View.VISIBLE
                }
            }
        }

        // Ambil harga emas terkini dari server
        fetchHargaEmas { harga ->
            if (harga != null) {
                // The raw numeric value is kept separately because the field shows formatted text
                // that could not be parsed back easily.
                hargaEmasAsli = harga
                val formatter = NumberFormat.getNumberInstance(currentLocale)
                formatter.minimumFractionDigits = 0
                // The number format uses the app locale's grouping, e.g. 1250000.0 appears as
                // 1.250.000 in Indonesian and 1,250,000 in English.
                etHargaPerGram.setText("Rp. " + formatter.format(harga))
            } else {
                etHargaPerGram.setText(getString(R.string.sim_error_gold_price))
            }
        }

        // Klik Input Tanggal -> Munculkan Kalender
        etTanggalPembelian.setOnClickListener {
            val calendar = Calendar.getInstance()
            // The picker opens on today's date. Its month is zero-based, like Calendar's, so it is
            // passed straight into set.
            val datePicker = DatePickerDialog(this, { _, year, month, day ->
                val selectedCal = Calendar.getInstance()
                selectedCal.set(year, month, day)
                etTanggalPembelian.setText(dateFormatter.format(selectedCal.time))
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
            datePicker.show()
        }

        // Hitung Simulasi saat tombol diklik
        btnHitung.setOnClickListener {
            // The category comes from the dropdown's text, so it is empty until an item has been
            // chosen.
            val kategori = spinnerKategori.text.toString()
            if (kategori.isEmpty()) {
                Toast.makeText(this, getString(R.string.sim_alert_select_cat), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val formatter = NumberFormat.getNumberInstance(currentLocale)
            formatter.minimumFractionDigits = 0

            // Text that is not in the list gives index -1; that takes the non-gold branch, and
            // validasiUsiaBarang then accepts it.
            val indexKategori = kategoriList.indexOf(kategori)
            var hargaTaksiran = 0.0
            var uangPinjaman = 0.0
            var sewaModal = 0.0

            if (indexKategori == 0 || indexKategori == 1) {
                // --- LOGIKA EMAS ---
                val berat = findViewById<EditText>(R.id.etBerat).text.toString().toDoubleOrNull() ?: 0.0
                val karat = findViewById<EditText>(R.id.etKarat).text.toString().toDoubleOrNull() ?: 0.0
                // Blank or non-numeric inputs fall back to 0, so they produce zero amounts rather
                // than an error.
                val tenor = findViewById<EditText>(R.id.etLamaPinjamEmas).text.toString().toIntOrNull() ?: 0

                // Hitung berdasarkan karat
                val hargaDasar = if (indexKategori == 0) hargaEmasAsli else (karat / 24.0) * hargaEmasAsli
                // Category 0 uses the full price per gram; jewellery scales it by karat out of 24.
                // For example, 18 karat at 1,000,000 per gram gives 750,000, and 10 grams give an
                // appraisal of 7,500,000.
                hargaTaksiran = hargaDasar * berat

                // 90% untuk Logam Mulia, 70% untuk Perhiasan
                val rasio = if (indexKategori == 0) 0.90 else 0.70
                // Continuing the example, jewellery at 70% lends 5,250,000, and a 30-day tenor
                // gives a fee of 5,250,000 × 0.012 × 2 = 126,000.
                uangPinjaman = hargaTaksiran * rasio

                // Bunga Emas 1.2% per 15 hari
                sewaModal = uangPinjaman * 0.012 * (tenor / 15.0)

            } else {
                // --- LOGIKA NON-EMAS (Elektronik/Kendaraan) ---
                val hargaBeli = findViewById<EditText>(R.id.etHargaBeli).text.toString().toDoubleOrNull() ?: 0.0
                val tenor = findViewById<EditText>(R.id.etLamaPinjamNonEmas).text.toString().toIntOrNull() ?: 0
                // The date text is always produced by the picker through dateFormatter, because
                // manual typing is disabled.
                val tanggalPembelian = etTanggalPembelian.text.toString()

                if (tanggalPembelian.isEmpty()) {
                    Toast.makeText(this, getString(R.string.sim_alert_buy_date_empty), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }

                // Validasi Usia Barang
                if (!validasiUsiaBarang(indexKategori, tanggalPembelian)) {
                    val pesan = if (indexKategori == 2) getString(R.string.sim_alert_age_elektronik) else getString(R.string.sim_alert_age_kendaraan)
                    Toast.makeText(this, pesan, Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }

                // For example, a purchase price of 10,000,000 appraises at 9,000,000 and lends
                // 4,500,000. A 15-day tenor then gives a fee of 67,500, and a 20-day tenor scales
                // it by 20/15.
                hargaTaksiran = hargaBeli * 0.90
                uangPinjaman = hargaTaksiran * 0.50
                sewaModal = uangPinjaman * 0.015 * (tenor / 15.0)
            }

            // The total is the loan plus the fee; the appraisal is shown for information only.
            val totalHarusDibayar = uangPinjaman + sewaModal

            // Tampilkan Hasil
            tvHasil.text = getString(R.string.sim_res_category, kategori) + "\n" +
                    getString(R.string.sim_res_taksiran, formatter.format(hargaTaksiran)) + "\n" +
                    getString(R.string.sim_res_pinjaman, formatter.format(uangPinjaman)) + "\n" +
                    getString(R.string.sim_res_bunga, formatter.format(sewaModal)) + "\n" +
                    getString(R.string.sim_res_total, formatter.format(totalHarusDibayar))

            // The result card is revealed only after a successful calculation; early returns leave
            // it in its previous state.
            cardHasil.visibility = View.VISIBLE
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.sim_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * The callback receives the trimmed body parsed as a Double, or null when the request fails or
     * the body is not numeric. Volley delivers both outcomes on the main thread.
     */
    private fun fetchHargaEmas(callback: (Double?) -> Unit) {
        // Each call creates a new request queue, stopped once its request has finished.
        val queue = Volley.newRequestQueue(this)
        // Stopping the queue once the request finishes means the queue this call creates does not
        // keep its worker threads alive.
        queue.addRequestFinishedListener<Any> { queue.stop() }
        val request = StringRequest(Request.Method.GET, ApiClient.url("https://app-server.example/harga_emas_cache.txt"),
            { response -> callback(response.trim().toDoubleOrNull()) },
            { callback(null) }
        )
        queue.add(request)
    }

    // Menghitung selisih hari dari tanggal input ke hari ini
    private fun hitungSelisihHari(tanggalAwal: String): Int {
        val format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        // The text comes from the picker in the same pattern. A string that does not match makes
        // SimpleDateFormat.parse throw ParseException.
        val dateAwal = format.parse(tanggalAwal)
        val dateAkhir = Date()
        // Taking the absolute value means a future date counts as that many days away, the same as
        // a past one.
        val selisih = if (dateAwal != null) Math.abs(dateAkhir.time - dateAwal.time) else 0L
        // Integer division drops partial days: 36 hours gives 1. The divisor, 86,400,000, fits in
        // an Int and is widened to Long for the division.
        return (selisih / (24 * 60 * 60 * 1000)).toInt()
    }

    // Syarat: Elektronik max 360 hari, Kendaraan max 1800 hari
    private fun validasiUsiaBarang(indexKategori: Int, tanggalPembelian: String): Boolean {
        // An item bought exactly 360 or 1800 days ago still passes, because the comparisons are
        // inclusive. Categories other than 2 and 3 are never limited.
        val selisihHari = hitungSelisihHari(tanggalPembelian)
        return when (indexKategori) {
            2 -> selisihHari <= 360   // Elektronik
            3 -> selisihHari <= 1800  // Kendaraan
            else -> true
        }
    }
}
