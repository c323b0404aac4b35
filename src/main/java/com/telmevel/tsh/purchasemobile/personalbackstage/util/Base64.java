package com.telmevel.tsh.purchasemobile.personalbackstage.util;

/**
 * Standard Base64 (RFC 4648 alphabet, '=' padding, no line breaks), the text form in which the
 * encrypted passwords are sent.
 */
public class Base64 {
    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Encodes data as one line of Base64 text. A null array (the callers pass one when encryption
     * failed) gives an empty string.
     */
    public static String encodeToString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            int b0 = data[i] & 0xff;
            int b1 = i + 1 < data.length ? data[i + 1] & 0xff : 0;
            int b2 = i + 2 < data.length ? data[i + 2] & 0xff : 0;
            int triple = (b0 << 16) | (b1 << 8) | b2;
            sb.append(ALPHABET[(triple >> 18) & 0x3f]);
            sb.append(ALPHABET[(triple >> 12) & 0x3f]);
            sb.append(i + 1 < data.length ? ALPHABET[(triple >> 6) & 0x3f] : '=');
            sb.append(i + 2 < data.length ? ALPHABET[triple & 0x3f] : '=');
        }
        return sb.toString();
    }
}
