/*
 * Supplies the pages of a ViewPager2 hosted by DiscoveryTabActivity, one page for each entry of
 * discoveryModel.items. Each page is a DiscoveryFragment built with a loading icon, the
 * item_discovery layout, a light theme and the entry at that position.
 */
package com.dorvonix.litetele.ui.discovery

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorvonix.litetele.R
import com.dorvonix.litetele.model.DiscoveryModel

class DemoCollectionAdapter(
    activity: DiscoveryTabActivity,
    val discoveryModel: DiscoveryModel
) : FragmentStateAdapter(activity) {
    /**
     * Throws if items is null, so the model must be loaded before this adapter is attached.
     */
    override fun getItemCount(): Int = discoveryModel.items!!.size

    override fun createFragment(position: Int): Fragment {
        return DiscoveryFragment.MoreBuilder()
            .withDefaultIcon(R.drawable.ic_loading_2)
            .withItemId(R.layout.item_discovery)
            .withDarkTheme(false).withCateInfo(discoveryModel.items!!.get(position)!!).create();
    }
}
