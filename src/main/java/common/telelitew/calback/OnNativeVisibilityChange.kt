/*
 * Callback that receives a single integer visibility value when it changes.
 */
package common.telelitew.calback

interface OnNativeVisibilityChange {
    fun onChange(visibility: Int)
}
