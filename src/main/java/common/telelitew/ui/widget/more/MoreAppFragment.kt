/*
 * Shows a list of promoted apps as one section of a sectioned RecyclerView inside a fragment,
 * using layout, icon and theme resources taken from the arguments bundle. onCreate reads those
 * arguments, builds the view model through its factory and observes moreAppData. initView sets the
 * layout manager and asks for the first load with LOADING status. Each response status then drives
 * the swipe-refresh, loading and retry views, and a SUCCESS response replaces the section contents
 * through updateAdapter. MoreBuilder writes only the values that were set into the bundle, so the
 * getInt defaults in onCreate fill in the rest.
 */
package common.telelitew.ui.widget.more

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import common.telelitew.data.model.AppForOtherModel
import common.telelitew.data.model.DudeModel
import common.telelitew.data.network.utils.ApiSuccessResponse
import common.telelitew.data.network.utils.Status
import common.telelitew.ui.widget.more.adapter.MoreAdapter
import common.telelitew.ui.widget.more.viewmodel.MoreAppViewModel
import common.telelitew.util.DataCenterSharef
import common.telelitew.view.R

class MoreAppFragment : BaseMoreFragment() {

    private var viewModel: MoreAppViewModel? = null
    private var adapter: MoreAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private var dataCenterSharef: DataCenterSharef? = null

    /**
     * Latest successful payload; updateAdapter reads it and treats null the same as an empty list.
     */
    private var appForOtherModel: AppForOtherModel? = null
    /**
     * Backing list handed to each new MoreAdapter; it is cleared and refilled on every update
     * rather than replaced.
     */
    private var dudeModels: MutableList<DudeModel> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataCenterSharef = DataCenterSharef.getInstance(requireContext())
        // An empty bundle still takes this branch, and every getInt then returns its default
        // resource, which matches the no-arguments branch below.
        arguments?.let {
            adsPlaceHolder = it.getInt("KEY_ADS_PLACE", R.drawable.bg_ads_place_holder)
            itemId = it.getInt("KEY_ITEM_ID", R.layout.item_recomment_more)
            headerId = it.getInt("KEY_HEADER_ID", R.layout.item_more_header_small)
            defaultIcon = it.getInt("KEY_DEFAULT_ICON", R.drawable.ic_placeholding)
            // getBoolean returns false when KEY_THEME is missing.
            isDark = it.getBoolean("KEY_THEME")
        } ?: kotlin.run {
            // no arguments: fall back to the default layout and theme
            adsPlaceHolder = R.drawable.bg_ads_place_holder
            itemId = R.layout.item_recomment_more
            headerId = R.layout.item_more_header_small
            defaultIcon = R.drawable.ic_placeholding
            isDark = false
        }

        val factory = MoreAppViewModel.AppViewModelFactory(requireActivity().application)
        viewModel = ViewModelProvider(this, factory)[MoreAppViewModel::class.java]
        // The fragment itself is the lifecycle owner; every branch dereferences binding with !!,
        // so the view binding must exist whenever a response arrives.
        viewModel!!.moreAppData.observe(
            this
        ) { response ->
            when (response.status) {
                // A refresh shows only the swipe spinner, not the full loading view.
                Status.REFRESH -> {
                    hideLoading()
                    binding!!.swipeContainer.isRefreshing = true
                }
                // Swipe is disabled while the full loading view is up, so a pull cannot start a
                // second load on top of it.
                Status.IDLE, Status.LOADING -> {
                    showLoading()
                    binding!!.swipeContainer.isEnabled = false
                    binding!!.swipeContainer.isRefreshing = false
                }
                // Swipe is re-enabled so the user can pull again, alongside the retry view.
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

                    // The code relies on SUCCESS always arriving as an ApiSuccessResponse; any
                    // other response type here throws ClassCastException.
                    appForOtherModel =
                        (response as ApiSuccessResponse<AppForOtherModel>).body
                    updateAdapter()
                }
                else -> {}
            }
        }
    }

    companion object {
        fun getFragment(): MoreAppFragment {
            val fragment = MoreAppFragment()
            // The arguments are non-null but empty, so onCreate applies every default and a light
            // theme.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun initView() {
        super.initView()
        mLayoutManager = LinearLayoutManager(activity)
        binding!!.recycleview.layoutManager = mLayoutManager
        // LOADING selects the full loading view in the observer, not the swipe spinner.
        loadData(Status.LOADING)
    }

    override fun loadMore() {}
    override fun loadData(status: Status) {
        // The status passed through decides which observer branch handles the resulting emissions.
        viewModel!!.loadMore(status)
    }

    /**
     * Rebuilds from scratch: models and sections are cleared first so repeated successes never
     * duplicate rows, a missing or empty list shows the empty_list message, and
     * notifyDataSetChanged runs in both cases so removed rows disappear.
     */
    private fun updateAdapter() {
        dudeModels.clear()
        sectionAdapter!!.removeAllSections()
        if (appForOtherModel != null && !appForOtherModel!!.dudeModels.isNullOrEmpty()) {
            hideLoading()
            dudeModels.addAll(appForOtherModel!!.dudeModels!!)
            adapter = MoreAdapter(
                requireActivity(),
                dudeModels,
                headerId,
                itemId,
                defaultIcon,
                adsPlaceHolder
            )
            sectionAdapter!!.addSection(adapter!!)
        } else {
            showRetry(getString(R.string.empty_list))
        }
        sectionAdapter!!.notifyDataSetChanged()
    }

    /**
     * -1 marks a value as unset, so create leaves it out of the bundle.
     */
    class MoreBuilder {
        private var adsPlaceHolder: Int = -1
        private var headerId: Int = -1
        private var itemId: Int = -1
        private var defaultIcon: Int = -1
        private var isDark = false
        fun withPlaceHolder(adsPlaceHolder: Int): MoreBuilder {
            this.adsPlaceHolder = adsPlaceHolder
            return this
        }

        fun withHeaderId(headerId: Int): MoreBuilder {
            this.headerId = headerId
            return this
        }

        fun withItemId(itemId: Int): MoreBuilder {
            this.itemId = itemId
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

        /**
         * For example, only withItemId(x) gives a bundle with KEY_ITEM_ID = x and KEY_THEME =
         * false, and onCreate uses defaults for the placeholder, header and icon.
         */
        fun create(): MoreAppFragment {
            val fragment = MoreAppFragment()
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
            bundle.putBoolean("KEY_THEME", isDark)

            fragment.arguments = bundle
            return fragment
        }
    }
}
