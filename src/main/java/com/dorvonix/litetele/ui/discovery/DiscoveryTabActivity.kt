/*
 * Fetches a discovery list from DiscoveryRepository, parses it into a DiscoveryModel and shows
 * each item as a ViewPager2 page with a matching tab in a fullscreen screen. onCreate wires the
 * toolbar, pager, tabs and loading widget, then calls loadData. loadData publishes each outcome to
 * discoveryModelData and passes a parsed model to displayingTab. The loading widget is the shared
 * state: showLoading at the start of a load, then either hideLoading or showRetry, whose retry
 * button starts loadData again. Back and Up both close the screen through showAds.
 */
package com.dorvonix.litetele.ui.discovery

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.dorvonix.litetele.R
import com.dorvonix.litetele.data.DiscoveryRepository
import com.dorvonix.litetele.data.Prefs
import com.dorvonix.litetele.model.DiscoveryModel
import common.telelitew.data.network.utils.ApiEmptyResponse
import common.telelitew.data.network.utils.ApiErrorResponse
import common.telelitew.data.network.utils.ApiResponse
import common.telelitew.data.network.utils.ApiSuccessResponse
import common.telelitew.ui.screen.BaseActivity
import common.telelitew.ui.widget.LoadingWidget
import common.telelitew.ui.widget.more.utils.ConvertUtils
import common.telelitew.util.DataCenterSharef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class DiscoveryTabActivity : BaseActivity() {
    lateinit var repository: DiscoveryRepository
    private var toolbar: Toolbar? = null

    /**
     * Holds the latest load outcome. It is ApiEmptyResponse before loading, ApiSuccessResponse
     * with the reversed model on success, and ApiErrorResponse(null) on any failure. Nothing in
     * this class reads it.
     */
    val discoveryModelData: MutableLiveData<ApiResponse<DiscoveryModel>> = MutableLiveData()

    private lateinit var myLoadingWidget: LoadingWidget
    var discoveryFragment: DiscoveryFragment? = null

    lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    private lateinit var demoCollectionAdapter: DemoCollectionAdapter
    private val NUM_PAGES = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // requestWindowFeature has to run before setContentView, because Android throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_discovery_tab)

        // The repository must be assigned before loadData runs below, or reading the lateinit
        // property throws.
        repository = DiscoveryRepository(application)

        discoveryModelData.value = ApiEmptyResponse()


        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        myLoadingWidget = findViewById(R.id.myLoadingWidget)
        myLoadingWidget.onRetryClickListener = View.OnClickListener {
            loadData()
        }



        viewPager = findViewById(R.id.pager)

        val display = windowManager.defaultDisplay
        val outMetrics: DisplayMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = resources.displayMetrics.density
        val dpHeight = outMetrics.heightPixels
        // dpWidth is the width in density-independent pixels. For example, 1080 px at density
        // 2.625 gives about 411, so the tabs become fixed. 720 px at density 2.0 gives 360, so the
        // layout's own tab mode stays.
        val dpWidth = outMetrics.widthPixels / density

        tabLayout = findViewById(R.id.tab_layout)

        tabLayout.tabGravity = TabLayout.GRAVITY_FILL

        // Wide screens get fixed tabs instead of scrollable ones
        if (dpWidth > 405.0f) {
            tabLayout.tabMode = TabLayout.MODE_FIXED
        }


        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Keeps the selected tab in step when the user swipes between pages.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabLayout.selectTab(
                    tabLayout.getTabAt(
                        position
                    )
                )
            }
        })

        loadData()


    }

    private fun loadData() {
        // Every failure path ends in showRetry, so the retry button can run this again. The load
        // belongs to this screen and is cancelled when it is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                showLoading()
                // A null response goes to the outer else branch and shows retry.
                var response = repository.loadDataType("cat_list")

                if (response != null) {
                    try {
                        // If data is null, the !! throws. The inner catch turns that, or any JSON
                        // error, into the retry state.
                        val decrypted = ConvertUtils.revert(response.data!!)
                        val jsonObject = JSONObject(decrypted)

                        // Gson parses the string under "data_apps". optString returns an empty
                        // string when the key is missing, and a parse that yields null takes the
                        // else branch.
                        var discoveryModel: DiscoveryModel? =
                            Gson().fromJson(
                                jsonObject?.optString("data_apps"),
                                DiscoveryModel::class.java
                            )
                        if (discoveryModel != null) {

                            // Reversing makes the last item in the payload the first page and tab.
                            // A null items list throws here and ends in retry.
                            discoveryModel.items = discoveryModel.items!!.reversed()

                            discoveryModelData.value = ApiSuccessResponse(discoveryModel)
                            // sub_thumb is stored both in Prefs and on the DataCenterSharef
                            // singleton's sub_url, so code outside this screen can read it.
                            Prefs.putValue("sub_thumb", discoveryModel.sub_thumb)
                            DataCenterSharef.getInstance(application)!!.sub_url =
                                discoveryModel.sub_thumb
                            // Pages are built before the loading widget is switched to success.
                            displayingTab(discoveryModel)

                            hideLoading()
                        } else {
                            discoveryModelData.value = ApiErrorResponse(null)
                            showRetry()
                        }
                    } catch (e: Exception) {
                        discoveryModelData.value = ApiErrorResponse(null)
                        showRetry()
                    }
                } else {
                    discoveryModelData.value = ApiErrorResponse(null)
                    showRetry()
                }
            } catch (e: Exception) {
                discoveryModelData.value = ApiErrorResponse(null)
                showRetry()
            }
        }
    }

    /**
     * Does nothing when the model is null or has no items. In that case the pager keeps no
     * adapter, even though the caller still hides the loading widget. Otherwise each item becomes
     * one page through DemoCollectionAdapter, and the mediator labels the tab at each position
     * with the title of the item at that position.
     */
    private fun displayingTab(discoveryModel: DiscoveryModel?) {
        discoveryModel.also {
            if (it != null) {
                if (!it.items.isNullOrEmpty()) {
                    demoCollectionAdapter = DemoCollectionAdapter(this, it)
                    viewPager.adapter = demoCollectionAdapter
                    TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                        tab.text = discoveryModel?.items?.get(position)?.title
                    }.attach()
                }
            }
        }

    }

    override fun onBackPressed() {
        // finish runs only from the showAds callback, so closing the screen waits on the ad flow.
        showAds {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                showAds {
                    finish()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun showLoading() {
        myLoadingWidget.loading()
    }

    fun showRetry() {
        myLoadingWidget.retry()
    }

    fun showRetry(msg: String) {
        myLoadingWidget.retry(msg)
    }

    fun hideLoading() {
        myLoadingWidget.success()
    }
}
