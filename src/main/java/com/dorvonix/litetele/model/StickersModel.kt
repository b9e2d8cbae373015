/*
 * Has the same shape as DiscoveryModel: "list" maps to items and "sub_thumb" maps to sub_thumb.
 */
package com.dorvonix.litetele.model

import com.google.gson.annotations.SerializedName

class StickersModel {
    @SerializedName("list")
    var items: List<CateInfo>? = null

    @SerializedName("sub_thumb")
    var sub_thumb: String? = null
}
