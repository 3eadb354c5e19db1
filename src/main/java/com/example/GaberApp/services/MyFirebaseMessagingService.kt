package com.example.GaberApp.services

import android.content.Context
import android.os.Build
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.example.GaberApp.api.ApiClient
import com.example.GaberApp.db.AppDatabase
import com.example.GaberApp.helpers.NotificationHelper
import com.example.GaberApp.helpers.SharedPrefHelper
import com.example.GaberApp.models.NotifikasiEntity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        val globalUnreadCount = MutableLiveData<Int>(0)
        val globalUserPhotoUrl = MutableLiveData<String>()

        fun updateTokenToServer(context: Context) {
            val cif = SharedPrefHelper.getCif(context)
            val sbg = SharedPrefHelper.getNomorSbg(context) ?: ""

            if (cif.isNullOrBlank()) {
                Log.w("FCM_TOKEN", "Update dibatalkan: CIF kosong")
                return
            }

            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) return@addOnCompleteListener
                val token = task.result ?: return@addOnCompleteListener
                val deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"

                // A fresh scope per call that is never cancelled; failures are only logged.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        ApiClient.apiService.updateFcmToken(cif, sbg, token, deviceName)
                    } catch (e: Exception) {
                        Log.e("FCM_TOKEN", "Error update token", e)
                    }
                }
            }
        }
    }

    // Scope biar aman.
    private val job = SupervisorJob()
    /**
     * SupervisorJob keeps one failed save from cancelling the others; onDestroy takes no new save
     * and lets any save still running finish.
     */
    private val serviceScope = CoroutineScope(Dispatchers.IO + job)

    /**
     * A missing or non-numeric id falls back to the current epoch seconds, so two such messages
     * within the same second share an id and the upsert keeps only the later one.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        Log.d("FCM_MSG", "Pesan dari: ${message.from}")

        // Ambil data (dari Data Payload)
        val data = message.data

        // Fallback ke Notification Payload
        val title = data["title"] ?: message.notification?.title ?: "GaBer Digital"
        // Data payload keys win over the notification payload, with fixed texts when both are
        // absent.
        val body = data["body"] ?: message.notification?.body ?: "Ada pesan baru untuk Anda"

        // Siapkan data lain (buat masuk database)
        val notifId = (data["notif_id"] ?: data["id"])?.toLongOrNull()
            ?: (System.currentTimeMillis() / 1000) // Generate ID sementara kalau kosong

        val type = data["type"] ?: "info"
        val deeplink = data["deeplink"]
        val createdAt = data["created_at"] ?: getNowString()

        // Pastiin channel udah ada
        NotificationHelper.createNotificationChannel(applicationContext)

        // Simpan ke database Room
        saveNotificationToDb(notifId, title, body, type, deeplink, createdAt)

        // Tampilkan notifnya ke user
        NotificationHelper.showPesanMasuk(applicationContext, title, body)
    }

    private fun saveNotificationToDb(
        id: Long,
        title: String,
        body: String,
        type: String,
        deeplink: String?,
        createdAt: String
    ) {
        // Ambil ID user; tanpa CIF notif tidak disimpan
        val cif = SharedPrefHelper.getCif(this) ?: return
        // SBG may be null here and is stored as null, while the token update sends an empty string
        // instead.
        val sbg = SharedPrefHelper.getNomorSbg(this)

        serviceScope.launch {
            try {
                val db = AppDatabase.getDatabase(applicationContext)
                val dao = db.notifikasiDao()

                // buat entity object
                val entity = NotifikasiEntity(
                    id = id,
                    cif = cif,
                    nomorSbg = sbg,
                    title = title,
                    body = body,
                    type = type,
                    deeplink = deeplink,
                    isRead = 0, // Default belum dibaca (0)
                    createdAt = createdAt
                )

                // Simpan ke database
                dao.upsertAll(listOf(entity))

                // Counted after the upsert so the new row is included; postValue is used because
                // this runs off the main thread.
                // The badge counts all of the CIF's rows (SBG null), as the dashboard and the tab do.
                val count = dao.countUnread(cif, null)
                globalUnreadCount.postValue(count)

            } catch (e: Exception) {
                Log.e("FCM_MSG", "Gagal insert Room", e)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Nothing is sent when no CIF is stored yet.
        updateTokenToServer(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        job.complete()
    }

    // Helper format tanggal sekarang
    private fun getNowString(): String {
        // Only used when the message carries no created_at; the sender's value is stored
        // unchanged.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return sdf.format(Date())
    }
}
