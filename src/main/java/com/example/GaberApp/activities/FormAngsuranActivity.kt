/*
 * Lets the user submit payment of one instalment, identified by the SBG number, CIF and instalment
 * index from the Intent. The required total is computed once from principal, capital rent and
 * fine, then shown and prefilled as the transfer amount. For "Transfer", the form requires a
 * sender name, an amount of at least that total and a proof image, which the picker callback
 * copies into the cache directory. validateAndSubmit shows a blocking loading dialog, and
 * submitData sends everything as one multipart request. The screen closes with RESULT_OK only when
 * the reply's status is "success".
 */
package com.example.GaberApp.activities

import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.view.View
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
import com.example.GaberApp.databinding.ActivityFormAngsuranBinding
import com.example.GaberApp.helpers.RupiahHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream

class FormAngsuranActivity : BaseActivity() {

    private lateinit var binding: ActivityFormAngsuranBinding
    /**
     * Absolute path of the cached proof image. It stays null until a pick is copied successfully,
     * and while it is null a Transfer submission is refused.
     */
    private var filePath: String? = null

    // Data dari Intent
    private var noSbg: String = ""
    private var cif: String = ""
    private var angsuranKe: Int = 0
    private var nominalPokok: Double = 0.0
    private var nominalSewaModal: Double = 0.0
    private var denda: Double = 0.0
    /**
     * Sum of the three amounts, set in setupIntentData. It is both the minimum accepted transfer
     * and the total sent with the request.
     */
    private var totalBayar: Double = 0.0
    private var loadingDialog: AlertDialog? = null

    /**
     * Each call creates a new dialog and overwrites the reference, so hideLoading only dismisses
     * the most recent one; validateAndSubmit does nothing while one is showing.
     */
    private fun showLoading(message: String = getString(R.string.loading_message)) {
        val builder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_loading, null)
        builder.setView(dialogView)
        builder.setCancelable(false)
        
        val tvMessage = dialogView.findViewById<TextView>(R.id.loading_message)
        tvMessage.text = message
        
        loadingDialog = builder.create()
        loadingDialog?.show()
    }

    private fun hideLoading() {
        // A screen destroyed meanwhile (turned during the upload) has lost its dialog already.
        if (loadingDialog != null && loadingDialog!!.isShowing && !isDestroyed) {
            loadingDialog!!.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFormAngsuranBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        // Intent data is read before setupUI, so the prefilled transfer amount is set before the
        // currency watcher is attached and is not reformatted by it.
        setupIntentData()
        setupUI()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.title_form_angsuran)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
    }

    private fun setupIntentData() {
        noSbg = intent.getStringExtra("no_sbg") ?: ""
        cif = intent.getStringExtra("cif") ?: ""
        angsuranKe = intent.getIntExtra("angsuran_ke", 0)
        nominalPokok = intent.getDoubleExtra("nominal_pokok", 0.0)
        nominalSewaModal = intent.getDoubleExtra("nominal_sewa_modal", 0.0)
        denda = intent.getDoubleExtra("denda", 0.0)
        // Missing extras default to 0.0. For example, pokok 500000, sewa modal 25000 and no denda
        // give 525000.
        totalBayar = nominalPokok + nominalSewaModal + denda

        binding.tvNoSbg.text = noSbg
        binding.tvAngsuranKe.text = "Ke-$angsuranKe"
        binding.tvPokok.text = RupiahHelper.formatRupiah(nominalPokok)
        binding.tvSewaModal.text = RupiahHelper.formatRupiah(nominalSewaModal)
        // A zero or negative fine is shown as text instead of a formatted amount.
        binding.tvDenda.text = if (denda > 0) RupiahHelper.formatRupiah(denda) else "Tidak Ada"
        binding.tvTotalBayar.text = RupiahHelper.formatRupiah(totalBayar)

        // Auto isi nominal transfer
        binding.etNominalTransfer.setText(RupiahHelper.formatRupiah(totalBayar))
    }

    private fun setupUI() {
        // Metode Pembayaran Adapter
        val metodeOptions = arrayOf("Transfer", "Tunai di Kantor")
        val metodeAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, metodeOptions)
        // The method field is a drop-down text field whose text stays empty until an option is
        // chosen, and validateAndSubmit rejects that empty text.
        binding.spinnerMetode.setAdapter(metodeAdapter)
        
        binding.spinnerMetode.setOnClickListener {
            binding.spinnerMetode.showDropDown()
        }
        
        binding.spinnerMetode.setOnItemClickListener { _, _, position, _ ->
            val selected = metodeOptions[position]
            // Transfer details are visible only for "Transfer". Any other choice hides them, and
            // validateAndSubmit then skips their checks.
            if (selected == "Transfer") {
                binding.layoutTransferDetails.visibility = View.VISIBLE
            } else {
                binding.layoutTransferDetails.visibility = View.GONE
            }
        }

        // Currency Formatter for Transfer Nominal
        binding.etNominalTransfer.addTextChangedListener(CurrencyTextWatcher(binding.etNominalTransfer))

        // Upload
        binding.btnUploadBukti.setOnClickListener {
            // The result is handled by pickFileLauncher, which copies the image and sets filePath.
            pickFileLauncher.launch("image/*")
        }

        // Auto isi
        binding.btnAutoIsiTransfer.setOnClickListener {
            // Resets the amount to the computed total. This setText goes through the currency
            // watcher attached above.
            binding.etNominalTransfer.setText(RupiahHelper.formatRupiah(totalBayar))
            Toast.makeText(this, getString(R.string.toast_nominal_auto), Toast.LENGTH_SHORT).show()
        }

        // Submit
        binding.btnAjukan.setOnClickListener {
            validateAndSubmit()
        }
    }

    private fun validateAndSubmit() {
        // Ignores taps while a submission's loading dialog is up, so a second request is not sent.
        if (loadingDialog?.isShowing == true) return
        val metode = binding.spinnerMetode.text.toString()
        if (metode.isEmpty()) {
            Toast.makeText(this, getString(R.string.alert_pilih_metode), Toast.LENGTH_SHORT).show()
            return
        }

        val namaPengirim = binding.etNamaPengirim.text.toString().trim()
        // Keeps digits only, so text "1.250.000" becomes "1250000" and parses to 1250000.0. Text
        // with no digits gives 0.0.
        val nominalText = binding.etNominalTransfer.text.toString().replace("[^\\d]".toRegex(), "")
        val nominalTransfer = nominalText.toDoubleOrNull() ?: 0.0

        if (metode == "Transfer") {
            if (namaPengirim.isEmpty()) {
                Toast.makeText(this, getString(R.string.alert_nama_pengirim_wajib), Toast.LENGTH_SHORT).show()
                return
            }
            if (nominalTransfer < totalBayar) {
                Toast.makeText(this, getString(R.string.alert_nominal_kurang, getString(R.string.label_total_angsuran_pesan)), Toast.LENGTH_SHORT).show()
                return
            }
            if (filePath == null) {
                Toast.makeText(this, getString(R.string.alert_bukti_belum_unggah), Toast.LENGTH_SHORT).show()
                return
            }
        }

        // Jika valid, lanjutkan ke API Multipart
        showLoading()
        // The loading dialog shown just before is dismissed by hideLoading in either callback.
        submitData(metode, namaPengirim, nominalTransfer)
    }

    private fun submitData(metode: String, namaPengirim: String, nominalTransfer: Double) {
        // Null when no image was picked, which validation allows only for a non-Transfer method.
        val filePart = filePath?.let { path ->
            val file = File(path)
            val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("bukti_bayar", file.name, requestFile)
        }

        // Every other field is sent as a text/plain part. Numbers use Kotlin's toString, so
        // 1250000.0 is sent as "1250000.0".
        val noSbgBody = noSbg.toRequestBody("text/plain".toMediaTypeOrNull())
        val cifBody = cif.toRequestBody("text/plain".toMediaTypeOrNull())
        val angsuranKeBody = angsuranKe.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val metodeBody = metode.toRequestBody("text/plain".toMediaTypeOrNull())
        val namaPengirimBody = namaPengirim.toRequestBody("text/plain".toMediaTypeOrNull())
        val nominalBody = nominalTransfer.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val totalBayarBody = totalBayar.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        ApiClient.apiService.uploadBuktiAngsuran(
            noSbgBody, cifBody, angsuranKeBody, metodeBody,
            namaPengirimBody, nominalBody, totalBayarBody,
            filePart
        ).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // Dismissed first so the form is usable again, whichever branch follows.
                hideLoading()
                if (response.isSuccessful) {
                    val body = response.body() as Map<*, *>?
                    if (body?.get("status") as String? == "success") {
                        Toast.makeText(this@FormAngsuranActivity, "Pengajuan pembayaran angsuran berhasil dikirim", Toast.LENGTH_LONG).show()
                        setResult(RESULT_OK)
                        finish()
                        return
                    }
                }
                // Reached on an HTTP error or a non-success status. For an HTTP error, Retrofit's
                // body() is null, so the fixed fallback text is shown.
                val msg = (response.body() as Map<*, *>?)?.get("message") as String? ?: "Gagal mengirim pengajuan"
                Toast.makeText(this@FormAngsuranActivity, msg, Toast.LENGTH_LONG).show()
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                // Network or conversion failures show the throwable's message. filePath is kept,
                // so a retry needs no new pick.
                hideLoading()
                Toast.makeText(this@FormAngsuranActivity, "Error: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the Activity Result API requires.
     */
    private val pickFileLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            // Only the last path segment is used so the name cannot leave the cache directory
            val file = File(cacheDir, File(getFileName(it)).name)
            // A cached file with the same name is overwritten. On any exception, filePath and the
            // shown file name keep their previous values.
            try {
                contentResolver.openInputStream(it)?.use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                    }
                }
                filePath = file.absolutePath
                binding.tvNamaFile.text = file.name
            } catch (e: Exception) {
                Toast.makeText(this, getString(R.string.error_process_file, e.message), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Queries the provider for the picked URI and takes the display name from the first row.
     */
    private fun getFileName(uri: Uri): String {
        // This name is used when the provider returns no row or no name column.
        var result = "file_upload"
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (nameIndex >= 0 && cursor.moveToFirst()) {
                result = cursor.getString(nameIndex)
            }
        }
        return result
    }

    /**
     * Reformats the amount field as rupiah after each edit, keeping only its digits. For example,
     * typing a digit onto the formatted text strips the separators, parses the digits and writes
     * the formatted value back.
     */
    inner class CurrencyTextWatcher(private val editText: EditText) : TextWatcher {
        /**
         * Last text written by this watcher. Comparing against it stops the watcher from reacting
         * to its own setText.
         */
        private var current = ""

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            if (s.toString() != current) {
                // Detached during setText so the change does not re-enter this method, then
                // re-attached afterwards.
                editText.removeTextChangedListener(this)
                val cleanString = s.toString().replace("[^\\d]".toRegex(), "")
                val parsed = cleanString.toDoubleOrNull() ?: 0.0
                val formatted = RupiahHelper.formatRupiah(parsed)
                current = formatted
                editText.setText(formatted)
                // Puts the cursor after the last character so further typing appends digits.
                editText.setSelection(formatted.length)
                editText.addTextChangedListener(this)
            }
        }
    }
}
