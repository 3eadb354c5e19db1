package com.example.GaberApp

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.GaberApp.activities.DaftarLelangActivity
import com.example.GaberApp.activities.InfoGadaiDetailActivity
import com.example.GaberApp.activities.KontakActivity
import com.example.GaberApp.activities.MainActivity
import com.example.GaberApp.activities.ProfilActivity
import com.example.GaberApp.activities.SimulasiActivity
import com.example.GaberApp.fragments.TransaksiFragment
import com.example.GaberApp.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The dashboard's header, totals, limit card, one warning dialog, promos and menu. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    @Before
    fun setUp() {
        TestSupport.freshServer()
        TestSupport.loginBudi()
        // Granted before, so the dashboard asks for nothing and starts no permission screen.
        shadowOf(TestSupport.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    /** The due-date or auction dialogs shown: title and message. */
    private fun warnings() = ShadowDialog.getShownDialogs().mapNotNull { dialog ->
        dialog.findViewById<TextView>(R.id.tvJatuhTempoMessage)?.let {
            dialog.findViewById<TextView>(R.id.tvJatuhTempoTitle).text.toString() to it.text.toString()
        }
    }

    @Test
    fun theDashboardShowsHeaderTotalsLimitAndOneOverdueDialog() {
        // Biaya titip of an instalment pawn, were the server to send one, stays out of the total.
        StubServer.editPawn("2501000105", "biaya_titip" to "50000")
        val main = MainScreen.launch()
        TestSupport.waitUntil { main.findViewById<View>(R.id.cardSisaLimit).visibility == View.VISIBLE }
        assertEquals("BUDI SANTOSO", text(main, R.id.tvWelcome))
        assertEquals("CIF: 1000001", text(main, R.id.tvHeaderCif))
        // The held pawns 101, 102, 103 (in auction) and 105 (instalments): 3.5 + 4 + 8 + 6 million.
        assertEquals("Rp 21.500.000", text(main, R.id.tvSaldoPinjaman))
        // Biaya titip of the regular ones: 84,000 + 300,000 + 1,200,000.
        assertEquals("Rp 1.584.000", text(main, R.id.tvBungaBerjalan))
        // 90 % of the taksiran less what is owed, for the active ones: 550,000 + 1,400,000 + 3,200,000.
        assertEquals("Rp 5.150.000", text(main, R.id.tvSisaLimit))
        // 102, ten days overdue, comes before the auction pawn 103: its dialog is the only one.
        val (_, message) = warnings().single()
        assertTrue(message, message.contains("SBG 2501000102 telah lewat 10 hari"))
    }

    @Test
    fun anAuctionPawnGetsTheAuctionDialogRatherThanItsDaysLate() {
        // 102 was redeemed at the counter: 103, in auction and 30 days past due, is the first left.
        StubServer.editPawn("2501000102", "status" to "nonaktif")
        MainScreen.launch()
        TestSupport.waitUntil { warnings().isNotEmpty() }
        val (title, message) = warnings().single()
        assertEquals("Barang Proses Lelang", title)
        assertTrue(message, message.contains("SBG 2501000103") && message.contains("proses lelang"))
    }

    @Test
    fun withoutHeldPawnsTheTotalsAreZeroAndNeitherLimitCardNorDialogShows() {
        listOf("2501000101", "2501000102", "2501000103", "2501000105").forEach {
            StubServer.editPawn(it, "status" to "nonaktif")
        }
        val main = MainScreen.launch()
        TestSupport.waitUntil { text(main, R.id.tvSaldoPinjaman) == "Rp 0" }
        MainScreen.settle()
        assertEquals(View.GONE, main.findViewById<View>(R.id.tvBungaBerjalan).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.tvLabelTitip).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.cardSisaLimit).visibility)
        assertTrue(warnings().isEmpty())
    }

    @Test
    fun theMenuPhotoSettingsAndALinkedPromoOpenTheirScreens() {
        val main = MainScreen.launch()
        fun opened(id: Int): Intent {
            main.findViewById<View>(id).performClick()
            return shadowOf(main).nextStartedActivity
        }
        listOf(R.id.cardEmas to "emas", R.id.cardElektronik to "elektronik", R.id.cardKendaraan to "kendaraan").forEach { (card, type) ->
            val intent = opened(card)
            assertEquals(InfoGadaiDetailActivity::class.java.name, intent.component?.className)
            assertEquals(type, intent.getStringExtra("type"))
        }
        listOf(
            R.id.flexSimulasi to SimulasiActivity::class.java, R.id.flexKontak to KontakActivity::class.java,
            R.id.cardLelang to DaftarLelangActivity::class.java, R.id.imgUser to ProfilActivity::class.java,
            R.id.btnSettings to ProfilActivity::class.java
        ).forEach { (view, screen) -> assertEquals(screen.name, opened(view).component?.className) }

        val promos = main.findViewById<RecyclerView>(R.id.rvPromo)
        TestSupport.waitUntil { promos.adapter?.itemCount == 3 }
        MainScreen.row(promos, 1).performClick()
        assertNull("a promo without a link opens nothing", shadowOf(main).nextStartedActivity)
        MainScreen.row(promos, 0).performClick()
        val link = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertTrue(link.dataString!!.endsWith("/promo/gadai-emas"))
        // The loan card's detail link leads to the transaksi tab.
        MainScreen.tap(main, R.id.btnDetailSaldo)
        assertTrue(MainScreen.shown(main) is TransaksiFragment)
    }
}
