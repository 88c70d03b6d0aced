/*
 * Size and flags for one image that the list adapter may shrink.
 */
package com.android.mcafee.ui.dashboard.adapter

import android.widget.ImageView

data class DashboardImageDetails(val imageView:ImageView,val height:Int,val width:Int,val hasMinHeightWidth:Boolean,val hasMaxHeightWidth:Boolean)
