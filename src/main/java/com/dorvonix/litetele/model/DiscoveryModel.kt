/*
 * Gson maps the JSON "list" array to items and "sub_thumb" to sub_thumb.
 */
package com.dorvonix.litetele.model

import com.google.gson.annotations.SerializedName

class DiscoveryModel {
    @SerializedName("list")
    var items: List<CateInfo>? = null

    @SerializedName("sub_thumb")
    var sub_thumb: String? = null
}
