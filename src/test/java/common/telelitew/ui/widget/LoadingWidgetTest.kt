/*
 * Checks resources and the LoadingWidget view. Two tests walk the R classes and drawable values
 * through the app's Resources: each id that resolves must name an entry with the field's own name,
 * and the listed drawables must be .png files. The other two tests drive the widget through its
 * loading, retry and success states. They check which child layouts show, the message texts, and
 * that the retry button reaches onRetryClickListener only while the retry state is on.
 */
package common.telelitew.ui.widget

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import common.telelitew.view.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadingWidgetTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun committedIdsNameTheResourcesOfTheSameName() {
        var checked = 0
        for (committed in listOf(R::class.java, com.dorvonix.litetele.R::class.java)) {
            // styleable fields include int arrays and attribute indexes rather than single
            // resource ids, so that class is left out.
            for (type in committed.declaredClasses.filter { it.simpleName != "styleable" }) {
                for (field in type.declaredFields) {
                    // Fields whose value resolves to no resource are skipped through the continue
                    // inside the catch.
                    val name = try {
                        context.resources.getResourceEntryName(field.getInt(null))
                    } catch (e: Resources.NotFoundException) {
                        continue
                    }
                    // Entry names may use dots where field names have underscores, so an entry a.b
                    // matches field a_b; the message names the class and field that differ.
                    assertEquals("${type.simpleName}.${field.name}", field.name, name.replace('.', '_'))
                    checked++
                }
            }
        }
        // Requiring more than 10 checked fields keeps the test from passing when the loops find
        // nothing.
        assertTrue(checked > 10)
    }

    /** Art that code hands to image loaders or looks up by name is an image file, not an XML shape. */
    @Test
    fun theArtThatCodeShowsIsAnImageFile() {
        // The names cover fixed drawables, six bg_top_dialog_n_m names for n in 1..2 and m in
        // 1..3, and every drawable field starting nation_flag_; the app icon id is added after
        // lookup.
        val names = listOf("ic_placeholding", "bg_ads_place_holder", "ic_loading_2", "bg_loading_full_white",
            "button_round_disable") + (1..2).flatMap { n -> (1..3).map { "bg_top_dialog_${n}_$it" } } +
            com.dorvonix.litetele.R.drawable::class.java.fields.map { it.name }.filter { it.startsWith("nation_flag_") }
        val res = context.resources
        for (id in names.map { res.getIdentifier(it, "drawable", context.packageName) } + context.applicationInfo.icon) {
            // getValue with resolveRefs true follows aliases, and the value's string is the
            // resource file path, which must end in .png.
            val file = TypedValue().also { res.getValue(id, it, true) }.string.toString()
            assertTrue(file, file.endsWith(".png"))
        }
    }

    @Test
    fun showsLoadingRetryAndSuccess() {
        val widget = LoadingWidget(context)
        val loading = widget.findViewById<View>(R.id.myLayoutLoading)
        val retry = widget.findViewById<View>(R.id.ll_connection_lost)
        val error = widget.findViewById<TextView>(R.id.tv_error_message)

        widget.loading()
        // With no argument, loading shows the default text Loading….
        assertEquals("Loading…", widget.findViewById<TextView>(R.id.mytextViewLoading).text.toString())
        widget.loading("Fetching apps")
        assertEquals("Fetching apps", widget.findViewById<TextView>(R.id.mytextViewLoading).text.toString())
        assertEquals(View.VISIBLE, loading.visibility)
        assertEquals(View.GONE, retry.visibility)

        widget.retry("Server is busy")
        assertEquals("Server is busy", error.text.toString())
        assertEquals(View.GONE, loading.visibility)
        assertEquals(View.VISIBLE, retry.visibility)
        widget.retry()
        // retry with no message falls back to the check_network_connection string.
        assertEquals(context.getString(R.string.check_network_connection), error.text.toString())
        assertTrue(error.text.contains("network"))

        widget.success()
        // success hides the whole widget, and a later loading call shows it again.
        assertEquals(View.GONE, widget.visibility)
        widget.loading()
        assertEquals(View.VISIBLE, widget.visibility)
    }

    @Test
    fun retryClickReachesTheListenerOnlyAfterRetry() {
        val widget = LoadingWidget(context)
        var clicks = 0
        widget.onRetryClickListener = View.OnClickListener { clicks++ }
        val button = widget.findViewById<View>(R.id.myLayoutRetry)

        // A click before retry is not passed on; after loading it is cut off again, so the count
        // stays at 1.
        button.performClick()
        assertEquals(0, clicks)
        widget.retry()
        button.performClick()
        assertEquals(1, clicks)
        widget.loading()
        button.performClick()
        assertEquals(1, clicks)
    }
}
