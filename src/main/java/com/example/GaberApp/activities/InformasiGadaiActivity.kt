package com.example.GaberApp.activities

import android.content.Intent
import android.os.Bundle
import com.example.GaberApp.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView

class InformasiGadaiActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_informasi_gadai)

        setupToolbar()
        setupCards()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The navigation icon finishes this activity rather than navigating up to a parent.
        toolbar.setNavigationOnClickListener { finish() }
    }

    private fun setupCards() {
        findViewById<MaterialCardView>(R.id.cardEmas).setOnClickListener {
            openDetail("emas")
        }
        findViewById<MaterialCardView>(R.id.cardKendaraan).setOnClickListener {
            openDetail("kendaraan")
        }
        findViewById<MaterialCardView>(R.id.cardElektronik).setOnClickListener {
            openDetail("elektronik")
        }
    }

    /**
     * The receiving activity must read the same "type" key; setupCards only ever passes "emas",
     * "kendaraan" or "elektronik".
     */
    private fun openDetail(type: String) {
        val intent = Intent(this, InfoGadaiDetailActivity::class.java)
        intent.putExtra("type", type)
        startActivity(intent)
    }
}
