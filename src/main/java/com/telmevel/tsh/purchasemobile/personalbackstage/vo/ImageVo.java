/*
 * Public fields: a bucket name, an image list, and a count that is not tied to the list.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.util.List;

public class ImageVo {
    public String bucketName;
    public List<ImageItemVo> imageList;

    public int count = 0;
}
