package common.telelitew.data.network.model.sub.among

import com.google.gson.annotations.SerializedName

/**
 * Interstitial weights of each network; enable turns the whole rotation on (1) or off.
 */
class AppAmong {
    @SerializedName("enable")
    var enable = 0

    @SerializedName("owner")
    var owner = 0

    @SerializedName("gg")
    var gg = 0

    @SerializedName("unity")
    var unity = 0

    @SerializedName("fb")
    var maxBid = 0
}
