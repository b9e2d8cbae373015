/*
 * Base fragment for a sectioned list screen. onCreateView inflates the binding, applies isDark and
 * calls initView. initView wires the loading widget's retry button to loadData(LOADING), installs
 * the adapter and attaches a refresh listener that calls loadData(REFRESH). Subclasses supply
 * loadData and loadMore and switch the widget with showLoading, showRetry and hideLoading.
 * realWidth reads outPoint, so updateScreenSize must run before it.
 */
package common.telelitew.ui.widget.more

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import common.telelitew.data.network.utils.Status
import common.telelitew.util.SmartAdsUtils
import common.telelitew.view.databinding.LayoutFindMoreAppBinding

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import kotlin.math.max
import kotlin.math.min

abstract class BaseMoreFragment : Fragment() {
    var sectionAdapter: SectionedRecyclerViewAdapter? = null
        protected set
    /**
     * Null until onCreateView runs, and every helper dereferences it with !!, so calling them
     * earlier throws.
     */
    var binding: LayoutFindMoreAppBinding? = null
    protected var adsPlaceHolder: Int = 0
    protected var itemId: Int = 0
    protected var headerId: Int = 0
    protected var defaultIcon: Int = 0
    /**
     * Read only in onCreateView, so it must be set before the view is created to take effect.
     */
    protected var isDark = false
    protected var isLoading = false
    /**
     * Stays null until updateScreenSize runs, and realWidth throws without it.
     */
    private var outPoint: Point? = null
    protected open fun initView() {
        binding!!.myLoadingWidget.onRetryClickListener = View.OnClickListener {
            // A failure from retry is only printed, while a refresh failure below also brings back
            // the retry state.
            try {
                loadData(Status.LOADING)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        sectionAdapter = SectionedRecyclerViewAdapter()
        binding!!.recycleview.adapter = sectionAdapter
        binding!!.recycleview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
        })
        // Starts in the success state, so no spinner shows until a subclass calls showLoading.
        hideLoading()
        // Pull-to-refresh starts disabled, so the listener below fires only after a subclass
        // enables it.
        binding!!.swipeContainer.isEnabled = false
        binding!!.swipeContainer.isRefreshing = false
        binding!!.swipeContainer.setOnRefreshListener {
            try {
                loadData(Status.REFRESH)
            } catch (e: Exception) {
                e.printStackTrace()
                showRetry()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutFindMoreAppBinding.inflate(inflater, container, false)
        binding!!.darkTheme = isDark
        // Must come after the binding is assigned, because initView dereferences it.
        initView()
        return binding!!.root
    }

    abstract fun loadMore()
    abstract fun loadData(status: Status)
    protected fun showLoading() {
        binding!!.myLoadingWidget.loading()
    }

    protected fun showRetry() {
        binding!!.myLoadingWidget.retry()
    }

    protected fun showRetry(message: String?) {
        binding!!.myLoadingWidget.retry(message)
    }

    protected fun hideLoading() {
        binding!!.myLoadingWidget.success()
    }

    protected fun updateScreenSize() {
        outPoint = Point(SmartAdsUtils.getScreenWidth(), SmartAdsUtils.getScreenHeight())
    }

    protected val realWidth: Int
        protected get() {
            val my_res = resources
            val realWidth: Int
            // landscape
            realWidth = if (SmartAdsUtils.isLandscape(my_res)) {
                max(outPoint!!.x, outPoint!!.y)
            } else {
                min(outPoint!!.x, outPoint!!.y)
            }
            val dpWidth = SmartAdsUtils.convertPixelsToDp(realWidth.toFloat(), requireContext()).toInt()
            // The width has a floor of 360 dp: a 320 dp result becomes 360, while 411 stays 411.
            return if (dpWidth < 360) 360 else dpWidth
        }

    override fun onDestroy() {
        super.onDestroy()
        if (binding != null) binding!!.unbind()
    }

    companion object {
        const val KEY_THEME = "KEY_THEME"
        const val KEY_ADS_PLACE = "KEY_ADS_PLACE"
        const val KEY_HEADER_ID = "KEY_HEADER_ID"
        const val KEY_ITEM_ID = "KEY_ITEM_ID"
        const val KEY_DEFAULT_ICON = "KEY_DEFAULT_ICON"
    }
}
