/*
 * Holds one campaign for a screen. loadCampaign starts a coroutine in the view model's scope, asks
 * InHouseAdsRepository for a campaign and puts the result into the campaign LiveData, where
 * observers read it. The nested factory supplies the SmartApplication the constructor needs.
 */
package common.telelitew.ui.screen.fragment.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import common.telelitew.data.model.CampaignModel
import common.telelitew.data.repository.InHouseAdsRepository
import common.telelitew.helper.SmartApplication
import kotlinx.coroutines.launch

class CampaignViewModel(val application: SmartApplication) : AndroidViewModel(application) {

    private val repository = InHouseAdsRepository(application)
    var campaign = MutableLiveData<CampaignModel>()

    fun loadCampaign() {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so value can be set directly; each load
            // replaces the previous campaign.
            campaign.value = repository.getCampaign()
        }
    }

    class CampaignViewModelFactory(
        private val application: SmartApplication
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Requesting any other class ends in IllegalArgumentException.
            if (modelClass.isAssignableFrom(CampaignViewModel::class.java)) {
                return CampaignViewModel(application) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
