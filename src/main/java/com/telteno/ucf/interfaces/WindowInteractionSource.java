/*
 * ServiceComponent that returns an Interaction for a display id, taking a required WindowListener
 * and an optional string tag.
 */
package com.telteno.ucf.interfaces;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WindowInteractionSource extends com.telteno.ucf.pedestal.interfaces.ServiceComponent {
    @NotNull
    com.telteno.ucf.interfaces.interaction.Interaction interact(
            int displayId,
            @NotNull com.telteno.ucf.interfaces.window.WindowListener listener,
            @Nullable
                    String tag
    );
}
