/*
 * Takes a partial principal payment for one pawn loan and uploads it with a transfer receipt. Loan
 * values arrive as string extras, and hitungTotal adds the typed principal to the storage fee and
 * the fixed admin fee. CurrencyTextWatcher reruns that sum on every edit. Picking a receipt copies
 * it into the cache directory and stores its path, which the submit handler checks with the form
 * fields before it shows a blocking dialog. uploadBuktiBayarPokok then sends a multipart request,
 * and its callbacks close the dialog and either finish with RESULT_OK or stay open with an error
 * toast.
 */
package com.example.GaberApp.activities

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.example.GaberApp.R
import com.example.GaberApp.api.ApiClient
import com.example.GaberApp.databinding.ActivityFormBayarPokokBinding
import com.example.GaberApp.helpers.RupiahHelper
import java.io.File
import androidx.activity.result.contract.ActivityResultContracts
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * FormBayarPokokActivity adalah activity untuk melakukan pembayaran pokok pinjaman gadai.
 * User dapat melihat detail pokok, rekening, input nominal, upload bukti, dan submit pembayaran.
 */
class FormBayarPokokActivity : BaseActivity() {

    private lateinit var binding: ActivityFormBayarPokokBinding // Binding untuk layout activity
    private var filePath: String? = null // Path file bukti transfer
    private var biayaTitip = 0.0 // Biaya titip dari pinjaman
    private val biayaAdmin = 35000.0 // Biaya admin tetap
    /**
     * Kept current by hitungTotal and read by both the transfer check on submit and the auto-fill
     * button, so both see the latest sum.
     */
    private var total = 0.0 // Total pembayaran pokok
    private var pokokSebagian = 0.0 // Nominal bayar pokok sebagian
    private var pinjaman = 0.0   // Nominal pinjaman dari intent
    /**
     * Both fall back to "-" when the extra is missing and are sent unchanged with the upload.
     */
    private lateinit var noSbg: String
    private lateinit var cif: String
    /**
     * Holds only the most recently built dialog, and both the submit guard and hideLoading read
     * it.
     */
    private var loadingDialog: AlertDialog? = null

    /**
     * Launcher untuk memilih file bukti transfer
     */
    private val pickFileLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let {
                // The copy is named after the picked document, so picking another file with the
                // same name overwrites the earlier copy in cacheDir.
                val file = File(cacheDir, getFileName(uri))
                try {
                    // use accepts the nullable stream. If the resolver returns null, the target
                    // file is still created but left empty, and the upload later rejects it as
                    // zero-length.
                    contentResolver.openInputStream(uri).use { inputStream ->
                        file.outputStream().use { outputStream -> inputStream?.copyTo(outputStream) }
                    }
                    // Set only after the copy finishes, so a failed copy leaves the previous
                    // selection, or null, in place.
                    filePath = file.absolutePath
                    binding.tvNamaFile.text = file.name
                } catch (e: Exception) {
                    Toast.makeText(this, getString(R.string.error_process_file, e.message), Toast.LENGTH_SHORT).show()
                }
            }
        }

    /**
     * Each call builds a new dialog and replaces the stored reference. hideLoading closes only the
     * latest one, so submit does nothing while one is showing.
     */
    private fun showLoading(message: String = getString(R.string.loading_message)) {
        val builder = AlertDialog.Builder(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_loading, null)
        builder.setView(dialogView)
        builder.setCancelable(false)
        val loadingMessage = dialogView.findViewById<TextView>(R.id.loading_message)
        loadingMessage.text = message
        loadingDialog = builder.create()
        loadingDialog?.show()
    }

    private fun hideLoading() {
        loadingDialog?.let {
            // A screen destroyed meanwhile (turned during the upload) has lost its dialog already.
            if (it.isShowing && !isDestroyed) {
                it.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFormBayarPokokBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Intent values must be read before the watchers run, and hitungTotal runs last so the
        // summary shows the fees with an empty principal, e.g. 0 + storage fee 50000 + admin 35000
        // = 85000.
        setupToolbar()
        setupIntentData()
        setupUI()
        hitungTotal()
    }

    /**
     * Setup toolbar dan navigasi kembali
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.title_form_bayar_pokok)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * Ambil data biaya titip, no pinjaman, cif dan nominal pinjaman dari intent
     */
    private fun setupIntentData() {
        // A missing or non-numeric extra becomes 0.0, and the total is then just the principal
        // plus the admin fee.
        biayaTitip = intent.getStringExtra("biaya_titip")?.toDoubleOrNull() ?: 0.0

        noSbg = intent.getStringExtra("no_sbg") ?: "-"
        cif = intent.getStringExtra("cif") ?: "-"

        // Ambil nominal pinjaman dari intent
        pinjaman = intent.getStringExtra("pinjaman")?.toDoubleOrNull() ?: 0.0

        // Tampilkan ke layout
        binding.tvPokok.text = RupiahHelper.formatRupiah(pinjaman)

        // Fixed destination account text, set once and not taken from the intent or the server.
        binding.tvRekeningPerusahaan.text = "BANK MANDIRI\n000-00-0000000-0\na.n. PT CONTOH SEJAHTERA"
        hitungTotal()
    }

    /**
     * Setup UI, input metode, file picker, auto isi, dan submit button
     */
    private fun setupUI() {
        // Only one payment method is offered, and its text is sent as metode_bayar.
        val metodeOptions = arrayOf("Transfer")
        binding.spinnerMetode.setAdapter(
            ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, metodeOptions)
        )
        binding.spinnerMetode.setOnClickListener { binding.spinnerMetode.showDropDown() }

        // Both fields are reformatted as money while typing, but only the principal field feeds
        // the total.
        binding.etPokokSebagian.addTextChangedListener(CurrencyTextWatcher(binding.etPokokSebagian))
        binding.etNominalTransfer.addTextChangedListener(CurrencyTextWatcher(binding.etNominalTransfer))

        // Any MIME type is accepted, and the chosen document goes to pickFileLauncher.
        binding.btnUploadBukti.setOnClickListener { pickFileLauncher.launch("*/*") }

        binding.btnAutoIsiTransfer.setOnClickListener {
            // Compares formatted strings, so the field is filled only when its text differs from
            // the formatted total. setText then passes through the watcher, which leaves already
            // formatted text unchanged.
            val totalStr = RupiahHelper.formatRupiah(total)
            if (binding.etNominalTransfer.text.toString() == totalStr) {
                Toast.makeText(this, getString(R.string.toast_nominal_match), Toast.LENGTH_SHORT).show()
            } else {
                binding.etNominalTransfer.setText(totalStr)
                Toast.makeText(this, getString(R.string.toast_nominal_auto), Toast.LENGTH_SHORT).show()
            }
        }

        binding.btnAjukan.setOnClickListener {
            if (loadingDialog?.isShowing == true) return@setOnClickListener
            val metode = binding.spinnerMetode.text.toString()
            val namaPengirim = binding.etNamaPengirim.text.toString().trim()
            // Pastikan nominal transfer tidak pernah null
            val nominalTransferRaw = binding.etNominalTransfer.text.toString()
            // Strips separators and the currency prefix, leaving only digits, and a field with no
            // digits becomes "0" before any parsing.
            val nominalTransfer = nominalTransferRaw.replace("[^\\d]".toRegex(), "").ifEmpty { "0" }
            val bayarPokokRaw = binding.etPokokSebagian.text.toString()
            val bayarPokokClean = bayarPokokRaw.replace("[^\\d]".toRegex(), "").ifEmpty { "0" }

            // Cek jika bayar_pokok == 0, tolak!
            if (bayarPokokClean.toDouble() == 0.0) {
                // Checked first, so a zero principal is reported even when the receipt and other
                // fields are also missing.
                Toast.makeText(this, "Nominal bayar pokok tidak boleh 0", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (filePath == null) {
                Toast.makeText(this, getString(R.string.alert_bukti_belum_unggah), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (namaPengirim.isEmpty()) {
                Toast.makeText(this, getString(R.string.alert_nama_pengirim_wajib), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // toIntOrNull rejects digit strings above 2147483647, so such transfers get the
            // invalid-amount message even though the next comparison uses Double.
            if (nominalTransfer.toIntOrNull() == null || nominalTransfer.toInt() == 0) {
                Toast.makeText(this, getString(R.string.alert_nominal_invalid), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Cek hanya nominal transfer >= total
            if (nominalTransfer.toDouble() < total) {
                // The transfer must cover the whole total, not just the principal. With principal
                // 1,000,000 and storage fee 50,000, anything below 1,085,000 is refused.
                val labelNominal = getString(R.string.label_total_bayar_pokok)
                Toast.makeText(this, getString(R.string.alert_nominal_kurang, labelNominal), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Every path after this ends in hideLoading, either at the empty-file check in
            // uploadBuktiBayarPokok or in one of the two callbacks.
            showLoading() // Tampilkan loading dialog
            // Kirim semua data
            uploadBuktiBayarPokok(
                filePath!!,
                noSbg,
                cif,
                metode,
                bayarPokokClean,
                namaPengirim,
                nominalTransfer
            )
        }
    }

    /**
     * Hitung total pembayaran (pokok sebagian + biaya titip + biaya admin)
     */
    private fun hitungTotal() {
        // Reads the formatted principal field back to digits, so the sum follows whatever the
        // watcher last wrote.
        val rawInput = binding.etPokokSebagian.text.toString()
        val cleanInput = rawInput.replace("[^\\d]".toRegex(), "").ifEmpty { "0" }
        pokokSebagian = cleanInput.toDouble()
        // Example: principal 1,000,000 + storage fee 50,000 + admin 35,000 gives a total of
        // 1,085,000.
        total = biayaTitip + biayaAdmin + pokokSebagian
        binding.tvSummaryBayarPokok.text = RupiahHelper.formatRupiah(pokokSebagian)
        binding.tvSummaryBunga.text = RupiahHelper.formatRupiah(biayaTitip) // biaya titip ditampilkan sebagai bunga/biaya titip
        binding.tvSummaryAdmin.text = RupiahHelper.formatRupiah(biayaAdmin)
        binding.tvTotalBayarPokok.text = RupiahHelper.formatRupiah(total)
    }

    /**
     * Kirim data pembayaran pokok ke backend
     */
    private fun uploadBuktiBayarPokok(
        filePath: String,
        noSbg: String,
        cif: String,
        metodeBayar: String,
        bayarPokok: String,
        namaPengirim: String,
        nominalTransfer: String
    ) {
        val file = File(filePath)
        // A missing file or a zero-length copy ends here, and the dialog must be closed because
        // the submit handler already opened it.
        if (!file.exists() || file.length() == 0L) {
            hideLoading()
            Toast.makeText(this, getString(R.string.alert_file_empty), Toast.LENGTH_SHORT).show()
            return
        }

        // The receipt part uses a generic type rather than the picked file's MIME type, under the
        // field name bukti_bayar with the cached file name.
        val requestFile = file.asRequestBody("*/*".toMediaTypeOrNull())
        val multipartBody = MultipartBody.Part.createFormData("bukti_bayar", file.name, requestFile)

        // Doubles go through toString, so a total of 1085000 is sent as "1085000.0", while
        // bayar_pokok and nominal_transfer are bare digit strings.
        val textMap = mapOf(
            "no_sbg" to noSbg,
            "cif" to cif,
            "metode_bayar" to metodeBayar,
            "bayar_pokok" to bayarPokok,
            "pinjaman" to pinjaman.toString(),
            "biaya_titip" to biayaTitip.toString(),
            "biaya_admin" to biayaAdmin.toString(),
            "total_bayar" to total.toString(),
            "nama_pengirim" to namaPengirim,
            "nominal_transfer" to nominalTransfer
        )
        // Each value becomes a text/plain part. The keys come from the literal map above, so each
        // !! lookup below finds its entry.
        val partMap = textMap.mapValues {
            it.value.toRequestBody("text/plain".toMediaTypeOrNull())
        }

        val call = ApiClient.apiService.uploadBuktiBayarPokok(
            partMap["no_sbg"]!!,
            partMap["cif"]!!,
            partMap["metode_bayar"]!!,
            partMap["bayar_pokok"]!!,
            partMap["pinjaman"]!!,
            partMap["biaya_titip"]!!,
            partMap["biaya_admin"]!!,
            partMap["total_bayar"]!!,
            partMap["nama_pengirim"]!!,
            partMap["nominal_transfer"]!!,
            multipartBody
        )

        call.enqueue(object : Callback<Map<String, Any>> {
            override fun onResponse(
                call: Call<Map<String, Any>>,
                response: Response<Map<String, Any>>
            ) {
                hideLoading() // Sembunyikan loading dialog
                // Success needs both an HTTP 2xx and a body whose status equals the string
                // "success". A 2xx with any other status goes to the error toast.
                if (response.isSuccessful && response.body()?.get("status") == "success") {
                    Toast.makeText(
                        this@FormBayarPokokActivity,
                        getString(R.string.toast_bayar_pokok_success),
                        Toast.LENGTH_SHORT
                    ).show()
                    // RESULT_OK is set only on this path. The back arrow finishes without it, and
                    // the error paths keep the screen open.
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    // For non-2xx responses Retrofit gives no parsed body, so the message falls
                    // back to "Server error".
                    Toast.makeText(
                        this@FormBayarPokokActivity,
                        getString(R.string.toast_upload_failed, response.body()?.get("message") ?: "Server error"),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Network errors and failures to read the response land here, and t.message may be
            // null.
            override fun onFailure(call: Call<Map<String, Any>>, t: Throwable) {
                hideLoading() // Sembunyikan loading dialog
                Toast.makeText(
                    this@FormBayarPokokActivity,
                    getString(R.string.toast_upload_failed, t.message),
                    Toast.LENGTH_SHORT
                ).show()
            }

        })
    }

    /**
     * Ambil nama file dari URI object
     */
    private fun getFileName(uri: Uri): String {
        var name = "file_upload"
        // If the cursor is null, lacks the display-name column or has no rows, the default name
        // stays.
        val cursor = contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (nameIndex >= 0 && it.moveToFirst()) {
                name = it.getString(nameIndex)
            }
        }
        // Keeps only the last path segment, so a display name like "a/b.pdf" becomes "b.pdf" and
        // the copy is created directly in cacheDir. Empty, "." and ".." names fall back to the
        // default.
        val baseName = File(name).name
        return if (baseName.isEmpty() || baseName == "." || baseName == "..") "file_upload" else baseName
    }

    /**
     * TextWatcher currency formatter untuk input nominal dan pokok sebagian
     */
    inner class CurrencyTextWatcher(private val editText: EditText) : TextWatcher {
        /**
         * Holds the last text this watcher wrote, and comparing against it stops afterTextChanged
         * from reformatting its own output.
         */
        private var current = ""
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (s.toString() != current) {
                // Detached during setText so the replacement text does not call this method again.
                editText.removeTextChangedListener(this)
                val cleanString = s.toString()
                    .replace("[^\\d]".toRegex(), "")
                // Only digits survive, so typing "12a3" is shown as the formatted amount for 123.
                val parsed = cleanString.toDoubleOrNull() ?: 0.0
                val formatted = RupiahHelper.formatRupiah(parsed)
                current = formatted
                editText.setText(formatted)
                // Moves the cursor to the end, since the formatted text can be longer or shorter
                // than what was typed.
                editText.setSelection(formatted.length)
                editText.addTextChangedListener(this)
                // Runs for both watched fields, though only the principal field changes the
                // result.
                hitungTotal()
            }
        }
    }
}
