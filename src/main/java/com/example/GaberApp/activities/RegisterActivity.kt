/*
 * Runs the customer registration screen: it collects username, CIF number, email and password plus
 * two agreement checkboxes, and submits them through ApiClient.apiService.registerNasabah.
 * onCreate binds the views first, then setupCheckboxes turns part of each checkbox label into a
 * tappable link that opens LegalDocumentActivity. The register button checks both agreements, then
 * the empty fields, and only then queues the asynchronous call. Every outcome is reported in a
 * dialog, and only a successful registration closes the screen, when OK is pressed.
 */
package com.example.GaberApp.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.appcompat.widget.Toolbar
import com.example.GaberApp.R
import com.example.GaberApp.api.ApiClient
import com.example.GaberApp.models.ApiResponse
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterActivity : BaseActivity() {

    /**
     * These views are assigned in onCreate before any listener or setupCheckboxes reads them;
     * touching them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var etUsername: TextInputEditText
    private lateinit var etNomorCif: TextInputEditText
    private lateinit var etEmail: TextInputEditText
    private lateinit var etPassword: TextInputEditText
    private lateinit var btnRegister: Button
    private lateinit var checkboxSyarat: CheckBox
    private lateinit var checkboxPrivasi: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        // 1. Setup Toolbar
        setupToolbar()

        // 2. Inisialisasi Komponen UI
        etUsername = findViewById(R.id.etUsername)
        etNomorCif = findViewById(R.id.etNomorCif)
        etEmail = findViewById(R.id.etEmail)
        etPassword = findViewById(R.id.etPassword)
        btnRegister = findViewById(R.id.btnRegister)
        checkboxSyarat = findViewById(R.id.checkboxSyarat)
        checkboxPrivasi = findViewById(R.id.checkboxPrivasi)

        // This must run after the findViewById calls, because it writes to the lateinit checkbox
        // fields.
        setupCheckboxes()

        // 3. Logika Tombol Daftar
        btnRegister.setOnClickListener {
            // The password is trimmed as well, so leading and trailing spaces are never sent to
            // the server.
            val username = etUsername.text.toString().trim()
            val nomorCif = etNomorCif.text.toString().trim()
            val email = etEmail.text.toString().trim()
            val password = etPassword.text.toString().trim()
            val isSyaratChecked = checkboxSyarat.isChecked
            val isPrivasiChecked = checkboxPrivasi.isChecked

            // Validasi Checkbox
            if (!isSyaratChecked || !isPrivasiChecked) {
                // Agreements are checked before empty fields, so a form with both problems shows
                // only this dialog. The return stops the click before any request is made.
                MaterialAlertDialogBuilder(this)
                    .setTitle(getString(R.string.reg_alert_title_agreement))
                    .setMessage(getString(R.string.reg_alert_msg_agreement))
                    .setIcon(R.drawable.ic_peringatan)
                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                    .show()
                return@setOnClickListener
            }

            // Validasi Input Kosong
            if (username.isEmpty() || nomorCif.isEmpty() || email.isEmpty() || password.isEmpty()) {
                // isEmpty runs on trimmed text, so a field holding only spaces counts as empty.
                MaterialAlertDialogBuilder(this)
                    .setTitle(getString(R.string.reg_alert_title_incomplete))
                    .setMessage(getString(R.string.reg_alert_msg_incomplete))
                    .setIcon(R.drawable.ic_info)
                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                    .show()
                return@setOnClickListener
            }

            // Panggil API
            ApiClient.apiService.registerNasabah(username, nomorCif, email, password)
                .enqueue(object : Callback<ApiResponse> {
                    // Retrofit's enqueue on Android delivers this callback on the main thread, so
                    // dialogs can be built here directly.
                    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                        // The response can arrive after the user has left the screen; showing a
                        // dialog on a finishing or destroyed activity would fail, so the result is
                        // dropped.
                        if (isFinishing || isDestroyed) return
                        // Both conditions are required: an HTTP 2xx whose body is null or has
                        // success other than true goes to the failure branch.
                        if (response.isSuccessful && response.body()?.success == true) {
                            MaterialAlertDialogBuilder(this@RegisterActivity)
                                .setTitle(getString(R.string.reg_alert_title_success))
                                .setMessage(getString(R.string.reg_alert_msg_success))
                                .setIcon(R.drawable.ic_success)
                                .setPositiveButton("OK") { dialog, _ ->
                                    dialog.dismiss()
                                    // Closing happens only after the user acknowledges the success
                                    // dialog, not as soon as the response arrives.
                                    finish() // Kembali ke halaman sebelumnya
                                }
                                .show()
                        } else {
                            // For non-2xx responses Retrofit leaves body() null, so those always
                            // show the default failure text. The server's message is shown only
                            // for a 2xx body that reports failure.
                            val msg = response.body()?.message ?: getString(R.string.reg_alert_msg_failed_default)
                            MaterialAlertDialogBuilder(this@RegisterActivity)
                                .setTitle(getString(R.string.reg_alert_title_failed))
                                .setMessage(msg)
                                .setIcon(R.drawable.ic_error)
                                .setPositiveButton("OK") { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .show()
                        }
                    }

                    // This is reached when no usable response is available, for example a network
                    // error. t.message may be null and is passed as-is into the string's format
                    // argument.
                    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                        if (isFinishing || isDestroyed) return
                        MaterialAlertDialogBuilder(this@RegisterActivity)
                            .setTitle(getString(R.string.reg_alert_title_connection))
                            .setMessage(getString(R.string.reg_alert_msg_connection, t.message))
                            .setIcon(R.drawable.ic_error)
                            .setPositiveButton("OK") { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    }
                })
        }
    }

    /**
     * Each checkbox label is built the same way: find the link phrase inside the full label,
     * attach a ClickableSpan over just that range, and enable link handling on the view. The
     * span's onClick passes the phrase as the title extra and a URL built by ApiClient.url as the
     * url extra.
     */
    private fun setupCheckboxes() {
        // --- Spannable 1: Syarat & Ketentuan ---
        val textSyarat = getString(R.string.register_check_syarat)
        val linkTextSyarat = getString(R.string.link_syarat)
        val spannableSyarat = SpannableString(textSyarat)

        val clickableSyarat = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@RegisterActivity, LegalDocumentActivity::class.java)
                intent.putExtra("title", linkTextSyarat)
                intent.putExtra("url", ApiClient.url("https://app-server.example/dokumen/syarat_ketentuan.php"))
                startActivity(intent)
            }
            // Underline and fake bold are applied on top of the default link styling set by super,
            // so the phrase stands out inside the label.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.isFakeBoldText = true
            }
        }

        // If the translated label does not contain the link phrase, indexOf returns -1 and the
        // label stays plain text with nothing to tap.
        val startSyarat = textSyarat.indexOf(linkTextSyarat)
        if (startSyarat != -1) {
            // The span covers exactly the phrase. For example, a phrase of length 8 found at index
            // 20 spans 20 to 28, and EXCLUSIVE_EXCLUSIVE stops it growing if text is inserted at
            // either edge.
            spannableSyarat.setSpan(clickableSyarat, startSyarat, startSyarat + linkTextSyarat.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        checkboxSyarat.text = spannableSyarat
        // Without LinkMovementMethod, a ClickableSpan on a TextView never receives taps.
        checkboxSyarat.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops the tapped phrase from flashing with a background colour.
        checkboxSyarat.highlightColor = Color.TRANSPARENT

        // --- Spannable 2: Kebijakan Privasi ---
        val textPrivasi = getString(R.string.register_check_privasi)
        val linkTextPrivasi = getString(R.string.link_privasi)
        val spannablePrivasi = SpannableString(textPrivasi)

        // This mirrors the terms span but uses the privacy label, phrase and document.
        val clickablePrivasi = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@RegisterActivity, LegalDocumentActivity::class.java)
                intent.putExtra("title", linkTextPrivasi)
                intent.putExtra("url", ApiClient.url("https://app-server.example/dokumen/kebijakan_privasi.php"))
                startActivity(intent)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.isFakeBoldText = true
            }
        }
        val startPrivasi = textPrivasi.indexOf(linkTextPrivasi)
        if (startPrivasi != -1) {
            spannablePrivasi.setSpan(clickablePrivasi, startPrivasi, startPrivasi + linkTextPrivasi.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        checkboxPrivasi.text = spannablePrivasi
        checkboxPrivasi.movementMethod = LinkMovementMethod.getInstance()
        checkboxPrivasi.highlightColor = Color.TRANSPARENT
    }

    /**
     * setDisplayHomeAsUpEnabled shows the back arrow, and its click simply finishes this activity.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
    }
}
