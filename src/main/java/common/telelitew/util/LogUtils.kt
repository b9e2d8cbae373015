/*
 * Appends a timestamped message to the single log string kept in DataCenterSharef, rereading and
 * rewriting the whole text on each call.
 */
package common.telelitew.util

import android.content.Context

import java.util.Calendar

object LogUtils {
    private const val CAN_LOG = true
    fun Log(context: Context, message: String?) {
        val datetime = Calendar.getInstance()
        var log = DataCenterSharef.getInstance(context).Log
        // An unset log reads as "", so the first entry begins with a newline.
        log = "$log\n$message At :${SmartAdsUtils.getFullDate(datetime.timeInMillis)}"
        DataCenterSharef.getInstance(context).Log = log
    }
}
