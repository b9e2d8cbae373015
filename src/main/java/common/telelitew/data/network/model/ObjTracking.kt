/*
 * Gson response carrying an integer status, which is zero when the key is absent.
 */
package common.telelitew.data.network.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ObjTracking {
    @SerializedName("status")
    @Expose
    var status = 0
}
