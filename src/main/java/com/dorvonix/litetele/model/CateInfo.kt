package com.dorvonix.litetele.model

import com.google.gson.annotations.SerializedName

/**
 * One category (a tab): its title and its items; items stays null if "list" is absent.
 */
class CateInfo {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("list")
    var items: List<ItemInfo>? = null
}
