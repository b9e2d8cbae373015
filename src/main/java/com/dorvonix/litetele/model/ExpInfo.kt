package com.dorvonix.litetele.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills a paged response; current_page, limit and status stay 0 when their keys are absent,
 * and items and sub_url stay null.
 */
class ExpInfo {
    @SerializedName("current_page")
    var current_page = 0

    @SerializedName("list")
    var items: List<ExpItemInfo>? = null

    @SerializedName("limit")
    var limit = 0

    @SerializedName("status")
    var status = 0

    @SerializedName("sub_url")
    var sub_url: String? = null
}
