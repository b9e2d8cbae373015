/*
 * Checks that the native-ad gift dialog opens with its light hidden and no ad. After main-looper
 * time passes, it must fill its ad layout with a stored campaign and turn the light on. Pressing
 * reload must then hide the reload button and the light and restart the box animation. startSdk
 * runs first because the shown title is checked against SmartAdsUtils.getToops for the same app.
 */
package common.telelitew.ui.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import common.telelitew.startSdk
import common.telelitew.util.SmartAdsUtils
import common.telelitew.view.R
import common.telelitew.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NativeAdsGiftDialogTest {

    @Test
    fun theGiftOpensOntoANativeAdAndReloadPlaysItAgain() {
        val app = startSdk()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = NativeAdsGiftDialog(activity)
        val light = dialog.findViewById<View>(R.id.imgLigh)
        val reload = dialog.findViewById<View>(R.id.reloadAds)
        val ad = dialog.nativeAdsLayout

        dialog.showAds()
        assertTrue(dialog.isShowing)
        // the box shakes with the lights off, no ad yet
        assertEquals(View.INVISIBLE, light.visibility)
        assertEquals(0, ad.childCount)
        // Advancing the main looper by one second lets delayed posts run; waitFor then polls until
        // the layout is both visible and holds a child view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor("the ad") { ad.visibility == View.VISIBLE && ad.childCount > 0 }
        assertEquals(View.VISIBLE, light.visibility)
        val title = ad.findViewById<TextView>(R.id.primary).text.toString()
        // The shown title must appear among the titles of some stored campaign; the `!!` makes the
        // test throw if a campaign it reaches has null titles.
        assertTrue(SmartAdsUtils.getToops(app).any { title in it.titles!! })

        reload.performClick()
        assertEquals(View.INVISIBLE, reload.visibility)
        assertEquals(View.INVISIBLE, light.visibility)
        // the box shakes again
        val box = dialog.findViewById<View>(R.id.imgTop).animation
        // hasEnded stays false while an animation is still pending or running, so a non-null,
        // unfinished animation shows that reload set the shake going again.
        assertTrue(box != null && !box.hasEnded())
    }
}
