/*
 * Encrypts a value with AES in CBC mode and returns it as single-line Base64. The key and IV are
 * both derived only from the three strings c, a and t.
 */
package com.dalvilia.inppt.utils

import android.util.Base64
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoHelper {
    /**
     * 动态生成IV
     */
    private fun generateIV(part1: String, part2: String, part3: String): ByteArray {
        // Unlike the key, the IV joins the parts as part3, part1, part2. It keeps the first 16
        // bytes of the SHA-256 digest, which is one AES block.
        val combined = part3 + part1 + part2
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(combined.toByteArray())
        return hash.copyOfRange(0, 16)
    }

    /**
     * 动态生成AES密钥
     */
    private fun generateKey(part1: String, part2: String, part3: String): ByteArray {
        val combined = part1 + part2 + part3
        // Length is counted in characters. For example, 20 characters are padded with '0' up to
        // 32, and 40 are cut to the first 32.
        return if (combined.length >= 32) {
            combined.substring(0, 32).toByteArray()
        } else {
            combined.padEnd(32, '0').toByteArray()
        }
    }

    /**
     * 加密方法
     */
    fun encrypt(data: Any, c: String, a: String, t: String): String {
        // Strings are encrypted as they are. Any other value is first turned into JSON text with
        // JSONObject.wrap.
        val dataString = if (data is String) {
            data
        } else {
            JSONObject.wrap(data).toString()
        }
        val key = generateKey(c, a, t)
        val iv = generateIV(c, a, t)
        val keyBytes = key
        val secretKey = SecretKeySpec(keyBytes, "AES")
        val ivBytes = iv
        val ivSpec = IvParameterSpec(ivBytes)

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec)

        val encryptedBytes = cipher.doFinal(dataString.toByteArray())
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
    }
}
