/*
 * Renders auction cards showing the name, price, condition, a status chip, the highest bid, the
 * bidder count and the first photo. Tapping a card opens the detail screen with the item's id.
 * Numeric strings from the model have their dots removed and are parsed, then re-formatted with a
 * locale chosen from LocaleHelper's language. updateData swaps in a whole new list and redraws
 * every row.
 */
package com.example.GaberApp.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.GaberApp.R
import com.example.GaberApp.activities.DetailLelangActivity
import com.example.GaberApp.helpers.LocaleHelper
import com.example.GaberApp.models.Lelang
import com.google.android.material.chip.Chip

import java.text.NumberFormat
import java.util.Locale

/**
 * Declared var so updateData can replace the list.
 */
class LelangAdapter(private var lelangList: List<Lelang>) :
    RecyclerView.Adapter<LelangAdapter.LelangViewHolder>() {

    inner class LelangViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgFoto: ImageView = itemView.findViewById(R.id.imgFoto)
        val tvNoImage: TextView = itemView.findViewById(R.id.tvNoImagePlaceholder)
        val tvNamaBarang: TextView = itemView.findViewById(R.id.tvNamaBarang)
        val tvHarga: TextView = itemView.findViewById(R.id.tvHarga)
        val tvKondisi: TextView = itemView.findViewById(R.id.tvKondisi)
        val tvStatus: Chip = itemView.findViewById(R.id.tvStatus)

        val tvTawaranTertinggi: TextView = itemView.findViewById(R.id.tvTawaranTertinggi)
        val tvJumlahPenawar: TextView = itemView.findViewById(R.id.tvJumlahPenawar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LelangViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_card_lelang, parent, false)
        return LelangViewHolder(view)
    }

    override fun onBindViewHolder(holder: LelangViewHolder, position: Int) {
        val lelang = lelangList[position]
        val context = holder.itemView.context

        // Format angka sesuai bahasa
        val lang = LocaleHelper.getLanguage(context)
        // Any language other than "en" falls back to Indonesian formatting.
        val locale = if (lang == "en") Locale.US else Locale("in", "ID")
        val formatter = NumberFormat.getNumberInstance(locale)

        // Harga lelang
        val hargaLelang = lelang.harga_lelang.replace(".", "").toDoubleOrNull() ?: 0.0
        // A null or unparsable highest bid becomes 0, which the bid text below treats as no bid.
        val tawaranTertinggi = lelang.tawaran_tertinggi?.replace(".", "")?.toDoubleOrNull() ?: 0.0

        holder.tvNamaBarang.text = lelang.nama_barang
        holder.tvHarga.text = context.getString(R.string.lelang_label_price, formatter.format(hargaLelang))
        holder.tvKondisi.text = context.getString(R.string.lelang_label_condition, lelang.kondisi_barang)

        // Lowercasing lets "AKTIF" match. Unknown statuses are shown uppercased on a gray chip.
        when (val status = lelang.status.lowercase()) {
            "aktif" -> {
                holder.tvStatus.text = context.getString(R.string.lelang_status_aktif)
                holder.tvStatus.setChipBackgroundColorResource(R.color.green_600) // hijau
            }
            "terjual" -> {
                holder.tvStatus.text = context.getString(R.string.lelang_status_terjual)
                holder.tvStatus.setChipBackgroundColorResource(R.color.red_600) // merah
            }
            else -> {
                holder.tvStatus.text = status.uppercase()
                holder.tvStatus.setChipBackgroundColorResource(R.color.gray_600) // abu-abu
            }
        }
        // Set tawaran tertinggi
        holder.tvTawaranTertinggi.text = if (tawaranTertinggi > 0)
            formatter.format(tawaranTertinggi)
        else
            context.getString(R.string.lelang_no_bid)

        //Set jumlah penawar
        holder.tvJumlahPenawar.text = context.getString(
            R.string.lelang_bidder_suffix,
            lelang.jumlah_tawaran ?: "0"
        )

        //Tampilkan gambar
        val gambar = lelang.foto_list
        // Both branches set both visibilities because holders are recycled. Without this, a row
        // with no photos could keep an earlier row's visibility. INVISIBLE keeps the image's
        // space, and only the first photo is loaded.
        if (!gambar.isNullOrEmpty()) {
            holder.tvNoImage.visibility = View.GONE
            holder.imgFoto.visibility = View.VISIBLE
            Glide.with(context).load(gambar[0]).into(holder.imgFoto)
        } else {
            holder.tvNoImage.visibility = View.VISIBLE
            holder.imgFoto.visibility = View.INVISIBLE
        }

        // Klik card → DetailLelangActivity
        holder.itemView.setOnClickListener {
            val intent = Intent(context, DetailLelangActivity::class.java)
            intent.putExtra("id", lelang.id)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = lelangList.size

    /**
     * notifyDataSetChanged rebinds every visible row with no per-item animations.
     */
    fun updateData(newData: List<Lelang>) {
        lelangList = newData
        notifyDataSetChanged()
    }
}
