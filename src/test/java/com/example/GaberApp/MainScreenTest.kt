package com.example.GaberApp

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.example.GaberApp.activities.MainActivity
import com.example.GaberApp.adapters.TransaksiAdapter
import com.example.GaberApp.fragments.DashboardFragment
import com.example.GaberApp.fragments.NotifikasiFragment
import com.example.GaberApp.fragments.RiwayatFragment
import com.example.GaberApp.fragments.TransaksiFragment
import com.example.GaberApp.helpers.SharedPrefHelper
import com.example.GaberApp.services.MyFirebaseMessagingService
import com.example.GaberApp.stub.StubServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the main-screen tests share: MainActivity with its tabs, and the rows of a list. */
internal object MainScreen {

    fun launch(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /** The tab's fragment on screen (Glide adds fragments of its own, outside the container). */
    fun shown(main: MainActivity): Fragment =
        main.supportFragmentManager.fragments.single { it.id == R.id.fragment_container && !it.isHidden }

    fun tap(main: MainActivity, viewId: Int) {
        main.findViewById<View>(viewId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the app's network answers come back when there is nothing to wait for on screen. */
    fun settle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun login(cif: String, nama: String) = SharedPrefHelper.saveLoginSession(
        TestSupport.app, "nasabah", cif, null, nama, null, "", "", "", "", null, null, null, null
    )

    /** The row at [position] of [list], made and bound by the list's own adapter as a scroll does. */
    fun row(list: RecyclerView, position: Int): View {
        val adapter = list.adapter!!
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    /** Every row of a pawn list, by its SBG. */
    fun rows(list: RecyclerView): Map<String, View> = (0 until list.adapter!!.itemCount).associate { i ->
        row(list, i).let { it.findViewById<TextView>(R.id.tvNoSbg).text.toString().substringAfter(": ") to it }
    }

    fun updateDialogs() = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.btnUpdate) != null }
}

/** The main screen's tabs, badge, target tab and update check. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Before
    fun setUp() {
        TestSupport.freshServer()
        TestSupport.loginBudi()
    }

    @Test
    fun tabsSwitchTheirFragmentsAndTheBadgeFollowsTheUnreadCount() {
        val main = MainScreen.launch()
        assertTrue(MainScreen.shown(main) is DashboardFragment)
        listOf(
            R.id.nav_transaksi to TransaksiFragment::class.java, R.id.nav_riwayat to RiwayatFragment::class.java,
            R.id.nav_notifikasi to NotifikasiFragment::class.java, R.id.nav_home to DashboardFragment::class.java
        ).forEach { (tab, fragment) ->
            MainScreen.tap(main, tab)
            assertEquals(fragment, MainScreen.shown(main).javaClass)
        }
        // The dashboard's own count (from the phone's database) comes first; then a push raises it.
        MainScreen.settle()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        MyFirebaseMessagingService.globalUnreadCount.postValue(3)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(nav.getBadge(R.id.nav_notifikasi)!!.isVisible)
        assertEquals(3, nav.getBadge(R.id.nav_notifikasi)!!.number)
        MyFirebaseMessagingService.globalUnreadCount.postValue(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(nav.getBadge(R.id.nav_notifikasi)!!.isVisible)
    }

    @Test
    fun theTargetTabExtraOpensThatTab() {
        val intent = Intent(TestSupport.app, MainActivity::class.java).putExtra("target_tab", 2)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        assertTrue(MainScreen.shown(controller.get()) is RiwayatFragment)
        // A notification tapped while the screen is open (the transaksi tab is 1).
        controller.newIntent(Intent(TestSupport.app, MainActivity::class.java).putExtra("target_tab", 1))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(MainScreen.shown(controller.get()) is TransaksiFragment)
        // The customer then picks another tab; turning the phone keeps it.
        MainScreen.tap(controller.get(), R.id.nav_notifikasi)
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(MainScreen.shown(controller.get()) is NotifikasiFragment)
    }

    @Test
    fun homeOffersAnUpdateOnlyWhenTheServerHasANewerVersion() {
        val main = MainScreen.launch()
        MainScreen.tap(main, R.id.nav_transaksi)
        MainScreen.tap(main, R.id.nav_home)
        MainScreen.settle()
        assertTrue("the server has this very version", MainScreen.updateDialogs().isEmpty())

        StubServer.publishVersion(1780370721, "1.1-20260701")
        MainScreen.tap(main, R.id.nav_transaksi)
        MainScreen.tap(main, R.id.nav_home)
        TestSupport.waitUntil { MainScreen.updateDialogs().isNotEmpty() }
        val dialog = MainScreen.updateDialogs().single()
        assertTrue(dialog.findViewById<TextView>(R.id.tvMessage).text.contains("1.1-20260701"))
        dialog.findViewById<View>(R.id.btnUpdate).performClick()
        val download = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertTrue(download.dataString!!.endsWith("/unduh/GaberApp-1.1.apk"))
        assertFalse(dialog.isShowing)
    }
}
