/*
 * Lays out a tabbed screen with a Compose ConstraintLayout: navigation content on top, a bottom
 * navigation bar pinned to the bottom, and an optional banner between them. TabBarView observes
 * the capability's banner flag and picks one of two constraint sets from it. It then emits
 * children tagged with the layout ids those sets refer to. The composable and the sets must use
 * the same ids, because ConstraintLayout matches each child to its reference by layoutId.
 */
package com.minonia.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.minonia.composables.bottombar.BottomNavigationBar
import com.minonia.composables.bottombar.BottomNavigationBarCapability
import com.minonia.composables.navigation.Navigation
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationCapability
import com.minonia.themes.BottomNavigationBarStyle

/**
 * These ids are the only link between the children emitted in TabBarView and the references
 * created in the constraint sets, so a mismatch leaves a child unconstrained.
 */
internal const val tabBarViewContainerLayoutId = "tabBarViewContainerLayoutId"
internal const val tabBarViewBottomTabBarLayoutId = "tabBarViewBottomTabBarLayoutId"
internal const val tabBarViewBottomBannerLayoutId = "tabBarViewBottomBannerLayoutId"

@Composable
fun TabBarView(
    bottomBarVisibility: MutableState<Boolean>,
    capability: NavigationCapability?,
    bottomNavigationBarCapabilities: List<BottomNavigationBarCapability>,
    style: BottomNavigationBarStyle = BottomNavigationBarStyle(),
    onTagClickEvent: ((BottomNavigationBarCapability) -> Unit)
) {
    // Without a capability the banner stays hidden
    val showBottomBannerView: Boolean by capability?.isPresentingBottomBannerView?.observeAsState(initial = false) ?: remember { mutableStateOf(false) }
    // The set is chosen again whenever the observed flag changes, so the container's bottom edge
    // attaches to the banner or to the bar.
    val constraints = if (showBottomBannerView) constraintsWithBanner() else constraintsWithoutBanner()
    Surface {
        ConstraintLayout(constraints, modifier = Modifier.fillMaxSize()) {
            // Each Column wrapper carries the layoutId, so the bar, the banner and the navigation
            // are each placed as a single unit.
            Column(Modifier.layoutId(tabBarViewBottomTabBarLayoutId)) {
                BottomNavigationBar(
                    bottomBarVisibility = bottomBarVisibility,
                    bottomNavigationBarCapabilities = bottomNavigationBarCapabilities,
                    bottomNavigationBarStyle = style,
                    onTagClickEvent = onTagClickEvent
                )
            }
            // The banner is emitted only when the flag is true, matching constraintsWithBanner,
            // since constraintsWithoutBanner creates no reference for it.
            if (showBottomBannerView) {
                Column(Modifier.layoutId(tabBarViewBottomBannerLayoutId)) { capability?.ContentView() }
            }
            Column(Modifier.layoutId(tabBarViewContainerLayoutId)) {
                Navigation(bottomNavigationBarCapabilities)
            }
        }
    }
}

/**
 * Stacks container, banner and bar from top to bottom, with the banner linked between the
 * container's bottom and the bar's top.
 */
private fun constraintsWithBanner(): ConstraintSet {
    return ConstraintSet {
        val container = createRefFor(tabBarViewContainerLayoutId)
        val bottomTabBar = createRefFor(tabBarViewBottomTabBarLayoutId)
        val bottomBanner = createRefFor(tabBarViewBottomBannerLayoutId)

        constrain(bottomTabBar) {
            bottom.linkTo(parent.bottom)
        }

        constrain(bottomBanner) {
            bottom.linkTo(bottomTabBar.top)
            top.linkTo(container.bottom)
        }

        constrain(container) {
            bottom.linkTo(bottomBanner.top)
            top.linkTo(parent.top)
            // fillToConstraints stretches the container to the space left between the parent's top
            // and the banner.
            height = Dimension.fillToConstraints
        }
    }
}

/**
 * With an 800-px parent and a 56-px bar, the bar sits at the bottom and the container fills the
 * remaining 744 px above it.
 */
private fun constraintsWithoutBanner(): ConstraintSet {
    return ConstraintSet {
        val container = createRefFor(tabBarViewContainerLayoutId)
        val bottomTabBar = createRefFor(tabBarViewBottomTabBarLayoutId)

        constrain(bottomTabBar) {
            bottom.linkTo(parent.bottom)
        }

        constrain(container) {
            top.linkTo(parent.top)
            bottom.linkTo(bottomTabBar.top)
            height = Dimension.fillToConstraints
        }
    }
}
