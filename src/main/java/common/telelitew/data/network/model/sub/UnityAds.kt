/*
 * Gson-mapped "unity" block: an enable integer and a nullable full string, with no helper checks.
 */
package common.telelitew.data.network.model.sub

import com.google.gson.annotations.SerializedName

//"unity":{
//        "enable":0,
//        "full":"xxx"
//        }
class UnityAds {
    @SerializedName("enable")
    var enable = 0

    @SerializedName("full")
    var full: String? = null
}
