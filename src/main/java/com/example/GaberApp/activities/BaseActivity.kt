/*
 * Gives every subclass activity an automatic logout after inactivity and helpers for an
 * unread-notification badge on a bottom navigation bar. One main-looper Handler holds a single
 * pending logout Runnable. onResume arms it when a CIF is stored, every touch re-arms it, and
 * onPause cancels it, so the countdown only runs while the activity is in the foreground. When it
 * fires, the session is cleared and the task is replaced by LoginActivity. The badge helpers read
 * the unread count LiveData exposed by MyFirebaseMessagingService.
 */
package com.example.GaberApp.activities

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.example.GaberApp.R
import com.example.GaberApp.helpers.LocaleHelper
import com.example.GaberApp.helpers.SharedPrefHelper
import com.example.GaberApp.services.MyFirebaseMessagingService
import com.google.android.material.bottomnavigation.BottomNavigationView

open class BaseActivity : AppCompatActivity() {

    private val logoutHandler = Handler(Looper.getMainLooper())
    /**
     * 5 × 60 × 1000 = 300000 ms.
     */
    private val INACTIVITY_TIMEOUT = 5 * 60 * 1000L // 5 Menit

    private val logoutRunnable = Runnable {
        performAutoLogout()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onResume() {
        super.onResume()
        // Mulai pantau aktivitas HANYA jika user sudah login
        if (SharedPrefHelper.getCif(this) != null) {
            resetInactivityTimer()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here stops a background activity from logging the user out. The next onResume
        // starts a full five minutes again.
        stopInactivityTimer()
    }

    // Ini adalah inti dari fitur ini.
    // Setiap kali ada sentuhan di layar, timer direset.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // This runs for every touch, even with no one logged in, so performAutoLogout has to
        // re-check the session itself.
        resetInactivityTimer()
        return super.dispatchTouchEvent(ev)
    }

    private fun resetInactivityTimer() {
        // Posting the same Runnable again does not replace the earlier post. Removing it first
        // keeps at most one logout pending.
        stopInactivityTimer()
        logoutHandler.postDelayed(logoutRunnable, INACTIVITY_TIMEOUT)
    }

    private fun stopInactivityTimer() {
        logoutHandler.removeCallbacks(logoutRunnable)
    }

    private fun performAutoLogout() {
        // Cek sekali lagi untuk berjaga-jaga sebelum logout
        if (!isFinishing && SharedPrefHelper.getCif(this) != null) {

            // 1. Bersihkan session
            SharedPrefHelper.clearLoginSession(this)

            // 2. Beri tahu pengguna
            Toast.makeText(this, "Sesi berakhir karena tidak ada aktivitas", Toast.LENGTH_LONG).show()

            // 3. Arahkan ke Login
            val intent = Intent(this, LoginActivity::class.java)
            // Clearing the task means Back cannot return to screens from the ended session.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }

    /**
     * Inisialisasi badge + langsung set count pertama.
     */
    protected fun setupNotifBadge(bottomNav: BottomNavigationView) {
        val badge = bottomNav.getOrCreateBadge(R.id.nav_notifikasi)

        // Badge mengikuti jumlah notifikasi belum dibaca dari Service
        MyFirebaseMessagingService.globalUnreadCount.observe(this) { count ->
            badge.isVisible = count > 0
            // The observer is tied to this activity's lifecycle, so it stops updating once the
            // activity is destroyed.
            badge.number = count
        }

        // Sets the badge right away from the current value instead of waiting for the observer.
        syncNotifBadge(bottomNav)
    }

    protected fun syncNotifBadge(bottomNav: BottomNavigationView) {
        val badge = bottomNav.getOrCreateBadge(R.id.nav_notifikasi)
        // If nothing has been posted yet the value is null, so it counts as 0 and the badge stays
        // hidden.
        val count = MyFirebaseMessagingService.globalUnreadCount.value ?: 0
        badge.isVisible = count > 0
        badge.number = count
    }
}
