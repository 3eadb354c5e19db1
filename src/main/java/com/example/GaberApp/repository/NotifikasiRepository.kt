package com.example.GaberApp.repository

import android.util.Log
import com.example.GaberApp.api.ApiService
import com.example.GaberApp.db.NotifikasiDao
import com.example.GaberApp.models.MarkReadRequest
import com.example.GaberApp.models.NotifDto
import com.example.GaberApp.models.NotifikasiEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Null cif, title and body become empty strings, isRead becomes 1 or 0, and missing createdAt
 * becomes current epoch millis.
 */
fun NotifDto.toEntity() = NotifikasiEntity(
    id        = id,
    cif       = cif ?: "",
    nomorSbg  = nomorSbg,
    title     = title ?: "",
    body      = body ?: "",
    type      = type,
    deeplink  = deeplink,
    isRead    = if (isRead) 1 else 0,
    createdAt = createdAt ?: System.currentTimeMillis().toString(),
    readAt    = readAt,
    isDeletedLocally = 0
)

class NotifikasiRepository(
    private val api: ApiService,
    private val dao: NotifikasiDao
) {

    // ======================================================
    // HELPER: Normalisasi nomorSbg
    // SBG kosong / blank → null (general notifikasi)
    // ======================================================
    private fun normalizeSbg(sbg: String?): String? =
        sbg?.takeIf { it.isNotBlank() }

    // ======================================================
    // GET ALL (API → SIMPAN ROOM → BACA ROOM)
    // ======================================================
    suspend fun getAll(
        cif: String,
        nomorSbg: String? = null,
        limit: Int = 20,
        offset: Int = 0
    ): List<NotifikasiEntity> = withContext(Dispatchers.IO) {
        // Normalisasi: SBG kosong → null (general notifikasi)
        val sbg = normalizeSbg(nomorSbg)

        // 1️⃣ FETCH API → SAVE ROOM
        try {
            val response = api.getNotifikasi(cif, sbg, limit, offset)
            if (response.isSuccessful) {
                // A null body or null data counts as an empty list, so nothing is upserted.
                val dtoList = response.body()?.data ?: emptyList()
                val deletedIds = dao.getDeletedIds() // ambil daftar ID yang sudah dihapus secara lokal

                // Ids marked deleted locally are dropped here so the server copy is never written
                // back to Room.
                val filteredDtos = dtoList.filter { it.id !in deletedIds }
                val entities = filteredDtos.map { it.toEntity() }
                if (entities.isNotEmpty()) {
                    dao.upsertAll(entities)
                }
            }
        } catch (e: Exception) {
            // Offline / API gagal → gunakan Room saja
            Log.e("NotifikasiRepo", "getAll: API call failed", e)
        }

        // 2️⃣ READ FROM ROOM (SSOT)
        try {
            // Room is read even when the fetch failed. A Room error gives an empty list, never an
            // exception.
            dao.getAll(cif, sbg)
        } catch (e: Exception) {
            emptyList()
        }
    }

    // ======================================================
    // UNREAD COUNT
    // ======================================================
    suspend fun getUnreadCount(
        cif: String,
        nomorSbg: String? = null
    ): Int = withContext(Dispatchers.IO) {
        val sbg = normalizeSbg(nomorSbg)
        try {
            // The count always comes from Room, whatever the API answers or if it throws.
            val response = api.getNotifUnreadCount(cif, sbg)
            if (response.isSuccessful) {
                // Jumlah belum dibaca selalu diambil dari Room
                dao.countUnread(cif, sbg)
            } else {
                dao.countUnread(cif, sbg)
            }
        } catch (e: Exception) {
            // Offline fallback ke Room
            dao.countUnread(cif, sbg)
        }
    }

    // ======================================================
    // MARK READ — optimistic update di Room + sync ke API
    // ======================================================
    suspend fun markRead(
        cif: String,
        nomorSbg: String? = null,
        ids: List<Long>
    ) {
        // An empty list makes no Room or API call.
        if (ids.isEmpty()) return
        val sbg = normalizeSbg(nomorSbg)
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            .format(Date())

        // Room is updated before the API, so read state shows locally even if the sync fails. Both
        // failures are swallowed.
        withContext(Dispatchers.IO) {
            // Update isRead di Room langsung (optimistic)
            try { dao.markRead(ids, now) } catch (e: Exception) { /* tolerant */ }

            // Sync ke API (best-effort, gagal tidak masalah karena Room sudah update)
            try {
                api.markNotifRead(MarkReadRequest(cif, sbg, ids))
            } catch (e: Exception) {
                // Offline → abaikan
            }
        }
    }

    // ======================================================
    // DELETE NOTIF (TANDAI HAPUS DI ROOM)
    // ======================================================
    suspend fun deleteLocal(id: Long) = withContext(Dispatchers.IO) {
        // Errors are only logged, so the caller cannot tell whether the mark was stored.
        try {
            // Tandai di Room agar tidak muncul di getAll() UI, tapi tetep disaring di fetch API
            dao.markAsDeletedLocally(id)
        } catch (e: Exception) {
            Log.e("NotifikasiRepo", "deleteLocal error", e)
        }
    }

    // ======================================================
    // FORCE SYNC (HANDLE OFFLINE)
    // ======================================================
    suspend fun syncNotifikasi(
        cif: String,
        nomorSbg: String? = null
    ) {
        // Blank and null SBG both map to null, so they query the same general rows.
        val sbg = normalizeSbg(nomorSbg)
        withContext(Dispatchers.IO) {
            try {
                // Ambil created_at terakhir di lokal agar fetch API tidak narik data duplikat
                val last = dao.lastCreatedAt(cif, sbg)

                // Fetch dari API
                val response = api.getNotifikasi(
                    cif = cif,
                    sbg = sbg,
                    limit = 50,
                    offset = 0
                )

                // Jika gagal ambil dari API, berhenti
                if (!response.isSuccessful) return@withContext

                val dtoList = response.body()?.data ?: emptyList()
                val deletedIds = dao.getDeletedIds()

                // createdAt is compared as a string, so order holds only for a sortable format
                // like the one written by markRead. A null createdAt is never newer than a
                // non-null last. Only the first 50 server items are checked.
                val newNotifs = dtoList.filter {
                    (it.createdAt ?: "") > (last ?: "")
                }.filter { it.id !in deletedIds }
                    .map { it.toEntity() }

                // Nothing is written when no item is newer than the last local one.
                if (newNotifs.isEmpty()) return@withContext
                dao.upsertAll(newNotifs)
            } catch (e: Exception) {
                // Offline → ignore, data tetap aman di Room
            }
        }
    }
}
