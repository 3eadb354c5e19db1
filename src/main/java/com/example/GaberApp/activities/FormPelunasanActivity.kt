/*
 * Builds a payment form from the amounts passed in the launching Intent, copies a picked proof
 * file into the cache and uploads it as a multipart request. onCreate reads the extras and fills
 * in the amounts, with hitungTotal computing totalTebus. It then sets up the listeners.
 * filePickerLauncher stores only the cached copy's path in filePath. On submit, the checks run in
 * this order: method, file, amount, sender name. Then showLoading opens the dialog and
 * uploadBuktiTebus sends the parts, and both Retrofit callbacks call hideLoading before reporting.
 * A server status of success ends the screen with RESULT_OK.
 */
package com.example.GaberApp.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.example.GaberApp.R
import com.example.GaberApp.api.ApiClient
import com.example.GaberApp.helpers.RupiahHelper
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream

class FormPelunasanActivity : BaseActivity() {

    private lateinit var tvUmurPinjaman: TextView
    private lateinit var tvBiayaTitip: TextView
    private lateinit var tvPinjaman: TextView
    private lateinit var tvTotalTebus: TextView
    private lateinit var spinnerMetode: MaterialAutoCompleteTextView
    private lateinit var tvNamaFile: TextView
    private lateinit var btnUploadBukti: Button
    private lateinit var tvRekeningPerusahaan: TextView
    private lateinit var btnAjukan: Button
    private lateinit var etNamaPengirim: EditText
    private lateinit var etNominalTransfer: EditText
    private lateinit var btnAutoIsiTransfer: ImageButton
    /**
     * Set once in onCreate from the "no_sbg" extra and later sent as the transaksi id part.
     */
    private lateinit var noSbg: String
    private var cif: String? = null
    private var nilaiPinjaman: Double = 0.0
    private var nilaiBiayaTitip: Double = 0.0
    /**
     * Written only by hitungTotal as nilaiPinjaman plus nilaiBiayaTitip; it is the minimum the
     * submit handler accepts and the value sent as the total part.
     */
    private var totalTebus: Double = 0.0
    /**
     * Null until a pick has been copied into the cache; submit stops with a toast while it is
     * null.
     */
    private var filePath: String? = null
    /**
     * Assigned only by showLoading, which is why every reader checks isInitialized first.
     */
    private lateinit var loadingDialog: androidx.appcompat.app.AlertDialog

    /**
     * Registered as a property initializer so registration happens before the activity starts,
     * which the Activity Result API requires.
     */
    private val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A cancelled pick fails the resultCode check, and a result without a Uri returns
                // here; either way any earlier filePath is kept.
                val uri = result.data?.data ?: return@registerForActivityResult
                // Only the last path segment is used so the copy stays inside the cache directory
                val tempFile = File(cacheDir, File(getFileName(uri)).name)
                try {
                    // The content Uri is read once and copied, because the upload builds its body
                    // from a File; picking a file with the same display name overwrites the
                    // earlier copy.
                    contentResolver.openInputStream(uri)?.use { input ->
                        FileOutputStream(tempFile).use { output ->
                            input.copyTo(output)
                        }
                    }
                    // Reached only when the copy did not throw; on an exception the previous
                    // filePath and label stay as they were.
                    filePath = tempFile.absolutePath
                    tvNamaFile.text = tempFile.name
                } catch (e: Exception) {
                    Toast.makeText(this, getString(R.string.error_process_file, e.message), Toast.LENGTH_SHORT).show()
                }
            }
        }

    private fun showLoading(message: String = getString(R.string.loading_message)) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.dialog_loading, null)
        builder.setView(view)
        // Not cancelable, so the user cannot dismiss it while the upload is running; only
        // hideLoading closes it. Submit does nothing while it is showing.
        builder.setCancelable(false)
        view.findViewById<TextView>(R.id.loading_message).text = message
        // Each call builds a fresh dialog and replaces the reference, so hideLoading can only
        // dismiss the latest one.
        loadingDialog = builder.create()
        loadingDialog.show()
    }

    private fun hideLoading() {
        // The dialog is created lazily in showLoading, so this guard keeps an early call from
        // touching an uninitialized lateinit. A screen destroyed meanwhile (turned during the
        // upload) has lost its dialog already.
        if (::loadingDialog.isInitialized && loadingDialog.isShowing && !isDestroyed) {
            loadingDialog.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_form_pelunasan)

        setupToolbar()

        tvUmurPinjaman = findViewById(R.id.tvUmurKredit)
        tvBiayaTitip = findViewById(R.id.tvBunga)
        tvPinjaman = findViewById(R.id.tvPokok)
        tvTotalTebus = findViewById(R.id.tvTotalPelunasan)
        spinnerMetode = findViewById(R.id.spinnerMetode)
        tvNamaFile = findViewById(R.id.tvNamaFile)
        btnUploadBukti = findViewById(R.id.btnUploadBukti)
        tvRekeningPerusahaan = findViewById(R.id.tvRekeningPerusahaan)
        btnAjukan = findViewById(R.id.btnAjukanPelunasan)
        etNamaPengirim = findViewById(R.id.etNamaPengirim)
        etNominalTransfer = findViewById(R.id.etNominalTransfer)
        btnAutoIsiTransfer = findViewById(R.id.btnAutoIsiTransfer)

        // Missing extras become "-" rather than null.
        noSbg = intent.getStringExtra("no_sbg") ?: "-"
        cif = intent.getStringExtra("cif") ?: "-"

        val umur = intent.getIntExtra("umur_pinjaman", 0)
        val pinjamanStr = intent.getStringExtra("pinjaman") ?: "0"
        val titipStr = intent.getStringExtra("biaya_titip") ?: "0"
        nilaiPinjaman = pinjamanStr.toDoubleOrNull() ?: 0.0
        nilaiBiayaTitip = titipStr.toDoubleOrNull() ?: 0.0
        // Must run before the transfer field is prefilled below, since that reads totalTebus.
        hitungTotal()

        // Set view values using RupiahHelper and StringResource
        tvUmurPinjaman.text = "$umur ${getString(R.string.unit_hari)}"
        tvBiayaTitip.text = RupiahHelper.formatRupiah(nilaiBiayaTitip)
        tvPinjaman.text = RupiahHelper.formatRupiah(nilaiPinjaman)
        etNominalTransfer.setText(RupiahHelper.formatRupiah(totalTebus))

        // Tampilkan rekening perusahaan
        tvRekeningPerusahaan.text = "BANK MANDIRI\n000-00-0000000-0\na.n. PT CONTOH SEJAHTERA"
        
        // Format text dengan RupiahHelper saat user mengetik
        etNominalTransfer.addTextChangedListener(object : android.text.TextWatcher {
            // Last text this watcher wrote itself; when the field already equals it, the change
            // came from its own setText and is skipped.
            private var current = ""
            override fun afterTextChanged(s: android.text.Editable?) {
                if (s.toString() != current) {
                    // Detached during the rewrite so setText does not re-enter afterTextChanged;
                    // it is attached again at the end of the branch.
                    etNominalTransfer.removeTextChangedListener(this)
                    // Keeps only digits, so "150.000abc" becomes "150000", which is then parsed
                    // and reformatted.
                    val cleanString = s.toString().replace("[^\\d]".toRegex(), "")
                    if (cleanString.isNotEmpty()) {
                        try {
                            val value = cleanString.toDouble()
                            current = RupiahHelper.formatRupiah(value)
                            etNominalTransfer.setText(current)
                            // Puts the cursor after the last character of the reformatted text.
                            etNominalTransfer.setSelection(current.length)
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                    } else {
                        // Removing every digit empties the field instead of showing a formatted
                        // zero.
                        current = ""
                        etNominalTransfer.setText("")
                    }
                    etNominalTransfer.addTextChangedListener(this)
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        
        // Setup spinner metode pembayaran
        val metodeOptions = listOf("Transfer")
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, metodeOptions)
        spinnerMetode.setAdapter(adapter)
        
        // Trigger dropdown saat diklik
        spinnerMetode.setOnClickListener {
            // Opens the list on a plain tap rather than only when the user types.
            spinnerMetode.showDropDown()
        }

        btnAutoIsiTransfer.setOnClickListener {
            val nominalAuto = RupiahHelper.formatRupiah(totalTebus)
            val nominalSaatIni = etNominalTransfer.text.toString()
            // Compares the formatted strings exactly, so any edit counts as a mismatch; the
            // setText below also passes through the watcher.
            if (nominalSaatIni != nominalAuto) {
                etNominalTransfer.setText(nominalAuto)
                Toast.makeText(this, getString(R.string.toast_nominal_auto), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, getString(R.string.toast_nominal_match), Toast.LENGTH_SHORT).show()
            }
        }

        btnUploadBukti.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "*/*" }
            filePickerLauncher.launch(Intent.createChooser(intent, "Pilih file"))
        }

        btnAjukan.setOnClickListener {
            // Ignores taps while the loading dialog is showing, so only one request is sent at a
            // time.
            if (::loadingDialog.isInitialized && loadingDialog.isShowing) return@setOnClickListener
            val metode = spinnerMetode.text.toString()
            if (metode.isEmpty()) {
                Toast.makeText(this, getString(R.string.alert_pilih_metode), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (filePath == null) {
                Toast.makeText(this, getString(R.string.alert_bukti_belum_unggah), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val nominalText = etNominalTransfer.text.toString()

            if (nominalText.isBlank()) {
                etNominalTransfer.error = getString(R.string.alert_nominal_wajib)
                etNominalTransfer.requestFocus()
                return@setOnClickListener
            }

            // For example, pinjaman 1000000 and biaya titip 50000 give totalTebus 1050000; if the
            // field's digits read 1000000 the submit stops at the toast, while 1050000 or more
            // passes. No digits parse to 0.0.
            val nominalTransferStr = nominalText.replace("[^\\d]".toRegex(), "")
            val nominalTransfer = nominalTransferStr.toDoubleOrNull() ?: 0.0

            if (nominalTransfer < totalTebus) {
                Toast.makeText(this, getString(R.string.alert_nominal_kurang, getString(R.string.label_total_perpanjangan)), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (etNamaPengirim.text.toString().isBlank()) {
                Toast.makeText(this, getString(R.string.alert_nama_pengirim_wajib), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // filePath is a mutable property that cannot be smart-cast, so it is read once through
            // let; the null case was already rejected above.
            filePath?.let {
                showLoading()
                // The biaya is cut to whole units, so 50000.75 is sent as "50000"; the amount goes
                // as the stripped digit string.
                uploadBuktiTebus(it, noSbg, metode, nilaiBiayaTitip.toInt().toString(), nominalTransferStr)
            }
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.title_form_tebus)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The navigation icon closes the screen without setting a result.
        toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * For example, 1000000 plus 50000 gives 1050000. It runs only from onCreate, so later edits to
     * the form never change the total.
     */
    private fun hitungTotal() {
        totalTebus = nilaiPinjaman + nilaiBiayaTitip
        tvTotalTebus.text = RupiahHelper.formatRupiah(totalTebus)
    }

    private fun uploadBuktiTebus(
        filePath: String,
        transaksiId: String,
        metode: String,
        biayaTitip: String,
        nominalTransfer: String
    ) {
        val file = File(filePath)
        // Cache files can be cleared by the system between picking and submitting, so the path is
        // checked again and the dialog is closed before returning.
        if (!file.exists()) {
            hideLoading()
            Toast.makeText(this, getString(R.string.alert_file_not_found), Toast.LENGTH_SHORT).show()
            return
        }

        // The file is streamed from disk when the request is written, not read into memory here.
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        val filePart = MultipartBody.Part.createFormData("bukti_bayar", file.name, requestFile)

        val transaksiIdPart = transaksiId.toRequestBody("text/plain".toMediaTypeOrNull())
        val metodePart = metode.toRequestBody("text/plain".toMediaTypeOrNull())
        // The sender name is read from the field at send time rather than passed in.
        val namaPengirimPart = etNamaPengirim.text.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val biayaPart = biayaTitip.toRequestBody("text/plain".toMediaTypeOrNull())
        // Truncated to whole units in the same way as the biaya part.
        val totalTebusPart = totalTebus.toInt().toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val nominalTransferPart = nominalTransfer.toRequestBody("text/plain".toMediaTypeOrNull())

        // enqueue returns at once; on Android, Retrofit delivers the callbacks on the main thread,
        // so the handlers can touch views and show toasts.
        ApiClient.getApiService().uploadBuktiTebus(
            transaksiIdPart,
            metodePart,
            namaPengirimPart,
            biayaPart,
            totalTebusPart,
            nominalTransferPart,
            filePart
        ).enqueue(object : Callback<Map<String, String>> {
            override fun onResponse(call: Call<Map<String, String>>, response: Response<Map<String, String>>) {
                // Dismissed first on every path, so a failure never leaves the non-cancelable
                // dialog blocking the screen.
                hideLoading()
                if (response.isSuccessful) {
                    // Lowercased so "SUCCESS" or "Success" also match; a missing body or status
                    // falls through to the failure toast together with the message.
                    val status = response.body()?.get("status")?.lowercase()
                    val message = response.body()?.get("message") ?: "No message from server"
                    if (status == "success") {
                        Toast.makeText(this@FormPelunasanActivity, getString(R.string.toast_tebus_success), Toast.LENGTH_SHORT).show()
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        Toast.makeText(this@FormPelunasanActivity, getString(R.string.toast_upload_failed, message), Toast.LENGTH_LONG).show()
                    }
                } else {
                    // For a non-2xx reply only the numeric HTTP code is shown; the error body is
                    // not read.
                    Toast.makeText(this@FormPelunasanActivity, getString(R.string.toast_upload_failed, response.code().toString()), Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<Map<String, String>>, t: Throwable) {
                hideLoading()
                Toast.makeText(this@FormPelunasanActivity, getString(R.string.toast_upload_failed, t.localizedMessage), Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun getFileName(uri: Uri): String {
        // Queries every column, but only DISPLAY_NAME is read, and use closes the cursor.
        val cursor = contentResolver.query(uri, null, null, null, null)
        return cursor?.use {
            val index = it.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
            // A provider that returns no rows or no name column falls back to "file_upload", just
            // as a null cursor does below.
            if (index >= 0 && it.moveToFirst()) it.getString(index) else "file_upload"
        } ?: "file_upload"
    }
}
