/*
 * Opens the transaksi tab of MainActivity as budi against the stub server and checks which pawns
 * get rows, which buttons and remaining limits those rows show, and that a pawn due soon raises
 * one notification, once. Further tests press each row button, check the form and extras each one
 * starts, and feed form results back to show that only an OK result reloads the list; without a
 * CIF, the tab shows its empty state instead of a list. Server data is changed between steps
 * through StubServer.editPawn, standing in for the back office.
 */
package com.example.GaberApp

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.GaberApp.activities.FormAngsuranActivity
import com.example.GaberApp.activities.FormBayarPokokActivity
import com.example.GaberApp.activities.FormPelunasanActivity
import com.example.GaberApp.activities.FormPelunasanAngsuranActivity
import com.example.GaberApp.activities.FormPerpanjanganActivity
import com.example.GaberApp.activities.MainActivity
import com.example.GaberApp.helpers.SharedPrefHelper
import com.example.GaberApp.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The transaksi tab's rows, limits, due-soon notification, form buttons and refresh. */
@RunWith(RobolectricTestRunner::class)
class TransaksiTest {

    @Before
    fun setUp() {
        TestSupport.freshServer()
        TestSupport.loginBudi()
        // The app can post the due-soon notification only with this permission granted.
        shadowOf(TestSupport.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** The transaksi tab once its rows and their remaining limits have come. */
    private fun openTab(): Pair<MainActivity, RecyclerView> {
        // Waits for the limit row of 2501000101 as well as the adapter, so that the rows checked
        // already carry their remaining limit.
        val main = MainScreen.launch()
        MainScreen.tap(main, R.id.nav_transaksi)
        val list = main.findViewById<RecyclerView>(R.id.recyclerViewTransaksi)
        TestSupport.waitUntil {
            list.adapter != null && MainScreen.rows(list)["2501000101"]!!.findViewById<View>(R.id.rowSisaLimit).visibility == View.VISIBLE
        }
        return main to list
    }

    /**
     * A view missing from the row's layout counts as not shown.
     */
    private fun View.shows(id: Int) = findViewById<View>(id)?.visibility == View.VISIBLE

    @Test
    fun activePawnsShowInTheirRowsWithTheirLimitAndOneDueSoonNotification() {
        // The stub turns "+4d" into the day four days after today, so 2501000102 falls outside the
        // two-day notice that 2501000101 gets.
        StubServer.editPawn("2501000102", "jatuh_tempo" to "+4d")
        val (_, list) = openTab()
        val rows = MainScreen.rows(list)
        // Only "aktif" and "proses lelang": not 104, 106 (redeemed) nor 107 (auctioned).
        assertEquals(listOf("2501000101", "2501000102", "2501000103", "2501000105"), rows.keys.toList())
        // The values follow the key order above, so only 2501000105, the instalment pawn, has a
        // pay-instalment button.
        assertEquals(listOf(false, false, false, true), rows.values.map { it.findViewById<View>(R.id.btnBayarAngsuran) != null })
        // The stub's limit is 90 % of taksiran minus pinjaman: 4,500,000 × 0.9 − 3,500,000 =
        // 550,000, shown in rupiah with dot grouping.
        assertEquals("Rp 550.000", rows.getValue("2501000101").findViewById<TextView>(R.id.tvSisaLimit).text.toString())
        assertEquals(false, rows.getValue("2501000103").shows(R.id.rowSisaLimit))
        assertEquals(false, rows.getValue("2501000103").shows(R.id.btnAjukanPelunasan))

        // Due in 2 days: one notification; 4 days ahead (102) and past due (103): none.
        val notifications = shadowOf(TestSupport.app.getSystemService(NotificationManager::class.java))
        assertEquals(listOf("Jatuh Tempo 2501000101"),
            notifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() })
        // Clearing the posted notifications and binding the rows again proves that the app
        // remembers which SBGs it has already notified.
        TestSupport.app.getSystemService(NotificationManager::class.java).cancelAll()
        MainScreen.rows(list)
        assertEquals("bound again, the same SBG is not notified twice", 0, notifications.allNotifications.size)
    }

    @Test
    fun eachButtonOpensItsFormAndOnlyAConfirmedFormRefreshesTheList() {
        val (main, list) = openTab()
        MainScreen.settle()
        // Presses a row's button and returns the intent it started for a result, after checking
        // the form class and the SBG and CIF extras passed to it.
        fun open(sbg: String, button: Int, form: Class<*>): Intent {
            MainScreen.rows(list).getValue(sbg).findViewById<View>(button).performClick()
            return shadowOf(main).nextStartedActivityForResult.intent.also {
                assertEquals(form.name, it.component?.className)
                assertEquals(sbg, it.getStringExtra("no_sbg"))
                assertEquals("1000001", it.getStringExtra("cif"))
            }
        }
        val perpanjangan = open("2501000101", R.id.btnAjukanPerpanjangan, FormPerpanjanganActivity::class.java)
        assertEquals("3500000", perpanjangan.getStringExtra("pinjaman"))
        // The stub's biaya titip is pinjaman × rate / 100 × started 15-day periods: 3,500,000 ×
        // 1.2 / 100 × 2 = 84,000, passed on as the text of a double.
        assertEquals("84000.0", perpanjangan.getStringExtra("biaya_titip"))
        open("2501000101", R.id.btnAjukanBayarPokok, FormBayarPokokActivity::class.java)
        assertEquals("4500000", open("2501000101", R.id.btnAjukanPelunasan, FormPelunasanActivity::class.java).getStringExtra("taksiran"))
        val angsuran = open("2501000105", R.id.btnBayarAngsuran, FormAngsuranActivity::class.java)
        // The stub makes the current instalment the first unpaid row of riwayat_angsuran and the
        // remaining principal the pinjaman less the principal of the rows paid.
        assertEquals(3, angsuran.getIntExtra("angsuran_ke", 0))
        assertEquals(1_000_000.0, angsuran.getDoubleExtra("nominal_pokok", 0.0), 0.0)
        val pelunasan = open("2501000105", R.id.btnPelunasanDipercepat, FormPelunasanAngsuranActivity::class.java)
        assertEquals(4_000_000.0, pelunasan.getDoubleExtra("sisa_pokok", 0.0), 0.0)
        assertEquals(4, pelunasan.getIntExtra("sisa_tenor", 0))

        // The requests reach the server, which marks them waiting.
        StubServer.editPawn("2501000101", "verifikasi_perpanjang" to "Menunggu Konfirmasi")
        StubServer.editPawn("2501000105", "verifikasi_pelunasan" to "Menunggu Konfirmasi")
        // Because the server already holds the waiting flag, a pay-off button still shown after
        // this cancelled result proves that the list was not reloaded.
        shadowOf(main).receiveResult(angsuran, Activity.RESULT_CANCELED, null)
        MainScreen.settle()
        assertEquals("a cancelled form leaves the list", true, MainScreen.rows(list).getValue("2501000105").shows(R.id.btnPelunasanDipercepat))

        // An OK result starts a reload, whose answer arrives in the background, so the test polls
        // until the waiting status shows.
        shadowOf(main).receiveResult(pelunasan, Activity.RESULT_OK, null)
        TestSupport.waitUntil { MainScreen.rows(list).getValue("2501000105").shows(R.id.tvStatusVerifikasi) }
        val rows = MainScreen.rows(list)
        assertEquals(main.getString(R.string.msg_confirm_pelunasan_dipercepat),
            rows.getValue("2501000105").findViewById<TextView>(R.id.tvStatusVerifikasi).text.toString())
        // The row of 2501000101 shows its waiting status too, although only the form of 2501000105
        // returned, because the whole list is reloaded.
        assertEquals(main.getString(R.string.msg_confirm_perpanjangan),
            rows.getValue("2501000101").findViewById<TextView>(R.id.tvStatusPerpanjangan).text.toString())
        listOf(R.id.btnBayarAngsuran, R.id.btnPelunasanDipercepat).forEach { assertEquals(false, rows.getValue("2501000105").shows(it)) }
        listOf(R.id.btnAjukanPelunasan, R.id.btnAjukanPerpanjangan, R.id.btnAjukanBayarPokok).forEach {
            assertEquals(false, rows.getValue("2501000101").shows(it))
        }
    }

    @Test
    fun withoutACifTheTabShowsTheEmptyStateText() {
        // Clearing the session leaves the tab with no CIF to ask the server for.
        SharedPrefHelper.clearLoginSession(TestSupport.app)
        val main = MainScreen.launch()
        MainScreen.tap(main, R.id.nav_transaksi)
        val empty = MainScreen.shown(main).requireView().findViewById<TextView>(R.id.tvEmptyState)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(main.getString(R.string.transaksi_alert_cif_not_found), empty.text.toString())
        // No adapter is set, so no list was loaded at all.
        assertNull(main.findViewById<RecyclerView>(R.id.recyclerViewTransaksi).adapter)
    }
}
