package com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

/**
 * Used to perform some action on the composition first load
 * @param action a lambda function implementing the action required on the composition first load
 */
@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun PerformAction(action: () -> Unit) {
  // Keyed on Unit, the effect runs once when this enters the composition and is not restarted on
  // recomposition. It runs again only if the composable leaves and re-enters. Changing the lambda
  // does not restart it.
  LaunchedEffect(Unit) { action() }
}
