/*
 * Maps stored integer ids to ad placements; fromId scans every constant and throws
 * IllegalArgumentException when none matches.
 */
package common.telelitew.ui.widget.medium.adnetwork.base

enum class AdsPlace(val id: Int) {
    Normal(0),
    Exit(1),
    Message(2);

    companion object {
        fun fromId(id: Int): AdsPlace {
            for (p in values()) {
                if (p.id == id) return p
            }
            throw IllegalArgumentException()
        }
    }
}
