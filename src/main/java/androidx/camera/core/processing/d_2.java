/*
 * Adapts one captured object and two ints to four unrelated callback interfaces. Each callback
 * casts the captured object to the type its helper expects and forwards the two ints unchanged,
 * along with whatever the callback itself receives. The three final fields are the only state, so
 * in practice an instance serves one interface. Calling a callback whose cast doesn't match the
 * stored object throws a ClassCastException.
 */
package androidx.camera.core.processing;

import android.view.View;
import android.view.ViewGroup;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.android.material.search.SearchView;

import java.io.IOException;

import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream;

/**
 * Forwards each callback to a static helper, passing the captured target and two int arguments.
 */
public final class d_2 implements
        CallbackToFutureAdapter.Resolver,
        ListenerSet.Event,
        OnApplyWindowInsetsListener,
        IOSupplier 
{
    /**
     * Held as Object because its real type is fixed only by the callback the instance is used
     * through, and each method casts it when called.
     */
    public final Object target;
    public final int firstArg;
    public final int secondArg;

    /**
     * Stores the values as given with no checks; a null target is kept and passes the later cast
     * without error.
     */
    public d_2(
            Object unwrappedArg,
            int firstCapturedArg,
            int secondCapturedArg
    ) {
        this.target = unwrappedArg;
        this.firstArg = firstCapturedArg;
        this.secondArg = secondCapturedArg;
    }

    /**
     * Resolver entry point: the completer goes last so the helper can complete the future later.
     * The helper's return value is handed back to CallbackToFutureAdapter, which uses it as the
     * future's debug tag.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        final Object target = this.target;
        final int firstArg = this.firstArg;
        final int secondArg = this.secondArg;

        Object result = DefaultSurfaceProcessor.e(
                (DefaultSurfaceProcessor) target,
                firstArg, 
                secondArg, 
                completer
        );

        return result;
    }

    @Override
    public Object get() throws IOException {
        final Object target = this.target;
        final int firstArg = this.firstArg;
        final int secondArg = this.secondArg;
        // The two ints are read as an offset and a length into the captured byte array; this
        // method does no range check of its own before passing them on.
        final       byte[] array  = (byte[]) target;
        final       int    offset = firstArg;
        final       int    length = secondArg;

        Object result = UnsynchronizedByteArrayOutputStream.u(array, offset, length);

        return result;
    }

    @Override
    public void invoke(Object listener) {
        final Object target = this.target;
        final int firstArg = this.firstArg;
        final int secondArg = this.secondArg;
        // The ListenerSet supplies the listener on each call, so one instance can be dispatched to
        // every registered AnalyticsListener with the same event time and ints.
        final       AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) target;
        final       int                      firstCapturedArg  = firstArg;
        final       int                      secondCapturedArg = secondArg;
        final       AnalyticsListener analyticsListener = (AnalyticsListener) listener;

        DefaultAnalyticsCollector.P(
                eventTime,
                firstCapturedArg,
                secondCapturedArg,
                analyticsListener
        );
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        final Object target = this.target;
        final int firstArg = this.firstArg;
        final int secondArg = this.secondArg;
        // The view and insets come from the framework and are passed after the captured layout
        // params and ints; the helper's return value is handed back as this listener's insets
        // result.
        final       ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) target;
        final       int                firstCapturedArg   = firstArg;
        final       int                secondCapturedArg  = secondArg;

        WindowInsetsCompat result = SearchView.b(
                marginLayoutParams,
                firstCapturedArg,
                secondCapturedArg,
                view,
                windowInsets
        );

        return result;
    }
}
