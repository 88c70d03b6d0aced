/*
 * Declares a single string test that returns whether the string matches.
 */
package com.telteno.ucf.chrome.datasource;

import org.jetbrains.annotations.NotNull;

public interface PathMatcher {
    boolean matches(@NotNull String s);
}
