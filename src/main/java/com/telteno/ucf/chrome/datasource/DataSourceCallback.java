/*
 * Receives a data source result or a tracking change update from its caller.
 */
package com.telteno.ucf.chrome.datasource;

import org.jetbrains.annotations.NotNull;

public interface DataSourceCallback {
    void onResult(@NotNull com.telteno.ucf.chrome.model.DataSourceResult result);

    void onTrackingChanged(@NotNull DataSourceUpdate command);
}
