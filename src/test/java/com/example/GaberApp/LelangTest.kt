/*
 * Robolectric tests of the auction list and auction detail screens against the stub server, run in
 * native graphics mode. Rows are read through row(), which scrolls to a position and waits until
 * that row is bound, because the lists fill only after the network answers. stub() calls the
 * stub's control paths directly, to empty the auction data or to make an endpoint fail. The bid
 * tests type into the form and press send, then check the toast, the bid list and the state the
 * stub stored.
 */
package com.example.GaberApp

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.GaberApp.activities.DaftarLelangActivity
import com.example.GaberApp.activities.DetailLelangActivity
import com.example.GaberApp.helpers.LocaleHelper
import com.example.GaberApp.stub.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The auction list, an auction's detail with photos and bids, and a bid. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LelangTest {

    @Before
    fun setUp() = TestSupport.freshServer()

    /**
     * Reads the test application context through a getter each time it is used.
     */
    private val app get() = TestSupport.app

    /**
     * Sends a plain GET to the stub server, starting it first if needed, and reads the whole body;
     * it is used only for control paths, and their answers are not checked.
     */
    private fun stub(path: String) =
        (URL(StubServer.ensureStarted() + path).openConnection() as HttpURLConnection).inputStream.use { it.readBytes() }

    /**
     * Scrolling makes the list create and bind the holder for that position; the wait loops until
     * the holder exists, so the returned view shows bound data.
     */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        TestSupport.waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Returns a TextView's text as a plain String, so assertEquals compares text rather than
     * CharSequence objects.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theListShowsEachAuctionAndACardOpensItsDetail() {
        val activity = Robolectric.buildActivity(DaftarLelangActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerLelang)
        // The adapter fills only after the network answer, so the test waits for all three stub
        // auctions before reading any row.
        TestSupport.waitUntil { list.adapter!!.itemCount == 3 }

        val first = list.row(0)
        assertEquals("Sepeda Motor Honda Beat 2021", first.text(R.id.tvNamaBarang))
        // Money is shown with dots grouping thousands. The first auction has bids from 2 bidders
        // and a photo, so its no-image placeholder is hidden.
        assertEquals("Harga: 9.500.000", first.text(R.id.tvHarga))
        assertEquals("Kondisi: Bekas, mesin normal", first.text(R.id.tvKondisi))
        assertEquals("9.750.000", first.text(R.id.tvTawaranTertinggi))
        assertEquals("2 penawar", first.text(R.id.tvJumlahPenawar))
        assertEquals("Aktif", first.text(R.id.tvStatus))
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.imgFoto).visibility)
        assertEquals(View.GONE, first.findViewById<View>(R.id.tvNoImagePlaceholder).visibility)
        assertEquals("Terjual", list.row(1).text(R.id.tvStatus))
        val third = list.row(2)
        // The third auction has no bids and no photo, so it shows the no-bid text and the
        // placeholder.
        assertEquals("Belum ada tawaran", third.text(R.id.tvTawaranTertinggi))
        assertEquals(View.VISIBLE, third.findViewById<View>(R.id.tvNoImagePlaceholder).visibility)

        // A card starts the detail screen with the auction's id as a String extra, so the third
        // card sends "3".
        third.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DetailLelangActivity::class.java.name, next.component?.className)
        assertEquals("3", next.getStringExtra("id"))
    }

    @Test
    fun noAuctionsShowTheEmptyLayoutAndAnHttpErrorTheToast() {
        // Clears the stub's auction data, so the new screen gets an empty answer and shows the
        // empty layout in place of the list.
        stub("/__clear?key=lelang")
        val empty = Robolectric.buildActivity(DaftarLelangActivity::class.java).setup().get()
        val layoutEmpty = empty.findViewById<View>(R.id.layoutEmpty)
        TestSupport.waitUntil { layoutEmpty.visibility == View.VISIBLE }
        assertEquals(View.GONE, empty.findViewById<View>(R.id.recyclerLelang).visibility)

        // Makes the stub fail the auction endpoint, so a second screen built afterwards shows the
        // load-error toast.
        stub("/__fail?path=/api/api_lelang.php")
        val failed = Robolectric.buildActivity(DaftarLelangActivity::class.java).setup().get()
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == failed.getString(R.string.lelang_error_load) }
    }

    /**
     * Opens the detail for an id and waits until the item name is filled, which shows that the
     * detail answer has been bound.
     */
    private fun openDetail(id: String): DetailLelangActivity {
        val intent = Intent(app, DetailLelangActivity::class.java).putExtra("id", id)
        val activity = Robolectric.buildActivity(DetailLelangActivity::class.java, intent).setup().get()
        TestSupport.waitUntil { activity.findViewById<TextView>(R.id.tvNamaBarang).text.isNotEmpty() }
        return activity
    }

    @Test
    fun theDetailShowsTheAuctionPhotosInStepAndItsBidsAndABidIsAdded() {
        val activity = openDetail("1")
        val root = activity.window.decorView
        assertEquals("Sepeda Motor Honda Beat 2021", root.text(R.id.tvNamaBarang))
        // The price is formatted as currency with two decimals; the optional whitespace after "Rp"
        // accepts both a space and no space.
        assertTrue(root.text(R.id.tvHarga), root.text(R.id.tvHarga).matches(Regex("Rp\\s?9\\.500\\.000,00")))
        assertEquals("Bekas, mesin normal", root.text(R.id.tvKondisi))
        assertEquals("Warna hitam, surat lengkap (BPKB dan STNK), pajak hidup.", root.text(R.id.tvDeskripsi))
        // The expected posting date is computed when the test runs, as today minus five days, so
        // the check holds on any day.
        assertEquals("Diposting: ${LocalDate.now().minusDays(5)}", root.text(R.id.tvTanggal))
        assertEquals("Aktif", root.text(R.id.tvStatus))

        val pager = activity.findViewById<ViewPager2>(R.id.viewPagerFoto)
        val thumbs = activity.findViewById<RecyclerView>(R.id.rvThumbnail)
        // Auction 1 has two photos, one pager page each, so the no-image text stays hidden.
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvNoImageDetail).visibility)
        // Tapping the second thumbnail must move the pager to page 1 and move the selection there.
        // Setting the pager back to 0 must then move the selection back, so the sync is checked in
        // both directions.
        thumbs.row(1).performClick()
        TestSupport.waitUntil { pager.currentItem == 1 && thumbs.row(1).isSelected && !thumbs.row(0).isSelected }
        pager.currentItem = 0
        TestSupport.waitUntil { thumbs.row(0).isSelected && !thumbs.row(1).isSelected }

        val bids = activity.findViewById<RecyclerView>(R.id.rvTawaran)
        // Bids load separately from the detail, so the test waits for the two stored bids.
        TestSupport.waitUntil { bids.adapter!!.itemCount == 2 }
        assertEquals("Rina Kurnia", bids.row(0).text(R.id.tvNamaPenawar))

        // The form gets a name, a phone number and 9,800,000, which is above the highest bid of
        // 9,750,000 shown in the list test.
        activity.findViewById<TextView>(R.id.edtNamaPenawar).text = "Budi Santoso"
        activity.findViewById<TextView>(R.id.edtHp).text = "081200000001"
        val amount = activity.findViewById<TextView>(R.id.edtTawaran)
        amount.text = "9800000"
        activity.findViewById<View>(R.id.btnTawar).performClick()
        // After a successful bid the list reloads to three entries, the amount field is cleared,
        // and the new bid is listed first.
        TestSupport.waitUntil { bids.adapter!!.itemCount == 3 }
        assertEquals(activity.getString(R.string.lelang_bid_success), ShadowToast.getTextOfLatestToast())
        assertEquals("", amount.text.toString())
        assertEquals("Budi Santoso", bids.row(0).text(R.id.tvNamaPenawar))
        assertTrue(bids.row(0).text(R.id.tvNominal).contains("9.800.000"))
        // The rows do not show the phone number, so the stub's stored bid is read to confirm that
        // the number was sent.
        val stored = StubServer.state().getAsJsonArray("tawaran").last().asJsonObject
        assertEquals("081200000001", stored.get("no_hp").asString)
    }

    @Test
    fun aBidNeedsEveryFieldAndShowsTheServersRefusal() {
        val activity = openDetail("1")
        val send = activity.findViewById<View>(R.id.btnTawar)
        activity.findViewById<TextView>(R.id.edtNamaPenawar).text = "Budi Santoso"
        activity.findViewById<TextView>(R.id.edtTawaran).text = "9800000"
        // With the phone field empty, the click only shows the empty-fields toast; no wait is
        // needed because this check happens on the device.
        send.performClick()
        assertEquals(activity.getString(R.string.lelang_alert_fields_empty), ShadowToast.getTextOfLatestToast())

        activity.findViewById<TextView>(R.id.edtHp).text = "081200000001"
        // 9,700,000 is below the highest bid of 9,750,000, so the request reaches the server and
        // its refusal, starting "Tawaran harus lebih tinggi", appears as a toast.
        activity.findViewById<TextView>(R.id.edtTawaran).text = "9700000"
        send.performClick()
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast().startsWith("Tawaran harus lebih tinggi") }
        // Auction 1 still has only its two stored bids, so neither attempt was saved.
        assertEquals(2, StubServer.state().getAsJsonArray("tawaran").count { it.asJsonObject.get("id_lelang").asString == "1" })
    }

    @Test
    fun theDetailMarksSoldAndPhotolessAuctionsAndFollowsTheLanguage() {
        val sold = openDetail("2").window.decorView
        assertEquals("Terjual", sold.text(R.id.tvStatus))

        // Switching to English before opening the screen changes both the status word and the
        // currency format: an IDR prefix, commas grouping thousands, and a period before the
        // decimals.
        LocaleHelper.setLocale(app, "en")
        val open = openDetail("3")
        assertEquals("Active", open.window.decorView.text(R.id.tvStatus))
        assertTrue(open.window.decorView.text(R.id.tvHarga).matches(Regex("IDR\\s?1,200,000\\.00")))
        // Auction 3 has no photos: the placeholder shows, the thumbnail strip is gone, and the
        // pager is not shown, since isShown is also false when a parent is hidden.
        assertEquals(View.VISIBLE, open.findViewById<View>(R.id.tvNoImageDetail).visibility)
        assertEquals(View.GONE, open.findViewById<View>(R.id.rvThumbnail).visibility)
        assertFalse(open.findViewById<View>(R.id.viewPagerFoto).isShown)
    }
}
