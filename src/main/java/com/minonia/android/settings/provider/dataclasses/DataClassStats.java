/*
 * Callback that receives the name of a dataclass whose statistics changed.
 */
package com.minonia.android.settings.provider.dataclasses;

public interface DataClassStats {
    void onDataclassStatsUpdated(String dataclassName);
}
