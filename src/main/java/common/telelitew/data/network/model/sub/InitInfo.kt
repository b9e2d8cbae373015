/*
 * Top-level init response grouping app info, per-network ad settings, duration and among blocks;
 * each part is null when its key is missing.
 */
package common.telelitew.data.network.model.sub

import com.google.gson.annotations.SerializedName
import common.telelitew.data.network.model.sub.among.AmongModel
import common.telelitew.data.network.model.sub.refresh.DuraModel

class InitInfo {
    @SerializedName("info")
    var appInfo: AppInfo? = null

    /**
     * NetworkModel nests the settings for each ad network.
     */
    @SerializedName("network")
    var networkModel: NetworkModel? = null

    @SerializedName("duration")
    var duraModel: DuraModel? = null

    @SerializedName("among")
    var amongModel: AmongModel? = null
}
