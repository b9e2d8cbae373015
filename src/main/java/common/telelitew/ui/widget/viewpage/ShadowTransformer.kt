/*
 * Registers itself as the pager's page-change listener when built. On each scroll callback, it
 * sets the scale and elevation of the two cards on either side of the scroll point, fetched
 * through the adapter. enableScaling animates the current card at once, and transformPage and the
 * other listener callbacks do nothing.
 */
package common.telelitew.ui.widget.viewpage

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Lifts the card in focus and, with scaling on, enlarges it while the pager scrolls.
 */
class ShadowTransformer(private val viewPager: ViewPager, private val adapter: CardAdapter) :
    ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * The previous offset is kept between callbacks so that the scroll direction can be found.
     */
    private var lastOffset = 0f
    private var scalingEnabled = false

    init {
        viewPager.addOnPageChangeListener(this)
    }

    fun enableScaling(enable: Boolean) {
        // Animates only when the setting changes, so repeating the same value does nothing.
        if (scalingEnabled && !enable) {
            adapter.getCardViewAt(viewPager.currentItem)?.animate()?.scaleY(1f)?.scaleX(1f)
        } else if (!scalingEnabled && enable) {
            adapter.getCardViewAt(viewPager.currentItem)?.animate()?.scaleY(1.1f)?.scaleX(1.1f)
        }
        scalingEnabled = enable
    }

    override fun transformPage(page: View, position: Float) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val baseElevation = adapter.getBaseElevation()
        // Which card grows and which shrinks depends on the scroll direction.
        val goingLeft = lastOffset > positionOffset
        // Moving right from 0.2 to 0.3 at position 2 gives current 2, next 3 and offset 0.3, which
        // scales them to 1.07 and 1.03. Moving left from 0.4 to 0.3 gives current 3, next 2 and
        // offset 0.7.
        val current = if (goingLeft) position + 1 else position
        val next = if (goingLeft) position else position + 1
        val offset = if (goingLeft) 1 - positionOffset else positionOffset
        lastOffset = positionOffset
        // A card the adapter can't return is skipped.
        adapter.getCardViewAt(current)?.let {
            if (scalingEnabled) {
                it.scaleX = (1 + 0.1 * (1 - offset)).toFloat()
                it.scaleY = (1 + 0.1 * (1 - offset)).toFloat()
            }
            // Elevation runs from the base value at offset 1 up to base times MAX_ELEVATION_FACTOR
            // at offset 0.
            it.cardElevation = baseElevation + baseElevation * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * (1 - offset)
        }
        adapter.getCardViewAt(next)?.let {
            if (scalingEnabled) {
                it.scaleX = (1 + 0.1 * offset).toFloat()
                it.scaleY = (1 + 0.1 * offset).toFloat()
            }
            it.cardElevation = baseElevation + baseElevation * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * offset
        }
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
