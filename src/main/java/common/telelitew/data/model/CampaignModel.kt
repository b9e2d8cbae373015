/*
 * Gson-mapped campaign response: a status, a sign string and DudeModel entries read from the
 * "campaings" key.
 */
package common.telelitew.data.model

import com.google.gson.annotations.SerializedName

class CampaignModel {
    @SerializedName("status")
    var status = 0

    @SerializedName("sign")
    var sign: String? = null

    @SerializedName("campaings")
    var dudeModels: List<DudeModel>? = null
}
