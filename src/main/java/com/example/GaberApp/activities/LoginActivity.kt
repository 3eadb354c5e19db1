/*
 * Runs the login screen: it wires the fast-menu shortcuts, a language switcher, a fingerprint
 * entry shown only when it is enabled and supported, and a bottom-anchored dialog for username and
 * password login. Both login paths call the API service with Retrofit's asynchronous enqueue. On a
 * successful LoginResponse they fetch the user's transactions by CIF, save a full session with the
 * first transaction's no_sbg (or null), push the messaging token and open MainActivity in a fresh
 * task. Every Retrofit callback returns early once the activity is finishing or destroyed. Manual
 * login builds a photo URL, while fingerprint login reuses stored photo and username values.
 */
package com.example.GaberApp.activities

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

import com.example.GaberApp.R
import com.example.GaberApp.api.ApiClient
import com.example.GaberApp.helpers.LoadingDialogHelper
import com.example.GaberApp.helpers.LocaleHelper
import com.example.GaberApp.helpers.SharedPrefHelper
import com.example.GaberApp.helpers.UpdateChecker
import com.example.GaberApp.models.LoginResponse
import com.example.GaberApp.models.TransaksiResponse
import com.example.GaberApp.services.MyFirebaseMessagingService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActivity : BaseActivity() {

    private lateinit var loginBtn: Button
    private lateinit var fingerprintIcon: ImageView
    private lateinit var layoutFingerprint: View
    private lateinit var tvRegister: TextView
    private lateinit var lupaPassword: TextView
    private lateinit var fastMenuContainer: LinearLayout
    
    // Language Switcher
    private lateinit var layoutUbahBahasa: View
    private lateinit var ivCurrentLanguage: ImageView
    private lateinit var tvCurrentLanguage: TextView

    // Contact
    private lateinit var btnTopContact: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findViewById call below, or every lookup returns null
        // and the lateinit assignments fail.
        setContentView(R.layout.activity_login)

        loginBtn = findViewById(R.id.btnLogin)
        fingerprintIcon = findViewById(R.id.imgFingerprint)
        layoutFingerprint = findViewById(R.id.layoutFingerprint)
        tvRegister = findViewById(R.id.tvRegister)
        lupaPassword = findViewById(R.id.tvLupaPassword)
        fastMenuContainer = findViewById(R.id.fastMenuContainer)
        
        layoutUbahBahasa = findViewById(R.id.layoutUbahBahasa)
        ivCurrentLanguage = findViewById(R.id.ivCurrentLanguage)
        tvCurrentLanguage = findViewById(R.id.tvCurrentLanguage)
        
        btnTopContact = findViewById(R.id.btnTopContact)

        // Underline link
        tvRegister.paintFlags = tvRegister.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        lupaPassword.paintFlags = lupaPassword.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // These setup calls must stay after the lookups above. setupLanguageSwitcher and
        // setupFastMenu read lateinit fields such as ivCurrentLanguage and btnTopContact, and
        // reading them earlier throws UninitializedPropertyAccessException.
        setupFastMenu()
        setupLanguageSwitcher()
        setupFingerprintVisibility()

        loginBtn.setOnClickListener { showLoginDialog() }
        
        lupaPassword.setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }

        tvRegister.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }

        // Runs on every creation of the activity, including the rebuild that recreate() triggers
        // after a language change.
        UpdateChecker.checkUpdate(this)
    }

    /**
     * Any stored language other than "en" shows the Indonesian flag and "ID". That includes an
     * unset or unrecognised value.
     */
    private fun setupLanguageSwitcher() {
        val currentLang = LocaleHelper.getLanguage(this)
        
        // Update UI based on current language
        if (currentLang == "en") {
            ivCurrentLanguage.setImageResource(R.drawable.ic_inggris)
            tvCurrentLanguage.text = "EN"
        } else {
            ivCurrentLanguage.setImageResource(R.drawable.ic_indonesia)
            tvCurrentLanguage.text = "ID"
        }
        
        layoutUbahBahasa.setOnClickListener {
            showLanguageDialog()
        }
    }

    /**
     * The dialog is inflated without a parent and then sized in code to 90% of the screen width,
     * anchored at the bottom. For example, a 1080 px wide screen gives a 972 px wide dialog.
     */
    private fun showLanguageDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_ubah_bahasa, null)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val displayMetrics = resources.displayMetrics
            val width = (displayMetrics.widthPixels * 0.9).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            attributes?.windowAnimations = R.style.DialogAnimation
        }

        val etCurrentLanguage = view.findViewById<EditText>(R.id.etCurrentLanguage)
        val rbInd = view.findViewById<RadioButton>(R.id.rbIndonesian)
        val rbEng = view.findViewById<RadioButton>(R.id.rbEnglish)
        val btnSave = view.findViewById<Button>(R.id.btnSaveLanguage)
        val btnCancel = view.findViewById<Button>(R.id.btnCancelLanguage)

        val currentLang = LocaleHelper.getLanguage(this)
        etCurrentLanguage.setText(if (currentLang == "en") getString(R.string.profil_bahasa_inggris) else getString(R.string.profil_bahasa_indonesia))

        if (currentLang == "en") rbEng.isChecked = true else rbInd.isChecked = true

        btnCancel.setOnClickListener { dialog.dismiss() }

        btnSave.setOnClickListener {
            // Indonesian is saved as "in". If the choice matches the current language, the dialog
            // only closes. Otherwise the locale is stored and recreate() rebuilds the activity, so
            // onCreate reloads the translated strings and the flag.
            val selectedLang = if (rbEng.isChecked) "en" else "in"
            if (selectedLang != currentLang) {
                LocaleHelper.setLocale(this, selectedLang)
                // Restart activity to apply language
                recreate()
            }
            // recreate() only schedules the rebuild, so this dismiss still runs on the current
            // instance and closes the dialog in both branches.
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Both checks fall back to false on any exception, which hides the fingerprint option. Only
     * BIOMETRIC_STRONG counts as supported. The click listener is attached only when the layout is
     * made visible.
     */
    private fun setupFingerprintVisibility() {
        val isFpEnabled = try { SharedPrefHelper.isFingerprintEnabled(this) } catch (e: Exception) { false }
        val canAuth = try {
            BiometricManager.from(this).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
        } catch (e: Exception) { false }

        if (isFpEnabled && canAuth) {
            layoutFingerprint.visibility = View.VISIBLE
            fingerprintIcon.setOnClickListener { startFingerprintLogin() }
        } else {
            layoutFingerprint.visibility = View.GONE
        }
    }

    /**
     * The three pawn-info shortcuts open the same InfoGadaiDetailActivity and differ only in the
     * "type" extra they pass.
     */
    private fun setupFastMenu() {
        findViewById<LinearLayout>(R.id.menuEmas).setOnClickListener {
            val intent = Intent(this, InfoGadaiDetailActivity::class.java)
            intent.putExtra("type", "emas")
            startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.menuElektronik).setOnClickListener {
            val intent = Intent(this, InfoGadaiDetailActivity::class.java)
            intent.putExtra("type", "elektronik")
            startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.menuKendaraan).setOnClickListener {
            val intent = Intent(this, InfoGadaiDetailActivity::class.java)
            intent.putExtra("type", "kendaraan")
            startActivity(intent)
        }
        findViewById<LinearLayout>(R.id.menuSimulasi).setOnClickListener {
            startActivity(Intent(this, SimulasiActivity::class.java))
        }
        
        btnTopContact.setOnClickListener {
            startActivity(Intent(this, KontakActivity::class.java))
        }
    }

    /**
     * A new prompt is built on each tap. onAuthenticationError ends the prompt, for example on
     * cancel, lockout or the negative button, and shows the system's errString.
     * onAuthenticationFailed fires for one unrecognised finger while the prompt stays open.
     */
    private fun startFingerprintLogin() {
        try {
            val executor = ContextCompat.getMainExecutor(this)
            val biometricPrompt = BiometricPrompt(this, executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        handleFingerprintLogin()
                    }
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        Toast.makeText(this@LoginActivity, "Error: $errString", Toast.LENGTH_SHORT).show()
                    }
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        Toast.makeText(this@LoginActivity, getString(R.string.login_alert_error_fingerprint), Toast.LENGTH_SHORT).show()
                    }
                })

            // A negative button text is required here, because no device-credential authenticator
            // is allowed and build() rejects a prompt without one.
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.login_fp_title))
                .setSubtitle(getString(R.string.login_fp_subtitle))
                .setNegativeButtonText(getString(R.string.batal))
                .build()

            biometricPrompt.authenticate(promptInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, getString(R.string.login_alert_error_fingerprint_unavailable), Toast.LENGTH_SHORT).show()
        }
    }

    private fun showLoginDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_login, null)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        // Back presses and outside touches don't close the dialog. Only Cancel or a successful
        // login dismisses it.
        dialog.setCancelable(false)

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val displayMetrics = resources.displayMetrics
            val width = (displayMetrics.widthPixels * 0.9).toInt()
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            attributes?.windowAnimations = R.style.DialogAnimation
        }

        val etUsername = view.findViewById<EditText>(R.id.etDialogUsername)
        val etPassword = view.findViewById<EditText>(R.id.etDialogPassword)
        val btnCancel = view.findViewById<Button>(R.id.btnCancelDialog)
        val btnLogin = view.findViewById<Button>(R.id.btnLoginDialog)

        btnCancel.setOnClickListener { dialog.dismiss() }

        btnLogin.setOnClickListener {
            val user = etUsername.text.toString().trim()
            val pass = etPassword.text.toString().trim()

            // Both values are trimmed first, so input made only of spaces counts as empty and no
            // request is sent.
            if (user.isEmpty() || pass.isEmpty()) {
                Toast.makeText(this, getString(R.string.login_alert_fields_empty), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The loading dialog is shown before the request. The response and failure callbacks
            // below are where it is dismissed.
            LoadingDialogHelper.show(this)
            ApiClient.apiService.login(user, pass).enqueue(object : Callback<LoginResponse> {
                override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                    if (isFinishing || isDestroyed) return
                    LoadingDialogHelper.dismiss()
                    val body = response.body()
                    val loggedInUser = body?.user
                    // All four conditions are needed: an HTTP 2xx status, a non-null body, the
                    // success flag and a non-null user. For example, HTTP 200 with success=false
                    // shows the server's message, or the generic string if the message is null.
                    if (response.isSuccessful && body != null && body.success && loggedInUser != null) {
                        handleManualLogin(loggedInUser)
                        // handleManualLogin has already enqueued the transaction lookup, so the
                        // dialog closes while that request is still pending.
                        dialog.dismiss()
                    } else {
                        Toast.makeText(this@LoginActivity, body?.message ?: getString(R.string.login_alert_error_generic), Toast.LENGTH_SHORT).show()
                    }
                }
                override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                    if (isFinishing || isDestroyed) return
                    LoadingDialogHelper.dismiss()
                    // The throwable's message fills the format argument of the network error
                    // string.
                    Toast.makeText(this@LoginActivity, getString(R.string.login_alert_error_network, t.message), Toast.LENGTH_SHORT).show()
                }
            })
        }

        // Skips showing the dialog if the activity is already finishing, so no dialog is attached
        // to a closing window.
        if (!isFinishing) {
            dialog.show()
        }
    }

    /**
     * Needs a CIF stored for fingerprint login. A null or empty value stops here with a toast
     * before any network call or loading dialog.
     */
    private fun handleFingerprintLogin() {
        val fpCif = SharedPrefHelper.getFingerprintCif(this)
        if (fpCif.isNullOrEmpty()) {
            Toast.makeText(this, getString(R.string.login_alert_error_fingerprint_incomplete), Toast.LENGTH_SHORT).show()
            return
        }
        LoadingDialogHelper.show(this)
        ApiClient.apiService.loginFingerprint(fpCif).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                if (isFinishing || isDestroyed) return
                LoadingDialogHelper.dismiss()
                val body = response.body()
                val userResponse = body?.user
                if (response.isSuccessful && body != null && body.success && userResponse != null) {
                    // The photo comes from the stored photo URL first, then from the
                    // fingerprint-specific stored photo. The response's own foto_user is replaced
                    // either way.
                    val savedFoto = SharedPrefHelper.getFotoUserUrl(this@LoginActivity) 
                        ?: SharedPrefHelper.getFingerprintFotoUser(this@LoginActivity)

                    // The username falls back in order: the response's username, then the
                    // fingerprint-stored username, then the general stored username.
                    var finalUsername = userResponse.username
                    if (finalUsername == null) {
                        finalUsername = SharedPrefHelper.getFingerprintUsername(this@LoginActivity) 
                            ?: SharedPrefHelper.getUsername(this@LoginActivity)
                    }

                    // copy keeps every other field from the server response and overrides only the
                    // username and photo.
                    val user = userResponse.copy(username = finalUsername, foto_user = savedFoto)
                    ApiClient.apiService.getTransaksiByCif(userResponse.cif ?: "").enqueue(object : Callback<TransaksiResponse> {
                        override fun onResponse(call: Call<TransaksiResponse>, response: Response<TransaksiResponse>) {
                            if (isFinishing || isDestroyed) return
                            // Only the first transaction's no_sbg is saved. If data is empty or
                            // missing, firstOrNull gives null. An empty no_sbg is turned into null
                            // by takeIf.
                            val noSbg = response.body()?.data?.firstOrNull()?.no_sbg
                            SharedPrefHelper.saveFullSession(this@LoginActivity, user, noSbg?.takeIf { it.isNotEmpty() })
                            MyFirebaseMessagingService.updateTokenToServer(this@LoginActivity)
                            goToDashboard()
                        }
                        // A failed transaction lookup still completes the login, saving the
                        // session with a null no_sbg.
                        override fun onFailure(call: Call<TransaksiResponse>, t: Throwable) {
                            if (isFinishing || isDestroyed) return
                            SharedPrefHelper.saveFullSession(this@LoginActivity, user, null)
                            MyFirebaseMessagingService.updateTokenToServer(this@LoginActivity)
                            goToDashboard()
                        }
                    })
                } else {
                    Toast.makeText(this@LoginActivity, body?.message ?: getString(R.string.login_alert_error_fp_generic), Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                if (isFinishing || isDestroyed) return
                LoadingDialogHelper.dismiss()
                Toast.makeText(this@LoginActivity, "Error: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * The photo value is kept as is when it starts with "http", in any letter case. Otherwise it
     * is appended to the base URL. Either way, "?time=" plus the current milliseconds is added, so
     * each login yields a different URL. A null or empty file name saves a null photo.
     */
    fun handleManualLogin(userResponse: LoginResponse.User) {
        val baseUrl = ApiClient.url("https://pawnshop.example/uploads/foto_user/")
        val fileName = userResponse.foto_user
        val fullPhotoUrl = if (!fileName.isNullOrEmpty()) {
            if (fileName.startsWith("http", true)) fileName + "?time=${System.currentTimeMillis()}"
            else baseUrl + fileName + "?time=${System.currentTimeMillis()}"
        } else null

        val userWithPhoto = userResponse.copy(foto_user = fullPhotoUrl)
        // Mirrors the fingerprint flow: the first non-empty no_sbg is stored if the lookup
        // succeeds, null if it fails, and both branches register the token and open the dashboard.
        ApiClient.apiService.getTransaksiByCif(userResponse.cif ?: "").enqueue(object : Callback<TransaksiResponse> {
            override fun onResponse(call: Call<TransaksiResponse>, response: Response<TransaksiResponse>) {
                if (isFinishing || isDestroyed) return
                val noSbg = response.body()?.data?.firstOrNull()?.no_sbg
                SharedPrefHelper.saveFullSession(this@LoginActivity, userWithPhoto, noSbg?.takeIf { it.isNotEmpty() })
                MyFirebaseMessagingService.updateTokenToServer(this@LoginActivity)
                goToDashboard()
            }
            override fun onFailure(call: Call<TransaksiResponse>, t: Throwable) {
                if (isFinishing || isDestroyed) return
                SharedPrefHelper.saveFullSession(this@LoginActivity, userWithPhoto, null)
                MyFirebaseMessagingService.updateTokenToServer(this@LoginActivity)
                goToDashboard()
            }
        })
    }

    /**
     * NEW_TASK with CLEAR_TASK empties the back stack, so Back from MainActivity can't return to
     * login. finish() also ends this instance.
     */
    fun goToDashboard() {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
