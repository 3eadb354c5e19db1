/*
 * Shows the signed-in customer's pawn transactions whose status is active or in auction, loaded
 * from the API by the customer number kept in shared preferences, and sends each row's action
 * buttons to the matching form activity. onCreate registers five result launchers, onCreateView
 * reads the customer number, sets up the list and the notification badge and starts the first
 * load, and onResume loads again. Each load that succeeds with a non-empty filtered list builds a
 * fresh adapter and attaches its click handlers. Any form that returns RESULT_OK triggers another
 * load so the list reflects the change, and the network callbacks stop early once the fragment is
 * no longer added.
 */
package com.example.GaberApp.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.GaberApp.R
import com.example.GaberApp.activities.FormAngsuranActivity
import com.example.GaberApp.activities.FormBayarPokokActivity
import com.example.GaberApp.activities.FormPelunasanActivity
import com.example.GaberApp.activities.FormPelunasanAngsuranActivity
import com.example.GaberApp.activities.FormPerpanjanganActivity
import com.example.GaberApp.adapters.TransaksiAdapter
import com.example.GaberApp.api.ApiClient
import com.example.GaberApp.helpers.SharedPrefHelper
import com.example.GaberApp.models.Transaksi
import com.example.GaberApp.models.TransaksiResponse
import com.example.GaberApp.services.MyFirebaseMessagingService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TransaksiFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var tvEmptyState: TextView
    /**
     * Holds only the rows that passed the status filter in the latest successful load; it is
     * replaced rather than mutated, so the adapter built from it keeps that snapshot.
     */
    private var transaksiList: List<Transaksi> = emptyList()
    /**
     * Rebuilt from scratch by setupAdapter on every load that yields rows, so the click handlers
     * are attached again each time.
     */
    private lateinit var transaksiAdapter: TransaksiAdapter

    /**
     * Read from shared preferences in onCreateView; fetchData dereferences it with !!, so each
     * caller checks that it is non-empty first.
     */
    private var cif: String? = null

    /**
     * One launcher per form; all five react the same way to RESULT_OK, and any other result code,
     * such as the user backing out, leaves the list as it is.
     */
    private lateinit var pelunasanLauncher: ActivityResultLauncher<Intent>
    private lateinit var perpanjanganLauncher: ActivityResultLauncher<Intent>
    private lateinit var bayarPokokLauncher: ActivityResultLauncher<Intent>
    private lateinit var angsuranLauncher: ActivityResultLauncher<Intent>
    private lateinit var pelunasanAngsuranLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Launchers have to be registered before the fragment reaches STARTED, which is why they
        // are created here and not in the click handlers.
        pelunasanLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    fetchData()
                }
            }

        perpanjanganLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    fetchData()
                }
            }

        bayarPokokLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    fetchData()
                }
            }

        angsuranLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    fetchData()
                }
            }

        pelunasanAngsuranLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    fetchData()
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_transaksi, container, false)

        // Read on every view creation, so a customer number saved after the fragment was created
        // is picked up the next time the view is built.
        cif = SharedPrefHelper.getCif(requireContext())

        recyclerView = view.findViewById(R.id.recyclerViewTransaksi)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.setHasFixedSize(true)

        tvEmptyState = view.findViewById(R.id.tvEmptyState)

        // ---------------- BADGE NOTIFIKASI OTOMATIS ----------------
        MyFirebaseMessagingService.globalUnreadCount.observe(viewLifecycleOwner) { count ->
            val bottomNav =
                requireActivity().findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(
                    R.id.bottomNavigationView
                )

            // getOrCreateBadge returns the same badge for this menu item on later calls, so each
            // emission updates one badge instead of adding another.
            val badge = bottomNav.getOrCreateBadge(R.id.nav_notifikasi)

            // A count of 3 shows the badge with 3; a count of 0 or less clears the number and
            // hides the badge.
            if (count > 0) {
                badge.isVisible = true
                badge.number = count
            } else {
                badge.clearNumber()
                badge.isVisible = false
            }
        }

        // Load data awal
        if (!cif.isNullOrEmpty()) {
            // Only loads when a customer number exists; otherwise no request is sent and the
            // empty-state text says the number was not found.
            fetchData()
        } else {
            tvEmptyState.text = getString(R.string.transaksi_alert_cif_not_found)
            tvEmptyState.visibility = View.VISIBLE
        }

        return view
    }

    private fun fetchData() {
        // The request runs asynchronously, and the callbacks below run after it returns, possibly
        // after the user has left this screen.
        ApiClient.apiService.getTransaksiByCif(cif!!)
            .enqueue(object : Callback<TransaksiResponse> {
                override fun onResponse(
                    call: Call<TransaksiResponse>,
                    response: Response<TransaksiResponse>
                ) {

                    // Without this check, requireContext and the view access below would throw
                    // once the fragment is detached.
                    if (!isAdded) return

                    // Counts as a load error unless HTTP succeeded and the body reports success ==
                    // true; a null body or a success of false or null falls into the else branch.
                    if (response.isSuccessful && response.body()?.success == true) {
                        transaksiList = response.body()?.data ?: emptyList()

                        // Hanya status "aktif" atau "proses lelang" yang ditampilkan
                        transaksiList = transaksiList.filter {
                            // Trimmed and lowercased, so " Aktif " and "PROSES LELANG" both pass,
                            // while a null status or any other value is dropped.
                            val status = it.status?.trim()?.lowercase()
                            status == "aktif" || status == "proses lelang"
                        }

                        // An empty filtered list shows the empty-state view and hides the list,
                        // leaving any earlier adapter attached but out of sight.
                        if (transaksiList.isEmpty()) {
                            tvEmptyState.visibility = View.VISIBLE
                            recyclerView.visibility = View.GONE
                        } else {
                            tvEmptyState.visibility = View.GONE
                            recyclerView.visibility = View.VISIBLE

                            // setupAdapter reads transaksiList, so it must run after the filter
                            // above has replaced it.
                            setupAdapter()
                        }
                    } else {
                        // A failed response leaves the current list and visibility untouched and
                        // only shows a short message.
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.transaksi_error_load),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onFailure(call: Call<TransaksiResponse>, t: Throwable) {
                    // The network error text includes the throwable's message, which can be null.
                    if (isAdded) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.transaksi_error_network, t.message),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            })
    }

    /**
     * Builds a new adapter over transaksiList and binds the four row actions, each packing the
     * row's fields into extras for its form and launching it through its own launcher, so a
     * successful result reloads the list.
     */
    private fun setupAdapter() {
        // Inisialisasi Adapter
        transaksiAdapter = TransaksiAdapter(
            dataList = transaksiList,
            showPengajuanRow = true
        )

        // Click listener
        transaksiAdapter.setOnAjukanPelunasanClick { item ->
            // ------------------------------------------------------------
            // PENTING: Cek jenis_transaksi untuk menentukan Activity mana yang dibuka
            // ------------------------------------------------------------
            val pelunasanType =
                item.jenis_transaksi?.trim()
                    ?.lowercase()

            // LOGIKA UTAMA: JALANKAN ACTIVITY BERDASARKAN TIPE PELUNASAN
            if (pelunasanType == "angsuran") {
                // --- Jalankan Activity Pelunasan Angsuran ---
                val intent = Intent(requireContext(), FormPelunasanAngsuranActivity::class.java).apply {
                    // Only reached when jenis_transaksi trims and lowercases to "angsuran"; every
                    // other value, including null, takes the standard payoff branch below.
                    putExtra("no_sbg", item.no_sbg)
                    putExtra("cif", item.cif)
                    putExtra("barang_jaminan", item.barang_jaminan)

                    // Kirim field spesifik Angsuran:
                    putExtra("pinjaman_awal", item.pinjaman?.toDoubleOrNull() ?: 0.0) // Plafon
                    // Numeric extras default to 0.0 when the row lacks them; pinjaman_awal above
                    // is parsed from text, so "1500000" becomes 1500000.0 and text that does not
                    // parse becomes 0.0.
                    putExtra("sisa_pokok", item.sisa_pinjaman_angsuran ?: 0.0)
                    putExtra("sewa_modal", item.nominal_sewa_modal_angsuran ?: 0.0)
                    putExtra("denda", item.denda_angsuran ?: 0.0)
                    // Remaining tenor is worked out here, with a missing value counted as 0: a
                    // tenor of 12 with 6 instalments paid sends 6.
                    putExtra("sisa_tenor", (item.tenor ?: 0) - (item.total_angsuran_dibayar ?: 0))
                }
                pelunasanAngsuranLauncher.launch(intent)

            } else {
                // --- Jalankan Activity Pelunasan (Standar) ---
                val intent = Intent(requireContext(), FormPelunasanActivity::class.java).apply {
                    // The standard form gets the pledge details as they come from the row, while
                    // biaya_titip is sent as text, with "0" when absent.
                    putExtra("no_sbg", item.no_sbg)
                    putExtra("nama", item.nama)
                    putExtra("cif", item.cif)
                    putExtra("kategori", item.kategori)
                    putExtra("taksiran", item.taksiran)
                    putExtra("pinjaman", item.pinjaman)
                    putExtra("tanggal_gadai", item.tanggal_gadai)
                    putExtra("jatuh_tempo", item.jatuh_tempo)
                    putExtra("umur_pinjaman", item.umur_pinjaman)
                    putExtra("status", item.status)
                    putExtra("biaya_titip", item.biaya_titip?.toString() ?: "0")
                }
                pelunasanLauncher.launch(intent)
            }
        }

        transaksiAdapter.setOnAjukanPerpanjanganClick { item ->
            val intent =
                Intent(requireContext(), FormPerpanjanganActivity::class.java).apply {
                    // Same extras as the standard payoff form plus barang_jaminan, sent to the
                    // extension form.
                    putExtra("no_sbg", item.no_sbg)
                    putExtra("nama", item.nama)
                    putExtra("kategori", item.kategori)
                    putExtra("barang_jaminan", item.barang_jaminan)
                    putExtra("taksiran", item.taksiran)
                    putExtra("pinjaman", item.pinjaman)
                    putExtra("tanggal_gadai", item.tanggal_gadai)
                    putExtra("jatuh_tempo", item.jatuh_tempo)
                    putExtra("umur_pinjaman", item.umur_pinjaman)
                    putExtra("status", item.status)
                    putExtra("biaya_titip", item.biaya_titip?.toString() ?: "0")
                    putExtra("cif", item.cif)
                }
            perpanjanganLauncher.launch(intent)
        }

        transaksiAdapter.setOnAjukanBayarPokokClick { item ->
            val intent =
                Intent(requireContext(), FormBayarPokokActivity::class.java).apply {
                    // Same extra set as the extension form; only the target activity and the
                    // launcher differ.
                    putExtra("no_sbg", item.no_sbg)
                    putExtra("nama", item.nama)
                    putExtra("kategori", item.kategori)
                    putExtra("barang_jaminan", item.barang_jaminan)
                    putExtra("taksiran", item.taksiran)
                    putExtra("pinjaman", item.pinjaman)
                    putExtra("tanggal_gadai", item.tanggal_gadai)
                    putExtra("jatuh_tempo", item.jatuh_tempo)
                    putExtra("umur_pinjaman", item.umur_pinjaman)
                    putExtra("status", item.status)
                    putExtra("biaya_titip", item.biaya_titip?.toString() ?: "0")
                    putExtra("cif", item.cif)

                }
            bayarPokokLauncher.launch(intent)
        }

        transaksiAdapter.setOnAjukanAngsuranClick { item ->
            val intent = Intent(requireContext(), FormAngsuranActivity::class.java).apply {
                // The instalment form receives only the identifiers, the instalment number and its
                // amounts, with any missing amount sent as 0.0.
                putExtra("no_sbg", item.no_sbg)
                putExtra("cif", item.cif)
                putExtra("angsuran_ke", item.angsuran_ke)
                putExtra("nominal_pokok", item.nominal_pokok_angsuran ?: 0.0)
                putExtra("nominal_sewa_modal", item.nominal_sewa_modal_angsuran ?: 0.0)
                putExtra("denda", item.denda_angsuran ?: 0.0)
            }
            angsuranLauncher.launch(intent)
        }

        // Attaching here replaces any adapter from an earlier load, and the remaining-limit
        // request that follows is made only on this newly attached adapter.
        recyclerView.adapter = transaksiAdapter

        // Muat sisa limit setelah adapter diinisialisasi
        cif?.let { transaksiAdapter.loadSisaLimit(it) }
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the fragment resumes, such as when returning from another screen, as
        // long as a customer number is known.
        if (!cif.isNullOrEmpty()) fetchData()
    }
}
