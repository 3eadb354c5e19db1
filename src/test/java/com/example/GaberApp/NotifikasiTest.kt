/*
 * Drives the notifications tab of MainActivity under Robolectric against StubServer's seeded
 * notifications, with every test starting from TestSupport.freshServer. openTab builds the
 * activity, taps the bottom-navigation item and takes the view of the fragment registered under
 * tag "4". serverRead looks a notification up in the server's JSON state, so an assertion can tell
 * a change made only on the phone from one the server saw. Lists, counts and badges fill in
 * asynchronously, so each check polls with TestSupport.waitUntil before it asserts.
 */
package com.example.GaberApp

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.GaberApp.activities.MainActivity
import com.example.GaberApp.fragments.NotifikasiFragment
import com.example.GaberApp.helpers.SharedPrefHelper
import com.example.GaberApp.stub.StubServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The notifications tab inside MainActivity, on the stub server's notifications. */
@RunWith(RobolectricTestRunner::class)
class NotifikasiTest {

    @Before
    fun setUp() = TestSupport.freshServer()

    private fun openTab(): Pair<MainActivity, View> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.nav_notifikasi).performClick()
        // The tab's fragment is found by the tag "4"; if nothing is registered under that tag the
        // lookup gives null and the cast throws.
        val fragment = activity.supportFragmentManager.findFragmentByTag("4") as NotifikasiFragment
        return activity to fragment.requireView()
    }

    /**
     * first throws NoSuchElementException when no entry carries the id, so an id missing from the
     * seed fails the test instead of reading as false.
     */
    private fun serverRead(id: Long) = StubServer.state().getAsJsonArray("notifikasi")
        .map { it.asJsonObject }.first { it.get("id").asLong == id }.get("is_read").asBoolean

    @Test
    fun theTabListsOpensMarksReadDeletesAndRefreshes() {
        TestSupport.loginBudi()
        val (activity, root) = openTab()
        val list = root.findViewById<RecyclerView>(R.id.rvNotifikasi)
        val chip = root.findViewById<Chip>(R.id.tvUnreadCount)
        val badge = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            .getOrCreateBadge(R.id.nav_notifikasi)
        val unread = activity.getString(R.string.notif_unread_suffix)
        // Four rows with two unread: the list, the chip and the badge must all agree before the
        // tap below, or the later counts of 1 and 0 would be checked against a half-loaded screen.
        TestSupport.waitUntil { list.adapter?.itemCount == 4 && chip.text == "2 $unread" && badge.number == 2 }
        assertEquals(View.GONE, root.findViewById<View>(R.id.tvEmpty).visibility)

        // A tap opens the detail and marks the newest (unread) one read on the phone and the server.
        TestSupport.waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = ShadowDialog.getLatestDialog()
        assertEquals("Jatuh Tempo Segera", detail.findViewById<TextView>(R.id.tvDialogTitle).text)
        assertTrue(detail.findViewById<TextView>(R.id.tvDialogBody).text.contains("2501000101"))
        assertTrue(detail.findViewById<TextView>(R.id.tvDialogDate).text.endsWith("08:00:00"))
        // The count drops from 2 to 1 because position 0 is notification 1, and serverRead(1)
        // shows that the read flag reached the server.
        TestSupport.waitUntil { serverRead(1) && chip.text == "1 $unread" && badge.number == 1 }

        // A long press asks, then deletes the second one on the phone only.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deleting position 1, notification 2, takes the unread count to 0; serverRead(2) still
        // being false below shows the deletion never reached the server.
        TestSupport.waitUntil { list.adapter?.itemCount == 3 && chip.text == "0 $unread" }
        assertEquals(activity.getString(R.string.notif_deleted_toast), ShadowToast.getTextOfLatestToast())
        assertFalse(serverRead(2))

        // Pulling to refresh syncs with the server, and the deleted one stays away.
        val swipe = root.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // Setting isRefreshing first matches what a real pull does, so the wait below can see the
        // fragment clear it when the sync ends.
        swipe.isRefreshing = true
        // mListener is the layout's private field holding the registered OnRefreshListener;
        // reflection lets the refresh run without a touch gesture, and a renamed field would break
        // this line.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        TestSupport.waitUntil { !swipe.isRefreshing }
        assertEquals(3, list.adapter?.itemCount)
        // With no unread rows left, the badge is hidden rather than showing 0.
        assertFalse(badge.isVisible)
    }

    @Test
    fun aCustomerWithoutNotificationsSeesTheEmptyView() {
        // Logs in customer 1000003, who has no notifications on the server, so the empty view must
        // appear and the adapter must stay at zero rows.
        SharedPrefHelper.saveLoginSession(
            TestSupport.app, "nasabah", "1000003", "", "Agus", "agus", "agus@example.com",
            "", "", "", "", "", "Pria", null
        )
        val (_, root) = openTab()
        TestSupport.waitUntil { root.findViewById<View>(R.id.tvEmpty).visibility == View.VISIBLE }
        assertEquals(0, root.findViewById<RecyclerView>(R.id.rvNotifikasi).adapter?.itemCount)
    }
}
