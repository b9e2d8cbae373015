/*
 * Feeds a ViewPager with one inflated card page per list item, binding text, a banner image, a
 * rating and a randomly tinted action button. mViews is sized to the list up front and keeps one
 * slot per position: instantiateItem fills it with the page's CardView and destroyItem sets it
 * back to null, so getCardViewAt returns null for pages not currently attached. The first card
 * inflated fixes baseElevation, which then sets every card's maximum elevation. Tapping the card
 * or the button marks a BaseOwnerActivity as redirecting and opens the item's url after filling
 * its placeholders.
 */
package common.telelitew.ui.widget.viewpage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter

import com.squareup.picasso.Picasso

import common.telelitew.data.model.DudeModel
import common.telelitew.data.network.utils.CommonCon
import common.telelitew.ui.screen.owner.BaseOwnerActivity
import common.telelitew.util.RandomUtil
import common.telelitew.util.SmartAdsUtils
import common.telelitew.view.R

class CardPagerAdapter(
        private val context: Context,
        private val mData: List<DudeModel>?
) : PagerAdapter(), CardAdapter {

    /**
     * One slot per data item, indexed by page position; null means that page is not currently
     * instantiated.
     */
    private val mViews: MutableList<CardView?>
    private var baseElevation: Float = 0f

    init {
        mViews = ArrayList()
        // With null or empty data no slots are added and mViews stays empty.
        if (mData != null && mData.size > 0) {
            val size = mData.size
            for (i in 0 until size) {
                mViews.add(null)
            }
        }
    }

    override fun getBaseElevation(): Float {
        return baseElevation
    }

    override fun getCardViewAt(position: Int): CardView? {
        return mViews[position]
    }

    override fun getCount(): Int {
        return mData!!.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.page_adapter_slider, container, false)
        container.addView(view)
        val item = this.mData!![position]
        bind(item, view)
        val cardView = view.findViewById<CardView>(R.id.cardView)

        // Zero serves as the unset marker, so the elevation comes from the first card inflated;
        // for example, a layout elevation of 4 gives every card a maximum elevation of 4 * 8 = 32.
        if (getBaseElevation() == 0f) {
            baseElevation = cardView.cardElevation
        }

        cardView.maxCardElevation = getBaseElevation() * CardAdapter.MAX_ELEVATION_FACTOR
        // Stored so getCardViewAt can reach the live card until destroyItem clears this slot.
        mViews[position] = cardView
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem returns the page view itself as its key.
        container.removeView(`object` as View)
        mViews[position] = null
    }

    private fun bind(item: DudeModel, view: View) {
        val tvTitle = view.findViewById<TextView>(R.id.myTextViewTitle)
        val tvDes = view.findViewById<TextView>(R.id.myTextViewDes)
        val btAction = view.findViewById<Button>(R.id.myButtonAction)
        btAction.setText(item.action_button)
        val imv = view.findViewById<ImageView>(R.id.myImageViewIcon)

        // The placeholder drawable shows while the banner loads and stays if loading fails.
        Picasso.get()
                .load(item.feature_banner)
                .placeholder(R.drawable.ic_placeholding)
                .error(R.drawable.ic_placeholding).into(imv)

        tvTitle.setText(item.getRandomTitle())
        tvDes.setText(item.getRandomDes())

        btAction.setOnClickListener { gotoGp(item.url) }

        // The color comes from CommonCon.COLORS at an index picked by RandomUtil, so the tint can
        // change each time a page is bound.
        btAction
                .background
                .setTint(ContextCompat.getColor(this.context, CommonCon.COLORS[RandomUtil.getRandom(0, CommonCon.COLORS.size - 1)]))

        // The whole card and the button lead to the same url.
        view.findViewById<View>(R.id.cardView).setOnClickListener { gotoGp(item.url) }

        val ratingBar = view.findViewById<RatingBar>(R.id.ratingBar)
        ratingBar.rating = item.rate
    }

    private fun gotoGp(originUrl: String?) {
        // The redirect flag is set only when the context is a BaseOwnerActivity, and before the
        // url is opened.
        if (this.context is BaseOwnerActivity) {
            this.context.isRedirect = true
        }

        // fill in the placeholders of the target link before opening it
        var url = originUrl!!.replace("{SOURCE}", "1")
        // For example, a url containing "s={SOURCE}&t={ADS_TYPE}" becomes "s=1&t=" followed by the
        // value of CAM_SOURCE_FULL.
        url = url.replace("{ADS_TYPE}", CommonCon.CAM_SOURCE_FULL)

        SmartAdsUtils.launchWeb(this.context, url)
    }

    /**
     * instantiateItem returns the page view as its key, so an identity check is enough to match
     * them.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
