package common.telelitew.ui.widget.more.utils

import java.io.UnsupportedEncodingException

object ConverttUtils {
    @JvmStatic
    @Throws(Exception::class, UnsupportedEncodingException::class)
    fun convert(text: String?): String {
        return MConverttttt().encrypt(text).replace('+', '-').replace('/', '_')
    }

    @JvmStatic
    @Throws(Exception::class)
    fun revert(data: String): String { return MConverttttt().decrypt(data.replace('-', '+').replace('_', '/'))
    }

}
