/*
 * Gson-mapped settings for the block under the "fb" key, with helpers that check whether the
 * native formats are usable.
 */
package common.telelitew.data.network.model.sub

import com.google.gson.annotations.SerializedName

//"fb":{
//        "enable":1,
//        "native":"xxx",
//        "native_banner":"xxx",
//        "full":"xxx",
//        "reward":"xxx"
//        },
class MaxBid {
    @SerializedName("enable")
    var enable = 0

    @SerializedName("native")
    var nativeAds: String? = null

    @SerializedName("native_banner")
    var nativeBannerAds: String? = null

    @SerializedName("full")
    var full: String? = null

    @SerializedName("reward")
    var reward: String? = null

    /**
     * True only when enable is exactly 1 and nativeAds is non-null and non-empty; an enable value
     * of 2 gives false.
     */
    val isNativeEnable: Boolean
        get() = enable == 1 && nativeAds != null && nativeAds!!.isNotEmpty()

    /**
     * Same rule as isNativeEnable, applied to nativeBannerAds.
     */
    val isNativeBannerEnable: Boolean
        get() = enable == 1 && nativeBannerAds != null && nativeBannerAds!!.isNotEmpty()
}
