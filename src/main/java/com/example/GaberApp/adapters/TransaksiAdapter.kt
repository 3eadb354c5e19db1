/*
 * Binds a list of pawn transactions into a RecyclerView, with one card layout for instalment loans
 * and another for every other loan type. The row type comes from jenis_transaksi, and
 * onBindViewHolder routes each row to bindAngsuran or bindReguler with a locale chosen from the
 * app language. Both binders format currency and dates through shared helpers and show or hide
 * action buttons based on status and pending verifications; the buttons call back through
 * listeners the host sets. sisaLimitMap is shared state that loadSisaLimit fills from the API
 * before it redraws every row. Regular rows can also post a due-date notification and start a
 * digital SBG download.
 */
package com.example.GaberApp.adapters

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.GaberApp.R
import com.example.GaberApp.api.ApiClient
import com.example.GaberApp.helpers.LocaleHelper
import com.example.GaberApp.helpers.MarqueeHelper
import com.example.GaberApp.helpers.NotificationHelper
import com.example.GaberApp.helpers.NotificationTracker
import com.example.GaberApp.models.SisaLimitPerTransaksi
import com.example.GaberApp.models.Transaksi
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.progressindicator.LinearProgressIndicator
import java.io.IOException
import java.net.URLEncoder
import java.text.NumberFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Takes a fixed list of transactions plus mode flags that decide which action buttons a regular
 * row offers; sisaLimitMap is keyed by no_sbg and may be passed in or filled later by
 * loadSisaLimit.
 */
class TransaksiAdapter(
    dataList: List<Transaksi>,
    private val sisaLimitMap: MutableMap<String, Double> = mutableMapOf(),
    isForPelunasan: Boolean = true,
    showPengajuanRow: Boolean = false
) : RecyclerView.Adapter<TransaksiAdapter.ViewHolder>() {

    /**
     * Only the list reference is kept, so the adapter shows whatever this list holds; changes to
     * it need a notify call from the owner to appear.
     */
    private val transaksiList = dataList
    private val isPelunasanMode = isForPelunasan
    private val showBothButtons = showPengajuanRow

    /**
     * Row types returned by getItemViewType and read back in onCreateViewHolder and
     * onBindViewHolder to choose the layout and the binder.
     */
    companion object {
        private const val VIEW_TYPE_REGULER   = 1
        private const val VIEW_TYPE_ANGSURAN  = 2
    }

    /**
     * Click callbacks stay null until the host sets them; each click handler reads the field when
     * the click happens, so a listener set after binding still works and an unset one makes the
     * button do nothing.
     */
    private var onAjukanPelunasanClick: ((Transaksi) -> Unit)? = null
    private var onAjukanPerpanjanganClick: ((Transaksi) -> Unit)? = null
    private var onAjukanBayarPokokClick: ((Transaksi) -> Unit)? = null
    private var onAjukanAngsuranClick: ((Transaksi) -> Unit)? = null

    fun setOnAjukanPelunasanClick(listener: (Transaksi) -> Unit) { onAjukanPelunasanClick = listener }
    fun setOnAjukanPerpanjanganClick(listener: (Transaksi) -> Unit) { onAjukanPerpanjanganClick = listener }
    fun setOnAjukanBayarPokokClick(listener: (Transaksi) -> Unit) { onAjukanBayarPokokClick = listener }
    fun setOnAjukanAngsuranClick(listener: (Transaksi) -> Unit) { onAjukanAngsuranClick = listener }

    /**
     * Only a jenis_transaksi of "angsuran", ignoring case and surrounding spaces, gets the
     * instalment layout; null, blank or any other value falls back to the regular layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (transaksiList[position].jenis_transaksi?.trim()?.lowercase(Locale.getDefault()) ?: "") {
            "angsuran" -> VIEW_TYPE_ANGSURAN
            else       -> VIEW_TYPE_REGULER
        }
    }

    /**
     * The two layouts have different view sets, which is why many ViewHolder fields are nullable
     * and stay null for the layout that lacks them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = when (viewType) {
            VIEW_TYPE_ANGSURAN -> R.layout.item_transaksi_angsuran
            else               -> R.layout.item_transaksi
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = transaksiList.size

    /**
     * Each bind reads the saved app language again, so a language change shows on the next redraw:
     * "en" gives US formatting, and anything else gives Indonesian.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val transaksi = transaksiList[position]
        val context = holder.itemView.context
        val currentLang = LocaleHelper.getLanguage(context)
        val locale = if (currentLang == "en") Locale.US else Locale("in", "ID")

        when (getItemViewType(position)) {
            VIEW_TYPE_ANGSURAN  -> bindAngsuran(holder, transaksi, locale, context)
            else                -> bindReguler(holder, transaksi, locale, context, position)
        }
    }

    /**
     * Fills an instalment card with loan totals, repayment progress, lateness, status, the action
     * buttons and an expandable history list built from riwayat_angsuran.
     */
    private fun bindAngsuran(
        holder: ViewHolder,
        transaksi: Transaksi,
        locale: Locale,
        context: Context
    ) {
        // ── Parse nilai ──
        val pinjamanAwal    = transaksi.pinjaman.toDoubleOrNull() ?: 0.0
        // Missing instalment amounts show as zero rather than leaving the field blank, and an
        // unparseable pinjaman string also becomes 0.0.
        val sisaPinjaman    = transaksi.sisa_pinjaman_angsuran ?: 0.0
        val totalAngsuran   = transaksi.total_angsuran ?: 0.0

        // A status of "nonaktif" is treated as paid off: it drives the Lunas chip text and the
        // stamp image below.
        val isNonaktif      = transaksi.status?.trim()?.lowercase(Locale.getDefault()) == "nonaktif"
        val statusBayarAngsuran = transaksi.status_bayar_angsuran ?: ""

        // ── Nomor SBG ──
        holder.tvNoSbg.text = context.getString(R.string.label_no_sbg, transaksi.no_sbg)

        // ── Jenis Barang ──
        holder.tvJenisBarang.text = transaksi.barang_jaminan

        // ── Kredit Berjalan ──
        holder.tvPinjamanAwal?.text  = formatCurrency(pinjamanAwal, locale)
        holder.tvSisaPinjaman?.text  = formatCurrency(sisaPinjaman, locale)

        holder.tvAngsuranKe?.text =
            "${transaksi.angsuran_ke} / ${transaksi.tenor}"

        holder.tvTotalAngsuran?.text = formatCurrency(totalAngsuran, locale)

        holder.tvJatuhTempo.text =
            formatTanggal(transaksi.tanggal_jatuh_tempo_angsuran, locale)

        // ── Progres ──
        val angsuranDibayar = transaksi.total_angsuran_dibayar ?: 0
        // A null tenor becomes 1 so the division below has a divisor, and a zero tenor gives 0
        // percent. Integer division rounds down: 3 of 12 paid gives 300 / 12 = 25, and 1 of 3
        // gives 33.
        val tenor           = transaksi.tenor ?: 1
        val persenProgres   = if (tenor > 0) (angsuranDibayar * 100 / tenor) else 0

        holder.tvPersenProgress?.text = "${persenProgres}%"
        holder.progressAngsuran?.progress = persenProgres

        // ── Keterlambatan & Denda ──
        holder.tvKeterlambatan?.text =
            "${transaksi.hari_telat_angsuran ?: 0} Hari"
        holder.tvDenda?.text =
            formatCurrency(transaksi.denda_angsuran ?: 0.0, locale)

        // Rows are recycled, so both branches set the colour explicitly; without the else branch a
        // red colour could carry over from an earlier late loan.
        val isLateAngsuran = (transaksi.hari_telat_angsuran ?: 0) > 0
        if (isLateAngsuran) {
            holder.tvKeterlambatan?.setTextColor(
                ContextCompat.getColor(context, R.color.red_600)
            )
        } else {
            holder.tvKeterlambatan?.setTextColor(
                ContextCompat.getColor(context, R.color.green_600)
            )
        }

        // ── Status chip ──
        holder.tvStatus.text = transaksi.status

        // The chip first gets the raw status text; a paid-off loan then overrides it to Lunas, and
        // a status_bayar_angsuran of exactly "terlambat" (case-sensitive) overrides it to
        // Menunggak. Any other state keeps the raw text on a green chip.
        if (isNonaktif) {
            holder.tvStatus.text = "Lunas"
            holder.tvStatus.chipBackgroundColor =
                ContextCompat.getColorStateList(context, R.color.colorPrimary)
        } else if (statusBayarAngsuran == "terlambat") {
            holder.tvStatus.text = "Menunggak"
            holder.tvStatus.chipBackgroundColor =
                ContextCompat.getColorStateList(context, R.color.red_600)
        } else {
            holder.tvStatus.chipBackgroundColor =
                ContextCompat.getColorStateList(context, R.color.green_600)
        }

        // Only the visibility is set here, because the instalment layout keeps its own stamp image
        // and regular rows never share this holder type.
        holder.imgStempelLunas.visibility = if (isNonaktif) View.VISIBLE else View.GONE

        // ── Status verifikasi ──
        val statusPesan = when {
            // A pending instalment payment is checked before a pending early payoff, so when both
            // wait for confirmation only the instalment message shows.
            transaksi.verifikasi_angsuran.equals("Menunggu Konfirmasi", ignoreCase = true) ->
                context.getString(R.string.msg_confirm_angsuran)
            transaksi.verifikasi_pelunasan.equals("Menunggu Konfirmasi", ignoreCase = true) ->
                context.getString(R.string.msg_confirm_pelunasan_dipercepat)
            else -> ""
        }

        // While a request awaits confirmation both payment buttons are hidden, which stops a
        // second submission. Otherwise only an "aktif" loan shows the buttons.
        if (statusPesan.isNotEmpty()) {
            holder.tvStatusVerifikasi?.text = statusPesan
            holder.tvStatusVerifikasi?.visibility = View.VISIBLE
            holder.btnBayarAngsuran?.visibility = View.GONE
            holder.btnPelunasanDipercepat?.visibility = View.GONE
        } else {
            // Listeners are attached only on this branch; in the other branches the buttons are
            // hidden, so any listener left over from a recycled row cannot be clicked.
            val isAktif = transaksi.status?.trim()?.lowercase(Locale.getDefault()) == "aktif"
            if (isAktif) {
                holder.tvStatusVerifikasi?.visibility = View.GONE
                holder.btnBayarAngsuran?.visibility = View.VISIBLE
                holder.btnPelunasanDipercepat?.visibility = View.VISIBLE

                holder.btnBayarAngsuran?.setOnClickListener {
                    onAjukanAngsuranClick?.invoke(transaksi)
                }
                holder.btnPelunasanDipercepat?.setOnClickListener {
                    onAjukanPelunasanClick?.invoke(transaksi)
                }
            } else {
                holder.tvStatusVerifikasi?.visibility = View.GONE
                holder.btnBayarAngsuran?.visibility = View.GONE
                holder.btnPelunasanDipercepat?.visibility = View.GONE
            }
        }

        // ── Accordion riwayat ──
        val layoutHeaderRiwayat = holder.itemView.findViewById<LinearLayout>(R.id.layoutHeaderRiwayat)
        // These views are looked up on every bind instead of being cached in ViewHolder, and they
        // are assumed to exist in the instalment layout.
        val containerRiwayat   = holder.itemView.findViewById<LinearLayout>(R.id.containerRiwayat)
        val imgIconExpand       = holder.itemView.findViewById<ImageView>(R.id.imgIconExpand)

        // Clears history rows left from the previous binding of this recycled holder; without this
        // the rows of different loans would pile up.
        containerRiwayat.removeAllViews()

        // A null history is treated as empty, which hides the whole accordion header.
        val riwayat = transaksi.riwayat_angsuran ?: emptyList()

        if (riwayat.isNotEmpty()) {
            layoutHeaderRiwayat.visibility = View.VISIBLE

            riwayat.forEach { angsuran ->
                // ── Inflate item detail angsuran ──
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_riwayat_angsuran_detail, containerRiwayat, false)

                itemView.findViewById<TextView>(R.id.tvAngsuranKe).text =
                    "Angsuran Ke-${angsuran.angsuran_ke}"
                itemView.findViewById<TextView>(R.id.tvJatuhTempo).text =
                    "Jatuh Tempo: ${formatTanggal(angsuran.tanggal_jatuh_tempo, locale)}"
                itemView.findViewById<TextView>(R.id.tvPokok).text =
                    formatCurrency(angsuran.nominal_pokok, locale)
                itemView.findViewById<TextView>(R.id.tvSewaModal).text =
                    formatCurrency(angsuran.nominal_sewa_modal, locale)
                itemView.findViewById<TextView>(R.id.tvTotal).text =
                    formatCurrency(angsuran.total_angsuran, locale)
                itemView.findViewById<TextView>(R.id.tvTanggalBayar).text =
                    formatTanggal(angsuran.tanggal_bayar, locale)

                // ── Status angsuran ──
                val tvStatusAngsuran = itemView.findViewById<TextView>(R.id.tvStatus)
                // The status is lowercased so that both the label and the colour match the server
                // value in any case; unknown values show as Belum Bayar in gray.
                val statusAngsuran = angsuran.status_bayar?.lowercase() ?: ""

                tvStatusAngsuran.text = when (statusAngsuran) {
                    "dibayar"  -> "Dibayar"
                    "terlambat"-> "Terlambat"
                    "menunggu_verifikasi" -> "Menunggu Verifikasi"
                    else       -> "Belum Bayar"
                }

                val warnaStatus = when (statusAngsuran) {
                    "dibayar"             -> ContextCompat.getColor(context, R.color.green_600)
                    "terlambat"           -> ContextCompat.getColor(context, R.color.red_600)
                    "menunggu_verifikasi" -> ContextCompat.getColor(context, R.color.yellow_600)
                    else                  -> ContextCompat.getColor(context, R.color.gray_500)
                }
                tvStatusAngsuran.setTextColor(warnaStatus)

                containerRiwayat.addView(itemView)
            }
        } else {
            layoutHeaderRiwayat.visibility = View.GONE
        }

        // Toggles the history list and turns the arrow 90 degrees when it opens and back to 0 when
        // it closes, over 200 ms. The check reads the container's current visibility, so the first
        // tap follows whatever state the view already has.
        layoutHeaderRiwayat.setOnClickListener {
            if (containerRiwayat.visibility == View.VISIBLE) {
                containerRiwayat.visibility = View.GONE
                imgIconExpand.animate().rotation(0f).setDuration(200).start()
            } else {
                containerRiwayat.visibility = View.VISIBLE
                imgIconExpand.animate().rotation(90f).setDuration(200).start()
            }
        }
    }

    // ─────────────────────────────────────────────────────────────
    // bindReguler — transaksi selain angsuran
    // ─────────────────────────────────────────────────────────────
    private fun bindReguler(
        holder: ViewHolder,
        transaksi: Transaksi,
        locale: Locale,
        context: Context,
        position: Int
    ) {
        // Credit quality is worked out first because it needs the full transaction and gives both
        // the label and the chip colour used below.
        val (kualitasKredit, warnaKredit) = getKolektibilitas(transaksi, context)

        // taksiran and pinjaman arrive as strings; text that does not parse shows as zero instead
        // of failing the bind.
        val taksiran     = transaksi.taksiran.toDoubleOrNull() ?: 0.0
        val pinjaman     = transaksi.pinjaman.toDoubleOrNull() ?: 0.0
        val biayaTitipnya = transaksi.biaya_titip ?: 0.0
        val umurPinjaman = transaksi.umur_pinjaman

        // A paid-off loan and an auctioned loan both dim the card, get a stamp and hide the sisa
        // limit row; they differ only in the stamp image.
        val isNonaktif = transaksi.status?.trim()?.lowercase(Locale.getDefault()) == "nonaktif"
        val isLelang   = transaksi.status?.trim()?.lowercase(Locale.getDefault()) == "sudah dilelang"

        // Assumes the regular layout's root view is a MaterialCardView; any other root would make
        // this cast throw.
        val card = holder.itemView as MaterialCardView
        when {
            isNonaktif -> card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.gray_100))
            isLelang   -> card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.gray_100))
            else       -> card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
        // Closed loans get a lower elevation (2 against 8) so they look flatter than active ones.
        card.cardElevation = if (isNonaktif || isLelang) 2f else 8f

        // Every button is hidden and cleared before any early return below. Without this, a
        // recycled holder could keep the visible buttons and live listeners of another loan.
        holder.btnAjukanPelunasan?.visibility    = View.GONE
        holder.btnAjukanPerpanjangan?.visibility = View.GONE
        holder.btnAjukanBayarPokok?.visibility   = View.GONE

        holder.btnAjukanPelunasan?.setOnClickListener(null)
        holder.btnAjukanPerpanjangan?.setOnClickListener(null)
        holder.btnAjukanBayarPokok?.setOnClickListener(null)

        holder.tvNoSbg.text = context.getString(R.string.label_no_sbg, transaksi.no_sbg)

        // Each tap on the SBG icon starts a new download request for this row's no_sbg.
        holder.btnSbgDigital?.setOnClickListener {
            downloadSbgPdf(context, transaksi.no_sbg)
        }

        // A null status shows as "-" in the label, and getWarnaStatus makes any status other than
        // "aktif" red.
        holder.tvStatus.text = context.getString(R.string.label_status, transaksi.status ?: "-")

        holder.tvKualitasKredit?.text =
            context.getString(R.string.label_kolektibilitas, kualitasKredit)
        holder.tvKualitasKredit?.chipBackgroundColor =
            ContextCompat.getColorStateList(context, warnaKredit)

        holder.tvStatus.chipBackgroundColor =
            ContextCompat.getColorStateList(context, getWarnaStatus(transaksi.status))
        holder.tvStatus.setTextColor(ContextCompat.getColor(context, android.R.color.white))

        holder.tvJenisBarang.text = transaksi.barang_jaminan
        // The scroll view is optional in the layout; when present, MarqueeHelper scrolls long item
        // names with the given timing values.
        holder.itemView.findViewById<HorizontalScrollView>(R.id.scrollJenisBarang)?.let {
            MarqueeHelper.applyHorizontalScroll(it, 20L, 2000L, 3000L)
        }
        holder.tvKategori?.text        = transaksi.kategori
        holder.tvNilaiTaksiran?.text   = formatCurrency(taksiran, locale)
        holder.tvNilai?.text           = formatCurrency(pinjaman, locale)
        holder.tvTanggalTransaksi?.text = formatTanggal(transaksi.tanggal_gadai, locale)
        holder.tvJatuhTempo.text       = formatTanggal(transaksi.jatuh_tempo, locale)

        // The loan age gets a muted italic suffix with its count of 15-day periods, rounded up: 0
        // days gives 0, 15 gives (15 + 14) / 15 = 1, and 16 gives 30 / 15 = 2.
        holder.tvUmurKredit?.let { tv ->
            val jumlahPeriode = if (umurPinjaman <= 0) 0 else (umurPinjaman + 14) / 15
            val teksUtama    = "$umurPinjaman "
            val teksTambahan = "($jumlahPeriode periode)"
            val fullText     = teksUtama + teksTambahan
            val spannable    = SpannableStringBuilder(fullText)
            // All three spans cover only the bracketed suffix, starting after the number and its
            // trailing space.
            spannable.setSpan(
                StyleSpan(Typeface.ITALIC),
                teksUtama.length, fullText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                RelativeSizeSpan(0.85f),
                teksUtama.length, fullText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_muted)),
                teksUtama.length, fullText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tv.text = spannable
        }

        when {
            // Stamp image and visibility are both set in every branch, because the same holder can
            // show a paid-off, auctioned or active loan over time.
            isNonaktif -> {
                holder.imgStempelLunas.visibility = View.VISIBLE
                holder.imgStempelLunas.setImageResource(R.drawable.lunas)
            }
            isLelang -> {
                holder.imgStempelLunas.visibility = View.VISIBLE
                holder.imgStempelLunas.setImageResource(R.drawable.ic_sold)
            }
            else -> {
                holder.imgStempelLunas.visibility = View.GONE
            }
        }

        // A loan missing from sisaLimitMap counts as 0.0, which hides the row until loadSisaLimit
        // supplies a positive value.
        val sisaLimit = sisaLimitMap[transaksi.no_sbg] ?: 0.0
        if (isNonaktif || isLelang || sisaLimit <= 0) {
            holder.rowSisaLimit?.visibility = View.GONE
        } else {
            holder.rowSisaLimit?.visibility = View.VISIBLE
            holder.tvSisaLimit?.text = formatCurrency(sisaLimit, locale)
        }

        // The redemption date shows only for a paid-off loan with a non-empty tanggal_tebus; in
        // every other case it is hidden, so no date remains from a recycled row.
        val tglPelunasan = transaksi.tanggal_tebus
        if (isNonaktif && !tglPelunasan.isNullOrEmpty()) {
            holder.tvTanggalPelunasan?.text =
                context.getString(R.string.label_tgl_tebus, formatTanggal(transaksi.tanggal_tebus, locale))
            holder.tvTanggalPelunasan?.visibility = View.VISIBLE
        } else {
            holder.tvTanggalPelunasan?.visibility = View.GONE
        }

        // The fee line shows the stored fee together with a formula worked out from kategori,
        // pinjaman and umur_pinjaman.
        holder.tvBunga?.text = getFormattedBiayaTitip(
            transaksi.kategori, biayaTitipnya, pinjaman, umurPinjaman, locale, context
        )

        // Runs on every bind, so a loan due soon can trigger its notification as soon as its row
        // is bound; NotificationTracker keeps it to one notification per SBG.
        checkJatuhTempoNotifikasi(holder, transaksi, position)

        // Checked in a fixed order (redemption, extension, top-up, principal payment), so only the
        // first pending request is shown.
        val loanStatusPesan = when {
            transaksi.verifikasi_tebus.equals("Menunggu Konfirmasi", ignoreCase = true) ->
                context.getString(R.string.msg_confirm_tebus)
            transaksi.verifikasi_perpanjang.equals("Menunggu Konfirmasi", ignoreCase = true) ->
                context.getString(R.string.msg_confirm_perpanjangan)
            transaksi.verifikasi_tambah.equals("Menunggu Konfirmasi", ignoreCase = true) ->
                context.getString(R.string.msg_confirm_tambah)
            transaksi.verifikasi_cicil.equals("Menunggu Konfirmasi", ignoreCase = true) ->
                context.getString(R.string.msg_confirm_bayar_pokok)
            else -> ""
        }

        // This message also acts as a lock: when it is non-empty, the early return below leaves
        // every action button hidden.
        if (loanStatusPesan.isNotEmpty()) {
            holder.tvStatusPerpanjangan?.text = loanStatusPesan
            holder.tvStatusPerpanjangan?.visibility = View.VISIBLE
        } else {
            holder.tvStatusPerpanjangan?.visibility = View.GONE
        }

        // An extension or principal payment is offered only while its verification field is null
        // or empty; any value at all, even one already settled, hides that button.
        val perpanjanganTersedia  = transaksi.verifikasi_perpanjang.isNullOrEmpty()
        val bayarPokokTersedia    = transaksi.verifikasi_cicil.isNullOrEmpty()

        // Closed, auctioned or "proses lelang" loans stop here, so their buttons stay hidden from
        // the reset above.
        if (transaksi.status?.trim()?.lowercase(Locale.getDefault()) != "aktif") return
        if (loanStatusPesan.isNotEmpty()) return

        holder.btnAjukanBayarPokok?.text = context.getString(R.string.btn_bayar_pokok)

        // With showBothButtons, payoff is always offered and the other two follow their
        // availability; without it, pelunasan mode shows only payoff, and the other mode shows
        // only extension and principal payment.
        if (showBothButtons) {
            holder.btnAjukanPelunasan?.visibility    = View.VISIBLE
            holder.btnAjukanPerpanjangan?.visibility = if (perpanjanganTersedia) View.VISIBLE else View.GONE
            holder.btnAjukanBayarPokok?.visibility   = if (bayarPokokTersedia)   View.VISIBLE else View.GONE
        } else {
            holder.btnAjukanPelunasan?.visibility    = if (isPelunasanMode)  View.VISIBLE else View.GONE
            holder.btnAjukanPerpanjangan?.visibility = if (!isPelunasanMode && perpanjanganTersedia) View.VISIBLE else View.GONE
            holder.btnAjukanBayarPokok?.visibility   = if (!isPelunasanMode && bayarPokokTersedia)   View.VISIBLE else View.GONE
        }

        // Listeners are set even on hidden buttons, which is harmless because a hidden button
        // cannot be tapped; each listener passes this row's transaction.
        holder.btnAjukanPelunasan?.setOnClickListener    { onAjukanPelunasanClick?.invoke(transaksi) }
        holder.btnAjukanPerpanjangan?.setOnClickListener { onAjukanPerpanjanganClick?.invoke(transaksi) }
        holder.btnAjukanBayarPokok?.setOnClickListener   { onAjukanBayarPokokClick?.invoke(transaksi) }
    }

    // ─────────────────────────────────────────────────────────────
    // Helpers
    // ─────────────────────────────────────────────────────────────
    private fun formatCurrency(value: Double, locale: Locale): String {
        // A new formatter is made for each call, and fractions are dropped, so 1500.6 shows as a
        // whole amount rounded by the formatter.
        val formatter = NumberFormat.getCurrencyInstance(locale)
        formatter.maximumFractionDigits = 0
        // For Indonesian a space goes after the currency symbol, so Rp10.000 becomes Rp 10.000; US
        // formatting is left as is.
        return if (locale == Locale("in", "ID")) {
            formatter.format(value).replace("Rp", "Rp ").trim()
        } else formatter.format(value)
    }

    /**
     * Expects an ISO date such as yyyy-MM-dd (an offset suffix is also accepted). Null or empty
     * gives "-", and text that fails to parse is returned as it came, so the user still sees
     * something.
     */
    private fun formatTanggal(tanggal: String?, locale: Locale): String {
        return try {
            if (tanggal.isNullOrEmpty()) "-" else {
                // Indonesian shows the full month name after the day, while English shows an
                // abbreviated month first followed by a comma and the year.
                val date = LocalDate.parse(tanggal, DateTimeFormatter.ISO_DATE)
                val pattern = if (locale == Locale("in", "ID")) "dd MMMM yyyy" else "MMM dd, yyyy"
                date.format(DateTimeFormatter.ofPattern(pattern, locale))
            }
        } catch (_: Exception) { tanggal ?: "-" }
    }

    /**
     * Groups thousands by locale with no decimals; it is used for the pinjaman figure inside the
     * fee formula, where a currency symbol is not wanted.
     */
    private fun formatNumber(value: Double, locale: Locale): String {
        val formatter = NumberFormat.getNumberInstance(locale)
        formatter.maximumFractionDigits = 0
        return formatter.format(value)
    }

    /**
     * Grades credit quality by the days between the due date and an end date: 0 or fewer is lancar
     * (green), 1 to 14 is lewat with the day count (yellow), and 15 or more is macet (red).
     */
    private fun getKolektibilitas(
        transaksi: Transaksi,
        context: Context
    ): Pair<String, Int> {
        val formatter    = DateTimeFormatter.ISO_DATE
        val currentDate  = LocalDate.now()
        val status       = transaksi.status?.trim()?.lowercase(Locale.getDefault()) ?: ""
        // Only a closed loan (paid off or auctioned) measures lateness up to its redemption date;
        // an open loan is measured up to today.
        val isTuntas     = status in listOf("nonaktif", "sudah dilelang")
        val isProsesLelang = status == "proses lelang"

        return try {
            // A missing due date returns "-" in gray at once; a due date that fails to parse lands
            // in the catch below with the same result.
            val dueDate   = transaksi.jatuh_tempo?.let { LocalDate.parse(it, formatter) }
                ?: return "-" to R.color.gray_700
            // The end date is tanggal_tebus for a closed loan that has one. For a loan in the
            // auction process it is the due date plus umur_pinjaman days, which always grades as
            // lewat or macet when umur_pinjaman is positive. Otherwise it is today's date.
            val endDate   = transaksi.tanggal_tebus?.takeIf { isTuntas && it.isNotEmpty() }
                ?.let { LocalDate.parse(it, formatter) }
                ?: if (isProsesLelang) dueDate.plusDays(transaksi.umur_pinjaman.toLong())
                else currentDate

            // A due date 10 days before the end date gives 10 (lewat), 20 days gives 20 (macet),
            // and a future due date gives a negative count (lancar).
            val daysLate = ChronoUnit.DAYS.between(dueDate, endDate).toInt()

            when {
                daysLate <= 0              -> context.getString(R.string.kol_lancar) to R.color.green_600
                daysLate in 1..14          -> context.getString(R.string.kol_lewat, daysLate) to R.color.yellow_600
                else                       -> context.getString(R.string.kol_macet) to R.color.red_600
            }
        } catch (_: Exception) { "-" to R.color.gray_700 }
    }

    /**
     * Only "aktif", ignoring case and spaces, is green; every other status, including null, gives
     * a red chip.
     */
    private fun getWarnaStatus(status: String?): Int {
        return when (status?.trim()?.lowercase(Locale.getDefault()) ?: "") {
            "aktif" -> R.color.green_600
            else    -> R.color.red_600
        }
    }

    /**
     * Returns the stored fee plus a muted formula that shows how it was derived; the formula is
     * rebuilt here and is not checked against biayaTitip.
     */
    private fun getFormattedBiayaTitip(
        kategori: String?,
        biayaTitip: Double,
        pinjaman: Double,
        umurPinjaman: Int,
        locale: Locale,
        context: Context
    ): CharSequence {
        // Rate in percent per 15 days by category; any category not listed, or null, shows a rate
        // of 0.0. The Double is printed as is, so 1.2 appears as 1.2 whatever the locale.
        val ratePer15Hari = when (kategori?.lowercase()) {
            "logam mulia" -> 1.2; "perhiasan" -> 1.2
            "elektronik"  -> 1.5; "kendaraan"  -> 1.5
            else          -> 0.0
        }
        val periodeHari = 15
        // Periods round up, as in the loan age label: 16 days gives (16 + 14) / 15 = 2 periods.
        val jumlahPeriode = if (umurPinjaman <= 0) 0
        else (umurPinjaman + periodeHari - 1) / periodeHari

        val bagianUtama  = formatCurrency(biayaTitip, locale)
        // For a loan of 10,000,000 in perhiasan held 16 days, the Indonesian text reads
        // (10.000.000 x 1.2% x 2).
        val bagianRumus  = "(${formatNumber(pinjaman, locale)} x $ratePer15Hari% x $jumlahPeriode)"
        val teksLengkap  = "$bagianUtama $bagianRumus"
        val spannable    = SpannableStringBuilder(teksLengkap)

        // The spans start one character past the currency text, skipping the separating space, so
        // only the formula is styled.
        spannable.setSpan(StyleSpan(Typeface.ITALIC),
            bagianUtama.length + 1, teksLengkap.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(RelativeSizeSpan(0.85f),
            bagianUtama.length + 1, teksLengkap.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_muted)),
            bagianUtama.length + 1, teksLengkap.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Posts a due-date notification once per SBG when the due date is today or up to three days
     * ahead. Any parse or notification error is printed and swallowed so binding continues.
     */
    private fun checkJatuhTempoNotifikasi(
        holder: ViewHolder,
        transaksi: Transaksi,
        position: Int
    ) {
        try {
            val jatuhTempoStr = transaksi.jatuh_tempo ?: return
            val jatuhTempo    = LocalDate.parse(jatuhTempoStr, DateTimeFormatter.ISO_DATE)
            val today         = LocalDate.now()
            // The difference is negative once the due date has passed, so overdue loans do not
            // notify from here.
            val daysLeft      = ChronoUnit.DAYS.between(today, jatuhTempo).toInt()

            // The range is inclusive: 0 (due today) through 3 days ahead qualify.
            if (daysLeft !in 0..3) return

            // The SBG is marked as notified only after the notification is shown, so a failure
            // while showing it leaves the SBG unmarked and a later bind tries again.
            if (!NotificationTracker.hasNotified(holder.itemView.context, transaksi.no_sbg)) {
                NotificationHelper.showJatuhTempo(
                    holder.itemView.context,
                    transaksi.no_sbg,
                    transaksi.barang_jaminan,
                    java.util.Date.from(
                        jatuhTempo.atStartOfDay(TimeZone.getDefault().toZoneId()).toInstant()
                    )
                )
                NotificationTracker.markAsNotified(holder.itemView.context, transaksi.no_sbg)
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Fetches the remaining limit per SBG for one customer and merges it into sisaLimitMap, then
     * redraws all rows so the limit rows appear.
     */
    fun loadSisaLimit(cif: String) {
        ApiClient.apiService.getSisaLimit(cif).enqueue(
            object : Callback<List<SisaLimitPerTransaksi>> {
                override fun onResponse(
                    call: Call<List<SisaLimitPerTransaksi>>,
                    response: Response<List<SisaLimitPerTransaksi>>
                ) {
                    // Entries are added or overwritten by no_sbg and never removed; a null body
                    // leaves the map as it was but still triggers the redraw.
                    response.body()?.forEach { sisaLimitMap[it.no_sbg] = it.sisa_limit }
                    notifyDataSetChanged()
                }
                override fun onFailure(call: Call<List<SisaLimitPerTransaksi>>, t: Throwable) {
                    // Kegagalan diabaikan; sisa limit lama tetap dipakai
                }
            }
        )
    }

    /**
     * Builds the request URL from ApiClient.url plus the URL-encoded SBG number, so spaces or
     * slashes in the number stay inside the query value, and sends it asynchronously with an API
     * key header.
     */
    fun downloadSbgPdf(context: Context, noSbg: String) {
        val url = ApiClient.url("https://lender.example/api/api_sbg_digital.php?no_sbg=") +
            URLEncoder.encode(noSbg, "UTF-8")
        val req = Request.Builder()
            .url(url)
            .addHeader("X-API-Key", "YOUR_API_KEY")
            .build()

        OkHttpClient().newCall(req).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                // OkHttp runs callbacks on a background thread, so the failure toast is posted to
                // the main dispatcher before it touches the UI.
                kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch {
                    android.widget.Toast.makeText(context, "Gagal mengunduh SBG", android.widget.Toast.LENGTH_SHORT).show()
                }
            }
            // The response is closed to release its connection; nothing else is done with it.
            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                response.close()
            }
        })
    }

    /**
     * Looks up every view once when the holder is created. Fields for views missing from the
     * inflated layout are null, which is why the binders use safe calls on them.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Shared
        val tvNoSbg           = itemView.findViewById<TextView>(R.id.tvNoSbg)
        /**
         * The status view is a Chip in both layouts, so the binders can set chipBackgroundColor on
         * it without a null check.
         */
        val tvStatus          = itemView.findViewById<Chip>(R.id.tvStatus)
        val tvJenisBarang     = itemView.findViewById<TextView>(R.id.tvJenisBarang)
        val tvJatuhTempo      = itemView.findViewById<TextView>(R.id.tvJatuhTempo)
        val imgStempelLunas   = itemView.findViewById<ImageView>(R.id.imgStempelLunas)
        val btnSbgDigital     = itemView.findViewById<ImageView>(R.id.btnSbgDigital)

        // Reguler only (nullable — ada di item_transaksi.xml, null di item_transaksi_angsuran.xml)
        val tvKategori            = itemView.findViewById<TextView?>(R.id.tvKategori)
        val tvNilaiTaksiran       = itemView.findViewById<TextView?>(R.id.tvNilaiTaksiran)
        val tvNilai               = itemView.findViewById<TextView?>(R.id.tvNilai)
        val tvTanggalTransaksi    = itemView.findViewById<TextView?>(R.id.tvTanggalTransaksi)
        val tvUmurKredit          = itemView.findViewById<TextView?>(R.id.tvUmurKredit)
        val tvBunga               = itemView.findViewById<TextView?>(R.id.tvBunga)
        val tvStatusPerpanjangan  = itemView.findViewById<TextView?>(R.id.tvStatusPerpanjangan)
        val tvKualitasKredit      = itemView.findViewById<Chip?>(R.id.tvKualitasKredit)
        val btnAjukanPelunasan    = itemView.findViewById<Button?>(R.id.btnAjukanPelunasan)
        val btnAjukanPerpanjangan = itemView.findViewById<Button?>(R.id.btnAjukanPerpanjangan)
        val btnAjukanBayarPokok   = itemView.findViewById<Button?>(R.id.btnAjukanBayarPokok)
        val tvTanggalPelunasan    = itemView.findViewById<TextView?>(R.id.tvTanggalPelunasan)
        val tvSisaLimit           = itemView.findViewById<TextView?>(R.id.tvSisaLimit)
        val rowSisaLimit          = itemView.findViewById<LinearLayout?>(R.id.rowSisaLimit)

        // Angsuran only (nullable — ada di item_transaksi_angsuran.xml, null di item_transaksi.xml)
        val tvPinjamanAwal         = itemView.findViewById<TextView?>(R.id.tvPinjamanAwal)
        val tvSisaPinjaman         = itemView.findViewById<TextView?>(R.id.tvSisaPinjaman)
        val tvAngsuranKe           = itemView.findViewById<TextView?>(R.id.tvAngsuranKe)
        val tvTotalAngsuran        = itemView.findViewById<TextView?>(R.id.tvTotalAngsuran)
        val tvPersenProgress       = itemView.findViewById<TextView?>(R.id.tvPersenProgress)
        val progressAngsuran       = itemView.findViewById<LinearProgressIndicator?>(R.id.progressAngsuran)
        val tvKeterlambatan        = itemView.findViewById<TextView?>(R.id.tvKeterlambatan)
        val tvDenda                = itemView.findViewById<TextView?>(R.id.tvDenda)
        val tvStatusVerifikasi     = itemView.findViewById<TextView?>(R.id.tvStatusVerifikasi)
        val btnBayarAngsuran       = itemView.findViewById<Button?>(R.id.btnBayarAngsuran)
        val btnPelunasanDipercepat = itemView.findViewById<Button?>(R.id.btnPelunasanDipercepat)
    }
}
