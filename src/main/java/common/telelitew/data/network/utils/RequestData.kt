/*
 * basics is the shared start of every request: type, package name, version code, language and
 * referer in a JSONObject. forInit, forMore and forGame are forType with the fixed types init,
 * more and game. forCategory and forPush add their own fields on top before the JSON text is
 * converted.
 */
package common.telelitew.data.network.utils

import android.content.Context
import common.telelitew.ui.widget.more.utils.ConvertUtils
import common.telelitew.util.DataCenterSharef
import common.telelitew.util.SmartAdsUtils
import org.json.JSONObject
import java.util.Locale

/**
 * Builds the encrypted `data` of each request: the call's values and the device's basics as JSON,
 * through ConvertUtils.convert.
 */
object RequestData {

    private fun basics(context: Context, type: String?): JSONObject {
        val json = JSONObject()
        // JSONObject.put with a null value removes the key, so a null type leaves "type" out; null
        // cat_type, cat_id, type_push or item_id behave the same.
        json.put("type", type)
        json.put("package_name", context.packageName)
        // A failure reading the version code sends 0 instead of aborting the request.
        json.put("version_code", try { SmartAdsUtils.getVersionCode(context) } catch (e: Exception) { 0 })
        // Sends the language code only, such as "en", without the country.
        json.put("lang", Locale.getDefault().language)
        json.put("referer", DataCenterSharef.getInstance(context).Referer)
        return json
    }

    /** The start-up configuration. */
    @JvmStatic
    fun forInit(context: Context): String = ConvertUtils.convert(basics(context, "init").toString())

    /** The more-apps list. */
    @JvmStatic
    fun forMore(context: Context): String = ConvertUtils.convert(basics(context, "more").toString())

    /** The games list. */
    @JvmStatic
    fun forGame(context: Context): String = ConvertUtils.convert(basics(context, "game").toString())

    @JvmStatic
    fun forType(context: Context, type: String?): String =
        ConvertUtils.convert(basics(context, type).toString())

    @JvmStatic
    @JvmOverloads
    fun forCategory(context: Context, type: String?, cat_type: String?, cat_id: String?, page: Int = 1): String {
        val json = basics(context, type)
        json.put("cat_type", cat_type)
        json.put("cat_id", cat_id)
        json.put("page", page)
        return ConvertUtils.convert(json.toString())
    }

    @JvmStatic
    fun forPush(context: Context, type: String?, type_push: String?, item_id: String?): String {
        val json = basics(context, type)
        json.put("type_push", type_push)
        json.put("item_id", item_id)
        return ConvertUtils.convert(json.toString())
    }
}
