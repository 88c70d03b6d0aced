/*
 * Holds one menu entry's id and title; equal fields make equal entries.
 */
package com.minonia.composables.topbaractions.contextualmenu

data class ContextualMenuItem(val itemId: Int, val title: String)
