/*
 * Loads in-house native ads from the current campaign into a list and hands out a random one.
 * loadAds skips the load while one is running or once the retry limit is reached. It counts each
 * failed check as a retry and reports onAdError. A successful fetch runs in a main-thread
 * coroutine, appends the campaign's models, resets the retries and reports onAdsLoaded. pollAd
 * starts a new load whenever the list is empty.
 */
package common.telelitew.ui.widget.medium.adpool

import android.content.Context

import common.telelitew.data.model.AdType
import common.telelitew.data.model.CampaignModel
import common.telelitew.data.model.DudeModel
import common.telelitew.data.network.utils.NetworkUtility
import common.telelitew.ui.widget.medium.ultils.AdsUtils
import common.telelitew.util.DataCenterSharef
import common.telelitew.util.RandomUtil

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OwnerPoolManager(context: Context, private val onAdsLoadedListener: OnAdsLoadedListener) : BasePoolManager(context) {
    override fun initAds() {
        loadAds()
    }

    /**
     * Parent job of applicationScope, so every load coroutine is tied to it.
     */
    private var job: CompletableJob = Job()
    private val applicationScope = CoroutineScope(Dispatchers.Main + job)
    private var dudeModels = mutableListOf<DudeModel>()

    fun pollAd(): DudeModel? {
        if (dudeModels.isEmpty()) {
            // The caller gets null now and can get an ad on a later poll once the load finishes.
            loadAds()
            return null
        }
        // The chosen ad stays in the list, so the same ad can be returned again.
        return dudeModels[(RandomUtil.getRandom(0, dudeModels.size - 1))]
    }

    override fun loadAds() {
        // After MAX_RETRY consecutive failures this instance stops loading; only a successful
        // fetch resets retryCount to 0.
        if (isLoading || retryCount >= MAX_RETRY)
            return
        val dataCenterSharef = DataCenterSharef.getInstance(context)!!
        if (!dataCenterSharef.isInitOk) {
            retryCount++
            isLoading = false
            onAdsLoadedListener.onAdError(AdType.TYPE_OWNER)
            return
        }
        val networkUtility = NetworkUtility.getInstance(context)!!
        if (!networkUtility.isConnectingToInternet) {
            retryCount++
            isLoading = false
            onAdsLoadedListener.onAdError(AdType.TYPE_OWNER)
            return
        }
        // Runs on the main thread, so dudeModels is only changed there. Marked as loading until
        // it ends, so calls in the meantime do not start a second fetch.
        isLoading = true
        applicationScope.launch {
            val campaignModel: CampaignModel? = AdsUtils.getCampaign(context)
            val myAds = this@OwnerPoolManager.dataCenterSharef.inHouseAds
            // A nativeEnable value of 0 disables in-house ads, and that is counted as a failed
            // attempt.
            if (campaignModel == null
                    || campaignModel.dudeModels.isNullOrEmpty() || myAds == null || myAds.nativeEnable == 0) {
                retryCount++
                isLoading = false
                onAdsLoadedListener.onAdError(AdType.TYPE_OWNER)
                return@launch
            }
            val campDudeModels = campaignModel.dudeModels!!
            if (campDudeModels.isNullOrEmpty()) {
                retryCount++
            } else {
                // Models are appended, not replaced, so each later successful load adds the
                // campaign's models again.
                dudeModels.addAll(campDudeModels)
                retryCount = 0
            }
            isLoading = false
            onAdsLoadedListener.onAdsLoaded(AdType.TYPE_OWNER)
        }
    }


    /**
     * Reports the current list size for NativePoolManager.logSize.
     */
    val size: String
        get() = "mgosu " + dudeModels.size


}
