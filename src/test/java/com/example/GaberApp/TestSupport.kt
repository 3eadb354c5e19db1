package com.example.GaberApp

import android.app.Application
import android.os.Looper
import com.example.GaberApp.db.AppDatabase
import com.example.GaberApp.helpers.SharedPrefHelper
import com.example.GaberApp.services.MyFirebaseMessagingService
import com.example.GaberApp.stub.StubServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the tests share: the stub server in a fresh state, a session, and waiting. */
object TestSupport {

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Starts the stub server once, restores its data, forgets the phone's database and its unread count. */
    fun freshServer() {
        StubServer.ensureStarted()
        StubServer.reset()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply {
            isAccessible = true
            (get(null) as AppDatabase?)?.close()
            set(null, null)
        }
        MyFirebaseMessagingService.globalUnreadCount.value = 0
    }

    /** Stores the session that a login of budi (CIF 1000001) leaves behind. */
    fun loginBudi() {
        SharedPrefHelper.saveLoginSession(
            app, "nasabah", "1000001", "2501000101", "Budi Santoso", "budi",
            "budi@example.com", "3201010101010001", "Jl. Melati 1", "081200000001",
            "1234567890", "BCA", "Pria", null
        )
    }

    /** Runs the main looper until [condition] holds, while the app's background work goes on. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }
}
