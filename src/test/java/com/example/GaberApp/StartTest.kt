/*
 * Checks where the splash screen leads once its delay has passed: to login without a session, to
 * the main screen with one (also sending the push token to the stub server), and nowhere on a
 * device whose build tags look rooted, where a blocking dialog closes the splash instead. Each
 * test starts from a reset stub server and drives time by hand on Robolectric's paused main
 * looper, so the splash's delayed step runs only when a test idles the looper.
 */
package com.example.GaberApp

import android.content.DialogInterface
import android.os.Build
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.example.GaberApp.activities.LoginActivity
import com.example.GaberApp.activities.MainActivity
import com.example.GaberApp.activities.SplashActivity
import com.example.GaberApp.stub.StubServer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog

/** The start screen routes by session, sends the push token, and stops on a rooted device. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() = TestSupport.freshServer()

    /**
     * Builds the splash through create, start and resume, then moves the main looper 2500 ms
     * ahead, so the tests count on the splash's delayed step firing within that time.
     */
    private fun splashAfterDelay(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        return splash
    }

    @Test
    fun withoutSessionTheSplashLeadsToLogin() {
        // Robolectric's default build tags must lack "test-keys", or the root check would stop
        // navigation and this test would fail for an unrelated reason.
        assertFalse("Robolectric's own build tags must not look rooted", Build.TAGS?.contains("test-keys") == true)
        val splash = splashAfterDelay()
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aSplashTurnedOrLeftDuringTheDelayNavigatesOnceOrNotAtAll() {
        // One splash is recreated (as on rotation) 1000 ms into its delay, and a second is
        // destroyed before its delay ends; together they must start LoginActivity exactly once.
        val turned = Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        turned.recreate()
        Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        // Asks the application's shadow so that a start from any of the splash instances is
        // counted.
        assertEquals(LoginActivity::class.java.name, shadowOf(TestSupport.app).nextStartedActivity.component?.className)
        // nextStartedActivity removes the intent it returns, so a second read of null proves there
        // was no second start.
        assertNull(shadowOf(TestSupport.app).nextStartedActivity)
    }

    @Test
    fun withSessionTheSplashLeadsToMainAndSendsThePushToken() {
        TestSupport.loginBudi()
        val splash = splashAfterDelay()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // The token is sent in the background, so the main looper is polled until the stub
        // server's fcm_token map has an entry keyed by budi's CIF.
        TestSupport.waitUntil { StubServer.state().getAsJsonObject("fcm_token").has("1000001") }
        val sent = StubServer.state().getAsJsonObject("fcm_token").getAsJsonObject("1000001")
        assertEquals("2501000101", sent.get("no_sbg").asString)
        // The messaging stub makes a random token per process, so only that it is not blank can be
        // checked.
        assertTrue(sent.get("fcm_token").asString.isNotBlank())
    }

    @Test
    fun aRootedDeviceGetsTheBlockingDialogAndNoNavigation() {
        // A "test-keys" tag is what makes the device look rooted here; the session is stored too,
        // to show that it does not lead past the dialog.
        ShadowBuild.setTags("release-keys,test-keys")
        TestSupport.loginBudi()
        val splash = splashAfterDelay()
        assertNull(shadowOf(splash).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog's button press is handled through a message posted to the main looper, so the
        // looper is idled before the splash is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
    }
}
