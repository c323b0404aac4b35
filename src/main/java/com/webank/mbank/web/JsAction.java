/*
 * Carries one named event and its JSON parameters for the page, serialised by toString into an
 * object holding "action" and "param". The Builder collects parameters into a single JSONObject
 * through typed addParam overloads and refuses an empty action name, then build passes both to the
 * constructor.
 */
package com.webank.mbank.web;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js执行
 */
public class JsAction {
    private String action;
    private JSONObject params;

    /**
     * The JSONObject is kept by reference, so later changes to it show up in toString.
     */
    public JsAction(String action,JSONObject jsonObject) {
        this.action = action;
        this.params = jsonObject;
    }

    /**
     * 获取事件名称
     * @return action
     */
    public String getAction() {
        return action;
    }

    @Override
    public String toString() {
        // Example: action "app_require_sdk_exit" with msg "bye" gives
        // {"action":"app_require_sdk_exit","param":{"msg":"bye"}}.
        JSONObject object = new JSONObject();
        try {
            object.put("action", action);
            object.put("param", params);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when put throws; notifyH5 would then call notifyCallback with no argument.
        return "";
    }


    /**
     * Josnbean构建
     */
    public static class Builder {
        private String action;
        /**
         * Starts empty, so an action built without parameters serialises param as {}.
         */
        private JSONObject params = new JSONObject();

        /**
         * 事件名称
         * @param action
         * @return
         */
        public Builder action(String action) {
            // Checked only here; build does not check, so a Builder whose action was never set
            // builds a JsAction with a null action, which notifyH5 refuses.
            if (TextUtils.isEmpty(action))
                throw new IllegalArgumentException("action cannot be empty.");
            this.action = action;

            return this;
        }

        /**
         * JSONObject.put rejects NaN and infinite doubles; the error is only printed and the key
         * is left out.
         */
        public Builder addParam(String key, double v) {
            try {
                params.put(key, v);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return this;
        }

        /**
         * 添加变量参数
         * @param key
         * @param v
         * @return
         */
        public Builder addParam(String key, int v) {
            // A repeated key replaces the earlier value, whatever type either had.
            try {
                params.put(key, v);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return this;
        }

        public Builder addParam(String key, long v) {
            try {
                params.put(key, v);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return this;
        }

        public Builder addParam(String key, String v) {
            try {
                params.put(key, v);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return this;
        }

        public Builder addParam(String key, boolean v) {
            try {
                params.put(key, v);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return this;
        }

        public JsAction build() {
            return new JsAction(action, params);
        }
    }
}
