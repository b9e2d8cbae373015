/*
 * Gson fills these fields from the JSON keys title, icon, rotate and url_play; absent keys leave
 * null or 0.
 */
package common.telelitew.ui.widget.more.model

import com.google.gson.annotations.SerializedName

class GameInfo {
    @SerializedName("title")
    var name: String? = null
    @SerializedName("icon")
    var iconLink: String? = null
    @SerializedName("rotate")
    var rotate  = 0
    @SerializedName("url_play")
    var urllink: String? = null
}
