package com.zenrivio.sm;

import android.content.Context;

import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCreator;
import com.zenrivio.command.CommandManager;
import com.zenrivio.sm.commands.OverallStatusCommand;
import com.zenrivio.vsm.config.SettingsStore;

/**
 * Registers the overall-status command with the command manager: an "os" command created there
 * carries the statuses read at that moment from the VSM settings store and the licensed features.
 */
public final class StatusCommandRegistry {

    private StatusCommandRegistry() {
    }

    public static void register(Context context, final SettingsStore vsmConfig) {
        CommandManager.getInstance(context).register(OverallStatusCommand.TOKEN, new CommandCreator() {
            @Override
            public Command create(Context ctx, String token) {
                return new OverallStatusCommand(ctx,
                        StatusUtils.getProtectionStatus(ctx),
                        StatusUtils.getOasStatus(ctx, vsmConfig),
                        StatusUtils.getAppPrivacyStatus(ctx),
                        OverallStatusComponent.vsmEnabled);
            }
        });
    }
}
