/*
 * Gson response wrapper carrying one nullable string under "data".
 */
package common.telelitew.data.network.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ObjData {
    @SerializedName("data")
    @Expose
    var data: String? = null
}
