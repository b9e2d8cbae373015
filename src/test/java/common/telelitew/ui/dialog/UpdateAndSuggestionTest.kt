/*
 * Drives the dialogs that BaseActivity.initSdk shows when a screen opens: an UpdateDialog when the
 * stored app info has versioncode 2, and otherwise a SuggestAppDialog. Each test edits
 * DataCenterSharef after startSdk and before openScreen builds SdkScreen. After the main looper
 * idles, the dialogs are found by their fragment tags. The update tests check the texts, the
 * WebviewActivity link, and that closing a forced update requests exit status 0 and finishes the
 * screen. The suggestion tests check the stored suggestion, and the fallback to a listed app with
 * its parcelled arguments.
 */
package common.telelitew.ui.dialog

import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import com.dorvonix.litetele.MainApplication
import common.telelitew.data.model.DudeModel
import common.telelitew.data.network.utils.ParserUtility
import common.telelitew.nextScreen
import common.telelitew.startSdk
import common.telelitew.ui.screen.BaseActivity
import common.telelitew.ui.screen.WebviewActivity
import common.telelitew.util.DataCenterSharef
import common.telelitew.view.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.security.Permission

/** An app screen that starts the SDK as the app's screens do. */
class SdkScreen : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSdk()
    }
}

@RunWith(RobolectricTestRunner::class)
class UpdateAndSuggestionTest {

    private lateinit var app: MainApplication
    private lateinit var store: DataCenterSharef

    @Before
    fun setUp() {
        app = startSdk()
        store = DataCenterSharef.getInstance(app)
    }

    /**
     * Builds and resumes the screen, then idles the main looper so the posted dialog transactions
     * commit before any findFragmentByTag call.
     */
    private fun openScreen(): SdkScreen {
        val screen = Robolectric.buildActivity(SdkScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /**
     * If no UpdateDialog was added, the cast of null fails the test with an exception rather than
     * an assertion message.
     */
    private fun updateDialog(screen: SdkScreen) =
        screen.supportFragmentManager.findFragmentByTag("UpdateDialog") as UpdateDialog

    @Test
    fun aNewerVersionIsOfferedAndUpdateOpensTheNextLink() {
        // The stored object is read, changed and assigned back through the store's setter; raising
        // versioncode to 2 is what makes the screen offer an update.
        store.appInfo = store.appInfo!!.apply { versioncode = 2 }
        val screen = openScreen()
        val dialog = updateDialog(screen)
        assertTrue(dialog.dialog!!.isShowing)
        assertEquals(app.getString(R.string.new_version), dialog.titleTV.text.toString())
        assertEquals(app.getString(R.string.suggest_update), dialog.messageTv.text.toString())
        assertEquals(app.getString(R.string.update), dialog.updateBt.text.toString())

        dialog.updateBt.performClick()
        // nextScreen yields the next intent started from the application; the update button must
        // start WebviewActivity with the stored nextone link as its URL extra.
        val web = app.nextScreen()!!
        assertEquals(WebviewActivity::class.java.name, web.component!!.className)
        assertEquals(store.appInfo!!.nextone, web.getStringExtra("URL"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
        // A plain update removes the dialog fragment but leaves the screen itself running.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun closingAForcedUpdateEndsTheApp() {
        // force_update = 1 on top of versioncode 2 switches the message to force_update and makes
        // closing the dialog end the app.
        store.appInfo = store.appInfo!!.apply { versioncode = 2; force_update = 1 }
        val dialog = updateDialog(openScreen())
        assertEquals(app.getString(R.string.force_update), dialog.messageTv.text.toString())

        val exits = mutableListOf<Int>()
        // This manager records each exit status and throws, which turns System.exit into a
        // catchable SecurityException so the test JVM survives; the empty checkPermission allows
        // everything else, including clearing the manager in finally.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                exits.add(status)
                throw SecurityException("exit")
            }
        })
        try {
            dialog.dialog!!.findViewById<View>(R.id.myImageButtonClose).performClick()
        } catch (expected: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
        // Closing must request exactly one exit, with status 0, and leave the activity finishing.
        assertEquals(listOf(0), exits)
        assertTrue(dialog.requireActivity().isFinishing)
    }

    @Test
    fun theStoredSuggestionIsShownAndItsButtonOpensItsLink() {
        val screen = openScreen()
        // With the default stored version no update is offered, so the suggestion dialog is the
        // one shown.
        assertNull(screen.supportFragmentManager.findFragmentByTag("UpdateDialog"))
        val dialog = screen.supportFragmentManager.findFragmentByTag("Suggest") as SuggestAppDialog
        assertTrue(dialog.dialog!!.isShowing)
        val suggestion = ParserUtility.parserSuggestion(app)!!
        assertEquals(suggestion.titles!![0], dialog.myTextViewTitle.text.toString())
        assertEquals(suggestion.shortDes!![0], dialog.myTextViewDes.text.toString())
        assertEquals(suggestion.action_button, dialog.myButtonAction.text.toString())
        // The stored suggestion hides the icon view and instead shows a top image and a background
        // on the action button.
        assertEquals(View.GONE, dialog.myImageViewIcon.visibility)
        assertNotNull(dialog.myImageViewTop!!.drawable)
        assertNotNull(dialog.myButtonAction.background)

        dialog.myButtonAction.performClick()
        assertEquals(suggestion.url, app.nextScreen()!!.getStringExtra("URL"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun withoutTheStoredSuggestionAListedAppIsSuggested() {
        // With ads_suggestion_app set to 0, the dialog suggests an app from the parsed app list,
        // and that form shows its icon.
        store.inHouseAds = store.inHouseAds!!.apply { ads_suggestion_app = 0 }
        val dialog = openScreen().supportFragmentManager.findFragmentByTag("Suggest") as SuggestAppDialog
        // first throws if no listed app has the shown title among its titles, which fails the
        // test.
        val listed = ParserUtility.parserAppsForApp(app)!!.dudeModels!!
            .first { dialog.myTextViewTitle.text.toString() in it.titles!! }
        assertEquals(View.VISIBLE, dialog.myImageViewIcon.visibility)
        // The system keeps the dialog's arguments as a parcel while the app is away; they read back.
        val parcel = Parcel.obtain()
        // Writing the arguments into a Parcel and reading them back with the dialog's class loader
        // checks that the DudeModel under key_Data keeps its url across the round trip.
        parcel.writeBundle(dialog.requireArguments())
        parcel.setDataPosition(0)
        val kept = parcel.readBundle(SuggestAppDialog::class.java.classLoader)!!
        assertEquals(listed.url, kept.getParcelable("key_Data", DudeModel::class.java)!!.url)
        dialog.myButtonAction.performClick()
        // The opened URL has {SOURCE} replaced by 1 and {ADS_TYPE} by native; for example, a url
        // containing src={SOURCE} opens with src=1.
        assertEquals(listed.url!!.replace("{SOURCE}", "1").replace("{ADS_TYPE}", "native"), app.nextScreen()!!.getStringExtra("URL"))
    }
}
