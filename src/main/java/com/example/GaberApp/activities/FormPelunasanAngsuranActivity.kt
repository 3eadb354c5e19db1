/*
 * Shows the early-payoff figures passed in through intent extras, lets the user pick a payment
 * method and optionally attach an image as proof, then sends everything as one multipart request.
 * onCreate sets up the toolbar, then the figures (computing the penalty and total), then the
 * listeners. The upload button copies the picked content into the cache and keeps its path in
 * filePath. The submit button validates, shows the loading dialog and enqueues the request, and
 * the callback hides the dialog again. filePath and loadingDialog are the state these steps share.
 */
package com.example.GaberApp.activities

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.example.GaberApp.R
import com.example.GaberApp.api.ApiClient
import com.example.GaberApp.databinding.ActivityFormPelunasanAngsuranBinding
import com.example.GaberApp.helpers.RupiahHelper
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToLong
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FormPelunasanAngsuranActivity : BaseActivity() {

    private lateinit var binding: ActivityFormPelunasanAngsuranBinding
    /**
     * Set only after a copy succeeds and never cleared, so a file picked earlier is still sent if
     * the method is later switched to cash.
     */
    private var filePath: String? = null
    private var loadingDialog: AlertDialog? = null

    private lateinit var noSbg: String
    private lateinit var cif: String
    private var pinjamanAwal = 0.0
    private var sisaPokok = 0.0
    private var sewaModal = 0.0
    private var denda = 0.0
    private var sisaTenor: Int = 0
    /**
     * Only displayed; submitData sends neither this total nor any of the amounts, only the
     * identifiers, method, name and file.
     */
    private var totalPelunasan = 0.0

    /**
     * Registered as a field initializer so the launcher exists before the activity is started, as
     * the Activity Result API requires.
     */
    private val pickFileLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            // Salin isi URI ke file sementara di cache
            val tempFile = File(cacheDir, File(getFileName(it)).name)
            try {
                contentResolver.openInputStream(it)?.use { inputStream ->
                    FileOutputStream(tempFile).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
                filePath = tempFile.absolutePath
                binding.tvNamaFile.text = tempFile.name
            } catch (e: Exception) {
                // On failure filePath keeps whatever value it had before.
                Toast.makeText(this, getString(R.string.error_process_file, e.message), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFormPelunasanAngsuranBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupIntentData()
        setupUI()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = "Pelunasan Dipercepat"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
    }

    private fun setupIntentData() {
        // Missing string extras become empty strings and are submitted as such; missing numbers
        // default to 0.
        noSbg = intent.getStringExtra("no_sbg") ?: ""
        cif = intent.getStringExtra("cif") ?: ""
        pinjamanAwal = intent.getDoubleExtra("pinjaman_awal", 0.0)
        sisaPokok = intent.getDoubleExtra("sisa_pokok", 0.0)
        sewaModal = intent.getDoubleExtra("sewa_modal", 0.0)
        denda = intent.getDoubleExtra("denda", 0.0)
        sisaTenor = intent.getIntExtra("sisa_tenor", 0)

        // Hitung ulang penalti (0,5% sisa pokok, dibulatkan) & total berdasarkan data yang diterima
        val penalti = (sisaPokok * 0.005).roundToLong().toDouble()
        // Example: sisaPokok 1,234,567 gives 6,172.835, rounded to 6,173; with sewaModal 50,000
        // and denda 0 the total is 1,290,740.
        totalPelunasan = sisaPokok + sewaModal + denda + penalti

        binding.tvNoSbg.text = noSbg

        binding.tvJenisBarang.text = intent.getStringExtra("barang_jaminan") ?: "-"

        binding.tvPinjamanAwal.text = RupiahHelper.formatRupiah(pinjamanAwal)
        binding.tvSisaAngsuran.text = "${sisaTenor} ${getString(R.string.unit_bulan)}"

        binding.tvSisaPokok.text = RupiahHelper.formatRupiah(sisaPokok)
        binding.tvSewaModal.text = RupiahHelper.formatRupiah(sewaModal)

        // Denda: jika ada tampilkan nominalnya, jika 0 tampilkan "Tidak Ada"
        binding.tvDenda.text = if (denda > 0) RupiahHelper.formatRupiah(denda) else "Tidak Ada"

        binding.tvPenalti.text = RupiahHelper.formatRupiah(penalti)
        binding.tvTotalPelunasan.text = RupiahHelper.formatRupiah(totalPelunasan)
    }

    private fun setupUI() {
        val metodeList = arrayOf("Transfer", "Tunai di Kantor")

        // Setup Autocomplete TextView
        val metodeAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, metodeList)
        // The AutoCompleteTextView acts as a dropdown; tapping it opens the full list instead of
        // waiting for typed text.
        binding.spinnerMetode.setAdapter(metodeAdapter)
        binding.spinnerMetode.setOnClickListener {
            binding.spinnerMetode.showDropDown()
        }
        // The literal "Transfer" must stay identical here, in validateAndSubmit and in metodeList,
        // since the chosen text is also what gets submitted.
        binding.spinnerMetode.setOnItemClickListener { _, _, position, _ ->
            if (metodeList[position] == "Transfer") {
                binding.layoutTransferFields.visibility = View.VISIBLE
            } else {
                binding.layoutTransferFields.visibility = View.GONE
            }
        }

        binding.btnUploadBukti.setOnClickListener {
            pickFileLauncher.launch("image/*")
        }

        binding.btnAjukan.setOnClickListener {
            validateAndSubmit()
        }
    }

    private fun validateAndSubmit() {
        // Ignores repeated taps while a request is in flight; the dialog is non-cancelable, so it
        // stays up until a callback hides it.
        if (loadingDialog?.isShowing == true) return
        val metode = binding.spinnerMetode.text.toString()
        if (metode.isEmpty()) {
            Toast.makeText(this, getString(R.string.alert_pilih_metode), Toast.LENGTH_SHORT).show()
            return
        }

        val namaPengirim = binding.etNamaPengirim.text.toString().trim()

        // Only Transfer needs a sender name and proof; cash goes through with whatever name was
        // typed, possibly empty.
        if (metode == "Transfer") {
            if (namaPengirim.isEmpty()) {
                Toast.makeText(this, getString(R.string.alert_nama_pengirim_wajib), Toast.LENGTH_SHORT).show()
                return
            }
            if (filePath == null) {
                Toast.makeText(this, getString(R.string.alert_bukti_belum_unggah), Toast.LENGTH_SHORT).show()
                return
            }
        }

        showLoading()
        submitData(metode, namaPengirim)
    }

    private fun submitData(metode: String, namaPengirim: String) {
        // Stays null when no file was picked, so the request is built without proof.
        var filePart: MultipartBody.Part? = null
        filePath?.let {
            val file = File(it)
            val reqFile = file.asRequestBody("image/*".toMediaTypeOrNull())
            filePart = MultipartBody.Part.createFormData("bukti_bayar", file.name, reqFile)
        }

        // Each text field travels as its own text/plain part alongside the optional file part.
        val pNoSbg = noSbg.toRequestBody("text/plain".toMediaTypeOrNull())
        val pCif = cif.toRequestBody("text/plain".toMediaTypeOrNull())
        val pMetodeLunas = metode.toRequestBody("text/plain".toMediaTypeOrNull())
        val pNamaPengirim = namaPengirim.toRequestBody("text/plain".toMediaTypeOrNull())

        ApiClient.apiService.uploadBuktiPelunasanAngsuran(
            pNoSbg,
            pCif,
            pMetodeLunas,
            pNamaPengirim,
            filePart
        ).enqueue(object : Callback<Map<String, String>> {
            override fun onResponse(call: Call<Map<String, String>>, response: Response<Map<String, String>>) {
                hideLoading()
                // Success needs both an HTTP 2xx code and "status" equal to "success" in the body;
                // for a non-2xx reply body() is null, so the fallback message is shown.
                if (response.isSuccessful && response.body()?.get("status") == "success") {
                    Toast.makeText(this@FormPelunasanAngsuranActivity, "Pengajuan pelunasan berhasil dikirim", Toast.LENGTH_LONG).show()

                    // Tandai pengajuan berhasil
                    setResult(RESULT_OK)
                    finish()
                } else {
                    val msg = response.body()?.get("message") ?: "Gagal mengirim pengajuan"
                    Toast.makeText(this@FormPelunasanAngsuranActivity, msg, Toast.LENGTH_LONG).show()
                }
            }

            // Network or parsing failure; the dialog is dismissed and filePath kept, so the user
            // can retry without picking the file again.
            override fun onFailure(call: Call<Map<String, String>>, t: Throwable) {
                hideLoading()
                Toast.makeText(this@FormPelunasanAngsuranActivity, "Error: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Each call builds a new dialog and replaces the stored reference, so validateAndSubmit does
     * nothing while one is showing.
     */
    private fun showLoading(message: String = getString(R.string.loading_message)) {
        val builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.dialog_loading, null)
        builder.setView(view)
        builder.setCancelable(false)
        view.findViewById<TextView>(R.id.loading_message).text = message
        loadingDialog = builder.create()
        loadingDialog?.show()
    }

    private fun hideLoading() {
        loadingDialog?.let {
            // A screen destroyed meanwhile (turned during the upload) has lost its dialog already.
            if (it.isShowing && !isDestroyed) it.dismiss()
        }
    }

    private fun getFileName(uri: Uri): String {
        // This name is used when the query returns no cursor, no rows or no name column.
        var name = "file_upload"
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // moveToFirst must succeed before the column can be read; an empty cursor leaves the
            // fallback name.
            if (nameIndex >= 0 && cursor.moveToFirst()) {
                name = cursor.getString(nameIndex)
            }
        }
        return name
    }
}
