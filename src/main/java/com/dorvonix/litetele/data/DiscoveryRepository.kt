/*
 * Each suspend method moves to Dispatchers.IO and posts to one fixed backend URL through
 * SdkRetrofitHelper's remoteServices. The methods differ only in which RequestData builder forms
 * the request from the application and the caller's arguments. The third argument is
 * SmartAdsUtils.getMd5 of the current Unix time in seconds, built fresh on each call. Both `!!`
 * throw NullPointerException if the helper or its remoteServices is null, so both must be set up
 * before any call.
 */
package com.dorvonix.litetele.data

import android.app.Application

import common.telelitew.data.network.pool.SdkRetrofitHelper
import common.telelitew.data.network.utils.RequestData
import common.telelitew.util.SmartAdsUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiscoveryRepository(val application: Application) {
    suspend fun loadDataType(type: String?) =
        withContext(Dispatchers.IO) {
            // Dividing milliseconds by 1000 truncates, so 5999 ms gives "5" and calls within the
            // same second hash the same string.
            SdkRetrofitHelper.getInstance()!!.remoteServices!!.postData("https://backend.example/dorvoNix.php",
                RequestData.forType(application, type),
                SmartAdsUtils.getMd5((System.currentTimeMillis() / 1000).toString() + ""))
        }

    suspend fun loadData(type: String?, cat_type: String?, cat_id: String?) =
        withContext(Dispatchers.IO) {
            SdkRetrofitHelper.getInstance()!!.remoteServices!!.postData("https://backend.example/dorvoNix.php",
                RequestData.forCategory(application, type, cat_type, cat_id),
                SmartAdsUtils.getMd5((System.currentTimeMillis() / 1000).toString() + ""))
        }

    /**
     * Same request as the overload above, with page also passed to RequestData.forCategory.
     */
    suspend fun loadData(type: String?, cat_type: String?, cat_id: String?, page: Int) =
        withContext(Dispatchers.IO) {
            SdkRetrofitHelper.getInstance()!!.remoteServices!!.postData("https://backend.example/dorvoNix.php",
                RequestData.forCategory(application, type, cat_type, cat_id, page),
                SmartAdsUtils.getMd5((System.currentTimeMillis() / 1000).toString() + ""))
        }

    /**
     * Uses forPush, which takes type_push and item_id in place of the category fields the loadData
     * methods send.
     */
    suspend fun pushLove(type: String?, type_push: String?, item_id: String?) =
        withContext(Dispatchers.IO) {
            SdkRetrofitHelper.getInstance()!!.remoteServices!!.postData("https://backend.example/dorvoNix.php",
                RequestData.forPush(application, type, type_push, item_id),
                SmartAdsUtils.getMd5((System.currentTimeMillis() / 1000).toString() + ""))
        }
}
