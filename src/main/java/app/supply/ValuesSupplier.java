/*
 * Defers a call on a stored receiver: invoking it passes the receiver to b when the index is 0 and
 * to a for any other index, returning that call's result.
 */
package app.supply;

import com.telteno.ucf.n.a.a.values;

import kotlin.jvm.functions.Function0;

public final class ValuesSupplier implements Function0 {
    public final int caseIndex;
    public final values receiver;

    public ValuesSupplier(values values, int i) {
        this.caseIndex = i;
        this.receiver = values;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseIndex;
        values values = this.receiver;
        switch (i) {
            case 0:
                return values.b(values);
            default:
                return values.a(values);
        }
    }
}
