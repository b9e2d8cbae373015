/*
 * Exposes a base card elevation and the CardView held for each page position.
 */
package common.telelitew.ui.widget.viewpage

import androidx.cardview.widget.CardView

interface CardAdapter {

    fun getBaseElevation(): Float

    fun getCardViewAt(position: Int): CardView?

    companion object {
        const val MAX_ELEVATION_FACTOR = 8
    }
}
