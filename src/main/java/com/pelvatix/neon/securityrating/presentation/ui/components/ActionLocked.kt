/*
 * Renders a card for a service that needs a subscription, showing the service name, an optional
 * "requires" line and a lock icon. Tapping the icon first reports the event to the UI state, then
 * sets a local flag that shows a subscription bottom sheet beneath the card's composition. The
 * sheet's button opens an upsell deep link chosen from the service name and hides the sheet, while
 * dismissing it only hides it. The flag is remembered per call site, so each card tracks its own
 * sheet across recompositions.
 */
package com.pelvatix.neon.securityrating.presentation.ui.components

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.evsarix.android.components.VDSCard
import com.evsarix.android.components.VDSCardDefaults
import com.evsarix.android.components.VDSText
import com.evsarix.android.components.VDSTextColor
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.theme.vdsTheme
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.neon.R
import com.pelvatix.neon.commands.actioncommands.DeepLinkActionActionCommand
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingUiState
import com.pelvatix.neon.securityrating.presentation.viewmodel.ServiceDetails
import com.pelvatix.neon.securityrating.utils.rememberStringConstantsMap
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

import java.util.HashMap

@Composable
fun ActionLocked(service: ServiceDetails,
    uiState: SecurityRatingUiState) {
    val context: Context = LocalContext.current
    // The map is nested by page and then by key, so each lookup needs two levels of access.
    val stringConstantsMap: HashMap<String, HashMap<String, Any>> =
        rememberStringConstantsMap()

    // Local dialog visibility - independent composable
    var showBottomSheet by remember { mutableStateOf(false) }


    // vdsTheme() is read inside the Light VDSTheme block, so the colors and typography below match
    // the Light surface passed to the card.
    VDSTheme(VDSSurface.Light) {
        val theme = vdsTheme()
        VDSCard(
            modifier = Modifier.fillMaxWidth(),
            surface = VDSSurface.Light,
            colors = VDSCardDefaults.cardColors(containerColor = theme.colors.backgroundPrimary)
        ) {

            Row(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The weight of 1f gives the text column all the width left after the spacer and
                // icon, so the icon keeps its place at the row's end.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    VDSText(
                        service.name,
                        style = theme.typography.headingSmall
                    )
                    Spacer(Modifier.height(4.dp))

                    // Requires subscription if available
                    service.subscriptionName?.let {
                        // The label is taken from the constants map when the page entry and key
                        // both exist and hold a String. A missing page, a missing key or a
                        // non-String value falls back to the packaged R.string.requires resource.
                        val requiresLabel =
                            (stringConstantsMap.get("security_rating_landing_page")?.get("requires") as? String) ?: stringResource(R.string.requires)

                        VDSTheme(VDSSurface.Light) {
                            VDSText(
                                "$requiresLabel $it",
                                style = theme.typography.bodySmall,
                                color = VDSTextColor.Secondary
                            )
                        }
                    }

                }

                Spacer(Modifier.width(16.dp))

                // The click runs the UI state handler before setting the flag, and the flag change
                // recomposes this function so the sheet below appears.
                Icon(
                    painter = painterResource(R.drawable.ic_feature_lock),
                    contentDescription = "${service.name} is locked",
                    tint = Color.Black,
                    modifier = Modifier.clickable(onClick = {
                        uiState.handleLockedActionEvent(service)
                        showBottomSheet = true
                    })
                )
            }
        }
    }

    // Bottom sheet dialog - appears as overlay
    if (showBottomSheet) {
        // The deep link path is written to a property on the DeepLinkActionActionCommand class,
        // not on the new instance, so it must be set before execute runs. When fromServiceName
        // finds no entry for the name, the path is set to null. The command runs with a wrapper
        // around a fresh, default ActionModel, and the sheet is hidden afterwards.
        SubscriptionBottomSheet(
            title = "Available with subscription",
            description = "You need ${service.subscriptionName} to use ${service.name}",
            onButtonClick = {
                // Open the upsell deep link for this service
                val deepLinkActionActionCommand = DeepLinkActionActionCommand()
                DeepLinkActionActionCommand.deepLinkPath = UpsellActionConstants.fromServiceName(service.name)?.deepLinkPath
                val actionWrapper = ActionWrapper(ActionModel())
                deepLinkActionActionCommand.execute(actionWrapper, context)
                showBottomSheet = false
            },
            onDismiss = {
                showBottomSheet = false
            }
        )
    }
}
