/*
 * Shows up to MAX_TOP campaign items as cards in a ViewPager, with a backdrop that follows the
 * selected card. onCreateView returns a FrameLayout that changeView refills with a freshly
 * inflated layout, both at creation and on configuration changes, so the pager is rebuilt without
 * recreating the fragment. If the campaign's items are not yet known, loadData requests them and
 * the base observer later calls initData; otherwise initData runs at once. initData picks the
 * items, initPage binds them to a new adapter, and reloadBg loads the selected item's large_banner
 * with Picasso.
 */
package common.telelitew.ui.screen.fragment

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import common.telelitew.data.model.DudeModel
import common.telelitew.ui.widget.viewpage.CardPagerAdapter
import common.telelitew.ui.widget.viewpage.ShadowTransformer
import common.telelitew.util.RandomUtil
import common.telelitew.view.R
import jp.wasabeef.blurry.Blurry

class FullStyleFragment1 : BaseFragment(), View.OnClickListener {
    /**
     * Filled only while empty and kept across layout rebuilds, so a configuration change shows the
     * same selection.
     */
    private val dudeModels = ArrayList<DudeModel>()
    private var mCardShadowTransformer: ShadowTransformer? = null
    private var mFragmentCardShadowTransformer: ShadowTransformer? = null
    private var cardPagerAdapter: CardPagerAdapter? = null
    private var curPage: Int = 0
    private val MAX_TOP = 6
    private var pager: ViewPager? = null
    private var bgImageView: ImageView? = null
    private var root: RelativeLayout? = null
    // Picasso holds a Target weakly, so the one loading the background is kept here.
    private var bgTarget: Target? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        frameLayout = FrameLayout(activity!!)
        this.inflater = inflater
        changeView()
        return frameLayout
    }
    /**
     * Discards the previous view tree. initView resets curPage to 0, so a rebuilt layout starts
     * again at the first card.
     */
    private fun changeView() {
        frameLayout!!.removeAllViews()
        val view = inflater!!.inflate(R.layout.fragment_slider, null, false)
        initView(view)
       if(curCampaign!=null){
           if(curCampaign!!.dudeModels==null||curCampaign!!.dudeModels!!.isEmpty()){
               loadData()
           }else {
               initData()
           }
       }else {
           loadData()
       }

        frameLayout!!.addView(view)
    }

    /**
     * With more than MAX_TOP items, a window of MAX_TOP consecutive ones is copied from a random
     * offset. For example, with 10 items and offset r the loop copies indices r to r+5, so r must
     * be at most 4 to stay in range. With MAX_TOP or fewer items, all of them are copied.
     */
    override fun initData() {
        if (dudeModels.isEmpty()) {
            if (curCampaign!!.dudeModels!!.size > MAX_TOP) {
                // Take MAX_TOP consecutive items starting at a random offset
                val random = RandomUtil.getRandom(0, curCampaign!!.dudeModels!!.size - MAX_TOP)
                for (i in random until MAX_TOP + random) {
                    dudeModels.add(curCampaign!!.dudeModels!![i])
                }
            } else {
                if (curCampaign!!.dudeModels!!.size == 0) {
                    baseOwnerActivity!!.onBackPressed()
                }
                dudeModels.addAll(curCampaign!!.dudeModels!!)
            }
        }
        initPage()
    }

    private fun initView(view: View) {
        pager = view.findViewById(R.id.viewPage)
        bgImageView = view.findViewById(R.id.myImageViewbg)
        root = view.findViewById(R.id.root)
        view.findViewById<View>(R.id.myButtonClose).setOnClickListener(this)
        curPage = 0

    }

    /**
     * Creates a fresh adapter and transformers on each call. Selecting a page stores its index and
     * reloads the backdrop, and the first page's backdrop is requested immediately.
     */
    private fun initPage() {
        cardPagerAdapter = CardPagerAdapter(requireActivity(), dudeModels)

        pager!!.adapter = cardPagerAdapter
        mFragmentCardShadowTransformer = ShadowTransformer(pager!!, cardPagerAdapter!!)
        mCardShadowTransformer = ShadowTransformer(pager!!, cardPagerAdapter!!)
        mFragmentCardShadowTransformer!!.enableScaling(true)
        mCardShadowTransformer!!.enableScaling(true)
        pager!!.setPageTransformer(false, mCardShadowTransformer)
        pager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                curPage = position
                reloadBg()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        curPage = 0
        reloadBg()

    }

    /**
     * onPrepareLoad puts the placeholder on root while the banner downloads. On success, root gets
     * the sharp bitmap and bgImageView gets a blurred copy tinted with md_black_1000_50, rendered
     * asynchronously.
     */
    private fun reloadBg() {
        Picasso.get().load(dudeModels[curPage].large_banner).error(R.drawable.bg_loading_full_white)
            .placeholder(R.drawable.bg_loading_full_white).into(object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    // A recycled bitmap can no longer be drawn or blurred, so it is skipped.
                    if (!bitmap.isRecycled) {
                        root!!.background = BitmapDrawable(resources, bitmap)
                        Blurry.with(requireContext())
                            .radius(10)
                            .sampling(8)
                            .animate()
                            .color(ContextCompat.getColor(requireContext(),R.color.md_black_1000_50))
                            .async()
                            .from(bitmap)
                            .into(bgImageView);



                    }

                }

                override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {

                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable) {
                    root!!.background = placeHolderDrawable
                }
            }.also { bgTarget = it })


    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.myButtonClose -> {
                activity!!.onBackPressed()

            }
            else -> {
            }
        }
    }

    /**
     * Called only when the host activity handles configuration changes itself instead of being
     * recreated. Inflating again picks up the resources for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        changeView()

    }
}
