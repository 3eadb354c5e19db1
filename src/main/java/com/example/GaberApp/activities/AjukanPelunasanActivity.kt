/*
 * Lists the customer's active transactions for settlement and opens FormPelunasanActivity for the
 * one tapped. It follows the same fetch-then-build-adapter flow as the other Ajukan screens, with
 * three differences: there is no progress bar, a missing body is shown as an empty list, and the
 * adapter is built with isForPelunasan = true. The click handler forwards only no_sbg, cif, nama
 * and pinjaman. The layout manager is set before the cif check, so the list is ready even when no
 * request is made.
 */
package com.example.GaberApp.activities

import android.content.Intent
import android.os.Bundle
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

class AjukanPelunasanActivity : BaseActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: TransaksiAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ajukan_pelunasan)

        setupToolbar()

        recyclerView = findViewById(R.id.recyclerPelunasan)
        recyclerView.layoutManager = LinearLayoutManager(this)

        // A missing cif ends onCreate here, leaving an empty list and making no request.
        val cif = intent.getStringExtra("cif") ?: return

        ApiClient.apiService.getTransaksiAktif(cif).enqueue(object : Callback<List<Transaksi>> {
            override fun onResponse(call: Call<List<Transaksi>>, response: Response<List<Transaksi>>) {
                // A 2xx response with a null body becomes an empty list, so the adapter is still
                // created and loadSisaLimit still runs, rather than the error toast being shown.
                if (response.isSuccessful) {
                    val transaksiList = response.body() ?: emptyList()
                    adapter = TransaksiAdapter(transaksiList, isForPelunasan = true)
                    // The handler is registered before the adapter is attached to the
                    // RecyclerView. It forwards far fewer fields than the other two screens do.
                    adapter.setOnAjukanPelunasanClick { transaksi ->
                        val intent = Intent(this@AjukanPelunasanActivity, FormPelunasanActivity::class.java)
                        intent.putExtra("no_sbg", transaksi.no_sbg)
                        intent.putExtra("cif", transaksi.cif)
                        intent.putExtra("nama", transaksi.nama)
                        intent.putExtra("pinjaman", transaksi.pinjaman)
                        startActivity(intent)
                    }
                    recyclerView.adapter = adapter
                    // Runs after attachment and uses the cif from this activity's intent.
                    adapter.loadSisaLimit(cif)
                } else {
                    Toast.makeText(this@AjukanPelunasanActivity, getString(R.string.transaksi_error_load), Toast.LENGTH_SHORT).show()
                }
            }

            // No spinner to reset on this screen, so a failure only shows the network error toast,
            // with t.message possibly null.
            override fun onFailure(call: Call<List<Transaksi>>, t: Throwable) {
                Toast.makeText(this@AjukanPelunasanActivity,
                    getString(R.string.transaksi_error_network, t.message), Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Same toolbar handling as the other screens, differing only in the title resource.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            supportActionBar?.title = getString(R.string.title_pilih_tebus)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            toolbar.setNavigationOnClickListener { finish() }
        }
    }
}
