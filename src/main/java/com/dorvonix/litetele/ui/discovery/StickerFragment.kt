/*
 * Shows one category of stickers as a grid loaded through StickerViewModel, where tapping an entry
 * opens ExpActivity and is also reported to an outside listener. onCreate reads layout and theme
 * settings from the arguments, falling back to defaults, then gets the view model and observes its
 * stickersModelData. initView builds the grid and scroll listener and starts the first load, so
 * onCreate must run first because the view model is dereferenced there. Each SUCCESS emission
 * stores the model and rebuilds the sectioned adapter from the first category only. MoreBuilder
 * writes the same argument keys that onCreate reads.
 */
package com.dorvonix.litetele.ui.discovery

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.tele.messenger.lite.R
import com.dorvonix.litetele.adapter.DiscoveryViewAdapter
import com.dorvonix.litetele.model.CateInfo
import com.dorvonix.litetele.model.ItemInfo
import com.dorvonix.litetele.model.StickersModel
import com.dorvonix.litetele.viewmodel.StickerViewModel

import common.telelitew.data.network.utils.ApiSuccessResponse
import common.telelitew.data.network.utils.Status
import common.telelitew.ui.widget.more.BaseMoreFragment

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

class StickerFragment : BaseMoreFragment() {

    /**
     * Last successful response, kept so onConfigurationChanged can rebuild the list without
     * loading again.
     */
    private var stickersModel: StickersModel? = null
    /**
     * First category of stickersModel; the click callback indexes its items by adapter position.
     */
    private var cateInfo: CateInfo? = null
    private var gson: Gson? = null
    /**
     * Replaced on every updateGridLayout call; the scroll listener dereferences it, so it must be
     * built before the listener is added.
     */
    private var gridLayoutManager: GridLayoutManager? = null
    private var viewModel: StickerViewModel? = null
    private var adapter: DiscoveryViewAdapter? = null

    /**
     * Scratch values refilled on each upward scroll and used only in the threshold test.
     */
    private var visibleItemCount = 0
    private var totalItemCount = 0
    private var firstVisibleItem = 0
    /**
     * Slack added to firstVisibleItem in that test.
     */
    private val visibleThreshold = 1

    private var onRecycleViewScroll: OnRecycleViewScroll? = null

    private var onItemClickListener: OnItemClickListener? = null

    /**
     * onScrolled sends scrollUp for every dy > 0; for dy < 0 it picks between the two by list
     * position.
     */
    interface OnRecycleViewScroll {
        fun scrollUp()
        fun scrollDown()
    }

    /**
     * Receives the tapped item after ExpActivity has been started, or right away if the fragment
     * has no activity.
     */
    interface OnItemClickListener {
        fun onClick(itemInfo: ItemInfo)
    }

    companion object {
        /**
         * An empty bundle sends onCreate into the argument branch, where every getInt default
         * applies, KEY_THEME reads as false and headerId keeps its current value.
         */
        fun getFragment(): StickerFragment {
            val fragment = StickerFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = arguments
        if (arg != null) {
            // Each key falls back to its own default, so a bundle from MoreBuilder with only some
            // keys set still yields a full configuration.
            adsPlaceHolder = arg.getInt("KEY_ADS_PLACE", R.drawable.bg_ads_place_holder)
            itemId = arg.getInt("KEY_ITEM_ID", R.layout.item_game_category_white)
            defaultIcon = arg.getInt("KEY_DEFAULT_ICON", R.drawable.ic_placeholding)
            // The default is headerId's current value, so a missing key leaves it unchanged.
            headerId = arg.getInt("KEY_HEADER_ID", headerId)
            isDark = arg.getBoolean("KEY_THEME")
        } else {
            adsPlaceHolder = R.drawable.bg_ads_place_holder
            itemId = R.layout.item_game_category_white
            defaultIcon = R.drawable.ic_placeholding
            isDark = false
        }


        val application = requireActivity().application
        val factory = StickerViewModel.StickerViewModelFactory(application)
        // Scoped to this fragment, with the factory supplying the application the view model
        // needs.
        viewModel = ViewModelProvider(this, factory)[StickerViewModel::class.java]
        val stickersModelLiveData = viewModel!!.stickersModelData
        // REFRESH shows only the swipe spinner, while LOADING shows the full loading view and
        // disables swipe so a pull cannot start a second load on top of the first.
        stickersModelLiveData.observe(this) { response ->
            when (response.status) {
                Status.REFRESH -> {
                    hideLoading()
                    binding!!.swipeContainer.isRefreshing = true
                }
                Status.LOADING -> {
                    showLoading()
                    binding!!.swipeContainer.isEnabled = false
                    binding!!.swipeContainer.isRefreshing = false
                }
                Status.SUCCESS -> {
                    binding!!.swipeContainer.isEnabled = true
                    binding!!.swipeContainer.isRefreshing = false
                    hideLoading()
                    // The cast relies on SUCCESS responses being ApiSuccessResponse; any other
                    // type would throw ClassCastException here.
                    stickersModel = (response as ApiSuccessResponse<StickersModel>).body
                    updateAdapter()
                }
                Status.ERROR -> {
                    // Swipe is re-enabled so the user can pull to retry as well as use the retry
                    // view.
                    binding!!.swipeContainer.isEnabled = true
                    binding!!.swipeContainer.isRefreshing = false
                    hideLoading()
                    showRetry()
                }
                else -> {}
            }
        }

    }


    /**
     * The grid must exist before addScrollEvent, whose listener dereferences gridLayoutManager;
     * the first load uses LOADING so the full loading view appears.
     */
    override fun initView() {
        super.initView()
        gson = Gson()
        updateScreenSize()
        updateGridLayout()

        addScrollEvent()


        viewModel!!.loadSticker(Status.LOADING)
    }

    /**
     * Only onScrolled does anything; the state-change override just calls super.
     */
    private fun addScrollEvent() {
        binding!!.recycleview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A negative dy is movement toward the start of the list.
                if (dy < 0) {
                    visibleItemCount = recyclerView.childCount
                    totalItemCount = gridLayoutManager!!.itemCount
                    // With 30 items, 8 children and first visible 21, 30 - 8 = 22 <= 21 + 1, so
                    // scrollUp fires; with first visible 5, 22 <= 6 fails and scrollDown fires.
                    firstVisibleItem = gridLayoutManager!!.findFirstVisibleItemPosition()
                    // Near the top of the list counts as scrolling up, otherwise as scrolling down
                    if (totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
                        if (onRecycleViewScroll != null) {
                            onRecycleViewScroll!!.scrollUp()
                        }
                    } else {
                        if (onRecycleViewScroll != null) {
                            onRecycleViewScroll!!.scrollDown()
                        }
                    }
                } else if (dy > 0) {
                    // Every dy > 0 reports scrollUp, whatever the position.
                    if (onRecycleViewScroll != null) {
                        onRecycleViewScroll!!.scrollUp()
                    }
                }
            }
        })
    }

    /**
     * Reloads from the base class pass their status straight to the view model, so REFRESH and
     * LOADING drive different UI in the observer.
     */
    override fun loadData(status: Status) {
        viewModel!!.loadSticker(status)
    }


    /**
     * Runs after every success and every configuration change, so clearing the sections first
     * keeps them from stacking.
     */
    private fun updateAdapter() {
        sectionAdapter!!.removeAllSections()
        // A null model, or a null or empty items list, goes to the empty-list retry message
        // instead.
        if (stickersModel != null && !stickersModel!!.items.isNullOrEmpty()) {
            cateInfo = stickersModel!!.items!![0]
            adapter = DiscoveryViewAdapter(cateInfo!!.items, headerId, itemId, defaultIcon, adsPlaceHolder,

                    object : DiscoveryViewAdapter.OnItemClicked {
                        override fun onItemClick(position: Int) {
                            // The position is used as a direct index into cateInfo.items, so
                            // adapter positions must match list indices; null entries are skipped
                            // by ?.run.
                            val item = cateInfo!!.items!![position]
                            item?.run {
                                // Resolves to the fragment's activity, which is null once
                                // detached; then no activity starts, but the listener below is
                                // still called.
                                val activity = activity
                                if (activity != null) {
                                    val intent = Intent(activity, ExpActivity::class.java)
                                    intent.putExtra("title", this.title)
                                    intent.putExtra("cat_type", this.cat_type)
                                    intent.putExtra("cat_id", this.cat_id)
                                    activity.startActivity(intent)
                                }
                                if (onItemClickListener != null) {
                                    onItemClickListener!!.onClick(this)
                                }
                            }
                        }
                    })

            sectionAdapter!!.addSection(adapter!!)
        } else {
            showRetry(getString(R.string.empty_list))
        }
        // Called on both branches, so sections that were cleared also vanish when the result is
        // empty.
        sectionAdapter!!.notifyDataSetChanged()
    }

    public fun setOnRecycleViewScroll(_onRecycleViewScroll: OnRecycleViewScroll?) {
        onRecycleViewScroll = _onRecycleViewScroll
    }

    public fun setOnItemClickListener(_onItemClickListener: OnItemClickListener?) {
        onItemClickListener = _onItemClickListener
    }


    private fun updateGridLayout() {
        // Integer division by the dimension divided by density. For example, realWidth 360 with a
        // 300 px dimension at density 3 gives 360 / 100 = 3 columns.
        var column = realWidth / (resources.getDimension(R.dimen.grid_more_width) / resources.displayMetrics.density).toInt()
        // At least two columns, however narrow the width.
        if (column < 2) {
            column = 2
        }
        gridLayoutManager = GridLayoutManager(activity, column)
        // Copied into a val so the lookup keeps the count computed for this layout manager.
        val col = column
        // Section headers span the whole row
        gridLayoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Any view type other than the header, items included, takes a single cell.
                return if (sectionAdapter!!.getSectionItemViewType(position) == SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER) col else 1
            }

        }
        binding!!.recycleview.layoutManager = gridLayoutManager
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The grid is rebuilt from the cached stickersModel without a new network load.
        updateGridLayout()
        updateAdapter()
    }

    /**
     * No paging: the whole list arrives in one response.
     */
    override fun loadMore() {}


    /**
     * Builds the argument bundle that onCreate reads; -1 marks a value as unset, so its key is
     * left out and onCreate's default applies.
     */
    class MoreBuilder {
        private var adsPlaceHolder = -1
        private var itemId = -1
        private var cateInfo: CateInfo? = null
        private var headerId = -1
        private var defaultIcon = -1
        private var isDark = false

        fun withPlaceHolder(placeholder: Int): MoreBuilder {
            adsPlaceHolder = placeholder
            return this
        }

        fun withItemId(_itemId: Int): MoreBuilder {
            itemId = _itemId
            return this
        }

        fun withCateInfo(info: CateInfo): MoreBuilder {
            cateInfo = info
            return this
        }

        fun withHeaderId(header: Int): MoreBuilder {
            headerId = header
            return this
        }

        fun withDefaultIcon(default: Int): MoreBuilder {
            defaultIcon = default
            return this
        }

        fun withDarkTheme(dark: Boolean): MoreBuilder {
            isDark = dark
            return this
        }


        /**
         * Only values that were set are written, but KEY_THEME is always written, so a built
         * fragment reads false unless withDarkTheme(true) was called.
         */
        fun create(): StickerFragment {
            val fragment = StickerFragment()
            val bundle = Bundle()

            if (adsPlaceHolder != -1) bundle.putInt("KEY_ADS_PLACE", adsPlaceHolder)
            if (itemId != -1) bundle.putInt("KEY_ITEM_ID", itemId)
            if (defaultIcon != -1) bundle.putInt("KEY_DEFAULT_ICON", defaultIcon)
            if (headerId != -1) bundle.putInt("KEY_HEADER_ID", headerId)
            bundle.putBoolean("KEY_THEME", isDark)

            fragment.arguments = bundle

            return fragment
        }

    }

}
