package com.example.GaberApp

import com.example.GaberApp.api.ApiClient
import com.example.GaberApp.api.ApiService
import com.example.GaberApp.db.AppDatabase
import com.example.GaberApp.models.NotifikasiEntity
import com.example.GaberApp.repository.NotifikasiRepository
import com.example.GaberApp.stub.StubServer
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The rules under the notifications tab and push messages: Room as the one source, deleted ids, offline, newer rows only. */
@RunWith(RobolectricTestRunner::class)
class NotifikasiRepositoryTest {

    @Before
    fun setUp() = TestSupport.freshServer()

    private val dao get() = AppDatabase.getDatabase(TestSupport.app).notifikasiDao()

    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** The app's ApiService for a server that cannot be reached. */
    private val offlineApi: ApiService = Retrofit.Builder().baseUrl("http://127.0.0.1:1/api/")
        .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)

    @Test
    fun deletedIdsStayOutAndOfflineTheListAndCountComeFromRoom() {
        val online = NotifikasiRepository(ApiClient.apiService, dao)
        assertEquals(listOf(1L, 2L, 4L, 3L), io { online.getAll("1000001") }.map { it.id })
        io { online.deleteLocal(2L) }
        assertEquals(listOf(1L, 4L, 3L), io { online.getAll("1000001") }.map { it.id })

        // Offline: marked read on the phone only; blank and null SBG read the same rows.
        val offline = NotifikasiRepository(offlineApi, dao)
        assertEquals(listOf(1L, 4L, 3L), io { offline.getAll("1000001", " ") }.map { it.id })
        assertEquals(1, io { offline.getUnreadCount("1000001", "") })
        io { offline.markRead("1000001", " ", listOf(1L)) }
        assertEquals(0, io { offline.getUnreadCount("1000001", null) })
        assertEquals(listOf(1L), io { offline.getAll("1000001", "2501000101") }.map { it.id })
        assertFalse(StubServer.state().getAsJsonArray("notifikasi")[0].asJsonObject.get("is_read").asBoolean)
    }

    @Test
    fun syncAddsOnlyRowsNewerThanTheNewestLocalOne() {
        val yesterdayNoon = "${LocalDate.now().minusDays(1)} 12:00:00"
        io { dao.upsertAll(listOf(NotifikasiEntity(99L, "1000001", title = "Lokal", createdAt = yesterdayNoon))) }
        io { NotifikasiRepository(ApiClient.apiService, dao).syncNotifikasi("1000001", "") }
        // Only notification 1 (today 08:00) is newer; 2, 4 and 3 are older and stay out.
        assertEquals(listOf(1L, 99L), io { dao.getAll("1000001", null) }.map { it.id })
    }
}
