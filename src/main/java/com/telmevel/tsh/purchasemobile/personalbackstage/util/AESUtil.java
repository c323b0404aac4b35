package com.telmevel.tsh.purchasemobile.personalbackstage.util;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with the UTF-8 bytes of the key as the AES key (so the key text must be
 * 16, 24 or 32 bytes long). The login and pay password screens encrypt the password with it and
 * send the result as Base64 text; the server decrypts it with the same key.
 */
public class AESUtil {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Encrypts the UTF-8 bytes of content.
     *
     * @throws Exception for a null content or key, or a key of the wrong length
     */
    public static byte[] encryptionStr(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"));
        return cipher.doFinal(content.getBytes(UTF_8));
    }

    /**
     * The reverse of encryptionStr: decrypts the bytes and reads them as UTF-8 text.
     *
     * @throws Exception for a wrong key or bytes that are not a whole encrypted message
     */
    public static String decryptionStr(byte[] content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"));
        return new String(cipher.doFinal(content), UTF_8);
    }
}
