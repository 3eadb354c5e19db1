/*
 * Shows notifications through a ListAdapter, which diffs each submitted list against the current
 * one using DiffCallback. Rows are matched by id and rebound when the entities are not equal. Each
 * row gets a title (with a placeholder when blank), a reformatted date, an icon chosen by type,
 * and bold or dimmed styling by read state. The click callbacks are read at bind time and handed
 * to each holder. Rows bound before a callback is set keep the null callback until they are
 * rebound.
 */
package com.example.GaberApp.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.example.GaberApp.R
import com.example.GaberApp.databinding.ItemNotifikasiBinding
import com.example.GaberApp.helpers.LocaleHelper
import com.example.GaberApp.models.NotifikasiEntity

import java.text.SimpleDateFormat
import java.util.Locale

class NotifikasiAdapter : ListAdapter<NotifikasiEntity, NotifikasiAdapter.ViewHolder>(DiffCallback()) {

    /**
     * When null, taps on rows do nothing.
     */
    var onItemClick: ((NotifikasiEntity) -> Unit)? = null
    var onItemLongClick: ((NotifikasiEntity) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNotifikasiBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), onItemClick, onItemLongClick)
    }

    class ViewHolder(private val binding: ItemNotifikasiBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: NotifikasiEntity,
            onClick: ((NotifikasiEntity) -> Unit)?,
            onLongClick: ((NotifikasiEntity) -> Unit)?
        ) {
            val context = binding.root.context

            binding.tvTitle.text = item.title.ifBlank { context.getString(R.string.notif_no_title) }
            binding.tvDate.text = formatDate(item.createdAt, context)
            // The dot is hidden on every bind; unread state shows through the icon, its alpha and
            // a bold title instead.
            binding.unreadDot.visibility = View.GONE

            // Set Icon berdasarkan Tipe Notifikasi
            val iconRes = when (item.type?.lowercase()) {
                "penebusan_ditolak"     -> R.drawable.ic_ditolak
                "perpanjangan_ditolak"  -> R.drawable.ic_ditolak
                "perpanjangan"          -> R.drawable.ic_perpanjangan
                "tebus_gadai"           -> R.drawable.ic_tebus
                "jatuh_tempo"           -> R.drawable.ic_jatuh_tempo
                "pengingat_3_hari"      -> R.drawable.ic_pengingat
                "gadai_baru"            -> R.drawable.ic_gadai_baru
                "tambah_limit"          -> R.drawable.ic_tambah_limit
                else                    -> if (item.isRead == 0) R.drawable.ic_pesan_baru else R.drawable.ic_pesan_terbaca
            }
            binding.imgIconNotif.setImageResource(iconRes)

            // Set tampilan berdasarkan status baca
            if (item.isRead == 0) {
                binding.tvTitle.setTypeface(null, Typeface.BOLD)
                binding.imgIconNotif.alpha = 1f
            } else {
                binding.tvTitle.setTypeface(null, Typeface.NORMAL)
                binding.imgIconNotif.alpha = 0.6f
            }

            binding.root.setOnClickListener { onClick?.invoke(item) }
            binding.root.setOnLongClickListener {
                onLongClick?.invoke(item)
                // Returning true consumes the long press, so a normal click is not also delivered.
                true
            }
        }

        /**
         * Reformats the stored "yyyy-MM-dd HH:mm:ss" text into "dd MMM yyyy HH:mm". Month names
         * follow the app's chosen language, while input parsing uses the device default locale.
         * Null or blank input gives "-", and input that fails to parse is returned unchanged.
         */
        private fun formatDate(dateStr: String?, context: Context): String? {
            return when {
                dateStr.isNullOrBlank() -> "-"
                else -> try {
                    val lang = LocaleHelper.getLanguage(context)
                    val locale = if (lang == "en") Locale.US else Locale("in", "ID")
                    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    val outputFormat = SimpleDateFormat("dd MMM yyyy HH:mm", locale)
                    val date = inputFormat.parse(dateStr) // parse tanggal asli
                    date?.let { outputFormat.format(it) } ?: dateStr // pakai fallback kalau parse null
                } catch (_: Exception) {
                    dateStr
                }
            }
        }

    }

    class DiffCallback : DiffUtil.ItemCallback<NotifikasiEntity>() {
        override fun areItemsTheSame(oldItem: NotifikasiEntity, newItem: NotifikasiEntity) = oldItem.id == newItem.id
        /**
         * Relies on the entity's equals, so any field change rebinds the row.
         */
        override fun areContentsTheSame(oldItem: NotifikasiEntity, newItem: NotifikasiEntity) = oldItem == newItem
    }
}
