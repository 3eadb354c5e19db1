/*
 * Robolectric tests that build the pawn information, pawn detail, contact and legal document
 * screens directly, click their views and read back the intent each click started from the shadow
 * activity. The detail screen's content depends only on the "type" extra, so detail() builds it
 * for each known type and for one unknown type. Every test starts from a freshly reset stub
 * server.
 */
package com.example.GaberApp

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.example.GaberApp.activities.InfoGadaiDetailActivity
import com.example.GaberApp.activities.InformasiGadaiActivity
import com.example.GaberApp.activities.KontakActivity
import com.example.GaberApp.activities.LegalDocumentActivity
import com.example.GaberApp.api.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pawn information screens, the contact links and the legal document page. */
@RunWith(RobolectricTestRunner::class)
class InfoTest {

    /**
     * Runs before each test, so every test sees the same stub data whatever an earlier test
     * changed.
     */
    @Before
    fun setUp() = TestSupport.freshServer()

    /**
     * Builds the detail screen through its full lifecycle with the given type extra; the last
     * detail test passes "tanah" to reach the fallback path.
     */
    private fun detail(type: String?): InfoGadaiDetailActivity {
        val intent = Intent(TestSupport.app, InfoGadaiDetailActivity::class.java).putExtra("type", type)
        return Robolectric.buildActivity(InfoGadaiDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun eachInformationCardOpensItsDetail() {
        val activity = Robolectric.buildActivity(InformasiGadaiActivity::class.java).setup().get()
        for ((card, type) in listOf(R.id.cardEmas to "emas", R.id.cardKendaraan to "kendaraan", R.id.cardElektronik to "elektronik")) {
            activity.findViewById<View>(card).performClick()
            // nextStartedActivity removes the intent it returns, so each pass of the loop reads
            // only the intent that its own click started.
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(InfoGadaiDetailActivity::class.java.name, next.component?.className)
            assertEquals(type, next.getStringExtra("type"))
        }
    }

    @Test
    fun theDetailShowsItsTypeAndAsksOnWhatsApp() {
        // Each known type is paired with its expected title string, icon drawable and full detail
        // text, all as resource ids.
        val types = mapOf(
            "emas" to Triple(R.string.info_emas_title, R.drawable.ic_emas, R.string.info_emas_detail_full),
            "elektronik" to Triple(R.string.info_elektronik_title, R.drawable.ic_elektronik, R.string.info_elektronik_detail_full),
            "kendaraan" to Triple(R.string.info_kendaraan_title, R.drawable.ic_kendaraan, R.string.info_kendaraan_detail_full)
        )
        for ((type, expected) in types) {
            val activity = detail(type)
            // The title is read from resources in the activity's own locale, so the title check
            // and the WhatsApp text check below use the same wording.
            val title = activity.getString(expected.first)
            assertEquals(title, activity.findViewById<TextView>(R.id.judulInformasi).text.toString())
            val icon = activity.findViewById<ImageView>(R.id.ivIcon).drawable
            // Drawables cannot be compared directly, so the shadow's createdFromResId shows which
            // resource the icon was loaded from.
            assertEquals(expected.second, shadowOf(icon).createdFromResId)
            assertEquals(activity.getString(expected.third), activity.findViewById<TextView>(R.id.isiInformasi).text.toString())

            activity.findViewById<View>(R.id.btnGadaiSekarang).performClick()
            val sent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, sent.action)
            assertEquals("api.whatsapp.com", sent.data?.host)
            // The message must contain the shown title followed by a period, so the text of the
            // pawn button's message follows the type.
            assertTrue(sent.data?.getQueryParameter("text").orEmpty().contains("layanan gadai $title."))
        }

        // An unknown type gets the generic title and the no-data text, and its WhatsApp message
        // then carries the generic title.
        val other = detail("tanah")
        val generic = other.getString(R.string.info_gadai_title)
        assertEquals(generic, other.findViewById<TextView>(R.id.judulInformasi).text.toString())
        assertEquals(other.getString(R.string.info_no_data), other.findViewById<TextView>(R.id.isiInformasi).text.toString())
        other.findViewById<View>(R.id.btnGadaiSekarang).performClick()
        assertTrue(shadowOf(other).nextStartedActivity.data?.getQueryParameter("text").orEmpty().contains(generic))
    }

    @Test
    fun eachContactRowSendsItsLink() {
        val activity = Robolectric.buildActivity(KontakActivity::class.java).setup().get()
        val rows = listOf(
            R.id.layoutWhatsapp to "https://wa.me/620000000000",
            R.id.layoutEmail to "mailto:info@company.example",
            R.id.layoutFacebook to "https://www.facebook.com/profile.php?id=100000000000000",
            R.id.layoutInstagram to "https://www.instagram.com/example_account",
            R.id.cardAlamat to "https://maps.app.goo.gl/ExamplePlace"
        )
        for ((row, link) in rows) {
            activity.findViewById<View>(row).performClick()
            val sent = shadowOf(activity).nextStartedActivity
            // Only the email row sends with SENDTO; every other row opens its link with VIEW, and
            // each intent's data must equal the parsed link exactly.
            assertEquals(if (link.startsWith("mailto:")) Intent.ACTION_SENDTO else Intent.ACTION_VIEW, sent.action)
            assertEquals(Uri.parse(link), sent.data)
        }
        // A phone with no email app: the tap opens nothing and the screen stays.
        shadowOf(TestSupport.app).checkActivities(true)
        activity.findViewById<View>(R.id.layoutEmail).performClick()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theLegalDocumentLoadsItsPageAndCloses() {
        // The expected page address is built by ApiClient.url and must reach the WebView
        // unchanged.
        val url = ApiClient.url("https://app-server.example/dokumen/syarat_ketentuan.php")
        val intent = Intent(TestSupport.app, LegalDocumentActivity::class.java)
            .putExtra("title", "Syarat dan Ketentuan").putExtra("url", url)
        val activity = Robolectric.buildActivity(LegalDocumentActivity::class.java, intent).setup().get()
        assertEquals("Syarat dan Ketentuan", activity.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The WebView shadow's lastLoadedUrl records the address that the screen passed to
        // loadUrl.
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        activity.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(activity.isFinishing)

        // Without the title and url extras, the screen loads about:blank.
        val blank = Robolectric.buildActivity(LegalDocumentActivity::class.java).setup().get()
        assertEquals("about:blank", shadowOf(blank.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
