/*
 * Static helpers for string building and for Compose node setup. Several string methods append to
 * a caller's builder and then return its whole contents, so earlier text in the builder appears in
 * the result, while the build methods return the builder itself. The Compose helpers store
 * remembered values and apply setters to the current node. The trailing methods only forward to
 * earlier ones.
 */
package unnamed;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public abstract class ComposeUtils {
    /**
     * Appends in argument order with no separators; (sb, true, "a", false, "b") adds
     * "trueafalseb". Nothing is returned, so the caller reads the builder.
     */
    public static void appendBoolsAndStrings(StringBuilder sb, boolean z, String str, boolean z2, String str2) {
        sb.append(z);
        sb.append(str);
        sb.append(z2);
        sb.append(str2);
    }

    /**
     * Remembers i but applies function2 with i2, so later comparisons against the remembered slot
     * see i rather than the applied value.
     */
    public static void rememberAndApply(Function2 function2, int i, Composer composer, int i2) {
        composer.updateRememberedValue(i);
        composer.apply(i2, function2);
    }

    /**
     * Expects two started nodes, which it closes in order before reporting whether composition
     * tracing is on.
     */
    public static boolean endNodesAndCheckTrace(Composer composer) {
        composer.endNode();
        composer.endNode();
        return ComposerKt.isTraceInProgress();
    }

    /**
     * Offsets f by f2, scales the difference by f3, then adds f4; (5, 2, 3, 1) gives (5-2)*3+1 =
     * 10.
     */
    public static float scaledDelta(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    /**
     * Integer.hashCode(i) is i itself, so this is (i + i2) * i3; (1, 2, 31) gives 93. Overflow
     * wraps silently.
     */
    public static int hashIntCombine(int i, int i2, int i3) {
        return (Integer.hashCode(i) + i2) * i3;
    }

    public static int diffSum(int i, int i2, int i3, int i4) {
        return ((i - i2) + i3) + i4;
    }

    /**
     * Adds i to the string's hash and multiplies by i2; a null str throws NullPointerException.
     */
    public static int hashStringCombine(int i, int i2, String str) {
        return (str.hashCode() + i) * i2;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so (true, 0, 31) gives 38161.
     */
    public static int hashBoolCombine(boolean z, int i, int i2) {
        return (Boolean.hashCode(z) + i) * i2;
    }

    /**
     * Storing the canceller as the remembered value lets the composition cancel the scope when the
     * value is forgotten. The same object is returned.
     */
    public static CompositionScopedCoroutineScopeCanceller rememberCanceller(CoroutineScope coroutineScope, Composer composer) {
        CompositionScopedCoroutineScopeCanceller compositionScopedCoroutineScopeCanceller = new CompositionScopedCoroutineScopeCanceller(coroutineScope);
        composer.updateRememberedValue(compositionScopedCoroutineScopeCanceller);
        return compositionScopedCoroutineScopeCanceller;
    }

    /**
     * i counts from the end starting at 1, so i = 1 gives the last element. An i of 0, or larger
     * than the size, throws IndexOutOfBoundsException.
     */
    public static Object listFromEnd(List list, int i) {
        return list.get(list.size() - i);
    }

    public static String concatIntString(int i, String str) {
        return new StringBuilder(str).append(i).toString();
    }

    /**
     * The result includes anything already in sb before this call.
     */
    public static String appendIntAndString(int i, StringBuilder sb, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendLongAndString(long j, String str, StringBuilder sb) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static String concatUri(String str, Uri uri) {
        return new StringBuilder(str).append(uri).toString();
    }

    public static String concatThreeStrings(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static String appendIntAndChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static String appendRequestAndChar(StringBuilder sb, Object request, char c) {
        sb.append(request);
        sb.append(c);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendListAndChar(StringBuilder sb, List list, char c) {
        sb.append(list);
        sb.append(c);
        return sb.toString();
    }

    public static String appendBoolAndString(StringBuilder sb, boolean z, String str) {
        sb.append(z);
        sb.append(str);
        return sb.toString();
    }

    /**
     * (5, "n=", ";") yields a builder holding "n=5;" that callers can keep extending.
     */
    public static StringBuilder buildIntStrings(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    /**
     * Starting from an empty builder makes a null str append "null", whereas the builders seeded
     * through the constructor throw NullPointerException on null.
     */
    public static StringBuilder buildTwoStrings(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder buildThreeStrings(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    public static StringBuilder buildStringsAndLong(String str, String str2, String str3, long j) {
        return new StringBuilder(str).append(str2).append(str3).append(j);
    }

    public static StringBuilder buildFiveStrings(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    public static StringBuilder buildStringsWithBool(String str, String str2, String str3, boolean z, String str4) {
        return new StringBuilder(str).append(str2).append(str3).append(z).append(str4);
    }

    /**
     * Sets the measure policy through composer and the composition locals through composer2, then
     * returns the composite-key-hash setter without applying it, which leaves that step to the
     * caller.
     */
    public static Function2 applyNodeSetters(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer composer2, CompositionLocalMap compositionLocalMap) {
        setIfChanged(composer, measurePolicy, companion.getSetMeasurePolicy());
        setIfChanged(composer2, compositionLocalMap, companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }

    public static void appendStringsAndBool(StringBuilder sb, String str, String str2, boolean z, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(z);
        sb.append(str3);
    }

    public static void appendBoolAndStrings(StringBuilder sb, boolean z, String str, String str2, String str3) {
        sb.append(z);
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
    }

    /**
     * What Updater.set does: applies block with value to the node when inserting or when the
     * value differs from the remembered one.
     */
    private static void setIfChanged(Composer composer, Object value, Function2 block) {
        // Objects.equals accepts a null on either side. While inserting, the node is new, so the
        // setter always runs.
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            // Remembering before applying means the next recomposition skips the setter when the
            // value is unchanged.
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    /**
     * Forwards to appendBoolAndString, and the next three methods likewise forward to
     * appendTwoStrings, concatThreeStrings and buildFiveStrings.
     */
    public static String appendAndBuild(StringBuilder sb, boolean z, String str) {
        return appendBoolAndString(sb, z, str);
    }

    public static String append(StringBuilder sb, String str, String str2) {
        return appendTwoStrings(sb, str, str2);
    }

    public static String compose(String str, String str2, String str3) {
        return concatThreeStrings(str, str2, str3);
    }

    public static StringBuilder newBuilder(String str, String str2, String str3, String str4, String str5) {
        return buildFiveStrings(str, str2, str3, str4, str5);
    }

    /**
     * The prefix comes first; for example, ("ok", "result=") gives "result=ok".
     */
    public static String withPrefix(String str, String prefix) {
        return new StringBuilder(prefix).append(str).toString();
    }

    /**
     * Same as hashIntCombine: (i + i2) * i3.
     */
    public static int value(int i, int i2, int i3) {
        return hashIntCombine(i, i2, i3);
    }
}
