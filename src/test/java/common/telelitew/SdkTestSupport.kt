package common.telelitew

import android.content.Intent
import android.os.Looper
import com.dorvonix.litetele.MainApplication
import com.squareup.picasso.PicassoProvider
import common.telelitew.helper.SmartApplication
import common.telelitew.ui.dialog.UpdateDialog
import common.telelitew.ui.widget.medium.adpool.NativeBannerPoolManager
import common.telelitew.ui.widget.medium.adpool.NativePoolManager
import common.telelitew.util.DataCenterSharef
import common.telelitew.util.smartads.SubaruAds
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The SDK keeps process-wide singletons, while Robolectric makes a new application (with empty
 * preferences) for every test: the ones the application made in onCreate still belong to an
 * earlier test's application, so they are made again for this one.
 */
private fun SmartApplication.renewSdk() {
    for (owner in listOf(SubaruAds::class.java, NativePoolManager::class.java, NativeBannerPoolManager::class.java,
            DataCenterSharef::class.java, UpdateDialog::class.java)) {
        owner.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
    dataCenterSharef = DataCenterSharef.getInstance(this)
    SmartApplication::class.java.getDeclaredField("subaruAds").apply { isAccessible = true }
        .set(this, SubaruAds.getInstance(this))
    nativePoolManager = NativePoolManager.getInstance(this)
    nativeBannerPoolManager = NativeBannerPoolManager.getInstance(this)
}

/**
 * Runs the main looper until [done] holds: the stub server answers on other threads. [step] moves
 * the clock on each turn, for work that waits on it (Picasso hands its results over after 200 ms).
 */
fun waitFor(what: String, step: Duration = Duration.ZERO, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (!done()) {
        assertTrue("no $what in time", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(20)
    }
}

/**
 * The SDK's start-up as the app runs it against the stub: config, owner campaigns and the
 * apps-for-app list, then (a second later, unless [withAdNetworks] is false) the ad networks and the
 * native pools.
 */
fun startSdk(withAdNetworks: Boolean = true): MainApplication {
    val app = RuntimeEnvironment.getApplication() as MainApplication
    app.renewSdk()
    // the manifest's provider, which Robolectric does not create by itself
    Robolectric.setupContentProvider(PicassoProvider::class.java)
    val store = DataCenterSharef.getInstance(app)
    waitFor("start-up") { app.isInitLoaded && !store.TOOP.isNullOrEmpty() && !store.AppsForApp.isNullOrEmpty() }
    if (withAdNetworks) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    return app
}

fun MainApplication.nextScreen(): Intent? = shadowOf(this).nextStartedActivity
