/*
 * Builds a scrollable welcome screen in Jetpack Compose: a centered locker image, a title, body
 * text, a list of three feature rows and a start button. WelcomeScreenViewsVZComposable is the
 * entry point; it calls ListFeatures inside its padded inner column and hands the caller's
 * buttonClick lambda to the button. All sizes, colours and text styles come from theme constants,
 * and all text and images come from resources. The one runtime branch is a screen height check
 * that adds extra spacing and a divider above the button on taller screens. The only state held is
 * the remembered scroll state.
 */
package com.minonia.android.compose.feature.view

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.minonia.android.compose.feature.theme.VZWelcomeFeatureTextStyle
import com.minonia.android.compose.feature.theme.VZWelcomeTextStyle
import com.minonia.android.compose.feature.theme.VZWelcomeTitleTextStyle
import com.minonia.android.compose.feature.theme.VzBioMetricPadding
import com.minonia.android.compose.feature.theme.VzBlack
import com.minonia.android.compose.feature.theme.VzButtonHeightPadding
import com.minonia.android.compose.feature.theme.VzButtonHorizontal
import com.minonia.android.compose.feature.theme.VzButtonVertical
import com.minonia.android.compose.feature.theme.VzContentPadding
import com.minonia.android.compose.feature.theme.VzEmptyRowPadding
import com.minonia.android.compose.feature.theme.VzFeatureXpadding
import com.minonia.android.compose.feature.theme.VzFeaturesRowPadding
import com.minonia.android.compose.feature.theme.VzFiveInchScreen
import com.minonia.android.compose.feature.theme.VzLightGray
import com.minonia.android.compose.feature.theme.VzLockerImageSize
import com.minonia.android.compose.feature.theme.VzSubDivider
import com.minonia.android.compose.feature.theme.VzSubTitleVerticalPadding
import com.minonia.android.compose.feature.theme.VzTitleZeroPadding
import com.minonia.android.compose.feature.theme.VzWelcomeScreenMainDivider
import com.minonia.android.compose.feature.theme.VzWelcomeScreenPadding
import com.minonia.android.composables.vz.R
import com.minonia.mobilecomponents.android.common.ux.util.setTestId

/**
 * Emits two sibling nodes, a black divider and a column of feature rows, with no wrapping layout
 * of its own. It relies on being called inside a Column so that the two stack vertically. Inside a
 * Row or Box they would sit side by side or overlap. Each of the three rows pairs an icon with a
 * text and is followed by a light gray divider, so the list ends with a divider too.
 */
@Composable
fun ListFeatures() {

    // This heavier black rule, using the main divider thickness, separates the intro text above
    // from the feature rows below. The thinner light gray dividers are used only between the rows.
    Divider(
        modifier = Modifier.padding(
            start = VzTitleZeroPadding,
            top = VzWelcomeScreenPadding,
            end = VzTitleZeroPadding
        ),
        color = VzBlack,
        thickness = VzWelcomeScreenMainDivider
    )/*Features Section*/

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The row's top padding spaces it below the previous divider, and its end padding keeps
        // long text off the right edge. The dividers use zero end padding, so they run wider than
        // the rows.
        Row(
            modifier = Modifier.padding(
                start = VzTitleZeroPadding,
                top = VzFeaturesRowPadding,
                end = VzFeaturesRowPadding
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The third positional argument is the modifier. The test id is the resolved value of
            // a string resource, so tests find the node by whatever string the current locale
            // yields for that resource.
            Image(
                painter = painterResource(id = R.drawable.composables_asset_feature_privatefolder_security),
                contentDescription = stringResource(R.string.aes_description),
                Modifier.setTestId(
                    stringResource(
                        R.string.advanced_Encryption_InfoLabel
                    )
                )
            )

            Text(
                text = stringResource(R.string.welcome_screen_first_feature),
                modifier = Modifier.padding(
                    start = VzFeatureXpadding,
                    top = VzTitleZeroPadding,
                    end = VzTitleZeroPadding
                ),
                style = VZWelcomeFeatureTextStyle
            )
        }

        Divider(
            modifier = Modifier.padding(
                start = VzTitleZeroPadding,
                top = VzFeaturesRowPadding,
                end = VzTitleZeroPadding
            ),
            color = VzLightGray,
            thickness = VzSubDivider
        )


        Row(
            modifier = Modifier.padding(
                start = VzTitleZeroPadding,
                top = VzFeaturesRowPadding,
                end = VzFeaturesRowPadding
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // This row mirrors the first. The difference is its text, which ends with
            // VzBioMetricPadding instead of zero padding, giving this feature's text a different
            // right margin from the other two.
            Image(
                painter = painterResource(id = R.drawable.composables_asset_feature_privatefolder_biometrics),
                contentDescription = stringResource(R.string.biometric_description),
                Modifier.setTestId(
                    stringResource(
                        R.string.unlock_Biometrics_InfoLabel
                    )
                )
            )

            Text(
                text = stringResource(R.string.welcome_screen_second_feature),
                modifier = Modifier.padding(
                    start = VzFeatureXpadding,
                    top = VzTitleZeroPadding,
                    end = VzBioMetricPadding
                ),
                style = VZWelcomeFeatureTextStyle
            )

        }


        Divider(
            modifier = Modifier.padding(
                start = VzTitleZeroPadding,
                top = VzFeaturesRowPadding,
                end = VzTitleZeroPadding
            ),
            color = VzLightGray,
            thickness = VzSubDivider
        )

        // This is the third and last feature row, built exactly like the first: same row padding,
        // same text padding and same style, with a different icon, description and test id.
        Row(
            modifier = Modifier.padding(
                start = VzTitleZeroPadding,
                top = VzFeaturesRowPadding,
                end = VzFeaturesRowPadding
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            Image(
                painter = painterResource(id = R.drawable.composables_asset_feature_privatefolder_autolock),
                contentDescription = stringResource(R.string.auto_lock_description),
                Modifier.setTestId(
                    stringResource(
                        R.string.automatically_LocksInfoLabel
                    )
                )
            )

            Text(
                text = stringResource(R.string.welcome_screen_third_feature),
                modifier = Modifier.padding(
                    start = VzFeatureXpadding,
                    top = VzTitleZeroPadding,
                    end = VzTitleZeroPadding
                ),
                style = VZWelcomeFeatureTextStyle
            )
        }


        // This trailing divider closes the list, so the last feature row is underlined like the
        // others.
        Divider(
            modifier = Modifier.padding(
                start = VzTitleZeroPadding,
                top = VzFeaturesRowPadding,
                end = VzTitleZeroPadding
            ),
            color = VzLightGray,
            thickness = VzSubDivider
        )

    }

}/*Features Section*/


/**
 * Every tap on the start button invokes buttonClick, so the caller decides what happens next. The
 * function keeps no state of its own besides the scroll state.
 */
@Composable
fun WelcomeScreenViewsVZComposable(buttonClick: () -> Unit) {

    // The current configuration's height in dp is turned into a Dp value so that it can be
    // compared with the theme constant VzFiveInchScreen below. Reading LocalConfiguration makes
    // this recompose when the configuration changes, for example on rotation, so the branch below
    // is re-evaluated.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp


    // The vertical scroll lets the whole screen scroll when its content is taller than the
    // viewport, as on short screens or with large fonts. rememberScrollState keeps the scroll
    // position across recompositions.
    Column(
        modifier = Modifier.fillMaxSize()
            .verticalScroll(
                rememberScrollState()
            ),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start


    ) {

        // This inner column holds everything above the button. Its start padding of
        // VzWelcomeScreenPadding also indents ListFeatures, since that function adds no outer
        // padding of its own.
        Column(

            modifier = Modifier.padding(
                start = VzWelcomeScreenPadding,
                top = VzTitleZeroPadding,
                end = VzFeaturesRowPadding
            ),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(
                    start = VzContentPadding,
                    top = VzTitleZeroPadding,
                    end = VzContentPadding
                )
                    .fillMaxWidth(),
                //used fillMaxWidth/Row for getting Center Image align - see below
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The image is forced into a square of VzLockerImageSize by VzLockerImageSize.
                // ContentScale.Fit scales the drawable to fit inside that square without cropping
                // or distortion.
                Image(
                    painter = painterResource(id = R.drawable.composables_asset_feature_privatefolder_default),
                    contentDescription = stringResource(R.string.welcome_description),
                    Modifier
                        .size(
                            width = VzLockerImageSize,
                            height = VzLockerImageSize
                        )
                        .setTestId(
                            stringResource(
                                R.string.locked_FolderIconButton
                            )
                        ),
                    contentScale = ContentScale.Fit
                )
            }



            // The title carries only a test id and no padding, so it sits directly under the image
            // row.
            Text(
                text = stringResource(id = R.string.welcome_screen_title),
                modifier = Modifier.setTestId(
                    stringResource(
                        R.string.private_Folder_Header_Label
                    )
                ),
                style = VZWelcomeTitleTextStyle
            )

            Text(
                text = stringResource(id = R.string.welcome_screen_text),
                modifier = Modifier.padding(
                    start = VzTitleZeroPadding,
                    top = VzSubTitleVerticalPadding,
                    end = VzTitleZeroPadding
                )
                    .setTestId(
                        stringResource(
                            R.string.private_Folder_Text_Label
                        )
                    ),

                style = VZWelcomeTextStyle
            )

            // Both the black divider and the feature column from ListFeatures become children of
            // this Column, stacking after the body text.
            ListFeatures()

        }


        // The comparison is between Dp values. At heights equal to or below VzFiveInchScreen, both
        // the spacer row and the divider are skipped, and the button row follows the feature list
        // directly, which saves vertical space on small screens.
        if (screenHeight > VzFiveInchScreen) {
            // The row has no children, so its only effect is its top padding. It works as a
            // vertical spacer of VzEmptyRowPadding.
            Row(
                modifier = Modifier.padding(
                    start = VzTitleZeroPadding,
                    top = VzEmptyRowPadding,
                    end = VzFeaturesRowPadding
                )
            ) {/*blank Row for Button Padding*/
            }

            // On taller screens this extra light gray divider sits a further VzButtonHeightPadding
            // below the spacer and separates the content from the button.
            Divider(
                modifier = Modifier.padding(
                    start = VzTitleZeroPadding,
                    top = VzButtonHeightPadding,
                    end = VzTitleZeroPadding
                ),
                color = VzLightGray,
                thickness = VzSubDivider
            )


        }
        // This row is a sibling of the inner padded column, not a child of it, so it spans the
        // full width without the inner column's start padding.
        Row(
            modifier = Modifier.fillMaxWidth(),
            //used fillMaxWidth/Row for getting Center button align - see below
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {/*Start Button*/

            // The onClick lambda only forwards to buttonClick. CircleShape gives the button fully
            // rounded ends at any width, and its black background matches the heavy divider. The
            // content lambda is empty, so its size comes from the button's default minimum size
            // together with VzButtonHorizontal and VzButtonVertical.
            Button(
                onClick = { buttonClick() }, modifier = Modifier
                    .setTestId(
                        stringResource(
                            R.string.getStarted_Button
                        )
                    )
                    .padding(vertical = 10.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = VzBlack),
                contentPadding = PaddingValues(
                    horizontal = VzButtonHorizontal,
                    vertical = VzButtonVertical
                )
            ) {
            }


        }/*Start Button Row*/

    }


}
