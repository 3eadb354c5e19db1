/*
 * Checks the messaging service's two entry points. onMessageReceived stores a push in the Room
 * table notifikasi, raises the notification tab's badge and posts a system notification;
 * onNewToken sends the token to the stub server. Both depend on a saved session, and without one
 * nothing is stored or sent. Each access to service builds and creates a fresh service instance,
 * and the checks poll with waitUntil because the work runs in the background.
 */
package com.example.GaberApp

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import com.example.GaberApp.activities.MainActivity
import com.example.GaberApp.db.AppDatabase
import com.example.GaberApp.services.MyFirebaseMessagingService
import com.example.GaberApp.stub.StubServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push message is stored, counted and shown; a new token goes to the server. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Before
    fun setUp() {
        TestSupport.freshServer()
        // Granted so that posted notifications are not blocked and can be read back by title.
        shadowOf(TestSupport.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    private val service get() = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

    private fun shownTitles() = shadowOf(TestSupport.app.getSystemService(NotificationManager::class.java))
        .allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }

    /**
     * Counts rows with a raw query through Room's open helper, run on Dispatchers.IO off the test
     * thread.
     */
    private fun rowCount() = runBlocking(Dispatchers.IO) {
        AppDatabase.getDatabase(TestSupport.app).openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM notifikasi").use { it.moveToFirst(); it.getInt(0) }
    }

    @Test
    fun aMessageIsStoredCountedAndShownWhileTheAppIsOpen() {
        TestSupport.loginBudi()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val badge = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            .getOrCreateBadge(R.id.nav_notifikasi)
        // The notifications tab has put Budi's 4 notifications (2 unread) into Room.
        TestSupport.waitUntil { badge.number == 2 && rowCount() == 4 }

        // A data-only message: notif_id becomes row id 70, and the other keys fill the stored
        // fields.
        service.onMessageReceived(RemoteMessage("server", mapOf(
            "notif_id" to "70", "title" to "Perpanjangan Disetujui", "body" to "SBG 2501000102 diperpanjang",
            "type" to "perpanjangan", "deeplink" to "gaber://transaksi", "created_at" to "2030-01-01 10:00:00"
        )))
        TestSupport.waitUntil { badge.number == 3 }
        assertTrue("Perpanjangan Disetujui" in shownTitles())

        // A message with only its notification part.
        service.onMessageReceived(RemoteMessage("server", emptyMap(), RemoteMessage.Notification("Promo", "Bunga ringan")))
        TestSupport.waitUntil { badge.number == 4 }
        assertTrue("Promo" in shownTitles())

        val rows = runBlocking(Dispatchers.IO) {
            AppDatabase.getDatabase(TestSupport.app).notifikasiDao().getAll("1000001", null)
        }
        val pushed = rows.first { it.id == 70L }
        assertEquals(listOf("SBG 2501000102 diperpanjang", "perpanjangan", "gaber://transaksi", "2030-01-01 10:00:00"),
            listOf(pushed.body, pushed.type, pushed.deeplink, pushed.createdAt))
        // A received push is stored unread, and that is what raises the badge.
        assertEquals(0, pushed.isRead)
        // A message with no data keys is stored with the notification's body and the type info.
        val promo = rows.first { it.title == "Promo" }
        assertEquals(listOf("Bunga ringan", "info"), listOf(promo.body, promo.type))
    }

    @Test
    fun withoutSessionNothingIsStoredOrSentThenTheNewTokenFollowsTheSession() {
        service.onMessageReceived(RemoteMessage("server", mapOf("notif_id" to "71", "title" to "A", "body" to "B")))
        service.onNewToken("new-token")
        // With nothing expected to happen there is no state to poll, so a fixed pause gives any
        // background work time to run before the checks.
        Thread.sleep(200)
        assertEquals(0, rowCount())
        assertFalse(StubServer.state().getAsJsonObject("fcm_token").has("1000001"))

        TestSupport.loginBudi()
        service.onNewToken("new-token")
        TestSupport.waitUntil { StubServer.state().getAsJsonObject("fcm_token").has("1000001") }
        val sent = StubServer.state().getAsJsonObject("fcm_token").getAsJsonObject("1000001")
        // The token sent is the one FirebaseMessaging reports, not the string passed to
        // onNewToken, and it is sent together with the SBG number 2501000101.
        assertEquals(FirebaseMessaging.getInstance().token.result, sent.get("fcm_token").asString)
        assertEquals("2501000101", sent.get("no_sbg").asString)
    }
}
