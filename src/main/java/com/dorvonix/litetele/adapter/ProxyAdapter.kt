/*
 * Fills one section of a sectioned RecyclerView with ProxyItemInfo entries under a header that
 * loads a native banner ad. Each row shows a country name and a round flag image. Flags are local
 * drawables found by name from the country code and loaded with Glide. Rows without a code fall
 * back to a loading drawable loaded through Picasso. Tapping a row passes its section-relative
 * position to OnItemClicked.
 */
package com.dorvonix.litetele.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.squareup.picasso.Picasso
import com.dorvonix.litetele.R
import com.dorvonix.litetele.model.ProxyItemInfo

import common.telelitew.ui.widget.medium.adnetwork.base.AdsTheme
import common.telelitew.ui.widget.medium.banner.NativeBannerAd
import common.telelitew.ui.widget.medium.ultils.AdsThemeBuilder

import de.hdodenhof.circleimageview.CircleImageView

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection

/**
 * Passing -1 for itemId or itemHeader selects proxy_item_layout or the small header layout.
 */
class ProxyAdapter(private val context: Context,
                   private val items: List<ProxyItemInfo>?,
                   itemHeader: Int,
                   itemId: Int,
                   private val defaultIcon: Int,
                   public val adsPlaceHolder: Int,
                   private val onClick: OnItemClicked
) : StatelessSection(SectionParameters.builder()
    .itemResourceId(if (itemId == -1) R.layout.proxy_item_layout else itemId)
    .headerResourceId(if (itemHeader == -1) R.layout.item_more_header_small else itemHeader)
    .build()) {

    interface OnItemClicked {
        fun onItemClick(position: Int)
    }


    class NativeHeader(v: View) : RecyclerView.ViewHolder(v) {
        var nativeAdsLayout: NativeBannerAd = v.findViewById(R.id.myNativeAdsLayout)
    }



    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val root: View = itemView.findViewById(R.id.root)
        val titleTv: TextView = itemView.findViewById(R.id.textName)
        /**
         * The flag view is a CircleImageView, so both the Glide flag and the Picasso fallback are
         * cropped to a circle.
         */
        val icon: CircleImageView = itemView.findViewById(R.id.serverFlag)
    }

    override fun getContentItemsTotal(): Int {
        // items must be non-null here, or the count throws before any bind happens.
        return items!!.size // number of items of this section
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ViewHolder


        if (items != null && items.isNotEmpty()) {
            val info: ProxyItemInfo = items[position]
            itemHolder.titleTv.text = info.country_name

            if(info.country_code != null && info.country_code != "") {
                // flag drawables are named after the lowercase country code
                val imageResource = context.resources.getIdentifier("nation_flag_"+info.country_code!!.lowercase(),
                    "drawable", context.packageName)
                // For the code "US" the name looked up is nation_flag_us, since lowercase() uses
                // the invariant locale. getIdentifier returns 0 when no such drawable exists, and
                // that 0 is what Glide is then given.
                Glide.with(context).load(imageResource).into(itemHolder.icon)
            }else{
                Picasso.get()
                    .load(R.drawable.ic_loading_2)
                    .into(itemHolder.icon)
            }
            // The listener is replaced on each bind, so a recycled row reports its current
            // position.
            itemHolder.root.setOnClickListener{
                if (onClick != null) {
                    onClick.onItemClick(position)
                }
            }

        }

    }
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        super.onBindHeaderViewHolder(holder)
        val headerHolder = holder as NativeHeader
        // An ad is requested on every header bind, with the light theme, just as in
        // ExpViewAdapter.
        headerHolder.nativeAdsLayout.loadAds(AdsThemeBuilder().withAdsTheme(AdsTheme.Light))
    }
    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return NativeHeader(view)
    }
}
