/*
 * Maps ids 0 and 1 to Light and Dark; fromId throws IllegalArgumentException for any other id.
 */
package common.telelitew.ui.widget.medium.adnetwork.base

enum class AdsTheme(val id: Int) {
    Light(0), Dark(1);

    companion object {
        /**
         * Lets Java callers write AdsTheme.fromId directly.
         */
        @JvmStatic
        fun fromId(id: Int): AdsTheme {
            for (t in values()) {
                if (t.id == id) return t
            }
            throw IllegalArgumentException()
        }
    }
}
