/*
 * Static fan-out of errors and messages to the registered handlers, in registration order.
 */
package com.webank.mbank.wepower;

import java.util.ArrayList;
import java.util.List;

public class ErrorHandler {
    public interface IErrorHandler{

        void post(int level,String tag,String msg);

        void post(Throwable error);
    }

    private static List<IErrorHandler> errorHandlers = new ArrayList<>();

    /**
     * 添加错误处理回调
     */
    public static void addHandler(IErrorHandler handler) {
        // Duplicates by equals are skipped, so a handler added twice is called once. A null
        // handler can be added, but the loops below skip it.
        if (!errorHandlers.contains(handler)) {
            errorHandlers.add(handler);
        }
    }

    /**
     * 错误处理
     */
    public static void throwException(IllegalStateException exception) {
        for (IErrorHandler handler : errorHandlers) {
            if (handler != null) {
                handler.post(exception);
            }
        }
    }

    /**
     * 错误处理
     */
    public static void postMsg(int level, String tag, String message) {
        for (IErrorHandler handler : errorHandlers) {
            if (handler != null) {
                handler.post(level,tag,message);
            }
        }
    }


}
