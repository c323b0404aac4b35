/*
 * Holds one picked image as an in-memory Bitmap, which stays reachable as long as this object is.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import android.graphics.Bitmap;

/**
 * 类描述：选中的一张图片（拍照或相册选取后的位图）
 */
public class ImageItemVo {

    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
