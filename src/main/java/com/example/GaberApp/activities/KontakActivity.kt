package com.example.GaberApp.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.example.GaberApp.R

class KontakActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kontak)
        setupToolbar()

        val layoutWhatsapp = findViewById<View>(R.id.layoutWhatsapp)
        val layoutEmail = findViewById<View>(R.id.layoutEmail)
        val layoutFacebook = findViewById<View>(R.id.layoutFacebook)
        val layoutInstagram = findViewById<View>(R.id.layoutInstagram)
        val cardAlamat = findViewById<View>(R.id.cardAlamat)

        layoutWhatsapp.setOnClickListener {
            // The wa.me link opens in WhatsApp when it is installed, and otherwise in a browser.
            val url = "https://wa.me/620000000000"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }

        layoutEmail.setOnClickListener {
            // ACTION_SENDTO with a mailto: URI limits the handlers to email apps.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:info@company.example")
            try {
                // startActivity throws ActivityNotFoundException when no email app is installed.
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Diabaikan jika tidak ada aplikasi email
            }
        }

        layoutFacebook.setOnClickListener {
            val url = "https://www.facebook.com/profile.php?id=100000000000000"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }

        layoutInstagram.setOnClickListener {
            val url = "https://www.instagram.com/example_account"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }

        cardAlamat.setOnClickListener {
            // The maps short link resolves to the place in a maps app or a browser.
            val url = "https://maps.app.goo.gl/ExamplePlace"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        }
    }

    /**
     * The navigation icon finishes this activity rather than navigating up to a parent.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }
    }
}
