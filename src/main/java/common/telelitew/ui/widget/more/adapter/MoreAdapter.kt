/*
 * Binds DudeModel promotions into one section of a sectioned RecyclerView, under a header that
 * loads a native ad. Each row shows the model's title, description and rating, plus an icon loaded
 * with Picasso. Tapping the row or its action button fills the placeholders in the model's URL and
 * opens it through SmartAdsUtils.launchWeb. When the context is a UtilizeActivity, its isRedirect
 * flag is set before the launch.
 */
package common.telelitew.ui.widget.more.adapter

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import common.telelitew.data.model.DudeModel
import common.telelitew.data.network.utils.CommonCon
import common.telelitew.ui.screen.owner.UtilizeActivity
import common.telelitew.ui.widget.medium.NativeAdsLayout
import common.telelitew.ui.widget.medium.ultils.AdsThemeBuilder
import common.telelitew.util.SmartAdsUtils
import common.telelitew.view.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection

class MoreAdapter(
    private val context: Context,
    private val dudeModels: List<DudeModel>?,
    itemHeader: Int,
    itemId: Int,
    private val defaultIcon: Int,
    val adsPlaceHolder:Int
) :
    StatelessSection(
        SectionParameters.builder()
            .itemResourceId(if (itemId == -1) R.layout.item_recomment_more else itemId)
            .headerResourceId(if (itemHeader == -1) R.layout.item_more_header_small else itemHeader).build()
    ) {
    override fun getContentItemsTotal(): Int {
        // dudeModels must be non-null, because the !! throws before any emptiness check.
        return dudeModels!!.size
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mViewHolder = holder as ViewHolder
        if (!dudeModels.isNullOrEmpty()) {
            val app = dudeModels[position]
            mViewHolder.des.text = app.getRandomDes()
            mViewHolder.titleTv.text = app.getRandomTitle()
            // A null or empty small_icon loads ic_placeholding directly; otherwise defaultIcon
            // serves only as placeholder and error image.
            if (app.small_icon != null && !app.small_icon.equals("")) {
                Picasso.get().load(app.small_icon)
                    .placeholder(defaultIcon)
                    .error(defaultIcon)
                    .into(mViewHolder.icon)
            } else {
                Picasso.get().load(R.drawable.ic_placeholding).into(mViewHolder.icon)
            }
            mViewHolder.ratingBar.rating = app.rate
            // Both listeners capture the model for this bind, and a rebind replaces them, so a
            // recycled row never opens a stale entry.
            mViewHolder.myButtonAction.setOnClickListener { gotoGp(app) }
            mViewHolder.root.setOnClickListener { gotoGp(app) }
        }
    }

    private fun gotoGp(dudeModel: DudeModel) {
        // url must be non-null. For example, "x?s={SOURCE}&t={ADS_TYPE}" becomes "x?s=1&t="
        // followed by CommonCon.CAM_SOURCE_NATIVE.
        var link = dudeModel.url!!
        link = link.replace("{SOURCE}", "1")
            .replace("{ADS_TYPE}", CommonCon.CAM_SOURCE_NATIVE)

        // The smart cast lets the flag be set on the activity before the web launch.
        if (context is UtilizeActivity) {
            context.isRedirect = true
        }
        SmartAdsUtils.launchWeb(context, link)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        super.onBindHeaderViewHolder(holder)
        val h = holder as NativeHeader
        h.nativeAdsLayout.loadAds(AdsThemeBuilder())
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return NativeHeader(view)
    }

    class NativeHeader(v: View) : RecyclerView.ViewHolder(v) {
        var nativeAdsLayout: NativeAdsLayout = v.findViewById(R.id.myNativeAdsLayout)
    }

    /**
     * The layout passed as itemId must contain all six ids, since each result goes into a non-null
     * field.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: View = itemView.findViewById(R.id.root)
        val des: TextView = itemView.findViewById(R.id.description)
        val titleTv: TextView = itemView.findViewById(R.id.title)
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val ratingBar: RatingBar = itemView.findViewById(R.id.ratingBar)
        val myButtonAction: Button = itemView.findViewById(R.id.myButtonAction)
    }
}
