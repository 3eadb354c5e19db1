/*
 * Builds the home dashboard: it reads the stored name and CIF into a header, wires the menu cards
 * and buttons to other activities, loads a horizontal promo list, and fetches the active
 * transactions for the CIF to show totals, at most one overdue or auction dialog, and a
 * remaining-limit card. onViewCreated runs setup in a fixed order. Views are bound first, and
 * initUserHeader fills cif before loadTransaksiData, which returns early on an empty cif. The
 * transaction request chains into a second request for remaining limits, and every async callback
 * checks isAdded before touching views. onResume re-reads the header and reloads the unread count,
 * which setupNotif forwards to MyFirebaseMessagingService.globalUnreadCount.
 */
package com.example.GaberApp.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.example.GaberApp.R
import com.example.GaberApp.activities.DaftarLelangActivity
import com.example.GaberApp.activities.InfoGadaiDetailActivity
import com.example.GaberApp.activities.KontakActivity
import com.example.GaberApp.activities.LoginActivity
import com.example.GaberApp.activities.MainActivity
import com.example.GaberApp.activities.ProfilActivity
import com.example.GaberApp.activities.SimulasiActivity
import com.example.GaberApp.adapters.PromoAdapter
import com.example.GaberApp.api.ApiClient
import com.example.GaberApp.helpers.NotificationHelper
import com.example.GaberApp.helpers.RupiahHelper
import com.example.GaberApp.helpers.SharedPrefHelper
import com.example.GaberApp.helpers.UserPhotoHelper
import com.example.GaberApp.models.SisaLimitPerTransaksi
import com.example.GaberApp.models.Transaksi
import com.example.GaberApp.services.MyFirebaseMessagingService
import com.example.GaberApp.viewmodel.NotifikasiViewModel
import com.example.GaberApp.viewmodel.NotifikasiViewModelFactory
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DashboardFragment : Fragment() {

    /**
     * Stays empty until initUserHeader copies it from SharedPrefHelper. While it is empty,
     * refreshUnreadCount and loadTransaksiData do nothing. refreshUserHeader uses its own local
     * cif, so onResume never updates this field.
     */
    private var cif: String = ""
    /**
     * Fallback shown when no name is stored; it is overwritten by initUserHeader.
     */
    private var nama: String = "Nasabah"

    // =========================
    // ✅ VIEW HEADER PROFIL
    // =========================
    private lateinit var imgUser: ImageView
    private lateinit var tvHeaderCif: TextView
    /**
     * Hidden at the start of loadTransaksiData. It is shown again only when updateTotalSisaLimit
     * gets a positive total, and it is hidden on either request failing.
     */
    internal lateinit var cardSisaLimit: View
    private lateinit var tvSisaLimit: TextView
    private lateinit var btnSettings: ImageView
    private lateinit var btnLogout: ImageView
    /**
     * Built through the factory each time the view is created. It must exist before setupNotif
     * observes it and before onResume calls refreshUnreadCount.
     */
    private lateinit var notifViewModel: NotifikasiViewModel

    private lateinit var tvWelcome: TextView
    private lateinit var tvSaldoPinjaman: TextView
    private lateinit var tvBungaBerjalan: TextView
    private lateinit var tvLabelTitip: TextView
    private lateinit var rvPromo: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, since every later setup step reads lateinit views, and reading one
        // before assignment throws UninitializedPropertyAccessException.
        bindViews(view)

        notifViewModel = NotifikasiViewModelFactory(ApiClient.apiService, requireContext())
            .create(NotifikasiViewModel::class.java)

        // Sets cif before setupNotif and loadTransaksiData run, because both depend on it being
        // filled.
        initUserHeader()
        setupMenuAnimations()
        setupNotif()
        setupClickListeners()
        setupPromo()
        loadTransaksiData()

        // Tied to viewLifecycleOwner so the observer is dropped when the view is destroyed. The
        // photo source falls back in order: a non-empty pushed URL, then the stored URL, then "".
        // For example, an empty pushed URL loads the stored one.
        MyFirebaseMessagingService.globalUserPhotoUrl
            .observe(viewLifecycleOwner) { url ->
                if (!isAdded) return@observe
                val gender = SharedPrefHelper.getGender(requireContext())
                UserPhotoHelper.loadUserPhoto(
                    imgUser,
                    url?.takeIf { it.isNotEmpty() }
                        ?: SharedPrefHelper.getFotoUserUrl(requireContext())
                        ?: "",
                    gender
                )
            }
    }

    override fun onResume() {
        super.onResume()

        // Re-reads prefs so name and CIF edits made elsewhere, such as on the profile screen, show
        // up when returning to the dashboard.
        refreshUserHeader()
        // Uses the cif field set in initUserHeader, so it does nothing if no CIF was stored when
        // the view was created.
        refreshUnreadCount()
    }

    private fun bindViews(view: View) {

        tvWelcome = view.findViewById(R.id.tvWelcome)
        tvSaldoPinjaman = view.findViewById(R.id.tvSaldoPinjaman)
        tvBungaBerjalan = view.findViewById(R.id.tvBungaBerjalan)
        tvLabelTitip = view.findViewById(R.id.tvLabelTitip)
        rvPromo = view.findViewById(R.id.rvPromo)

        imgUser = view.findViewById(R.id.imgUser)
        tvHeaderCif = view.findViewById(R.id.tvHeaderCif)
        cardSisaLimit = view.findViewById(R.id.cardSisaLimit)
        tvSisaLimit = view.findViewById(R.id.tvSisaLimit)
        btnSettings = view.findViewById(R.id.btnSettings)
        btnLogout = view.findViewById(R.id.btnLogout)

    }

    // =========================
    // ✅ INIT HEADER USER
    // =========================
    private fun initUserHeader() {

        // Returns with cif still empty when the fragment has no context, which silently disables
        // the transaction load.
        val ctx = context ?: return

        nama = SharedPrefHelper.getNama(ctx) ?: "Nasabah"
        cif = SharedPrefHelper.getCif(ctx).orEmpty()

        // Upper-cased with the device locale, so a stored "budi" shows as "BUDI".
        tvWelcome.text = nama.uppercase(Locale.getDefault())

        // Also sets the CIF text and photo, which this method does not do itself.
        refreshUserHeader()
    }

    // =========================
    // ✅ REFRESH HEADER USER
    // =========================
    private fun refreshUserHeader() {

        val ctx = context ?: return

        // These locals shadow the fields, so the fields keep their values from initUserHeader.
        val nama = SharedPrefHelper.getNama(ctx) ?: "Nasabah"
        val cif = SharedPrefHelper.getCif(ctx) ?: ""

        tvWelcome.text = nama.uppercase(Locale.getDefault())

        // An empty or missing CIF shows "CIF: -" rather than a bare label.
        tvHeaderCif.text =
            if (cif.isNotEmpty()) "CIF: $cif" else "CIF: -"

        // 🔥 Muat foto profil dengan force refresh = true
        SharedPrefHelper.loadDashboardPhoto(imgUser, true)
    }

    // =========================
    // ✅ NOTIFIKASI
    // =========================
    private fun setupNotif() {

        // 🔥 PASTIKAN CHANNEL SUDAH DIBUAT (Penting!)
        context?.let {
            // The channel is created before asking for permission, so notifications have a channel
            // once the permission is granted.
            NotificationHelper.createNotificationChannel(it)

            // Minta izin notifikasi
            activity?.let { act ->
                NotificationHelper.requestNotificationPermission(act)
            }

            // postValue hands each new count to the global LiveData on the main thread, where
            // other screens can observe it.
            notifViewModel.unreadCount.observe(viewLifecycleOwner) { jumlah ->
                MyFirebaseMessagingService.globalUnreadCount.postValue(jumlah)
            }
        }
    }

    private fun refreshUnreadCount() {

        if (cif.isEmpty()) return

        // The result arrives through notifViewModel.unreadCount, observed in setupNotif.
        notifViewModel.loadUnreadCount(cif, null)

    }

    private fun setupClickListeners() {

        // Switches the bottom navigation to the transaction tab only when the host is
        // MainActivity. In any other host the tap does nothing.
        view?.findViewById<TextView>(R.id.btnDetailSaldo)
            ?.setOnClickListener {

                (activity as? MainActivity)
                    ?.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                    ?.selectedItemId = R.id.nav_transaksi

            }

        // ⚙️ TOMBOL SETTING (BUKA HALAMAN PROFIL)
        btnSettings.setOnClickListener {
            // The settings icon and the user photo both open ProfilActivity.
            startActivity(Intent(requireContext(), ProfilActivity::class.java))
        }

        // 🚪 TOMBOL LOGOUT
        btnLogout.setOnClickListener {
            showLogoutDialog()
        }

        // 🐧 ICON USER JUGA BISA DIKLIK KE PROFIL
        imgUser.setOnClickListener {
            startActivity(Intent(requireContext(), ProfilActivity::class.java))
        }

    }

    /**
     * Menampilkan konfirmasi logout sebelum keluar
     */
    private fun showLogoutDialog() {
        // The session is cleared only on "Ya". "Tidak" just closes the dialog.
        androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setTitle("Konfirmasi Logout")
            .setMessage("Apakah Anda yakin ingin keluar dari aplikasi?")
            .setPositiveButton("Ya") { _, _ ->
                // 🔥 Hapus sesi login
                SharedPrefHelper.clearLoginSession(requireContext())

                val intent = Intent(requireContext(), LoginActivity::class.java).apply {
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the
                    // login screen cannot return to this dashboard.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                startActivity(intent)
                // Also finishes the host activity in case it survives the task clear.
                activity?.finish()
            }
            .setNegativeButton("Tidak", null)
            .show()
    }

    private fun loadTransaksiData() {

        // Without a CIF there is nothing to query, and the card keeps its layout visibility.
        if (cif.isEmpty()) return

        // Sembunyikan dulu di awal
        cardSisaLimit.visibility = View.GONE

        // The request is asynchronous, and Retrofit on Android delivers callbacks on the main
        // thread. The view may be gone by then, so each callback checks isAdded.
        ApiClient.apiService.getTransaksiAktif(cif)
            .enqueue(object : Callback<List<Transaksi>> {
                override fun onResponse(call: Call<List<Transaksi>>, response: Response<List<Transaksi>>) {
                    if (!isAdded) return

                    // On a non-successful HTTP code nothing is updated: the card stays hidden and
                    // the limit request is never sent.
                    if (response.isSuccessful) {
                        val list = response.body() ?: emptyList()
                        // pinjaman is a string, and unparseable values count as zero. For example,
                        // "1500000" and "abc" sum to 1500000.0.
                        val totalPinjaman = list.sumOf { it.pinjaman.toDoubleOrNull() ?: 0.0 }

                        // 🔥 Biaya titip dihitung dari transaksi selain angsuran
                        val filteredForTitip = list.filter { it.jenis_transaksi?.trim()?.lowercase() != "angsuran" }
                        // Items whose type trims and lowercases to "angsuran" are left out, so "
                        // Angsuran " is excluded, while a null type is still counted.
                        val totalBiayaTitip = filteredForTitip.sumOf { it.biaya_titip ?: 0.0 }

                        tvSaldoPinjaman.text = RupiahHelper.formatRupiah(totalPinjaman)

                        // The amount and its label are shown or hidden together, so a zero total
                        // leaves no empty label.
                        if (totalBiayaTitip > 0.0) {
                            tvBungaBerjalan.text = RupiahHelper.formatRupiah(totalBiayaTitip)
                            tvBungaBerjalan.visibility = View.VISIBLE
                            tvLabelTitip.visibility = View.VISIBLE
                        } else {
                            tvBungaBerjalan.visibility = View.GONE
                            tvLabelTitip.visibility = View.GONE
                        }

                        // 🔥 Jalankan logic Jatuh Tempo & Lelang
                        val sekarang = Calendar.getInstance().time
                        // Shows at most one dialog, for the first transaction in list order that
                        // is in auction or past due; break stops the loop there. The auction
                        // status is checked before the due date, and a transaction with no due
                        // date is skipped.
                        for (transaksi in list) {
                            val statusTrx = transaksi.status?.lowercase(Locale.getDefault()) ?: ""
                            val noSbg = transaksi.no_sbg ?: "-"

                            if (statusTrx == "proses lelang") {
                                showLelangDialog(noSbg, "Proses Lelang")
                                break
                            }

                            val tglJatuhTempo = transaksi.jatuh_tempo ?: continue
                            try {
                                // The date is parsed as yyyy-MM-dd at midnight. A malformed date
                                // is caught and logged, and the loop moves on to the next
                                // transaction.
                                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                val tglTempo = sdf.parse(tglJatuhTempo)
                                // sekarang includes the time of day, so a transaction due today
                                // already counts as overdue after midnight, with 0 days late.
                                if (tglTempo != null && sekarang.after(tglTempo)) {
                                    val selisih = sekarang.time - tglTempo.time
                                    // Integer division drops partial days: 36 hours late gives 1
                                    // day, and 49 hours gives 2.
                                    val hariTerlambat = (selisih / (1000 * 60 * 60 * 24)).toInt()
                                    showJatuhTempoDialog(noSbg, hariTerlambat)
                                    break
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // 🔥 ============================================
                        // 🔥 AMBIL TOTAL SISA LIMIT DARI API getSisaLimit
                        // ============================================
                        ApiClient.apiService.getSisaLimit(cif)
                            .enqueue(object : Callback<List<SisaLimitPerTransaksi>> {
                                // Nested so it runs only after a successful transaction response,
                                // and so it can pass that response's list along.
                                override fun onResponse(
                                    call: Call<List<SisaLimitPerTransaksi>>,
                                    response: Response<List<SisaLimitPerTransaksi>>
                                ) {
                                    if (!isAdded) return

                                    // Keys are the SBG number without leading zeros ("000123"
                                    // becomes "123"), and a null number becomes "". On duplicate
                                    // keys the last value wins, so repeated numbers are counted
                                    // once.
                                    val sisaLimitMap = mutableMapOf<String, Double>()
                                    // A null body, as on an error response, leaves the map empty,
                                    // which sums to 0.0 and hides the card.
                                    response.body()?.forEach { item ->
                                        val key = item.no_sbg?.trimStart('0') ?: ""
                                        sisaLimitMap[key] = item.sisa_limit
                                    }
                                    // Panggil fungsi update limit
                                    updateTotalSisaLimit(sisaLimitMap, list)
                                }

                                override fun onFailure(call: Call<List<SisaLimitPerTransaksi>>, t: Throwable) {
                                    // Hides the card on network failure, so no stale total
                                    // remains.
                                    if (isAdded) cardSisaLimit.visibility = View.GONE
                                }
                            })

                    }
                }

                override fun onFailure(call: Call<List<Transaksi>>, t: Throwable) {
                    if (isAdded) cardSisaLimit.visibility = View.GONE
                }
            })
    }

    internal fun updateTotalSisaLimit(
        sisaLimitMap: Map<String, Double>,
        transaksiList: List<Transaksi>
    ) {
        if (!isAdded) return

        // The total is the sum of every map value; an empty map gives 0.0.
        val totalSisaLimit = sisaLimitMap.values.sum()

        // Tampilin card kalau datanya positif
        if (totalSisaLimit > 0.0) {
            tvSisaLimit.text = RupiahHelper.formatRupiah(totalSisaLimit)
            cardSisaLimit.visibility = View.VISIBLE
        } else {
            // Kalau totalnya nol/minus, sembunyikan card
            cardSisaLimit.visibility = View.GONE
        }
    }
    private fun setupPromo() {

        // Returns when detached, because requireContext below would throw.
        if (!isAdded) return

        rvPromo.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // The timestamp makes every URL unique, so a cached promo response is not reused.
        val url = ApiClient.url("https://app-backend.example/api/api_promo_home.php?v=${System.currentTimeMillis()}")

        val request = StringRequest(
            Request.Method.GET,
            url,
            { response ->

                if (!isAdded) return@StringRequest

                // Malformed JSON is swallowed and leaves rvPromo without an adapter. The error
                // listener below also does nothing, so a failure shows an empty list.
                try {

                    val arr = JSONArray(response)

                    val list = ArrayList<JSONObject>()

                    for (i in 0 until arr.length()) {
                        list.add(arr.getJSONObject(i))
                    }

                    rvPromo.adapter =
                        PromoAdapter(requireContext(), list)

                } catch (_: Exception) {
                }

            },
            { _ ->
            }
        )

        // A new queue is created for each call, and the listener stops it once the request
        // finishes, so its worker threads do not keep running.
        Volley
            .newRequestQueue(requireContext())
            .apply { addRequestFinishedListener<Any> { stop() } }
            .add(request)
    }

    private fun openDetail(type: String) {
        // The "type" extra carries the category chosen in setupMenuAnimations: "emas",
        // "elektronik" or "kendaraan".
        startActivity(Intent(requireContext(), InfoGadaiDetailActivity::class.java).putExtra("type", type))
    }

    private fun showJatuhTempoDialog(noSbg: String, hariTerlambat: Int) {
        if (!isAdded) return

        // 🔥 Inflate layout dialog
        val dialogView = layoutInflater.inflate(R.layout.dialog_jatuh_tempo, null)
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogView)
        // The transparent window background lets the layout's own shape and corners show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 🔥 Atur lebar dan posisi supaya slide dari bawah
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Full width, bottom gravity and DialogAnimation together make the dialog slide up as a
        // bottom sheet.
        dialog.window?.setGravity(Gravity.BOTTOM)

        // 🔥 Animasi slide dari bawah
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation

        // Set data dinamis
        val tvMessage: TextView = dialogView.findViewById(R.id.tvJatuhTempoMessage)
        // The day count is the truncated value from loadTransaksiData, so it can read 0 days.
        tvMessage.text = "Transaksi Gadai No. SBG $noSbg telah lewat $hariTerlambat hari dari tanggal jatuh tempo. Segera lakukan pembayaran."

        val btnClose: MaterialButton = dialogView.findViewById(R.id.btnJatuhTempoClose)
        btnClose.setOnClickListener {
            dialog.dismiss() // Cuma tutup dialog, gak pindah halaman
        }

        dialog.show()
    }

    /**
     * Reuses the overdue layout. Only the status "proses lelang", compared case-insensitively,
     * replaces the title, message and icon; any other status keeps the layout's defaults.
     */
    private fun showLelangDialog(noSbg: String, status: String) {
        if (!isAdded) return

        val dialogView = layoutInflater.inflate(R.layout.dialog_jatuh_tempo, null)
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogView)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Lebar memenuhi layar & muncul dari bawah
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation

        // Ambil view di dalam dialog
        val tvTitle: TextView = dialogView.findViewById(R.id.tvJatuhTempoTitle)
        val tvMessage: TextView = dialogView.findViewById(R.id.tvJatuhTempoMessage)
        val ivIcon: ImageView = dialogView.findViewById(R.id.iconWarning)

        // Update pesan dan icon sesuai status
        // Compared in lowercase because the caller passes "Proses Lelang".
        when (status.lowercase()) {
            "proses lelang" -> {
                tvTitle.text = "Barang Proses Lelang"
                tvMessage.text = "Transaksi No. SBG $noSbg telah melewati batas waktu penebusan.\nBarang jaminan dalam proses lelang."
                ivIcon.setImageResource(R.drawable.ic_lelang)
            }

        }

        // Tombol tutup
        val btnClose: MaterialButton = dialogView.findViewById(R.id.btnJatuhTempoClose)
        // Closing only dismisses the dialog and does not navigate.
        btnClose.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    private fun setupMenuAnimations() {
        if (!isAdded) return

        // One Animation instance is shared by all six menu views.
        val anim = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.scale_click
        )

        val menus = listOf(
            R.id.cardEmas,
            R.id.cardElektronik,
            R.id.cardKendaraan,
            R.id.flexSimulasi,
            R.id.flexKontak,
            R.id.cardLelang
        )

        // view?.findViewById skips ids that are missing from the layout without error.
        menus.forEach { id ->

            view?.findViewById<View>(id)?.setOnClickListener { v ->

                v.startAnimation(anim)

                // The branch is chosen by the captured id, not by the clicked view, and each click
                // plays the scale animation before starting the activity.
                when (id) {
                    R.id.cardEmas -> openDetail("emas")
                    R.id.cardElektronik -> openDetail("elektronik")
                    R.id.cardKendaraan -> openDetail("kendaraan")
                    R.id.flexSimulasi -> startActivity(Intent(requireContext(), SimulasiActivity::class.java))
                    R.id.flexKontak -> startActivity(Intent(requireContext(), KontakActivity::class.java))
                    R.id.cardLelang -> startActivity(Intent(requireContext(), DaftarLelangActivity::class.java))
                }
            }
        }
    }

}
