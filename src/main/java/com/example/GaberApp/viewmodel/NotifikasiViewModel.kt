/*
 * Manages notification state for a screen. Each public method starts a coroutine in
 * viewModelScope, calls NotifikasiRepository and publishes the result to LiveData, or publishes
 * the exception message to error. The mark, delete and sync methods start a refresh of the list
 * and the unread count only after their repository call returns.
 */
package com.example.GaberApp.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.GaberApp.models.NotifikasiEntity
import com.example.GaberApp.repository.NotifikasiRepository
import com.example.GaberApp.services.MyFirebaseMessagingService
import kotlinx.coroutines.launch

class NotifikasiViewModel(private val repository: NotifikasiRepository) : ViewModel() {

    private val _notifikasi = MutableLiveData<List<NotifikasiEntity>>()
    val notifikasi: LiveData<List<NotifikasiEntity>> = _notifikasi

    private val _unreadCount = MutableLiveData<Int>()
    val unreadCount: LiveData<Int> = _unreadCount

    /**
     * Holds the message of the last failed load, mark, delete or sync. A later success does not
     * reset it, and unread-count failures never set it.
     */
    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    /**
     * Replaces the whole list with one page. With offset 20 and limit 20 the list shows items 21
     * to 40; it does not add them to the items already shown.
     */
    fun loadNotifikasi(cif: String, nomorSbg: String? = null, limit: Int = 20, offset: Int = 0) {
        viewModelScope.launch {
            try {
                val result = repository.getAll(cif, nomorSbg, limit, offset)
                _notifikasi.value = result
            } catch (e: Exception) {
                Log.e("NotifikasiVM", "loadNotifikasi error", e)
                _error.value = e.message
            }
        }
    }

    fun loadUnreadCount(cif: String, nomorSbg: String? = null) {
        viewModelScope.launch {
            try {
                val count = repository.getUnreadCount(cif, nomorSbg)
                _unreadCount.value = count

                // ini biar globalUnreadCount sinkron
                MyFirebaseMessagingService.globalUnreadCount.value = count
            } catch (e: Exception) {
                // On failure both counts fall back to 0 and no error message is published.
                _unreadCount.value = 0
                MyFirebaseMessagingService.globalUnreadCount.value = 0
            }
        }
    }


    fun markAsRead(cif: String, nomorSbg: String? = null, ids: List<Long>) {
        viewModelScope.launch {
            try {
                repository.markRead(cif, nomorSbg, ids)
                // refresh lists after marking read
                loadNotifikasi(cif, nomorSbg)
                // Each refresh call launches its own coroutine, so refresh failures are caught
                // there and not by this catch. The list reloads with default paging, which is the
                // first 20 items.
                loadUnreadCount(cif, nomorSbg)
            } catch (e: Exception) {
                Log.e("NotifikasiVM", "markAsRead error", e)
                _error.value = e.message
            }
        }
    }

    fun deleteNotification(cif: String, id: Long, nomorSbg: String? = null) {
        viewModelScope.launch {
            try {
                // Deletion uses only the id; cif and nomorSbg serve just to scope the refresh that
                // follows.
                repository.deleteLocal(id)

                // refresh list
                loadNotifikasi(cif, nomorSbg)
                loadUnreadCount(cif, nomorSbg)
            } catch (e: Exception) {
                Log.e("NotifikasiVM", "deleteNotification error", e)
                _error.value = e.message
            }
        }
    }


    fun syncNotifikasi(cif: String, nomorSbg: String? = null) {
        viewModelScope.launch {
            try {
                repository.syncNotifikasi(cif, nomorSbg)
                loadNotifikasi(cif, nomorSbg)
                loadUnreadCount(cif, nomorSbg)
            } catch (e: Exception) {
                Log.e("NotifikasiVM", "syncNotifikasi error", e)
                _error.value = e.message
            }
        }
    }
}
