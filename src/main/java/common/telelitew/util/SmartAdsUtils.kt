/*
 * Collects stateless helper functions used across the app. They cover date formatting and parsing,
 * API-level checks, dp/pixel conversion, app version lookup, opening the store, web pages or other
 * apps, MD5 hex digests, permission and network checks, notification channel setup and screen
 * metrics. Every function reads only its arguments and system state, so they can be called in any
 * order. The web-launch helpers route by URL: store links go to an external viewer, and other
 * links open the in-app web screen under the bundle key "URL". The campaign list is parsed only
 * when the stored TOOP value is non-empty.
 */
package common.telelitew.util

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.webkit.WebView

import androidx.core.app.ActivityCompat

import common.telelitew.data.model.DudeModel
import common.telelitew.data.network.utils.NetworkUtility
import common.telelitew.data.network.utils.ParserUtility
import common.telelitew.ui.screen.WebviewActivity
import common.telelitew.ui.widget.webview.MyCustomWebView

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

object SmartAdsUtils {

    /**
     * Pattern of a two-digit day, month and four-digit year followed by 24-hour hours and minutes;
     * getFullDate and parserFullDateTime share it, so text from one parses back in the other to
     * minute precision.
     */
    const val FULL_FORMAT = "dd-MM-yyyy HH:mm"
    const val MESSAGE_DATE_FORMAT = "dd_MM_yyyy"

    @JvmStatic
    fun getFullDate(time: Long): String {
        // A new formatter is built per call with the default locale and time zone, so no
        // SimpleDateFormat instance is shared between threads.
        return SimpleDateFormat(FULL_FORMAT).format(time)
    }

    @JvmStatic
    fun parserFullDateTime(time: String?): Long {
        val dateFormat = SimpleDateFormat(FULL_FORMAT)
        // Text that does not match FULL_FORMAT raises ParseException, which is logged and turned
        // into 0 rather than propagated.
        return try {
            dateFormat.parse(time).time
        } catch (e: ParseException) {
            e.printStackTrace()
            0
        }
    }

    @JvmStatic
    fun getMessageDate(time: Long): String {
        return SimpleDateFormat(MESSAGE_DATE_FORMAT).format(time)
    }

    @JvmStatic
    fun isJellyBean(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
    }

    @JvmStatic
    fun isLollipop(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }

    @JvmStatic
    fun isJellyBeanMR1(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
    }

    @JvmStatic
    fun isJellyBeanMR2(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
    }

    @JvmStatic
    fun isOreo(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    }

    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context): Float {
        // densityDpi / 160 is the scale from dp to pixels; at 480 dpi the factor is 3, so 10 dp
        // gives 30 px.
        return dp * (context.resources.displayMetrics.densityDpi / 160f)
    }

    @JvmStatic
    fun convertPixelsToDp(px: Float, context: Context): Float {
        // Inverse of convertDpToPixel: at 480 dpi, 30 px gives 10 dp.
        return px / (context.resources.displayMetrics.densityDpi / 160f)
    }

    @JvmStatic
    @Throws(Exception::class)
    fun getVersion(context: Context): String {
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        return pInfo.versionName
    }

    @JvmStatic
    @Throws(Exception::class)
    fun getVersionCode(context: Context): Int {
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // From API 28 the code comes from longVersionCode, and toInt keeps only its low 32 bits,
        // which equal the older versionCode field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode.toInt() else pInfo.versionCode
    }

    @JvmStatic
    fun isPackageInstalled(packageName: String?, context: Context): Boolean {
        // Any failure gives false, whether the package is unknown or packageName is null and the
        // !! throws.
        return try {
            val pm = context.packageManager
            pm.getApplicationInfo(packageName!!, 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun gotoMarket(context: Context, packageName: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName&time=" + Date().time / 1000))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            // Used only when no activity handles the market scheme; this fallback start is not
            // itself guarded.
            context.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s&time=%s", packageName, Date().time / 1000)))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

    }

    @JvmStatic
    fun launchWeb(context: Context, url: String?) {
        val connectInternet = NetworkUtility.getInstance(context)!!.isConnectingToInternet
        // Nothing happens when offline or when url is null.
        if (connectInternet && url != null) {
            if (url.contains("play.google.com/store") || url.contains("market://details?id=")) {
                val webDetail = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                webDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // NO_HISTORY keeps the store viewer off the back stack once the user leaves it.
                webDetail.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                context.startActivity(webDetail)
            } else {
                launchWebviewActivity(context, url)
            }

        }
    }

    @JvmStatic
    fun launchWebviewActivity(context: Context, url: String?) {
        if (url == null) {
            return
        }
        val intent = Intent(context, WebviewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("URL", url)
        intent.putExtras(bundle)
        // NEW_TASK is required when context is not an Activity, which lets services and the
        // application context call this.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun launchApp(context: Context, packageName: String?) {
        // Does nothing when the package is missing or has no launcher activity.
        if (isPackageInstalled(packageName, context)) {
            val pm = context.packageManager
            val app = pm.getLaunchIntentForPackage(packageName!!)
            if (app != null) {
                context.startActivity(app)
            }
        }
    }

    @JvmStatic
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The prefix test is case-sensitive; with manufacturer "abc" and model "abc X1" the result
        // is "Abc X1", while model "X1" gives "Abc X1" by joining the two.
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }

    private fun capitalize(text: String?): String {
        // Null or empty text gives an empty string, and only the first character is ever changed.
        if (text == null || text.length == 0) {
            return ""
        }
        val first = text[0]
        return if (Character.isUpperCase(first)) {
            text
        } else {
            Character.toUpperCase(first) + text.substring(1)
        }
    }

    @JvmStatic
    fun getMd5(source: String): String? {
        try {

            // Static getInstance method is called with hashing MD5
            val md = MessageDigest.getInstance("MD5")

            // digest() method is called to calculate message digest
            //  of an input digest() return array of byte
            val messageDigest = md.digest(source.toByteArray())

            // Convert message digest into hex value

            val hexText = StringBuffer()
            for (digestByte in messageDigest) {
                // Each byte, taken unsigned, is offset by 0x100 and the leading digit is dropped, so
                // the loop emits two hex digits per byte.
                val singleStr = Integer.toString((digestByte.toInt() and 0xff) + 0x100, 16).substring(1)
                hexText.append(singleStr)
            }

            return hexText.toString()
        } // For specifying wrong message digest algorithms
        catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        // Reached only when the MD5 algorithm is unavailable.
        return null
    }

    @JvmStatic
    fun getCarrierNetwork(context: Context): String {
        try {
            // Without ACCESS_NETWORK_STATE the method skips the lookup and returns an empty
            // string.
            if (hasPermissions(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                if (activeNetwork != null) {
                    // The branches are tested in order, so the first matching transport decides
                    // the label. A null capabilities object fails the !!, and the catch below
                    // turns that into an empty result.
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)!!
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return "Mobile"
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return "Wifi"
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        return "Vpn"
                    } else {
                        return "Undified"
                    }
                }

            }
        } catch (e: Exception) {
        }

        // Also covers no active network and any exception, all giving an empty string.
        return ""
    }


    @JvmStatic
    fun loadWebview(myCustomWebView: MyCustomWebView, url: String?) {
        // A null url fails the !! and throws instead of loading nothing.
        myCustomWebView.loadUrl(url!!)
    }

    @JvmStatic
    fun loadWebview(webView: WebView, url: String?) {
        webView.loadUrl(url!!)
    }


    @JvmStatic
    fun getGUID(): String {
        // A random version 4 UUID in its 36-character hyphenated form.
        return UUID.randomUUID().toString()
    }

    @JvmStatic
    fun hasPermissions(context: Context?, vararg permissions: String?): Boolean {
        // A null context passes every check and returns true. A null permission entry fails the !!
        // and throws.
        if (context != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission!!) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    @JvmStatic
    fun hasShowRequestPermissionRationale(context: Context?, vararg permissions: String?): Boolean {
        if (context != null) {
            for (permission in permissions) {
                // The cast means context must be an Activity. The result is false as soon as any
                // permission would show a rationale, and true otherwise or when context is null.
                if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, permission!!)) {
                    return false
                }
            }
        }
        return true
    }


    @JvmStatic
    fun getToops(context: Context): List<DudeModel> {
        val dataCenterSharef = DataCenterSharef.getInstance(context)
        val toop = dataCenterSharef!!.TOOP
        val list = ArrayList<DudeModel>()
        // The stored value only gates the parse; ParserUtility reads its data from the context
        // itself.
        if (toop != null && toop != "") {
            try {
                val campaignModel = ParserUtility.parserDudeModel(context)
                val dudeModels = campaignModel?.dudeModels
                if (dudeModels != null && dudeModels.isNotEmpty()) {
                    list.addAll(dudeModels)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // Always a fresh list, which stays empty when the value is blank, parsing fails or there
        // are no items.
        return list
    }

    @JvmStatic
    fun md5(source: String): String {
        val MD5 = "MD5"
        try {
            // Create MD5 Hash
            val digest = java.security.MessageDigest.getInstance(MD5)
            digest.update(source.toByteArray())
            val messageDigest = digest.digest()

            // Create Hex String
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                // Masking with 0xFF turns a negative byte into 0..255. The loop pads single digits
                // to two, so 0x0A becomes "0a", matching getMd5. On failure this returns an empty
                // string rather than null.
                var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                while (h.length < 2)
                    h = "0$h"
                hexString.append(h)
            }
            return hexString.toString()

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return ""
    }

    @JvmStatic
    fun initChannels(context: Context) {
        // Notification channels exist only from API 26, so earlier versions skip all setup.
        if (!SmartAdsUtils.isOreo()) {
            return
        }
        val notificationManager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val name = "Notification Manager"

        // The same string serves as channel id and visible name, and an existing channel is left
        // untouched on repeated calls.
        val channel = notificationManager.getNotificationChannel(name)
        if (channel == null) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel(name, name, importance)
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(mChannel)
        }

    }

    @JvmStatic
    fun isTablet(resources: Resources): Boolean {
        val DEFAULT_MAX_SW_DP = 600

        val smallestScreenWidth = resources.configuration.smallestScreenWidthDp
        // A smallest width of at least 600 dp counts as a tablet in either orientation.
        return if (smallestScreenWidth >= DEFAULT_MAX_SW_DP) {
            true // A seven inch tablet
        } else {
            false
        }
    }

    @JvmStatic
    fun isLandscape(resources: Resources): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    @JvmStatic
    fun isChangeSetting(context: Context?): Boolean {
        // Settings.System.canWrite exists from API 23.
        return Settings.System.canWrite(context)
    }

    @JvmStatic
    fun gotoChangeSetting(context: Context){
        // Opens the system write-settings screen for this package only while permission is
        // missing. No NEW_TASK flag is added here, unlike the launch helpers above, so callers
        // pass an Activity context.
        if (!Settings.System.canWrite(context)) {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + context.packageName))

            context.startActivity(intent)
        }
    }

    @JvmStatic
    fun getScreenWidth() :Int{
        // Resources.getSystem reports full display metrics, not the app window or its
        // configuration, so the value is unaffected by multi-window or app-level overrides.
        return Resources.getSystem().getDisplayMetrics().widthPixels
    }

    @JvmStatic
    fun getScreenHeight() : Int{
        return Resources.getSystem().getDisplayMetrics().heightPixels
    }

    @JvmStatic
    fun isAndroidQ() : Boolean{
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }
}
