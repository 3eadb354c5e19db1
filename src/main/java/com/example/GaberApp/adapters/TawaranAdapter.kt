/*
 * Shows a list of Tawaran offers, one row each with the bidder name, a currency-formatted amount
 * and the bid date. Rows read the current list by position, and updateData swaps in a new list and
 * redraws everything.
 */
package com.example.GaberApp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.GaberApp.R
import com.example.GaberApp.helpers.LocaleHelper
import com.example.GaberApp.models.Tawaran

import java.text.NumberFormat
import java.util.Locale

class TawaranAdapter(
    private var listTawaran: List<Tawaran>
) : RecyclerView.Adapter<TawaranAdapter.TawaranViewHolder>() {

    inner class TawaranViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNama: TextView = itemView.findViewById(R.id.tvNamaPenawar)
        val tvNominal: TextView = itemView.findViewById(R.id.tvNominal)
        val tvTanggal: TextView = itemView.findViewById(R.id.tvTanggal)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TawaranViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tawaran, parent, false)
        return TawaranViewHolder(view)
    }

    override fun onBindViewHolder(holder: TawaranViewHolder, position: Int) {
        val item = listTawaran[position]
        val context = holder.itemView.context
        // A language of en gives US formatting; any other value formats as Indonesian currency.
        val locale = // Ambil Locale dari Context
            if (LocaleHelper.getLanguage(context) == "en") Locale.US else Locale("in", "ID")
        val format = NumberFormat.getCurrencyInstance(locale)
        // Amounts arrive as strings: "150000" shows grouped as 150,000 or 150.000 depending on
        // locale, while a non-number such as "abc" shows as zero.
        val hargaAngka = item.harga_tawaran.toDoubleOrNull() ?: 0.0
        holder.tvNama.text = item.nama_penawar
        holder.tvNominal.text =  format.format(hargaAngka)
        holder.tvTanggal.text = item.tanggal_tawar
    }

    override fun getItemCount(): Int = listTawaran.size

    fun updateData(newData: List<Tawaran>) {
        listTawaran = newData
        // Every row is redrawn because the new list is not compared with the old one.
        notifyDataSetChanged()
    }
}
