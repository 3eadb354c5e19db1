/*
 * Checks the profile screen's edit flows against StubServer. Username, e-mail and bank account
 * each open behind a password confirmation dialog, while the password change asks for the old
 * password in its own dialog. confirmed taps a row, enters the password and waits for the next
 * dialog holding the wanted field; toastAfter clears earlier toasts, runs an action and waits for
 * a new one. Accepted edits must reach the server's first nasabah record, SharedPrefHelper and the
 * masked text on screen, and refused ones must leave all three as they were.
 */
package com.example.GaberApp

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.example.GaberApp.activities.ProfilActivity
import com.example.GaberApp.helpers.SharedPrefHelper
import com.example.GaberApp.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Username, e-mail, bank and account behind the password check, and the password change, through the server. */
@RunWith(RobolectricTestRunner::class)
class ProfilEditTest {

    private lateinit var profil: ProfilActivity

    @Before
    fun setUp() {
        // Server reset and login come before the activity is built, so the screen opens on the
        // logged-in customer's saved session.
        TestSupport.freshServer()
        TestSupport.loginBudi()
        profil = Robolectric.buildActivity(ProfilActivity::class.java).setup().get()
    }

    /**
     * The first nasabah entry in the server state is the logged-in customer, whose record the
     * edits must change.
     */
    private fun budi() = StubServer.state().getAsJsonArray("nasabah")[0].asJsonObject

    private fun Dialog.type(id: Int, value: String) = findViewById<EditText>(id).setText(value)

    private fun Dialog.click(id: Int) = findViewById<Button>(id).performClick()

    private fun toastAfter(action: () -> Unit): String {
        // Resetting first stops the wait from being met by a toast from an earlier step; the save
        // completes asynchronously, hence the wait.
        ShadowToast.reset()
        action()
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    /** Taps [row], confirms with [password] and returns the edit dialog holding [field]. */
    private fun confirmed(row: Int, password: String, field: Int): Dialog {
        profil.findViewById<View>(row).performClick()
        // The confirmation dialog is the latest one at this point; the wait below polls until a
        // newer dialog holding the edit field replaces it.
        ShadowDialog.getLatestDialog().apply { type(R.id.etPasswordConfirm, password) }.click(R.id.btnConfirm)
        TestSupport.waitUntil { ShadowDialog.getLatestDialog().findViewById<View>(field) != null }
        return ShadowDialog.getLatestDialog()
    }

    private fun text(id: Int) = profil.findViewById<TextView>(id).text.toString()

    @Test
    fun editsAreSentToTheServerStoredAndShown() {
        val username = confirmed(R.id.layoutUsername, "budi123", R.id.etNewUsername)
        assertEquals("budi", username.findViewById<EditText>(R.id.etOldUsername).text.toString())
        username.type(R.id.etNewUsername, "budi_baru")
        assertEquals(profil.getString(R.string.profil_toast_username_success), toastAfter { username.click(R.id.btnSaveUsername) })
        assertEquals("budi_baru", budi()["username"].asString)
        assertEquals("budi_baru", SharedPrefHelper.getUsername(profil))
        assertEquals("budi_baru", text(R.id.tvUsername))

        val email = confirmed(R.id.layoutEmail, "budi123", R.id.etNewEmail)
        email.type(R.id.etNewEmail, "budi.baru@example.com")
        assertEquals(profil.getString(R.string.profil_toast_email_success), toastAfter { email.click(R.id.btnSave) })
        assertEquals("budi.baru@example.com", budi()["email"].asString)
        assertEquals("budi.baru@example.com", SharedPrefHelper.getEmail(profil))
        // The e-mail is masked to the first two characters and the last character of its local
        // part around four stars: budi.baru becomes bu****u.
        assertEquals("bu****u@example.com", text(R.id.tvEmail))
        val bare = confirmed(R.id.layoutEmail, "budi123", R.id.etNewEmail)
        bare.type(R.id.etNewEmail, "@example.com")
        assertEquals(profil.getString(R.string.profil_toast_email_success), toastAfter { bare.click(R.id.btnSave) })
        // An empty local part is masked as three stars in front of the domain.
        assertEquals("***@example.com", text(R.id.tvEmail))

        val bank = confirmed(R.id.layoutRekening, "budi123", R.id.etNewRekening)
        bank.type(R.id.etNewBank, "BNI")
        bank.type(R.id.etNewRekening, "5556667778")
        assertEquals(profil.getString(R.string.profil_toast_bank_success), toastAfter { bank.click(R.id.btnSaveRekening) })
        assertEquals("BNI", budi()["nama_bank"].asString)
        assertEquals("5556667778", budi()["no_rekening"].asString)
        assertEquals("BNI", SharedPrefHelper.getBank(profil))
        assertEquals("BNI", text(R.id.tvBank))
        // The account number keeps its first four and last two digits around four stars:
        // 5556667778 becomes 5556****78.
        assertEquals("5556****78", text(R.id.tvRekening))

        profil.findViewById<View>(R.id.layoutUbahPassword).performClick()
        val password = ShadowDialog.getLatestDialog()
        password.type(R.id.etOldPassword, "budi123")
        password.type(R.id.etNewPassword, "rahasia9")
        assertEquals(profil.getString(R.string.profil_toast_password_success), toastAfter { password.click(R.id.btnSavePassword) })
        assertEquals("rahasia9", budi()["password"].asString)
    }

    @Test
    fun refusedPasswordsEmptyFieldsAndServerRefusalsChangeNothing() {
        profil.findViewById<View>(R.id.layoutUsername).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        // Confirming with an empty field is caught by an error on the field; a wrong password then
        // gets a toast, and the same dialog stays showing.
        confirm.click(R.id.btnConfirm)
        assertNotNull(confirm.findViewById<EditText>(R.id.etPasswordConfirm).error)
        confirm.type(R.id.etPasswordConfirm, "salah")
        assertEquals("Password salah", toastAfter { confirm.click(R.id.btnConfirm) })
        assertSame(confirm, ShadowDialog.getLatestDialog())
        assertTrue(confirm.isShowing)

        val username = confirmed(R.id.layoutUsername, "budi123", R.id.etNewUsername)
        // An empty new username is refused with an error on the edit dialog's field.
        username.click(R.id.btnSaveUsername)
        assertNotNull(username.findViewById<EditText>(R.id.etNewUsername).error)
        val email = confirmed(R.id.layoutEmail, "budi123", R.id.etNewEmail)
        email.click(R.id.btnSave)
        assertNotNull(email.findViewById<EditText>(R.id.etNewEmail).error)
        // A malformed address passes the empty check but is refused by a toast, and neither the
        // saved session nor the server record changes.
        email.type(R.id.etNewEmail, "bukan-email")
        assertEquals("Data email tidak valid", toastAfter { email.click(R.id.btnSave) })
        assertEquals("budi@example.com", SharedPrefHelper.getEmail(profil))
        assertEquals("budi@example.com", budi()["email"].asString)
        val bank = confirmed(R.id.layoutRekening, "budi123", R.id.etNewRekening)
        // Filling in the bank without an account number is refused with profil_alert_fill_all, and
        // the server keeps the seeded bank.
        bank.type(R.id.etNewBank, "BNI")
        assertEquals(profil.getString(R.string.profil_alert_fill_all), toastAfter { bank.click(R.id.btnSaveRekening) })
        assertEquals("BCA", budi()["nama_bank"].asString)

        profil.findViewById<View>(R.id.layoutUbahPassword).performClick()
        val password = ShadowDialog.getLatestDialog()
        password.type(R.id.etOldPassword, "salah")
        password.type(R.id.etNewPassword, "rahasia9")
        // A wrong old password is refused, the server's password stays the same, and the dialog
        // stays open for another try.
        assertEquals("Password lama salah", toastAfter { password.click(R.id.btnSavePassword) })
        assertEquals("budi123", budi()["password"].asString)
        assertTrue(password.isShowing)
    }
}
