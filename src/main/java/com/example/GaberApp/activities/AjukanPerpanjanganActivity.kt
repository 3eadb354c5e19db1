/*
 * Lists the customer's active transactions for extension and opens FormPerpanjanganActivity for
 * the one tapped. It repeats the bayar-pokok flow: it shows a spinner, fetches via
 * getTransaksiAktif, and builds the adapter only from a successful non-null body. It then
 * registers the click handler and calls loadSisaLimit. The adapter uses isForPelunasan = false and
 * setOnAjukanPerpanjanganClick. The extras sent to the form use the same keys and the same
 * biaya_titip fallback as the bayar-pokok screen.
 */
package com.example.GaberApp.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.GaberApp.R
import com.example.GaberApp.adapters.TransaksiAdapter
import com.example.GaberApp.api.ApiClient
import com.example.GaberApp.models.Transaksi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AjukanPerpanjanganActivity : BaseActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var adapter: TransaksiAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ajukan_perpanjangan)

        setupToolbar()

        recyclerView = findViewById(R.id.rvTransaksiBelumLunas)
        progressBar = findViewById(R.id.progressBar)

        // Returning without a cif skips the layout manager, the spinner and the request, leaving
        // only the toolbar.
        val cif = intent.getStringExtra("cif") ?: return
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Hidden again in both callbacks, so success, an error status and a network failure all
        // clear it.
        progressBar.visibility = View.VISIBLE

        ApiClient.apiService.getTransaksiAktif(cif).enqueue(object : Callback<List<Transaksi>> {
            override fun onResponse(call: Call<List<Transaksi>>, response: Response<List<Transaksi>>) {
                progressBar.visibility = View.GONE
                // The null-body check makes the !! below safe from throwing; a successful but
                // empty body is reported with the load-error toast.
                if (response.isSuccessful && response.body() != null) {
                    val list = response.body()!!

                    adapter = TransaksiAdapter(list, isForPelunasan = false)
                    recyclerView.adapter = adapter

                    // Each tapped Transaksi is passed field by field as extras under its property
                    // names.
                    adapter.setOnAjukanPerpanjanganClick { transaksi ->
                        val intent = Intent(this@AjukanPerpanjanganActivity, FormPerpanjanganActivity::class.java).apply {
                            putExtra("no_sbg", transaksi.no_sbg)
                            putExtra("nama", transaksi.nama)
                            putExtra("kategori", transaksi.kategori)
                            putExtra("barang_jaminan", transaksi.barang_jaminan)
                            putExtra("taksiran", transaksi.taksiran)
                            putExtra("pinjaman", transaksi.pinjaman)
                            putExtra("tanggal_gadai", transaksi.tanggal_gadai)
                            putExtra("jatuh_tempo", transaksi.jatuh_tempo)
                            putExtra("umur_pinjaman", transaksi.umur_pinjaman)
                            putExtra("status", transaksi.status)
                            // A null biaya_titip is sent as "0" and any other value as its
                            // toString, so this extra is always a non-null String.
                            putExtra("biaya_titip", transaksi.biaya_titip?.toString() ?: "0")
                            putExtra("cif", transaksi.cif)
                        }
                        startActivity(intent)
                    }

                    // Uses the cif from this activity's intent, and is called only after the
                    // adapter exists and is attached.
                    adapter.loadSisaLimit(cif)

                } else {
                    // Covers both an unsuccessful status and a null body.
                    Toast.makeText(this@AjukanPerpanjanganActivity, getString(R.string.transaksi_error_load), Toast.LENGTH_SHORT).show()
                }
            }

            // The spinner is hidden here too; the toast's format string receives t.message, which
            // may be null.
            override fun onFailure(call: Call<List<Transaksi>>, t: Throwable) {
                progressBar.visibility = View.GONE
                Toast.makeText(this@AjukanPerpanjanganActivity,
                    getString(R.string.transaksi_error_network, t.message), Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * If the toolbar view is found, it becomes the action bar with the extension title, and its
     * navigation icon finishes the activity.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            supportActionBar?.title = getString(R.string.title_pilih_perpanjang)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            toolbar.setNavigationOnClickListener { finish() }
        }
    }
}
