package common.telelitew.ui.widget.more.utils

import java.io.UnsupportedEncodingException

object ConverttUtils {
    @JvmStatic
    @Throws(Exception::class, UnsupportedEncodingException::class)
    fun convert(paramBuilder: String?): String {
        return MConverttttt().encrypt(paramBuilder).replace('+', '-').replace('/', '_').toString()
    }

    @JvmStatic
    @Throws(Exception::class)
    fun revert(data: String): String { return MConverttttt().decrypt(data.replace('-', '+').replace('_', '/'))
    }

}
