/*
 * Runs a gift-box animation. While idle, a light, seven stars and a jewelry image pulse; on
 * reload, the top and bottom box images play a shared box animation. Each constructor inflates the
 * layout into this view and then calls init, which looks up the children, loads the animations and
 * starts the idle effects. The box animation's listener hides the idle effects while it plays,
 * then restores them and notifies the registered listener when it ends. loadFail replaces
 * everything with a still light and imgBoringFace.
 */
package common.telelitew.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import common.telelitew.view.R

class GiftAnimationLayout : LinearLayout {

    private var backgroundLayout: RelativeLayout? = null
    private var imgLight: ImageView? = null
    private var imgBoringFace: ImageView? = null
    private var imgJewelry: ImageView? = null
    private var imgBottom: ImageView? = null
    private var imgTop: ImageView? = null
    private var lightAnim: Animation? = null
    private var jewelryAnim: Animation? = null
    private var boxAnim: Animation? = null
    private val STARS_IDS =
        intArrayOf(
            R.id.imgStar1, R.id.imgStar2, R.id.imgStar3,
            R.id.imgStar4, R.id.imgStar5, R.id.imgStar6, R.id.imgStar7
        )
    private val imgStars = mutableListOf<ImageView>()
    private val starAnims = mutableListOf<Animation>()
    /**
     * Called only from the box animation's end callback; while it is null, the end passes without
     * notice.
     */
    private var onAnimSuccessListener: OnAnimSuccessListener? = null

    constructor(context: Context) : super(context) {
        // Inflation must come before init, because init finds every child by id in the layout
        // inflated here.
        LayoutInflater.from(context).inflate(R.layout.layout_gift_anim, this, true)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_gift_anim, this, true)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_gift_anim, this, true)
        init()
    }

    fun setOnAnimSuccessListener(onAnimSuccessListener: OnAnimSuccessListener?) {
        this.onAnimSuccessListener = onAnimSuccessListener
    }

    /**
     * Each Animation is loaded once here, and later calls reuse these same instances by restarting
     * them with reset and start.
     */
    private fun init() {
        imgLight = findViewById(R.id.imgLigh)
        imgBoringFace = findViewById(R.id.imgBorringFace)
        imgJewelry = findViewById(R.id.imgJewelry)
        imgBottom = findViewById(R.id.bottom)
        imgTop = findViewById(R.id.imgTop)
        backgroundLayout = findViewById(R.id.background)


        lightAnim = AnimationUtils.loadAnimation(context, R.anim.anim_alpha)
        jewelryAnim = AnimationUtils.loadAnimation(context, R.anim.anim_jewelry)
        boxAnim = AnimationUtils.loadAnimation(context, R.anim.anim_box)
        // The listener belongs to boxAnim, and reload attaches that one instance to both imgBottom
        // and imgTop, so the two images move in step under one set of callbacks.
        boxAnim!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                showHideLight(false)
            }

            // The idle effects are restored before onSuccess runs, so a listener that reacts by
            // calling reload or loadFail starts from the visible idle state.
            override fun onAnimationEnd(animation: Animation) {
                showHideLight(true)

                if (onAnimSuccessListener != null) {
                    onAnimSuccessListener!!.onSuccess()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        // start animation

        imgLight!!.animation = lightAnim

        // Clearing first keeps both lists the same length as STARS_IDS, which the index loops in
        // showHideLight and loadFail rely on.
        starAnims.clear()
        imgStars.clear()

        for (i in 0 until STARS_IDS.size) {
            // imgStars and starAnims are filled in STARS_IDS order, so index i in all three refers
            // to the same star.
            imgStars.add(findViewById(STARS_IDS[i]))

            val starAnim = AnimationUtils.loadAnimation(context, R.anim.anim_alpha)
            // Duration follows i % 3. Indexes 0, 3 and 6 get 600 ms, indexes 1 and 4 get 300 ms,
            // and indexes 2 and 5 get 300 * 2 = 600 ms. Only the stars at indexes 1 and 4 blink
            // faster.
            val t = i % 3
            if (t == 0) {
                starAnim.duration = 600
            } else {
                starAnim.duration = 300L * t
            }

            starAnims.add(starAnim)
        }


        // start all stars
        for (i in 0 until STARS_IDS.size) {
            imgStars[i].animation = starAnims[i]
        }

        // Starts the idle effects as soon as the view is built, with no call needed from outside.
        showHideLight(true)
    }

    private fun showHideLight(isShow: Boolean) {

        if (isShow) {
            // show light
            imgLight!!.apply {
                visibility = View.VISIBLE
                // Calling reset before start replays the animation from its first frame rather
                // than picking up where clearAnimation stopped it.
                lightAnim!!.reset()
                lightAnim!!.start()
                animation = lightAnim
            }

            for (i in STARS_IDS.indices) {
                imgStars[i].apply {
                    visibility = View.VISIBLE
                    starAnims[i].reset()
                    starAnims[i].start()
                    animation = starAnims[i]
                }
            }

            imgJewelry!!.apply {
                visibility = View.VISIBLE
                jewelryAnim!!.reset()
                jewelryAnim!!.start()
                animation = jewelryAnim
            }


        } else {
            // stop light
            imgLight!!.apply {
                clearAnimation()
                visibility = View.INVISIBLE
            }


            for (i in STARS_IDS.indices) {
                imgStars[i].apply {
                    visibility = View.INVISIBLE
                    clearAnimation()
                }
            }


            imgJewelry!!.apply {
                visibility = View.INVISIBLE
                clearAnimation()
            }

            // Only this hide branch touches imgBoringFace; the show branch leaves it as it is, so
            // after loadFail() it stays visible until the next reload().
            imgBoringFace!!.visibility = View.INVISIBLE

        }

    }

    // call when reload data
    fun reload() {
        // The idle effects are hidden at once here, and the box listener's start callback does the
        // same. Its end callback shows them again and calls onSuccess.
        showHideLight(false)
        imgBottom!!.animation = boxAnim
        imgTop!!.animation = boxAnim

        boxAnim!!.start()

    }

    /**
     * Stops the box animation and shows imgBoringFace with a static, non-animated imgLight in
     * place of the stars and jewelry.
     */
    fun loadFail() {
        imgBottom!!.clearAnimation()
        imgTop!!.clearAnimation()
        imgBoringFace!!.visibility = View.VISIBLE
        // Unlike the hide branch of showHideLight, this keeps the light on screen but without its
        // pulsing animation.
        imgLight!!.clearAnimation()
        imgLight!!.visibility = View.VISIBLE
        for (i in STARS_IDS.indices) {
            imgStars[i].visibility = View.INVISIBLE
            imgStars[i].clearAnimation()
        }
        imgJewelry!!.apply {
            visibility = View.INVISIBLE
            clearAnimation()
        }

        imgBoringFace!!.visibility = View.VISIBLE
    }

    /**
     * Changes only the color of the background RelativeLayout; the images keep their state.
     */
    fun setTransparentBackground() {
        backgroundLayout!!.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.transparent_fuck_white
            )
        )
    }


    /**
     * Its single callback fires each time the box animation ends.
     */
    interface OnAnimSuccessListener {
        fun onSuccess()
    }
}
