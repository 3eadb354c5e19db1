/*
 * Drives the profile screen under Robolectric against the stub server, with Budi logged in before
 * each test. Each test opens a fresh ProfilActivity through open() and reads its views by id. The
 * photo test goes through pick(), which taps the change-photo button, chooses a dialog row and
 * returns the intent the screen started for a result; it then feeds a result back with
 * receiveResult. Uploads and what follows them run in the background, so the checks poll with
 * TestSupport.waitUntil instead of asserting at once. Native graphics mode lets the photo check
 * read real pixels from the shown bitmap.
 */
package com.example.GaberApp

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.example.GaberApp.activities.LoginActivity
import com.example.GaberApp.activities.MainActivity
import com.example.GaberApp.activities.ProfilActivity
import com.example.GaberApp.helpers.LocaleHelper
import com.example.GaberApp.helpers.SharedPrefHelper
import com.example.GaberApp.stub.StubServer
import java.io.File
import java.time.Duration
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The profile shows the stored customer, changes the photo, fingerprint, notifications, language, logout. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfilTest {

    @Before
    fun setUp() {
        // The server is reset before Budi is logged in, so every test starts from the same stored
        // customers and photos.
        TestSupport.freshServer()
        TestSupport.loginBudi()
    }

    /**
     * setup() takes the activity through create, start and resume, so the views are already filled
     * when get() returns it.
     */
    private fun open() = Robolectric.buildActivity(ProfilActivity::class.java).setup()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheStoredCustomerWithMaskedContacts() {
        val profil = open().get()
        assertEquals("Budi Santoso", profil.text(R.id.tvNama))
        assertEquals("CIF: 1000001", profil.text(R.id.tvNomorCif))
        assertEquals("budi", profil.text(R.id.tvUsername))
        // Email, phone and account are masked on screen, while the KTP number, address and the
        // other fields are shown as they are.
        assertEquals("bu****i@example.com", profil.text(R.id.tvEmail))
        assertEquals("0812****0001", profil.text(R.id.tvHp))
        assertEquals("1234****90", profil.text(R.id.tvRekening))
        assertEquals("3201010101010001", profil.text(R.id.tvKtp))
        assertEquals("Jl. Melati 1", profil.text(R.id.tvAlamat))
        assertEquals("PRIA", profil.text(R.id.tvGender))
        assertEquals("BCA", profil.text(R.id.tvBank))
        assertEquals("Bahasa Indonesia", profil.text(R.id.tvCurrentLanguage))
        assertEquals("Versi 1.0-20260602", profil.text(R.id.appVersion))
        assertTrue(profil.findViewById<ImageView>(R.id.ivPotoUser).drawable != null)
    }

    /**
     * Overwrites the saved session with the given email, phone and account number while keeping
     * CIF 1000001 and Budi's name, so each open() shows how those three values are masked.
     */
    private fun session(email: String, hp: String, rekening: String) = SharedPrefHelper.saveLoginSession(
        TestSupport.app, "nasabah", "1000001", null, "Budi Santoso", "budi", email, "", "", hp, rekening, "BCA", "Pria", null
    )

    @Test
    fun maskingKeepsShortValuesAndMasksShortNames() {
        // Short values: a two-letter local part keeps its first letter and gets three stars, while
        // a 7-digit phone and a 5-digit account are shown unmasked.
        session("ab@x.id", "0812345", "12345")
        val short = open().get()
        assertEquals("a***@x.id", short.text(R.id.tvEmail))
        assertEquals("0812345", short.text(R.id.tvHp))
        assertEquals("12345", short.text(R.id.tvRekening))

        // Without an @ the email is left as it is; 8 digits give the first four, four stars and
        // the last four (0812****3456), and 6 digits give the first four, four stars and the last
        // two (1234****56).
        session("tanpa-at", "08123456", "123456")
        val edge = open().get()
        assertEquals("tanpa-at", edge.text(R.id.tvEmail))
        assertEquals("0812****3456", edge.text(R.id.tvHp))
        assertEquals("1234****56", edge.text(R.id.tvRekening))
    }

    /** Opens the picker and chooses [item] (0 camera, 1 gallery); returns the picker's request. */
    private fun pick(profil: ProfilActivity, item: Int): Intent {
        profil.findViewById<View>(R.id.btnChangePhoto).performClick()
        // The latest dialog is the photo-source picker, and item is its list position.
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        picker.listView.performItemClick(null, item, item.toLong())
        // Idling the main looper lets the work the click posted start the capture or picker intent
        // before it is read back.
        shadowOf(Looper.getMainLooper()).idle()
        // If the screen started nothing for a result, this throws and fails the calling test.
        return shadowOf(profil).nextStartedActivityForResult.intent
    }

    private fun redPng(): ByteArray {
        // A solid red 40×40 PNG, so the shown photo can be recognised by its centre pixel.
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        return java.io.ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /**
     * Reads foto_user of the first customer in the stub server's state.
     */
    private fun storedPhotoOnServer() = StubServer.state().getAsJsonArray("nasabah")[0].asJsonObject["foto_user"].asString

    @Test
    fun cameraAndGalleryPhotosAreUploadedStoredAndShown() {
        // Granted before opening so the camera choice can start the capture intent.
        shadowOf(TestSupport.app).grantPermissions(Manifest.permission.CAMERA)
        val profil = open().get()

        val camera = pick(profil, 0)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.example.GaberApp.fileprovider", output.authority)
        // The camera writes where the provider's path points: pictures/ is the app's external Pictures folder.
        assertEquals("pictures", output.pathSegments[0])
        // Writes the PNG where the camera would, at the file the output URI names; the result is
        // then sent with null data, because the picture is already in that file.
        File(profil.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.lastPathSegment!!).writeBytes(redPng())
        shadowOf(profil).receiveResult(camera, Activity.RESULT_OK, null)
        // The upload is asynchronous; the server names the stored file with the customer's CIF and
        // an underscore first.
        TestSupport.waitUntil { storedPhotoOnServer().startsWith("1000001_") }
        val cameraPhoto = storedPhotoOnServer()
        // The session's photo URL follows the server's new file name, so the check is by
        // containment.
        TestSupport.waitUntil { SharedPrefHelper.getFotoUserUrl(profil)?.contains(cameraPhoto) == true }
        assertEquals(profil.getString(R.string.profil_toast_photo_success), ShadowToast.getTextOfLatestToast())
        val iv = profil.findViewById<ImageView>(R.id.ivPotoUser)
        // A red centre pixel shows that the bitmap on screen is the uploaded red picture.
        TestSupport.waitUntil { (iv.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) == Color.RED } == true }

        val picked = File(profil.cacheDir, "galeri.png").apply { writeBytes(redPng()) }
        val gallery = pick(profil, 1)
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        // The gallery result carries the chosen file as its data URI.
        shadowOf(profil).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // A changed stored name shows that the second upload got its own file name on the server.
        TestSupport.waitUntil { storedPhotoOnServer() != cameraPhoto }
        TestSupport.waitUntil { SharedPrefHelper.getFotoUserUrl(profil)?.contains(storedPhotoOnServer()) == true }

        // An empty picture is refused by the server, and the screen says so.
        File(profil.cacheDir, "kosong.png").writeBytes(ByteArray(0))
        val failed = pick(profil, 1)
        shadowOf(profil).receiveResult(failed, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(profil.cacheDir, "kosong.png"))))
        // The server's message is inserted into the error string, so a match shows that the
        // message was passed through to the toast.
        val error = profil.getString(R.string.profil_toast_photo_error, "Foto wajib diunggah")
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == error }
    }

    @Test
    fun fingerprintSwitchStoresTheSessionForTheLoginScreenAndClearsIt() {
        // Makes the biometric manager report that it can authenticate, so the switch can start a
        // prompt.
        Shadow.extract<ShadowBiometricManager>(TestSupport.app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val profil = open().get()
        val switch = profil.findViewById<View>(R.id.switchFingerprint) as android.widget.CompoundButton
        assertFalse(switch.isChecked)

        switch.performClick()
        // Idling lets the prompt open before the shadow ends its session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A failed prompt leaves the switch off and nothing stored.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(10, "batal")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(switch.isChecked)
        assertFalse(SharedPrefHelper.isFingerprintEnabled(profil))

        switch.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A successful prompt turns the switch on and stores the CIF for fingerprint login.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(switch.isChecked)
        assertEquals("1000001", SharedPrefHelper.getFingerprintCif(profil))
        // A new login screen reads the stored fingerprint CIF and shows the fingerprint option.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.layoutFingerprint).visibility)

        // Turning it off needs no prompt: the click alone clears the flag and the CIF and shows
        // the disabled toast.
        switch.performClick()
        assertFalse(SharedPrefHelper.isFingerprintEnabled(profil))
        assertNull(SharedPrefHelper.getFingerprintCif(profil))
        assertEquals(profil.getString(R.string.profil_toast_fp_disabled), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun notificationSwitchLanguageAndLogout() {
        // Notifications start denied, so the switch starts off.
        shadowOf(TestSupport.app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val controller = open()
        val profil = controller.get()
        val switch = profil.findViewById<android.widget.CompoundButton>(R.id.switchNotifikasi)
        assertFalse(switch.isChecked)
        // A finger on the row, where the switch lies: the row takes it, the switch only shows the state.
        val row = profil.findViewById<View>(R.id.layoutNotifikasi)
        // Down and up at the row's centre make a tap dispatched through the row, as a real touch
        // would be, instead of a click on the switch.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, row.width / 2f, row.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The tap asks for the permission instead of flipping the switch, and the request names
        // POST_NOTIFICATIONS alone.
        assertFalse(switch.isChecked)
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(profil).lastRequestedPermission.requestedPermissions.single())
        shadowOf(TestSupport.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The switch reflects the permission again on resume, so pausing and resuming after the
        // grant turns it on.
        controller.pause().resume()
        assertTrue(switch.isChecked)

        profil.findViewById<View>(R.id.layoutUbahBahasa).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Choosing English and saving stores "en", starts MainActivity and finishes the profile.
        dialog.findViewById<RadioButton>(R.id.rbEnglish).isChecked = true
        dialog.findViewById<Button>(R.id.btnSaveLanguage).performClick()
        assertEquals("en", LocaleHelper.getLanguage(profil))
        assertEquals(MainActivity::class.java.name, shadowOf(profil).nextStartedActivity.component?.className)
        assertTrue(profil.isFinishing)
        // A profile opened afterwards shows the language name in English.
        val english = open().get()
        assertEquals("English", english.text(R.id.tvCurrentLanguage))

        english.findViewById<View>(R.id.btnLogout).performClick()
        // Logout clears the session, and the CLEAR_TASK flag on the login intent drops the screens
        // behind it.
        assertNull(SharedPrefHelper.getCif(english))
        val next = shadowOf(english).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
