/*
 * Encrypts text to Base64 and back with AES in CBC mode, using key and IV strings obtained from
 * KeyUtils.decode when the object is built. The cipher adds no padding, so encrypt pads the text
 * with spaces to a multiple of 16 bytes and decrypt trims them off again. Each call reinitialises
 * the object's single Cipher before use, always starting from the same IV.
 */
package common.telelitew.ui.widget.more.utils

import android.util.Base64

import common.telelitew.util.smart.KeyUtils

import java.nio.charset.Charset

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesConverter {
    companion object {
        // Pads with spaces up to the AES block size, since the cipher uses no padding
        private fun padString(originValue: String): String {
            var source  = originValue
            var paddingChar = ' '
            val size = 16
            // A 20-byte text gets 16 - 20 % 16 = 12 spaces, reaching 32 bytes. A 16-byte text gets
            // a full extra block of 16, since 16 % 16 is 0.
            val paddingLength = size - source.toByteArray(Charsets.UTF_8).size % size
            for (i in 0 until paddingLength) {
                source += paddingChar
            }
            return source
        }
    }

    /**
     * The !! makes construction throw if KeyUtils.decode returns null for either string.
     */
    private var CIPHER_IV: String = KeyUtils.decode("FQcCU1pZUgkGUVABVQANAkAFVgZaWVxbAAYGDg9cAVY=".toByteArray())!!
    private var CIPHER_KEY: String = KeyUtils.decode("VlpcDQILDlMAUUoZTlVaUANYCFgCCwABBgYcFhQJVgQ=".toByteArray())!!
    /**
     * CBC needs a 16-byte IV, so CIPHER_IV must encode to exactly 16 bytes.
     */
    private val ivspec =  IvParameterSpec(CIPHER_IV.toByteArray())
    /**
     * AES accepts 16, 24 or 32 key bytes, and the length chosen sets the key size.
     */
    private val keyspec = SecretKeySpec(CIPHER_KEY.toByteArray(), "AES")
    private var cipher: Cipher? = null



    init {
        // If the transformation is unavailable, cipher stays null, and the !! inside encrypt and
        // decrypt then throws within their try blocks.
        try { cipher = Cipher.getInstance("AES/CBC/NoPadding") } catch (_: Exception) { }
    }

    @Throws(Exception::class)
    fun encrypt(text: String?): String {
        if (text == null || text.isEmpty()) { throw Exception("Empty string") }

        return try {
            cipher!!.init(Cipher.ENCRYPT_MODE, keyspec, ivspec)
            var encrypted:ByteArray = cipher!!.doFinal(padString(text).toByteArray(Charset.forName("UTF-8")))

            // Base64.DEFAULT wraps lines and ends the text with a newline and any '=' padding.
            Base64.encodeToString(encrypted, Base64.DEFAULT)!!
        } catch (e: Exception) {
            // The rethrown message carries the plaintext along with the cause.
            throw Exception("[encrypt] " + e.message + " {" + text + "}")
        }
    }

    @Throws(Exception::class)
    fun decrypt(code: String?): String {
        if (code == null || code.isEmpty()) { throw Exception("Empty string");  }
        val decrypted: ByteArray
        decrypted = try {
            cipher!!.init(Cipher.DECRYPT_MODE, keyspec, ivspec)
            // With NoPadding, input whose decoded length is not a multiple of 16 makes doFinal
            // throw.
            cipher!!.doFinal(
                Base64.decode(
                    code,
                    Base64.DEFAULT
                )
            )
        } catch (e: Exception) {
            throw Exception("[decrypt] " + e.message + " {" + code + "}")
        }
        var result = String(decrypted!!, Charset.forName("UTF-8"))

        // Trim characters up to and including space from both ends
        var start = 0
        var end = result.length - 1
        val whitespace = ' '
        var beginHandled = false

        // For "  ab  ", start moves from 0 to 2, and end then moves from 5 to 3, giving "ab". Any
        // character with code 32 or below counts, including newlines. An all-space result leaves
        // start past end and returns an empty string.
        while (start <= end) {
            var b = result[if (beginHandled) end else start]
            val isWhitespace = b.code <= whitespace.code
            if (beginHandled) {
                if (!isWhitespace) break
                end--
            } else {
                if (!isWhitespace) {
                    beginHandled = true
                } else
                    start++
            }
        }
        return result.subSequence(start, end + 1).toString()

    }
}
