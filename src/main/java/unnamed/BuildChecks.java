/*
 * Singleton holder for a runtime OS check that compares the device SDK level against API 30.
 */
package unnamed;

import android.os.Build;

import org.jetbrains.annotations.NotNull;

public final class BuildChecks {

    @NotNull
    public static final BuildChecks INSTANCE = new BuildChecks();

    private BuildChecks() {
    }

    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= 30;
    }
}
