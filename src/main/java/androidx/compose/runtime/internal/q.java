/*
 * Replays one of three composable calls, each of which captures six values. invoke casts its
 * arguments to a Composer and a boxed int and forwards them, after the six stored values and the
 * stored changed flags, to the target picked by the variant. Variant 0 calls
 * ComposableLambdaImpl.g, variant 1 calls restartQuizCollectionNavHost, and every other value
 * calls restartQuizCompletionScreen. Each branch applies its own casts to the Object slots, which
 * lets one class serve all three argument shapes.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;

import com.pelvatix.neon.ui.quizzes.QuizCollectionNavHostKt;
import com.pelvatix.neon.ui.quizzes.quiz.QuizCompletionScreenKt;
import com.pelvatix.neon.ui.quizzes.quiz.QuizState;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart callback for a composable with six captured arguments; a selects the target, b holds the changed flags.
public final class q implements Function2 {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final int b;

    /**
     * Six captured values come first, then changed, then variant. For example, new q(map, f1, f2,
     * f3, s1, s2, 0, 1) makes invoke(composer, n) call restartQuizCollectionNavHost(map, f1, f2,
     * f3, s1, s2, 0, composer, n).
     */
    public q(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int changed,
            int variant) {
        this.a = variant;
        this.c = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
        this.g = fifth;
        this.h = sixth;
        this.b = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    Object sixth = this.h;
                    int changed = this.b;
                    return ComposableLambdaImpl.g((ComposableLambdaImpl) this.c, this.d, this.e, this.f, this.g, sixth,
                            changed, composer, intValue);
                }
            case 1:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    String text = (String) this.h;
                    int changed = this.b;
                    // The first slot must be a HashMap, not just any Map, and the last two slots
                    // must both be Strings.
                    return QuizCollectionNavHostKt.restartQuizCollectionNavHost((HashMap) this.c, (Function0) this.d,
                            (Function0) this.e, (Function0) this.f, (String) this.g, text, changed, composer,
                            intValue);
                }
            default:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    Function0 action = (Function0) this.h;
                    int changed = this.b;
                    // Function1 and Function0 alternate in the first four slots here, so their
                    // order at construction matters; the fifth slot must be a QuizState.
                    return QuizCompletionScreenKt.restartQuizCompletionScreen((Function1) this.c, (Function0) this.d,
                            (Function1) this.e, (Function0) this.f, (QuizState) this.g, action, changed, composer,
                            intValue);
                }
        }
    }
}
