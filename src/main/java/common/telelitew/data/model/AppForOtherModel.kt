/*
 * Gson-mapped response holding DudeModel entries under "datas" plus status, version and flag
 * fields; show_now and error stay zero when their keys are missing.
 */
package common.telelitew.data.model

import com.google.gson.annotations.SerializedName

class AppForOtherModel {
    @SerializedName("datas")
    var dudeModels: List<DudeModel>? = null
    @SerializedName("status")
    var status = 0
    @SerializedName("more_ver")
    var more_ver: String? = null
    @SerializedName("show_now")
    var show_now = 0
    @SerializedName("error")
    var error = 0
}
