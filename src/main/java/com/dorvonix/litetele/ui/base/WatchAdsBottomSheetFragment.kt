/*
 * Shows one ExpItemInfo in a bottom sheet with its title, thumbnail, a Like button and an OK
 * button. Taps go to an OnClickEvent that the caller must give through setListener before the
 * sheet appears. The item is stored as JSON in the fragment arguments and is decoded lazily the
 * first time it is read.
 */
package com.dorvonix.litetele.ui.base

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.dorvonix.litetele.R
import com.dorvonix.litetele.data.Prefs
import com.dorvonix.litetele.databinding.FragmentBottomSheetWatchAdsBinding
import com.dorvonix.litetele.model.ExpItemInfo

class WatchAdsBottomSheetFragment() :BaseBottomSheetFragment<FragmentBottomSheetWatchAdsBinding>(), View.OnClickListener {
    /**
     * The item goes into the arguments, so the system can rebuild the sheet through the
     * no-argument constructor after a rotation or a restore.
     */
    constructor(expInfo: ExpItemInfo) : this() {
        arguments = Bundle().apply { putString("expInfo", Gson().toJson(expInfo)) }
    }
    /**
     * Decoded only on first access; requireArguments throws if the sheet has no arguments, as when
     * it was built through the no-argument constructor directly.
     */
    val expInfo: ExpItemInfo by lazy { Gson().fromJson(requireArguments().getString("expInfo"), ExpItemInfo::class.java) }
    /**
     * If this is still unset when initView runs, the sheet dismisses itself instead of showing.
     */
    lateinit var onClickEvent: OnClickEvent
    fun setListener(onClickEvent: OnClickEvent) {
        this.onClickEvent=onClickEvent
    }
    private val defaultIcon = R.drawable.ic_loading_2

    override fun initView() {
        // A sheet the system rebuilt has lost its listener and the list it was opened from, so it
        // closes instead of waiting for taps.
        if (!this::onClickEvent.isInitialized) {
            dismiss()
            return
        }
        if (expInfo != null) {
                binding!!.tvTitile.setText(expInfo.title)
                // The image address is this stored prefix joined directly to the item's thumb with
                // no separator, so a prefix "base/" and a thumb "a.png" give "base/a.png".
                val baseThumb = Prefs.getValue("sub_thumb", "") as String
                // A null or empty thumb skips the network load and shows the default icon.
                if(expInfo.thumb!=null&&expInfo.thumb!="") {
                    // The default icon is shown while loading and again if loading fails.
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

    override fun onClick(view: View?) {
        // Compares view identity to tell which of the two buttons was tapped.
        if(view==binding!!.btnOk){
                onClickEvent.onOkClicked()
        }else if(view==binding!!.btnLike){
            // Checking the label makes Like fire only once: after it changes to "Liked", later
            // taps do nothing.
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
