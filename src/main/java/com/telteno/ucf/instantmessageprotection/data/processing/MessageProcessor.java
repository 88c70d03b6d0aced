/*
 * Processes one MessageInput within an Inspection in the Java form of a Kotlin suspend function:
 * the trailing Continuation and Object return mean the caller resumes with a Boolean. The caller
 * also passes the MutableSharedFlow that takes InspectionResult values and a TokenSource for
 * fetching tokens.
 */
package com.telteno.ucf.instantmessageprotection.data.processing;

import com.telteno.ucf.analysis.model.MessageInput;
import com.telteno.ucf.deviceadmin.auth.token.TokenSource;
import com.telteno.ucf.instantmessageprotection.inspection.model.Inspection;
import com.telteno.ucf.instantmessageprotection.inspection.model.InspectionResult;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableSharedFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MessageProcessor {

    @Nullable
    Object processMessage(@NotNull MessageInput message, @NotNull Inspection inspection,
            @NotNull MutableSharedFlow<InspectionResult> notifyPublisher,
            @NotNull TokenSource tokenSource,
            @NotNull Continuation<? super Boolean> continuation);

}
