package com.dorvonix.litetele.model

import com.google.gson.annotations.SerializedName

/**
 * One item of a category's list; the counts read 0 when missing.
 */
class ExpItemInfo {
    @SerializedName("item_id")
    var item_id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("thumb")
    var thumb: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("love_count")
    var love_count = 0

    @SerializedName("add_count")
    var add_count = 0
}
