/*
 * Holds state shared by the AdMob pool managers: a loading flag, a retry counter capped at three,
 * and the DataCenterSharef instance.
 */
package common.telelitew.ui.widget.medium.adpool

import android.content.Context

import common.telelitew.util.DataCenterSharef

abstract class BasePoolManager(val context: Context) {
    var isLoading = false
    var retryCount = 0
    val MAX_RETRY = 3
    val dataCenterSharef: DataCenterSharef

    abstract fun initAds()
    abstract fun loadAds()

    /**
     * The base init runs before subclass initializers, so their initAds can already read
     * dataCenterSharef.
     */
    init {
        dataCenterSharef = DataCenterSharef.getInstance(context)!!
    }
}
