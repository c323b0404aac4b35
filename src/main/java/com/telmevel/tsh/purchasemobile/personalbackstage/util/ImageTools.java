package com.telmevel.tsh.purchasemobile.personalbackstage.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers for the photo uploads of the shop screens.
 */
public class ImageTools {
    /** Longest side, in pixels, of a picture that is uploaded. */
    private static final int MAX_SIDE = 1024;
    /** JPEG quality of the upload bytes. */
    private static final int JPEG_QUALITY = 80;

    /** The bitmap as JPEG bytes, ready to upload. */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return out.toByteArray();
    }

    /**
     * A copy of a picked or taken photo scaled down so that its longest side is at most 1024
     * pixels and passed once through JPEG compression, so uploads stay small. Smaller pictures keep
     * their size.
     */
    public static Bitmap getPickCompressImage(Bitmap bitmap) throws IOException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longest = Math.max(width, height);
        Bitmap scaled = bitmap;
        if (longest > MAX_SIDE) {
            float ratio = (float) MAX_SIDE / longest;
            scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * ratio)),
                    Math.max(1, Math.round(height * ratio)), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        try {
            Bitmap result = BitmapFactory.decodeStream(in);
            if (result == null) {
                throw new IOException("compressed image could not be decoded");
            }
            return result;
        } finally {
            in.close();
        }
    }
}
