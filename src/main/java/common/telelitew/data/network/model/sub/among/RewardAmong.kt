/*
 * Gson fills each weight from its key, with fb going into maxBid; an absent key leaves 0.
 */
package common.telelitew.data.network.model.sub.among

import com.google.gson.annotations.SerializedName

/**
 * Rewarded-ad weights of each network.
 */
class RewardAmong {
    @SerializedName("gg")
    var gg = 0

    @SerializedName("unity")
    var unity = 0

    @SerializedName("fb")
    var maxBid = 0

    @SerializedName("mopub")
    var mopub = 0
}
