/*
 * Settings for each ad network from the init response; the "fb" key maps to MaxBid, and any
 * missing network block stays null.
 */
package common.telelitew.data.network.model.sub

import com.google.gson.annotations.SerializedName

class NetworkModel {
    @SerializedName("gg")
    var gg: Gg? = null

    @SerializedName("fb")
    var maxBid: MaxBid? = null

    @SerializedName("unity")
    var unityAds: UnityAds? = null

    @SerializedName("mopub")
    var mopub: Mopub? = null

    @SerializedName("inhouse")
    var inHouseAds: InHouseAds? = null
}
