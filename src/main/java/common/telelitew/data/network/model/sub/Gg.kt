/*
 * Gson-mapped settings for the "gg" ad network: an enable integer and nullable strings for the app
 * id and each ad format, shaped like the sample JSON below.
 */
package common.telelitew.data.network.model.sub

import com.google.gson.annotations.SerializedName

//"gg":{
//        "enable":0,
//        "app_id":"xxx",
//        "app_open":"xxx",
//        "banner":"xxx",
//        "native":"xxx",
//        "native_banner":"xxx",
//        "full":"xxx",
//        "reward":"xxx",
//        "rewarded_interstitial":"xxx"
//        },
class Gg {
    /**
     * Unlike MaxBid and Mopub, no helper here combines enable with a check on the ids.
     */
    @SerializedName("enable")
    var enable = 0

    @SerializedName("app_id")
    var app_id: String? = null

    @SerializedName("app_open")
    var app_open: String? = null

    @SerializedName("banner")
    var banner: String? = null

    /**
     * The Kotlin name differs from the JSON key "native"; Gson matches by the SerializedName
     * value, so renaming the property does not change parsing.
     */
    @SerializedName("native")
    var nativeAds: String? = null

    @SerializedName("native_banner")
    var nativeBannerAds: String? = null

    @SerializedName("full")
    var full: String? = null

    @SerializedName("reward")
    var reward: String? = null

    @SerializedName("rewarded_interstitial")
    var rewarded_interstitial: String? = null
}
