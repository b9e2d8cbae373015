/*
 * Wraps AesConverter with a URL-safe alphabet. convert encrypts and then swaps '+' and '/' for '-'
 * and '_', and revert undoes the swap before decrypting.
 */
package common.telelitew.ui.widget.more.utils

import java.io.UnsupportedEncodingException

object ConvertUtils {
    @JvmStatic
    @Throws(Exception::class, UnsupportedEncodingException::class)
    fun convert(text: String?): String {
        return AesConverter().encrypt(text).replace('+', '-').replace('/', '_')
    }

    @JvmStatic
    @Throws(Exception::class)
    fun revert(data: String): String { return AesConverter().decrypt(data.replace('-', '+').replace('_', '/'))
    }

}
