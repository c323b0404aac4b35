package com.telmevel.tsh.purchasemobile;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Test helper: the backend stand-in "sends" SMS codes by printing them on the console; this reads them there. */
public final class SmsConsole {

    private final PrintStream original = System.out;
    private final ByteArrayOutputStream seen = new ByteArrayOutputStream();

    /** Starts copying the console. */
    public static SmsConsole listen() {
        SmsConsole console = new SmsConsole();
        final OutputStream both = new OutputStream() {
            @Override
            public void write(int b) {
                console.original.write(b);
                synchronized (console.seen) {
                    console.seen.write(b);
                }
            }
        };
        System.setOut(new PrintStream(both, true));
        return console;
    }

    public void close() {
        System.setOut(original);
    }

    /** The latest code sent to phone, or fails. */
    public String codeFor(String phone) {
        String text;
        synchronized (seen) {
            text = new String(seen.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("SMS code for " + Pattern.quote(phone) + ": (\\d{6})").matcher(text);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        if (code == null) {
            throw new AssertionError("no SMS code was sent to " + phone);
        }
        return code;
    }
}
