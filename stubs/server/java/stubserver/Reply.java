/* Part of the backend stand-in (see BackendServer): one reply in the app's {status, msg, data} shape. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

class Reply {
    final String status;
    final String msg;
    final Object data;
    final int httpCode;

    private Reply(String status, String msg, Object data, int httpCode) {
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.httpCode = httpCode;
    }

    static Reply ok(Object data) {
        return new Reply("200", "成功", data, 200);
    }

    static Reply error(String status, String msg) {
        return new Reply(status, msg, "", 200);
    }

    static Reply notFound(String path) {
        return new Reply("404", "没有这个接口: " + path, "", 404);
    }

    String toJson() {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("code", status);
        o.put("msg", msg);
        o.put("data", data);
        return JSON.toJSONString(o, SerializerFeature.WriteMapNullValue);
    }

    /** Thrown by a handler to answer at once with an error reply. */
    static class Failure extends RuntimeException {
        final Reply reply;

        Failure(Reply reply) {
            super(reply.msg);
            this.reply = reply;
        }
    }
}
