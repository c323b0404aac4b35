/*
 * Parses each HTTP response body into a ReturnVo with fastjson, logging the raw text first, and
 * never passes on a null result. Any body that fails to parse becomes a fallback ReturnVo built
 * with "500" and a backend-data-error message. Subclasses supply the response handling, and errors
 * are only logged here.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.callback;

import com.alibaba.fastjson.JSON;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo;
import com.socks.library.KLog;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.utils.L;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ReturnVoCallback extends Callback<ReturnVo> {
    @Override
    public ReturnVo parseNetworkResponse(Response response) throws IOException {
        // The body stream can be read only once, so the text is kept in this string for both
        // logging and parsing.
        String responseStr = response.body().string().toString();
        KLog.e("--------------response:" , responseStr);
        ReturnVo returnVo = null;
        try {
            L.e(responseStr);
            KLog.json(responseStr);
            returnVo = JSON.parseObject(responseStr, ReturnVo.class);
            // This dereferences the parsed object, so a null from parseObject throws into the
            // catch and then falls back below.
            returnVo.getData();
        }catch (Exception e) {
            e.printStackTrace();
        }
        if (returnVo == null) {
            returnVo = new ReturnVo("500", "后台数据异常", "");
        }
        return returnVo;
    }
    @Override
    public void onError(Call call, Exception e) {
        // Logs the request path together with the error message.
        KLog.e(call.request().url().url().getPath() + "\n" + e.getMessage());
        e.printStackTrace();
    }
}
