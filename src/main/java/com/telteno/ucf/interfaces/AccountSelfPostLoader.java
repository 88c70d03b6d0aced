/*
 * Component that loads a self post by id through a Kotlin suspend-style signature with an explicit
 * Continuation.
 */
package com.telteno.ucf.interfaces;

import com.telteno.ucf.pedestal.interfaces.model.Outcome;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AccountSelfPostLoader extends com.telteno.ucf.pedestal.interfaces.Component {
    /**
     * The continuation receives an Outcome of SelfPostError or a post, and the Object return holds
     * either that value or the coroutine suspension marker.
     */
    @Nullable
    public Object loadSelfPost(
            @NotNull
                    String id,
            @NotNull
                    Continuation<? super Outcome<com.telteno.ucf.interfaces.selfpost.SelfPostError, ? extends AccountBehaviorAlertCategoryHackedAccountSelfPost>> continuation
    );
}
