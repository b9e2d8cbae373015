/*
 * Base for fragments that show a campaign inside a BaseOwnerActivity. onCreate reads the SOURCE
 * argument and subscribes to a CampaignViewModel's campaign LiveData. Subclasses call loadData,
 * and the observer hands the result to initData when dudeModels is non-empty. An empty list backs
 * out of the screen, and a null campaign finishes the activity.
 */
package common.telelitew.ui.screen.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import common.telelitew.data.model.CampaignModel
import common.telelitew.data.network.utils.CommonCon
import common.telelitew.helper.SmartApplication
import common.telelitew.ui.screen.fragment.viewmodel.CampaignViewModel
import common.telelitew.ui.screen.owner.BaseOwnerActivity
import common.telelitew.util.DataCenterSharef
import common.telelitew.util.SmartAdsUtils

abstract class BaseFragment : Fragment() {

    protected var curCampaign: CampaignModel? = null
    private var viewModel: CampaignViewModel? = null
    protected var source: Int = 0

    protected var dataCenterSharef: DataCenterSharef? = null
    protected var baseOwnerActivity: BaseOwnerActivity? = null
    protected var inflater: LayoutInflater? = null
    protected var frameLayout: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        baseOwnerActivity = requireActivity() as BaseOwnerActivity
        dataCenterSharef = DataCenterSharef.getInstance(requireContext())
        val bundle = arguments
        if (bundle != null) {
            source = bundle.getInt("SOURCE")
        }
        // A missing SOURCE argument reads as 0, so after this step source is always 1 or higher.
        if (source < 1)
            source = 1
        viewModel = ViewModelProvider(
            this,
            CampaignViewModel.CampaignViewModelFactory((baseOwnerActivity!!.application as SmartApplication))
        )[CampaignViewModel::class.java]
        // The fragment is the lifecycle owner, so updates stop once it is destroyed. curCampaign
        // is set before initData runs so subclasses can read it there.
        viewModel!!.campaign.observe(this) { campaignModel ->
            if (campaignModel != null) {
                curCampaign = campaignModel
                if (curCampaign!!.dudeModels != null && !curCampaign!!.dudeModels!!.isEmpty()) {
                    initData()

                } else {
                    baseOwnerActivity!!.onBackPressed()
                }
            } else {
                baseOwnerActivity!!.finish()
            }


        }
    }

    abstract fun initData()


    /**
     * Marks the host as redirecting, then fills the URL placeholders before launching it. For
     * example, with source 2 every "{SOURCE}" becomes "2" and every "{ADS_TYPE}" becomes
     * CommonCon.CAM_SOURCE_FULL.
     */
    fun gotoGp(originUrl: String) {
        baseOwnerActivity!!.isRedirect = true
        SmartAdsUtils.launchWeb(
            requireContext(),
            originUrl.replace("{SOURCE}", "" + source).replace(
                "{ADS_TYPE}",
                CommonCon.CAM_SOURCE_FULL
            )
        )
    }


    /**
     * The campaign comes back asynchronously through the observer registered in onCreate, not as a
     * return value.
     */
    protected fun loadData() {
        viewModel!!.loadCampaign()
    }
}
