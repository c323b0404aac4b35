/*
 * Shrinks an image file and saves the result as a new file under the app's files directory,
 * returning the new path or null. The image bounds are read first without decoding pixels, and a
 * power-of-two sample size is chosen so the image fits the screen. The decoded bitmap is then
 * re-encoded at falling quality until it fits maxByteSize. createOutputPath names the output file
 * and keeps the source extension.
 */
package com.webank.walletsdk.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * 图片文件压缩工具类
 */

public class ImageCompressor {
    public static String compress(Context context, String originPath,
                                  Bitmap.CompressFormat format,int maxByteSize) {
        int width;
        int height;
        Bitmap bitmap;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float maxHeight = displayMetrics.heightPixels;
        float maxWidth = displayMetrics.widthPixels;

        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only op.outWidth and op.outHeight are filled; the bitmap
        // returned here is not used.
        bitmap = BitmapFactory.decodeFile(originPath, op);
        width = op.outWidth;
        height = op.outHeight;
        int inSample = 1;
        if (width > maxWidth || height > maxHeight){
            //按较长边与屏幕对应边的比例计算2的幂次采样率
            double ratio = width >= height ? (double) (width / maxWidth) : height / maxHeight;
            // Example: a 3000x2000 image on a 1080x1920 screen gives a ratio of about 2.78 and a
            // log2 of about 1.47; the ceiling is 2, so inSample is 4.
            inSample = (int)Math.pow(2.0d,Math.ceil(Math.log(ratio)/Math.log(2)));
        }
        op.inSampleSize = inSample;
        op.inJustDecodeBounds = false;

        bitmap = BitmapFactory.decodeFile(originPath, op);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int basicVal = 100;
        bitmap.compress(format, basicVal, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // Size in KB, used only for the log line.
        int originLength = baos.toByteArray().length / 1024;
        Log.d("ImageCompressor","inSample("+inSample+")以后大小:"+originLength);
        int options = basicVal;

        // maxByteSize is in bytes. Quality drops through 100, 90 and so on down to 0, so there are
        // at most ten re-encodes; if even quality 0 is too big, the last result is kept.
        while (baos.toByteArray().length > maxByteSize && options > 0) {  //循环判断压缩后图片是否大于maxByteSize,大于继续压缩
            baos.reset();//重置baos即清空baos
            options -= basicVal/10;//每次都减少10
            bitmap.compress(format, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            Log.d("ImageCompressor","compress quality("+options+")以后大小:"+baos.toByteArray().length/1024);
        }
        Log.d("ImageCompressor","最终压缩结果大小 "+baos.toByteArray().length/1024);
        String outputPath  = null;
        try {
            // Any failure in this block, including opening the file, is caught below and makes the
            // method return null.
            outputPath = createOutputPath(context, originPath);
            FileOutputStream fos = new FileOutputStream(outputPath);
            try {
                baos.writeTo(fos);
            } finally {
                fos.close();
            }
        } catch (Exception e){
            e.printStackTrace();
            return null;
        } finally {
            try{
                baos.flush();
                baos.close();
            } catch (IOException e){
                e.printStackTrace();
            }
        }

        return outputPath;
    }

    private static String createOutputPath(Context context,String originPath){
        String baseDir = context.getFilesDir().getAbsolutePath();
        File folder = new File(baseDir+"/wepower/");
        if (!folder.exists()){
            folder.mkdirs();
        }
        // Example: "/sdcard/a.png" becomes "<filesDir>/wepower/<millis>_<0-9999>.png". The random
        // part lowers the chance that two calls in the same millisecond share a name.
        return baseDir+"/wepower/"+System.currentTimeMillis()+"_"+new Random().nextInt(10000)+"."+getFileExtension(originPath);
    }

    private static String getFileExtension(String originPath){
        // The extension is the text after the last "." in the file name; with no dot it is
        // "jpg".
        if (originPath.lastIndexOf(".") > originPath.lastIndexOf("/")){
            // Comparing with the last "/" ignores dots in directory names: "/x/a.b/photo" gives
            // "jpg", while "/x/photo.png" gives "png".
            return originPath.substring(originPath.lastIndexOf(".")+1);
        } else {
            return "jpg";
        }
    }
}
