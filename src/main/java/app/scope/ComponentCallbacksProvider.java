/*
 * Holds a ComponentCallbacks and an index. When invoked as a Function0, it passes the callbacks to
 * one of two ComponentCallbacksExtKt functions.
 */
package app.scope;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;

import org.koin.android.scope.ComponentCallbacksExtKt;

public final class ComponentCallbacksProvider implements Function0 {
    public final int index;
    public final ComponentCallbacks callbacks;

    public ComponentCallbacksProvider(ComponentCallbacks obj, int i) {
        super();
        this.index = i;
        this.callbacks = obj;
    }

    @Override
    public final Object invoke() {
        // Only index 0 selects a; every other value, including negatives, selects b.
        switch (this.index) {
            case 0:
                return ComponentCallbacksExtKt.a(this.callbacks);
            default:
                return ComponentCallbacksExtKt.b(this.callbacks);
        }
    }
}
