/*
 * Bundles the texts and click callbacks for a two-button dialog; showAlertDialog is its only var
 * and starts false.
 */
package com.minonia.android.compose.views.dialog

class DialogBuilder(val title: String,
                    val message: String,
                    val positiveButtonTitle: String,
                    val positiveButtonClickAction:() -> Unit,
                    val negativeButtonTitle: String,
                    val negativeButtonClickAction: () -> Unit,
                    var showAlertDialog: Boolean = false)
