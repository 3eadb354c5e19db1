/*
 * Shows the signed-in user's profile from values kept by SharedPrefHelper and lets the user change
 * them through dialogs that call ApiClient.apiService. onCreate binds the views, fills them once
 * from preferences and wires the listeners; onResume then refreshes the name/CIF header and the
 * notification switch each time the screen returns. Username, email and account edits open only
 * after a server password check, and every plain server call goes through send, which runs its
 * success lambda only when the body reports success. A new photo comes from the camera or the
 * gallery, is copied into a cache file and is uploaded as multipart together with the cif field.
 * That field is set in initViews and is read by every server call, so initViews must run before
 * any of them.
 */
package com.example.GaberApp.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.example.GaberApp.R
import com.example.GaberApp.api.ApiClient
import com.example.GaberApp.helpers.LocaleHelper
import com.example.GaberApp.helpers.NotificationHelper
import com.example.GaberApp.helpers.SharedPrefHelper
import com.example.GaberApp.helpers.UserPhotoHelper
import com.example.GaberApp.models.ApiResponse
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfilActivity : BaseActivity() {

    private lateinit var toolbar: MaterialToolbar
    /**
     * The avatar view; loadUserData loads it from preferences, and uploadImage reloads it with the
     * returned URL after a successful upload.
     */
    lateinit var ivPotoUser: ImageView
    private lateinit var tvCurrentLanguage: TextView

    private lateinit var tvNama: TextView
    private lateinit var tvUsername: TextView
    private lateinit var tvNomorCif: TextView
    private lateinit var tvEmail: TextView
    private lateinit var tvHp: TextView
    private lateinit var tvRekening: TextView
    private lateinit var tvNamaBank: TextView
    private lateinit var tvGender: TextView
    private lateinit var tvKtp: TextView
    private lateinit var tvAlamatKtp: TextView

    private lateinit var btnChangePhoto: View

    private lateinit var switchFingerprint: SwitchMaterial
    private lateinit var switchNotifikasi: SwitchMaterial

    private lateinit var layoutUsername: View
    private lateinit var layoutEmail: View
    private lateinit var layoutRekening: View
    private lateinit var layoutUbahPassword: View
    private lateinit var layoutUbahBahasa: View
    private lateinit var layoutNotifikasi: View

    private lateinit var btnLogout: MaterialButton

    /**
     * CIF of the logged-in user, read once in initViews with an empty-string fallback; it is sent
     * unchanged with the photo upload, the password check and every update call.
     */
    private var cif: String = ""

    // ---------------- PERMISSION LAUNCHER ----------------
    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Granting the camera permission goes straight on to openCamera; a refusal only
                // shows a toast, and the request is asked again only on the next tap.
                openCamera()
            } else {
                Toast.makeText(this, getString(R.string.peringatan_icon), Toast.LENGTH_SHORT).show()
            }
        }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profil)

        // initViews must come first: the setup calls below dereference the lateinit views and the
        // cif field it assigns, while the toolbar view is bound separately in setupToolbar.
        initViews()
        setupToolbar()
        loadUserData()
        setupFingerprint()
        setupNotificationSettings()

        setupButtons()

        val tvNomorVersi = findViewById<TextView>(R.id.appVersion)
        // getPackageInfo throws when the package lookup fails; the catch then shows a fixed
        // version text instead of letting onCreate crash.
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            tvNomorVersi.text = "Versi $version"
        } catch (e: Exception) {
            tvNomorVersi.text = "Versi 1.0.0"
        }
    }

    /**
     * Runs after onCreate and on every return to the screen, so a notification permission changed
     * in system settings shows up. Only the header and the switch are redone here; the other
     * fields keep what loadUserData set.
     */
    override fun onResume() {
        super.onResume()
        refreshUserHeader()
        updateNotificationSwitchState()
    }

    /**
     * The up arrow simply finishes this activity, returning to whatever screen started it.
     */
    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    // ---------------- INITIALIZE VIEWS ----------------

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        // Each ID must exist in activity_profil with a matching view type, or the first read of
        // that lateinit field fails.
        tvNama = findViewById(R.id.tvNama)
        tvNomorCif = findViewById(R.id.tvNomorCif)
        tvEmail = findViewById(R.id.tvEmail)
        tvKtp = findViewById(R.id.tvKtp)
        tvAlamatKtp = findViewById(R.id.tvAlamat)
        tvHp = findViewById(R.id.tvHp)
        tvGender = findViewById(R.id.tvGender)
        tvUsername = findViewById(R.id.tvUsername)
        tvRekening = findViewById(R.id.tvRekening)
        tvNamaBank = findViewById(R.id.tvBank)
        ivPotoUser = findViewById(R.id.ivPotoUser)
        btnChangePhoto = findViewById(R.id.btnChangePhoto)

        tvCurrentLanguage = findViewById(R.id.tvCurrentLanguage)

        switchFingerprint = findViewById(R.id.switchFingerprint)
        switchNotifikasi = findViewById(R.id.switchNotifikasi)
        layoutUsername = findViewById(R.id.layoutUsername)
        layoutEmail = findViewById(R.id.layoutEmail)
        layoutRekening = findViewById(R.id.layoutRekening)
        layoutUbahPassword = findViewById(R.id.layoutUbahPassword)
        layoutUbahBahasa = findViewById(R.id.layoutUbahBahasa)
        layoutNotifikasi = findViewById(R.id.layoutNotifikasi)

        btnLogout = findViewById(R.id.btnLogout)

        // Cek cif user
        cif = SharedPrefHelper.getCif(this) ?: ""

        // Update Current Language
        val currentLang = LocaleHelper.getLanguage(this)
        // Any stored language other than "en" is shown as Indonesian, which matches the "in" code
        // that showLanguageDialog saves.
        tvCurrentLanguage.text = getString(
            if (currentLang == "en") R.string.profil_bahasa_inggris
            else R.string.profil_bahasa_indonesia
        )
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUserHeader() {
        // Unlike loadUserData, this shows "Nasabah" for a missing name and "CIF: -" for an empty
        // CIF. It reads the CIF into a local, so the cif field used for requests is not refreshed
        // here.
        val nama = SharedPrefHelper.getNama(this) ?: "Nasabah"
        val cif = SharedPrefHelper.getCif(this).orEmpty()

        tvNama.text = nama
        tvNomorCif.text = if (cif.isNotEmpty()) "CIF: $cif" else "CIF: -"
    }

    @SuppressLint("SetTextI18n")
    private fun loadUserData() {
        // Missing values become empty text, while email, phone and account numbers pass through
        // the mask helpers. Since onResume runs afterwards, its header text replaces the name and
        // CIF lines set here.
        tvNama.text = SharedPrefHelper.getNama(this).orEmpty()
        tvUsername.text = SharedPrefHelper.getUsername(this).orEmpty()
        tvNomorCif.text = "CIF: ${SharedPrefHelper.getCif(this).orEmpty()}"
        tvEmail.text = maskEmail(SharedPrefHelper.getEmail(this).orEmpty())
        tvHp.text = maskPhone(SharedPrefHelper.getHp(this).orEmpty())
        tvRekening.text = maskRekening(SharedPrefHelper.getRekening(this).orEmpty())

        tvKtp.text = SharedPrefHelper.getKtp(this).orEmpty()
        tvAlamatKtp.text = SharedPrefHelper.getAlamatKtp(this).orEmpty()

        // A stored gender is shown in upper case; a missing one shows "-".
        val gender = SharedPrefHelper.getGender(this)?.uppercase() ?: "-"
        tvGender.text = gender

        tvNamaBank.text = SharedPrefHelper.getBank(this).orEmpty()

        // The raw gender value, not the upper-cased text, goes to the photo helper. This call
        // passes false as the last argument, and the call after an upload passes true.
        val fotoUrl = SharedPrefHelper.getFotoUserUrl(this)
        val genderPhoto = SharedPrefHelper.getGender(this)

        // Load via common helper
        UserPhotoHelper.loadUserPhoto(ivPotoUser, fotoUrl, genderPhoto, false)
    }

    // ---------------- MASK HELPERS ----------------
    private fun maskEmail(email: String): String {
        if (email.isBlank() || !email.contains("@")) return email
        val parts = email.split("@")
        val name = parts[0]
        val domain = parts[1]
        val maskedName = if (name.length <= 2) "${name.take(1)}***"
        else "${name.take(2)}****${name.takeLast(1)}"
        return "$maskedName@$domain"
    }

    private fun maskPhone(phone: String): String {
        // Numbers shorter than 8 characters are shown in full. Longer ones keep the first and last
        // four characters, so "081234567890" becomes "0812****7890".
        if (phone.length < 8) return phone
        return phone.take(4) + "****" + phone.takeLast(4)
    }

    private fun maskRekening(rekening: String): String {
        // Values shorter than 6 characters are shown in full. Longer ones keep four leading and
        // two trailing characters, so "1234567890" becomes "1234****90".
        if (rekening.length < 6) return rekening
        return rekening.take(4) + "****" + rekening.takeLast(2)
    }

    /**
     * The switch starts from the stored flag. By the time the click listener runs, the switch has
     * already flipped, so "checked" means the user wants to turn it on. That path stores nothing
     * until biometric success, and the prompt callbacks uncheck the switch again on error.
     * Unchecking stores false and clears the saved fingerprint session at once.
     */
    private fun setupFingerprint() {
        switchFingerprint.isChecked = SharedPrefHelper.isFingerprintEnabled(this)

        switchFingerprint.setOnClickListener {
            if (switchFingerprint.isChecked)
                showBiometricPromptToEnable()
            else {
                SharedPrefHelper.setFingerprintEnabled(this, false)
                SharedPrefHelper.clearFingerprintSession(this)
                Toast.makeText(this, getString(R.string.profil_toast_fp_disabled), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The row tap never toggles the switch directly; the switch only mirrors the real permission
     * and is resynced in onResume. With the permission already held, the tap offers the system
     * settings. Without it, Android 13 (TIRAMISU) and later get the runtime request through
     * NotificationHelper. Earlier versions have no runtime notification permission, so only the
     * settings page can change it there.
     */
    private fun setupNotificationSettings() {
        updateNotificationSwitchState()

        layoutNotifikasi.setOnClickListener {
            if (NotificationHelper.hasNotificationPermission(this)) {
                showDialogToSettings("Notifikasi sudah aktif. Apakah Anda ingin membuka pengaturan notifikasi perangkat?")
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    NotificationHelper.requestNotificationPermission(this)
                } else {
                    showDialogToSettings("Izin notifikasi diperlukan untuk menerima informasi transaksi. Buka pengaturan?")
                }
            }
        }
    }

    private fun updateNotificationSwitchState() {
        switchNotifikasi.isChecked = NotificationHelper.hasNotificationPermission(this)
    }

    /**
     * The "package" URI opens this app's own details page in system settings; "Batal" only closes
     * the dialog.
     */
    private fun showDialogToSettings(message: String) {
        AlertDialog.Builder(this)
            .setTitle("Pengaturan Notifikasi")
            .setMessage(message)
            .setPositiveButton("Buka Pengaturan") { _, _ ->
                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }
            .setNegativeButton("Batal", null)
            .show()
    }

    /**
     * Callbacks run on the main executor, so they can touch the switch and show toasts. Success
     * stores the flag and a fingerprint session and keeps the switch on. Any error, including the
     * negative button, unchecks the switch; a toast appears except for ERROR_USER_CANCELED.
     * onAuthenticationFailed is a single unrecognised attempt: it only shows a toast, because the
     * prompt stays open for another try.
     */
    private fun showBiometricPromptToEnable() {
        val executor = ContextCompat.getMainExecutor(this)
        val biometricPrompt = BiometricPrompt(this, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    SharedPrefHelper.setFingerprintEnabled(this@ProfilActivity, true)
                    saveFingerprintSession()
                    switchFingerprint.isChecked = true
                    Toast.makeText(this@ProfilActivity, getString(R.string.profil_toast_fp_enabled), Toast.LENGTH_SHORT).show()
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    switchFingerprint.isChecked = false
                    if (errorCode != BiometricPrompt.ERROR_USER_CANCELED)
                        Toast.makeText(this@ProfilActivity, getString(R.string.profil_alert_fp_error, errString), Toast.LENGTH_SHORT).show()
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Toast.makeText(this@ProfilActivity, getString(R.string.profil_alert_fp_failed), Toast.LENGTH_SHORT).show()
                }
            })

        // PromptInfo.build requires negative button text whenever device credentials are not
        // allowed, as is the case here.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.profil_fp_prompt_title))
            .setSubtitle(getString(R.string.profil_fp_prompt_subtitle))
            .setNegativeButtonText(getString(R.string.batal))
            .build()

        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Copies the current session values into the fingerprint login store. CIF, name and username
     * become empty strings when missing, while gender, photo URL and the nomor SBG are passed as
     * they come, possibly null.
     */
    private fun saveFingerprintSession() {
        val cif = SharedPrefHelper.getCif(this).orEmpty()
        val nama = SharedPrefHelper.getNama(this).orEmpty()
        val username = SharedPrefHelper.getUsername(this).orEmpty()

        SharedPrefHelper.saveFingerprintLogin(
            this, cif, nama, username,
            SharedPrefHelper.getGender(this),
            SharedPrefHelper.getFotoUserUrl(this),
            SharedPrefHelper.getNomorSbg(this)
        )
    }

    /**
     * Username, email and account edits open only inside the success callback of
     * showConfirmPasswordDialog. The password change and language dialogs open directly, without
     * that check.
     */
    private fun setupButtons() {
        layoutUsername.setOnClickListener { showConfirmPasswordDialog { showEditUsernameDialog() } }
        layoutEmail.setOnClickListener { showConfirmPasswordDialog { showEditEmailDialog() } }
        layoutRekening.setOnClickListener { showConfirmPasswordDialog { showEditRekeningDialog() } }

        layoutUbahPassword.setOnClickListener { showUbahPasswordDialog() }
        layoutUbahBahasa.setOnClickListener { showLanguageDialog() }

        btnChangePhoto.setOnClickListener { showImagePickerDialog() }

        // NEW_TASK together with CLEAR_TASK removes every activity of the task before
        // LoginActivity starts, so Back cannot return to this profile after logout.
        btnLogout.setOnClickListener {
            SharedPrefHelper.clearLoginSession(this)
            val intent = Intent(this, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    /**
     * Saving an unchanged choice only dismisses the dialog. A new choice stores the code through
     * LocaleHelper and starts MainActivity with CLEAR_TOP, which drops any activities above an
     * existing MainActivity, and also finishes this one.
     */
    private fun showLanguageDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_ubah_bahasa, null)
        val dialog = Dialog(this)
        dialog.setContentView(dialogView)

        // The window is sized to 90% of the screen width, so a 1080 px wide display gives a 972 px
        // dialog; the transparent background lets the layout's own shape show.
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                (resources.displayMetrics.widthPixels * 0.90).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.CENTER)
        }

        val etCurrentLang = dialogView.findViewById<EditText>(R.id.etCurrentLanguage)
        val rbInd = dialogView.findViewById<RadioButton>(R.id.rbIndonesian)
        val rbEng = dialogView.findViewById<RadioButton>(R.id.rbEnglish)
        val btnSave = dialogView.findViewById<Button>(R.id.btnSaveLanguage)
        val btnCancel = dialogView.findViewById<Button>(R.id.btnCancelLanguage)

        // Get current language
        val currentLang = LocaleHelper.getLanguage(this)
        etCurrentLang.setText(
            getString(
                if (currentLang == "en") R.string.profil_bahasa_inggris
                else R.string.profil_bahasa_indonesia
            )
        )

        if (currentLang == "en")
            rbEng.isChecked = true
        else
            rbInd.isChecked = true

        btnCancel.setOnClickListener { dialog.dismiss() }

        btnSave.setOnClickListener {
            // Indonesian is stored as "in", and comparing with currentLang decides whether a
            // restart is needed at all.
            val selectedLang = if (rbEng.isChecked) "en" else "in"
            if (selectedLang != currentLang) {
                LocaleHelper.setLocale(this, selectedLang)
                val intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
            dialog.dismiss()
        }

        dialog.show()
    }

    // ---------------- IMAGE UPLOAD LOGIC ----------------

    private fun showImagePickerDialog() {
        // The when below matches positions in this array: 0 is camera, 1 is gallery, and 2
        // (cancel) only dismisses. Reordering the options therefore means updating the indices
        // too.
        val options = arrayOf<CharSequence>(
            getString(R.string.profil_option_camera),
            getString(R.string.profil_option_gallery),
            getString(R.string.batal)
        )
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.profil_photo_picker_title))
        builder.setItems(options) { dialog, item ->
            when (item) {
                0 -> checkCameraPermissionAndOpen()
                1 -> galleryLauncher.launch("image/*")
                else -> dialog.dismiss()
            }
        }
        builder.show()
    }

    /**
     * GetContent returns null when the user backs out of the picker, in which case nothing is
     * uploaded.
     */
    private val galleryLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { uploadImage(it) }
        }

    /**
     * With CAMERA already granted the camera opens at once; otherwise the permission launcher asks
     * first and its callback opens the camera.
     */
    private fun checkCameraPermissionAndOpen() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            openCamera()
        else
            requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * Path of the file that the camera app writes into. It is set by createImageFile before launch
     * and read back in the cameraLauncher callback, and it lives only in this instance's memory.
     */
    private var currentPhotoPath: String? = null

    @SuppressLint("QueryPermissionsNeeded")
    private fun openCamera() {
        // The camera app receives a FileProvider content URI as EXTRA_OUTPUT and writes the full
        // image into that file. The authority must match a FileProvider registered for this app
        // that covers the pictures directory. If creating the file fails, a toast shows and the
        // camera is not started; if launching fails, for example when no camera app exists, a
        // different toast shows.
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoFile: File? = try {
            createImageFile()
        } catch (ex: Exception) {
            Toast.makeText(this, getString(R.string.profil_error_camera_file), Toast.LENGTH_SHORT).show()
            null
        }
        photoFile?.also {
            val photoURI: Uri = FileProvider.getUriForFile(
                this, "${applicationContext.packageName}.fileprovider", it
            )
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            try {
                cameraLauncher.launch(takePictureIntent)
            } catch (ex: Exception) {
                Toast.makeText(this, getString(R.string.profil_error_no_camera), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun createImageFile(): File {
        // Locale.US keeps the timestamp digits ASCII whatever the app locale is. createTempFile
        // adds a random part, so two photos taken in the same second still get distinct files. If
        // getExternalFilesDir returns null, createTempFile falls back to the system temp
        // directory.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if (storageDir != null && !storageDir.exists()) storageDir.mkdirs()
        val file = File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
        currentPhotoPath = file.absolutePath
        return file
    }

    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // An upload happens only on RESULT_OK and only when the file the camera wrote to
                // exists.
                currentPhotoPath?.let { path ->
                    val file = File(path)
                    if (file.exists()) uploadImage(Uri.fromFile(file))
                }
            }
        }

    /**
     * The image is first copied into a cache file; when that fails, getFileFromUri has already
     * shown a toast and the upload stops. A non-cancelable spinner then blocks input until one of
     * the callbacks runs. On success, the returned URL is stored and the avatar reloaded.
     * Otherwise the server's message, or the failure text, fills the error format.
     */
    private fun uploadImage(uri: Uri) {
        val file = getFileFromUri(uri) ?: return

        val progressDialog = Dialog(this).apply {
            setContentView(ProgressBar(this@ProfilActivity))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            show()
        }

        // The image goes out in the multipart field "foto_user" under the cache file's name, with
        // the CIF as a separate text/plain part.
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("foto_user", file.name, requestFile)
        val cifBody = cif.toRequestBody("text/plain".toMediaTypeOrNull())

        ApiClient.apiService.uploadFotoUser(cifBody, body).enqueue(object : Callback<ApiResponse> {
            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                // The response can arrive after the activity is destroyed, and dismissing a dialog
                // whose window is gone can fail, so dismissal is skipped then.
                if (!isDestroyed) progressDialog.dismiss()
                if (response.isSuccessful && response.body()?.success == true) {
                    val newUrl = response.body()?.url
                    SharedPrefHelper.saveFotoUserUrl(this@ProfilActivity, newUrl)

                    // Update image instantly using the helper
                    UserPhotoHelper.loadUserPhoto(
                        ivPotoUser,
                        newUrl,
                        SharedPrefHelper.getGender(this@ProfilActivity),
                        true
                    )

                    Toast.makeText(this@ProfilActivity, getString(R.string.profil_toast_photo_success), Toast.LENGTH_SHORT).show()
                } else {
                    val msg = response.body()?.message ?: ""
                    Toast.makeText(this@ProfilActivity, getString(R.string.profil_toast_photo_error, msg), Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                if (!isDestroyed) progressDialog.dismiss()
                Toast.makeText(this@ProfilActivity, getString(R.string.profil_toast_photo_error, t.message ?: ""), Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Gallery content URIs and camera file URIs are both read through the content resolver, so
     * both paths yield a plain File that OkHttp can stream.
     */
    private fun getFileFromUri(uri: Uri): File? {
        return try {
            val inputStream = contentResolver.openInputStream(uri)
            // Every upload writes to this same cache name, so each new image replaces the previous
            // copy.
            val file = File(cacheDir, "temp_profile_image.jpg")
            val outputStream = FileOutputStream(file)
            inputStream?.use { input -> outputStream.use { output -> input.copyTo(output) } }
            file
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.profil_toast_photo_error, e.message ?: ""), Toast.LENGTH_SHORT).show()
            null
        }
    }

    // ---------------- SERVER CALLS ----------------

    /** Sends [call]: a success answer runs [onSuccess], any other answer shows the server's message. */
    private fun send(call: Call<ApiResponse>, onSuccess: () -> Unit) {
        call.enqueue(object : Callback<ApiResponse> {
            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                // A 2xx status alone is not enough: the body must also carry success == true. For
                // non-2xx responses body() is null, so the message falls back to an empty string.
                if (response.isSuccessful && response.body()?.success == true) onSuccess()
                else Toast.makeText(this@ProfilActivity, response.body()?.message ?: "", Toast.LENGTH_SHORT).show()
            }

            // Network or conversion failures land here. onSuccess never runs in that case, so the
            // caller's dialog stays open for another try.
            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                Toast.makeText(this@ProfilActivity, getString(R.string.profil_alert_fp_error, t.message ?: ""), Toast.LENGTH_SHORT).show()
            }
        })
    }

    // ---------------- DIALOG HANDLERS ----------------

    private fun showConfirmPasswordDialog(onConfirmed: () -> Unit) {
        // The dialog closes only after the server verifies the password, and only then runs
        // onConfirmed to open the edit dialog. A refused password leaves it open with send's
        // toast. An empty field is caught locally and never sent.
        val dialogView = layoutInflater.inflate(R.layout.dialog_konfirmasi_password, null)
        val dialog = Dialog(this)

        dialog.setContentView(dialogView)

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout((resources.displayMetrics.widthPixels * 0.90).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }

        val etPassword = dialogView.findViewById<EditText>(R.id.etPasswordConfirm)
        val btnConfirm = dialogView.findViewById<Button>(R.id.btnConfirm)
        val btnCancel = dialogView.findViewById<Button>(R.id.btnCancel)

        // The password is trimmed before both the empty check and the request.
        btnConfirm.setOnClickListener {
            val pass = etPassword.text.toString().trim()
            if (pass.isEmpty()) {
                etPassword.error = getString(R.string.profil_hint_password_confirm)
                return@setOnClickListener
            }
            send(ApiClient.apiService.verifyPassword(mapOf("cif" to cif, "password" to pass))) {
                dialog.dismiss()
                onConfirmed()
            }
        }

        btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * The old username is for display only; just the new value is sent. Preferences and the label
     * change only inside the success callback, so a refused request leaves local state as it was.
     */
    private fun showEditUsernameDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_ubah_username, null)
        val dialog = Dialog(this)

        dialog.setContentView(dialogView)

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout((resources.displayMetrics.widthPixels * 0.90).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }

        val etOld = dialogView.findViewById<EditText>(R.id.etOldUsername)
        val etNew = dialogView.findViewById<EditText>(R.id.etNewUsername)

        etOld.setText(SharedPrefHelper.getUsername(this))

        dialogView.findViewById<Button>(R.id.btnSaveUsername).setOnClickListener {
            val newValue = etNew.text.toString().trim()
            if (newValue.isEmpty()) {
                etNew.error = getString(R.string.profil_hint_new_username)
                return@setOnClickListener
            }
            // Local storage is updated after the server accepts the change, so the stored username
            // and the server value stay in step.
            send(ApiClient.apiService.updateUsername(cif, newValue)) {
                SharedPrefHelper.saveUsername(this, newValue)
                tvUsername.text = newValue
                dialog.dismiss()
                Toast.makeText(this, getString(R.string.profil_toast_username_success), Toast.LENGTH_SHORT).show()
            }
        }

        dialogView.findViewById<Button>(R.id.btnCancelUsername).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Same pattern as the username dialog, except the new address is shown through maskEmail so
     * the label keeps the format set by loadUserData.
     */
    private fun showEditEmailDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_ubah_email, null)
        val dialog = Dialog(this)

        dialog.setContentView(dialogView)

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout((resources.displayMetrics.widthPixels * 0.90).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }

        val etOld = dialogView.findViewById<EditText>(R.id.etOldEmail)
        val etNew = dialogView.findViewById<EditText>(R.id.etNewEmail)

        etOld.setText(SharedPrefHelper.getEmail(this))

        dialogView.findViewById<Button>(R.id.btnSave).setOnClickListener {
            val newEmail = etNew.text.toString().trim()
            if (newEmail.isEmpty()) {
                etNew.error = getString(R.string.profil_hint_new_email)
                return@setOnClickListener
            }

            send(ApiClient.apiService.updateEmail(cif, newEmail)) {
                SharedPrefHelper.saveEmail(this, newEmail)
                // Storing the full address but displaying it masked means a later edit dialog
                // shows the unmasked old value read from preferences.
                tvEmail.text = maskEmail(newEmail)
                dialog.dismiss()
                Toast.makeText(this, getString(R.string.profil_toast_email_success), Toast.LENGTH_SHORT).show()
            }
        }

        dialogView.findViewById<Button>(R.id.btnCancel).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Both new fields must be non-empty before anything is sent. The bank and account number are
     * saved by two chained calls, and local values change only after both succeed.
     */
    private fun showEditRekeningDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_ubah_rekening, null)
        val dialog = Dialog(this)

        dialog.setContentView(dialogView)

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout((resources.displayMetrics.widthPixels * 0.90).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }

        val newBankEditText = dialogView.findViewById<EditText>(R.id.etNewBank)
        val newRekeningEditText = dialogView.findViewById<EditText>(R.id.etNewRekening)

        val oldBankEditText = dialogView.findViewById<EditText>(R.id.etOldBank)
        val oldRekeningEditText = dialogView.findViewById<EditText>(R.id.etOldRekening)

        oldBankEditText.setText(SharedPrefHelper.getBank(this))
        oldRekeningEditText.setText(SharedPrefHelper.getRekening(this))

        dialogView.findViewById<Button>(R.id.btnSaveRekening).setOnClickListener {
            val newBank = newBankEditText.text.toString().trim()
            val newRekening = newRekeningEditText.text.toString().trim()

            if (newBank.isEmpty() || newRekening.isEmpty()) {
                Toast.makeText(this, getString(R.string.profil_alert_fill_all), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The account update is sent only from the bank call's success callback, so the two
            // requests never run in parallel, and a refused bank change stops before the account
            // call.
            send(ApiClient.apiService.updateBank(cif, newBank)) {
                send(ApiClient.apiService.updateRekening(cif, newRekening)) {
                    SharedPrefHelper.saveBank(this, newBank)
                    SharedPrefHelper.saveRekening(this, newRekening)

                    tvNamaBank.text = newBank
                    tvRekening.text = maskRekening(newRekening)

                    dialog.dismiss()
                    Toast.makeText(this, getString(R.string.profil_toast_bank_success), Toast.LENGTH_SHORT).show()
                }
            }
        }

        dialogView.findViewById<Button>(R.id.btnCancelRekening).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Old and new passwords go to the server trimmed and with no local checks. A refusal shows the
     * server's message through send and keeps the dialog open; success only shows a toast and
     * closes it, leaving stored session values untouched.
     */
    private fun showUbahPasswordDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_ubah_password, null)
        val dialog = Dialog(this)
        dialog.setContentView(dialogView)

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout((resources.displayMetrics.widthPixels * 0.90).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }

        val etOld = dialogView.findViewById<EditText>(R.id.etOldPassword)
        val etNew = dialogView.findViewById<EditText>(R.id.etNewPassword)

        dialogView.findViewById<Button>(R.id.btnSavePassword).setOnClickListener {
            send(ApiClient.apiService.ubahPassword(cif, etOld.text.toString().trim(), etNew.text.toString().trim())) {
                Toast.makeText(this, getString(R.string.profil_toast_password_success), Toast.LENGTH_SHORT).show()
                dialog.dismiss()
            }
        }

        dialogView.findViewById<Button>(R.id.btnCancelPassword).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
