/*
 * Shows photo thumbnails and tracks which one is selected. The selected position sets each row's
 * selected state when bound; a tap or setSelected moves it and rebinds the old and new rows, and
 * only a tap also reports the index through onItemClick.
 */
package com.example.GaberApp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.GaberApp.R

class ThumbnailAdapter(
    private val fotoList: List<String>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<ThumbnailAdapter.ThumbViewHolder>() {

    /**
     * Starts at the first photo, so item 0 is highlighted before any tap.
     */
    private var selectedPosition = 0

    inner class ThumbViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgThumb: ImageView = itemView.findViewById(R.id.imgThumb)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_thumbnail_foto, parent, false)
        return ThumbViewHolder(view)
    }

    override fun onBindViewHolder(holder: ThumbViewHolder, position: Int) {
        Glide.with(holder.itemView.context)
            .load(fotoList[position])
            .placeholder(R.drawable.ic_lelang)
            .error(R.drawable.ic_lelang)
            .into(holder.imgThumb)

        holder.itemView.isSelected = (position == selectedPosition)

        holder.itemView.setOnClickListener {
            val previous = selectedPosition
            selectedPosition = position
            // Both rows are rebound so only one stays highlighted: moving from 0 to 3 refreshes
            // rows 0 and 3.
            notifyItemChanged(previous)
            notifyItemChanged(position)
            onItemClick(position)
        }
    }

    override fun getItemCount(): Int = fotoList.size

    /**
     * Moves the highlight without calling onItemClick, so code outside the list can change the
     * selection quietly.
     */
    fun setSelected(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        notifyItemChanged(previous)
        notifyItemChanged(position)
    }
}
