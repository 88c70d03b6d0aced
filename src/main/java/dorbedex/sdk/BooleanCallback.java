/*
 * One-method callback that reports whether an operation succeeded.
 */
package dorbedex.sdk;

public interface BooleanCallback {
    void onResult(boolean success);
}
