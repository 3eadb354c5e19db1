package com.example.GaberApp.helpers

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.example.GaberApp.R
import com.example.GaberApp.api.ApiClient

object UserPhotoHelper {

    private val BASE_URL get() = ApiClient.url("https://app.example/uploads/foto_user/")

    /**
     * Fungsi global buat nampilin foto user
     * @param imageView ImageView target
     * @param photoFileName Nama file foto dari backend (bisa null atau kosong)
     * @param gender Gender user (klo null default pria)
     * @param forceUpdate Set true kalau abis ganti foto, biar cache dibabat (NONE cache)
     */
    fun loadUserPhoto(
        imageView: ImageView,
        photoFileName: String?,
        gender: String?,
        forceUpdate: Boolean = false
    ) {
        // 1. Tentukan Logic Placeholder berdasarkan Gender
        // Default-nya ke Pria, kecuali gender-nya secara spesifik "wanita"
        val placeholderRes = when {
            // Case-insensitive substring match: "Wanita" or any value containing it picks the
            // female icon; null, empty or other values fall to male.
            !gender.isNullOrEmpty() && gender.contains("wanita", ignoreCase = true) -> {
                R.drawable.ic_user_wanita
            }
            else -> {
                R.drawable.ic_user_pria
            }
        }

        // 2. Tentukan URL Foto
        val photoUrl = if (photoFileName.isNullOrBlank()) {
            // With null, Glide loads the gender drawable itself, still circle-cropped.
            null // null -> nanti pake drawable placeholder
        } else if (photoFileName.startsWith("http")) {
            // Anything starting with "http", including https, is used as-is without BASE_URL.
            photoFileName // Udah full URL
        } else {
            // Tambahin ekstensi .png klo nama file belum punya ekstensi
            if (photoFileName.contains(".")) {
                // Any dot counts as an extension: "a.jpg" becomes BASE_URL + "a.jpg", while "a"
                // becomes BASE_URL + "a.png".
                BASE_URL + photoFileName
            } else {
                "$BASE_URL$photoFileName.png"
            }
        }

        // 3. Tambahin Timestamp (cache buster) klo disuruh force update
        val finalUrl = if (forceUpdate && photoUrl != null) {
            "$photoUrl${if (photoUrl.contains("?")) "&" else "?"}t=${System.currentTimeMillis()}"
        } else {
            photoUrl
        }

        // 4. Eksekusi Glide-nya
        val request = Glide.with(imageView.context)
            .load(finalUrl ?: placeholderRes) // klo null, pake drawable placeholder
            .apply(
                RequestOptions.circleCropTransform() // Auto bikin jadi bulet (lingkaran)
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
            )

        // Example: "a.png" becomes "a.png?t=<millis>", or gets "&t=" if a query already exists.
        // The changed URL, a per-call signature and both caches off force a fresh download.
        if (forceUpdate) {
            // Kalau lagi abis upload/ganti foto, jangan baca cache apapun!
            request.signature(ObjectKey(System.currentTimeMillis().toString())) // Bikin key cache unik
                .diskCacheStrategy(DiskCacheStrategy.NONE) // Jangan baca & tulis disk cache
                .skipMemoryCache(true) // Jangan baca & tulis RAM cache
                .into(imageView)
        } else {
            // Kondisi normal: pake strategi cache otomatis Glide
            request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView)
        }
    }
}
