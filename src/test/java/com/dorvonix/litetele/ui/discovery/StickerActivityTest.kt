/*
 * Checks the sticker screen's grid, which lists Cats, Space and Food. Tapping the second entry
 * starts ExpActivity with title "Space", cat_type "sticker" and cat_id "502". The grid fills from
 * another thread, so the test waits until it has children before reading it.
 */
package com.dorvonix.litetele.ui.discovery

import androidx.recyclerview.widget.RecyclerView
import common.telelitew.startSdk
import com.dorvonix.litetele.texts
import common.telelitew.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import common.telelitew.view.R as SdkR

/** Needs the backend stub running (stubs/backend/server.sh). */
@RunWith(RobolectricTestRunner::class)
class StickerActivityTest {

    @Test
    fun showsTheFirstStickerCategoryAndATapOpensIt() {
        startSdk()
        val activity = Robolectric.buildActivity(StickerActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(SdkR.id.recycleview)
        waitFor("the sticker grid") { grid.childCount > 0 }
        assertEquals(listOf("Cats", "Space", "Food"), texts(grid))

        // Child 1 is Space, the second entry listed above.
        grid.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ExpActivity::class.java.name, started.component!!.className)
        assertEquals("Space", started.getStringExtra("title"))
        assertEquals("sticker", started.getStringExtra("cat_type"))
        assertEquals("502", started.getStringExtra("cat_id"))
    }
}
