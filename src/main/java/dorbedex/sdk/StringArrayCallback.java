/*
 * One-method callback that delivers an array of strings as its result.
 */
package dorbedex.sdk;

public interface StringArrayCallback {
    void onResult(String[] values);
}
