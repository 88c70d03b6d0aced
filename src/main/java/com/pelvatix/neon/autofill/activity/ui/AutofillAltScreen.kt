/*
 * Draws the screen for an autofill request from the flags and lists in the passed uiState, and
 * sends the user's choices out through three callbacks. The screen shows a header message, then a
 * search bar and account cards when web accounts exist, then a button section. Typed search text
 * goes to the view model, but the field shows uiState.searchText, so the new text only appears
 * once it comes back in uiState. LabelView and ButtonView are Android views placed through
 * AndroidView: their factory blocks build them once, and their update blocks refresh them on
 * recomposition.
 */
package com.pelvatix.neon.autofill.activity.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pelvatix.neon.R
import com.cybemex.vds.ui.button.ButtonView
import com.cybemex.vds.ui.label.LabelView

/**
 * Every callback is optional for the screen to use: onLaunchProtectApp receives either the string
 * "sl_catalog_page" or null, onCompleteAutofill is only passed through to each CardDocument, and
 * onCancelAutofill is tied to the bottom button.
 */
@Composable
fun AutofillAltScreen(
    showScreen : Boolean,
    uiState: AutofillUIState,
    context: Context,
    onLaunchProtectApp: (siteUrl: String?) -> Unit,
    onCompleteAutofill: (fulfillResult: FulfillResult) -> Unit,
    onCancelAutofill: () -> Unit
){
    // When showScreen is false, nothing is composed and the view model is never requested.
    if (showScreen) {
        ///------------ Vault Autofill View Model --------------///
        val vaultAutofillViewModel: VaultAutofillViewModel = viewModel(factory = VaultAutofillViewModel.provideFactory())


        //------------ SCREEN ---------------///
        Scaffold(
            topBar = {
            }
        )
        { scaffoldPadding ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.vds_color_background_secondary_light))
                    .padding(scaffoldPadding)
                    .padding(
                        start = 16.dp,
                        end = 16.dp
                    ),
                verticalArrangement =
                    if (uiState.hasWebAccounts && uiState.vaultExists)
                        Arrangement.Top
                    else
                        Arrangement.SpaceBetween,
            ) {
                ///------------ header text view --------------///
                item {
                    // Header Text View
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {

                        // Header Text View:
                       var isServiceRequiredTextNeeded = remember { mutableStateOf(false) }

						// The factory only creates and styles the label once, so the message is
						// chosen in update, which runs again whenever the uiState it reads
						// changes.
						AndroidView(factory = {
								LabelView(context).apply {
									applyVStyle("REGULARTITLEXLARGE")
								}
							},
							update = { view ->
								val text = if (uiState.missingIDSSubscription) {
									// The checks run in order, so a missing subscription wins over
									// every other flag. For example, with missingIDSSubscription
									// false, vaultExists true and hasWebAccounts false, the third
									// branch picks the "no saved passwords" text and clears the
									// flag. Writing the flag here changes Compose state, which
									// triggers a recomposition that adds or removes the second
									// label below.
									isServiceRequiredTextNeeded.value = true
									context.resources.getString(R.string.subscribe_to_use_password_manager)
								} else if (!uiState.vaultExists) {
									isServiceRequiredTextNeeded.value = false
									context.resources.getString(R.string.complete_onboarding_to_use_vault)
								} else if (!uiState.hasWebAccounts) {
									isServiceRequiredTextNeeded.value = false
									context.resources.getString(R.string.you_dont_have_any_saved_passwords)
								} else if (uiState.hasWebAccounts) {
									isServiceRequiredTextNeeded.value = false
									context.resources.getString(R.string.select_a_password)
								} else {
									isServiceRequiredTextNeeded.value = false
									context.resources.getString(R.string.vault_failed_to_initialize_please_try_again_later)
								}
								view.setText(text)
							},
							modifier = Modifier
								.fillMaxWidth()
								.padding(horizontal = 0.dp, vertical = 24.dp))

                        // Body Service Required Text View:
						if (isServiceRequiredTextNeeded.value) {
                            // This label only appears while the flag is true, which only the
                            // subscription-missing branch sets.
                            AndroidView(
                                factory = {
                                    LabelView(context).apply {
                                        applyVStyle("REGULARBODYLARGE")
                                    }
                                },
								update = { view ->
									view.setText(context.resources.getString(R.string.this_service_requires_active_subscription))
								},
                                modifier = Modifier.fillMaxWidth())
                        }
						}
					}

                // Without web accounts the column holds only the header and buttons. Its
                // arrangement then switches to SpaceBetween, which pushes the buttons to the
                // bottom when both fit on screen.
                if (uiState.hasWebAccounts) {

                    ///------------ search text bar --------------///
                    item {
                        // The field shows uiState.searchText rather than local state, so each
                        // keystroke only appears after the view model's change comes back through
                        // uiState.
                        AutofillSearchBar(
                            context = context,
                            value = uiState.searchText,
                            onValueChange = { text: TextFieldValue ->
                                vaultAutofillViewModel.setSearchText(text) }
                        )
                    }

                    ///------------Divider---------------///
					item {
						// This divider separates the search bar from the account sections below
						// it.
						HorizontalDivider(
							modifier = Modifier
								.padding(
									horizontal = 8.dp,
									vertical = 4.dp
								),
							thickness = 1.dp,
							color = Color.Black
						)
					}
					val webAccounts = uiState.currentSiteWebAccounts
					// The "for this site" heading, its cards and the divider after them are
					// skipped entirely when no account matches the current site.
					if(webAccounts.isNotEmpty()){
						item {
							// The text is set once in the factory, with no update block, because
							// it never depends on uiState.
							AndroidView(factory = {
									LabelView(context).apply {
										applyVStyle("BOLDTITLEMEDIUM")
										setText(resources.getString(R.string.passwords_for_this_site))
									}
								},
								modifier = Modifier
									.fillMaxWidth()
									.padding(bottom = 16.dp) )
					}

                        // Each key joins the document id with its position, so one id repeated in
                        // this list still gets a different key at each index.
                        itemsIndexed(
							items = uiState.currentSiteWebAccounts,
							key = { index, document -> "${document.id}$index" }
							) { index, document ->
							val lastIndex = uiState.currentSiteWebAccounts.lastIndex
							// The three position flags let the card change its look by position. A
							// one-item list gives index 0 equal to lastIndex 0, so isFirst and
							// isLast are both true and isMiddle is false. With three items, only
							// index 1 is middle.
							CardDocument(
								context = context,
                                isFirst = index == 0,
                                isMiddle = index != 0 && index != lastIndex,
                                isLast = index == lastIndex,
								document = document,
                                uiState = uiState,
                                onCompleteAutofill = onCompleteAutofill)
                        }
                        // This divider closes the site section and only exists when that section
                        // is shown.
                        item {
                                HorizontalDivider(
                                    modifier = Modifier
                                        .padding(
                                            horizontal = 8.dp,
                                            vertical = 4.dp),
                                    thickness = 1.dp,
                                    color = Color.Black)
                        }
                    }

                    item {
                        // This heading shows whenever there are web accounts, even if the search
                        // leaves the list below empty.
                        AndroidView(factory = {
                                LabelView(context).apply {
                                    applyVStyle("BOLDTITLEMEDIUM")
                                    setText(resources.getString(R.string.all_passwords))
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 16.dp))
                    }


					val searchedWebAccounts = uiState.searchedWebAccounts
					// Here the key is the id alone, and LazyColumn rejects duplicate keys, so ids
					// must not repeat within searchedWebAccounts.
					itemsIndexed(
						items = searchedWebAccounts,
						key = { _, document -> document.id.toString() }
					) { index, document ->
						val lastIndex = uiState.searchedWebAccounts.lastIndex

						CardDocument(
							context = context,
							isFirst = index == 0,
							isMiddle = index != 0 && index != lastIndex,
							isLast = index == lastIndex,
							document = document,
							uiState = uiState,
							onCompleteAutofill = onCompleteAutofill)
					}

					///------------Divider---------------///
					item {
						// This divider closes the all-passwords list before the button section.
						HorizontalDivider(
							modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
							thickness = 1.dp,
							color = Color.Black
						)
					}
                }

                ///------------ button section --------------///
                item(){
                    // Cancel / Close / Learn more / Open Protect App button
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start) {

                        // Button bar - Open Protect App / Learn More
                        if (uiState.missingIDSSubscription) {
                            // User is missing the IDS subscription:
                            AndroidView(
                                factory = {
                                    ButtonView(context).apply {
                                        // The "Learn more" button passes the fixed string
                                        // "sl_catalog_page" as the siteUrl argument.
                                        setText(resources.getString(R.string.learn_more))
                                        setStyle("light", "large", "primary")
                                        // The click listener is bound in the factory, so it keeps
                                        // the callback captured when the view was first created.
                                        setOnClickListener { onLaunchProtectApp("sl_catalog_page") }
                                    }
                                },
                                modifier = Modifier.fillMaxWidth()
                            )
                            // The spacer separates the extra button from the cancel button and is
                            // only added along with that button.
                            Spacer(modifier = Modifier.height(12.dp))
                        } else if (!uiState.vaultExists || !uiState.hasWebAccounts) {
                            // No vault or web accounts yet:
                            AndroidView(
                                factory = {
                                    ButtonView(context).apply {
                                        // The "Open Protect App" button covers both a missing
                                        // vault and an empty account list, and it passes null
                                        // instead of a page name.
                                        setText(resources.getString(R.string.open_protect_app))
                                        setStyle("light", "large", "primary")
                                        setOnClickListener { onLaunchProtectApp(null) }
                                    }
                                },
                                modifier = Modifier.fillMaxWidth()
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                        } else {
                            // We have a vault and web accounts: no extra button
                        }
                        // Cancel/Close button
                        AndroidView(
                            factory = {
                                ButtonView(context).apply {
                                    // This style is only the initial one. On each recomposition,
                                    // update sets the style to "primary" when vaultFailedToInit is
                                    // true and to "secondary" otherwise.
                                    setStyle("light", "large", "primary")
                                    setOnClickListener { onCancelAutofill() }
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 24.dp),
                            update = { view ->
                                val resources = context.resources
                                val textId = if (!uiState.vaultFailedToInit && !uiState.missingIDSSubscription) {
                                    // The label reads Cancel only when the vault did not fail and
                                    // the subscription is present. For example, if
                                    // vaultFailedToInit is false but missingIDSSubscription is
                                    // true, the label is Close.
                                    R.string.cancel
                                } else {
                                    R.string.close
                                }
                                view.setText(resources.getString(textId))
                                view.setStyle("light", "large", if (uiState.vaultFailedToInit) "primary" else "secondary")
                            }
                        )
                    }
                }
            }
        }



    }
}
