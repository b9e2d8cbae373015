/*
 * Shows one category's items as a list and lets the user act on each item. onCreate reads display
 * settings and the category from the arguments, then watches the view model's moreAppData, mapping
 * each Status to the loading, swipe-refresh and retry views. On SUCCESS the ExpInfo body is kept
 * and updateAdapter rebuilds the single list section. Tapping an item opens a bottom sheet: OK
 * raises add_count, reports it and opens the item's url, while Like raises love_count and reports
 * it. MoreBuilder packs the settings into the Bundle that onCreate reads.
 */
package com.dorvonix.litetele.ui.discovery

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.tele.messenger.lite.R
import com.dorvonix.litetele.adapter.ExpViewAdapter
import com.dorvonix.litetele.data.DiscoveryRepository
import com.dorvonix.litetele.model.ExpInfo
import com.dorvonix.litetele.model.ExpItemInfo
import com.dorvonix.litetele.ui.base.WatchAdsBottomSheetFragment
import com.dorvonix.litetele.viewmodel.ExpViewModel

import common.telelitew.data.model.DudeModel
import common.telelitew.data.network.utils.ApiSuccessResponse
import common.telelitew.data.network.utils.Status
import common.telelitew.ui.widget.more.BaseMoreFragment
import common.telelitew.ui.widget.more.utils.ConvertUtils
import common.telelitew.util.DataCenterSharef

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ExpFragment : BaseMoreFragment() {

    /**
     * Rebuilt on every non-empty response; also the single section that updateAdapter adds to
     * sectionAdapter.
     */
    private var adapter: ExpViewAdapter?=null
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * All items loaded so far, in the order the adapter shows them; onItemClick indexes into it by
     * position.
     */
    private var expItems: MutableList<ExpItemInfo> = mutableListOf()
    private var items: MutableList<DudeModel> = mutableListOf()
    private var cat_id: String = ""
    private var title_Exp: String = ""
    private var cat_type: String = ""
    /**
     * Page sent with each request; it starts at 1 and is set from current_page after each
     * non-empty response.
     */
    private var page: Int = 1
    /**
     * Set true once a response is empty or has fewer than 10 items.
     */
    private var loadDone: Boolean = false
    private lateinit var viewModel: ExpViewModel
    private lateinit var dataCenterSharef: DataCenterSharef
    private var expModel: ExpInfo? = null
    lateinit var repository: DiscoveryRepository
    companion object {
        fun getFragment(): ExpFragment = ExpFragment().apply {
            this.arguments = Bundle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataCenterSharef = DataCenterSharef.getInstance(requireContext())
        val bundle = arguments
        if (bundle != null) {
            // getInt falls back to its default when create() left the key out because the builder
            // value was still -1.
            adsPlaceHolder = bundle.getInt("KEY_ADS_PLACE", R.drawable.bg_ads_place_holder)
            itemId = bundle.getInt("KEY_ITEM_ID", com.dorvonix.litetele.R.layout.item_exp_layout)
            headerId = bundle.getInt("KEY_HEADER_ID", com.dorvonix.litetele.R.layout.item_more_header_small)
            defaultIcon = bundle.getInt("KEY_DEFAULT_ICON", R.drawable.ic_placeholding)
            isDark = bundle.getBoolean("KEY_THEME")
            // create() always writes cat_id, cat_type and title, as empty strings if they were
            // never set; the empty bundle of getFragment() reads as empty strings too.
            cat_id = bundle.getString("cat_id", "")
            cat_type = bundle.getString("cat_type", "")
            title_Exp = bundle.getString("title", "")
        } else {
            // Runs only when the fragment has no arguments at all, because getFragment() and
            // create() both set a Bundle.
            adsPlaceHolder = R.drawable.bg_ads_place_holder
            itemId = com.dorvonix.litetele.R.layout.item_exp_layout
            headerId = com.dorvonix.litetele.R.layout.item_more_header_small
            defaultIcon = com.dorvonix.litetele.R.drawable.ic_loading_2
            isDark = false
        }

        val factory = ExpViewModel.AppViewModelFactory(requireActivity().application)
        // loadData uses viewModel, so it must be assigned here before initView calls loadData.
        viewModel = ViewModelProvider(this, factory).get(ExpViewModel::class.java)
        // The observer is tied to the fragment's lifecycle and reaches the views through
        // binding!!, so the view must exist whenever a value arrives.
        viewModel.moreAppData.observe(this, { it ->
            when (it.status) {
                // While the first load runs, swipe-to-refresh is disabled and the spinner shows
                // instead.
                Status.LOADING, Status.IDLE -> {
                    showLoading()
                    binding!!.swipeContainer.isEnabled = false
                    binding!!.swipeContainer.isRefreshing = false
                }
                Status.REFRESH -> {
                    hideLoading()
                    binding!!.swipeContainer.isRefreshing = true
                }
                // Swipe is enabled again, so the user can pull to retry as well as use the retry
                // view.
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
                    // The cast assumes every SUCCESS value is an ApiSuccessResponse; the ExpInfo
                    // type argument is erased and is not checked at run time.
                    expModel = (it as ApiSuccessResponse<ExpInfo>).body
                    updateAdapter()

                }
            }
        })
    }

    override fun initView() {
        super.initView()
        mLayoutManager = LinearLayoutManager(activity)
        binding!!.recycleview.layoutManager = mLayoutManager
        // push_item uses repository, so the bottom-sheet actions work only after initView has run.
        repository = DiscoveryRepository(requireActivity().application)
        loadData(Status.LOADING)
    }

    /**
     * Runs on the main dispatcher. An item with no item_id sends nothing, and any exception ends
     * the coroutine quietly while the count already raised on screen stays.
     */
    private fun push_item(type_push: String, expItemInfo: ExpItemInfo) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val expItemId = expItemInfo.item_id ?: return@launch
                // "push_count" is sent with the name of the counter to raise; the converted result
                // is not used.
                repository.pushLove("push_count", type_push, expItemId)?.let { ConvertUtils.revert(it.data!!) }
            }catch (e: Exception){
            }
        }
    }

    private fun initBottomSheetFragment(expItemInfo: ExpItemInfo) {
        val fragment = WatchAdsBottomSheetFragment(expItemInfo)
        fragment.setListener(object : WatchAdsBottomSheetFragment.OnClickEvent {
            override fun onOkClicked() {
                // The count is raised locally and redrawn before the server call, so the screen
                // changes at once whatever the call returns.
                expItemInfo.add_count = expItemInfo.add_count + 1
                sectionAdapter!!.notifyDataSetChanged()
                push_item("add_count",expItemInfo)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(expItemInfo.url)))
                fragment.dismiss()
            }

            override fun onLikeClicked() {
                expItemInfo.love_count = expItemInfo.love_count + 1
                sectionAdapter!!.notifyDataSetChanged()
                push_item("love_count",expItemInfo)
            }

        })
        // Shown through the activity's fragment manager, not this fragment's child manager.
        fragment.show(requireActivity().supportFragmentManager, "watchAdsBottomSheetFragment")
    }

    /**
     * Sends the fixed action name with the category type, the category id and the current page.
     */
    override fun loadData(status: Status) {
        viewModel.loadData(status, "list_items_for_cat",
            cat_type,
            cat_id,page)
    }

    override fun loadMore() {

    }

    private fun updateAdapter() {
        // Every response first clears the list, so the shown section always comes from the latest
        // response.
        sectionAdapter!!.removeAllSections()
        if (expModel?.items.isNullOrEmpty()){
            // An empty or missing item list shows the retry view with the empty-list text and
            // stops further loading.
            showRetry(getString(R.string.empty_list))
            loadDone = true
        }else {

            hideLoading()
            page = expModel!!.current_page
            // With a page size of 10 assumed, fewer items marks the last page, for example 7 items
            // on page 2 sets loadDone.
            if (expModel!!.items?.size!! < 10) {
                loadDone = true
            }
            // The first page starts the list anew; later pages add to it. The adapter gets a
            // toList() snapshot, so later additions do not change an adapter that already exists.
            if (page == 1) expItems.clear()
            expItems.addAll(expModel!!.items!!)
            adapter = ExpViewAdapter(
                requireContext(),
                expItems.toList(),
                headerId,
                itemId,
                defaultIcon,
                adsPlaceHolder,
                object : ExpViewAdapter.OnItemClicked {
                    override fun onItemClick(position: Int) {
                        // expItems and the adapter's snapshot hold the same items in the same
                        // order when it is built, so the position maps to the tapped item.
                        initBottomSheetFragment(expItems[position])
                    }
                })
            sectionAdapter!!.addSection(adapter!!)
        }
        // Called in both branches, so an empty result also clears what was on screen.
        sectionAdapter!!.notifyDataSetChanged()
    }

    /**
     * Int settings start at -1, meaning unset; create() leaves those keys out so onCreate's
     * defaults apply. For example withDefaultIcon(x) alone gives a Bundle with KEY_DEFAULT_ICON,
     * KEY_THEME false and three empty strings.
     */
    class MoreBuilder {
        private var isDark = false
        private var adsPlaceHolder = -1
        private var itemId = -1
        private var defaultIcon = -1
        private var headerId = -1
        private var cat_id: String = ""
        private var title: String = ""
        private var cat_type: String = ""


        fun withPlaceHolder(adsPlaceHolder: Int): MoreBuilder {
            this.adsPlaceHolder = adsPlaceHolder
            return this
        }

        fun withHeaderId(@LayoutRes headerId: Int): MoreBuilder {
            this.headerId = headerId
            return this
        }

        fun withItemId(@LayoutRes itemId: Int): MoreBuilder {
            this.itemId = itemId
            return this
        }


        fun withCateId(cat_id: String): MoreBuilder {
            this.cat_id = cat_id
            return this
        }

        fun withCateType(cat_type: String): MoreBuilder {
            this.cat_type = cat_type
            return this
        }
        fun withTitle(catTitle: String): MoreBuilder {
            this.title = catTitle
            return this
        }

        fun withDefaultIcon(@DrawableRes defaultIcon: Int): MoreBuilder {
            this.defaultIcon = defaultIcon
            return this
        }

        fun withDarkTheme(isDark: Boolean): MoreBuilder {
            this.isDark = isDark
            return this
        }

        fun create(): ExpFragment {
            val fragment = ExpFragment()
            val bundle = Bundle()
            if (adsPlaceHolder != -1) {
                bundle.putInt("KEY_ADS_PLACE", adsPlaceHolder)
            }
            if (itemId != -1) {
                bundle.putInt("KEY_ITEM_ID", itemId)
            }
            if (headerId != -1) {
                bundle.putInt("KEY_HEADER_ID", headerId)
            }
            if (defaultIcon != -1) {
                bundle.putInt("KEY_DEFAULT_ICON", defaultIcon)
            }

            // The theme and the three strings are always written, so onCreate never meets them
            // missing after create().
            bundle.putBoolean("KEY_THEME", isDark)
            bundle.putString("cat_id", cat_id)
            bundle.putString("cat_type", cat_type)
            bundle.putString("title", title)
            fragment.arguments = bundle
            return fragment
        }
    }
}
