package common.telelitew.data.network.model.sub.among

import com.google.gson.annotations.SerializedName

/**
 * The "among" section: how interstitials and rewarded ads are shared among the networks.
 */
class AmongModel {
    @SerializedName("app")
    var appAmong: AppAmong? = null

    @SerializedName("reward")
    var rewardAmong: RewardAmong? = null
}
