package common.telelitew.data.network.model.sub.refresh

import com.google.gson.annotations.SerializedName

/**
 * Least time between two ads: duration for interstitials, appOpen for app-open ads.
 */
class InDura {
    @SerializedName("duration")
    var duration = 0

    @SerializedName("app_open")
    var appOpen = 0
}
