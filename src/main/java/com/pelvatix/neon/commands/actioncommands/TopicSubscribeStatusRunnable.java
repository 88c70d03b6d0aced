/*
 * Defers one of seven outcome posts for a topic subscription command so it can run later as a
 * Runnable. Each branch calls a method on the captured command and passes that same command again
 * as the first argument. The context and the action wrapper follow, so every outcome receives the
 * same inputs.
 */
package com.pelvatix.neon.commands.actioncommands;

import android.content.Context;

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper;

/** Posts one of the topic subscription outcomes, selected by {@code kind}. */
public final class TopicSubscribeStatusRunnable implements Runnable {
    /**
     * Fixed at construction. Values 0 to 5 name specific outcomes, and any other value selects the
     * exception failure.
     */
    public final int kind;
    public final UpdateTopicSubscribeStatusIdSecureActionCommand command;
    public final Context context;
    public final ActionWrapper wrapper;

    public TopicSubscribeStatusRunnable(UpdateTopicSubscribeStatusIdSecureActionCommand command, Context context, ActionWrapper wrapper, int kind) {
        this.kind = kind;
        this.command = command;
        this.context = context;
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        // 0 is lookup failure, 1 subscribe success, 2 subscribe failure, 3 unsubscribe success, 4
        // unsubscribe failure and 5 topic lookup failure.
        switch (this.kind) {
            case 0: {
                ActionWrapper actionWrapper = this.wrapper;
                this.command.postLookupFailure(this.command, this.context, actionWrapper);
                return;
            }
            case 1: {
                ActionWrapper actionWrapper = this.wrapper;
                this.command.postSubscribeSuccess(this.command, this.context, actionWrapper);
                return;
            }
            case 2: {
                ActionWrapper actionWrapper = this.wrapper;
                this.command.postSubscribeFailure(this.command, this.context, actionWrapper);
                return;
            }
            case 3: {
                ActionWrapper actionWrapper = this.wrapper;
                this.command.postUnsubscribeSuccess(this.command, this.context, actionWrapper);
                return;
            }
            case 4: {
                ActionWrapper actionWrapper = this.wrapper;
                this.command.postUnsubscribeFailure(this.command, this.context, actionWrapper);
                return;
            }
            case 5: {
                ActionWrapper actionWrapper = this.wrapper;
                this.command.postTopicLookupFailure(this.command, this.context, actionWrapper);
                return;
            }
        }
        // Reached for kinds outside 0 to 5, for example 6 or -1.
        ActionWrapper actionWrapper = this.wrapper;
        this.command.postExceptionFailure(this.command, this.context, actionWrapper);
    }
}
