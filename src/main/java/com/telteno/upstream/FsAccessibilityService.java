/*
 * Routes invoke calls to a single process-wide Delegate that does nothing until setDelegate
 * replaces it; the id argument is not passed on.
 */
package com.telteno.upstream;

public final class FsAccessibilityService {

    private static Delegate sDelegate = new NoOpDelegate();

    public static void setDelegate(Delegate delegate) {
        sDelegate = delegate;
    }

    public interface Delegate {
        void invoke();
    }

    public static void invoke(int id) {
        sDelegate.invoke();
    }

    private static final class NoOpDelegate implements Delegate {
        @Override
        public void invoke() { }
    }

}
