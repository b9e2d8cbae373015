/*
 * Fills one section of a sectioned RecyclerView with ItemInfo entries, each shown as a title and a
 * thumbnail. The library asks getContentItemsTotal for the row count, wraps each inflated row in a
 * ViewHolder, then calls onBindItemViewHolder with the position inside this section. That same
 * position is handed unchanged to the OnItemClicked callback. Thumbnail URLs are built by
 * prefixing the stored "sub_thumb" value to each item's thumb.
 */
package com.dorvonix.litetele.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import com.dorvonix.litetele.R
import com.dorvonix.litetele.data.Prefs
import com.dorvonix.litetele.model.ItemInfo

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection

/**
 * Passing -1 for itemId selects the item_discovery layout; only an item layout is configured for
 * this section.
 */
class DiscoveryViewAdapter(
    private val items: List<ItemInfo>?,
    itemHeader: Int,
    itemId: Int,
    private val defaultIcon: Int,
    public val adsPlaceHolder: Int,
    private val onClick: OnItemClicked
) :
    StatelessSection(
        SectionParameters.builder().itemResourceId(
            if (itemId == -1) R.layout.item_discovery else itemId
        ).build()
    ) {
    interface OnItemClicked {
        fun onItemClick(position: Int)
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var textView: TextView
        var icon_app: RoundedImageView
        var item: ConstraintLayout

        init {
            textView = v.findViewById(R.id.myTextViewCategory)
            icon_app = v.findViewById(R.id.myImageViewIcon)
            item = v.findViewById(R.id.item)
        }
    }

    /**
     * items must be non-null here, or the count throws before any bind happens.
     */
    override fun getContentItemsTotal(): Int {
        return items!!.size // number of items of this section
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ViewHolder

        // The listener is set again on every bind, replacing the one left from the view's previous
        // position, so a recycled row reports its current position.
        itemHolder.item.setOnClickListener{
            onClick.onItemClick(position)
        }
        if (items != null && items.isNotEmpty()) {
            val info: ItemInfo = items[position]

            itemHolder.textView.setText(info.title)
            val hostName = (Prefs.getValue("sub_thumb", "") as String)

            // The default icon shows while the image loads and stays if the load fails.
            Picasso.get()
                .load(hostName + items[position].thumb)
                .placeholder(defaultIcon)
                .error(defaultIcon)
                .into(itemHolder.icon_app)

        }
    }



}
