package com.dorvonix.litetele.ui.base

import android.view.View
import com.squareup.picasso.Picasso
import com.dorvonix.litetele.R
import com.dorvonix.litetele.data.Prefs
import com.dorvonix.litetele.databinding.FragmentBottomSheetWatchAdsBinding
import com.dorvonix.litetele.model.ExpItemInfo

class WatchAdsBottomSheetFragment(val expInfo: ExpItemInfo) :BaseBottomSheetFragment<FragmentBottomSheetWatchAdsBinding>(), View.OnClickListener {
    /**
     * Must be set through setListener before any button is tapped, or the first click throws
     * because the lateinit is unset.
     */
    lateinit var onClickEvent: OnClickEvent
    fun setListener(onItemClicked: OnClickEvent) {
        this.onClickEvent=onItemClicked
    }
    private val defaultIcon = R.drawable.ic_loading_2

    override fun initView() {
        if (expInfo != null) {
                binding!!.tvTitile.setText(expInfo.title)
                // The image URL is the stored prefix followed by the item's thumb path.
                val baseThumb = Prefs.getValue("sub_thumb", "") as String
                // A null or empty thumb shows the loading drawable instead of loading from the
                // network.
                if(expInfo.thumb!=null&&expInfo.thumb!="") {
                    Picasso.get().load(baseThumb + expInfo.thumb).placeholder(defaultIcon).error(defaultIcon)
                        .into(binding!!.imgDetail)
                }else{
                    Picasso.get().load(defaultIcon).into(binding!!.imgDetail)
                }
                binding!!.tvTapToFree.setText("If you like it so please click \"Like\" button and Click \"Ok\" button to continue")
                binding!!.tvOk.setText("OK")

        }
        binding!!.btnOk.setOnClickListener(this)
        binding!!.btnLike.setOnClickListener(this)


    }

    override fun getLayout(): Int {
        return R.layout.fragment_bottom_sheet_watch_ads
    }

    override fun onClick(p0: View?) {
        if(p0==binding!!.btnOk){
                onClickEvent.onOkClicked()
        }else if(p0==binding!!.btnLike){
            // The like callback fires only while the label reads "Like". The label then becomes
            // "Liked", so later taps do nothing.
            if(binding!!.tvLike.text.equals("Like")) {
                onClickEvent.onLikeClicked()
                binding!!.tvLike.setText("Liked")
                binding!!.btnLike.background = resources.getDrawable(R.drawable.button_round_disable)
            }
        }
    }
    interface OnClickEvent{
        fun onLikeClicked()
        fun onOkClicked()
    }
}
