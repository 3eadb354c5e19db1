/*
 * Shows a description for one pledge type chosen by the Intent's "type" extra. The three known
 * types each set a title, an icon and a body text, and any other value shows a generic title and a
 * no-data message. The button builds a chat message from the displayed title, percent-encodes it
 * into a link and opens it with ACTION_VIEW.
 */
package com.example.GaberApp.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.example.GaberApp.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton

class InfoGadaiDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info_gadai_detail)

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }

        val judulInformasi = findViewById<TextView>(R.id.judulInformasi)
        val ivIcon = findViewById<ImageView>(R.id.ivIcon)
        val isiInformasi = findViewById<TextView>(R.id.isiInformasi)
        val btnGadaiSekarang = findViewById<MaterialButton>(R.id.btnGadaiSekarang)

        // A missing extra becomes an empty string and lands in the else branch.
        val type = intent.getStringExtra("type") ?: ""

        when (type) {
            "kendaraan" -> {
                judulInformasi.text = getString(R.string.info_kendaraan_title)
                ivIcon.setImageResource(R.drawable.ic_kendaraan)
                isiInformasi.text = getString(R.string.info_kendaraan_detail_full)
            }
            "emas" -> {
                judulInformasi.text = getString(R.string.info_emas_title)
                ivIcon.setImageResource(R.drawable.ic_emas)
                isiInformasi.text = getString(R.string.info_emas_detail_full)
            }
            "elektronik" -> {
                judulInformasi.text = getString(R.string.info_elektronik_title)
                ivIcon.setImageResource(R.drawable.ic_elektronik)
                isiInformasi.text = getString(R.string.info_elektronik_detail_full)
            }
            else -> {
                // No icon is set here, so the icon defined in the layout stays visible.
                judulInformasi.text = getString(R.string.info_gadai_title)
                isiInformasi.text = getString(R.string.info_no_data)
            }
        }

        btnGadaiSekarang.setOnClickListener {
            // The title is read after the when block, so the message names whichever type was
            // shown, or the generic title.
            val layanan = judulInformasi.text.toString()
            val message = "Halo Contoh, saya ingin bertanya tentang layanan gadai $layanan."
            // Percent-encodes spaces and punctuation so the message can be placed in the link's
            // text query parameter.
            val encodedMessage = Uri.encode(message)
            val waLink = "https://api.whatsapp.com/send?phone=6280000000000&text=$encodedMessage"
            // Any exception from startActivity is caught, so the button does nothing when the link
            // cannot be opened.
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(waLink)
                startActivity(intent)
            } catch (e: Exception) {
                // Diabaikan jika tidak ada aplikasi yang dapat membuka tautan
            }
        }

    }
}
