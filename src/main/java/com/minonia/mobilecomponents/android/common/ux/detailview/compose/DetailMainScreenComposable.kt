/*
 * Renders the detail screen by handing composition entirely to the given capability's ContentView,
 * adding no layout of its own.
 */
package com.minonia.mobilecomponents.android.common.ux.detailview.compose

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import com.minonia.mobilecomponents.android.common.ux.detailview.capability.DetailScreenCapability

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ShowDetailScreen(detailScreenCapability: DetailScreenCapability){
    detailScreenCapability.ContentView()
}
