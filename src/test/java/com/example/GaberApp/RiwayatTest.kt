/*
 * Drives the history tab of the main screen through the MainScreen helper: log in, launch, tap
 * nav_riwayat, then wait for the list or the empty state. The first test checks which pawns appear
 * and that their rows carry no action buttons. The second covers a customer with no finished pawns
 * and a CIF that the server rejects.
 */
package com.example.GaberApp

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The history tab lists the pawns no longer active, or says there are none or it failed. */
@RunWith(RobolectricTestRunner::class)
class RiwayatTest {

    @Before
    fun setUp() = TestSupport.freshServer()

    /**
     * True only when the view exists and is visible; a missing id counts as not shown.
     */
    private fun View.shows(id: Int) = findViewById<View>(id)?.visibility == View.VISIBLE

    @Test
    fun historyListsThePawnsNoLongerActiveWithoutButtons() {
        TestSupport.loginBudi()
        val main = MainScreen.launch()
        MainScreen.tap(main, R.id.nav_riwayat)
        val list = main.findViewById<RecyclerView>(R.id.recyclerViewRiwayat)
        // The list loads in the background, and the adapter appearing marks the rows as ready.
        TestSupport.waitUntil { list.adapter != null }
        val rows = MainScreen.rows(list)
        // Rows are keyed by pawn number in the order shown, and Budi's active pawns do not appear.
        assertEquals(listOf("2501000104", "2501000106", "2501000107"), rows.keys.toList())
        // Redeemed: the Lunas stamp and the date; paid-off instalments: the Lunas chip; auctioned: the sold stamp.
        assertEquals(true, rows.getValue("2501000104").shows(R.id.tvTanggalPelunasan))
        assertEquals("Lunas", rows.getValue("2501000106").findViewById<TextView>(R.id.tvStatus).text.toString())
        rows.values.forEach { row ->
            assertEquals(true, row.shows(R.id.imgStempelLunas))
            listOf(R.id.btnAjukanPelunasan, R.id.btnAjukanPerpanjangan, R.id.btnAjukanBayarPokok,
                R.id.btnBayarAngsuran, R.id.btnPelunasanDipercepat).forEach { assertFalse(row.shows(it)) }
        }
        // With rows present, the empty-state text stays hidden.
        assertFalse(MainScreen.shown(main).requireView().shows(R.id.tvEmptyState))
    }

    @Test
    fun noHistoryShowsEmptyRiwayatAndAFailedLoadRiwayatErrorLoad() {
        MainScreen.login("1000002", "Siti Rahayu") // both of Siti's pawns are active
        val siti = MainScreen.launch()
        MainScreen.tap(siti, R.id.nav_riwayat)
        val empty = MainScreen.shown(siti).requireView().findViewById<TextView>(R.id.tvEmptyState)
        TestSupport.waitUntil { empty.visibility == View.VISIBLE }
        assertEquals(siti.getString(R.string.empty_riwayat), empty.text.toString())

        MainScreen.login("1000009", "Tanpa Data") // a CIF the server does not know: success false
        val unknown = MainScreen.launch()
        MainScreen.tap(unknown, R.id.nav_riwayat)
        TestSupport.waitUntil { ShadowToast.showedToast(unknown.getString(R.string.riwayat_error_load)) }
        val state = MainScreen.shown(unknown).requireView().findViewById<TextView>(R.id.tvEmptyState)
        // A failed load is told apart from an empty one: the toast appears, and the empty-state
        // text does not.
        assertNotEquals(View.VISIBLE, state.visibility)
    }
}
