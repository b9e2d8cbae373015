/*
 * Shows long toasts near the bottom centre through one reused Toast. The Toast is created from the
 * Context passed to the first getInstance call and kept in a companion field, and each showToast
 * call replaces that Toast's text and shows it again.
 */
package common.telelitew.util

import android.content.Context
import android.view.Gravity
import android.widget.Toast

import kotlin.jvm.JvmStatic

class MyToastUtils(context: Context?) {

        init {
            toast = Toast.makeText(context, "", Toast.LENGTH_LONG).apply { setGravity(Gravity.BOTTOM or Gravity.CENTER, 0, 70) }
        }

        fun showToast(message: String?) {
            toast!!.setText(message)
            toast!!.duration = Toast.LENGTH_LONG
            toast!!.show()
        }

        companion object{
            private var toast : Toast? = null
            private var instance : MyToastUtils? = null
            @JvmStatic
            fun getInstance(context: Context?): MyToastUtils {
                if (instance == null) {
                    instance = MyToastUtils(context)
                }
                return instance!!
            }
        }
}
