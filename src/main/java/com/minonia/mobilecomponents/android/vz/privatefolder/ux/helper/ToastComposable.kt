package com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

/**
 * A Toast message composable.
 * @param resId is a string resource ID.
 * @param text is a string to be displayed as toast.
 */
@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun ShowToast(@StringRes resId: Int, text: String) {
  // Toast.makeText runs on every recomposition of this composable, so each recomposition shows
  // another toast. The text is passed as the format argument, so the resource must hold exactly
  // one placeholder for it.
  Toast.makeText(LocalContext.current, stringResource(id = resId, text), Toast.LENGTH_LONG).show()
}

/**
 * A Toast message composable.
 * @param resId is a string resource ID.
 */
@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun ShowToast(@StringRes resId: Int) =
  Toast.makeText(LocalContext.current, stringResource(id = resId), Toast.LENGTH_LONG).show()
