/*
 * Exposes the stored campaign from ParserUtility.parserDudeModel through a suspend call.
 */
package common.telelitew.data.repository

import common.telelitew.data.model.CampaignModel
import common.telelitew.data.network.utils.ParserUtility
import common.telelitew.helper.SmartApplication

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InHouseAdsRepository(val application: SmartApplication) {

    suspend fun getCampaign(): CampaignModel? {
        // Dispatchers.Default runs the preference read and JSON parsing off the caller's
        // dispatcher.
        return withContext(Dispatchers.Default, {
            ParserUtility.parserDudeModel(application)
        })
    }


}
