/*
 * Builds NotifikasiViewModel for ViewModelProvider. Each create call wires a new
 * NotifikasiRepository from the given ApiService and the notification DAO of AppDatabase, obtained
 * through the stored context.
 */
package com.example.GaberApp.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.GaberApp.api.ApiService
import com.example.GaberApp.db.AppDatabase
import com.example.GaberApp.repository.NotifikasiRepository

class NotifikasiViewModelFactory(
    private val api: ApiService,
    private val context: Context
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(NotifikasiViewModel::class.java)) {
            val db = AppDatabase.getDatabase(context)
            val repo = NotifikasiRepository(api, db.notifikasiDao())
            @Suppress("UNCHECKED_CAST")
            return NotifikasiViewModel(repo) as T
        }
        // A request for any other class fails here, so this factory can supply only
        // NotifikasiViewModel.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
