/*
 * Gson-mapped game list: a header string plus GameInfo entries from the "list_game" key.
 */
package common.telelitew.data.model

import com.google.gson.annotations.SerializedName
import common.telelitew.ui.widget.more.model.GameInfo

class GameModel {
    @SerializedName("header_log")
    var header_log: String? = null

    @SerializedName("list_game")
    var gameInfos: List<GameInfo>? = null
}
