/*
 * Per-SBG flags in a private preferences file, keyed by the SBG number itself; a key reads false
 * until markAsNotified writes true for it.
 */
package com.example.GaberApp.helpers

import android.content.Context

/** Remembers, across runs, which SBG already got its due-date notification. */
object NotificationTracker {

    private const val PREF_TRACKER = "notification_tracker"

    fun hasNotified(context: Context, noSbg: String): Boolean =
        context.getSharedPreferences(PREF_TRACKER, Context.MODE_PRIVATE).getBoolean(noSbg, false)

    /**
     * apply writes to disk in the background, but hasNotified sees the new value at once.
     */
    fun markAsNotified(context: Context, noSbg: String) {
        context.getSharedPreferences(PREF_TRACKER, Context.MODE_PRIVATE)
            .edit().putBoolean(noSbg, true).apply()
    }
}
