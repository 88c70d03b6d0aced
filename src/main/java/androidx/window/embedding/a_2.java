/*
 * Adapts a Set to java.util.function.Predicate: with mode 0 each tested object is cast to Intent
 * and passed with the set to EmbeddingAdapter.c, and with any other mode it is cast to Activity
 * and passed to EmbeddingAdapter.b.
 */
package androidx.window.embedding;

import android.app.Activity;
import android.content.Intent;

import java.util.Set;
import java.util.function.Predicate;

public final class a_2 implements Predicate {
    // Selects whether an Intent or an Activity is tested.
    public final int a;

    public final Set b;

    public a_2(Set set, int i) {
        this.a = i;
        this.b = set;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.a;
        Set set = this.b;
        switch (i) {
            case 0:
                return EmbeddingAdapter.c(set, (Intent) obj);
            default:
                return EmbeddingAdapter.b(set, (Activity) obj);
        }
    }
}
