/*
 * Mutable ad record: the constructor arguments fill the type and both counters, while percentage
 * starts at zero.
 */
package common.telelitew.data.model

class AdsModel(adType: AdType, among: Int, curCount: Int) {
    var percentage = 0f
    var adType: AdType = AdType.TYPE_EMPTY
    var among = 0
    var curCount = 0

    init {
        this.adType = adType
        this.among = among
        this.curCount = curCount
    }
}
