/*
 * Shows a full-screen, untitled dialog that plays a gift animation and loads a native ad once that
 * animation reports success. Every show() makes the animation visible and restarts it. The reload
 * button hides itself and restarts the animation in the same way. The view fields are looked up in
 * init, so they are ready before any show.
 */
package common.telelitew.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.ImageButton
import common.telelitew.ui.widget.GiftAnimationLayout
import common.telelitew.ui.widget.medium.NativeAdsLayout
import common.telelitew.ui.widget.medium.ultils.AdsThemeBuilder
import common.telelitew.view.R
import common.telelitew.view.databinding.DialogGift2Binding

class NativeAdsGiftDialog(context: Context) : Dialog(context, R.style.FullDialog) {
    private var binding: DialogGift2Binding? = null
    lateinit var nativeAdsLayout: NativeAdsLayout

    private val giftAnimationLayout: GiftAnimationLayout
    private val refreshBt: ImageButton

    init {

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background leaves only the layout's own views visible over the
        // screen.
        window!!.setBackgroundDrawableResource(R.color.transparent_fuck_white)
        setContentView(R.layout.dialog_gift_2)
        giftAnimationLayout = findViewById<GiftAnimationLayout>(R.id.giftAnimLayout)

        giftAnimationLayout.setTransparentBackground()

        refreshBt = findViewById<ImageButton>(R.id.reloadAds)
        // A click hides the button and replays the animation, and the ad is loaded again when the
        // animation succeeds.
        refreshBt.setOnClickListener {
            refreshBt.visibility = View.INVISIBLE
            giftAnimationLayout.visibility = View.VISIBLE
            giftAnimationLayout.reload()
        }


        nativeAdsLayout = findViewById<NativeAdsLayout>(R.id.myNativeAdsLayout)


        // Animation success is the path that loads the ad, through showNative().
        giftAnimationLayout.setOnAnimSuccessListener(object :
            GiftAnimationLayout.OnAnimSuccessListener {
            override fun onSuccess() {
                showNative()
            }

        })
    }

    /**
     * This only delegates to show(), which also starts the animation.
     */
    fun showAds() {
        show()
    }

    /**
     * The dialog is shown first, and then the animation is made visible and reloaded, on every
     * call.
     */
    override fun show() {
        super.show()
        giftAnimationLayout.visibility = (View.VISIBLE)
        giftAnimationLayout.reload()
    }


    /**
     * This starts an ad load into the native layout with a new AdsThemeBuilder on each call.
     */
    fun showNative() {


        nativeAdsLayout.loadAds(AdsThemeBuilder())

    }


}
