/*
 * Shows one discovery category as a grid of items inside a swipe-to-refresh list, one page per
 * category, built through MoreBuilder. onCreate reads layout ids, theme and the category back from
 * the arguments bundle and subscribes to DiscoveryViewModel, whose status values switch between
 * the loading, refresh and retry views; on success updateAdapter rebuilds the single section.
 * initView sizes the grid, attaches the scroll listener and starts the first load, and
 * onConfigurationChanged rebuilds both grid and section. Tapping an item opens ExpActivity with
 * that item's category extras and then tells an optional OnItemClickListener, while scroll
 * direction goes to an optional OnRecycleViewScroll.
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
import com.dorvonix.litetele.model.DiscoveryModel
import com.dorvonix.litetele.model.ItemInfo
import com.dorvonix.litetele.viewmodel.DiscoveryViewModel
import common.telelitew.data.network.utils.ApiSuccessResponse
import common.telelitew.data.network.utils.Status
import common.telelitew.ui.widget.more.BaseMoreFragment
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

class DiscoveryFragment : BaseMoreFragment() {

    private var gridLayoutManager: GridLayoutManager? = null
    private var viewModel: DiscoveryViewModel? = null
    private var adapter: DiscoveryViewAdapter? = null
    private var cateInfo: CateInfo? = null
    /**
     * Set from the body of each SUCCESS response.
     */
    private var discoveryModel: DiscoveryModel? = null
    private var gson: Gson? = null
    /**
     * Optional host callbacks set by the setters below; each use checks for null, so leaving them
     * unset is allowed.
     */
    private var onRecycleViewScroll: OnRecycleViewScroll? = null
    private var onItemClickListener: OnItemClickListener? = null

    override fun loadMore() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each getInt falls back to the same value the else branch uses when the builder left that
        // key out; headerId keeps its inherited value in both branches.
        if (arguments != null) {
            adsPlaceHolder = arguments?.getInt("KEY_ADS_PLACE", R.drawable.bg_ads_place_holder)!!
            itemId = arguments?.getInt("KEY_ITEM_ID", R.layout.item_game_category_white)!!
            defaultIcon = arguments?.getInt("KEY_DEFAULT_ICON", R.drawable.ic_placeholding)!!
            headerId = arguments?.getInt("KEY_HEADER_ID", headerId)!!
            // The category comes back from the arguments, so a page rebuilt from saved state
            // shows its items again.
            cateInfo = Gson().fromJson(arguments?.getString("KEY_CATE_INFO"), CateInfo::class.java)
            isDark = arguments?.getBoolean("KEY_THEME")!!
        } else {
            adsPlaceHolder = R.drawable.bg_ads_place_holder
            itemId = R.layout.item_game_category_white
            defaultIcon = R.drawable.ic_placeholding
            isDark = false
        }

        // The observer decides which of the full loading view, the pull spinner and the retry view
        // shows; swipe refresh is switched off during a full LOADING and back on after ERROR or
        // SUCCESS.
        viewModel = ViewModelProvider(this, DiscoveryViewModel.DiscoveryViewModelFactory(requireActivity().application)).get(DiscoveryViewModel::class.java)
        viewModel!!.discoveryModelData.observe(this, { listResource ->
            when (listResource.status) {

                // REFRESH keeps the list on screen and shows only the pull spinner instead of the
                // full loading view.
                Status.REFRESH -> {
                    hideLoading()
                    binding!!.swipeContainer.isRefreshing = true
                }

                Status.LOADING -> {
                    showLoading()
                    binding!!.swipeContainer.isEnabled = false
                    binding!!.swipeContainer.isRefreshing = false
                }

                Status.ERROR -> {
                    binding!!.swipeContainer.isEnabled = true
                    binding!!.swipeContainer.isRefreshing = false
                    hideLoading()
                    showRetry()
                }

                Status.SUCCESS -> {
                    binding!!.swipeContainer.isEnabled = true
                    binding!!.swipeContainer.isRefreshing = false
                    hideLoading()
                    // Only the SUCCESS branch carries data, so this is the only place the cast to
                    // ApiSuccessResponse is made.
                    discoveryModel = (listResource as ApiSuccessResponse<DiscoveryModel?>).body
                    updateAdapter()
                }

                else -> {
                }
            }
        })

    }

    /**
     * updateGridLayout creates gridLayoutManager, which the scroll listener dereferences on every
     * scroll, so the grid must exist before addScrollEvent runs.
     */
    override fun initView() {
        super.initView()
        gson = Gson()
        updateScreenSize()
        updateGridLayout()

        addScrollEvent()

        // With no category, no request starts here; later loads go through loadData, which then
        // falls back to loadMore.
        if (cateInfo != null) {
            viewModel!!.loadData(Status.LOADING, cateInfo!!)
        }
    }

    private fun addScrollEvent() {
        binding!!.recycleview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy < 0) {
                    // Scrolling back towards the top: report up near the end of the list, down otherwise
                    visibleItemCount = recyclerView.childCount
                    totalItemCount = gridLayoutManager!!.itemCount
                    firstVisibleItem = (gridLayoutManager)!!.findFirstVisibleItemPosition()
                    // With 20 items, 6 on screen and the first visible at 13, 20 - 6 = 14 <= 13 +
                    // 1, so scrollUp fires; with the first visible at 5, 14 <= 6 fails and
                    // scrollDown fires.
                    if (totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
                        if (onRecycleViewScroll != null) {
                            onRecycleViewScroll!!.scrollUp()
                        }
                    } else {
                        if (onRecycleViewScroll != null) {
                            onRecycleViewScroll!!.scrollDown()
                        }
                    }
                } else if (dy > 0 && onRecycleViewScroll != null) {
                    onRecycleViewScroll!!.scrollUp()
                }
            }
        })
    }

    /**
     * With a category it reloads that category at the given status; otherwise it asks the view
     * model for more through loadMore.
     */
    override fun loadData(status: Status) {
        if (cateInfo != null) {
            viewModel!!.loadData(status, cateInfo!!)
        } else {
            viewModel!!.loadMore(status)
        }

    }

    /**
     * Clearing every section first lets this run again after each success and each configuration
     * change without stacking duplicate sections; notifyDataSetChanged at the end redraws even
     * when the list stays empty and only the retry message shows.
     */
    private fun updateAdapter() {
        sectionAdapter!!.removeAllSections()
        if (cateInfo != null) {
            if (cateInfo!!.items != null && !cateInfo!!.items!!.isEmpty()) {
                adapter = DiscoveryViewAdapter(cateInfo!!.items, headerId, itemId, defaultIcon, adsPlaceHolder, object : DiscoveryViewAdapter.OnItemClicked {
                    override fun onItemClick(position: Int) {
                        // position is used as an index into cateInfo.items, the same list handed
                        // to the adapter above.
                        var itemInfo = cateInfo!!.items!![position]
                        if (itemInfo != null) {
                            // Opening ExpActivity is skipped when the fragment has no activity,
                            // but the listener below is still told of the click.
                            if (getActivity() != null) {
                                val intent = Intent(getActivity(), ExpActivity::class.java)
                                intent.putExtra("title", itemInfo.title)
                                intent.putExtra("cat_type", itemInfo.cat_type)
                                intent.putExtra("cat_id", itemInfo.cat_id)
                                getActivity()!!.startActivity(intent)
                            }
                            if (onItemClickListener != null) {
                                onItemClickListener!!.onClick(itemInfo)
                            }
                        }
                    }
                })
                sectionAdapter!!.addSection(adapter!!)
            } else {
                showRetry(getString(R.string.empty_list))
            }
        } else {
            showRetry(getString(R.string.empty_list))
        }
        sectionAdapter!!.notifyDataSetChanged()
    }

    /**
     * Scratch values for onScrolled; visibleThreshold is how many items of slack still count as
     * being at the end of the list.
     */
    private var firstVisibleItem = 0
    private var totalItemCount = 0
    private var visibleItemCount = 0
    private val visibleThreshold = 1

    interface OnRecycleViewScroll {
        fun scrollUp()
        fun scrollDown()
    }

    /**
     * Replaces any earlier listener; passing null stops scroll reports.
     */
    fun setOnRecycleViewScroll(onRecycleViewScroll: OnRecycleViewScroll?) {
        this.onRecycleViewScroll = onRecycleViewScroll
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onClick(itemInfo: ItemInfo?)
    }

    private fun updateGridLayout() {
        // getDimension returns pixels, so dividing by density turns the item width back into dp
        // before it divides realWidth; a 120dp item and a realWidth of 360 give 3 columns, and any
        // result below 2 is raised to 2.
        var column = realWidth / (resources.getDimension(R.dimen.grid_more_width) / resources.displayMetrics.density).toInt()
        if (column < 2) column = 2
        gridLayoutManager = GridLayoutManager(activity, column)
        // The lookup captures the clamped column count, so a header takes the whole row and every
        // other position one cell.
        gridLayoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = sectionAdapter!!.getSectionItemViewType(position)
                // Section headers span the full row
                return if (viewType == SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER) column else 1
            }
        }
        binding!!.recycleview.layoutManager = gridLayoutManager
    }

    /**
     * A new layout manager is built for the new configuration, and the section is rebuilt so it
     * shows in that grid.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateGridLayout()
        updateAdapter()
    }

    /**
     * Collects page settings and turns them into the fragment's arguments; -1 marks a resource id
     * that was never set.
     */
    class MoreBuilder {
        private var adsPlaceHolder = -1
        private var itemId = -1
        private var headerId = -1
        private var defaultIcon = -1
        private var isDark = false
        private var cateInfo: CateInfo? = null
        fun withPlaceHolder(adsPlaceHolder: Int): MoreBuilder {
            this.adsPlaceHolder = adsPlaceHolder
            return this
        }

        fun withItemId(itemId: Int): MoreBuilder {
            this.itemId = itemId
            return this
        }

        fun withCateInfo(cateInfo: CateInfo): MoreBuilder {
            this.cateInfo = cateInfo
            return this
        }

        fun withHeaderId(headerId: Int): MoreBuilder {
            this.headerId = headerId
            return this
        }

        fun withDefaultIcon(defaultIcon: Int): MoreBuilder {
            this.defaultIcon = defaultIcon
            return this
        }

        fun withDarkTheme(isDark: Boolean): MoreBuilder {
            this.isDark = isDark
            return this
        }

        fun create(): DiscoveryFragment {
            val fragment = DiscoveryFragment()
            val bundle = Bundle()
            // Ids left at -1 are not written, so onCreate's getInt defaults apply instead.
            if (adsPlaceHolder != -1) {
                bundle.putInt("KEY_ADS_PLACE", adsPlaceHolder)
            }
            if (itemId != -1) {
                bundle.putInt("KEY_ITEM_ID", itemId)
            }
            if (defaultIcon != -1) {
                bundle.putInt("KEY_DEFAULT_ICON", defaultIcon)
            }
            if (headerId != -1) {
                bundle.putInt("KEY_HEADER_ID", headerId)
            }
            // The theme flag is always written, so false is stored when withDarkTheme is never
            // called.
            bundle.putBoolean("KEY_THEME", isDark)
            // cateInfo goes into the bundle, where onCreate reads it, so a page the pager rebuilds from
            // saved state still has it; without it loads go to loadMore and the list shows as empty.
            bundle.putString("KEY_CATE_INFO", Gson().toJson(cateInfo))
            fragment.arguments = bundle
            return fragment
        }
    }

    companion object {
        /**
         * Each read builds a new page with an empty arguments bundle, so onCreate takes its
         * arguments branch with every default and no category, and loads go through loadMore.
         */
        val fragment: DiscoveryFragment
            get() {
                val fragment = DiscoveryFragment()
                fragment.arguments = Bundle()
                return fragment
            }
    }
}
