/*
 * Shows the auction list from the server in a RecyclerView, with a separate layout for when there
 * is nothing to show. onCreate binds the views and attaches an adapter holding an empty list. It
 * then starts an asynchronous Retrofit call, whose callback switches the visibility between the
 * list and the empty layout. HTTP errors and network failures only show a toast and leave both
 * views as they are.
 */
package com.example.GaberApp.activities

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.GaberApp.R
import com.example.GaberApp.adapters.LelangAdapter
import com.example.GaberApp.api.ApiClient
import com.example.GaberApp.models.LelangResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DaftarLelangActivity : BaseActivity() {

    private lateinit var recyclerLelang: RecyclerView
    private lateinit var layoutEmpty: LinearLayout
    private lateinit var lelangAdapter: LelangAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daftar_lelang)

        setupToolbar()
        recyclerLelang = findViewById(R.id.recyclerLelang)
        layoutEmpty = findViewById(R.id.layoutEmpty)

        recyclerLelang.layoutManager = LinearLayoutManager(this)
        // The adapter starts with an empty list so the RecyclerView has an adapter before the
        // response arrives. updateData swaps in the server list later.
        lelangAdapter = LelangAdapter(emptyList())
        recyclerLelang.adapter = lelangAdapter

        fetchLelangFromServer()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.lelang_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The Up arrow simply closes this screen.
        toolbar.setNavigationOnClickListener { finish() }
    }

    private fun fetchLelangFromServer() {
        ApiClient.apiService.getLelang().enqueue(object : Callback<LelangResponse> {
            override fun onResponse(call: Call<LelangResponse>, response: Response<LelangResponse>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    // A null body, any status other than "success", or an empty lelang list all
                    // lead to the empty layout.
                    if (body != null && body.status == "success" && body.lelang.isNotEmpty()) {
                        lelangAdapter.updateData(body.lelang)
                        recyclerLelang.visibility = View.VISIBLE
                        layoutEmpty.visibility = View.GONE
                    } else {
                        recyclerLelang.visibility = View.GONE
                        layoutEmpty.visibility = View.VISIBLE
                    }
                } else {
                    // A non-2xx response changes neither view, so the list and the empty layout
                    // keep their states from the layout file.
                    Toast.makeText(this@DaftarLelangActivity, getString(R.string.lelang_error_load), Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<LelangResponse>, t: Throwable) {
                // The exception message is formatted into the string and may be null.
                Toast.makeText(this@DaftarLelangActivity, getString(R.string.transaksi_error_network, t.message), Toast.LENGTH_SHORT).show()
            }
        })
    }
}
