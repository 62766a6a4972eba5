/*
 * Hashes a string with SHA-512, SHA-256 or SHA-1 and returns the digest as uppercase hex, two
 * characters per byte. A SHA-256 digest therefore gives 64 characters.
 */
package tk.velsato.kotlin.wkl

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object HashUtils {

    @Throws(NoSuchAlgorithmException::class)
    fun sha512(input: String) = hashString("SHA-512", input)


    @Throws(NoSuchAlgorithmException::class)
    fun sha256(input: String) = hashString("SHA-256", input)


    @Throws(NoSuchAlgorithmException::class)
    fun sha1(input: String) = hashString("SHA-1", input)

    @Throws(NoSuchAlgorithmException::class)
    private fun hashString(type: String, input: String): String {
        val HEX_CHARS = "0123456789ABCDEF"
        // Kotlin's toByteArray encodes the string as UTF-8 by default.
        val bytes = MessageDigest.getInstance(type).digest(input.toByteArray())
        val result = StringBuilder(bytes.size * 2)

        bytes.forEach {
            val i = it.toInt()
            // toInt sign-extends the byte, so the masks drop the extra bits. For example, byte
            // 0xAB becomes -85; shifting right by 4 and masking gives 0xA, or 'A', and masking the
            // low bits gives 0xB, or 'B'.
            result.append(HEX_CHARS[i shr 4 and 0x0f])
            result.append(HEX_CHARS[i and 0x0f])
        }

        return result.toString()
    }
}
