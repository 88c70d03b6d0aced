/*
 * Lays out the given environments top to bottom in list order, one full-width card each, and marks
 * the entry equal to currentEnv as current. Each card takes its label from EnvironmentItemContent
 * and reports taps through onEnvironmentSelected.
 */
package com.pelvatix.neon.debug.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSCard
import com.pelvatix.neon.debug.model.AppEnvironment

class EnvironmentListContent(
    private val orderedEnvs: List<AppEnvironment>,
    private val currentEnv: AppEnvironment,
    private val onEnvironmentSelected: (AppEnvironment) -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            orderedEnvs.forEach { env ->
                val isCurrent = env == currentEnv

                VDSCard(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable {
                        onEnvironmentSelected(env)
                    },
                ) {
                    with(EnvironmentItemContent(isCurrent = isCurrent, env = env)) {
                        invoke()
                    }
                }
            }
        }
    }
}
