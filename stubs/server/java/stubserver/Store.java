/* Part of the backend stand-in (see BackendServer): the server's state, seeded from seed.json. */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class Store {
    final JSONObject seed;
    private final Map<String, JSONObject> sessions = new HashMap<>();
    final java.util.List<String> appLogs = new java.util.ArrayList<>();

    Store(JSONObject seed) {
        this.seed = seed;
    }

    JSONArray table(String name) {
        JSONArray t = seed.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            seed.put(name, t);
        }
        return t;
    }

    JSONObject find(String table, String key, Object value) {
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (value != null && String.valueOf(value).equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    synchronized String openSession(JSONObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account);
        return token;
    }

    synchronized JSONObject accountByToken(String token) {
        return token == null ? null : sessions.get(token);
    }
}
