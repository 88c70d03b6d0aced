/*
 * Renders one service as a card holding an expandable accordion: a progress bar of completed
 * versus total actions, and, when opened, a list of that service's recommendations. The expanded
 * flag is local composable state, seeded once from initiallyExpanded. Expansion changes and
 * recommendation taps are first reported to SecurityRatingUiState. A tap then reaches
 * onRecommendationClick, which looks up an action id in the remembered string-constants map and
 * asks the hosting activity to execute it.
 */
package com.pelvatix.neon.securityrating.presentation.ui.components

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.evsarix.android.components.VDSAccordion
import com.evsarix.android.components.VDSAccordionVariant
import com.evsarix.android.components.VDSCard
import com.evsarix.android.components.VDSCardDefaults
import com.evsarix.android.components.VDSIcon
import com.evsarix.android.components.list.VDSList
import com.evsarix.android.components.list.VDSListAction
import com.evsarix.android.components.list.VDSListItem
import com.evsarix.android.components.list.VDSListItemState
import com.evsarix.android.components.list.VDSListTextHierarchy
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.evsarix.android.theme.vdsTheme
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.neon.models.actions.ActionFromActionCacheModel
import com.pelvatix.neon.securityrating.presentation.viewmodel.CategoryType
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingUiState
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityTab
import com.pelvatix.neon.securityrating.presentation.viewmodel.ServiceDetails
import com.pelvatix.neon.securityrating.utils.rememberStringConstantsMap
import com.pelvatix.neon.ui.activities.NeonMainActivity
import java.util.HashMap

@Composable
fun ActionAccordion(
    service: ServiceDetails,
    categoryType: CategoryType,
    selectedTab: SecurityTab,
    uiState: SecurityRatingUiState,
    initiallyExpanded: Boolean = false
) {
    // Captured here so the click lambdas can pass it to onRecommendationClick, which casts it to
    // NeonMainActivity.
    val context = LocalContext.current
    // Because remember has no key, only the first initiallyExpanded value is used; later changes
    // to that parameter do not reset an accordion that is already shown.
    val isExpanded = remember { mutableStateOf(initiallyExpanded) }
    // The same map feeds both the progress color and the action-id lookup in
    // onRecommendationClick.
    val stringConstantsMap = rememberStringConstantsMap()

    // For example, 3 of 4 actions gives 0.75, and 5 of 4 is clamped to 1. A total of 0 gives 0
    // rather than dividing by zero.
    val progress = if (service.totalActions > 0) {
        (service.completedActions.toFloat() / service.totalActions).coerceIn(0f, 1f)
    } else 0f

    // Both the theme and the card use the light surface, so the card's backgroundPrimary container
    // color comes from the light palette.
    VDSTheme(VDSSurface.Light) {
        val theme = vdsTheme()
        VDSCard(
            modifier = Modifier.fillMaxWidth(),
            surface = VDSSurface.Light,
            colors = VDSCardDefaults.cardColors(containerColor = theme.colors.backgroundPrimary)
        ) {
            // The accordion is controlled. It draws isExpanded, and onExpandedChange writes the
            // new value back before reporting the event to uiState, so the progress text appears
            // and disappears with the open state.
            VDSAccordion(
                title = service.name,
                modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth(),
                expanded = isExpanded.value,
                variant = VDSAccordionVariant.Progress (
                    progress = progress,
                    // The progress text is shown only while the accordion is expanded.
                    progressText = if (isExpanded.value) "${service.completedActions}/${service.totalActions} completed actions" else "",
                    progressColor = categoryType.getProgressColor(stringConstantsMap as HashMap<String, HashMap<String, Any?>?>)
                ),
                onExpandedChange = { expanded ->
                    isExpanded.value = expanded
                    uiState.handleAccordionExpansionEvent(
                        expanded = expanded,
                        service = service,
                        selectedTab = selectedTab
                    )
                },
                showDivider = false,
                surface = VDSSurface.Light,
                content = {
                    VDSList(
                        topDivider = false,
                        bottomDivider = true
                    ) {
                        // The index only decides dividers: the first item has none above it, and
                        // every later one does.
                        service.recommendations.forEachIndexed { index, recommendation ->
                            val leadingIcon = recommendation.iconResource?.toInt()?.let { iconRes ->
                                @Composable {
                                    // Completed recommendations get a grey icon; incomplete ones
                                    // pass Color.Unspecified, leaving the tint unset. No leading
                                    // content is passed when iconResource is null.
                                    val leadingIconColor = if (recommendation.isComplete) {
                                        Color(0xFF6F7171)
                                    } else {
                                        Color.Unspecified
                                    }

                                    VDSIcon(
                                        modifier = Modifier.size(20.dp),
                                        icon = iconRes,
                                        color = leadingIconColor,
                                        contentDescription = "Icon for ${recommendation.title}"
                                    )
                                }
                            }

                            // Item state follows isComplete alone, the same flag that picks the
                            // icon tint and the trailing action.
                            val itemState = if (recommendation.isComplete) {
                                VDSListItemState.COMPLETED
                            } else {
                                VDSListItemState.ACTIVE
                            }

                            // The same lambda serves the row and the trailing arrow. It records
                            // the click in uiState first and then resolves and runs the action.
                            val clickAction = {
                                uiState.handleRecommendationClickEvent(
                                    service = service,
                                    recommendation = recommendation,
                                    selectedTab = selectedTab
                                )
                                onRecommendationClick(recommendation.id,context, stringConstantsMap)
                            }

                            // A completed item's check icon has an empty handler, but the row's
                            // onClick below is still clickAction. Tapping a completed row
                            // therefore still records the event and runs the action.
                            val trailingAction = if (recommendation.isComplete) {
                                VDSListAction.Icon(icon = Icons.Default.CheckCircle, onClick = {})
                            } else {
                                VDSListAction.Icon(icon = Icons.AutoMirrored.Filled.ArrowForward, onClick = clickAction)
                            }
                            VDSListItem(
                                title = recommendation.title,
                                textHierarchy = VDSListTextHierarchy.TITLE_PROMINENT,
                                state = itemState,
                                showDivider = index != 0,
                                leadingContent = leadingIcon,
                                onClick = clickAction,
                                trailingAction = trailingAction,
                                surface = VDSSurface.Light
                            )
                        }
                    }

                }
            )
        }
    }
}

//utility function for onclick events

/**
 * Handles the click event for a recommendation item.
 *
 * @param actionId The recommendation identifier, used as the key into [stringConstantsMap].
 * @param context The context, expected to be a [NeonMainActivity].
 * @param stringConstantsMap A map containing string constants used for action resolution.
 */
fun onRecommendationClick(actionId: String?,context: Context, stringConstantsMap: HashMap<String, HashMap<String, Any>>) {
    // Two lookups: the outer key is the recommendation id and the inner key is "action_id". A null
    // id, a missing entry or a non-String value all leave resolvedActionId null.
    val resolvedActionId = stringConstantsMap[actionId]?.get("action_id") as? String
    // The model carries the fixed type "actionFromActionCache" and the resolved id, possibly null.
    // It is wrapped in ActionWrapper and executed through runOnUiThread, which runs at once on the
    // main thread and otherwise queues the call there.
    val actionCacheModel: ActionFromActionCacheModel = ActionFromActionCacheModel().apply {
        this.actionType = "actionFromActionCache"
        this.actionID = resolvedActionId
    }

    (context as NeonMainActivity).runOnUiThread {
        (context as NeonMainActivity).executeAction(ActionWrapper(actionCacheModel))
    }
}
