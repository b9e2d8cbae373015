/*
 * Fills one section of a sectioned RecyclerView with ExpItemInfo entries under a header that loads
 * a native banner ad. Each row shows a title, a thumbnail, love and add counts, and an action
 * button. Both the button and the whole row report the item's section-relative position through
 * OnItemClicked. The library calls getHeaderViewHolder and onBindHeaderViewHolder for the header,
 * and getItemViewHolder and onBindItemViewHolder for each of the getContentItemsTotal rows.
 */
package com.dorvonix.litetele.adapter

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.dorvonix.litetele.R
import com.dorvonix.litetele.data.Prefs
import com.dorvonix.litetele.model.ExpItemInfo

import common.telelitew.ui.widget.medium.adnetwork.base.AdsTheme
import common.telelitew.ui.widget.medium.banner.NativeBannerAd
import common.telelitew.ui.widget.medium.ultils.AdsThemeBuilder

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection

/**
 * Passing -1 for itemId or itemHeader picks the item_recomment_more row layout or the small header
 * layout. A custom header layout must still contain myNativeAdsLayout, because NativeHeader looks
 * it up.
 */
class ExpViewAdapter(private val context: Context,
                     private val items: List<ExpItemInfo>?,
                     itemHeader: Int, itemId: Int,
                     private val defaultIcon: Int,
                     public val adsPlaceHolder: Int,
                     private val onClick: OnItemClicked
) : StatelessSection(SectionParameters.builder()
    .itemResourceId(if (itemId == -1) R.layout.item_recomment_more else itemId)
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
        /**
         * Every one of these ids must exist in the row layout, since a missing view is assigned to
         * a non-null property and fails when the holder is built.
         */
        val root: View = itemView.findViewById(R.id.root)
        val titleTv: TextView = itemView.findViewById(R.id.title)
        val loveTv: TextView = itemView.findViewById(R.id.tvLove)
        val downloadTv: TextView = itemView.findViewById(R.id.tvDownload)
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val myButtonAction: Button = itemView.findViewById(R.id.myButtonAction)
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
            val info: ExpItemInfo = items[position]
            itemHolder.titleTv.text = info.title
            val hostName = (Prefs.getValue("sub_thumb", "") as String)
            // A null or empty thumb skips the network load and shows the loading drawable instead.
            // This way a recycled row does not keep the previous item's image.
            if(info.thumb != null && info.thumb != "") {
                Picasso.get()
                    .load(hostName + info.thumb)
                    .placeholder(defaultIcon)
                    .error(defaultIcon)
                    .into(itemHolder.icon)
            }else{

                Picasso.get()
                    .load(R.drawable.ic_loading_2)
                    .into(itemHolder.icon)
            }
            // Both counts are shown as plain numbers with no formatting.
            itemHolder.loveTv.text = info.love_count.toString()
            itemHolder.downloadTv.text = info.add_count.toString()
            // Both listeners are replaced on each bind, so they carry this binding's position
            // rather than a recycled row's old one.
            itemHolder.myButtonAction.setOnClickListener {

                if (onClick != null) {
                    onClick.onItemClick(position)
                }
            }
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
        // An ad is requested every time the header is bound, using the light theme.
        headerHolder.nativeAdsLayout.loadAds(AdsThemeBuilder().withAdsTheme(AdsTheme.Light))

    }
    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return NativeHeader(view)
    }


    private fun gotoGp(item: ExpItemInfo) {
    }
}
