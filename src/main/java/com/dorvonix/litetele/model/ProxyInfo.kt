/*
 * Gson maps the "list_proxy" array to items, which stays null if that key is absent.
 */
package com.dorvonix.litetele.model

import com.google.gson.annotations.SerializedName

class ProxyInfo {
    @SerializedName("list_proxy")
    var items: List<ProxyItemInfo>? = null
}
