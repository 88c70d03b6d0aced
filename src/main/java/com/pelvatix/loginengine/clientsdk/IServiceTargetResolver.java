/*
 * Declares a hook that picks which Android service component to target for a given context.
 */
package com.pelvatix.loginengine.clientsdk;

import android.content.ComponentName;
import android.content.Context;

public interface IServiceTargetResolver {
    ComponentName getServiceComponentName(Context context);
}
