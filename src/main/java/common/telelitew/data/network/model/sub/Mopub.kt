/*
 * Gson-mapped settings for the "mopub" block, with checks on its native and banner ids.
 */
package common.telelitew.data.network.model.sub

import com.google.gson.annotations.SerializedName

//"mopub":{
//        "enable":0,
//        "banner":"xxx",
//        "medium_rectangle":"xxx",
//        "native":"xxx",
//        "full":"xxx",
//        "reward":"xxx"
//        },
class Mopub {
    @SerializedName("enable")
    var enable = 0

    @SerializedName("banner")
    var banner: String? = null

    @SerializedName("medium_rectangle")
    var medium_rectangle: String? = null

    @SerializedName("native")
    var nativeAds: String? = null

    @SerializedName("full")
    var full: String? = null

    @SerializedName("reward")
    var reward: String? = null

    /**
     * True only when enable equals 1 and nativeAds is a non-empty string; a missing key leaves the
     * id null, so the result is false.
     */
    val isNativeEnable: Boolean
        get() = enable == 1 && nativeAds != null && nativeAds!!.isNotEmpty()

    /**
     * Banner counterpart of isNativeEnable, written as a function rather than a property.
     */
    fun isBannerEnable(): Boolean {
        return enable == 1 && banner != null && banner!!.isNotEmpty()
    }
}
