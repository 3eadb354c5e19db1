/*
 * Keeps the signed-in user's profile and a separate fingerprint-login record in two encrypted
 * preference files, opened through one helper on every read or write. Login data is written as a
 * batch by saveLoginSession, usually through saveFullSession, which maps a LoginResponse.User into
 * it. The photo URL goes through saveFotoUserUrl, which stamps it with a fresh t= value and copies
 * it into the fingerprint file while fingerprint login is enabled. Fingerprint data lives apart,
 * so clearing the login session leaves it in place, while clearAllSessions wipes both.
 * loadDashboardPhoto reads the stored URL and gender and passes them to UserPhotoHelper.
 */
package com.example.GaberApp.helpers

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.ImageView
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.example.GaberApp.api.ApiClient
import com.example.GaberApp.models.LoginResponse

object SharedPrefHelper {

    /**
     * Names of the two preference files. Renaming either one makes the code start from an empty
     * file, because existing data stays under the old name.
     */
    private const val PREF_LOGIN = "UserSession_v2"
    private const val PREF_FINGERPRINT = "FingerprintSession_v2"

    /**
     * Keys inside the login file. The fingerprint keys below carry an fp_ prefix, but they live in
     * their own file.
     */
    private const val KEY_ROLE = "role"
    private const val KEY_CIF = "cif"
    private const val KEY_SBG = "no_sbg"
    private const val KEY_NAMA = "nama"
    private const val KEY_USERNAME = "username"
    private const val KEY_EMAIL = "email"
    private const val KEY_KTP = "no_ktp"
    private const val KEY_ALAMAT = "alamat_ktp"
    private const val KEY_HP = "no_hp"

    private const val KEY_REKENING = "no_rekening"
    private const val KEY_BANK = "nama_bank"

    private const val KEY_GENDER = "gender"

    // Fingerprint specific
    private const val KEY_FP_CIF = "fp_cif"
    private const val KEY_FP_NAMA = "fp_nama"
    private const val KEY_FP_GENDER = "fp_gender"
    private const val KEY_FP_FOTO_USER = "fp_foto_user"
    private const val KEY_FP_USERNAME = "fp_username"
    private const val KEY_FP_SBG = "fp_sbg"
    /**
     * Set true by every saveFingerprintLogin call, and read by saveFotoUserUrl to decide whether
     * to mirror photo changes.
     */
    private const val KEY_FP_ENABLED = "fp_enabled"

    private const val KEY_FOTO_USER = "foto_user"

    private const val KEY_UNREAD_NOTIF = "unread_notif"

    // Helper Private untuk Enkripsi menggunakan AES-256
    private fun getEncryptedPrefs(context: Context, fileName: String): SharedPreferences {
        // Builds an AES-256-GCM master key and opens fileName with AES-256-SIV for keys and
        // AES-256-GCM for values. This runs again on every call, so each getter and saver reopens
        // the file. If any step throws, the error is logged and a plain private file named
        // fileName plus _fallback is returned, which is a different file from the encrypted one.
        return try {
            val masterKey = MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()

            EncryptedSharedPreferences.create(
                context,
                fileName,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            Log.e("SharedPrefHelper", "Error creating EncryptedSharedPreferences", e)
            // Fallback to normal SharedPreferences if encryption fails
            context.getSharedPreferences("${fileName}_fallback", Context.MODE_PRIVATE)
        }
    }

    private fun getPrefs(context: Context) = getEncryptedPrefs(context, PREF_LOGIN)
    private fun getFingerprintPrefs(context: Context) = getEncryptedPrefs(context, PREF_FINGERPRINT)

    // Session methods
    fun saveLoginSession(
        context: Context,
        role: String,
        cif: String,
        sbg: String? = null,
        nama: String,
        username: String?,
        email: String,
        ktp: String,
        alamatKtp: String,
        hp: String,
        rekening: String?,
        namaBank: String?,
        gender: String?,
        fotoUser: String?,
    ) {
        // All fields go into one editor and are committed together by apply(). sbg is written only
        // when it is non-null and non-empty, so an earlier number stays otherwise.
        getPrefs(context)?.edit()?.apply {
            putString(KEY_ROLE, role)
            putString(KEY_CIF, cif)
            sbg?.let { if (it.isNotEmpty()) putString(KEY_SBG, it) }
            putString(KEY_NAMA, nama)
            putString(KEY_USERNAME, username)
            putString(KEY_EMAIL, email)
            putString(KEY_KTP, ktp)
            putString(KEY_ALAMAT, alamatKtp)
            putString(KEY_HP, hp)
            putString(KEY_REKENING, rekening)
            putString(KEY_BANK, namaBank)
            putString(KEY_GENDER, gender)
        }?.apply()

        // The photo is saved afterwards in its own edit, so it gets the timestamp and, when
        // fingerprint login is on, the copy into the fingerprint file.
        saveFotoUserUrl(context, fotoUser)
    }

    /**
     * Each getter returns null when its key was never written or the file has been cleared.
     */
    fun getRole(context: Context): String? = getPrefs(context)?.getString(KEY_ROLE, null)
    fun getCif(context: Context): String? = getPrefs(context)?.getString(KEY_CIF, null)
    fun getNama(context: Context): String? = getPrefs(context)?.getString(KEY_NAMA, null)
    fun getUsername(context: Context): String? = getPrefs(context)?.getString(KEY_USERNAME, null)
    fun getEmail(context: Context): String? = getPrefs(context)?.getString(KEY_EMAIL, null)
    fun getKtp(context: Context): String? = getPrefs(context)?.getString(KEY_KTP, null)
    fun getAlamatKtp(context: Context): String? = getPrefs(context)?.getString(KEY_ALAMAT, null)
    fun getHp(context: Context): String? = getPrefs(context)?.getString(KEY_HP, null)
    fun getRekening(context: Context): String? = getPrefs(context)?.getString(KEY_REKENING, null)
    fun getBank(context: Context): String? = getPrefs(context)?.getString(KEY_BANK, null)
    fun getGender(context: Context): String? = getPrefs(context)?.getString(KEY_GENDER, null)
    fun getNomorSbg(context: Context): String? = getPrefs(context)?.getString(KEY_SBG, null)

    /**
     * Single-field updates that leave the rest of the session untouched.
     */
    fun saveUsername(context: Context, username: String) = getPrefs(context)?.edit()?.putString(KEY_USERNAME, username)?.apply()
    fun saveEmail(context: Context, email: String) = getPrefs(context)?.edit()?.putString(KEY_EMAIL, email)?.apply()
    fun saveRekening(context: Context, rekening: String) = getPrefs(context)?.edit()?.putString(KEY_REKENING, rekening)?.apply()
    fun saveBank(context: Context, namaBank: String) = getPrefs(context)?.edit()?.putString(KEY_BANK, namaBank)?.apply()

    // Fingerprint methods
    fun saveFingerprintLogin(
        context: Context,
        cif: String,
        nama: String? = null,
        username: String? = null,
        gender: String? = null,
        fotoUser: String? = null,
        sbg: String? = null,
    ) {
        // Optional arguments that are null are skipped, so the fingerprint file keeps whatever it
        // already holds for them. cif and the enabled flag are written on every call.
        getFingerprintPrefs(context)?.edit()?.apply {
            putString(KEY_FP_CIF, cif)
            nama?.let { putString(KEY_FP_NAMA, it) }
            username?.let { putString(KEY_FP_USERNAME, it) }
            gender?.let { putString(KEY_FP_GENDER, it) }

            // Same timestamp rule as saveFotoUserUrl. For example, photo.jpg?t=100 loses ?t=100
            // and becomes photo.jpg?t=<now>, and a.jpg?x=1&t=5 becomes a.jpg?x=1&t=<now>.
            val cleanUrl = fotoUser?.replace(Regex("[?&]t=\\d+"), "")
            val freshFoto = cleanUrl?.let { "$it${if (it.contains("?")) "&" else "?"}t=${System.currentTimeMillis()}" }
            freshFoto?.let { putString(KEY_FP_FOTO_USER, it) }

            sbg?.let { putString(KEY_FP_SBG, it) }
            putBoolean(KEY_FP_ENABLED, true)
        }?.apply()
    }

    fun getFingerprintCif(context: Context): String? = getFingerprintPrefs(context)?.getString(KEY_FP_CIF, null)
    /**
     * Returns false when the flag is absent, for example after clearFingerprintSession.
     */
    fun isFingerprintEnabled(context: Context): Boolean = getFingerprintPrefs(context)?.getBoolean(KEY_FP_ENABLED, false) ?: false

    fun setFingerprintEnabled(context: Context, enabled: Boolean) = getFingerprintPrefs(context)?.edit()?.putBoolean(KEY_FP_ENABLED, enabled)?.apply()
    /**
     * Removes every fingerprint key, including the enabled flag.
     */
    fun clearFingerprintSession(context: Context) = getFingerprintPrefs(context)?.edit()?.clear()?.apply()

    // Fingerprint photo URL & username
    fun getFingerprintFotoUser(context: Context): String? = getFingerprintPrefs(context)?.getString(KEY_FP_FOTO_USER, null)
    fun getFingerprintUsername(context: Context): String? = getFingerprintPrefs(context)?.getString(KEY_FP_USERNAME, null)

    fun saveFotoUserUrl(context: Context, fullUrl: String?) {
        if (fullUrl == null) {
            // Kalau foto null → jangan hapus session, cukup hapus foto saja
            getPrefs(context)?.edit()?.remove(KEY_FOTO_USER)?.apply()
        } else {
            // Strips any earlier t=digits parameter before appending the current time in
            // milliseconds. Repeated saves therefore keep a single t value, and the URL differs on
            // each save.
            val cleanUrl = fullUrl.replace(Regex("[?&]t=\\d+"), "")
            val finalUrl = cleanUrl + (if (cleanUrl.contains("?")) "&" else "?") + "t=${System.currentTimeMillis()}"

            getPrefs(context)?.edit()?.putString(KEY_FOTO_USER, finalUrl)?.apply()

            // Mirrored only while fingerprint login is enabled, so the fingerprint record holds
            // the same stamped URL.
            if (isFingerprintEnabled(context)) {
                getFingerprintPrefs(context)?.edit()?.putString(KEY_FP_FOTO_USER, finalUrl)?.apply()
            }
        }
    }

    fun getFotoUserUrl(context: Context): String? = getPrefs(context)?.getString(KEY_FOTO_USER, null)

    // Clear
    fun clearLoginSession(context: Context) = getPrefs(context)?.edit()?.clear()?.apply()
    /**
     * Clears the login file first, then the fingerprint file, each with its own apply().
     */
    fun clearAllSessions(context: Context) {
        clearLoginSession(context)
        clearFingerprintSession(context)
    }

    fun saveFullSession(context: Context, user: LoginResponse.User, sbg: String?) {
        // Keeps only the text after the last slash of foto_user and builds the upload path from it
        // through ApiClient.url. A null or blank name yields the literal default, which
        // saveFotoUserUrl then stamps like any other value, giving default?t=<now>.
        val finalUrl = user.foto_user?.substringAfterLast("/")?.takeIf { it.isNotBlank() }?.let { ApiClient.url("https://pawnshop.example/uploads/foto_user/$it") } ?: "default"
        // Null role, cif, nama, email, ktp, address and phone are stored as empty strings.
        // Username, account number, bank and gender pass through as null.
        saveLoginSession(
            context,
            user.role ?: "",
            user.cif ?: "",
            sbg,
            user.nama ?: "",
            user.username,
            user.email ?: "",
            user.no_ktp ?: "",
            user.alamat_ktp ?: "",
            user.no_hp ?: "",
            user.no_rekening,
            user.nama_bank,
            user.gender,
            finalUrl
        )
    }

    fun loadDashboardPhoto(imageView: ImageView, forceUpdate: Boolean = false) {
        val context = imageView.context
        val fotoUserUrl = getFotoUserUrl(context)
        val gender = getGender(context)

        // With forceUpdate, the stored URL is re-saved to get a new t value and then read back, so
        // the helper receives the fresh URL rather than fotoUserUrl. If nothing was stored, the
        // re-save only removes an absent key and null is passed on.
        if (forceUpdate) {
            // Pastikan prefs terupdate dengan timestamp baru
            saveFotoUserUrl(context, fotoUserUrl)

            UserPhotoHelper.loadUserPhoto(
                imageView,
                getFotoUserUrl(context),
                gender,
                true
            )
            return
        }

        // Without forceUpdate, the URL is used exactly as last stored.
        UserPhotoHelper.loadUserPhoto(imageView, fotoUserUrl, gender, false)
    }
}
