/*
 * Checks ReturnVo.isSuccess after fastjson parsing: status 200 counts whether sent as a number or
 * a string, 500 does not, and neither does a new object whose status was never set.
 */
package com.telmevel.cashierlibrary.vo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

public class ReturnVoTest {

    @Test
    public void successMeansStatus200() {
        assertTrue(JSON.parseObject("{\"status\":200,\"data\":\"x\"}", ReturnVo.class).isSuccess());
        assertTrue(JSON.parseObject("{\"status\":\"200\"}", ReturnVo.class).isSuccess());
        assertFalse(JSON.parseObject("{\"status\":500,\"msg\":\"err\"}", ReturnVo.class).isSuccess());
        assertFalse(new ReturnVo().isSuccess());
    }
}
