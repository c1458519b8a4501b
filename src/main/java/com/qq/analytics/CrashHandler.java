/*
 * Installs itself as the process-wide default uncaught-exception handler and reports each crash as
 * an analytics event before handing the crash on. getInstance lazily builds one shared instance,
 * and init must run once to capture the application context and the handler that was installed
 * before. On a crash the stack traces of the throwable and its cause chain are flattened into one
 * string. That string is capped at the UTF-8 byte limit, wrapped as a reason entry in a JSON array
 * and logged. Control then passes to the earlier handler, or the process is killed when there was
 * none.
 */
package com.qq.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Process;

import com.qq.control.QQSDKAnalytics;
import com.qq.tools.Util_Loggers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A crash handler for app.<br>
 * It reports the crash info as an analytics event.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Measured on the UTF-8 encoding, not on chars; the encoding-failure path halves it as a char
     * count instead.
     */
    private final static int CRASH_REASON_LENGTH_LIMIT = 16 * 1024; // 16K字节的限制
    public static final String APP_CRASH_EVENT_NAME = "crash"; // crash事件名
    public static final String KEY_CRASH_REASON = "reason"; // crash原因

    /**
     * Handler present before init; crashes are forwarded to it after reporting.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    @SuppressLint("StaticFieldLeak")
    private static volatile CrashHandler mCrashHandler;
    /**
     * Application context, so the static singleton holds no Activity.
     */
    private Context mContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (mCrashHandler == null) {
            synchronized (CrashHandler.class) {
                // Checked again under the lock so two racing threads cannot each create an
                // instance.
                if (mCrashHandler == null) {
                    mCrashHandler = new CrashHandler();
                }
            }
        }
        return mCrashHandler;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        // Read before replacing it, so the earlier handler is kept rather than this one.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Reporting comes first, while the process is still alive.
        dumpExceptionToFile(ex);

        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void dumpExceptionToFile(Throwable ex) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Each cause is printed in turn until getCause returns null.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String error = stringWriter.toString();
        // Every line-break form becomes "<br>", e.g. "at a\nat b" becomes "at a<br>at b", so the
        // reason is one line.
        error = error.replaceAll("(\r\n|\n\r|\n|\r)", "<br>");
        try {
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            try {
                if (error.getBytes("UTF-8").length > CRASH_REASON_LENGTH_LIMIT) {
                    byte[] bytes = error.getBytes("UTF-8");
                    byte bytes1 = bytes[CRASH_REASON_LENGTH_LIMIT];
                    int len = bytes.length;
                    if (len > CRASH_REASON_LENGTH_LIMIT) {
                        // A clear high bit means the byte at the cut index starts an ASCII
                        // character, so cutting there splits nothing.
                        if ((bytes1 & 0x80) != 0) {
                            int subCnt = 0;
                            // step back over UTF-8 continuation bytes so no character is cut in half
                            do {
                                bytes1 = bytes[CRASH_REASON_LENGTH_LIMIT - 1 - subCnt];
                                if ((bytes1 & 0x80) > 0 && (bytes1 & 0x40) == 0) {
                                    subCnt++;
                                } else {
                                    break;
                                }
                            } while (true);
                            // Example: a 3-byte character at indices 16382 to 16384 gives subCnt 1
                            // and stops on its lead byte, so the copy keeps 16382 bytes and drops
                            // the whole character.
                            if ((bytes1 & 0x80) > 0) {
                                bytes = Arrays.copyOf(bytes, CRASH_REASON_LENGTH_LIMIT - 1 - subCnt);
                            } else {
                                bytes = Arrays.copyOf(bytes, CRASH_REASON_LENGTH_LIMIT - subCnt);
                            }
                        } else {
                            bytes = Arrays.copyOf(bytes, CRASH_REASON_LENGTH_LIMIT);
                        }
                    }
                    object.put(KEY_CRASH_REASON, new String(bytes, "UTF-8"));
                } else {
                    object.put(KEY_CRASH_REASON, error);
                }
            } catch (UnsupportedEncodingException e) {
                // Cuts to the first 8192 chars; an error no longer than that gets no reason key
                // here.
                if (error.length() > CRASH_REASON_LENGTH_LIMIT / 2) {
                    object.put(KEY_CRASH_REASON, error.substring(0, CRASH_REASON_LENGTH_LIMIT / 2));
                }
            }
            // Payload shape is a one-element array such as
            // [{"reason":"java.lang.RuntimeException<br>..."}].
            array.put(object);
            String data = array.toString();
            QQSDKAnalytics.instance().logTaskEvent(APP_CRASH_EVENT_NAME, data);
            Util_Loggers.LogE("CrashHandler info  = " + data);
        } catch (Exception e) {
            new StringBuilder().append("CrashHandler info  = ").append(e.getMessage());
        }
    }
}
