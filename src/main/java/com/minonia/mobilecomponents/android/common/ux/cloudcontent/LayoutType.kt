/*
 * Names the three ways cloud content items can be laid out.
 */
package com.minonia.mobilecomponents.android.common.ux.cloudcontent

enum class LayoutType { GRID, LIST, PREVIEW }
