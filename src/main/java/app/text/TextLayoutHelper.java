/*
 * Gathers single Android text, accessibility, input and back-navigation calls from API level 33
 * into static methods that keep no state. Each method builds, casts or forwards its arguments
 * directly. Callers must reach them only on devices at that level or higher.
 */
package app.text;

import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class TextLayoutHelper {

    public static LineBreakConfig.Builder createLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics findBoringMetrics(CharSequence text,
                                                         TextPaint paint,
                                                         TextDirectionHeuristic textDir) {
        // The true argument turns on fallback line spacing, and null lets the platform allocate a
        // new Metrics. The result is null when the text cannot use a boring layout.
        return BoringLayout.isBoring(text, paint, textDir, true, null);
    }

    // The helper takes the fallback-spacing flag before the ellipsize arguments; the constructor takes it last.
    public static BoringLayout createBoringLayout(CharSequence text, TextPaint paint, int outerWidth, Layout.Alignment alignment, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, boolean useFallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // The boolean is moved to the end here. Because includePad and useFallbackLineSpacing sit
        // next to each other in this helper, swapping them at a call site still compiles.
        return new BoringLayout(text, paint, outerWidth, alignment, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static AccessibilityManager.AccessibilityServicesStateChangeListener asAccessibilityServicesStateChangeListener(Object listener) {
        // A null listener passes through the cast unchanged, and an object that does not implement
        // the interface throws ClassCastException. asOnBackInvokedCallback behaves the same way.
        return (AccessibilityManager.AccessibilityServicesStateChangeListener)listener;
    }

    public static android.view.inputmethod.EditorBoundsInfo.Builder createEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static OnBackInvokedCallback asOnBackInvokedCallback(Object callback) {
        return (OnBackInvokedCallback)callback;
    }

    public static void applyLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config) {
        builder.setLineBreakConfig(config);
    }

    // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
