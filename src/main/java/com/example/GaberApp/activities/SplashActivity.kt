/*
 * Shows the splash layout with an animated logo, then either blocks the app or opens the next
 * screen. A root check runs synchronously in onCreate. If it finds anything, a dialog that cannot
 * be dismissed is shown and no navigation is scheduled. Otherwise navigation is posted to the
 * main-thread handler with a 2500 ms delay. checkSessionAndNavigate then reads stored session
 * values and opens either the main screen or the login screen. onDestroy clears the handler's
 * queue, so the delayed navigation runs only while this activity is still alive.
 */
package com.example.GaberApp.activities

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.example.GaberApp.R
import com.example.GaberApp.helpers.SharedPrefHelper
import com.example.GaberApp.services.MyFirebaseMessagingService
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.io.File

class SplashActivity : AppCompatActivity() {
    private val TAG = "SplashActivity"
    /**
     * Main-looper handler, so the delayed navigation runs on the UI thread. It holds the only
     * pending callback, which onDestroy removes.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val logo = findViewById<ImageView>(R.id.logoAplikasi)
        val versionText = findViewById<TextView>(R.id.appVersion)

        versionText?.text = "Versi 1.0-20260602 (1780370720)"

        // Animasi logo
        logo?.let {
            // The offset scales with screen density: at a density of 3.0 the logo starts 180
            // pixels below its resting place.
            val density = resources.displayMetrics.density
            val translationOffset = 60f * density

            // The start state is set before posting, so the logo is already transparent and
            // shifted before the animation begins.
            it.visibility = View.VISIBLE
            it.alpha = 0f
            it.translationY = translationOffset

            // Posting defers the animators to a later message on the view's queue instead of
            // starting them inside onCreate.
            it.post {
                val alpha = ObjectAnimator.ofFloat(it, "alpha", 0f, 1f).setDuration(1000)
                val translate = ObjectAnimator.ofFloat(it, "translationY", translationOffset, 0f).apply {
                    duration = 1000
                    interpolator = DecelerateInterpolator()
                }
                // The scale runs 800 ms, so it settles 200 ms before the fade and slide finish;
                // all four start together.
                val scaleX = ObjectAnimator.ofFloat(it, "scaleX", 0.94f, 1f).setDuration(800)
                val scaleY = ObjectAnimator.ofFloat(it, "scaleY", 0.94f, 1f).setDuration(800)

                AnimatorSet().apply {
                    playTogether(alpha, translate, scaleX, scaleY)
                    start()
                }
            }
        }

        // 1. Cek apakah device Rooted
        if (isDeviceRooted()) {
            // Returning here skips scheduling navigation, so the dialog's button is the only way
            // out.
            showRootWarning()
            return
        }

        // 2. Jika aman, lanjutkan ke navigasi session
        handler.postDelayed({
            checkSessionAndNavigate()
        }, 2500)
    }

    override fun onDestroy() {
        // A splash that is left or recreated during the delay navigates no more.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Returns true on the first hit: build tags containing "test-keys", or any listed path that
     * exists. If probing a file throws, the scan ends and the method reports false.
     */
    private fun isDeviceRooted(): Boolean {
        val buildTags = Build.TAGS
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true
        }
        
        try {
            val paths = arrayOf(
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su"
            )
            for (path in paths) {
                if (File(path).exists()) return true
            }
        } catch (e: Exception) {
            // Abaikan, anggap tidak root
        }
        
        return false
    }

    /**
     * Because it is not cancelable, back presses and outside taps leave the dialog open. The
     * button calls finishAffinity, which finishes this activity and those below it in the task.
     */
    private fun showRootWarning() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Keamanan Perangkat")
            .setMessage("Maaf, aplikasi GaBer Digital tidak dapat berjalan pada perangkat yang telah di-root demi alasan keamanan data perbankan Anda.")
            .setCancelable(false)
            .setPositiveButton("Keluar") { _, _ ->
                finishAffinity()
            }
            .show()
    }

    /**
     * A session counts only when the role is exactly "nasabah" and both name and cif are
     * non-empty. For example, a stored role of "admin" with a name and cif still goes to login. On
     * the main-screen path, the clear-task flags make that screen the root of a fresh task. The
     * login path relies only on finish below.
     */
    private fun checkSessionAndNavigate() {
        val role = SharedPrefHelper.getRole(this)
        val nama = SharedPrefHelper.getNama(this)
        val cif = SharedPrefHelper.getCif(this)

        val intent = if (role == "nasabah" && !nama.isNullOrEmpty() && !cif.isNullOrEmpty()) {
            // Sudah login → MainActivity + sinkronisasi FCM token ke server
            MyFirebaseMessagingService.updateTokenToServer(this)
            Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        } else {
            // Belum ada sesi → Login
            Intent(this, LoginActivity::class.java)
        }

        startActivity(intent)
        // Finishing removes the splash, so back from the next screen does not return to it.
        finish()
    }
}
