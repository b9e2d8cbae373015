/*
 * Base activity whose isRedirect flag makes subclasses close themselves on resume.
 */
package common.telelitew.ui.screen.owner

import androidx.appcompat.app.AppCompatActivity

open class BaseOwnerActivity : AppCompatActivity() {
    var isRedirect = false
}
