/*
 * Names a toggle's three states: off, loading in between, on.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

enum class FTToggleState {
    off,
    loading,
    on
}
