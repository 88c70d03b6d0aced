/*
 * Holds composable lambdas that each draw radio buttons or radio button groups in one fixed state,
 * either alone or stacked in a Column. Every selected, selectedIndex and disabled value is a
 * literal, and every click or selection callback has an empty body, so nothing a user does changes
 * what these lambdas show. They share no state, and each value can be invoked on its own, in any
 * order, from a composable context.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

internal object VDSRadioButtonLambdas {
    /**
     * Unselected, with enabled left to its default value.
     */
    @Suppress("NonAsciiCharacters", "ClassName", "TopLevelComposableFunctions", "ktlint")
    internal val `lambda1`: @Composable () -> Unit = {
        VDSRadioButton(
            selected = false,

            onClick = { },
        )
    }

    /**
     * Same as lambda1 but selected, so the two show both selection states under the default
     * enabled value.
     */
    @Suppress("NonAsciiCharacters", "ClassName", "TopLevelComposableFunctions", "ktlint")
    internal val `lambda2`: @Composable () -> Unit = {
        VDSRadioButton(
            selected = true,

            onClick = { },
        )
    }

    /**
     * Passing enabled = false with selected = false gives the disabled, unselected state.
     */
    @Suppress("NonAsciiCharacters", "ClassName", "TopLevelComposableFunctions", "ktlint")
    internal val `lambda3`: @Composable () -> Unit = {
        VDSRadioButton(
            selected = false,

            onClick = { },

            enabled = false,
        )
    }

    /**
     * Disabled and selected, which completes the four combinations of selected and enabled across
     * lambda1 to lambda4.
     */
    @Suppress("NonAsciiCharacters", "ClassName", "TopLevelComposableFunctions", "ktlint")
    internal val `lambda4`: @Composable () -> Unit = {
        VDSRadioButton(
            selected = true,

            onClick = { },

            enabled = false,
        )
    }

    /**
     * SpaceBetween puts any height the Column gets beyond the two buttons between them, not above
     * or below.
     */
    @Suppress("NonAsciiCharacters", "ClassName", "TopLevelComposableFunctions", "ktlint")
    internal val `lambda5`: @Composable () -> Unit = {
        Column(
                    verticalArrangement = Arrangement.SpaceBetween,
                            ) {
                    VDSRadioButton(

                    selected = false,

                    onClick = { },

                    enabled = true,

                    )

        // Only this second button is selected, and both buttons pass enabled = true explicitly.
        VDSRadioButton(

                    selected = true,

                    onClick = { },

                    enabled = true,

                    )
                }
    }

    /**
     * Index 0 selects "Option 1". The callback ignores the index it receives, so the selection
     * stays there.
     */
    @Suppress("NonAsciiCharacters", "ClassName", "TopLevelComposableFunctions", "ktlint")
    internal val `lambda6`: @Composable () -> Unit = {
        VDSRadioButtonGroup(
            selectedIndex = 0,
            labels = listOf("Option 1", "Option 2", "Option 3"),
            onSelectionChange = { index -> },
        )
    }

    /**
     * Index 1 selects "Option 2" in a group that is disabled.
     */
    @Suppress("NonAsciiCharacters", "ClassName", "TopLevelComposableFunctions", "ktlint")
    internal val `lambda7`: @Composable () -> Unit = {
        VDSRadioButtonGroup(
            selectedIndex = 1,
            labels = listOf("Option 1", "Option 2", "Option 3"),
            onSelectionChange = { index -> },
            disabled = true,
        )
    }

    /**
     * The two groups use the same labels but differ in selected index and disabled flag, so an
     * enabled and a disabled group appear together.
     */
    @Suppress("NonAsciiCharacters", "ClassName", "TopLevelComposableFunctions", "ktlint")
    internal val `lambda8`: @Composable () -> Unit = {
        Column(
                    verticalArrangement = Arrangement.SpaceBetween,
                            ) {
                    VDSRadioButtonGroup(
                    selectedIndex = 0,
                    labels = listOf("Option A", "Option B", "Option C"),
                    onSelectionChange = { index -> },
                    disabled = false,

                    )

        VDSRadioButtonGroup(
                    selectedIndex = 1,
                    labels = listOf("Option A", "Option B", "Option C"),
                    onSelectionChange = { index -> },
                    disabled = true,

                    )
                }
    }

    /**
     * Same shape as lambda6 with different labels, so index 0 selects "Basic".
     */
    @Suppress("NonAsciiCharacters", "ClassName", "TopLevelComposableFunctions", "ktlint")
    internal val `lambda9`: @Composable () -> Unit = {
        VDSRadioButtonGroup(
                selectedIndex = 0,
                labels = listOf("Basic", "Premium", "Enterprise"),
                onSelectionChange = { index ->
                },
            )
    }
}
