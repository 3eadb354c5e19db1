/*
 * Shows one auction item fetched by the "id" intent extra and lets the user place a bid on it.
 * onCreate binds the views, gives the bid list an empty adapter, then calls loadDetailLelang; on a
 * successful reply tampilkanDetail fills the text, status chip and photo pager, and the bid list
 * adapter receives the returned bids. kirimTawaran checks the three input fields, sends the bid
 * with the button disabled, and on success calls loadDetailLelang again so the new bid appears.
 * Replies to the detail request are dropped once the activity is finishing or destroyed.
 */
package com.example.GaberApp.activities

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import com.example.GaberApp.R
import com.example.GaberApp.adapters.FotoAdapter
import com.example.GaberApp.adapters.TawaranAdapter
import com.example.GaberApp.adapters.ThumbnailAdapter
import com.example.GaberApp.api.ApiClient
import com.example.GaberApp.api.ApiService
import com.example.GaberApp.helpers.LocaleHelper
import com.example.GaberApp.models.DetailLelang
import com.example.GaberApp.models.GenericResponse
import com.example.GaberApp.models.LelangDetailResponse
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

import android.os.Bundle

import java.text.NumberFormat
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailLelangActivity : BaseActivity() {

    /**
     * Assigned in onCreate before loadDetailLelang runs, so both request methods can use it.
     */
    private lateinit var apiService: ApiService
    /**
     * Stays null when the intent has no "id" extra; in that case no detail request is made.
     */
    private var idLelang: String? = null
    private lateinit var tvNamaBarang: MaterialTextView
    private lateinit var tvHarga: MaterialTextView
    private lateinit var tvKondisi: MaterialTextView
    private lateinit var tvDeskripsi: MaterialTextView
    private lateinit var tvStatus: Chip
    private lateinit var tvTanggal: MaterialTextView
    private lateinit var viewPagerFoto: ViewPager2
    private lateinit var edtNamaPenawar: TextInputEditText
    private lateinit var edtHp: TextInputEditText
    private lateinit var edtTawaran: TextInputEditText
    private lateinit var btnTawar: Button
    private lateinit var rvTawaran: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var rvThumbnail: RecyclerView
    private lateinit var tvNoImage: TextView
    private lateinit var tawaranAdapter: TawaranAdapter
    /**
     * Keeps the callback currently registered on viewPagerFoto so a later reload can unregister it
     * before adding a new one.
     */
    private var pageCallback: OnPageChangeCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_lelang)

        setupToolbar()
        // Must come before the loadDetailLelang call below, which reads apiService right away.
        apiService = ApiClient.getApiService() // <-- Inisialisasi di sini

        // Bind UI
        tvNamaBarang = findViewById(R.id.tvNamaBarang)
        tvHarga = findViewById(R.id.tvHarga)
        tvKondisi = findViewById(R.id.tvKondisi)
        tvDeskripsi = findViewById(R.id.tvDeskripsi)
        tvStatus = findViewById(R.id.tvStatus)
        tvTanggal = findViewById(R.id.tvTanggal)
        viewPagerFoto = findViewById(R.id.viewPagerFoto)
        edtNamaPenawar = findViewById(R.id.edtNamaPenawar)
        edtHp = findViewById(R.id.edtHp)
        edtTawaran = findViewById(R.id.edtTawaran)
        btnTawar = findViewById(R.id.btnTawar)
        rvTawaran = findViewById(R.id.rvTawaran)
        progressBar = findViewById(R.id.progressBar)
        rvThumbnail = findViewById(R.id.rvThumbnail)
        tvNoImage = findViewById(R.id.tvNoImageDetail)

        // Initialize RecyclerView dan Adapter
        rvTawaran.layoutManager = LinearLayoutManager(this)
        // Starts empty so the list has an adapter before the reply arrives; updateData later fills
        // in the bids.
        tawaranAdapter = TawaranAdapter(emptyList())
        rvTawaran.adapter = tawaranAdapter


        idLelang = intent.getStringExtra("id")
        // Without an id, no request is sent and the views keep their layout defaults.
        idLelang?.let { loadDetailLelang(it) }

        // The bid button is wired even when no id was given.
        btnTawar.setOnClickListener { kirimTawaran() }
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.lelang_detail_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The up arrow closes this screen instead of navigating to a parent.
        toolbar.setNavigationOnClickListener { finish() }
    }

    private fun loadDetailLelang(id: String) {
        // Both callbacks hide the progress bar again, whatever the outcome.
        progressBar.visibility = View.VISIBLE

        apiService.getLelangDetail(id).enqueue(object : Callback<LelangDetailResponse> {
            override fun onResponse(
                call: Call<LelangDetailResponse>,
                response: Response<LelangDetailResponse>
            ) {
                // Menggunakan isAddedToActivity()
                if (!isAddedToActivity()) return

                progressBar.visibility = View.GONE
                // Needs both an HTTP success code and success == true in the body; a 200 reply
                // with success false shows the load error toast.
                if (response.isSuccessful && response.body()?.success == true) {
                    val lelang = response.body()?.detail
                    // A missing bid list becomes empty, so updateData clears any bids shown
                    // before.
                    val daftarTawar = response.body()?.tawaran ?: emptyList()

                    // A successful reply without a detail shows the not-available toast and leaves
                    // the earlier contents on screen.
                    if (lelang != null) {
                        tampilkanDetail(lelang)
                        tawaranAdapter.updateData(daftarTawar)
                    } else {
                        Toast.makeText(this@DetailLelangActivity, getString(R.string.lelang_not_available), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this@DetailLelangActivity, getString(R.string.transaksi_error_load), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<LelangDetailResponse>, t: Throwable) {
                // Menggunakan isAddedToActivity()
                if (!isAddedToActivity()) return

                progressBar.visibility = View.GONE
                Toast.makeText(
                    this@DetailLelangActivity,
                    getString(R.string.transaksi_error_network, t.message),
                    Toast.LENGTH_SHORT
                    ).show()
            }
        })
    }

    private fun tampilkanDetail(lelang: DetailLelang) {
        // The amount is always in Rupiah; its format follows the app language: "en" shows 150000
        // as "IDR 150,000.00". Any other language uses the Indonesian locale.
        val formatter = NumberFormat.getCurrencyInstance(
            if (LocaleHelper.getLanguage(this) == "en") Locale("en", "ID") else Locale("in", "ID")
        )
        // The price goes through the locale-dependent formatter built above.
        tvHarga.text = formatter.format(lelang.harga_lelang)
        tvNamaBarang.text = lelang.nama_barang
        // Null condition or description is shown as "-".
        tvKondisi.text = lelang.kondisi_barang ?: "-"
        tvDeskripsi.text = lelang.deskripsi ?: "-"
        tvTanggal.text = getString(R.string.lelang_posted_label, lelang.tanggal_input)

        // Lowercasing makes the match case-insensitive, so "AKTIF" gets the green chip; an unknown
        // value such as "Pending" shows as "PENDING" on gray, and a null status shows empty text
        // on gray.
        val status = lelang.status?.lowercase() ?: ""
        if (status == "aktif") {
            tvStatus.text = getString(R.string.lelang_status_aktif)
            tvStatus.setChipBackgroundColorResource(R.color.green_600)
        } else if (status == "terjual") {
            tvStatus.text = getString(R.string.lelang_status_terjual)
            tvStatus.setChipBackgroundColorResource(R.color.red_600)
        } else {
            tvStatus.text = status.uppercase()
            tvStatus.setChipBackgroundColorResource(R.color.gray_600)
        }

        // Foto utama + thumbnail
        if (!lelang.foto_list.isNullOrEmpty()) {
            tvNoImage.visibility = View.GONE
            rvThumbnail.visibility = View.VISIBLE
            viewPagerFoto.visibility = View.VISIBLE // Pastikan ViewPager2 terlihat

            // New adapters are built on every load, so a reload after a bid replaces the old photo
            // list.
            val fotoAdapter = FotoAdapter(lelang.foto_list)
            viewPagerFoto.adapter = fotoAdapter

            // Tapping a thumbnail moves the pager to that index; the page callback below then
            // marks that thumbnail as selected, so both selection paths end in setSelected.
            val thumbAdapter = ThumbnailAdapter(lelang.foto_list) { index ->
                viewPagerFoto.currentItem = index
            }
            rvThumbnail.adapter = thumbAdapter
            rvThumbnail.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

            // Sinkronkan ViewPager dengan thumbnail; a reload replaces the callback of the last one
            pageCallback?.let { viewPagerFoto.unregisterOnPageChangeCallback(it) }
            // Each page change, by swipe or by thumbnail tap, moves the highlight to the matching
            // thumbnail.
            pageCallback = object : OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    thumbAdapter.setSelected(position)
                }
            }.also { viewPagerFoto.registerOnPageChangeCallback(it) }
        } else {
            tvNoImage.visibility = View.VISIBLE
            rvThumbnail.visibility = View.GONE
            // INVISIBLE keeps the pager's space in the layout, while the thumbnail strip is
            // removed with GONE.
            viewPagerFoto.visibility = View.INVISIBLE
        }
    }

    private fun kirimTawaran() {
        val nama = edtNamaPenawar.text.toString().trim()
        val hp = edtHp.text.toString().trim()
        val hargaTawaran = edtTawaran.text.toString().trim()

        // Each field must be non-empty after trimming; the bid amount is not parsed here and is
        // sent as the trimmed text.
        if (nama.isEmpty() || hp.isEmpty() || hargaTawaran.isEmpty()) {
            Toast.makeText(this, getString(R.string.lelang_alert_fields_empty), Toast.LENGTH_SHORT).show()
            return
        }

        // Visual feedback saat loading.
        btnTawar.isEnabled = false

        // Relies on idLelang having been set from the intent in onCreate.
        apiService.kirimTawaran(idLelang!!, nama, hp, hargaTawaran)
            .enqueue(object : Callback<GenericResponse> {
                override fun onResponse(
                    call: Call<GenericResponse>,
                    response: Response<GenericResponse>
                ) {
                    // The button is enabled again on every outcome, so the user can retry after a
                    // failure.
                    btnTawar.isEnabled = true

                    if (response.isSuccessful && response.body()?.success == true) {
                        Toast.makeText(this@DetailLelangActivity, getString(R.string.lelang_bid_success), Toast.LENGTH_SHORT).show()
                        // Only the amount is cleared; name and phone stay filled for the next bid.
                        edtTawaran.text?.clear()
                        // Reload untuk update daftar tawaran
                        loadDetailLelang(idLelang!!)
                    } else {
                        // A server message in the body is preferred, with the generic failed text
                        // as fallback.
                        Toast.makeText(
                            this@DetailLelangActivity,
                            response.body()?.message ?: getString(R.string.lelang_bid_failed),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<GenericResponse>, t: Throwable) {
                    btnTawar.isEnabled = true
                    Toast.makeText(
                        this@DetailLelangActivity,
                        getString(R.string.transaksi_error_network, t.message),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    // Activity masih aktif (belum selesai atau dihancurkan)
    private fun isAddedToActivity(): Boolean {
        // Used by the detail callbacks to skip UI updates after the activity has started finishing
        // or been destroyed.
        return !isFinishing && !isDestroyed
    }
}
