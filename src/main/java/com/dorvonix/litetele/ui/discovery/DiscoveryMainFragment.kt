/*
 * Shows a tabbed discovery screen that loads its content once when the view is created and again
 * on each retry tap. loadData fetches the "cat_list" entry from DiscoveryRepository, passes it
 * through ConvertUtils.revert, reads the "data_apps" JSON into a DiscoveryModel and publishes the
 * outcome through discoveryModelData. On success the items are reversed, sub_thumb is stored, and
 * displayingTab attaches a ViewPager2 adapter with tab titles. Every failure path posts an error
 * and switches the loading widget to retry. The pager and tab layout are assigned in onCreateView
 * before loadData runs, so displayingTab can use them.
 */
package com.dorvonix.litetele.ui.discovery

import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.dorvonix.litetele.MainApplication
import com.dorvonix.litetele.data.DiscoveryRepository
import com.dorvonix.litetele.data.Prefs
import com.dorvonix.litetele.databinding.DiscoveryMainFragmentBinding
import com.dorvonix.litetele.model.DiscoveryModel

import common.telelitew.data.network.utils.ApiEmptyResponse
import common.telelitew.data.network.utils.ApiErrorResponse
import common.telelitew.data.network.utils.ApiResponse
import common.telelitew.data.network.utils.ApiSuccessResponse
import common.telelitew.ui.widget.LoadingWidget
import common.telelitew.ui.widget.more.utils.ConvertUtils
import common.telelitew.util.DataCenterSharef

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

class DiscoveryMainFragment : Fragment() {
    companion object {
        fun newInstance(): DiscoveryMainFragment {
            return DiscoveryMainFragment()
        }
    }

    /**
     * Set in onCreateView; the binding getter throws if it is read while this is null.
     */
    private var _binding: DiscoveryMainFragmentBinding? = null

    private lateinit var myLoadingWidget: LoadingWidget

    private val binding get() = _binding!!
    lateinit var repository: DiscoveryRepository
    private lateinit var discoveryCollectionAdapter: DiscoveryCollectionAdapter
    private lateinit var viewPager: ViewPager2
    lateinit var tabLayout: TabLayout
    /**
     * Holds the latest load state: empty when the view is created, then either success with the
     * model or an error carrying null.
     */
    val discoveryModelData: MutableLiveData<ApiResponse<DiscoveryModel>> = MutableLiveData()
    private var viewModel: DiscoveryMainViewModel? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DiscoveryMainFragmentBinding.inflate(inflater, container, false)
        val root: View = binding.root
        repository = DiscoveryRepository(MainApplication.instance)
        // Resets the state to empty each time the view is created, before any load result arrives.
        discoveryModelData.setValue(ApiEmptyResponse())
        myLoadingWidget = binding.myLoadingWidget
        // Each retry tap reruns the whole load in a new coroutine.
        myLoadingWidget.onRetryClickListener = View.OnClickListener { loadData() }

        viewPager = binding.pager
        val display = requireActivity().windowManager.getDefaultDisplay()
        val outMetrics =
            DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = resources.displayMetrics.density
        // Converts width to dp. For example, 1080 px at density 2.625 gives about 411 dp, which is
        // above 405, so the tabs are fixed.
        val dpWidth = outMetrics.widthPixels / density

        tabLayout = binding.tabLayout
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL

        // Wide screens (in dp) get fixed tabs
        if (dpWidth > 405) {
            tabLayout.tabMode = (TabLayout.MODE_FIXED)
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabLayout.selectTab(tabLayout.getTabAt(position))
            }
        })
        loadData()
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(DiscoveryMainViewModel::class.java)
    }

    private fun loadData() {
        // Runs on the main thread because setValue and the loading widget calls must happen there;
        // it belongs to the view and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            try {
                showLoading()
                // A null result goes to the outer else, which shows retry.
                val data = repository.loadDataType("cat_list")
                if (data != null)
                    try {
                        // A null data.data throws here and lands in the inner catch, which also
                        // shows retry.
                        val decrypted = ConvertUtils.revert(data.data!!)
                        Log.d("data1", decrypted)

                        val jsonObject = JSONObject(decrypted)
                        val dataApps = jsonObject.optString("data_apps")

                        val model = Gson().fromJson(dataApps, DiscoveryModel::class.java)
                        if (model != null) {
                            // Reverses the item order, so the last item in the payload becomes the
                            // first tab. A null items list throws and is treated as an error.
                            model.items = (model.items!!.reversed())
                            discoveryModelData.setValue(ApiSuccessResponse(model))
                            // The same sub_thumb value goes to both Prefs and
                            // DataCenterSharef.sub_url.
                            Prefs.putValue("sub_thumb",model.sub_thumb)
                            DataCenterSharef.getInstance(MainApplication.instance)!!.sub_url = model.sub_thumb
                            displayingTab(model)
                            // Runs after displayingTab, so the widget shows success even when
                            // items is empty and no adapter was set.
                            hideLoading()
                        } else {
                            discoveryModelData.setValue(ApiErrorResponse(null))
                            showRetry()
                        }
                    } catch (_error: Exception) {
                        discoveryModelData.setValue(ApiErrorResponse(null))
                        showRetry()
                    }
                else {
                    discoveryModelData.setValue(ApiErrorResponse(null))
                    showRetry()
                }
            } catch (e: Exception) {
                // Catches exceptions from loadDataType itself. Unlike the inner catch, it also
                // prints the stack trace.
                discoveryModelData.setValue(ApiErrorResponse(null))
                e.printStackTrace()
                showRetry()
            }
        }
    }

    /**
     * Installs an adapter only when items is non-empty. Tab titles index the already reversed
     * items by pager position, so tab and page order match.
     */
    private fun displayingTab(discoveryModel: DiscoveryModel?) {
        if (discoveryModel?.items?.isNotEmpty() == true) {
            discoveryCollectionAdapter = DiscoveryCollectionAdapter(this, discoveryModel)
            viewPager.setAdapter(discoveryCollectionAdapter)
            TabLayoutMediator(
                tabLayout,
                viewPager,
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    tab.text = discoveryModel.items?.get(position)?.title
                }).attach()
        }
    }

    /**
     * These delegate to LoadingWidget states. loadData always calls showLoading first and ends in
     * either hideLoading or showRetry.
     */
    fun showLoading() {
        myLoadingWidget.loading()
    }

    fun showRetry() {
        myLoadingWidget.retry()
    }

    fun showRetry(message: String?) {
        myLoadingWidget.retry(message)
    }

    fun hideLoading() {
        myLoadingWidget.success()
    }
}
