/*
 * Turns Base64 text into strings by XOR-ing its bytes with a key read as UTF-8 from a raw
 * resource. init must run before decode so that code holds that key; until then decode uses the
 * built-in default in code. decode Base64-decodes its input, passes the bytes and key to
 * decryptToByte, then keeps only the first half of the result and reads it as UTF-8.
 * getStringFromRaw reads a second raw resource as plain bytes.
 */
package common.telelitew.util.smart

import android.content.Context
import android.util.Base64
import common.telelitew.view.R
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

object KeyUtils {
    /**
     * Key used by decode; init replaces it, and stores null if reading the resource throws, after
     * which decryptToByte throws at the !! on its key.
     */
    var code: String? = "00000-1"


    fun init(context: Context) {
        code = getKeyDecodeFromRaw(context)
    }

    @JvmStatic
    fun decode(input: ByteArray): String? {
        val inputDecode = Base64.decode(input, Base64.DEFAULT)
        val outDecode = KeyUtils.decryptToByte(inputDecode, code)

        // Only the first half is kept: 10 decrypted bytes copy indices 0 to 4 before the loop
        // breaks at 5, and an odd size such as 7 keeps 3.
        val outDecodeOpt = ByteArray(outDecode.size / 2)
        for (i in outDecode.indices) {
            if (i >= outDecode.size / 2) {
                break
            }
            outDecodeOpt[i] = outDecode[i]
        }
        var out: String? = null
        try {
            out = String(outDecodeOpt, Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return out
    }


    // XOR with the key bytes, starting at an offset given by the input length
    @JvmStatic
    fun decryptToByte(bol: ByteArray, key: String?): ByteArray {
        val output = ByteArray(bol.size)
        val keyByte = key!!.toByteArray()
        // The starting key index is the input length modulo the key length, so with a 5-byte key a
        // 12-byte input starts at key byte 2 and wraps to 0 after byte 4; an empty key makes the
        // modulo throw.
        var start = bol.size % key.toByteArray().size
        for (y in bol.indices) {
            output[y] = (bol[y].toInt() xor keyByte[start].toInt()).toByte()
            start++
            if (start >= key.toByteArray().size) {
                start = 0
            }
        }
        return output
    }

    @JvmStatic
    fun getStringFromRaw(context: Context): ByteArray? {

        // Sizes the buffer with available() and fills it with a single read call; returns null if
        // opening or reading throws.
        return try {
            // get input stream
            val ins = context.resources.openRawResource(
                R.raw.soundjump
            )
            // get resource size
            val size = ins.available()
            // create buffer with that size
            val buffer = ByteArray(size)
            // read all bytes to buffer
            ins.read(buffer)
            buffer
        } catch (ex: Exception) {
            null
        }

    }

    @JvmStatic
    fun getKeyDecodeFromRaw(context: Context): String? {
        // Uses the same single-read pattern for the key resource; any exception yields null, which
        // init then stores in code.
        return try {
            // get input stream
            val ins = context.resources.openRawResource(
                R.raw.clickbutton
            )
            // get resource size
            val size = ins.available()
            // create buffer with that size
            val buffer = ByteArray(size)
            // read all bytes to buffer
            ins.read(buffer)
            // return the buffer content as a string
            byte2String(buffer)
        } catch (ex: Exception) {
            null
        }

    }

    @JvmStatic
    private fun byte2String(byteInput: ByteArray): String {
        var result = "1"
        try {
            result = String(byteInput, Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return result
    }

}
