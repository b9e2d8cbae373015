/*
 * Tests the category item screen. Rows show title, like count, open count and a next label. A tap
 * opens a bottom sheet whose like and OK buttons raise the counts on the server and in the row,
 * and OK starts a VIEW intent with the item's url. Pull-to-refresh reloads, recreation drops the
 * open sheet, and an empty category shows the empty message. screen builds the activity with the
 * three extras, and onServer fetches counts straight from DiscoveryRepository so the screen can be
 * compared with the server.
 */
package com.dorvonix.litetele.ui.discovery

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorvonix.litetele.R
import com.dorvonix.litetele.data.DiscoveryRepository
import common.telelitew.startSdk
import com.dorvonix.litetele.texts
import common.telelitew.waitFor
import common.telelitew.ui.widget.more.utils.ConvertUtils
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowView
import java.time.Duration
import common.telelitew.view.R as SdkR

/** Needs the backend stub running (stubs/backend/server.sh). */
@RunWith(RobolectricTestRunner::class)
class ExpActivityTest {

    /**
     * Taken from RuntimeEnvironment so it exists at construction; setUp still runs startSdk before
     * each test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startSdk()
    }

    private fun open(title: String, catId: String) = screen(title, catId).get()

    private fun screen(title: String, catId: String) = Robolectric.buildActivity(ExpActivity::class.java,
        Intent(app, ExpActivity::class.java).putExtra("title", title)
            .putExtra("cat_type", "channel").putExtra("cat_id", catId)).setup()

    /** The item as the server counts it now. */
    private fun onServer(itemId: String): JSONObject = runBlocking {
        // Always page 1 of channel category 102, whatever title a test uses, so only items of that
        // category can be found.
        val answer = DiscoveryRepository(app).loadData("list_items_for_cat", "channel", "102", 1)
        // The answer's data goes through ConvertUtils.revert before it parses as JSON; first
        // throws NoSuchElementException if no item has the id.
        val list = JSONObject(ConvertUtils.revert(answer.data!!)).getJSONObject("data_apps").getJSONArray("list")
        (0 until list.length()).map { list.getJSONObject(it) }.first { it.getString("item_id") == itemId }
    }

    @Test
    fun listsTheItemsWithTheirCountsAndLikeAndOkCountAndOpen() {
        // Counts are read before any tap, so each later expectation is these values plus one.
        val before = onServer("s2")
        val activity = open("Sports", "102")
        assertEquals("Sports", activity.findViewById<Toolbar>(R.id.toolbar).title)
        val list = activity.findViewById<RecyclerView>(SdkR.id.recycleview)
        // Child 0 is not an item row; the titles check below starts at index 1, which puts Court
        // Side at child 2.
        waitFor("the items") { list.childCount > 3 }
        val row = list.getChildAt(2)
        assertEquals(listOf("Court Side", "${before.getInt("love_count")}", "${before.getInt("add_count")}",
            app.getString(R.string.next)), texts(row))

        row.performClick()
        // Runs the pending fragment transaction so the sheet's view exists before it is looked up.
        shadowOf(activity.mainLooper).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("watchAdsBottomSheetFragment")!!.requireView()
        assertEquals("Court Side", sheet.findViewById<TextView>(R.id.tvTitile).text.toString())
        val like = sheet.findViewById<View>(R.id.btnLike)
        // Tapped twice, yet the server and row are expected to rise by exactly one and the label
        // to read Liked.
        like.performClick()
        like.performClick()
        // The server takes the like asynchronously, so the test polls it before checking the row.
        waitFor("the like on the server") { onServer("s2").getInt("love_count") > before.getInt("love_count") }
        waitFor("the row's like") { texts(list.getChildAt(2))[1] == "${before.getInt("love_count") + 1}" }
        assertEquals("Liked", sheet.findViewById<TextView>(R.id.tvLike).text.toString())

        // OK starts the VIEW intent, counts an open on the server and closes the sheet, which is
        // checked as gone below.
        sheet.findViewById<View>(R.id.btnOk).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(before.getString("url"), started.dataString)
        waitFor("the open on the server") { onServer("s2").getInt("add_count") > before.getInt("add_count") }
        // Still only one like more after the OK tap, so the second like tap added nothing.
        assertEquals(before.getInt("love_count") + 1, onServer("s2").getInt("love_count"))
        assertEquals(before.getInt("add_count") + 1, onServer("s2").getInt("add_count"))
        waitFor("the row's open") { texts(list.getChildAt(2))[2] == "${before.getInt("add_count") + 1}" }
        assertNull(activity.supportFragmentManager.findFragmentByTag("watchAdsBottomSheetFragment"))

        // Pulled down, the list loads its first page again and shows each item once.
        val swipe = activity.findViewById<SwipeRefreshLayout>(SdkR.id.swipe_container)
        // Robolectric draws no frames: the spinner's animation ends, and the refresh starts, in a
        // frame drawn as the display draws it, at the frame's time.
        val frame = Canvas(Bitmap.createBitmap(swipe.width, swipe.height, Bitmap.Config.ARGB_8888))
        // Set through reflection because the field is not public. It is non-null since setup
        // attached the view.
        val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(swipe)
        val drawingTime = attachInfo.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }
        // This flag is process-wide, so the finally turns it back off even if the pull fails.
        ShadowView.setUseRealViewAnimations(true)
        try {
            pullDown(swipe)
            // 60 frames of 16 ms move the clock about 960 ms, each drawn with mDrawingTime set to
            // the current uptime.
            repeat(60) {
                shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(16))
                drawingTime.setLong(attachInfo, SystemClock.uptimeMillis())
                swipe.draw(frame)
            }
        } finally {
            ShadowView.setUseRealViewAnimations(false)
        }
        waitFor("the refresh") { !swipe.isRefreshing }
        // After the reload each of the three items appears once, with no rows left over from the
        // first page.
        assertEquals(listOf("Goal Line", "Court Side", "Trail Runners"), (1 until list.childCount).map { texts(list.getChildAt(it))[0] })
        // The refreshed row shows the server's current like count, which includes the earlier
        // like.
        assertEquals("${onServer("s2").getInt("love_count")}", texts(list.getChildAt(2))[1])
        // An item without a picture shows the placeholder.
        waitFor("the placeholder", Duration.ofMillis(50)) { list.getChildAt(3).findViewById<ImageView>(R.id.icon).drawable is BitmapDrawable }
        // The last row is Trail Runners, the last of the three titles.
        list.getChildAt(list.childCount - 1).performClick()
        shadowOf(activity.mainLooper).idle()
        val last = activity.supportFragmentManager.findFragmentByTag("watchAdsBottomSheetFragment")!!.requireView()
        assertEquals("Trail Runners", last.findViewById<TextView>(R.id.tvTitile).text.toString())
    }

    /** A finger drawn down the view from its top. */
    private fun pullDown(view: View) {
        // One downTime serves the whole gesture, so the events form a single stroke.
        val down = SystemClock.uptimeMillis()
        // One DOWN at y 0, ten MOVEs at y 100 to 1000 in steps of 100, then UP at 1000.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 0f) + (1..10).map { MotionEvent.ACTION_MOVE to it * 100f } +
                listOf(MotionEvent.ACTION_UP to 1000f)) {
            // x is the view's horizontal middle; meta state 0 means no modifier keys.
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, view.width / 2f, y, 0))
        }
    }

    @Test
    fun turningTheScreenWithTheSheetOpenClosesItAndTheListStillOpensItems() {
        val screen = screen("Sports", "102")
        // A lambda, so each call finds the list of the current activity after recreate.
        val rows = { screen.get().findViewById<RecyclerView>(SdkR.id.recycleview) }
        waitFor("the items") { rows().childCount > 3 }
        rows().getChildAt(2).performClick()
        shadowOf(screen.get().mainLooper).idle()
        screen.recreate()
        shadowOf(screen.get().mainLooper).idle()
        // The rebuilt sheet has lost the list it came from, so it is gone.
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("watchAdsBottomSheetFragment"))
        // The recreated screen loads its list again before its rows can be tapped.
        waitFor("the items again") { rows().childCount > 3 }
        rows().getChildAt(2).performClick()
        shadowOf(screen.get().mainLooper).idle()
        val sheet = screen.get().supportFragmentManager.findFragmentByTag("watchAdsBottomSheetFragment")!!.requireView()
        assertEquals("Court Side", sheet.findViewById<TextView>(R.id.tvTitile).text.toString())
    }

    @Test
    fun aCategoryWithoutItemsShowsTheEmptyListMessage() {
        // The test expects category 199 to have no items.
        val activity = open("Nothing", "199")
        val retry = activity.findViewById<View>(SdkR.id.myLayoutRetry)
        waitFor("the message") { retry.isShown }
        assertEquals(app.getString(SdkR.string.empty_list),
            activity.findViewById<TextView>(SdkR.id.tv_error_message).text.toString())
    }
}
