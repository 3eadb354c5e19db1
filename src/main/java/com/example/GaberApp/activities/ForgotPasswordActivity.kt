/*
 * Collects an email address, checks it locally, and asks the backend through ApiClient to start a
 * password reset for it. The send button is disabled while the request is pending and is restored
 * in both callbacks, so the screen runs only one request at a time. After a successful reply the
 * screen closes, unless the server's message reports the address as not found; in that case it
 * stays open so the user can correct the address.
 */
package com.example.GaberApp.activities

import android.os.Bundle
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.example.GaberApp.R
import com.example.GaberApp.api.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)

        setupToolbar()

        val etEmail = findViewById<EditText>(R.id.etEmail)
        val btnKirim = findViewById<Button>(R.id.btnKirim)

        // Checks run in order: empty first, then the platform email pattern. Either failure shows
        // a short toast and sends nothing.
        btnKirim.setOnClickListener {
            val email = etEmail.text.toString().trim()

            if (email.isEmpty()) {
                Toast.makeText(this, getString(R.string.forgot_alert_email_empty), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                Toast.makeText(this, getString(R.string.forgot_alert_email_invalid), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Disabled before enqueue so repeated taps cannot send duplicate requests. onResponse
            // and onFailure both re-enable it and restore the original label.
            btnKirim.isEnabled = false
            btnKirim.text = getString(R.string.forgot_btn_sending)

            ApiClient.apiService.forgotPassword(email).enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    btnKirim.isEnabled = true
                    btnKirim.text = getString(R.string.forgot_btn_label)

                    if (response.isSuccessful && response.body() != null) {
                        // Ambil pesan dari response JSON
                        val resBody = response.body() as Map<*, *>
                        // Falls back to the default success text when the body has no "message"
                        // string.
                        val msg = resBody.get("message") as String? ?: getString(R.string.forgot_alert_success_default)
                        
                        Toast.makeText(this@ForgotPasswordActivity, msg, Toast.LENGTH_LONG).show()
                        
                        // Cek jika Email tidak ada
                        if (msg.contains("tidak ditemukan", ignoreCase = true) || msg.contains("not found", ignoreCase = true)){
                            // Jangan tutup activity, biarkan user tahu
                        } else {
                            // Only reached when the message contains neither "tidak ditemukan" nor
                            // "not found", with case ignored. On a match the screen stays open
                            // after the toast.
                            finish()
                        }
                    } else {
                        // An unsuccessful HTTP status or an empty body is reported with the
                        // not-found alert rather than a network error.
                        Toast.makeText(this@ForgotPasswordActivity, getString(R.string.forgot_alert_error_not_found), Toast.LENGTH_LONG).show()
                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    btnKirim.isEnabled = true
                    btnKirim.text = getString(R.string.forgot_btn_label)
                    Toast.makeText(this@ForgotPasswordActivity, getString(R.string.forgot_alert_error_network), Toast.LENGTH_LONG).show()
                }
            })
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
    }
}
