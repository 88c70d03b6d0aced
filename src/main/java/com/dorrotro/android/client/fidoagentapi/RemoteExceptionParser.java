/*
 * Converts a Throwable and its chain of causes into a JSON array string with Gson, and rebuilds
 * that string as a chain of AppSDKRemoteException objects. Serialising walks from the given
 * exception down through getCause() and writes one object per link with its class name, message
 * and stack frames. The outermost exception therefore comes first and the root cause last. Parsing
 * reads the array backwards, so each rebuilt exception gets the one built before it as its cause,
 * and the rebuilt outermost exception is returned.
 */
package com.dorrotro.android.client.fidoagentapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Set;

/**
 * RemoteExceptionParser is a util class to help client/server to
 * serialize/deserialize remote exception data.
 */
public class RemoteExceptionParser {

    private static final String TAG = RemoteExceptionParser.class.getSimpleName();

    public static String serializeException(Throwable ex) {
        if (ex == null) {
            return null;
        }

        // Tracks links already written, so a cause chain that loops back on itself stops after
        // each distinct link is written once. Membership uses the exceptions' equals and hashCode.
        Set<Throwable> encountered = new HashSet<>();
        JsonArray jarray = new JsonArray();
        Throwable current = ex;

        while (current != null) {
            if (encountered.contains(current)) {
                Logger.w(TAG, "exception cause loop detected. aborting");
                break;
            }
            encountered.add(current);

            JsonObject jobj = new JsonObject();

            jobj.addProperty("className", current.getClass().getName());
            // Parsing treats the message key as optional and yields null when it is absent.
            jobj.addProperty("message", current.getMessage());
            jobj.add("stackTrace", stackTraceToJson(current.getStackTrace()));

            jarray.add(jobj);
            current = current.getCause();
        }

        Gson gson = new Gson();
        return gson.toJson(jarray);
    }

    private static JsonArray stackTraceToJson(StackTraceElement[] stackTrace) {
        JsonArray result = new JsonArray();

        for (StackTraceElement element : stackTrace) {
            JsonObject jobj = new JsonObject();

            jobj.addProperty("className", element.getClassName());
            jobj.addProperty("methodName", element.getMethodName());
            jobj.addProperty("lineNumber", element.getLineNumber());

            // The line number is always written, but the file name only when known, which matches
            // the optional fileName read back in stackTraceFromJson.
            if (element.getFileName() != null) {
                jobj.addProperty("fileName", element.getFileName());
            }

            result.add(jobj);
        }

        return result;
    }

    public static AppSDKRemoteException parseException(String serializedException) {
        // Null or empty input returns null. An empty JSON array also returns null, because the
        // loop below never runs.
        if (serializedException == null || serializedException.isEmpty()) {
            return null;
        }

        JsonParser parser = new JsonParser();
        AppSDKRemoteException result = null;

        try {
            JsonArray exArray = parser.parse(serializedException).getAsJsonArray();

            // Walks from the root cause up to the outermost exception. For [A, B], B is built
            // first with no cause, then A is built with B as its cause, and A is returned.
            for (int i = exArray.size()-1; i >= 0; i--) {
                JsonObject current = exArray.get(i).getAsJsonObject();
                result = exceptionFromJson(current, result);
            }
        } catch (RuntimeException ex) {
            // Any runtime failure from Gson or from a malformed element, such as a missing
            // className, is logged and rethrown as IllegalArgumentException with the original as
            // its cause.
            Logger.e(TAG, "error parsing exception data string", ex);
            throw new IllegalArgumentException("invalid exception data string", ex);
        }

        return result;
    }

    private static AppSDKRemoteException exceptionFromJson(JsonObject jsonException,
                                                AppSDKRemoteException cause) {
        if (jsonException == null) {
            return null;
        }

        String className = jsonException.get("className").getAsString();
        String message = jsonException.has("message") ? jsonException.get("message").getAsString() : null;

        StackTraceElement[] stackTrace = jsonException.has("stackTrace")
                ? stackTraceFromJson(jsonException.get("stackTrace").getAsJsonArray())
                : null;

        return new AppSDKRemoteException(className, message, cause, stackTrace);
    }

    private static StackTraceElement[] stackTraceFromJson(JsonArray jsonStackTrace) {
        // An absent or empty frame list becomes a null stack trace rather than an empty array.
        if (jsonStackTrace == null || jsonStackTrace.size() == 0) {
            return null;
        }

        StackTraceElement[] result = new StackTraceElement[jsonStackTrace.size()];

        for (int i = 0; i < jsonStackTrace.size(); i++) {
            JsonObject element = jsonStackTrace.get(i).getAsJsonObject();

            // className and methodName are required. A missing fileName becomes null and a missing
            // lineNumber becomes -1.
            result[i] = new StackTraceElement(element.get("className").getAsString(),
                                              element.get("methodName").getAsString(),
                                               element.has("fileName")
                                                       ? element.get("fileName").getAsString()
                                                       : null,
                                               element.has("lineNumber")
                                                       ? element.get("lineNumber").getAsInt()
                                                       : -1);
        }

        return result;
    }
}
