/*
 * Holds shared string constants: a notification channel name, two ad placement names, a store
 * format string filled by two %s arguments, and mutable endpoint and sign values.
 */
package common.telelitew.util

object Constants {
    const val NOTIFICATION_CHANNEL = "Notification Manager"
    const val UNITY_REWARD = "Rewarded_Android"
    const val UNITY_VIDEO = "Interstitial_Android"
    const val GP = "https://play.google.com/store/apps/details?id=%s&time=%s"
    var MORE_PAGE = "http://api.apps-hub.example/more"
    var GAME_PAGE = "http://api.apps-hub.example/game"
    var MESSAGE_PAGE = "http://api.apps-hub.example/message"
    var Sign = "SIGN_PLACEHOLDER"
}
