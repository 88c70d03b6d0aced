/*
 * Groups thin static wrappers over platform types. Each one calls a single method on the object it
 * is given, or builds or casts an object, so callers reach these APIs through one class.
 */
package androidx.compose.foundation.text.input.internal;

import android.net.http.UploadDataSink;
import android.net.http.UrlRequest;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;

public abstract class TextInputUrlRequestUtils {
    public static void setHttpMethod(UrlRequest.Builder builder, String str) {
        builder.setHttpMethod(str);
    }

    public static GraphemeClusterSegmentFinder newGraphemeClusterSegmentFinder(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }

    /**
     * Unchecked cast: an argument that is not a SegmentFinder throws ClassCastException, and null
     * comes back as null.
     */
    public static SegmentFinder asSegmentFinder(Object obj) {
        return (SegmentFinder) obj;
    }

    public static void noOp() {
    }

    public static void finishRead(UploadDataSink uploadDataSink) {
        // The false argument tells the sink that this read was not the final chunk.
        uploadDataSink.onReadSucceeded(false);
    }

    public static void addUserAgentHeader(UrlRequest.Builder builder, String str) {
        // Only the header name is fixed; the value is passed through as given.
        builder.addHeader("User-Agent", str);
    }
}
