/*
 * Sends formatted log messages, pretty-printed JSON and XML to Android Logcat behind the shared
 * Log interfaces, and optionally masks tokens. Every level method takes the same path: if Logcat
 * output is on, getFormattedString fills in the arguments, addLogCallSource may put the caller's
 * file, line, class and method in front, and the text goes to android.util.Log under getFullTag,
 * prefixed with the thread id. Two mutable flags, set through setLogToLogCat and
 * setIncludeLogSource, gate that path. Both start false, so nothing is written until
 * setLogToLogCat(true) is called. json and xml reformat their input and send it through d.
 */
package com.bridato.syncdrive.android.model.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.camera.camera2.internal.a_2;

import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.util.Log;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
@SuppressLint("AndroidUtilLog")
public class LogImpl implements Log, com.minonia.salt.util.Log, NetworkLogger {

    /**
     * Largest piece largeLog hands to a single d call; longer text is split.
     */
    private static final int CONST_STR_LENGTH = 3999;

    private static final int JSON_INDENT = 4;

    /**
     * File name, line number, class name and method name of the calling frame, in that order.
     */
    private static final String TRACE_FORMAT = "%s:%d:%s.%s";

    private final String prefixTag;

    /**
     * Worked out once, so getFullTag skips the prefix whenever the injected tag is null or empty.
     */
    private final boolean isPrefixTagEmpty;

    private final transient Context androidContext;

    private final com.minonia.mockable.java.lang.ThreadUtils threadUtils;

    /**
     * Defaults to false, so caller tracing stays off until it is enabled.
     */
    private boolean mIncludeLogSource;

    private boolean mLogToLogCat;

    @Override
    public int e(final String tag, final String msg, final Throwable tr, final Object... args) {
        // With Logcat output off the message is not formatted and the method returns 0. A null msg
        // also returns 0, because content stays null.
        String content = mLogToLogCat ? getFormattedString(msg, args) : msg;
        content = addLogCallSource(content);
        return mLogToLogCat && content != null ? android.util.Log.e(getFullTag(tag),
                getThreadId() + content, tr) : 0;
    }

    @Override
    public int v(final String tag, final String msg, final Throwable tr,
            final Object... args) {
        String content = mLogToLogCat ? getFormattedString(msg, args) : msg;
        content = addLogCallSource(content);
        return mLogToLogCat && content != null ? android.util.Log.v(getFullTag(tag),
                getThreadId() + content, tr) : 0;
    }

    @Override
    public int w(final String tag, final String msg, final Object... args) {
        String content = mLogToLogCat ? getFormattedString(msg, args) : msg;
        content = addLogCallSource(content);
        return mLogToLogCat && content != null ? android.util.Log.w(getFullTag(tag),
                getThreadId() + content) : 0;
    }

    @Override
    public int e(final String tag, final String msg, final Object... args) {
        String content = mLogToLogCat ? getFormattedString(msg, args) : msg;
        content = addLogCallSource(content);
        return mLogToLogCat && content != null ? android.util.Log.e(getFullTag(tag),
                getThreadId() + content) : 0;
    }

    @Override
    public int v(final String tag, final String msg, final Object... args) {
        String content = mLogToLogCat ? getFormattedString(msg, args) : msg;
        content = addLogCallSource(content);
        return mLogToLogCat && content != null ? android.util.Log.v(getFullTag(tag),
                getThreadId() + content) : 0;
    }

    @Override
    public int w(final String tag, final Throwable tr) {
        // This overload has no message, so the thread id alone is logged alongside the throwable.
        return mLogToLogCat ? android.util.Log.w(getFullTag(tag), getThreadId(), tr) : 0;
    }

    @Override
    public int w(final String tag, String msg, final Throwable tr, final Object... args) {
        String content = mLogToLogCat ? getFormattedString(msg, args) : msg;
        content = addLogCallSource(content);
        return mLogToLogCat && content != null ? android.util.Log.w(getFullTag(tag),
                getThreadId() + content, tr) : 0;
    }

    @Inject
    public LogImpl(com.minonia.mockable.java.lang.ThreadUtils threadUtils, Context context,
            @Named("log_cat_prefix_tag") String tag) {
        this.threadUtils = threadUtils;
        this.androidContext = context;
        this.prefixTag = tag;
        this.isPrefixTagEmpty = TextUtils.isEmpty(tag);
    }

    /**
     * Returns content unchanged unless Logcat output and source tracing are both on and content is
     * non-null. It is also unchanged when no caller frame is found.
     */
    private String addLogCallSource(String content) {
        if (mLogToLogCat && mIncludeLogSource && content != null) {
            final StackTraceElement traceElement = traceLogSource();
            final String traceString = formatStackTraceElement(traceElement);
            if (traceString != null) {
                content = a_2.n(traceString, "\t", content);
            }
        }
        return content;
    }

    private String formatStackTraceElement(StackTraceElement element) {

        String result;

        if (element == null) {
            result = null;
        } else {
            // Native frames carry no line number, so their default toString is used instead of
            // TRACE_FORMAT.
            if (element.isNativeMethod()) {
                result = element.toString();
            } else {
                result = String.format(Locale.getDefault(), TRACE_FORMAT,
                        element.getFileName(), element.getLineNumber(),
                        element.getClassName(), element.getMethodName());
            }
        }
        return result;
    }

    /**
     * Null and strings of ten characters or fewer come back unchanged. Longer ones keep only their
     * first five and last five characters, which are passed with a six-dot separator to a_2.n; for
     * a 32-character token these are substring(0, 5) and substring(27, 32).
     */
    private String maskTokenString(final String tokenString) {
        String resultString = tokenString;
        if (null != tokenString && 10 < tokenString.length()) {
            resultString = a_2.n(
                    tokenString.substring(0, 5), "......",
                    tokenString.substring(tokenString.length() - 5,
                            tokenString.length()));
        }
        return resultString;
    }

    /**
     * Walks the stack from the outermost frame inward and stops at the first frame of this class.
     * That is the outermost LogImpl call, so the next element is the code that called the logger.
     * Index 0 is never examined, and null is returned when no frame matches.
     */
    private StackTraceElement traceLogSource() {
        final String className = getClass().getName();
        final StackTraceElement[] elements = threadUtils.currentThread().getStackTrace();
        for (int i = elements.length - 1; i > 0; --i) {
            if (className.equals(elements[i].getClassName())) {
                return elements[i + 1];
            }
        }
        return null;
    }

    @Override
    public String checkToMaskTokenInLogs(final String tokenString) {
        String resultString;

        final SharedPreferences sharedPref = androidContext
                .getSharedPreferences("GeneralPref", Context.MODE_PRIVATE);

        // The preference defaults to true, so tokens pass through unmasked unless in_debug_mode
        // has been stored as false.
        final boolean isInDebugMode = sharedPref.getBoolean("in_debug_mode",
                true);
        if (isInDebugMode) {
            resultString = tokenString;
        } else {
            resultString = maskTokenString(tokenString);
        }
        return resultString;
    }

    @Override
    public int d(final String tag, final String msg, final Object... args) {
        String content = mLogToLogCat ? getFormattedString(msg, args) : msg;
        content = addLogCallSource(content);
        return mLogToLogCat && content != null ? android.util.Log.d(getFullTag(tag),
                getThreadId() + content) : 0;
    }

    public String getFormattedString(final String msg, final Object... args) {
        // Formatting happens only when arguments are given, so a message without args may contain
        // literal percent signs.
        return ((args.length > 0) && (null != msg)) ? String.format(msg, args) : msg;
    }

    public String getFullTag(final String tag) {
        return isPrefixTagEmpty ? tag : a_2.m(prefixTag, tag);
    }

    @Override
    public boolean getLogToLogCat() {
        return mLogToLogCat;
    }

    public String getThreadId() {
        // For thread id 12 this gives "[12]\t ", which starts every Logcat line.
        return String.format(Locale.getDefault(), "[%d]\t ",
                threadUtils.currentThread().getId());
    }

    @Override
    public int i(final String tag, final String msg, final Object... args) {
        String content = mLogToLogCat ? getFormattedString(msg, args) : msg;
        content = addLogCallSource(content);
        return mLogToLogCat && content != null ? android.util.Log.i(getFullTag(tag),
                getThreadId() + content) : 0;
    }

    @Override
    public int json(final String tag, final String json) {
        // Always returns 0. Text that starts with neither '{' nor '[' is dropped without a log
        // line, and parse failures are logged at error level with the raw json as the format
        // argument.
        if (mLogToLogCat) {
            if (TextUtils.isEmpty(json)) {
                d(tag, "Empty/Null json content");
                return 0;
            }
            try {
                if (json.startsWith("{")) {
                    largeLog(tag, new JSONObject(json).toString(JSON_INDENT));
                } else if (json.startsWith("[")) {
                    largeLog(tag, new JSONArray(json).toString(JSON_INDENT));
                }
            } catch (JSONException e) {
                e(tag, "ERROR in json(), json: %s", e, json);
            }
        }

        return 0;
    }

    /**
     * Splits a large text into chunks of constant length and logs each one.
     *
     * @param tag       A string to tag a log
     * @param largeText A very large text to be logged
     */
    public void largeLog(String tag, String largeText) {
        // A 9000-character text is logged as pieces of 3999, 3999 and 1002 characters. Only the
        // first piece carries the caller's tag; the rest use an empty tag. Each piece goes through
        // d with no args, so percent signs in it are never read as format patterns.
        if (largeText.length() > CONST_STR_LENGTH) {
            d(tag, largeText.substring(0, CONST_STR_LENGTH));
            largeLog("", largeText.substring(CONST_STR_LENGTH));
        } else {
            d(tag, largeText);
        }
    }

    @Override
    public void setIncludeLogSource(final boolean includeLogSource) {
        mIncludeLogSource = includeLogSource;
    }

    @Override
    public void setLogToLogCat(final boolean pboolean) {
        mLogToLogCat = pboolean;
    }

    @Override
    public int xml(final String tag, final String xml) {

        if (mLogToLogCat) {
            if (TextUtils.isEmpty(xml)) {
                d(tag, "Empty/Null xml Content");
                return 0;
            }
            try {
                final Source xmlInput = new StreamSource(new StringReader(xml));
                final StreamResult xmlOutput = new StreamResult(new StringWriter());
                // An identity transformer copies the input unchanged apart from layout; the
                // indent-amount property, read by Apache-based transformers, asks for two spaces
                // per level.
                final Transformer transformer = TransformerFactory.newInstance().newTransformer();
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                transformer.setOutputProperty(
                        "{http://xml.apache.org/xslt}indent-amount", "2");
                transformer.transform(xmlInput, xmlOutput);
                // Puts a line break after the first '>' of the output, such as the end of the XML
                // declaration.
                d(tag, xmlOutput.getWriter().toString().replaceFirst(">", ">\n"));
            } catch (TransformerException e) {
                // On failure the cause's message is logged together with the original, unformatted
                // xml.
                e(tag, e.getCause().getMessage() + "\n" + xml);
            }
        }

        return 0;
    }
}
