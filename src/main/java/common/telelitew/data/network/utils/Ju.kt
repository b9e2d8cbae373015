package common.telelitew.data.network.utils

import android.content.Context
import common.telelitew.ui.widget.more.utils.ConverttUtils
import common.telelitew.util.DataCenterSharef
import common.telelitew.util.SmartAdsUtils
import org.json.JSONObject
import java.util.Locale

/**
 * Builds the encrypted `data` of each request: the call's values and the device's basics as JSON,
 * through ConverttUtils.convert.
 */
object Ju {

    private fun basics(context: Context, type: String?): JSONObject {
        val json = JSONObject()
        json.put("type", type)
        json.put("package_name", context.packageName)
        json.put("version_code", try { SmartAdsUtils.getVersionCode(context) } catch (e: Exception) { 0 })
        json.put("lang", Locale.getDefault().language)
        json.put("referer", DataCenterSharef.getInstance(context).Referer)
        return json
    }

    /** The start-up configuration. */
    @JvmStatic
    fun ji(context: Context): String = ConverttUtils.convert(basics(context, "init").toString())

    /** The more-apps list. */
    @JvmStatic
    fun subJi(context: Context): String = ConverttUtils.convert(basics(context, "more").toString())

    /** The games list. */
    @JvmStatic
    fun jd(context: Context): String = ConverttUtils.convert(basics(context, "game").toString())

    @JvmStatic
    fun jd_type(context: Context, type: String?): String =
        ConverttUtils.convert(basics(context, type).toString())

    @JvmStatic
    @JvmOverloads
    fun jd_cate(context: Context, type: String?, cat_type: String?, cat_id: String?, page: Int = 1): String {
        val json = basics(context, type)
        json.put("cat_type", cat_type)
        json.put("cat_id", cat_id)
        json.put("page", page)
        return ConverttUtils.convert(json.toString())
    }

    @JvmStatic
    fun jd_push(context: Context, type: String?, type_push: String?, item_id: String?): String {
        val json = basics(context, type)
        json.put("type_push", type_push)
        json.put("item_id", item_id)
        return ConverttUtils.convert(json.toString())
    }
}
