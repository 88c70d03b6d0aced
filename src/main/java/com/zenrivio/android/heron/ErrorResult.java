/*
 * A failure result that always reports error true and carries the given content and message,
 * leaving every other HtiResult value to the interface's defaults.
 */
package com.zenrivio.android.heron;

final class ErrorResult implements HtiResult {
    private final String content;
    private final String message;

    public ErrorResult(String content, String message) {
        this.content = content;
        this.message = message;
    }

    @Override
    public final Object getContent() {
        return content;
    }

    @Override
    public final boolean getError() {
        return true;
    }

    @Override
    public final String getMessage() {
        return message;
    }
}
