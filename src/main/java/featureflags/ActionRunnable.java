/*
 * A Runnable that, when run, passes the captured b_2 manager to one of two static b_2 methods,
 * chosen by the kind fixed at construction.
 */
package featureflags;

import com.instabug.library.featuresflags.managers.b_2;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final b_2 target;

    public ActionRunnable(b_2 manager, int i) {
        this.kind = i;
        this.target = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        b_2 manager = this.target;
        // Only kind 0 runs c; any other kind runs f.
        switch (i) {
            case 0:
                b_2.c(manager);
                return;
            default:
                b_2.f(manager);
                return;
        }
    }
}
