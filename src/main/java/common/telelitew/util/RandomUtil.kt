/*
 * Builds the order in which ad types are tried for in-app placements. getListPriority reads the
 * AppAmong weights and each network's enable flag from DataCenterSharef, keeps the types with a
 * positive weight together with their stored in-app counts, and resets those counts once they add
 * up to 50. sortAdType then either ranks the types by count per unit of weight, once at least 6
 * ads have been counted, or draws one type at random in proportion to weight and puts it first.
 */
package common.telelitew.util

import android.content.Context

import common.telelitew.data.model.AdType
import common.telelitew.data.model.AdsModel

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Random

import kotlin.jvm.JvmStatic

object RandomUtil {
    private const val TAG = "RandomUtil"
    /**
     * When the counted total reaches this value, sortAdType switches from the weighted random draw
     * to count-per-weight ranking.
     */
    private const val CHECKING_START = 6
    /**
     * When the counted total reaches this value, getListPriority resets every listed type's stored
     * count to 0.
     */
    private const val CHECKING_RANGE = 50

    private class SortAmong : Comparator<AdsModel> {
        override fun compare(a: AdsModel, b: AdsModel): Int {
            return a.among - b.among
        }
    }

    private class SortPercentage : Comparator<AdsModel> {
        override fun compare(a: AdsModel, b: AdsModel): Int {
            return (a.percentage.compareTo(b.percentage))
        }
    }

    @JvmStatic
    fun getListPriority(context: Context): List<AdType>? {
        val dataCenter = DataCenterSharef.getInstance(context)
        val adsModelList = ArrayList<AdsModel>()

        val appAmong = dataCenter.appAmong
        // A null result means no priority list: the config is missing or its enable flag is not 1.
        if (appAmong == null || appAmong.enable != 1) return null

        // The owner type gets its weight only when inHouseAds.interstitial is 1; otherwise its
        // weight is 0 and the next line leaves it out.
        val ownerModel = AdsModel(AdType.TYPE_OWNER
            , if (dataCenter.inHouseAds?.interstitial == 1) appAmong.owner else 0
            ,dataCenter.getCountIn(AdType.TYPE_OWNER)
        )
        if (ownerModel.among > 0) adsModelList.add(ownerModel)

        val ggModel = AdsModel(AdType.TYPE_GG
            , if (dataCenter.gg?.enable == 1) appAmong.gg else 0
            ,dataCenter.getCountIn(AdType.TYPE_GG)
        )
        if (ggModel.among > 0) adsModelList.add(ggModel)

        val unityModel = AdsModel(AdType.TYPE_UNITY
            , if (dataCenter.unityAds?.enable == 1) appAmong.unity else 0
            ,dataCenter.getCountIn(AdType.TYPE_UNITY)
        )
        if (unityModel.among > 0) adsModelList.add(unityModel)

        val maxModel = AdsModel(AdType.TYPE_MAX
            , if (dataCenter.maxBid?.enable == 1) appAmong.maxBid else 0
            ,dataCenter.getCountIn(AdType.TYPE_MAX)
        )
        if (maxModel.among > 0) adsModelList.add(maxModel)

        if (adsModelList.isEmpty()) return null

        var sum = 0
        for (i in adsModelList.indices) sum += adsModelList[i].curCount

        // Example: counts 20, 18 and 12 sum to 50, so all three become 0 both in memory and in
        // preferences, and sortAdType then takes the random branch.
        if (sum >= CHECKING_RANGE) for (i in adsModelList.indices) {
            adsModelList[i].curCount = 0
            dataCenter.setCountIn(adsModelList[i].adType,0)
        }

        return sortAdType(adsModels = adsModelList)
    }

    @JvmStatic
    fun sortAdType(adsModels: List<AdsModel>): List<AdType>? {
        if (adsModels.isEmpty()) return null

        val list = ArrayList<AdType>()
        var chosenAdType = AdType.TYPE_EMPTY
        // Sorts the passed list in place by ascending weight; the cumulative weights and the
        // reversed loops below depend on this order.
        Collections.sort(adsModels, SortAmong())

        var totalAmong = 0
        var totalCount = 0
        for (i in adsModels.indices) {
            totalAmong += adsModels[i].among
            totalCount += adsModels[i].curCount
        }

        // With totalAmong at 0 the method skips both branches and returns an empty list.
        if (totalAmong > 0) when {
            totalCount >= CHECKING_START -> {

                for (i in adsModels.indices) {
                    if (adsModels[i].among > 0) {
                        // Example: count 3 at weight 2 gives 1.5, and count 3 at weight 6 gives
                        // 0.5, so after the ascending sort the weight-6 type comes first as the
                        // less served one.
                        adsModels[i].percentage = adsModels[i].curCount.toFloat() / adsModels[i].among.toFloat()
                    }
                    else
                        adsModels[i].percentage = 10000.0f
                }

                Collections.sort(adsModels, SortPercentage())
                for (i in adsModels.indices) {
                    if (adsModels[i].among > 0) {
                        list.add(adsModels[i].adType)
                    }
                }
                return list
            }
            else -> {
                // The draw lies between 1 and totalAmong inclusive.
                val draw: Int = getRandom(1, totalAmong)
                // Cumulative weights used to pick a type by the random value
                val cumulativeWeights = IntArray(adsModels.size)
                // Each entry is the sum of the weights up to that index; e.g. sorted weights 10,
                // 20 and 70 give 10, 30 and 100.
                for (i in cumulativeWeights.indices) {
                    for (j in 0..i) {
                        cumulativeWeights[i] += adsModels[j].among
                    }
                }
                // With those sums, a draw of 25 is above 10 and at most 30, so index 1 is picked;
                // a draw from 1 to 10 takes the else branch and picks index 0.
                if (draw > cumulativeWeights[0]) run loop@ {
                    for (i in adsModels.indices) {
                        if ((i > 0) && (draw > cumulativeWeights[i-1]) && (draw <= cumulativeWeights[i])){
                            chosenAdType = adsModels[i].adType
                            return@loop
                        }
                    }
                } else chosenAdType = adsModels[0].adType
                if (chosenAdType != AdType.TYPE_EMPTY) {
                    list.add(chosenAdType)
                    // The remaining types follow in descending weight order, because the list was
                    // sorted ascending.
                    for (i in adsModels.indices.reversed()) {
                        if ((adsModels[i].adType != chosenAdType) && adsModels[i].among > 0) {
                            list.add(adsModels[i].adType)
                        }
                    }
                } else for (i in adsModels.indices.reversed()) {
                    if (adsModels[i].among > 0) {
                        list.add(adsModels[i].adType)
                    }
                }

                return list
            }
        }
        return list
    }

    @JvmStatic
    fun getRandom(start: Int, stop: Int): Int {
        val random = Random()
        // nextInt(stop - start + 1) yields 0 to stop - start, so the result lies between start and
        // stop. A stop below start gives a non-positive bound, and nextInt throws
        // IllegalArgumentException.
        return start + random.nextInt(stop - start + 1)
    }
}
