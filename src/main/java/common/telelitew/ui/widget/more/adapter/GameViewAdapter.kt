/*
 * Shows GameInfo entries as one section of a sectioned RecyclerView, under a header that loads a
 * native ad. The item and header layouts come from the constructor, and -1 selects built-in
 * layouts. Each bound row shows the entry's name and loads its icon with Picasso, using
 * defaultIcon as both placeholder and error image. Taps are reported to the caller only as a
 * position through OnItemClicked.
 */
package common.telelitew.ui.widget.more.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso
import common.telelitew.ui.widget.medium.NativeAdsLayout
import common.telelitew.ui.widget.medium.ultils.AdsThemeBuilder
import common.telelitew.ui.widget.more.model.GameInfo
import common.telelitew.view.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection

class GameViewAdapter(
    var context: Context,
    private val listApp: List<GameInfo>?, itemHeader: Int, itemId: Int,
    private val defaultIcon: Int,
    val adsPlaceHolder:Int,
    private val onClick: OnItemClicked
) :

    StatelessSection(
        SectionParameters.builder()
            .itemResourceId(if (itemId == -1) R.layout.item_game_category_white else itemId)
            .headerResourceId(if (itemHeader == -1) R.layout.item_more_header_small else itemHeader).build()
    ) {

    override fun getContentItemsTotal(): Int {
        // listApp must be non-null; a null list throws here even though binding checks for it.
        return listApp!!.size
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ViewHolder
        // The position reported is the index within this section, not the adapter-wide position,
        // so it maps straight into listApp.
        h.item.setOnClickListener {
            onClick.onItemClick(position)
        }
        if (!listApp.isNullOrEmpty()) {
            val model = listApp[position]
            h.textView.text = model.name
            Picasso.get().load(listApp[position].iconLink).placeholder(defaultIcon)
                .error(defaultIcon).into(
                    h.icon_app
                )
        }
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        super.onBindHeaderViewHolder(holder)
        val h = holder as NativeHeader
        // A fresh default AdsThemeBuilder is used each time the header is bound, so the ad load
        // repeats on every rebind.
        h.nativeAdsLayout.loadAds(AdsThemeBuilder())
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return NativeHeader(view)
    }

    class NativeHeader(v: View) : RecyclerView.ViewHolder(v) {
        var nativeAdsLayout: NativeAdsLayout = v.findViewById(R.id.myNativeAdsLayout)
    }

    /**
     * Any layout passed as itemId must contain these three ids, since findViewById results go into
     * non-null fields.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var textView: TextView = v.findViewById(R.id.myTextViewCategory)
        var icon_app: RoundedImageView = v.findViewById(R.id.myImageViewIcon)
        var item: ConstraintLayout = v.findViewById(R.id.item)
    }

    interface OnItemClicked {
        fun onItemClick(position: Int)
    }
}
