/*
 * A one-argument Kotlin function bound to an AccountBehaviorAlertCategory. Given an
 * AlertCategoryUpdate, it returns what the category's static handleUpdate or handleDefaultUpdate
 * yields.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class AlertCategoryFunction implements Function1 {
    public final int kind;
    public final AccountBehaviorAlertCategory category;

    public AlertCategoryFunction(AccountBehaviorAlertCategory accountBehaviorAlertCategory, int i) {
        this.kind = i;
        this.category = accountBehaviorAlertCategory;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        AccountBehaviorAlertCategory accountBehaviorAlertCategory = this.category;
        // Any argument other than an AlertCategoryUpdate throws ClassCastException here, while
        // null passes the cast.
        AlertCategoryUpdate update = (AlertCategoryUpdate) obj;
        // Kind 0 picks handleUpdate, and all other values pick handleDefaultUpdate.
        switch (i) {
            case 0:
                return AccountBehaviorAlertCategory.handleUpdate(accountBehaviorAlertCategory, update);
            default:
                return AccountBehaviorAlertCategory.handleDefaultUpdate(accountBehaviorAlertCategory, update);
        }
    }
}
