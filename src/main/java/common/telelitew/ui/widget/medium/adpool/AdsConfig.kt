/*
 * Holds the shared pool size constant of three ads.
 */
package common.telelitew.ui.widget.medium.adpool

object AdsConfig {
    const val ADS_POOL_SIZE = 3
}
