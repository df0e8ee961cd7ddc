/*
 * Checks three rules the network code rests on, each against the app's own helpers.
 * CatEncryptionUtil's output must decrypt under a key and IV rebuilt here by hand, Base64DES must
 * round-trip and treat its key as exactly eight bytes, and RxHttpUtils.url must put sServer in
 * place of any host while it is set. aesByRule derives the key itself rather than calling a
 * decrypt helper, so a change on either side shows up. The URL test writes the static sServer and
 * restores it in finally, because other tests read the same field.
 */
package com.dalvilia.inppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.dalvilia.inppt.network.rxhttp.CatEncryptionUtil;
import com.dalvilia.inppt.network.rxhttp.RxHttpUtils;
import com.dalvilia.inppt.utils.Base64DES;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The rules the network jobs rest on: body encryption (AES and DES) and the server setting. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    /** Decrypts by the rule: key = c+a+t cut or '0'-padded to 32 chars, IV = SHA-256(t+c+a)[0..16]. */
    private static String aesByRule(String cipherText, String c, String a, String t) throws Exception {
        // Example: c "15081" (5), a "andinppt" (8) and t "1700000000000" (13) join to 26
        // characters, so "%-32s" adds six spaces and replace turns them into '0'. With
        // "YOUR_APP_ID_AND_MORE" the join is 38 characters, so substring keeps the first 32.
        String k = (c + a + t).length() >= 32 ? (c + a + t).substring(0, 32) : String.format("%-32s", c + a + t).replace(' ', '0');
        // The IV hashes a different order, t+c+a. SHA-256 gives 32 bytes, and copyOf keeps the
        // first 16, the AES block size.
        byte[] iv = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest((t + c + a).getBytes(StandardCharsets.UTF_8)), 16);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The 32 characters become a 256-bit key only while each one encodes to a single UTF-8
        // byte, as the ASCII inputs here do.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        // java.util's basic decoder throws on line breaks, so the helper's Base64 must come out as
        // one unbroken line.
        return new String(aes.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
    }

    @Test
    public void catEncryptionKeysOnCatAndIvOnTca() throws Exception {
        String json = "{\"cmd\":\"embellish\",\"param\":{\"content\":\"一二三\"}}";
        // c+a+t shorter than 32 characters: padded with '0'
        String shortKey = CatEncryptionUtil.encrypt(json, "15081", "andinppt", "1700000000000");
        assertEquals(json, aesByRule(shortKey, "15081", "andinppt", "1700000000000"));
        // longer than 32: cut
        String longKey = CatEncryptionUtil.encrypt(json, "15055", "YOUR_APP_ID_AND_MORE", "1700000000000");
        assertEquals(json, aesByRule(longKey, "15055", "YOUR_APP_ID_AND_MORE", "1700000000000"));
        // t changes the key and IV, so the same body differs from call to call
        assertNotEquals(shortKey, CatEncryptionUtil.encrypt(json, "15081", "andinppt", "1700000000001"));
    }

    @Test
    public void base64DesRoundTripsAndUsesTheKeysFirstEightBytes() {
        String json = "{\"isvip\":\"1\",\"text\":\"会员\"}";
        String charge = Base64DES.encrypt(json, "charge");
        assertEquals(json, Base64DES.decrypt(charge, "charge"));
        // "charge" is zero-padded to 8 bytes; a key is cut to its first 8 bytes
        assertEquals(json, Base64DES.decrypt(charge, "charge\0\0"));
        // encrypt2 gets an 11-character key and decrypt gets only its first 8 characters. The
        // round trip shows both entry points cut the key the same way.
        assertEquals(json, Base64DES.decrypt(Base64DES.encrypt2(json, "14012345xyz"), "14012345"));
        // "charges" has seven bytes and pads to a different eighth byte, so it must not yield the
        // plain text.
        assertNotEquals(json, Base64DES.decrypt(charge, "charges"));
    }

    @Test
    public void urlPutsTheConfiguredServerInPlaceOfEveryHost() {
        String saved = RxHttpUtils.sServer;
        try {
            RxHttpUtils.sServer = "http://127.0.0.1:9/";
            // Any path, with or without a leading slash or its own host, is re-based on sServer. A
            // bare host such as the one two asserts below maps to sServer alone.
            assertEquals("http://127.0.0.1:9/ppt/api.php?c=1145&v=3.0", RxHttpUtils.url("/ppt/api.php?c=1145&v=3.0"));
            assertEquals("http://127.0.0.1:9/biz/product/c=10201&v=9.1", RxHttpUtils.url("biz/product/c=10201&v=9.1"));
            assertEquals("http://127.0.0.1:9/aippt/api/c=15081&v=9.1&a=andinppt",
                    RxHttpUtils.url("https://api.example/aippt/api/c=15081&v=9.1&a=andinppt"));
            assertEquals("http://127.0.0.1:9/oauth/2.0/token?grant_type=client_credentials",
                    RxHttpUtils.url("https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials"));
            assertEquals("http://127.0.0.1:9/", RxHttpUtils.url("https://cdn.example"));
            // With sServer null, url returns its argument untouched.
            RxHttpUtils.sServer = null;
            assertEquals("https://api.example/aippt/api/c=1", RxHttpUtils.url("https://api.example/aippt/api/c=1"));
        } finally {
            RxHttpUtils.sServer = saved;
        }
    }
}
