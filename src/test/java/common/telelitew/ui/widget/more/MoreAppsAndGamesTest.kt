/*
 * Robolectric checks of the more-apps list and the game grid, each shown as a fragment in a bare
 * AppCompatActivity on a screen tall enough to lay out every row. show() attaches a fragment at
 * once and returns its list, and rows() waits until the adapter holds the header plus the wanted
 * rows, then idles the main looper so their holders exist. The expected titles, descriptions and
 * links come from ParserUtility.parserAppsForApp on the app that startSdk returns in setUp. One
 * check swaps KeyUtils.code to make the load fail, then restores it with KeyUtils.init before
 * retrying.
 */
package common.telelitew.ui.widget.more

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvonix.litetele.MainApplication
import common.telelitew.data.network.utils.ParserUtility
import common.telelitew.nextScreen
import common.telelitew.startSdk
import common.telelitew.ui.screen.WebviewActivity
import common.telelitew.ui.widget.more.model.GameInfo
import common.telelitew.util.smart.KeyUtils
import common.telelitew.view.R
import common.telelitew.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A tall screen, so the header ad and every row are laid out at once. */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class MoreAppsAndGamesTest {

    private lateinit var app: MainApplication
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        app = startSdk()
        // A plain AppCompatActivity hosts each fragment, so only the fragment's own views are on
        // screen.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun show(fragment: Fragment): RecyclerView {
        // commitNow creates the fragment's view before it returns; with commit() the transaction
        // would still be pending and requireView would throw.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView().findViewById(R.id.recycleview)
    }

    /** The rows after the header, once the list is on screen. */
    private fun rows(list: RecyclerView, count: Int): List<View> {
        // Position 0 is the header, so more than count items means the header plus count rows; for
        // count 3 the adapter must hold at least 4.
        waitFor("the list") { (list.adapter?.itemCount ?: 0) > count }
        // Running the pending main-looper work lays the list out; findViewHolderForAdapterPosition
        // gives null for a position that is not laid out yet.
        shadowOf(Looper.getMainLooper()).idle()
        // The range starts at 1 to skip the header, so rows[k] is the row for apps[k].
        return (1..count).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun moreAppsListsTheHubsAppsAndATapOpensTheLink() {
        val list = show(MoreAppFragment.MoreBuilder().withHeaderId(R.layout.item_more_header).create())
        val apps = ParserUtility.parserAppsForApp(app)!!.dudeModels!!
        val rows = rows(list, apps.size)
        // Each row shows the first entry of its app's titles and shortDes lists, in the order the
        // parser returns them.
        assertEquals(apps.map { it.titles!![0] }, rows.map { it.findViewById<TextView>(R.id.title).text.toString() })
        assertEquals(apps.map { it.shortDes!![0] }, rows.map { it.findViewById<TextView>(R.id.description).text.toString() })
        // An app without an icon shows the placeholder.
        waitFor("the placeholder", Duration.ofMillis(50)) { rows[2].findViewById<ImageView>(R.id.icon).drawable is BitmapDrawable }

        // rows[1] is the second app, so the click should open apps[1]'s link.
        rows[1].findViewById<View>(R.id.myButtonAction).performClick()
        val web = app.nextScreen()!!
        assertEquals(WebviewActivity::class.java.name, web.component!!.className)
        // The link's placeholders are filled before it is passed on: for example
        // ".../go?s={SOURCE}&t={ADS_TYPE}" is expected as ".../go?s=1&t=native".
        assertEquals(apps[1].url!!.replace("{SOURCE}", "1").replace("{ADS_TYPE}", "native"), web.getStringExtra("URL"))
    }

    @Test
    fun aFailedLoadOffersRetryAndRetryLoadsTheList() {
        // With a key other than the one KeyUtils.init sets, the list is expected to fail to load.
        KeyUtils.code = "another key entirely"
        val fragment = MoreAppFragment.MoreBuilder().withHeaderId(R.layout.item_more_header).create()
        val list = show(fragment)
        val retry = fragment.requireView().findViewById<View>(R.id.ll_connection_lost)
        waitFor("the error") { retry.visibility == View.VISIBLE }
        // After the failure the adapter holds nothing, not even the header.
        assertEquals(0, list.adapter!!.itemCount)

        // The key is restored first, so the retry can load.
        KeyUtils.init(app)
        fragment.requireView().findViewById<View>(R.id.myLayoutRetry).performClick()
        rows(list, ParserUtility.parserAppsForApp(app)!!.dudeModels!!.size)
        // A successful retry hides the connection-lost view again.
        assertEquals(View.GONE, retry.visibility)
    }

    @Test
    fun gamesShowAsAGridAndATapReportsTheGame() {
        val fragment = GameListFragment.MoreBuilder().withHeaderId(R.layout.item_more_header).create()
        val tapped = mutableListOf<GameInfo>()
        // The listener is set before show(), so it is in place before any row is bound.
        fragment.setOnGameClickListener(object : GameListFragment.OnGameClickListener {
            override fun onClick(gameInfo: GameInfo) {
                tapped.add(gameInfo)
            }
        })
        val list = show(fragment)
        val rows = rows(list, 3)
        val grid = list.layoutManager as GridLayoutManager
        assertTrue(grid.spanCount >= 2)
        // The header takes the whole width, and each game takes one span; with 3 spans, three
        // games share a line under the header.
        assertEquals(grid.spanCount, grid.spanSizeLookup.getSpanSize(0))
        assertEquals(1, grid.spanSizeLookup.getSpanSize(1))
        val names = rows.map { it.findViewById<TextView>(R.id.myTextViewCategory).text.toString() }
        // The names are non-empty and distinct, so the tapped game can be told apart by name
        // below.
        assertTrue(names.all { it.isNotEmpty() } && names.toSet().size == 3)

        // rows[2] is the third game, at adapter position 3.
        rows[2].performClick()
        assertEquals(listOf(names[2]), tapped.map { it.name })
    }
}
