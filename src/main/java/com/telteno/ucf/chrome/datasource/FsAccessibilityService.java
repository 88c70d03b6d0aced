/*
 * Declares a component that accepts accessibility event data, package and text change notices,
 * listener registration and an on or off switch, with behaviour left to each implementation.
 */
package com.telteno.ucf.chrome.datasource;

import com.telteno.ucf.interfaces.accessibility.AccessibilityEventData;
import com.telteno.ucf.interfaces.accessibility.AccessibilityServiceListener;

import org.jetbrains.annotations.NotNull;

public interface FsAccessibilityService {
    void dispatchEvent(@NotNull AccessibilityEventData event);

    void onPackageChanged(@NotNull String s);

    void onTextChanged(@NotNull String s);

    void registerListener(@NotNull AccessibilityServiceListener listener);

    void setEnabled(boolean b);
}
