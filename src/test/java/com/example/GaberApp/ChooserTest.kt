/*
 * For each of the three chooser screens, started while logged in with CIF 1000001 in the intent,
 * checks the listed SBGs, the remaining limits of two rows, and the form a row's button opens with
 * its extras and formatted pokok. It also checks that without a CIF extra no adapter is set. The
 * rows helper lays out the list by hand, relying on the class's tall screen qualifier, and waits
 * until the limits appear.
 */
package com.example.GaberApp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.GaberApp.activities.AjukanBayarPokokActivity
import com.example.GaberApp.activities.AjukanPelunasanActivity
import com.example.GaberApp.activities.AjukanPerpanjanganActivity
import com.example.GaberApp.activities.FormBayarPokokActivity
import com.example.GaberApp.activities.FormPelunasanActivity
import com.example.GaberApp.activities.FormPerpanjanganActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The three chooser screens list the customer's active pawns and open a pawn's form. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class ChooserTest {

    @Before
    fun setUp() {
        TestSupport.freshServer()
        TestSupport.loginBudi()
    }

    /**
     * The "cif" extra is added only when given, so passing null produces the no-CIF case.
     */
    private fun chooser(screen: Class<out Activity>, cif: String?): Activity =
        Robolectric.buildActivity(screen, Intent(TestSupport.app, screen).apply { cif?.let { putExtra("cif", it) } })
            .setup().get()

    /** The rows on screen by SBG, once the remaining limits have come. */
    private fun rows(list: RecyclerView): Map<String, View> {
        // Measuring with zero specs, which is UNSPECIFIED, then laying out 12000 px tall lets
        // RecyclerView bind every row; without a layout pass childCount stays 0.
        var rows = emptyMap<String, View>()
        TestSupport.waitUntil {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 12000)
            rows = (0 until list.childCount).map { list.getChildAt(it) }
                .associateBy { it.findViewById<TextView>(R.id.tvNoSbg).text.toString().filter(Char::isDigit) }
            // Rows can be shown before their limits arrive, so the wait ends only when the first
            // row's limit row is visible.
            rows["2501000101"]?.findViewById<View>(R.id.rowSisaLimit)?.visibility == View.VISIBLE
        }
        return rows
    }

    private data class Screen(val screen: Class<out Activity>, val list: Int, val button: Int, val form: Class<out Activity>)

    @Test
    fun choosersListTheActivePawnsWithTheirLimitAndOpenTheForm() {
        for ((screenClass, listId, button, form) in listOf(
            Screen(AjukanPerpanjanganActivity::class.java, R.id.rvTransaksiBelumLunas, R.id.btnAjukanPerpanjangan, FormPerpanjanganActivity::class.java),
            Screen(AjukanPelunasanActivity::class.java, R.id.recyclerPelunasan, R.id.btnAjukanPelunasan, FormPelunasanActivity::class.java),
            Screen(AjukanBayarPokokActivity::class.java, R.id.rvTransaksiBayarPokok, R.id.btnAjukanBayarPokok, FormBayarPokokActivity::class.java)
        )) {
            val screen = chooser(screenClass, "1000001")
            val rows = rows(screen.findViewById(listId))
            // Keys follow the on-screen order; 2501000104 must not be listed.
            assertEquals(listOf("2501000101", "2501000102", "2501000103", "2501000105"), rows.keys.toList())
            assertEquals("Rp 550.000", rows.getValue("2501000101").findViewById<TextView>(R.id.tvSisaLimit).text.toString())
            assertEquals("Rp 1.400.000", rows.getValue("2501000102").findViewById<TextView>(R.id.tvSisaLimit).text.toString())

            rows.getValue("2501000101").findViewById<View>(button).performClick()
            val opened = shadowOf(screen).nextStartedActivity
            assertEquals(form.name, opened.component?.className)
            assertEquals("2501000101", opened.getStringExtra("no_sbg"))
            assertEquals("1000001", opened.getStringExtra("cif"))
            // pinjaman travels as plain digits; the form formats it as "Rp 3.500.000".
            assertEquals("3500000", opened.getStringExtra("pinjaman"))
            val formScreen = Robolectric.buildActivity(form, opened).setup().get()
            assertEquals("Rp 3.500.000", formScreen.findViewById<TextView>(R.id.tvPokok).text.toString())

            val withoutCif = chooser(screenClass, null)
            // The pause and looper idle give any stray request time to land before the check that
            // no adapter was set.
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(withoutCif.findViewById<RecyclerView>(listId).adapter)
        }
    }
}
