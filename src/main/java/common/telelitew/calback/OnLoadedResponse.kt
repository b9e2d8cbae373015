/*
 * Callback with two no-argument outcomes for a load: success or failure.
 */
package common.telelitew.calback

interface OnLoadedResponse {
    fun onSuccess()
    fun onFailed()
}
