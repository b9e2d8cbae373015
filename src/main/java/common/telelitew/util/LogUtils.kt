package common.telelitew.util

import android.content.Context

import java.util.Calendar

object LogUtils {
    private const val CAN_LOG = true
    fun Log(context: Context, s: String?) {
        val datetime = Calendar.getInstance()
        var Log = DataCenterSharef.getInstance(context).Log
        // An unset log reads as "", so the stored text begins with a newline.
        Log = "$Log\n$s At :${SmartAdsUtils.getFullDate(datetime.timeInMillis)}"
        DataCenterSharef.getInstance(context).Log = Log
    }
}
