/*
 * Four outcomes an operation can end with: success, error, cancelled, timeout.
 */
package unnamed

enum class FsAccessibilityService{
    SUCCESS,
    ERROR,
    CANCELLED,
    TIMEOUT
}
