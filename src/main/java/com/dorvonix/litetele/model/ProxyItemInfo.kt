/*
 * Gson fills one proxy entry from its JSON object, and missing string fields stay null.
 */
package com.dorvonix.litetele.model

import com.google.gson.annotations.SerializedName

class ProxyItemInfo {
    @SerializedName("country_code")
    var country_code: String? = null

    @SerializedName("country_name")
    var country_name: String? = null

    /**
     * index and ping are Ints that stay 0 when absent, while port is kept as a string.
     */
    @SerializedName("index")
    var index: Int = 0

    @SerializedName("ping")
    var ping: Int = 0

    @SerializedName("port")
    var port: String? = null

    @SerializedName("secret")
    var secret: String? = null

    @SerializedName("server")
    var server: String? = null

    @SerializedName("url_connect")
    var url_connect: String? = null
}
