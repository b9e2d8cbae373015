/*
 * App block of the init response: a nextone string plus force_update, live and versioncode
 * integers, each zero when absent.
 */
package common.telelitew.data.network.model.sub

import com.google.gson.annotations.SerializedName

class AppInfo {
    @SerializedName("nextone")
    var nextone: String? = null

    @SerializedName("force_update")
    var force_update = 0

    @SerializedName("live")
    var live = 0

    @SerializedName("versioncode")
    var versioncode = 0
}
