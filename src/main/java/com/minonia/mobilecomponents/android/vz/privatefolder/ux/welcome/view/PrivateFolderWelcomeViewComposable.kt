/*
 * Builds the private folder welcome screen in Jetpack Compose: a header image, a title and
 * subtitle, a list of three feature rows, and a get-started button at the bottom.
 * VzWelcomeScreenView holds the screen's only local state, a saved progress flag, and reacts to
 * the OnBoardingUiState its caller passes in. LoggedIn leads to navigation to the home route and
 * Exit leads to onExit. Tapping the button calls onGetStarted and raises the progress flag, which
 * shows a progress bar and disables the button until the LoggedIn branch clears it. ListFeatures
 * is stateless, is called from inside the header column, and reads only resources and theme
 * values.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.welcome.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.DisplayProgressBar
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.PerformAction
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root.RootDestination
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzBlack
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzButtonHorizontal
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzButtonVertical
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzRowDivider
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzRowDividerColor
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzWelcomeScreenMainDivider
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzWelcomeScreenMainDividerColor
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZWelcomeFeatureDescriptionTextStyle
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZWelcomeSubTitleTextStyle
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZWelcomeTitleTextStyle

/**
 * Draws the security, biometrics and auto-lock feature rows under a heavier top divider. Each row
 * pairs an icon with a description, and a lighter row divider separates it from the next. It takes
 * no parameters and holds no state, so every recomposition draws the same content. Adding a
 * feature means copying a Row together with the Divider before it.
 */
@Composable
public fun ListFeatures() {
    // This divider sits outside the Column below, so the caller's layout places it. In
    // VzWelcomeScreenView that layout is the padded header Column, which stacks the divider above
    // the feature list.
    Divider(
        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.standard_24dp)),
        color = VzWelcomeScreenMainDividerColor,
        thickness = VzWelcomeScreenMainDivider,
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 24dp end padding keeps a long description away from the right edge of the row.
        Row(
            modifier =
            Modifier.padding(
                top = dimensionResource(id = R.dimen.standard_24dp),
                end = dimensionResource(id = R.dimen.standard_24dp),
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon's test tag is read from a string resource, so UI tests must resolve the
            // same resource id rather than hard-code the tag text.
            Image(
                painter =
                painterResource(
                    id = R.drawable.asset_privatefolder_welcome_security,
                ),
                contentDescription =
                stringResource(
                    id = R.string.private_folder_aes_description,
                ),
                modifier =
                Modifier.testTag(
                    stringResource(
                        id = R.string.private_folder_welcome_screen_security_icon_test_tag,
                    ),
                ),
            )

            // The 16dp start padding sets the gap between the icon and its description.
            Text(
                text =
                stringResource(
                    id = R.string.private_folder_welcome_screen_security_feature_description,
                ),
                style = VZWelcomeFeatureDescriptionTextStyle,
                modifier = Modifier.padding(start = dimensionResource(id = R.dimen.standard_16dp)),
            )
        }

        // Row dividers use the lighter row colour and thickness, unlike the main divider above the
        // list, so only the first separator stands out.
        Divider(
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.standard_24dp)),
            color = VzRowDividerColor,
            thickness = VzRowDivider,
        )

        Row(
            modifier =
            Modifier.padding(
                top = dimensionResource(id = R.dimen.standard_24dp),
                end = dimensionResource(id = R.dimen.standard_24dp),
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Follows the same pattern as the security row, with biometrics assets. Its content
            // description and test tag come from separate resources, so tests can locate each icon
            // on its own.
            Image(
                painter =
                painterResource(
                    id = R.drawable.asset_privatefolder_welcome_biometrics,
                ),
                contentDescription =
                stringResource(
                    id = R.string.private_folder_biometric_description,
                ),
                modifier =
                Modifier.testTag(
                    stringResource(
                        id = R.string.private_folder_welcome_screen_biometrics_icon_test_tag,
                    ),
                ),
            )

            Text(
                text =
                stringResource(
                    id = R.string.private_folder_welcome_screen_biometrics_feature_description,
                ),
                style = VZWelcomeFeatureDescriptionTextStyle,
                modifier = Modifier.padding(start = dimensionResource(id = R.dimen.standard_16dp)),
            )
        }

        // Last divider, between biometrics and auto-lock; no divider follows the final row.
        Divider(
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.standard_24dp)),
            color = VzRowDividerColor,
            thickness = VzRowDivider,
        )

        Row(
            modifier =
            Modifier.padding(
                top = dimensionResource(id = R.dimen.standard_24dp),
                end = dimensionResource(id = R.dimen.standard_24dp),
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter =
                painterResource(
                    id = R.drawable.asset_privatefolder_welcome_autolock,
                ),
                contentDescription =
                stringResource(
                    id = R.string.private_folder_auto_lock_description,
                ),
                modifier =
                Modifier.testTag(
                    stringResource(
                        id = R.string.private_folder_welcome_screen_auto_lock_icon_test_tag,
                    ),
                ),
            )

            Text(
                text =
                stringResource(
                    id = R.string.private_folder_welcome_screen_auto_lock_feature_description,
                ),
                style = VZWelcomeFeatureDescriptionTextStyle,
                modifier = Modifier.padding(start = dimensionResource(id = R.dimen.standard_16dp)),
            )
        }
    }
}

/**
 * Apart from the progress flag, all behaviour comes from the caller. Navigation, exit, start and
 * unsubscribe are callbacks, and viewState is supplied on each recomposition, so the screen only
 * reacts to the states it is handed.
 */
@Composable
public fun VzWelcomeScreenView(
    onGetStarted: () -> Unit,
    navigate: (String) -> Unit,
    onExit: () -> Unit,
    viewState: OnBoardingUiState,
    unSubscribeFromViewState: (String) -> Unit,
) {
    // rememberSaveable keeps the flag across configuration changes such as rotation. After the
    // activity is recreated, a tap already made still shows the bar and keeps the button disabled.
    var showProgress by rememberSaveable { mutableStateOf(false) }

    // With the Unit key, the effect starts once when the screen enters composition and state
    // changes never restart it. Its only work is the onDispose callback.
    DisposableEffect(Unit) {
        onDispose { // when the view disappears
            // Runs when the screen leaves composition, whether it left through navigation or
            // through exit, and passes this reason string to the caller's unsubscribe callback.
            unSubscribeFromViewState("onBoarding flow is completed or cancelled")
        }
    }

    // Because it is enabled with a constant true, this handler takes every system back press while
    // the screen is composed. Back never pops the screen directly; onExit is called instead.
    BackHandler(true) {
        onExit()
    }

    // Any other OnBoardingUiState value falls to the empty else branch and changes nothing,
    // including the progress flag.
    when (viewState) {
        OnBoardingUiState.LoggedIn -> {
            // Navigation is wrapped in PerformAction rather than run inline in the composable
            // body. The flag is cleared before navigate, so the bar and the disabled button do not
            // persist if the screen is still composed afterwards.
            PerformAction {
                showProgress = false
                // If this navigation removes the screen from composition, the onDispose callback
                // above runs and unsubscribes.
                navigate(RootDestination.HomeScreen.route)
            }
        }

        OnBoardingUiState.Exit -> {
            // Unlike the LoggedIn branch, onExit is called directly from the composable body, and
            // the progress flag is left as it was.
            onExit()
        }

        else -> {}
    }

    // Before any tap the flag is false and nothing is drawn here. After a tap it is true, so the
    // bar is composed on each recomposition until the LoggedIn branch sets the flag back to false.
    if (showProgress) {
        DisplayProgressBar()
    }

    // The whole screen scrolls vertically, so the header, features and button stay reachable on
    // short screens or with large font sizes.
    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier =
            Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.standard_16dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The row's 24dp horizontal padding adds to the parent column's 16dp to indent the
            // image area. The image has a fixed size from welcome_image_size and is centred in the
            // full-width row.
            Row(
                modifier =
                Modifier
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.standard_24dp),
                        vertical = dimensionResource(id = R.dimen.standard_48dp),
                    ).fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    painter =
                    painterResource(
                        id = R.drawable.asset_privatefolder_welcome,
                    ),
                    contentDescription =
                    stringResource(
                        id = R.string.private_folder_welcome_screen_locked_folder_icon_description,
                    ),
                    contentScale = ContentScale.Fit,
                    modifier =
                    Modifier
                        .size(dimensionResource(id = R.dimen.welcome_image_size))
                        .testTag(
                            stringResource(
                                id = R.string.private_folder_welcome_screen_locked_folder_icon_test_tag,
                            ),
                        ),
                )
            }

            // Title and subtitle each carry a test tag taken from a resource, like the feature
            // icons.
            Text(
                text =
                stringResource(
                    id = R.string.private_folder_welcome_screen_title_text,
                ),
                style = VZWelcomeTitleTextStyle,
                modifier =
                Modifier.testTag(
                    stringResource(
                        id = R.string.private_folder_welcome_screen_title_text_test_tag,
                    ),
                ),
            )

            Text(
                text =
                stringResource(
                    id = R.string.private_folder_welcome_screen_subtitle_text,
                ),
                style = VZWelcomeSubTitleTextStyle,
                modifier =
                Modifier
                    .padding(top = dimensionResource(id = R.dimen.standard_8dp))
                    .testTag(
                        stringResource(
                            id = R.string.private_folder_welcome_screen_sub_title_text_test_tag,
                        ),
                    ),
            )

            //  Features
            ListFeatures()
        }

        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal =
                    dimensionResource(
                        id = R.dimen.standard_16dp,
                    ),
                    vertical = dimensionResource(id = R.dimen.standard_24dp),
                ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            // onGetStarted runs before the flag is set. Because enabled reads the same flag, the
            // button is disabled from the next recomposition, so later taps cannot call
            // onGetStarted again while the bar is shown. The button's content is the
            // getStartedButtonContent value rather than an inline lambda.
            Button(
                onClick = {
                    // action upon continue
                    onGetStarted()
                    showProgress = true
                },
                modifier =
                Modifier
                    .fillMaxWidth()
                    .testTag(
                        stringResource(
                            id = R.string.private_folder_welcome_screen_get_started_button_test_tag,
                        ),
                    ),
                enabled = !showProgress,
                colors = ButtonDefaults.buttonColors(backgroundColor = VzBlack),
                shape = CircleShape,
                contentPadding =
                PaddingValues(
                    horizontal = VzButtonHorizontal,
                    vertical = VzButtonVertical,
                ),
                content = getStartedButtonContent,
            )
        }
    }
}
