/*
 * Exercises the app's view models and network clients against the running backend, checking that
 * each answer parses into the expected model. The view-model tests start a load and poll the
 * LiveData through settled until its status leaves LOADING and REFRESH. They then cast the result
 * to a success or an error response. The SDK test posts each request type directly and parses the
 * reverted data with Gson or JSONObject. KeyUtils is initialised before and after each test,
 * because one test replaces KeyUtils.code.
 */
package com.dorvonix.litetele.data

import androidx.lifecycle.LiveData
import com.dorvonix.litetele.viewmodel.DiscoveryViewModel
import com.dorvonix.litetele.viewmodel.ExpViewModel
import com.dorvonix.litetele.viewmodel.ProxyViewModel
import com.dorvonix.litetele.viewmodel.StickerViewModel
import com.google.gson.Gson
import common.telelitew.data.model.CampaignModel
import common.telelitew.data.network.model.ObjTracking
import common.telelitew.data.network.model.sub.InitInfo
import common.telelitew.data.network.pool.SdkRetrofitHelper
import common.telelitew.data.network.utils.ApiErrorResponse
import common.telelitew.data.network.utils.ApiResponse
import common.telelitew.data.network.utils.ApiSuccessResponse
import common.telelitew.data.network.utils.RequestData
import common.telelitew.data.network.utils.Status
import common.telelitew.waitFor
import common.telelitew.ui.widget.more.utils.ConvertUtils
import common.telelitew.ui.widget.more.viewmodel.MoreAppViewModel
import common.telelitew.ui.widget.more.viewmodel.MoreGameViewModel
import common.telelitew.util.smart.KeyUtils
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Needs the backend stub running (stubs/backend/server.sh). */
@RunWith(RobolectricTestRunner::class)
class BackendProtocolTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        KeyUtils.init(app)
    }

    @After
    fun tearDown() {
        KeyUtils.init(app)
    }

    private fun <T> settled(data: LiveData<ApiResponse<T>>): ApiResponse<T> {
        // Loads start in LOADING or REFRESH, so only a later status counts as an answer.
        waitFor("answer") { data.value!!.status != Status.LOADING && data.value!!.status != Status.REFRESH }
        return data.value!!
    }

    private fun <T> body(data: LiveData<ApiResponse<T>>): T =
        (settled(data) as ApiSuccessResponse<T>).body

    @Test
    fun eachListRequestIsAnsweredAndParsed() {
        val discovery = DiscoveryViewModel(app).apply { loadMore(Status.LOADING) }
        val categories = body(discovery.discoveryModelData).items!!
        assertTrue(categories.size > 1)
        assertTrue(categories.all { !it.title.isNullOrEmpty() && !it.items.isNullOrEmpty() })

        val stickers = StickerViewModel(app).apply { loadSticker(Status.LOADING) }
        assertTrue(body(stickers.stickersModelData).items!![0].items!!.isNotEmpty())

        val proxies = ProxyViewModel(app).apply { loadData(Status.LOADING, "get_list_proxy") }
        val list = body(proxies.moreAppData).items!!
        assertTrue(list.map { it.country_code }.toSet().size > 1)
        assertTrue(list.all { it.url_connect!!.isNotEmpty() })

        val item = categories[0].items!![0]
        // The first category's first item supplies cat_type and cat_id for a paged request. Page 1
        // must be full at 10 items.
        val page1 = ExpViewModel(app).apply { loadData(Status.LOADING, "list_items_for_cat", item.cat_type!!, item.cat_id!!, 1) }
        val first = body(page1.moreAppData)
        assertEquals(1, first.current_page)
        assertEquals(10, first.items!!.size)
        val page2 = ExpViewModel(app).apply { loadData(Status.LOADING, "list_items_for_cat", item.cat_type!!, item.cat_id!!, 2) }
        val second = body(page2.moreAppData).items!!
        assertTrue(second.isNotEmpty() && second.size <= 10)
        // Page 2 holds between 1 and 10 items, none sharing an item_id with page 1.
        assertTrue(second.none { s -> first.items!!.any { it.item_id == s.item_id } })

        val more = MoreAppViewModel(app).apply { loadMore(Status.LOADING) }
        assertTrue(body(more.moreAppData)!!.dudeModels!!.isNotEmpty())
        val games = MoreGameViewModel(app).apply { loadMore(Status.LOADING) }
        assertTrue(body(games.gameModelData)!!.gameInfos!!.isNotEmpty())
    }

    @Test
    fun sdkRequestsAreAnsweredAndParsed() = runBlocking {
        val service = SdkRetrofitHelper.getInstance()!!.remoteServices
        fun ask(type: String) = runBlocking {
            // The init request is built with forInit and every other type with forType. The
            // reply's data field goes through ConvertUtils.revert before parsing.
            ConvertUtils.revert(service.postData("", if (type == "init") RequestData.forInit(app) else RequestData.forType(app, type), "sign").data!!)
        }
        val config = Gson().fromJson(ask("init"), InitInfo::class.java)
        assertEquals(1, config.appInfo!!.live)
        assertEquals(1, config.networkModel!!.inHouseAds!!.interstitial)
        assertTrue(config.amongModel!!.appAmong!!.owner > 0)
        assertTrue(config.duraModel!!.inDura!!.duration > 0)
        assertTrue(Gson().fromJson(ask("toop"), CampaignModel::class.java).dudeModels!!.isNotEmpty())
        assertTrue(JSONObject(ask("apps_for_app")).has("datas_suggestion"))
        assertEquals(1, Gson().fromJson(ask("tracking"), ObjTracking::class.java).status)
    }

    @Test
    fun pushCountRaisesTheItemsCount() {
        val repository = DiscoveryRepository(app)
        fun firstItem() = runBlocking {
            val answer = JSONObject(ConvertUtils.revert(repository.loadData("list_items_for_cat", "channel", "101", 1).data!!))
            // Reads the first entry of the list for channel category 101, page 1, from the
            // reverted answer.
            answer.getJSONObject("data_apps").getJSONArray("list").getJSONObject(0)
        }
        val before = firstItem()
        runBlocking {
            repository.pushLove("push_count", "love_count", before.getString("item_id"))
            repository.pushLove("push_count", "love_count", before.getString("item_id"))
        }
        val after = firstItem()
        // Two pushes of love_count must raise it by exactly 2 and leave add_count as it was; for
        // example, 5 becomes 7.
        assertEquals(before.getInt("love_count") + 2, after.getInt("love_count"))
        assertEquals(before.getInt("add_count"), after.getInt("add_count"))
    }

    @Test
    fun aRequestTheServerCannotReadEndsInTheErrorState() {
        // A different key leaves the request unreadable to the backend. tearDown restores the
        // usual key afterwards.
        KeyUtils.code = "another key entirely"
        val viewModel = ProxyViewModel(app).apply { loadData(Status.LOADING, "get_list_proxy") }
        assertTrue(settled(viewModel.moreAppData) is ApiErrorResponse)
    }

    @Test
    fun aSecondLoadWhileOneIsRunningIsDropped() {
        val viewModel = DiscoveryViewModel(app)
        val states = mutableListOf<Status>()
        viewModel.discoveryModelData.observeForever { states.add(it.status) }
        viewModel.loadMore(Status.LOADING)
        viewModel.loadMore(Status.REFRESH)
        settled(viewModel.discoveryModelData)
        // observeForever delivers the current IDLE at once. The REFRESH call made while LOADING
        // leaves no state of its own, so the list goes straight to SUCCESS.
        assertEquals(listOf(Status.IDLE, Status.LOADING, Status.SUCCESS), states)
    }
}
