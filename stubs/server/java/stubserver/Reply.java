/* Part of the backend stand-in (see BackendServer): one reply in the app's {status, msg, data} shape. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

class Reply {
    final String status;
    final String code;
    final String msg;
    final Object data;
    final int httpCode;
    /** A file's bytes, sent as they are instead of the JSON shape (null for a JSON reply). */
    final byte[] file;

    private Reply(String status, String code, String msg, Object data, int httpCode) {
        this(status, code, msg, data, httpCode, null);
    }

    private Reply(String status, String code, String msg, Object data, int httpCode, byte[] file) {
        this.status = status;
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.httpCode = httpCode;
        this.file = file;
    }

    static Reply ok(Object data) {
        return new Reply("200", "200", "成功", data, 200);
    }

    /** A success whose code tells the caller a state of its own (the app reads rv.getCode()). */
    static Reply okWithCode(String code, Object data) {
        return new Reply("200", code, "成功", data, 200);
    }

    static Reply error(String status, String msg) {
        return new Reply(status, status, msg, "", 200);
    }

    /** A non-success status that still carries data (e.g. 201: the goods that changed). */
    static Reply withData(String status, String msg, Object data) {
        return new Reply(status, status, msg, data, 200);
    }

    /** A download: the bytes of a file. */
    static Reply file(byte[] bytes) {
        return new Reply("200", "200", "", null, 200, bytes);
    }

    static Reply notFound(String path) {
        return new Reply("404", "404", "没有这个接口: " + path, "", 404);
    }

    String toJson() {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("code", code);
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
