package com.dorvonix.litetele.ui.proxy

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dorvonix.litetele.R
import com.dorvonix.litetele.model.ProxyInfo
import common.telelitew.startSdk
import com.dorvonix.litetele.texts
import com.dorvonix.litetele.viewmodel.ProxyViewModel
import common.telelitew.waitFor
import common.telelitew.data.network.utils.ApiSuccessResponse
import common.telelitew.util.smart.KeyUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import common.telelitew.view.R as SdkR

/** Needs the backend stub running (stubs/backend/server.sh). */
@RunWith(RobolectricTestRunner::class)
class ProxyActivityTest {

    /**
     * Used for strings and for restoring KeyUtils in tearDown.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startSdk()
    }

    @After
    fun tearDown() {
        // The error test replaces KeyUtils.code; init restores it for later tests.
        KeyUtils.init(app)
    }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
        .filter { it.findViewById<View>(R.id.textName) != null }

    @Test
    fun listsEachProxyWithItsFlagAndATapOpensItsTgLink() {
        val activity = Robolectric.buildActivity(ProxyActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(SdkR.id.recycleview)
        waitFor("the proxies") { rows(list).size > 2 }
        // Each row holds exactly one text, its location; the fourth row has no country code.
        assertEquals(listOf("United States", "Germany", "Japan", "Any location"), rows(list).take(4).map { texts(it).single() })
        // A proxy without a country code shows the placeholder.
        waitFor("the flags", Duration.ofMillis(50)) { rows(list).all { it.findViewById<ImageView>(R.id.serverFlag).drawable != null } }
        // The fourth row, Any location, gets the placeholder, which arrives as a BitmapDrawable.
        assertTrue(rows(list)[3].findViewById<ImageView>(R.id.serverFlag).drawable is BitmapDrawable)

        rows(list)[1].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The data string doubles as the failure message; row 1 is Germany, whose link names a
        // server starting with "de".
        assertTrue(started.dataString, started.dataString!!.startsWith("tg://proxy?server=de"))

        // With no app for tg:// links, a tap opens nothing and the list stays.
        shadowOf(app).checkActivities(true)
        rows(list)[1].performClick()
        assertTrue(rows(list)[1].isShown)
    }

    @Test
    fun anErrorShowsRetryRetryLoadsAgainAndAnEmptyListSaysSo() {
        // A different KeyUtils.code makes the first load fail with the network message.
        KeyUtils.code = "another key entirely"
        val activity = Robolectric.buildActivity(ProxyActivity::class.java).setup().get()
        val retry = activity.findViewById<View>(SdkR.id.myLayoutRetry)
        val message = activity.findViewById<TextView>(SdkR.id.tv_error_message)
        waitFor("retry") { retry.isShown }
        assertEquals(app.getString(SdkR.string.check_network_connection), message.text.toString())

        // Restoring the key before the tap lets the retry load the proxies.
        KeyUtils.init(app)
        retry.performClick()
        val list = activity.findViewById<RecyclerView>(SdkR.id.recycleview)
        waitFor("the proxies") { rows(list).isNotEmpty() }

        // An answer without proxies, as the fragment's model publishes it
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content)!!
        // With the fragment as owner, the provider returns the instance already stored for that
        // fragment, if one was made; the message check below relies on that. The test runs on the
        // main thread, so value can be set directly.
        ViewModelProvider(fragment)[ProxyViewModel::class.java].moreAppData.value = ApiSuccessResponse(ProxyInfo())
        waitFor("the message") { retry.isShown }
        assertEquals(app.getString(SdkR.string.empty_list), message.text.toString())
    }
}
