package com.dorvonix.litetele

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The texts a user sees under [view]: its shown, non-empty TextViews in layout order. */
fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
