/*
 * Wraps the "in" section; inDura stays null when that key is absent.
 */
package common.telelitew.data.network.model.sub.refresh

import com.google.gson.annotations.SerializedName

class DuraModel {
    @SerializedName("in")
    var inDura: InDura? = null
}
