/*
 * Tests that ShareUtils.shareMore wraps an ACTION_SEND intent in a chooser titled with
 * share_title, choosing the MIME type and payload by ShareType. It also tests that shareMore opens
 * the app's market page when no activity accepts the send. setUp clears the singleton through
 * reflection so that each test's getInstance binds to that test's activity. Started intents are
 * read back from the Robolectric shadow activity, one per call, in start order.
 */
package common.telelitew.ui.dialog.ultils

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import common.telelitew.ui.dialog.model.ShareType
import common.telelitew.view.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareUtilsTest {

    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // ShareUtils keeps the first caller's context: start each test from its own screen.
        ShareUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun sharesTextImageAudioVideoAndHtmlThroughTheChooser() {
        val receiver = ComponentName("com.dorvonix.notebook", "com.dorvonix.notebook.ShareActivity")
        shadowOf(activity.packageManager).addActivityIfNotPresent(receiver)
        shadowOf(activity.packageManager).addIntentFilterForActivity(receiver,
            IntentFilter(Intent.ACTION_SEND, "*/*"))
        val share = ShareUtils.getInstance(activity)
        val title = activity.getString(R.string.share_title)
        // Each case pairs a ShareType with the expected MIME type and the content passed in; HTML
        // is expected to go out as text/plain, the same as TEXT.
        val cases = listOf(
            Triple(ShareType.TEXT, "text/plain", "Join me on Lite Tele"),
            Triple(ShareType.IMAGE, "image/*", "/sdcard/Pictures/chat.png"),
            Triple(ShareType.AUDIO, "audio/*", "/sdcard/Music/voice.m4a"),
            Triple(ShareType.VIDEO, "video/*", "/sdcard/Movies/clip.mp4"),
            Triple(ShareType.HTML, "text/plain", "<p>Join me on <b>Lite Tele</b></p>"))
        for ((type, mime, content) in cases) {
            share.shareMore(type, content)
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            assertEquals(title, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
            val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, sent.action)
            assertEquals(mime, sent.type)
            assertEquals(title, sent.getStringExtra(Intent.EXTRA_SUBJECT))
            // Text types carry the content itself as EXTRA_TEXT. Media types carry a file Uri
            // built from the path as EXTRA_STREAM, with a store link followed by a time parameter
            // as the text.
            if (mime == "text/plain") {
                assertEquals(content, sent.getStringExtra(Intent.EXTRA_TEXT))
            } else {
                assertEquals(Uri.fromFile(File(content)), sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
                assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!
                    .startsWith("https://play.google.com/store/apps/details?id=com.dorvonix.litetele&time="))
            }
        }
    }

    @Test
    fun withNoAppToShareWithItOpensTheAppsStorePage() {
        // No receiver is registered in this test, so nothing resolves for the send and shareMore
        // falls back to ACTION_VIEW on a market URI.
        ShareUtils.getInstance(activity).shareMore(ShareType.IMAGE, "/sdcard/Pictures/chat.png")
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.startsWith("market://details?id=com.dorvonix.litetele&time="))
    }
}
