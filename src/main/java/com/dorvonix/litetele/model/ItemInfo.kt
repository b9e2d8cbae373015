package com.dorvonix.litetele.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills one entry's cat_id, cat_type, thumb and title as strings, and any of them stays null
 * if its key is missing.
 */
class ItemInfo {
    @SerializedName("cat_id")
    var cat_id: String? = null

    @SerializedName("cat_type")
    var cat_type: String? = null

    @SerializedName("thumb")
    var thumb: String? = null

    @SerializedName("title")
    var title: String? = null
}
