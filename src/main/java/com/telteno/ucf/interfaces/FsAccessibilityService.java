/*
 * ServiceComponent with a single callback that receives a non-null SplitScreenState.
 */
package com.telteno.ucf.interfaces;

import com.telteno.ucf.interfaces.device.SplitScreenState;

import org.jetbrains.annotations.NotNull;

public interface FsAccessibilityService extends com.telteno.ucf.pedestal.interfaces.ServiceComponent {
    void onSplitScreenChanged(@NotNull SplitScreenState splitScreenInUse);
}
