package common.telelitew.data.network.utils

import common.telelitew.view.R
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The SDK's shared constants; the keys and addresses are filled in by SmartApplication.onCreate.
 */
object CommonCon {
    /** The {ADS_TYPE} of a campaign url opened from a full-screen ad and from a native ad. */
    const val CAM_SOURCE_FULL = "full"
    const val CAM_SOURCE_NATIVE = "native"

    /** Colours the owner's ad buttons pick from at random. */
    @JvmField
    val COLORS = intArrayOf(
        R.color.md_red_500, R.color.md_blue_500, R.color.md_green_500,
        R.color.md_orange_500, R.color.md_purple_500
    )

    var CIPHER_IV = ""
    var CIPHER_KEY = ""
    var GET_INIT = ""
    var GET_SML = ""
    var GET_UPDATE = ""
    var KEY_DATA = ""
    var ivspec: IvParameterSpec? = null
    var keyspec: SecretKeySpec? = null
}
