package com.telmevel.tsh.purchasemobile.personalbackstage.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON parsing that never throws: text that is not valid JSON of the asked shape gives null.
 */
public class CommonUtil {
    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
