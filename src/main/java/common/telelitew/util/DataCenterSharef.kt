/*
 * Persists ad scheduling state and downloaded configuration in one private SharedPreferences file,
 * reached through a lazily created process-wide instance from getInstance. The primitive getters
 * and setters wrap the preferences directly, and each write calls commit so the value is saved
 * before the setter returns. Per-ad-type counters and timestamps build their keys from a fixed
 * prefix plus the AdType name. Config objects round-trip through Gson as JSON strings. RandomUtil
 * and LogUtils fetch the instance with any Context and read back what these setters stored.
 */
package common.telelitew.util

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import common.telelitew.data.model.AdType
import common.telelitew.data.network.model.sub.AppInfo
import common.telelitew.data.network.model.sub.Gg
import common.telelitew.data.network.model.sub.MaxBid
import common.telelitew.data.network.model.sub.InHouseAds
import common.telelitew.data.network.model.sub.UnityAds
import common.telelitew.data.network.model.sub.among.AppAmong
import common.telelitew.data.network.model.sub.among.RewardAmong
import common.telelitew.data.network.model.sub.refresh.InDura

import kotlin.jvm.JvmStatic

class DataCenterSharef private constructor(context: Context){
    /**
     * The preferences are opened once, from the Context passed to the first getInstance call;
     * later calls reuse this handle whatever Context they pass.
     */
    private val pref : SharedPreferences = context.getSharedPreferences(NEWS_ADS_PREFERENCES, Context.MODE_PRIVATE)
    private val gson = Gson()

    fun putStringValue(key: String?, value: String?) {
        val editor = pref.edit()
        // On Android, putString with a null value removes the key, so after a null set a later
        // getStringValue returns the default "".
        editor.putString(key, value)
        // commit writes synchronously on the calling thread; its Boolean success result is
        // discarded here and in the other put methods.
        editor.commit()
    }
    fun putFloatValue(key: String?, value: Float?) {
        val editor = pref.edit()
        // value!! throws NullPointerException when value is null, and nothing is written.
        editor.putFloat(key, value!!)
        editor.commit()
    }

    fun putLongValue(key: String?, value: Long) {
        val editor = pref.edit()
        editor.putLong(key, value)
        editor.commit()
    }



    /**
     * A missing key yields 0, so every timestamp read through this method is 0 until its first
     * set.
     */
    fun getLongValue(key: String?): Long {
        return pref.getLong(key, 0)
    }
    /**
     * The key is the prefix plus the enum constant name, e.g. TYPE_GG gives CountOut_TYPE_TYPE_GG.
     * Renaming an AdType constant therefore points at a new key, and its count starts again at 0.
     */
    fun getCountOut(adType: AdType): Int { return getIntValue("CountOut_TYPE_"+adType.name,0) }
    fun setCountOut(adType: AdType, count: Int) { putIntValue("CountOut_TYPE_"+adType.name,count) }

    /**
     * These in-app counts feed RandomUtil.getListPriority, which writes them back to 0 once their
     * total reaches 50.
     */
    fun getCountIn(adType: AdType): Int { return getIntValue("CountInType_"+adType.name,0) }
    fun setCountIn(adType: AdType, count: Int) { putIntValue("CountInType_"+adType.name,count) }

    fun getCountRewarded(adType: AdType): Int { return getIntValue("CountCountRewarded_"+adType.name,0) }
    fun setCountRewarded(adType: AdType, count: Int) { putIntValue("CountCountRewarded_"+adType.name,count) }

    /**
     * Returns 0 for a type whose failure time was never recorded.
     */
    fun getLastFailedTime(adType: AdType): Long { return getLongValue("LAST_TIME_Failed_load_"+adType.name) }
    fun setLastFailedTime(adType: AdType, time: Long) { putLongValue("LAST_TIME_Failed_load_"+adType.name,time) }

    fun getLastAdsLoaded(adType: AdType): Long { return getLongValue("Key_LastAdsLoaded_"+adType.name) }
    fun setLastAdsLoaded(adType: AdType, time: Long) { putLongValue("Key_LastAdsLoaded_"+adType.name,time) }

    /**
     * Holds the whole log text that LogUtils.Log rebuilds on every call; an unset log reads as "".
     */
    var Log : String?
        get() = getStringValue(logevent)
        set(value) = putStringValue(logevent, value)

    var OldMessageCenter : String?
        get() = getStringValue(OldMessageCenterKey)
        set(value) = putStringValue(OldMessageCenterKey, value)

    var MessageCenterData : String?
        get() = getStringValue(MessageCenterDataKey)
        set(value) = putStringValue(MessageCenterDataKey, value)

    var DeviceId : String?
        get() = getStringValue(device_id)
        set(value) = putStringValue(device_id, value)

    var Referer : String?
        get() = getStringValue(kReferer)
        set(value) = putStringValue(kReferer, value)

    /**
     * Stored under its own preference key; nothing in this class reads or writes Constants.Sign.
     */
    var Sign : String?
        get() = getStringValue(key_Sign)
        set(value) = putStringValue(key_Sign, value)

    var sub_url : String?
        get() = getStringValue(key_sub_url)
        set(value) = putStringValue(key_sub_url, value)

    var header : String?
        get() = getStringValue(key_header)
        set(value) = putStringValue(key_header, value)

    // Config objects are stored as JSON; an empty string means none is set
    var appAmong: AppAmong?
        get() {
            // A never-set key reads as "", which takes the null branch below. Gson's fromJson
            // throws JsonSyntaxException if the stored text is not valid JSON for the target
            // class.
            val json = getStringValue(AppAmongKey)
            return if (!json.isNullOrEmpty()) {
                gson.fromJson(json, AppAmong::class.java)
            } else {
                null
            }
        }
        set(value) {
            if (value != null) {
                val json = gson.toJson(value)
                putStringValue(AppAmongKey, json)
            } else {
                // Writing "" keeps the key present, but the getter treats "" the same as a missing
                // key and returns null.
                putStringValue(AppAmongKey, "")
            }
        }

    /**
     * Follows the same JSON pattern as appAmong. RandomUtil reads appAmong for the per-network
     * weights and reads inHouseAds, gg, unityAds and maxBid for their enable flags.
     */
    var rewardAmong: RewardAmong?
        get() {
            val json = getStringValue(RewardAmongKey)
            return if (!json.isNullOrEmpty()) {
                gson.fromJson(json, RewardAmong::class.java)
            } else {
                null
            }
        }
        set(value) {
            if (value != null) {
                val json = gson.toJson(value)
                putStringValue(RewardAmongKey, json)
            } else {
                putStringValue(RewardAmongKey, "")
            }
        }

    var appInfo: AppInfo?
        get() {
            val json = getStringValue(AppInfoKey)
            return if (!json.isNullOrEmpty()) {
                gson.fromJson(json, AppInfo::class.java)
            } else {
                null
            }
        }
        set(value) {
            if (value != null) {
                val json = gson.toJson(value)
                putStringValue(AppInfoKey, json)
            } else {
                putStringValue(AppInfoKey, "")
            }
        }

    var inHouseAds: InHouseAds?
        get() {
            val json = getStringValue(InHouseAdsKey)
            return if (!json.isNullOrEmpty()) {
                gson.fromJson(json, InHouseAds::class.java)
            } else {
                null
            }
        }
        set(value) {
            if (value != null) {
                val json = gson.toJson(value)
                putStringValue(InHouseAdsKey, json)
            } else {
                putStringValue(InHouseAdsKey, "")
            }
        }

    var inDura: InDura?
        get() {
            val json = getStringValue(InDuraKey)
            return if (!json.isNullOrEmpty()) {
                gson.fromJson(json, InDura::class.java)
            } else {
                null
            }
        }
        set(value) {
            if (value != null) {
                val json = gson.toJson(value)
                putStringValue(InDuraKey, json)
            } else {
                putStringValue(InDuraKey, "")
            }
        }

    var maxBid: MaxBid?
        get() {
            val json = getStringValue(MaxKey)
            return if (!json.isNullOrEmpty()) {
                gson.fromJson(json, MaxBid::class.java)
            } else {
                null
            }
        }
        set(value) {

            if (value != null) {
                val json = gson.toJson(value)
                putStringValue(MaxKey, json)
            } else {
                putStringValue(MaxKey, "")
            }
        }

    /**
     * A null set stores "", so RandomUtil sees a null unityAds and gives that type weight 0.
     */
    var unityAds: UnityAds?
        get() {
            val json = getStringValue(UnityKey)
            return if (!json.isNullOrEmpty()) {
                gson.fromJson(json, UnityAds::class.java)
            } else {
                null
            }
        }
        set(value) {

            if (value != null) {
                val json = gson.toJson(value)
                putStringValue(UnityKey, json)
            } else {
                putStringValue(UnityKey, "")
            }
        }

    var gg: Gg?
        get() {
            val json = getStringValue(GGKey)
            return if (!json.isNullOrEmpty()) {
                gson.fromJson(json, Gg::class.java)
            } else {
                null
            }
        }
        set(value) {

            if (value != null) {
                val json = gson.toJson(value)
                putStringValue(GGKey, json)
            } else {
                putStringValue(GGKey, "")
            }
        }

    /**
     * String values default to "" rather than null when unset.
     */
    var AppsForApp : String?
        get() = getStringValue(AppsforAppKey)
        set(value) = putStringValue(AppsforAppKey, value)

    var TOOP : String?
        get() = getStringValue(KEY_TOOP_MAX)
        set(value) = putStringValue(KEY_TOOP_MAX, value)

    /**
     * Like the other time properties below, this is a raw Long that reads 0 until first written.
     */
    var LastTimeRewardVideo : Long
        get() = getLongValue(lastTimeRewardVideoKey)
        set(value) {
            putLongValue(lastTimeRewardVideoKey,value)
        }

    var LastTime : Long
        get() = getLongValue(lastTimeShowAdsKey)
        set(value) = putLongValue(lastTimeShowAdsKey, value)

    var lastAdsOpenAppTime : Long
        get() = getLongValue(KEY_LAST_ADS_OPEN_APP_TIME)
        set(value) = putLongValue(
            KEY_LAST_ADS_OPEN_APP_TIME, value)

    var LastAdsInAppTime : Long
        get() = getLongValue(KEY_LAST_ADS_IN_APP_TIME)
        set(value) = putLongValue(KEY_LAST_ADS_IN_APP_TIME, value)

    /**
     * Reads false until a true value has been written, because getBooleanValue defaults to false.
     */
    var isInitOk : Boolean
        get() = getBooleanValue(KEY_INIT_DONE)
        set(value) {
            putBooleanValue(KEY_INIT_DONE,value)
        }

    var installSuccess : Boolean
        get() = getBooleanValue(KEY_INSTALL_SUCCESS)
        set(value) = putBooleanValue(KEY_INSTALL_SUCCESS, value)


    fun putIntValue(key: String?, value: Int) {
        val editor = pref.edit()
        editor.putInt(key, value)
        editor.commit()
    }
    fun putBooleanValue(key: String?, value: Boolean?) {
        val editor = pref.edit()
        // value!! throws NullPointerException when value is null, and nothing is written.
        editor.putBoolean(key, value!!)
        editor.commit()
    }

    fun getStringValue(key: String?): String? {
        return pref.getString(key, "")
    }

    fun getFloatValue(key: String?): Float {
        return pref.getFloat(key, 0F)
    }

    /**
     * Without a default this returns -1 for a missing key, unlike the counter getters above, which
     * pass 0.
     */
    fun getIntValue(key: String?): Int {
        return pref.getInt(key, -1)
    }

    fun getIntValue(key: String?, defValue: Int): Int {
        return pref.getInt(key, defValue)
    }

    /**
     * A missing key reads as false.
     */
    fun getBooleanValue(key: String?): Boolean {
        return pref.getBoolean(key, false)
    }


    companion object {
        /**
         * File name of the private preferences shared by every property and counter in this class.
         */
        private const val NEWS_ADS_PREFERENCES = "fucking_pref"

        private const val logevent = "Key_logevent"
        private const val OldMessageCenterKey = "Key_OldMessageCenter"
        private const val MessageCenterDataKey = "Key_MessageCenterData"
        private const val device_id = "device_id"
        private const val kReferer = "Referer"
        private const val key_Sign = "key_Sign"
        private const val key_sub_url = "key_sub_url"
        private const val key_header = "key_game_data_header"
        private const val AppAmongKey = "KEY_AppAmong_CONFIG"
        private const val RewardAmongKey = "KEY_RewardAmong_CONFIG"
        private const val AppInfoKey = "KEY_AppInfo_CONFIG"
        private const val InHouseAdsKey = "KEY_MyAss_CONFIG"
        private const val InDuraKey = "KEY_InDura_CONFIG"
        private const val MaxKey = "KEY_MAX_CONFIG"
        private const val UnityKey = "KEY_Unity_CONFIG"
        private const val GGKey = "KEY_GG_CONFIG"
        private const val AppsforAppKey = "KEY_AppsForApp"
        private const val KEY_TOOP_MAX = "TOOP_MAX"
        private const val lastTimeRewardVideoKey = "GetLatTimeRewardVideo"
        private const val lastTimeShowAdsKey = "LAST_TIME_SHOW_ADS"
        private const val KEY_LAST_ADS_OPEN_APP_TIME = "lastAdsOpenAppTime"
        private const val KEY_LAST_ADS_IN_APP_TIME = "LastAdsInAppTime"
        private const val KEY_INIT_DONE = "Key_Init_done"
        private const val KEY_INSTALL_SUCCESS = "INSTALL_SUCCESS"

        /**
         * The instance lives in the companion for the life of the process.
         */
        private var instance: DataCenterSharef? = null
        @JvmStatic
        fun getInstance(context: Context): DataCenterSharef {
            // The object is built only on the first call; every later call returns that same
            // object.
            if (instance == null) {
                instance =
                    DataCenterSharef(
                        context
                    )
            }
            return instance!!
        }
    }
}
