/*
 * Binds a fixed list of image URLs, one per position, to item views that are stretched to fill the
 * RecyclerView. Each image is loaded with Glide, and a default drawable is shown while loading or
 * on failure. The list is held as given with no update method, so new content needs a new adapter.
 */
package com.example.GaberApp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.GaberApp.R

class FotoAdapter(
    private val fotoList: List<String>
) : RecyclerView.Adapter<FotoAdapter.FotoViewHolder>() {

    inner class FotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgFoto: ImageView = itemView.findViewById(R.id.imgFoto)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FotoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_foto_lelang, parent, false)
        return FotoViewHolder(view)
    }

    override fun onBindViewHolder(holder: FotoViewHolder, position: Int) {
        val imageUrl = fotoList[position]

        // Pastikan itemView memenuhi ukuran induknya
        holder.itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Glide ties the request to the target view, so a recycled holder's earlier load is
        // replaced by this one.
        Glide.with(holder.itemView.context)
            .load(imageUrl)
            .placeholder(R.drawable.ic_lelang)
            .error(R.drawable.ic_lelang)
            .into(holder.imgFoto)
    }

    override fun getItemCount(): Int = fotoList.size
}
