/*
 * Lists the active transactions of the customer given by the "cif" extra and opens
 * FormBayarPokokActivity for the one the user taps. onCreate sets up the toolbar and list, shows a
 * spinner, then fetches the transactions asynchronously through
 * ApiClient.apiService.getTransaksiAktif. Only a successful response with a body creates the
 * TransaksiAdapter, so the lateinit adapter stays unset until then. Once the adapter is attached,
 * the click handler is registered on it and it is asked to load the remaining limit. Any other
 * outcome hides the spinner and shows a toast.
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

class AjukanBayarPokokActivity : BaseActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var adapter: TransaksiAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ajukan_bayar_pokok)

        setupToolbar()

        recyclerView = findViewById(R.id.rvTransaksiBayarPokok)
        progressBar = findViewById(R.id.progressBar)

        // Without a cif, onCreate stops here, after the layout and toolbar are set, so no request
        // is made and the list stays empty with no spinner.
        val cif = intent.getStringExtra("cif") ?: return

        recyclerView.layoutManager = LinearLayoutManager(this)
        // The spinner is shown before enqueue and hidden first thing in both onResponse and
        // onFailure, so it never outlives the call.
        progressBar.visibility = View.VISIBLE

        ApiClient.apiService.getTransaksiAktif(cif)
            .enqueue(object : Callback<List<Transaksi>> {
                override fun onResponse(call: Call<List<Transaksi>>, response: Response<List<Transaksi>>) {
                    progressBar.visibility = View.GONE
                    // The null check is what keeps the !! on the next line from throwing; a 2xx
                    // response with no body goes to the error toast instead of showing an empty
                    // list.
                    if (response.isSuccessful && response.body() != null) {
                        val list = response.body()!!

                        adapter = TransaksiAdapter(list, isForPelunasan = false)
                        recyclerView.adapter = adapter

                        // The handler gets the tapped Transaksi and copies its fields into extras,
                        // each under its property name.
                        adapter.setOnAjukanBayarPokokClick { transaksi ->
                            val intent = Intent(this@AjukanBayarPokokActivity, FormBayarPokokActivity::class.java).apply {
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
                                // Only biaya_titip is converted to a String, and a null fee
                                // becomes "0", so this extra is never null: a fee of 1500 is sent
                                // as "1500" and null as "0".
                                putExtra("biaya_titip", transaksi.biaya_titip?.toString() ?: "0")
                                putExtra("cif", transaksi.cif)
                            }
                            startActivity(intent)
                        }

                        // The activity's own cif is passed here, not the cif of any listed
                        // transaction.
                        adapter.loadSisaLimit(cif)

                    } else {
                        // Reached both for a non-2xx status and for a 2xx response with a null
                        // body.
                        Toast.makeText(this@AjukanBayarPokokActivity, getString(R.string.transaksi_error_load), Toast.LENGTH_SHORT).show()
                    }
                }

                // Called when the request could not complete; t.message may be null and is passed
                // into the format string as it is.
                override fun onFailure(call: Call<List<Transaksi>>, t: Throwable) {
                    progressBar.visibility = View.GONE
                    Toast.makeText(this@AjukanBayarPokokActivity,
                        getString(R.string.transaksi_error_network, t.message), Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * If the layout has no toolbar view, nothing is set up; otherwise the up arrow just finishes
     * this activity.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            supportActionBar?.title = getString(R.string.title_pilih_bayar_pokok)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            toolbar.setNavigationOnClickListener { finish() }
        }
    }
}
