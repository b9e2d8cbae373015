/*
 * Shows a list of games from MoreGameViewModel in a sectioned grid, with the layout and drawable
 * resources chosen through fragment arguments. onCreate reads those arguments, falling back to
 * defaults, creates the ViewModel and observes gameModelData. The observer switches the
 * swipe-to-refresh, loading and retry views by status, and on SUCCESS it caches gameModel and
 * rebuilds the adapter's single section. initView sizes the grid from screen width, attaches the
 * scroll listener and starts the first load; it uses viewModel, which onCreate creates, so it
 * relies on onCreate having run first. Scroll direction and item clicks go to optional host
 * listeners, and MoreBuilder or getFragment build instances with their argument bundle.
 */
package common.telelitew.ui.widget.more

import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import common.telelitew.data.model.GameModel
import common.telelitew.data.network.utils.ApiResponse
import common.telelitew.data.network.utils.ApiSuccessResponse
import common.telelitew.data.network.utils.Status
import common.telelitew.ui.widget.more.adapter.GameViewAdapter
import common.telelitew.ui.widget.more.model.GameInfo
import common.telelitew.ui.widget.more.viewmodel.MoreGameViewModel
import common.telelitew.view.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

class GameListFragment : BaseMoreFragment() {
    private var firstVisibleItem = 0
    /**
     * Added to firstVisibleItem in the near-end test of the scroll listener, so the test fires one
     * position early.
     */
    private val visibleThreshold = 1
    /**
     * Last successful response body, kept so that onConfigurationChanged can refill the adapter
     * without loading again.
     */
    private var gameModel: GameModel? = null
    private var adapter: GameViewAdapter? = null
    private var viewModel: MoreGameViewModel? = null
    private var gson: Gson? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private var totalItemCount = 0
    private var visibleItemCount = 0

    private var onRecycleViewScroll: OnRecycleViewScroll? = null
    private var onGameClickListener: OnGameClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Each lookup falls back to its default resource when the key is absent, which is what
            // happens when MoreBuilder leaves a value at -1.
            adsPlaceHolder = requireArguments().getInt("KEY_ADS_PLACE", R.drawable.bg_ads_place_holder)
            itemId = requireArguments().getInt("KEY_ITEM_ID", R.layout.item_game_category_white)
            headerId = requireArguments().getInt("KEY_HEADER_ID", R.layout.item_more_header_small)
            defaultIcon = requireArguments().getInt("KEY_DEFAULT_ICON", R.drawable.ic_placeholding)
            isDark = arguments!!.getBoolean("KEY_THEME")
        } else {
            adsPlaceHolder = R.drawable.bg_ads_place_holder
            itemId = R.layout.item_game_category_white
            headerId = R.layout.item_more_header_small
            defaultIcon = R.drawable.ic_placeholding
            isDark = false

        }
        // The ViewModel is scoped to this fragment and built through the factory with the
        // application.
        val factory = MoreGameViewModel.GameViewModelFactory(requireActivity().application)
        viewModel = ViewModelProvider(this, factory).get(MoreGameViewModel::class.java)
        // The observer dereferences binding with !!, so the view binding must be set whenever a
        // value is delivered.
        viewModel!!.gameModelData.observe(this
        ) { gameModelApiResponse: ApiResponse<GameModel?> ->
            when (gameModelApiResponse.status) {
                // A refresh shows only the swipe spinner instead of the full loading view.
                Status.REFRESH -> {
                    hideLoading()
                    binding!!.swipeContainer.isRefreshing = true
                }
                Status.LOADING -> {
                    showLoading()
                    // Disabling the swipe container blocks the pull gesture while the full loading
                    // view is shown.
                    binding!!.swipeContainer.isEnabled = false
                    binding!!.swipeContainer.isRefreshing = false
                }
                Status.ERROR -> {
                    // The swipe is enabled again so the user can pull to reload after an error, as
                    // well as use the retry view.
                    binding!!.swipeContainer.isEnabled = true
                    binding!!.swipeContainer.isRefreshing = false

                    hideLoading()
                    showRetry()
                }
                Status.SUCCESS -> {
                    binding!!.swipeContainer.isEnabled = true
                    binding!!.swipeContainer.isRefreshing = false

                    hideLoading()
                    // The cast requires every SUCCESS status to arrive as an ApiSuccessResponse;
                    // any other type throws ClassCastException.
                    gameModel = (gameModelApiResponse as ApiSuccessResponse<GameModel?>).body
                    updateAdapter()
                }
                else -> {
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        gson = Gson()
        updateScreenSize()
        updateGridLayout()
        addScrollEvent()
        // The first load uses LOADING, which the observer maps to the full loading view rather
        // than the swipe spinner.
        viewModel!!.loadMore(Status.LOADING)
    }

    private fun addScrollEvent() {

        binding!!.recycleview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only dy < 0 checks the position. If totalItemCount is 40 and 12 are visible,
                // firstVisibleItem 27 gives 28 <= 28 and reports scrollUp, while 26 gives 28 <= 27
                // and reports scrollDown.
                if (dy < 0) {
                    // childCount counts the attached child views, which stands in for the number
                    // of visible items.
                    visibleItemCount = recyclerView.childCount
                    totalItemCount = gridLayoutManager!!.itemCount
                    firstVisibleItem = gridLayoutManager!!.findFirstVisibleItemPosition()
                    // Near the end of the list while scrolling back counts as scrolling up
                    if (totalItemCount - visibleItemCount
                            <= firstVisibleItem + visibleThreshold
                    ) {
                        if (onRecycleViewScroll != null) {
                            onRecycleViewScroll!!.scrollUp()
                        }
                    } else {
                        if (onRecycleViewScroll != null) {
                            onRecycleViewScroll!!.scrollDown()
                        }
                    }
                } else if (dy > 0) {
                    if (onRecycleViewScroll != null) {
                        onRecycleViewScroll!!.scrollUp()
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    override fun loadData(status: Status) {
        // Every reload requested by the base class goes through the same loadMore call, with the
        // caller's status.
        viewModel!!.loadMore(status)
    }

    override fun loadMore() {

    }

    private fun updateAdapter() {
        // Sections are cleared first so that repeated successes or configuration changes never
        // stack duplicate sections; the adapter holds at most one.
        sectionAdapter!!.removeAllSections()
        if (gameModel != null && gameModel!!.gameInfos != null && gameModel!!.gameInfos!!.size > 0) {
            // The click position indexes straight into gameInfos, the same list handed to the
            // adapter.
            adapter = GameViewAdapter(requireActivity(), gameModel!!.gameInfos, headerId, itemId, defaultIcon, adsPlaceHolder, object : GameViewAdapter.OnItemClicked {
                override fun onItemClick(position: Int) {
                    if (onGameClickListener != null) {
                        onGameClickListener!!.onClick(gameModel!!.gameInfos!![position])
                    }
                }
            })
            sectionAdapter!!.addSection(adapter)
        } else {
            // A null model, a null list or an empty list adds no section and shows the retry view
            // with the empty-list message.
            showRetry(getString(R.string.empty_list))
        }
        // The notify runs in both branches, so clearing the sections is also shown on screen.
        sectionAdapter!!.notifyDataSetChanged()
    }

    /**
     * Passing null is allowed; scroll events are then dropped.
     */
    fun setOnRecycleViewScroll(onRecycleViewScroll: OnRecycleViewScroll?) {
        this.onRecycleViewScroll = onRecycleViewScroll
    }

    /**
     * Passing null is allowed; item clicks are then ignored.
     */
    fun setOnGameClickListener(onGameClickListener: OnGameClickListener?) {
        this.onGameClickListener = onGameClickListener
    }

    private fun updateGridLayout() {
        // The grid width dimension is turned from pixels to dp and truncated before the division.
        // For example, 240 px at density 2.0 gives 120, and a realWidth of 411 gives 3 columns; a
        // realWidth of 200 gives 1, which is then raised to 2.
        var column = realWidth / (resources.getDimension(
                R.dimen.grid_more_width) / resources.displayMetrics.density).toInt()
        if (column < 2) {
            column = 2
        }
        gridLayoutManager = GridLayoutManager(activity, column)

        // Headers span the whole row, items take a single cell
        (gridLayoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A header returns the full column count so it fills its own row.
                return if (sectionAdapter!!.getSectionItemViewType(position) == SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER) {
                    column
                } else {
                    1
                }
            }
        }
        binding!!.recycleview.layoutManager = gridLayoutManager
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The column count depends on width, so the grid is rebuilt, and the adapter is refilled
        // from the cached gameModel once it has come; until then the loading view stays.
        updateGridLayout()
        // Without a cached model, nothing is refilled and the loading view stays.
        if (gameModel != null) updateAdapter()
    }

    companion object {
        /**
         * The empty bundle sends onCreate down the arguments branch, so every key falls back to
         * its default and isDark is false.
         */
        fun getFragment(): GameListFragment {
            val fragment = GameListFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    interface OnGameClickListener {
        fun onClick(gameInfo: GameInfo)
    }

    /**
     * A value of -1 marks a field as unset; create writes only the set fields, so onCreate applies
     * its defaults to the rest.
     */
    class MoreBuilder {
        private var adsPlaceHolder = -1
        private var itemId = -1
        private var headerId = -1
        private var defaultIcon = -1
        private var isDark = false
        fun withPlaceHolder(adsPlaceHolder: Int): MoreBuilder {
            this.adsPlaceHolder = adsPlaceHolder
            return this
        }

        fun withItemId(itemId: Int): MoreBuilder {
            this.itemId = itemId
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

        fun create(): GameListFragment {
            val fragment = GameListFragment()
            val bundle = Bundle()
            if (adsPlaceHolder != -1) {
                bundle.putInt("KEY_ADS_PLACE", adsPlaceHolder)
            }
            if (this.itemId != -1) {
                bundle.putInt("KEY_ITEM_ID", itemId)
            }
            if (headerId != -1) {
                bundle.putInt("KEY_HEADER_ID", headerId)
            }
            if (defaultIcon != -1) {
                bundle.putInt("KEY_DEFAULT_ICON", defaultIcon)
            }
            // The theme flag is always written, so a built fragment is light unless
            // withDarkTheme(true) was called.
            bundle.putBoolean("KEY_THEME", isDark)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * scrollUp is reported both for downward content motion and for upward motion near the end of
     * the list, so the two calls do not map one-to-one to the drag direction.
     */
    interface OnRecycleViewScroll {
        fun scrollUp()
        fun scrollDown()
    }

}
