package com.telteno.upstream;

/**
 * A failure that did not stop the app but is worth reporting: a name for what failed and its cause.
 */
public final class NonFatalEvent {
    private final String name;
    private final Throwable cause;

    public NonFatalEvent(String name, Throwable cause) {
        this.name = name;
        this.cause = cause;
    }

    public String getName() {
        return name;
    }

    public Throwable getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return "NonFatalEvent(name=" + name + ", cause=" + cause + ")";
    }
}
