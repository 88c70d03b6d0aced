package com.pelvatix.neon.debug.activity

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import com.pelvatix.neon.R
import com.pelvatix.neon.debug.activity.DebugMenuActivity.DebugFragmentType

/**
 * Compose content for [DebugMenuActivity].
 *
 * Shows the debug menu while no debug item is selected. Once one is
 * selected, it shows an `AndroidView`-based fragment container and opens
 * the matching debug fragment in it.
 */
class DebugMenuContent(@PublishedApi internal val activity: DebugMenuActivity) {
  /** Activity-scoped state holding the currently active debug fragment type. */
  private val activeFragmentState: MutableState<DebugFragmentType?>
    get() = activity.activeFragmentState

  // ----- State selection

  /** Marks [DebugFragmentType.LOCALYTICS] as the active debug fragment. */
  fun selectLocalytics() {
    // Writing the shared activity state is all a selection does; Content reacts by swapping the
    // menu for the container and opening the fragment.
    activeFragmentState.value = DebugFragmentType.LOCALYTICS
  }

  /** Marks [DebugFragmentType.NETWORK] as the active debug fragment. */
  fun selectNetwork() {
    activeFragmentState.value = DebugFragmentType.NETWORK
  }

  /** Marks [DebugFragmentType.FEATURE_FLAGS] as the active debug fragment. */
  fun selectFeatureFlags() {
    activeFragmentState.value = DebugFragmentType.FEATURE_FLAGS
  }

  /** Marks [DebugFragmentType.DATABASE_INSPECTOR] as the active debug fragment. */
  fun selectDatabaseInspector() {
    activeFragmentState.value = DebugFragmentType.DATABASE_INSPECTOR
  }

  /** Marks [DebugFragmentType.PUSH_NOTIFICATION] as the active debug fragment. */
  fun selectPushNotification() {
    activeFragmentState.value = DebugFragmentType.PUSH_NOTIFICATION
  }

  /** Marks [DebugFragmentType.SPECIFIC_FEATURE_TESTING] as the active debug fragment. */
  fun selectSpecificFeatureTesting() {
    activeFragmentState.value = DebugFragmentType.SPECIFIC_FEATURE_TESTING
  }

  /** Finish the debug menu activity. */
  fun closeDebugMenu() { activity.finish() }

  // ----- Menu + active-fragment dispatch

  /**
   * Renders the debug menu and, when a debug item is active, a
   * fragment container via an [AndroidView], then opens the matching
   * fragment whenever the active item changes.
   */
  @Composable
  fun Content() {
    // Delegating reads the state, so Content recomposes whenever any select call or other writer
    // changes it.
    val activeFragment by activeFragmentState

    if (activeFragment == null) {
      // Callbacks are remembered per activity instance
      val onClose = remember(activity) { { closeDebugMenu() } }
      val onLocalyticsSelected = remember(activity) { { selectLocalytics() } }
      val onNetworkSelected = remember(activity) { { selectNetwork() } }
      val onFeatureFlagsSelected = remember(activity) { { selectFeatureFlags() } }
      val onDatabaseInspectorSelected = remember(activity) { { selectDatabaseInspector() } }
      val onPushNotificationSelected = remember(activity) { { selectPushNotification() } }
      val onSpecificFeatureTestingSelected = remember(activity) { { selectSpecificFeatureTesting() } }

      activity.DebugMenuScreen(
        onClose = onClose,
        onLocalytics = onLocalyticsSelected,
        onNetwork = onNetworkSelected,
        onFeatureFlags = onFeatureFlagsSelected,
        onDatabaseInspector = onDatabaseInspectorSelected,
        onPushNotification = onPushNotificationSelected,
        onSpecificFeatureTesting = onSpecificFeatureTestingSelected
      )
    } else {
      // The factory is remembered so the container is built once while this branch stays composed;
      // returning to the menu drops it, and the next selection creates a new container.
      val factory = remember {
        fun(context: Context): FragmentContainerView {
          return createFragmentContainer(context)
        }
      }
      AndroidView(factory, modifier = Modifier.fillMaxSize())
    }

    // Opens the fragment for the active item inside the container
    LaunchedEffect(activeFragment) {
      when (activeFragment) {
        // No type is active, so nothing opens and the menu branch above is shown instead.
        null -> { }
        DebugFragmentType.LOCALYTICS -> activity.openLocalyticsDebugFragment()
        DebugFragmentType.NETWORK -> activity.openNetworkDebugFragment()
        DebugFragmentType.FEATURE_FLAGS -> activity.openFeatureFlagsDebugFragment()
        DebugFragmentType.DATABASE_INSPECTOR -> activity.openDatabaseInspectorDebugFragment()
        DebugFragmentType.PUSH_NOTIFICATION -> activity.openPushNotificationDebugFragment()
        DebugFragmentType.SPECIFIC_FEATURE_TESTING -> activity.openSpecificFeatureTestingDebugFragment()
      }
    }
  }

  companion object {
    /** Creates a full-size fragment container with the [R.id.content] id. */
    fun createFragmentContainer(context: Context): FragmentContainerView {
      // MATCH_PARENT on both axes makes the container fill the AndroidView, which itself fills the
      // available space.
      return FragmentContainerView(context).apply {
        // The container gets a fixed id, which is how a fragment transaction can target it; two
        // containers with this id in one hierarchy would make the target ambiguous.
        id = R.id.content
        layoutParams = ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT
        )
      }
    }
  }
}
