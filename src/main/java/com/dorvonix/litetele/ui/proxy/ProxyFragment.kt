/*
 * Shows a pull-to-refresh list of proxies fetched through ProxyViewModel and opens a proxy's link
 * when it is tapped. onCreate reads layout and theme settings from the arguments, then observes
 * moreAppData and maps each Status to loading, retry or swipe states. initView sets the layout
 * manager and requests the first load. On SUCCESS the body becomes proxyInfo and updateAdapter
 * rebuilds the single ProxyAdapter section. MoreBuilder and the companion's fragment property
 * create instances whose Bundle carries the keys onCreate reads.
 */
package com.dorvonix.litetele.ui.proxy

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tele.messenger.lite.R
import com.dorvonix.litetele.adapter.ProxyAdapter
import com.dorvonix.litetele.model.ProxyInfo
import com.dorvonix.litetele.viewmodel.ProxyViewModel
import common.telelitew.data.model.DudeModel
import common.telelitew.data.network.utils.ApiSuccessResponse
import common.telelitew.data.network.utils.Status
import common.telelitew.ui.widget.more.BaseMoreFragment
import common.telelitew.util.DataCenterSharef

@Suppress("UNCHECKED_CAST")
class ProxyFragment : BaseMoreFragment() {

    private var mLayoutManager: LinearLayoutManager? = null
    private var adapter: ProxyAdapter? = null
    private var items: MutableList<DudeModel> = ArrayList()
    private var cat_id = ""
    private var title = ""
    private var cat_type = ""

    private var dataCenterSharef: DataCenterSharef? = null
    private var viewModel: ProxyViewModel? = null

    private var proxyInfo: ProxyInfo? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataCenterSharef = DataCenterSharef.getInstance(requireContext())
        // With arguments present, each missing int key falls back to a default, so a Bundle from
        // MoreBuilder that left a field at -1 still yields a valid resource; missing strings
        // become empty.
        if (arguments != null) {
            adsPlaceHolder = requireArguments().getInt("KEY_ADS_PLACE", R.drawable.bg_ads_place_holder)
            itemId = requireArguments().getInt("KEY_ITEM_ID", com.dorvonix.litetele.R.layout.proxy_item_layout)
            headerId = requireArguments().getInt("KEY_HEADER_ID", com.dorvonix.litetele.R.layout.item_more_header_small)
            defaultIcon = requireArguments().getInt("KEY_DEFAULT_ICON", R.drawable.ic_placeholding)
            isDark = requireArguments().getBoolean("KEY_THEME")
            cat_id = arguments!!.getString("cat_id") ?: ""
            cat_type = arguments!!.getString("cat_type") ?: ""
            title = arguments!!.getString("title") ?: ""
        } else {
            adsPlaceHolder = R.drawable.bg_ads_place_holder
            itemId = com.dorvonix.litetele.R.layout.item_recomment_more
            headerId = com.dorvonix.litetele.R.layout.item_more_header_small
            defaultIcon = R.drawable.ic_placeholding
            isDark = false
        }
        val factory = ProxyViewModel.AppViewModelFactory(requireActivity().application)
        viewModel = ViewModelProvider(this, factory).get(ProxyViewModel::class.java)
        // The observer uses binding and sectionAdapter with !!, so a status delivered before those
        // exist throws.
        viewModel!!.moreAppData.observe(this) { stateDataModelApiResponse ->
            when (stateDataModelApiResponse.status) {
                // REFRESH keeps the swipe spinner showing instead of the full loading view.
                Status.REFRESH -> {
                    hideLoading()
                    binding!!.swipeContainer.isRefreshing = true
                }
                Status.LOADING, Status.IDLE -> {
                    showLoading()
                    binding!!.swipeContainer.isEnabled = false
                    binding!!.swipeContainer.isRefreshing = false
                }
                // ERROR re-enables the swipe so the user can pull to reload, and shows the retry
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
                    // The response is assumed to be an ApiSuccessResponse carrying a ProxyInfo; a
                    // null body throws.
                    proxyInfo = (stateDataModelApiResponse as ApiSuccessResponse<*>).body!! as ProxyInfo
                    updateAdapter()
                }
                else -> {
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        mLayoutManager = LinearLayoutManager(activity)
        binding!!.recycleview.setLayoutManager(mLayoutManager)
        // The first request uses LOADING, which disables the swipe while showLoading is visible.
        loadData(Status.LOADING)
    }

    override fun loadData(status: Status) {
        // Every status, initial or refresh, goes to the view model with the same request name,
        // get_list_proxy.
        viewModel!!.loadData(status,"get_list_proxy")
    }

    private fun updateAdapter() {
        // Clearing sections first means repeated SUCCESS results replace the list rather than
        // stacking copies.
        sectionAdapter!!.removeAllSections()
        // A null proxyInfo or a null or empty items list both end in the empty-list retry view.
        if (proxyInfo != null){
            if (!proxyInfo?.items.isNullOrEmpty()) {
                hideLoading()
                adapter = ProxyAdapter(
                    requireActivity(),
                    proxyInfo?.items,
                    headerId,
                    itemId,
                    defaultIcon,
                    adsPlaceHolder,
                    object : ProxyAdapter.OnItemClicked {
                        override fun onItemClick(position: Int) {
                            // The position indexes proxyInfo.items. A null entry makes the click do
                            // nothing.
                            val proxyItem = proxyInfo!!.items!![position] ?: return
                            // Open Telegram links directly in the app
                            val url = proxyItem.url_connect!!.replace("https://t.me/", "tg://")

                            // Only a non-empty url is opened; since replace keeps other urls
                            // unchanged, links with a different scheme are launched as they are.
                            if (url?.isNotEmpty()!!) {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                // Without an app for the tg:// link there is nothing to open.
                                try {
                                    startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                }
                            }
                        }
                    })
                // The adapter is added as the sole section; the header, item and icon ids come
                // from onCreate.
                sectionAdapter!!.addSection(adapter)

            } else {
                showRetry(getString(R.string.empty_list))
            }
        }else{
            showRetry(getString(R.string.empty_list))
        }
        // The notify runs on both paths so a cleared list is also redrawn.
        sectionAdapter!!.notifyDataSetChanged()
    }

    override fun loadMore() {
    }

    /**
     * Collects display options, using -1 for ids never set so create can leave those keys out of
     * the Bundle.
     */
    class MoreBuilder {
        private var adsPlaceHolder = -1
        private var defaultIcon = -1
        private var headerId = -1
        private var itemId = -1
        private var isDark = false
        private var cat_id = ""
        private var cat_type = ""
        private var title = ""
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

        fun withCateId(cat_id: String): MoreBuilder {
            this.cat_id = cat_id
            return this
        }

        fun withCateType(cat_type: String): MoreBuilder {
            this.cat_type = cat_type
            return this
        }

        fun withTitle(catTitle: String): MoreBuilder {
            title = catTitle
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
         * Example: with only withItemId(x) called, the Bundle holds KEY_ITEM_ID=x plus the theme
         * flag and three strings, empty if unset; onCreate then uses its defaults for the other
         * ids.
         */
        fun create(): ProxyFragment {
            val fragment = ProxyFragment()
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
            bundle.putString("cat_id", cat_id)
            bundle.putString("cat_type", cat_type)
            bundle.putString("title", title)
            fragment.arguments = bundle
            return fragment
        }

    }

    companion object {
        /**
         * Each read builds a new ProxyFragment with an empty Bundle, so onCreate takes the
         * arguments branch and every key gets its default, the theme being false.
         */
        val fragment: ProxyFragment
            get() {
                val fragment = ProxyFragment()
                fragment.arguments = Bundle()
                return fragment
            }
    }
}
