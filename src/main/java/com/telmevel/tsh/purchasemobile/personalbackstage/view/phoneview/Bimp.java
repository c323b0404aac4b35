package com.telmevel.tsh.purchasemobile.personalbackstage.view.phoneview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ImageItemVo;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos chosen for a return request, shared by the screen and its photo grid, and the
 * decoder that reads a picked file at a reduced size.
 */
public class Bimp {
    /** Longest side, in pixels, a decoded photo may keep. */
    private static final int MAX_SIDE = 1000;

    /** The chosen photos, in the order they were added. */
    public static List<ImageItemVo> tempSelectBitmap = new ArrayList<ImageItemVo>();

    /**
     * Decodes the image file at path, halving its size until both sides are at most 1000 pixels.
     *
     * @throws IOException when the file can't be read
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = new BufferedInputStream(new FileInputStream(path));
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        int sample = 1;
        while ((options.outWidth / sample) > MAX_SIDE || (options.outHeight / sample) > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        in = new BufferedInputStream(new FileInputStream(path));
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
