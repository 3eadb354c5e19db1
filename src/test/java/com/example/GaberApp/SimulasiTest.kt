/*
 * Drives the loan simulation screen as a user would. open() builds the activity and keeps it in
 * the activity field that the other helpers read, and waitForPrice() waits for the gold price the
 * screen fetches from the stub server. choose() and pickDate() set the category and purchase date
 * through the real dropdown and date picker, and calculate() presses the button and returns the
 * result text. result() builds each expected answer in the screen's five-line format, so every
 * test pins the exact figures for one category. The server can be told first to fail a path, to
 * check the error shown for the gold price.
 */
package com.example.GaberApp

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.TextView
import com.example.GaberApp.activities.SimulasiActivity
import com.example.GaberApp.stub.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The loan simulation, with the gold price from the server and each category's rules. */
@RunWith(RobolectricTestRunner::class)
class SimulasiTest {

    @Before
    fun setUp() = TestSupport.freshServer()

    /**
     * Set by open(); every helper below reads it, so open() must run first.
     */
    private lateinit var activity: SimulasiActivity

    private fun open(): SimulasiActivity {
        activity = Robolectric.buildActivity(SimulasiActivity::class.java).setup().get()
        return activity
    }

    private fun field(id: Int) = activity.findViewById<TextView>(id)

    /**
     * The price arrives after the screen opens, and a non-empty field means it has been filled,
     * either with the price or with the error text.
     */
    private fun waitForPrice() = TestSupport.waitUntil { field(R.id.etHargaPerGram).text.isNotEmpty() }

    /** Picks a category as a user does: opens the dropdown and taps the row. */
    private fun choose(position: Int) {
        val spinner = activity.findViewById<AutoCompleteTextView>(R.id.spinnerKategori)
        spinner.showDropDown()
        ShadowLooper.idleMainLooper()
        // AutoCompleteTextView keeps its dropdown in the private field mPopup, and its list view
        // exists only after showDropDown, so the row is clicked there as a tap would.
        val list = ReflectionHelpers.getField<ListPopupWindow>(spinner, "mPopup").listView!!
        list.performItemClick(list.getChildAt(position), position, position.toLong())
        ShadowLooper.idleMainLooper()
    }

    /** Picks the purchase date [daysAgo] days back in the date picker. */
    private fun pickDate(daysAgo: Long) {
        field(R.id.etTanggalPembelian).performClick()
        val date = LocalDate.now().minusDays(daysAgo)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0, hence monthValue - 1.
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        // The positive button hands the date to the screen's listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun calculate(): String {
        activity.findViewById<View>(R.id.btnHitung).performClick()
        return field(R.id.tvHasil).text.toString()
    }

    /**
     * The figures are, in order, the appraised value, the loan, the rental fee and the total; in
     * every case below the total is the loan plus the fee.
     */
    private fun result(category: String, vararg figures: String) = listOf(
        "Kategori: $category", "Nilai taksiran: Rp ${figures[0]}", "Uang pinjaman: Rp ${figures[1]}",
        "Sewa modal: Rp ${figures[2]}", "Total dibayar: Rp ${figures[3]}"
    ).joinToString("\n")

    @Test
    fun theGoldPriceComesFromTheServerAndTheResultCardShowsTheFigures() {
        open()
        waitForPrice()
        assertEquals("Rp. 1.350.000", field(R.id.etHargaPerGram).text.toString())
        choose(0)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutEmas).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutNonEmas).visibility)
        field(R.id.etBerat).text = "10"
        field(R.id.etLamaPinjamEmas).text = "30"
        // 10 g at 1.350.000 gives 13.500.000; the loan is 90% of that, and 291.600 is 2.4% of the
        // loan for 30 days.
        assertEquals(result("Logam Mulia", "13.500.000", "12.150.000", "291.600", "12.441.600"), calculate())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cardHasil).visibility)
    }

    @Test
    fun jewelleryCountsItsKaratAndElectronicsItsPurchasePrice() {
        open()
        waitForPrice()
        choose(1)
        field(R.id.etBerat).text = "10"
        field(R.id.etKarat).text = "18"
        field(R.id.etLamaPinjamEmas).text = "15"
        // 18/24 of 13.500.000 is 10.125.000; the loan is 70% of that, and 85.050 is 1.2% of the
        // loan for 15 days.
        assertEquals(result("Perhiasan", "10.125.000", "7.087.500", "85.050", "7.172.550"), calculate())

        choose(2)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutEmas).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layoutNonEmas).visibility)
        pickDate(30)
        field(R.id.etHargaBeli).text = "10000000"
        field(R.id.etLamaPinjamNonEmas).text = "30"
        // A 10.000.000 purchase 30 days old is valued at 9.000.000; the loan is half of that, and
        // 135.000 is 3% of the loan for 30 days.
        assertEquals(result("Elektronik", "9.000.000", "4.500.000", "135.000", "4.635.000"), calculate())
    }

    @Test
    fun electronicsOlderThan360DaysAndVehiclesOlderThan1800AreRefused() {
        open()
        field(R.id.etHargaBeli).text = "10000000"
        choose(2)
        pickDate(361)
        // One day past 360 is refused with the electronics toast, and exactly 360 passes.
        calculate()
        assertEquals(activity.getString(R.string.sim_alert_age_elektronik), ShadowToast.getTextOfLatestToast())
        pickDate(360)
        assertTrue(calculate().startsWith("Kategori: Elektronik"))

        choose(3)
        pickDate(1801)
        // The earlier electronics result is cleared, so the empty text below shows that the
        // refused vehicle calculation wrote nothing.
        field(R.id.tvHasil).text = ""
        calculate()
        assertEquals(activity.getString(R.string.sim_alert_age_kendaraan), ShadowToast.getTextOfLatestToast())
        assertEquals("", field(R.id.tvHasil).text.toString())
        // 1800 days is still accepted for vehicles.
        pickDate(1800)
        assertTrue(calculate().startsWith("Kategori: Kendaraan"))
    }

    @Test
    fun missingInputsAndAFailedGoldPriceAreReported() {
        (URL(StubServer.ensureStarted() + "/__fail?path=/harga_emas_cache.txt").openConnection() as HttpURLConnection)
            .inputStream.close()
        // The stub was told first, through its /__fail hook, to fail requests for the gold-price
        // file, and reading the stream makes that call actually go out.
        open()
        waitForPrice()
        assertEquals(activity.getString(R.string.sim_error_gold_price), field(R.id.etHargaPerGram).text.toString())

        calculate()
        // With no category chosen, the category check is reported first.
        assertEquals(activity.getString(R.string.sim_alert_select_cat), ShadowToast.getTextOfLatestToast())
        choose(3)
        calculate()
        // Vehicles need a purchase date, and it is checked before any result is shown, so the card
        // stays gone.
        assertEquals(activity.getString(R.string.sim_alert_buy_date_empty), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cardHasil).visibility)
    }
}
