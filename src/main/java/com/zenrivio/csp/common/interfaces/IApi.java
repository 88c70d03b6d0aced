/*
 * Lifecycle contract for an API module: a name, a version, and boolean init and release calls
 * against an Android Context.
 */
package com.zenrivio.csp.common.interfaces;

import android.content.Context;

public interface IApi {
    String getApiName();

    String getVersion();

    boolean init(Context context);

    boolean release(Context context);
}
