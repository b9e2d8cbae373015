/*
 * Shows one campaign item as a full-screen banner inside a FrameLayout host, using one of two
 * layouts picked at random when the fragment is created. onCreateView makes the host and calls
 * changeView. changeView inflates the chosen layout and binds its views through initView, then
 * fills them through initData if curCampaign already holds items, or hands off to loadData if it
 * does not. initData picks the item index only once, so a rebuild after a configuration change
 * keeps the same layout and item, though the button colour is drawn again. Clicks either close the
 * screen or open the item's url.
 */
package common.telelitew.ui.screen.fragment

import android.content.res.Configuration
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.squareup.picasso.Picasso

import common.telelitew.data.network.utils.CommonCon
import common.telelitew.util.RandomUtil
import common.telelitew.view.R

class FullStyleFragment2 : BaseFragment(), View.OnClickListener{
    /**
     * Candidate layouts, indexed by curType. Each one must carry every view id that initView looks
     * up, since those lookups are dereferenced without null checks.
     */
    private val IDS = intArrayOf(
        R.layout.fragment_style_4_1, R.layout.fragment_style_4_2)

    private var bgImageView: ImageView? = null
    private var actionBt: Button? = null
    private var ratingBar: RatingBar? = null
    private var titleTv: TextView? = null
    private var desTv: TextView? = null
    private var iconImage: ImageView? = null

    private var curType = 0
    /**
     * A value of -1 means no item has been chosen yet, and onClick ignores taps on the action
     * button and the banner until initData sets it.
     */
    private var index = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawn once per fragment instance, so every later call to changeView reinflates the same
        // layout.
        curType = RandomUtil.getRandom(0, IDS.size-1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The host stays the fragment's root for its whole view lifetime, while changeView swaps
        // the banner inside it.
        frameLayout = FrameLayout(requireActivity())
        this.inflater = inflater
        changeView()
        return frameLayout
    }

    private fun changeView(){
        // Drops the previous banner so that a rebuild leaves exactly one child in the host.
        frameLayout!!.removeAllViews()
        // Inflated without a parent and added to the host only at the end of changeView, after its
        // views are bound.
        val bannerView: View? = inflater!!.inflate(IDS[curType], null, false)
        initView(bannerView!!)
        if (curCampaign != null && curCampaign!!.dudeModels != null && curCampaign!!.dudeModels!!.isNotEmpty()) {
            initData()
        }else{
            loadData()
        }
        frameLayout!!.addView(bannerView)
    }

    override fun initData() {
        if (index == -1){
            // Chosen only on the first call, and later calls reuse it. For three items the bounds
            // passed are 0 and 2.
            index = RandomUtil.getRandom(0, curCampaign!!.dudeModels!!.size-1)
        }
        initPage()
    }

    private fun initView(view: View){
        bgImageView = view.findViewById(R.id.myImageViewbg)
        view.findViewById<View>(R.id.myButtonClose).setOnClickListener(this)
        actionBt = view.findViewById(R.id.myButtonAction)
        actionBt!!.setOnClickListener(this)
        //bg
        view.findViewById<View>(R.id.root).setOnClickListener(this)
        // BlendModeColorFilter exists only from API 29 (Q), so older versions use the PorterDuff
        // overload. Both branches tint the button with a colour taken at random from
        // CommonCon.COLORS, which is picked again on every changeView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            actionBt!!.background.setColorFilter(
                BlendModeColorFilter(
                    ContextCompat.getColor(requireContext(), CommonCon.COLORS[RandomUtil.getRandom(0,CommonCon.COLORS.size-1)]), BlendMode.SRC_ATOP
                )
            )
        } else {
            actionBt!!.background.setColorFilter(
                ContextCompat.getColor(requireContext(), CommonCon.COLORS[RandomUtil.getRandom(0,CommonCon.COLORS.size-1)]), PorterDuff.Mode.SRC_ATOP
            )
        }
        titleTv = view.findViewById(R.id.myTextViewTitle)
        desTv = view.findViewById(R.id.myTextViewDes)
        ratingBar = view.findViewById(R.id.ratingBar)
        ratingBar!!.stepSize = 0.1f
        iconImage = view.findViewById(R.id.myImageViewIcon)
    }

    private fun initPage(){
        // Every field reads the item at index, which initData sets before calling this method.
        actionBt!!.text = curCampaign!!.dudeModels!![index].action_button
        titleTv!!.text = curCampaign!!.dudeModels!![index].getRandomTitle()
        desTv!!.text = curCampaign!!.dudeModels!![index].getRandomDes()
        ratingBar!!.rating = curCampaign!!.dudeModels!![index].rate
        ratingBar!!.stepSize = 0.1f
        // Both images show the placeholder drawable while they load, and again if the load fails.
        Picasso.get()
            .load(curCampaign!!.dudeModels!![index].small_icon).placeholder(R.drawable.ic_placeholding)
            .error(R.drawable.ic_placeholding).into(iconImage!!)
        Picasso.get()
            .load(curCampaign!!.dudeModels!![index].feature_banner).placeholder(R.drawable.ic_placeholding)
            .error(R.drawable.ic_placeholding).into(bgImageView!!)
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.myButtonClose->{
                activity!!.onBackPressed()
            }
            // Tapping the action button or anywhere on the banner opens the same item's url, once
            // the campaign has come and an item is chosen.
            R.id.myButtonAction,R.id.root->{
                if (index != -1) gotoGp(curCampaign!!.dudeModels!![index].url!!)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the banner for the new configuration with the same curType and index, so the
        // layout and item stay the same.
        changeView()
    }
}
