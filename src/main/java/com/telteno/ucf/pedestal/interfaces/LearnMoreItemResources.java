/*
 * Holds three int values, title, description and url, and overrides equals, hashCode and toString.
 */
package com.telteno.ucf.pedestal.interfaces;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ComposeUtils;

public final class LearnMoreItemResources {

    private int title;
    private int description;
    private int url;

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof LearnMoreItemResources)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash of title is multiplied by 31 and combined with description by
        // ComposeUtils.value, and then the hash of url is added.
        return Integer.hashCode(url) + ComposeUtils.value(description, Integer.hashCode(title) * 31, 31);
    }

    @Override
    @NotNull
    public final String toString() {
        // With all three at zero this yields LearnMoreItemResources(title=0, description=0,
        // url=0).
        return new StringBuilder("LearnMoreItemResources(title=").append(title).append(", description=").append(description).append(", url=").append(url).append(')').toString();
    }
}
