package com.dorvonix.litetele

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric

/** The texts a user sees under [view]: its shown, non-empty TextViews in layout order. */
fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The intent a launcher sends: the manifest's MAIN/LAUNCHER activity. */
fun launcherIntent(context: Context): Intent {
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
    return intent.setClassName(context, context.packageManager.queryIntentActivities(intent, 0).single().activityInfo.name)
}

/** Starts the activity that [intent] names, under Robolectric. */
fun start(intent: Intent): Activity {
    @Suppress("UNCHECKED_CAST")
    val screen = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(screen, intent).setup().get()
}
