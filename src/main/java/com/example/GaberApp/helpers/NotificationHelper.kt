/*
 * Posts system notifications for incoming messages and due dates. Each post checks permission,
 * ensures the channel exists, and wraps a MainActivity intent whose "target_tab" extra names the
 * tab to open. The notification id also serves as the PendingIntent request code, so notifications
 * with different ids keep separate intents with their own extras.
 */
package com.example.GaberApp.helpers

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.example.GaberApp.R
import com.example.GaberApp.activities.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** System notifications on the app's channel; a tap opens MainActivity on its tab. */
object NotificationHelper {

    private const val CHANNEL_ID = "gaber_channel"
    /**
     * Passed to requestPermissions; the activity's permission result callback receives it back.
     */
    private const val REQUEST_CODE_PERMISSION = 1001
    /**
     * Values written into the "target_tab" extra of the tap intent.
     */
    private const val TAB_TRANSAKSI = 1
    private const val TAB_NOTIFIKASI = 3

    fun createNotificationChannel(context: Context) {
        // Channels exist only from API 26. Calling again with the same id does not add a second
        // channel, so show can call this before every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, "GaBer Digital", NotificationManager.IMPORTANCE_HIGH
            )
            context.getSystemService(NotificationManager::class.java)
                .createNotificationChannel(channel)
        }
    }

    /**
     * From API 33 the runtime POST_NOTIFICATIONS grant decides; below that, whether the user has
     * left the app's notifications enabled.
     */
    fun hasNotificationPermission(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

    fun requestNotificationPermission(activity: Activity) {
        // Below API 33 there is no runtime permission to ask for, so nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !hasNotificationPermission(activity)
        ) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE_PERMISSION
            )
        }
    }

    fun showPesanMasuk(context: Context, title: String, body: String) {
        // The current time modulo Int.MAX_VALUE fits in an Int and differs between calls made at
        // least a millisecond apart. Each message therefore gets its own notification: two
        // messages 5 ms apart get ids 5 apart.
        show(context, title, body, TAB_NOTIFIKASI, (System.currentTimeMillis() % Int.MAX_VALUE).toInt())
    }

    /**
     * The id is the SBG's hashCode, so a later due-date notice for the same SBG replaces the
     * earlier one instead of stacking.
     */
    fun showJatuhTempo(context: Context, noSbg: String, barang: String, jatuhTempo: Date) {
        val tanggal = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(jatuhTempo)
        show(
            context,
            "Jatuh Tempo $noSbg",
            "$barang jatuh tempo pada $tanggal",
            TAB_TRANSAKSI,
            noSbg.hashCode()
        )
    }

    private fun show(context: Context, title: String, body: String, tab: Int, id: Int) {
        // Without permission nothing is posted, and no error is raised.
        if (!hasNotificationPermission(context)) return
        createNotificationChannel(context)
        val intent = Intent(context, MainActivity::class.java).apply {
            putExtra("target_tab", tab)
            // NEW_TASK lets a non-activity context start the activity; CLEAR_TOP removes
            // activities above an existing MainActivity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // With FLAG_UPDATE_CURRENT, a PendingIntent with the same request code keeps its identity
        // but takes this intent's extras. FLAG_IMMUTABLE is required from API 31.
        val pendingIntent = PendingIntent.getActivity(
            context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        NotificationManagerCompat.from(context).notify(id, notification)
    }
}
