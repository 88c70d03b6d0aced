package com.zenrivio.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Builds the intents of the app's own actions (such as "mcafee.intent.action.help"): the action is
 * resolved inside this app's package only.
 */
public final class IntentFactory {

    private IntentFactory() {
    }

    public static Intent create(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        return intent;
    }

    public static Intent createIntent(Context context, String action) {
        return create(context, action);
    }

    /** An intent for the given class of this app. */
    public static Intent createIntent(Context context, Class<?> cls) {
        return new Intent(context, cls);
    }

    /** An activity started from a context that is no activity gets a new task. */
    public static Intent createActivityIntent(Context context, String action) {
        Intent intent = create(context, action);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
