/*
 * Encrypts and decrypts strings with AES in CBC mode under the key and IV held in CommonCon,
 * exchanging the ciphertext as Base64 text. The cipher adds no padding, so encrypt pads the text
 * with spaces through padString, and decrypt trims them off again. Every call re-initialises the
 * one Cipher the instance holds, so calls on the same instance share that object.
 */
package common.telelitew.util.smart

import android.util.Base64
import common.telelitew.data.network.utils.CommonCon
import java.nio.charset.Charset
import javax.crypto.Cipher

class MConvert {
    /**
     * Stays null if getInstance throws; encrypt and decrypt then fail at the !! and rethrow the
     * failure as their own Exception.
     */
    private var cipher: Cipher? = null

    init {
        try {
            cipher = Cipher.getInstance("AES/CBC/NoPadding")
        } catch (ignored: Exception) {
        }

    }

    @Throws(Exception::class)
    fun encrypt(text: String?): String {
        if (text == null || text.length == 0) {
            throw Exception("Empty string")
        }

        try {
            cipher!!.init(Cipher.ENCRYPT_MODE, CommonCon.keyspec, CommonCon.ivspec)
            return Base64.encodeToString(
                cipher!!.doFinal(padString(text).toByteArray(charset("UTF-8"))),
                Base64.DEFAULT
            )
        } catch (e: Exception) {
            // Every failure, including an init or doFinal error, becomes a plain Exception whose
            // message carries the input text.
            throw Exception("[encrypt] " + e.message + " {" + text + "}")
        }

    }

    @Throws(Exception::class)
    fun decrypt(code: String?): String {
        if (code == null || code.length == 0) {
            throw Exception("Empty string")
        }

        var decrypted: ByteArray? = null

        try {
            cipher!!.init(Cipher.DECRYPT_MODE, CommonCon.keyspec, CommonCon.ivspec)
            decrypted = cipher!!.doFinal(Base64.decode(code, Base64.DEFAULT))
        } catch (e: Exception) {
            throw Exception("[decrypt] " + e.message + " {" + code + "}")
        }

        // Trims every character up to space from both ends, which removes the padding but also any
        // leading or trailing spaces of the text that was encrypted.
        return String(decrypted!!, Charset.forName("UTF-8")).trim { it <= ' ' }
    }

    companion object {

        // pads with spaces to a multiple of the 16-byte block size in UTF-8 bytes, since the cipher
        // uses no padding
        private fun padString(source: String): String {
            var source = source
            val paddingChar = ' '
            val size = 16
            // Measured in UTF-8 bytes, and a space is one byte: 20 bytes give remainder 4 and 12
            // spaces, while an exact 32 bytes still gets a full 16.
            val remainder = source.toByteArray(Charsets.UTF_8).size % size
            val padLength = size - remainder

            for (i in 0 until padLength) {
                source += paddingChar
            }

            return source
        }
    }

}
