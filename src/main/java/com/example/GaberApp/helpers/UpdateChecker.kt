/*
 * Asks the API for the latest app version on a background IO coroutine. When the returned version
 * code is above a hard-coded threshold, it switches to the main thread and builds a custom,
 * non-cancelable dialog. The dialog's update button opens the returned download URL in another
 * app. The other button only closes the dialog. Any exception from the call or the dialog setup is
 * printed and otherwise ignored.
 */
package com.example.GaberApp.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import com.example.GaberApp.R
import com.example.GaberApp.api.ApiClient
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UpdateChecker {

    /**
     * Returns at once, and the work runs in a new scope not tied to any lifecycle, so leaving the
     * screen does not cancel it.
     */
    fun checkUpdate(context: Context) {

        // Gunakan Kotlin Coroutines untuk Background Process
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Panggil API
                val response = ApiClient.apiService.getLatestVersion()

                // Equal or lower codes mean no update, so a code exactly at the threshold shows
                // nothing.
                if (response.versionCode <= 1780370720) {
                    // return@launch digunakan untuk menghentikan coroutine lebih awal
                    // jika tidak ada update yang diperlukan.
                    return@launch
                }

                // Pindah ke UI Thread untuk Tampilkan Dialog
                withContext(Dispatchers.Main) {
                    val inflater = LayoutInflater.from(context)
                    val view =
                        inflater.inflate(R.layout.dialog_update_modern, null)

                    val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
                    val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
                    val btnUpdate = view.findViewById<Button>(R.id.btnUpdate)
                    val btnLater = view.findViewById<Button>(R.id.btnLater)

                    tvTitle.text = "Update Tersedia 🚀"
                    tvMessage.text =
                        "Versi terbaru ${response.latestVersion} sudah tersedia.\nVersi Anda: 1.0-20260602\n\nMau download sekarang?"

                    // create() instead of show() lets the window background and animation be set
                    // before the dialog appears.
                    val dialog = MaterialAlertDialogBuilder(context)
                        .setView(view)
                        .setCancelable(false)
                        .create() // Gunakan create() agar kita bisa custom tombol

                    // Bikin background dialog jadi transparan
                    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                    dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation

                    btnUpdate.setOnClickListener {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(response.downloadUrl))
                        context.startActivity(intent)
                        dialog.dismiss()
                    }

                    btnLater.setOnClickListener { dialog.dismiss() }

                    // The context must be an Activity; the dialog is shown only while that
                    // Activity is not finishing.
                    if (!(context as Activity).isFinishing) {
                        dialog.show()
                    }
                }

            } catch (e: Exception) {
                // Network and UI errors end here, so the user sees nothing.
                e.printStackTrace()
            }
        }
    }
}
