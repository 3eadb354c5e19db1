/*
 * Robolectric tests that drive real activities after TestSupport.freshServer runs before each
 * test. Helpers fill the register form, tap it, wait for the answering dialog and read its
 * message. The idle helper advances the main looper's clock to reach the session timeout.
 * Assertions check dialog and toast texts, started intents, the stored CIF and whether an activity
 * is finishing.
 */
package com.example.GaberApp

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.example.GaberApp.activities.ForgotPasswordActivity
import com.example.GaberApp.activities.LegalDocumentActivity
import com.example.GaberApp.activities.LoginActivity
import com.example.GaberApp.activities.MainActivity
import com.example.GaberApp.activities.RegisterActivity
import com.example.GaberApp.api.ApiClient
import com.example.GaberApp.helpers.SharedPrefHelper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Register, forgot password, the idle timeout; and logout from the dashboard. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * Runs before every test; the register test depends on CIF 1000003 having no account when it
     * starts.
     */
    @Before
    fun setUp() = TestSupport.freshServer()

    /**
     * Sets only the four text fields; each test sets the agreement checkboxes itself.
     */
    private fun RegisterActivity.fill(username: String, cif: String, email: String, password: String) {
        findViewById<EditText>(R.id.etUsername).setText(username)
        findViewById<EditText>(R.id.etNomorCif).setText(cif)
        findViewById<EditText>(R.id.etEmail).setText(email)
        findViewById<EditText>(R.id.etPassword).setText(password)
    }

    /** Taps Daftar and returns the message of the dialog that answers, closing it. */
    private fun RegisterActivity.submit(): String {
        // The dialog from before the tap is remembered so the wait ends only on a new dialog, not
        // on the one left by an earlier submit.
        val before = ShadowDialog.getLatestDialog()
        findViewById<Button>(R.id.btnRegister).performClick()
        // Some answers come only after a server round trip, so the latest dialog is polled until
        // it changes.
        TestSupport.waitUntil { ShadowDialog.getLatestDialog().let { it != null && it !== before } }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // Clicking the positive button closes the dialog. Idling the main looper runs its handler,
        // which on success finishes the activity, before the message is returned.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return message
    }

    @Test
    fun registerChecksAgreementsFieldsAndTheServerThenTheAccountCanLogIn() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.fill("agus", "1000003", "agus@example.com", "agus123")
        // Only the first box is checked, so the agreement message wins even though every field is
        // filled. Agreements are checked before fields, fields before the server.
        register.findViewById<CheckBox>(R.id.checkboxSyarat).isChecked = true
        assertEquals("Setujui Syarat & Ketentuan dan Kebijakan Privasi untuk mendaftar", register.submit())
        register.findViewById<CheckBox>(R.id.checkboxPrivasi).isChecked = true
        register.fill("agus", "1000003", "", "agus123")
        assertEquals("Semua kolom wajib diisi", register.submit())
        // The unknown CIF and the CIF that already has an account are both refused by the server,
        // and the screen stays open.
        register.fill("agus", "9999999", "agus@example.com", "agus123")
        assertEquals("CIF tidak terdaftar", register.submit())
        register.fill("agus", "1000002", "agus@example.com", "agus123")
        assertEquals("CIF ini sudah memiliki akun", register.submit())
        assertFalse(register.isFinishing)

        // Left before the server answers: no dialog is put on the closed screen.
        val left = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        left.fill("agus", "1000002", "agus@example.com", "agus123")
        left.findViewById<CheckBox>(R.id.checkboxSyarat).isChecked = true
        left.findViewById<CheckBox>(R.id.checkboxPrivasi).isChecked = true
        val before = ShadowDialog.getLatestDialog()
        left.findViewById<Button>(R.id.btnRegister).performClick()
        left.finish()
        MainScreen.settle()
        assertSame(before, ShadowDialog.getLatestDialog())

        // Success finishes the screen. The new account then logs in through a synchronous execute
        // call on the test thread, which bypasses the main-thread callback executor.
        register.fill("agus", "1000003", "agus@example.com", "agus123")
        assertEquals("Akun Anda sudah dibuat. Silakan masuk.", register.submit())
        assertTrue(register.isFinishing)
        val login = ApiClient.apiService.login("agus", "agus123").execute().body()!!
        assertTrue(login.success)
        assertEquals("1000003", login.user?.cif)
    }

    @Test
    fun agreementLinksOpenTheLegalPages() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val pages = listOf(R.id.checkboxSyarat to "syarat_ketentuan", R.id.checkboxPrivasi to "kebijakan_privasi")
        val titles = listOf("Syarat & Ketentuan", "Kebijakan Privasi")
        pages.forEachIndexed { i, (box, page) ->
            val checkbox = register.findViewById<CheckBox>(box)
            (checkbox.text as Spanned).getSpans(0, checkbox.text.length, ClickableSpan::class.java).single().onClick(checkbox)
            // nextStartedActivity hands back the intent and removes it, so each loop pass sees
            // only its own link's start.
            val intent = shadowOf(register).nextStartedActivity
            assertEquals(LegalDocumentActivity::class.java.name, intent.component?.className)
            assertEquals(titles[i], intent.getStringExtra("title"))
            // Only the path ending is checked, so the origin may differ.
            assertTrue(intent.getStringExtra("url")!!.endsWith("/dokumen/$page.php"))
            // The captured intent starts LegalDocumentActivity, which must show the same title and
            // load exactly that url in its WebView.
            val legal = Robolectric.buildActivity(LegalDocumentActivity::class.java, intent).setup().get()
            assertEquals(titles[i], legal.findViewById<TextView>(R.id.tvTitle).text.toString())
            assertEquals(intent.getStringExtra("url"), shadowOf(legal.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        }
    }

    @Test
    fun forgotPasswordRefusesBadAddressesAndClosesOnlyForAKnownOne() {
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        val email = forgot.findViewById<EditText>(R.id.etEmail)
        val send = forgot.findViewById<Button>(R.id.btnKirim)
        // The empty and malformed cases are answered by a toast at once, without a server call; an
        // address without a dot after @ counts as malformed.
        send.performClick()
        assertEquals("Email wajib diisi", ShadowToast.getTextOfLatestToast())
        email.setText("budi@example")
        send.performClick()
        assertEquals("Format email tidak valid", ShadowToast.getTextOfLatestToast())

        email.setText("nobody@example.com")
        send.performClick()
        // The send button is enabled again when the request ends, so waiting on it means waiting
        // for the server's answer.
        TestSupport.waitUntil { send.isEnabled }
        assertEquals("Email tidak ditemukan", ShadowToast.getTextOfLatestToast())
        assertFalse(forgot.isFinishing)

        // The spaces around the address are dropped: the toast shows it without them, and only a
        // known address closes the screen.
        email.setText(" budi@example.com ")
        send.performClick()
        TestSupport.waitUntil { send.isEnabled }
        assertEquals("Link reset password telah dikirim ke budi@example.com", ShadowToast.getTextOfLatestToast())
        assertTrue(forgot.isFinishing)
    }

    /**
     * idleFor moves the looper clock forward and runs every task that falls due in that time.
     */
    private fun idle(minutes: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))

    /**
     * An ACTION_DOWN sent through dispatchTouchEvent counts as user activity and restarts the idle
     * count.
     */
    private fun touch(activity: android.app.Activity) {
        val now = SystemClock.uptimeMillis()
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
    }

    @Test
    fun fiveIdleMinutesEndTheSessionAndATouchRestartsTheCount() {
        val loggedOut = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        touch(loggedOut)
        idle(6)
        assertNull(shadowOf(loggedOut).nextStartedActivity)
        assertFalse(loggedOut.isFinishing)

        TestSupport.loginBudi()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(4)
        touch(main)
        idle(4)
        assertNotNull(SharedPrefHelper.getCif(main))
        assertFalse(main.isFinishing)
        idle(1)
        assertNull(SharedPrefHelper.getCif(main))
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun logoutFromTheDashboardClearsTheSession() {
        TestSupport.loginBudi()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Logout first asks for confirmation; the session is cleared only after the positive
        // button is clicked and the looper idles.
        main.findViewById<android.view.View>(R.id.btnLogout).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(SharedPrefHelper.getCif(main))
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)
    }
}
