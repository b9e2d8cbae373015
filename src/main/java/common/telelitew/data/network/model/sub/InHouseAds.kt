package common.telelitew.data.network.model.sub

import com.google.gson.annotations.SerializedName

/**
 * Six integer switches from the "inhouse" JSON block, each defaulting to zero when missing.
 */
class InHouseAds {
    @SerializedName("html5")
    var html5 = 0

    @SerializedName("ads_messages_app")
    var ads_messages_app = 0

    @SerializedName("ads_suggestion_app")
    var ads_suggestion_app = 0

    @SerializedName("interstitial")
    var interstitial = 0

    /**
     * The property is named nativeEnable, while the JSON key is "native".
     */
    @SerializedName("native")
    var nativeEnable = 0

    @SerializedName("show_now")
    var show_now = 0
}
