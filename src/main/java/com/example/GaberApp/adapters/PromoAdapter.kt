/*
 * Renders a fixed list of promotion JSON objects as tappable cards in a RecyclerView. Each bind
 * reads the object at that position, fills the title, description and Glide-loaded image, sets the
 * card to open the promo link, and plays a slide-down animation.
 */
package com.example.GaberApp.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.GaberApp.R

import org.json.JSONObject

class PromoAdapter(
    private val context: Context,
    private val promoList: List<JSONObject>
) :
    RecyclerView.Adapter<PromoAdapter.PromoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_promo, parent, false)
        return PromoViewHolder(view)
    }

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        val promo = promoList[position]

        // Missing keys show as empty text rather than throwing, because optString falls back to
        // the given default.
        holder.tvTitle.text = promo.optString("title", "")
        holder.tvDesc.text = promo.optString("desc", "")

        // ic_promo is shown while the image loads and when the URL is empty or fails.
        Glide.with(context)
            .load(promo.optString("image", ""))
            .placeholder(R.drawable.ic_promo)
            .error(R.drawable.ic_promo)
            .into(holder.imgPromo)

        val link = promo.optString("link", "")
        holder.cardView.setOnClickListener {
            // Only links starting with http or https, in any letter case, open a viewer; an empty
            // or other link makes the tap do nothing.
            if (link.startsWith("http", true)) {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                context.startActivity(i)
            }
        }

        // Runs on every bind, so a card replays the animation each time it scrolls back into view.
        val slideDown = AnimationUtils.loadAnimation(context, R.anim.slide_down)
        holder.itemView.startAnimation(slideDown)
    }

    override fun getItemCount(): Int = promoList.size

    class PromoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast requires the root of item_promo to be a CardView, otherwise creating the holder
         * throws.
         */
        val cardView: CardView = itemView as CardView
        val imgPromo: ImageView = itemView.findViewById(R.id.imgPromo)
        val tvTitle: TextView = itemView.findViewById(R.id.tvPromoTitle)
        val tvDesc: TextView = itemView.findViewById(R.id.tvPromoDesc)
    }
}
