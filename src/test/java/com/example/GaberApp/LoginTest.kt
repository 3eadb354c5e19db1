/*
 * Robolectric tests of the login screen: the password dialog against the stub server, the
 * fingerprint row and prompt through Robolectric's biometric shadows, and the language dialog,
 * which recreates the screen. A successful login is judged by three things: the activity started
 * next, whether the login screen is finishing, and the session values read back through
 * SharedPrefHelper.
 */
package com.example.GaberApp

import android.app.Dialog
import android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.example.GaberApp.activities.ForgotPasswordActivity
import com.example.GaberApp.activities.LoginActivity
import com.example.GaberApp.activities.MainActivity
import com.example.GaberApp.helpers.LocaleHelper
import com.example.GaberApp.helpers.SharedPrefHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Login by password and by fingerprint, and the language chosen on the login screen. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun setUp() = TestSupport.freshServer()

    /**
     * Peeks without removing the intent, so waitUntil can poll it repeatedly and later checks
     * still see it; it returns null until some activity is started.
     */
    private fun startedClass(activity: LoginActivity) = shadowOf(activity).peekNextStartedActivity()?.component?.className

    /**
     * Fills the dialog's two fields and presses its button; one dialog instance is reused for
     * every attempt within a test.
     */
    private fun loginWith(login: LoginActivity, dialog: Dialog, user: String, pass: String) {
        dialog.findViewById<EditText>(R.id.etDialogUsername).setText(user)
        dialog.findViewById<EditText>(R.id.etDialogPassword).setText(pass)
        dialog.findViewById<Button>(R.id.btnLoginDialog).performClick()
    }

    @Test
    fun passwordLoginStoresTheSessionAndOpensMain() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<Button>(R.id.btnLogin).performClick()
        val dialog = ShadowDialog.getLatestDialog()

        // An empty password is rejected on the device with an immediate toast, so the check needs
        // no wait.
        loginWith(login, dialog, "budi", "")
        assertEquals("Username dan kata sandi wajib diisi", ShadowToast.getTextOfLatestToast())

        loginWith(login, dialog, "budi", "salah")
        // A wrong password goes to the stub, so the test waits for the server's error toast and
        // then confirms that no CIF was stored.
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "Username atau password salah" }
        assertNull(SharedPrefHelper.getCif(login))

        loginWith(login, dialog, "budi", "budi123")
        // While the request runs, a loading dialog with a message view is showing; it must be
        // dismissed by the time MainActivity starts.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing && loading.findViewById<View>(R.id.loading_message) != null)
        TestSupport.waitUntil { startedClass(login) != null }
        assertFalse(loading.isShowing)
        assertEquals(MainActivity::class.java.name, startedClass(login))
        assertTrue(login.isFinishing)
        // The session stores what the stub returns for this user: role, CIF, name, SBG number and
        // photo address.
        assertEquals("nasabah", SharedPrefHelper.getRole(login))
        assertEquals("1000001", SharedPrefHelper.getCif(login))
        assertEquals("Budi Santoso", SharedPrefHelper.getNama(login))
        assertEquals("2501000101", SharedPrefHelper.getNomorSbg(login))
        assertTrue(SharedPrefHelper.getFotoUserUrl(login)!!.contains("/uploads/foto_user/placeholder.png"))
    }

    /**
     * Sets what the shadow BiometricManager reports: whether authentication is possible, and
     * strong biometrics as the authenticator type.
     */
    private fun deviceCanAuthenticate(can: Boolean) {
        val manager = TestSupport.app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)
        Shadow.extract<ShadowBiometricManager>(manager).apply {
            setCanAuthenticate(can)
            setAuthenticatorType(BIOMETRIC_STRONG)
        }
    }

    /**
     * Builds a new login screen on each call, so the row's visibility reflects the saved login and
     * device state at that moment.
     */
    private fun fingerprintRow(): Pair<LoginActivity, View> {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        return login to login.findViewById(R.id.layoutFingerprint)
    }

    @Test
    fun fingerprintRowNeedsTheStoreAndTheDevice() {
        deviceCanAuthenticate(true)
        // The row shows only when a fingerprint login is saved, the device can authenticate, and
        // fingerprint login is enabled; each step below changes one of these conditions.
        assertEquals(View.GONE, fingerprintRow().second.visibility)
        SharedPrefHelper.saveFingerprintLogin(TestSupport.app, "1000001")
        deviceCanAuthenticate(false)
        assertEquals(View.GONE, fingerprintRow().second.visibility)
        deviceCanAuthenticate(true)
        assertEquals(View.VISIBLE, fingerprintRow().second.visibility)
        SharedPrefHelper.setFingerprintEnabled(TestSupport.app, false)
        assertEquals(View.GONE, fingerprintRow().second.visibility)
    }

    @Test
    fun fingerprintLoginOpensMain() {
        // The saved fingerprint login here carries a name and username, which must reappear in the
        // session after the prompt succeeds.
        SharedPrefHelper.saveFingerprintLogin(TestSupport.app, "1000001", "Budi Santoso", "budi")
        deviceCanAuthenticate(true)
        val (login, row) = fingerprintRow()
        row.findViewById<View>(R.id.imgFingerprint).performClick()
        // The prompt appears only after the click's work has run, so the test waits for it before
        // faking a successful authentication.
        TestSupport.waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        TestSupport.waitUntil { startedClass(login) != null }
        assertEquals(MainActivity::class.java.name, startedClass(login))
        assertEquals("1000001", SharedPrefHelper.getCif(login))
        assertEquals("budi", SharedPrefHelper.getUsername(login))
        // The fingerprint login also ends with the same SBG number that the password login stores.
        assertEquals("2501000101", SharedPrefHelper.getNomorSbg(login))
    }

    /**
     * Opens the language dialog, checks one radio button and saves; the always-true wait gives
     * queued work one pass before the screen is read again.
     */
    private fun chooseLanguage(controller: ActivityController<LoginActivity>, english: Boolean) {
        controller.get().findViewById<View>(R.id.layoutUbahBahasa).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioButton>(if (english) R.id.rbEnglish else R.id.rbIndonesian).isChecked = true
        dialog.findViewById<Button>(R.id.btnSaveLanguage).performClick()
        TestSupport.waitUntil { true }
    }

    /**
     * Builds a separate forgot-password screen and reads its send button label, to show that the
     * chosen language reaches screens opened after the change.
     */
    private fun sendLabel() = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        .findViewById<Button>(R.id.btnKirim).text.toString()

    @Test
    fun languageIsStoredAndAppliedToEveryScreen() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val first = controller.get()
        assertEquals("Masuk", first.findViewById<Button>(R.id.btnLogin).text.toString())

        chooseLanguage(controller, english = true)
        assertEquals("en", LocaleHelper.getLanguage(TestSupport.app))
        // controller.get() returns a new instance after the save, which shows that the screen was
        // recreated in the new language.
        assertTrue("the screen is recreated", controller.get() !== first)
        assertEquals("Log In", controller.get().findViewById<Button>(R.id.btnLogin).text.toString())
        assertEquals("EN", controller.get().findViewById<TextView>(R.id.tvCurrentLanguage).text.toString())
        assertEquals("Send", sendLabel())

        chooseLanguage(controller, english = false)
        // Indonesian is stored under the language code "in".
        assertEquals("in", LocaleHelper.getLanguage(TestSupport.app))
        assertEquals("Masuk", controller.get().findViewById<Button>(R.id.btnLogin).text.toString())
        assertEquals("Kirim", sendLabel())
    }
}
