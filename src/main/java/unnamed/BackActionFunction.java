/*
 * A no-argument Kotlin function that returns a value from the captured BackAction. It calls
 * provideValue when kind is 0 and provideDefaultValue for any other kind.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class BackActionFunction implements Function0 {
    public final int kind;
    public final BackAction action;

    public BackActionFunction(BackAction backAction, int i) {
        this.kind = i;
        this.action = backAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        BackAction backAction = this.action;
        switch (i) {
            case 0:
                return BackAction.provideValue(backAction);
            default:
                return BackAction.provideDefaultValue(backAction);
        }
    }
}
