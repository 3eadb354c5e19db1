/*
 * Collects and submits a request to extend a loan from values passed in the launching Intent.
 * onCreate fills the loan fields, then wires the widgets, then computes the total. The user picks
 * a proof file, which is copied into the cache directory and tracked by filePath. Submitting
 * checks the inputs, shows a blocking dialog and posts a multipart request through ApiClient.
 * Every exit from the upload, whether a bad file, a server reply or a network failure, dismisses
 * that dialog.
 */
package com.example.GaberApp.activities

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.example.GaberApp.R
import com.example.GaberApp.api.ApiClient
import com.example.GaberApp.databinding.ActivityFormPerpanjanganBinding
import com.example.GaberApp.helpers.RupiahHelper
import java.io.File
import java.io.FileOutputStream
import kotlin.io.copyTo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FormPerpanjanganActivity : BaseActivity() {

    private lateinit var binding: ActivityFormPerpanjanganBinding
    /**
     * Fixed admin fee added to the deposit fee to form the total; with biayaTitip 50000.0 the
     * total is 85000.0.
     */
    private val biayaAdmin = 35000.0
    private var biayaTitip = 0.0
    private var pinjaman = 0.0
    private var pokokSebagian = 0.0
    private var total = 0.0
    private lateinit var noSbg: String
    private lateinit var cif: String
    /**
     * Stays null until a picked file is copied into the cache, and submission is refused while it
     * is null.
     */
    private var filePath: String? = null

    private lateinit var loadingDialog: AlertDialog

    /**
     * Each call builds a new dialog and replaces the reference, so hideLoading dismisses only the
     * latest one; submit does nothing while one is showing.
     */
    private fun showLoading(message: String = getString(R.string.loading_message)) {
        val builder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_loading, null)
        builder.setView(dialogView)
        builder.setCancelable(false)

        val loadingText = dialogView.findViewById<TextView>(R.id.loading_message)
        loadingText.text = message

        loadingDialog = builder.create()
        loadingDialog.show()
    }

    private fun hideLoading() {
        // The isInitialized check lets this run even if no dialog has been built yet. A screen
        // destroyed meanwhile (turned during the upload) has lost its dialog already.
        if (::loadingDialog.isInitialized && loadingDialog.isShowing && !isDestroyed) {
            loadingDialog.dismiss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFormPerpanjanganBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        // This must run before hitungTotal, which reads biayaTitip. The transfer field is filled
        // here before setupUI attaches the CurrencyTextWatcher, so this first text is not
        // reformatted by the watcher.
        setupIntentData()
        setupUI()
        hitungTotal()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.title_form_perpanjang)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
    }

    private fun setupIntentData() {
        val umurPinjaman = intent.getIntExtra("umur_pinjaman", 0)
        // A missing or non-numeric extra becomes 0.0, so the total falls back to the admin fee
        // alone.
        biayaTitip = intent.getStringExtra("biaya_titip")?.toDoubleOrNull() ?: 0.0
        noSbg = intent.getStringExtra("no_sbg") ?: "-"
        cif = intent.getStringExtra("cif") ?: "-"
        pinjaman = intent.getStringExtra("pinjaman")?.toDoubleOrNull() ?: 0.0

        // Pre-fills the transfer amount with the same sum that hitungTotal later stores in total.
        binding.etNominalTransfer.setText(RupiahHelper.formatRupiah(biayaTitip + biayaAdmin))
        binding.tvUmurKredit.text = "$umurPinjaman ${getString(R.string.unit_hari)}"
        binding.tvPokok.text = RupiahHelper.formatRupiah(pinjaman)
        binding.tvBunga.text = RupiahHelper.formatRupiah(biayaTitip)
        binding.tvBiayaAdmin.text = RupiahHelper.formatRupiah(biayaAdmin)
        binding.tvRekeningPerusahaan.text = "BANK MANDIRI\n000-00-0000000-0\na.n. CONTOH SEJAHTERA"
    }

    private fun setupUI() {
        val electronicMethods = arrayOf("Transfer")
        binding.spinnerMetode.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, electronicMethods))
        // Tapping the field opens its suggestion list straight away, and that list holds one
        // entry.
        binding.spinnerMetode.setOnClickListener { binding.spinnerMetode.showDropDown() }
        binding.etNominalTransfer.addTextChangedListener(CurrencyTextWatcher(binding.etNominalTransfer))

        // GetContent with a wildcard MIME type accepts any file. The result arrives in
        // pickFileLauncher.
        binding.btnUploadBukti.setOnClickListener { pickFileLauncher.launch("*/*") }

        binding.btnAutoIsiTransfer.setOnClickListener {
            val nominalTarget = total
            val currentInput = binding.etNominalTransfer.text.toString()

            // This compares formatted strings, so an input that already shows the total only
            // produces a toast.
            if (currentInput == RupiahHelper.formatRupiah(nominalTarget)) {
                Toast.makeText(this, getString(R.string.toast_nominal_match), Toast.LENGTH_SHORT).show()
            } else {
                binding.etNominalTransfer.setText(RupiahHelper.formatRupiah(nominalTarget))
                Toast.makeText(this, getString(R.string.toast_nominal_auto), Toast.LENGTH_SHORT).show()
            }
        }

        binding.btnAjukan.setOnClickListener {
            // Ignores taps while a loading dialog is open, so one tap cannot start two uploads.
            if (::loadingDialog.isInitialized && loadingDialog.isShowing) return@setOnClickListener
            val metodeBayar = binding.spinnerMetode.text.toString()
            val namaPengirim = binding.etNamaPengirim.text.toString().trim()
            // Keeps only the digits, so an amount with separators such as 85.000 becomes 85000,
            // and a field with no digits becomes "0".
            val nominalTransfer = binding.etNominalTransfer.text.toString().replace("[^\\d]".toRegex(), "").ifEmpty { "0" }

            when {
                // The branches are checked in order and only the first failing one shows a
                // message: file, then sender name, then amount format, then amount against total.
                filePath == null -> {
                    Toast.makeText(this, getString(R.string.alert_bukti_belum_unggah), Toast.LENGTH_SHORT).show()
                }
                namaPengirim.isEmpty() -> {
                    Toast.makeText(this, getString(R.string.alert_nama_pengirim_wajib), Toast.LENGTH_SHORT).show()
                }
                // toIntOrNull returns null when the digits exceed Int range (above 2147483647), so
                // such amounts are reported as invalid rather than crashing.
                nominalTransfer.toIntOrNull() == null || nominalTransfer.toInt() == 0 -> {
                    Toast.makeText(this, getString(R.string.alert_nominal_invalid), Toast.LENGTH_SHORT).show()
                }
                // The Int amount is compared with the Double total; for example 80000 against a
                // total of 85000 is rejected.
                nominalTransfer.toInt() < total -> {
                    val label = getString(R.string.label_total_perpanjangan)
                    Toast.makeText(this, getString(R.string.alert_nominal_kurang, label), Toast.LENGTH_SHORT).show()
                }
                else -> {
                    showLoading()
                    // filePath cannot be null here because the first branch handles null.
                    uploadBuktiPerpanjangan(
                        filePath!!,
                        noSbg,
                        cif,
                        metodeBayar,
                        namaPengirim,
                        nominalTransfer,
                        pinjaman
                    )
                }
            }
        }
    }

    private fun hitungTotal() {
        // The total depends only on the two fees and not on the typed amount, so calling this from
        // the watcher gives the same value each time.
        total = biayaTitip + biayaAdmin
        binding.tvTotalPerpanjangan.text = RupiahHelper.formatRupiah(total)
    }

    private fun uploadBuktiPerpanjangan(
        filePath: String,
        noSbg: String,
        cif: String,
        metodeBayar: String,
        namaPengirim: String,
        nominalTransfer: String,
        pinjaman: Double
    ) {
        val file = File(filePath)
        // A zero-length file is also rejected. That covers a copy made from a null input stream.
        // hideLoading is needed because the caller already showed the dialog.
        if (!file.exists() || file.length() == 0L) {
            hideLoading()
            Toast.makeText(this, getString(R.string.alert_file_empty), Toast.LENGTH_SHORT).show()
            return
        }

        // The file part is sent with a wildcard media type under the form field bukti_bayar.
        val requestFile = file.asRequestBody("*/*".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("bukti_bayar", file.name, requestFile)

        // The fee fields and total come from the activity fields, not from the parameters. Each
        // value becomes a text/plain part. The lookups below use keys defined in this map.
        val params = mapOf(
            "no_sbg" to noSbg,
            "cif" to cif,
            "metode_bayar" to metodeBayar,
            "pinjaman" to pinjaman.toString(),
            "biaya_titip" to biayaTitip.toString(),
            "biaya_admin" to biayaAdmin.toString(),
            "total_bayar" to total.toString(),
            "nama_pengirim" to namaPengirim,
            "nominal_transfer" to nominalTransfer
        ).mapValues { it.value.toRequestBody("text/plain".toMediaTypeOrNull()) }

        // The call is enqueued asynchronously. Only one of the two callbacks below runs, and each
        // one dismisses the dialog first.
        ApiClient.apiService.uploadBuktiPerpanjangan(
            params["no_sbg"]!!,
            params["cif"]!!,
            params["metode_bayar"]!!,
            params["pinjaman"]!!,
            params["biaya_titip"]!!,
            params["biaya_admin"]!!,
            params["total_bayar"]!!,
            params["nama_pengirim"]!!,
            params["nominal_transfer"]!!,
            body
        ).enqueue(object : Callback<Map<String, String>> {
            override fun onResponse(
                call: Call<Map<String, String>>,
                response: Response<Map<String, String>>
            ) {
                hideLoading()
                // Success requires both an HTTP success code and a body whose status entry equals
                // "success". Anything else gets the generic server-error toast.
                if (response.isSuccessful && response.body()?.get("status") == "success") {
                    Toast.makeText(
                        this@FormPerpanjanganActivity,
                        getString(R.string.toast_perpanjangan_success),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Reports RESULT_OK to the launching activity before closing this screen.
                    setResult(RESULT_OK)
                    finish()
                } else {
                    Toast.makeText(
                        this@FormPerpanjanganActivity,
                        getString(R.string.toast_upload_failed, "Server error"),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<Map<String, String>>, t: Throwable) {
                // The Throwable's message, possibly null, is placed into the failure text.
                hideLoading()
                Toast.makeText(
                    this@FormPerpanjanganActivity,
                    getString(R.string.toast_upload_failed, t.message),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * A property initializer registers the launcher during construction, before the activity
     * starts, which registerForActivityResult requires.
     */
    private val pickFileLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let {
                // Taking .name keeps only the last path segment, so "a/b/c.jpg" becomes "c.jpg".
                // An empty name, "." or ".." falls back to file_upload.
                val fileName = File(getFileName(it)).name
                    .takeIf { name -> name.isNotEmpty() && name != "." && name != ".." }
                    ?: "file_upload"
                // A later pick with the same name overwrites the earlier copy in the cache.
                val tempFile = File(cacheDir, fileName)
                try {
                    // If openInputStream returns null, nothing is copied and the empty file is
                    // left for the upload's length check to catch.
                    contentResolver.openInputStream(it).use { selectedFileStream ->
                        FileOutputStream(tempFile).use { outputStream -> selectedFileStream?.copyTo(outputStream) }
                    }
                    filePath = tempFile.absolutePath
                    binding.tvNamaFile.text = tempFile.name
                } catch (e: Exception) {
                    Toast.makeText(this, getString(R.string.error_process_file, e.message), Toast.LENGTH_SHORT).show()
                }
            }
        }

    private fun getFileName(uri: Uri): String {
        // This name is kept when the query returns no cursor, no rows or no name column.
        var result = "file_upload"
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index >= 0 && cursor.moveToFirst()) result = cursor.getString(index)
        }
        return result
    }

    /**
     * Reformats the amount field as Rupiah after each edit. It removes itself before setText so
     * its own change does not re-enter it, then re-adds itself. current skips text it wrote
     * itself. Typing "1" after 85000 yields digits 850001, which are formatted, and the cursor
     * moves to the end. Digits beyond Int range parse to 0.
     */
    inner class CurrencyTextWatcher(private val editText: EditText) : TextWatcher {
        private var current = ""
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (s.toString() != current) {
                editText.removeTextChangedListener(this)
                val cleanString = s.toString().replace("[^\\d]".toRegex(), "")
                val parsed = cleanString.toIntOrNull() ?: 0
                val formatted = RupiahHelper.formatRupiah(parsed.toDouble())
                current = formatted
                editText.setText(formatted)
                editText.setSelection(formatted.length)
                editText.addTextChangedListener(this)
                hitungTotal()
            }
        }
    }
}
