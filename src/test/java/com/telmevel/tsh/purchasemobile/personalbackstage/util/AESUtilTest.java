package com.telmevel.tsh.purchasemobile.personalbackstage.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The password encoding of the login and password screens: AES/ECB/PKCS5Padding under the key
 * the screens pass, then Base64 text, which the server decrypts with the same key.
 */
public class AESUtilTest {
    private static final String KEY = "YOUR_AES_KEY_16B";

    @Test
    public void passwordsEncodeToTheKnownCipherText() throws Exception {
        // Same as: printf 123456 | openssl enc -aes-128-ecb -K <hex of the key> | base64
        assertEquals("/WxfMxHyV4ZdgqgxT/ShQw==", Base64.encodeToString(AESUtil.encryptionStr("123456", KEY)));
        assertEquals("dxzbGbj9xvooeLWFoMcxiA==", Base64.encodeToString(AESUtil.encryptionStr("abc", KEY)));
    }

    @Test
    public void decryptingGivesBackThePassword() throws Exception {
        for (String password : new String[]{"", "a", "123456", "0123456789abcdef", "密码Pass_2017!"}) {
            assertEquals(password, AESUtil.decryptionStr(AESUtil.encryptionStr(password, KEY), KEY));
        }
    }

    @Test
    public void base64MatchesTheStandardEncoding() {
        byte[][] samples = {new byte[0], {1}, {1, 2}, {1, 2, 3}, {(byte) 0xfb, (byte) 0xff, 0x7f, 0, 9}};
        for (byte[] sample : samples) {
            assertEquals(java.util.Base64.getEncoder().encodeToString(sample), Base64.encodeToString(sample));
        }
        assertEquals("", Base64.encodeToString(null));
    }
}
