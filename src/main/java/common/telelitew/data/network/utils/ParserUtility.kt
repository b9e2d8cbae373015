/*
 * Reads strings stored in the DataCenterSharef preferences, passes each through
 * ConvertUtils.revert and turns the resulting JSON into models. Gson maps whole objects to
 * CampaignModel or AppForOtherModel, while org.json picks out single fields for the suggestion and
 * for the package list. TOOP feeds the campaign and package readers, and AppsForApp feeds the
 * other two. Nothing is held in this object between calls.
 */
package common.telelitew.data.network.utils

import android.content.Context

import com.google.gson.Gson

import common.telelitew.data.model.AppForOtherModel
import common.telelitew.data.model.CampaignModel
import common.telelitew.data.model.DudeModel
import common.telelitew.util.DataCenterSharef
import common.telelitew.ui.widget.more.utils.ConvertUtils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ParserUtility {

    @JvmStatic
    fun parserDudeModel(context: Context?): CampaignModel? {

        // The context must be non-null, and both it and the returned instance are forced with !!.
        val preferences = DataCenterSharef.getInstance(context!!)!!

        val campaignStringData = preferences.TOOP!!

        // An empty stored string returns null before any conversion or parsing.
        if (campaignStringData.isNotEmpty()) {

            val jsonStr = ConvertUtils.revert(campaignStringData)
            val gson = Gson()

            return gson.fromJson(jsonStr, CampaignModel::class.java)

        }

        return null

    }


    @JvmStatic
    fun parserAppsForApp (context: Context?): AppForOtherModel? {

        val preferences = DataCenterSharef.getInstance(context!!)!!

        val appsStringData = preferences.AppsForApp!!

        if (appsStringData.isNotEmpty()) {

            val jsonStr = ConvertUtils.revert(appsStringData)
            val gson = Gson()

            // Any exception from Gson, such as malformed JSON, is caught and returned as null, so
            // callers see either a model or null.
            return try {

                gson.fromJson(jsonStr, AppForOtherModel::class.java)

            } catch (e: Exception) {

                null
            }

        }

        return null

    }

    @JvmStatic
        fun parserSuggestion (context: Context?): DudeModel? {

        val preferences = DataCenterSharef.getInstance(context!!)!!

        val appsStringData = preferences.AppsForApp!!

        if (appsStringData.isNotEmpty()) {


            val jsonStr = ConvertUtils.revert(appsStringData)
            val jsonObject = JSONObject(jsonStr)

            // Only the datas_suggestion object is read, and if it is absent the method falls
            // through to null.
            val suggestion = jsonObject.optJSONObject("datas_suggestion")

            if (suggestion != null) {

                val data = DudeModel()

                // optString does not throw on absent keys, and titles and shortDes each receive
                // exactly one entry here.
                data.titles!!.add(suggestion.optString("title"))
                data.shortDes!!.add(suggestion.optString("content"))
                data.action_button = suggestion.optString("button")
                data.package_name = suggestion.optString("pk")
                data.url = suggestion.optString("url_go")

                return data

            }


        }

        return null

    }

    /**
     * Collects package_name from each entry of the campaings array in TOOP, in array order. On a
     * parse failure the stack trace is printed and whatever was gathered before it is returned.
     */
    fun parserPackage(context: Context?): List<String> {

        val preferences = DataCenterSharef.getInstance(context!!)!!

        val listOfPackage: MutableList<String> = mutableListOf()

        val campaignStringData = preferences.TOOP!!

        if (campaignStringData.isNotEmpty()) {

            try {
                val jsonStr = ConvertUtils.revert(campaignStringData)
                val rootObject = JSONObject(jsonStr)

                val jsonArray: JSONArray = rootObject.getJSONArray("campaings")

                if (jsonArray.length() > 0) {

                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)
                        // An entry without package_name still adds an item, so on success the list
                        // length equals the array length.
                        listOfPackage.add(jsonObject.optString("package_name"))
                    }

                }


            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return listOfPackage

    }

}
