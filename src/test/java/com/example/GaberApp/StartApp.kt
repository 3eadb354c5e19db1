/*
 * Launches the app the way the launcher would and records where it lands. It resolves the single
 * launcher activity from the manifest, runs it and lets the splash delay pass. It then starts
 * whatever activity the splash started, with that same intent. The screen reached is drawn into a
 * bitmap and written to target/start.png, and its class name is printed.
 */
package com.example.GaberApp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.example.GaberApp.stub.StubServer
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start: does the host's part of launching the app as Android would (the launcher activity
 * of the manifest, the splash delay), then prints the screen reached and saves it as a PNG.
 * Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        println("Stub server: " + StubServer.ensureStarted())
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(app.packageName)
        // single() fails the run unless exactly one activity answers the launcher intent.
        val launcher = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        launch.setClassName(launcher.packageName, launcher.name)

        val splash = Robolectric.buildActivity(Class.forName(launcher.name) as Class<Activity>, launch).setup().get()
        // 2.5 seconds of main-looper time lets the splash's delayed start fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))

        // The intent the splash started is reused as is, so the next screen gets the same extras
        // and flags.
        val next = shadowOf(splash).nextStartedActivity ?: error("the splash screen started nothing")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val view = screen.window.decorView
        // createBitmap throws on a zero size, so the screen must already be laid out; native
        // graphics mode makes the drawing real pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val png = File("target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Reached: ${screen.javaClass.simpleName} (screen saved to $png)")
    }
}
