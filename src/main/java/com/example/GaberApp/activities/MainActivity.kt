package com.example.GaberApp.activities

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.example.GaberApp.R
import com.example.GaberApp.fragments.DashboardFragment
import com.example.GaberApp.fragments.NotifikasiFragment
import com.example.GaberApp.fragments.RiwayatFragment
import com.example.GaberApp.fragments.TransaksiFragment
import com.example.GaberApp.helpers.UpdateChecker
import com.example.GaberApp.services.MyFirebaseMessagingService
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : BaseActivity() {

    private lateinit var bottomNav: BottomNavigationView

    private var dashboardFragment = DashboardFragment()
    private var transaksiFragment = TransaksiFragment()
    private var riwayatFragment = RiwayatFragment()
    private var notifikasiFragment = NotifikasiFragment()

    private var activeFragment: Fragment = dashboardFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Prevent screenshots and screen recording
        window.setFlags(
            android.view.WindowManager.LayoutParams.FLAG_SECURE,
            android.view.WindowManager.LayoutParams.FLAG_SECURE
        )
        
        setContentView(R.layout.activity_main)

        bottomNav = findViewById(R.id.bottomNavigationView)

        // The fragments are added only on first creation. After recreation the FragmentManager
        // restores them, and adding them again would stack duplicates in the container.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            
            // Add all fragments first with tags
            transaction.add(R.id.fragment_container, notifikasiFragment, "4").hide(notifikasiFragment)
            transaction.add(R.id.fragment_container, riwayatFragment, "3").hide(riwayatFragment)
            transaction.add(R.id.fragment_container, transaksiFragment, "2").hide(transaksiFragment)
            transaction.add(R.id.fragment_container, dashboardFragment, "1")
            
            transaction.commit()
        } else {
            // Restore fragments by tag
            dashboardFragment = supportFragmentManager.findFragmentByTag("1") as? DashboardFragment ?: DashboardFragment()
            transaksiFragment = supportFragmentManager.findFragmentByTag("2") as? TransaksiFragment ?: TransaksiFragment()
            riwayatFragment = supportFragmentManager.findFragmentByTag("3") as? RiwayatFragment ?: RiwayatFragment()
            notifikasiFragment = supportFragmentManager.findFragmentByTag("4") as? NotifikasiFragment ?: NotifikasiFragment()
            
            // Find visible fragment; the navigation view's selection is not restored yet at this point
            activeFragment = listOf(dashboardFragment, transaksiFragment, riwayatFragment, notifikasiFragment)
                .firstOrNull { !it.isHidden } ?: dashboardFragment
        }

        // This listener must be registered before handleNotificationIntent runs, because that
        // method switches tabs by selecting an item, which fires this listener. Returning true
        // marks the item as selected, while unknown ids return false and leave the selection
        // unchanged.
        bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> {
                    switchFragment(dashboardFragment)
                    UpdateChecker.checkUpdate(this)
                    true
                }
                R.id.nav_transaksi -> {
                    switchFragment(transaksiFragment)
                    true
                }
                R.id.nav_riwayat -> {
                    switchFragment(riwayatFragment)
                    true
                }
                R.id.nav_notifikasi -> {
                    switchFragment(notifikasiFragment)
                    true
                }
                else -> false
            }
        }

        // The observer is bound to this activity's lifecycle and is removed when the activity is
        // destroyed.
        MyFirebaseMessagingService.globalUnreadCount.observe(this) { unreadCount ->
            updateNotificationBadge(unreadCount)
        }

        // Handle deep-navigation from notification taps; after recreation the restored tab stands
        if (savedInstanceState == null) handleNotificationIntent(intent)
    }

    private fun switchFragment(targetFragment: Fragment) {
        // Reselecting the current tab is a no-op, so no empty transaction is committed.
        if (activeFragment == targetFragment) return
        supportFragmentManager.beginTransaction()
            .hide(activeFragment)
            .show(targetFragment)
            .commit()
        activeFragment = targetFragment
    }

    private fun updateNotificationBadge(count: Int) {
        val badge = bottomNav.getOrCreateBadge(R.id.nav_notifikasi)
        // A count of zero or less hides the badge and clears its number, so a stale count cannot
        // reappear when the badge is shown again.
        if (count > 0) {
            badge.isVisible = true
            badge.number = count
        } else {
            badge.isVisible = false
            badge.clearNumber()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This keeps getIntent returning the latest notification intent instead of the one that
        // first launched the activity.
        setIntent(intent)
        handleNotificationIntent(intent)
    }

    private fun handleNotificationIntent(intent: Intent?) {
        // A missing extra or a null intent both yield -1, which means no tab was requested.
        val tabIndex = intent?.getIntExtra("target_tab", -1) ?: -1
        if (tabIndex >= 0) {
            // Tab indices 0 to 3 follow the bottom menu order. Any other non-negative value falls
            // back to home.
            val menuItemId = when (tabIndex) {
                0 -> R.id.nav_home
                1 -> R.id.nav_transaksi
                2 -> R.id.nav_riwayat
                3 -> R.id.nav_notifikasi
                else -> R.id.nav_home
            }
            // Setting selectedItemId fires the item-selected listener, so the fragment switch
            // happens there. Selecting home also runs the update check.
            bottomNav.selectedItemId = menuItemId
        }
    }
}
