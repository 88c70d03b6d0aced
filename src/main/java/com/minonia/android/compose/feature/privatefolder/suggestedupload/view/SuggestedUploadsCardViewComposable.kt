/*
 * Renders the suggested-uploads strip on the private folder screen and the confirmation dialog
 * used to hide it. SuggestedUploadsCardView reads two flags from the shared
 * VzPrivateFolderSuggestedUploadState. When the dialog flag is set it shows
 * ShowHideSuggestedDialog. When uploads are enabled it draws a header with a close icon, four item
 * cards and a trailing "see more" card. The close icon only raises the dialog flag; confirming
 * calls disableSuggestedUpload, which clears both flags and saves the hidden setting through
 * PreferenceManager, while cancelling clears only the dialog flag.
 */
package com.minonia.android.compose.feature.privatefolder.suggestedupload.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.compose.feature.dialogs.VzAlertDialogComposable
import com.minonia.android.compose.feature.privatefolder.suggestedupload.datamodel.SuggestedUploadItemModel
import com.minonia.android.compose.feature.privatefolder.suggestedupload.state.VzPrivateFolderSuggestedUploadState
import com.minonia.android.compose.feature.theme.VZSuggestedUploads
import com.minonia.android.compose.views.dialog.AlertDialogComposable
import com.minonia.android.compose.views.dialog.DialogBuilder
import com.minonia.android.composables.vz.R
import com.minonia.composables.LocalNavController
import com.minonia.mobilecomponents.android.common.ux.util.setTestId
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import kotlinx.coroutines.launch

/**
 * The dialog check and the enabled check are separate ifs, so both can emit in the same pass: the
 * dialog sits over the strip while the user decides. Item and see-more taps are handed to the
 * state object together with the navigation controller; this function does not navigate by itself.
 */
@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun SuggestedUploadsCardView(
    vzPrivateFolderSuggestedUploadState: VzPrivateFolderSuggestedUploadState,
    fontFamily: FontFamily,
    preferenceManager: PreferenceManager,
) {
    // Read here, during composition, because the click lambdas below are not composable and cannot
    // read a CompositionLocal themselves; they use this captured value.
    val controller = LocalNavController.current
    // The scope is bound to this composable's place in the composition, so a coroutine started by
    // the see-more click is cancelled if the strip leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    // Checked before and apart from the enabled flag, so the dialog is driven only by its own flag
    // and stays visible until one of its buttons clears it.
    if (vzPrivateFolderSuggestedUploadState.openAlertDialogForDisablingSuggestedUpload){
        ShowHideSuggestedDialog(vzPrivateFolderSuggestedUploadState, preferenceManager)
    }
    // When false nothing below is emitted at all. disableSuggestedUpload sets this to false, which
    // is how confirming the dialog removes the strip.
    if (vzPrivateFolderSuggestedUploadState.isSuggestedUploadEnabled) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .wrapContentSize(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title and the close icon share one Box. The title takes the TopStart default and
            // the icon overrides it with CenterEnd, so the two sit at opposite ends of the same
            // row.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.privateFolder_24dp_padding)),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(R.string.suggest_upload),
                    color = Color.Black,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center,
                    style = VZSuggestedUploads
                )
                // Tapping the cross does not disable anything by itself; it only raises the dialog
                // flag, and the real change waits for the dialog's positive button.
                Image(
                    painter = painterResource(id = R.drawable.composables_asset_cross),
                    contentDescription = stringResource(id = R.string.Suggest_upload_close_button_card_View),
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.suggested_upload_card_view_cross_image_size))
                        .align(Alignment.CenterEnd)
                        .clickable {
                            vzPrivateFolderSuggestedUploadState.openAlertDialogForDisablingSuggestedUpload =
                                true
                        }
                )
            }
            // The row has 24dp start and 8dp end padding, and each card adds its own 8dp end
            // padding, so the last card ends 16dp from the row edge.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.privateFolder_24dp_padding),
                        top = dimensionResource(R.dimen.privateFolder_0dp_padding),
                        end = dimensionResource(R.dimen.privateFolder_8dp_padding),
                        bottom = dimensionResource(R.dimen.privateFolder_0dp_padding)
                    )
            ) {
                // repeat runs here, in the LazyListScope builder, and emits exactly four item
                // blocks, each capturing its own index from 0 to 3. Each card reads
                // suggestedItem[index], so that list must hold at least four entries or composing
                // a card throws; entries past the fourth are not shown.
                repeat(4) { index ->
                    item {

                        // Every card reads the first entry of suggestedUploadListState whatever
                        // its index, so the list must not be empty; index only picks within that
                        // entry's suggestedItem list.
                        val gridItem = vzPrivateFolderSuggestedUploadState.suggestedUploadListState[0]
                        // Resolved inside the item lambda because dimensionResource and
                        // colorResource are composable and must be called within composition.
                        val shape =
                            RoundedCornerShape(
                                dimensionResource(
                                    R.dimen.suggested_upload_card_rounded_corner
                                )
                            )
                        val cardElevation =
                            dimensionResource(R.dimen.suggested_upload_zero_dp)
                        val cardColor = colorResource(R.color.suggested_upload_light_grey1)

                        // Width and height both come from suggested_upload_card_size, which makes
                        // each card square. The test id is the item's own automation tag, so every
                        // card gets a distinct id.
                        Card(
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(R.dimen.privateFolder_0dp_padding),
                                    top = dimensionResource(R.dimen.privateFolder_0dp_padding),
                                    end = dimensionResource(R.dimen.privateFolder_8dp_padding),
                                    bottom = dimensionResource(R.dimen.privateFolder_0dp_padding)
                                )
                                .size(
                                    width = dimensionResource(
                                        id = R.dimen.suggested_upload_card_size
                                    ),
                                    height = dimensionResource(
                                        id = R.dimen.suggested_upload_card_size
                                    )
                                )
                                .setTestId(gridItem.suggestedItem[index].automationTagSuggestedFile),
                            shape = shape,
                            backgroundColor = cardColor,
                            elevation = cardElevation
                        ) {
                            // padding comes before clickable in the chain, so the tap target is
                            // the padded inner area; a tap on the padding band at the card's edge
                            // is not handled.
                            Column(
                                modifier = Modifier
                                    .padding(dimensionResource(R.dimen.suggested_upload_card_column_padding))
                                    .clickable {
                                        // The model pairs the item's full title with the entry's
                                        // header. The title here is not trimmed, unlike the
                                        // displayed text below.
                                        vzPrivateFolderSuggestedUploadState.onSuggestedItemClick(
                                            controller,
                                            SuggestedUploadItemModel(
                                                gridItem.suggestedItem[index].title, gridItem.suggestedItemHeader
                                            )
                                        )
                                    },
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Spacer(
                                    Modifier.size(
                                        dimensionResource(R.dimen.suggested_upload_card_spacer)
                                    )
                                )
                                // The painter comes from the item's drawable resource id.
                                // contentDescription is null, so screen readers skip the icon and
                                // rely on the title text.
                                Image(
                                    painter = painterResource(id = gridItem.suggestedItem[index].image),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(
                                            start = dimensionResource(id = R.dimen.privateFolder_7dp_padding),
                                            top = dimensionResource(id = R.dimen.privateFolder_0dp_padding),
                                            end = dimensionResource(id = R.dimen.privateFolder_0dp_padding),
                                            bottom = dimensionResource(id = R.dimen.privateFolder_5dp_padding)
                                        )
                                        .size(
                                            dimensionResource(R.dimen.privateFolder_18dp_padding)
                                        )
                                )

                                // dropLast(1) shows the title without its last character: a title
                                // of "Docs" is shown as "Doc". An empty title gives an empty
                                // string and does not throw.
                                Text(
                                    text = gridItem.suggestedItem[index].title.dropLast(1),
                                    modifier = Modifier.padding(
                                        start = dimensionResource(R.dimen.privateFolder_8dp_padding),
                                        top = dimensionResource(R.dimen.privateFolder_0dp_padding),
                                        end = dimensionResource(R.dimen.privateFolder_8dp_padding),
                                        bottom = dimensionResource(R.dimen.privateFolder_0dp_padding)
                                    ),
                                    color = Color.Black,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Normal,
                                    fontFamily = fontFamily,
                                    textAlign = TextAlign.Start
                                )
                            }
                        }
                    }
                }
                // Fixed trailing card, always added after the four items whenever the strip is
                // shown; it does not depend on the list contents.
                item {

                    val shape = RoundedCornerShape(4.dp)
                    val cardElevation = dimensionResource(R.dimen.privateFolder_0dp_padding)
                    val cardColor = colorResource(R.color.suggested_upload_light_grey1)

                    // Same size and padding as the item cards, so it lines up with them; its test
                    // id comes from a string resource, not from item data.
                    Card(
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(R.dimen.privateFolder_0dp_padding),
                                top = dimensionResource(R.dimen.privateFolder_0dp_padding),
                                end = dimensionResource(R.dimen.privateFolder_8dp_padding),
                                bottom = dimensionResource(R.dimen.privateFolder_0dp_padding)
                            )
                            .size(
                                width = dimensionResource(id = R.dimen.suggested_upload_card_size),
                                height = dimensionResource(id = R.dimen.suggested_upload_card_size)
                            )
                            .setTestId(stringResource(R.string.see_More_Panel_Button)),
                        shape = shape,
                        backgroundColor = cardColor,
                        elevation = cardElevation
                    ) {
                        // As with the item cards, clickable follows padding, so only the inner
                        // padded area reacts to taps.
                        Column(
                            modifier = Modifier
                                .padding(dimensionResource(R.dimen.suggested_upload_card_column_padding))
                                .clickable {
                                    // isDetailView is set to true before onSeeMoreClicked runs, so
                                    // the state already reports detail view when that handler
                                    // reads it. Both steps run in the remembered scope and stop if
                                    // the composable is removed.
                                    coroutineScope.launch {
                                        vzPrivateFolderSuggestedUploadState.isDetailView = true
                                        vzPrivateFolderSuggestedUploadState.onSeeMoreClicked(
                                            controller
                                        )
                                    }
                                },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Spacer(
                                Modifier.size(
                                    dimensionResource(R.dimen.suggested_upload_card_spacer)
                                )
                            )
                            // The arrow is sized by suggested_upload_card_item_image_size, whereas
                            // the item icons use the 18dp padding dimension.
                            Image(
                                painter = painterResource(id = R.drawable.composables_folder_item_arrow),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(
                                        start = dimensionResource(id = R.dimen.privateFolder_7dp_padding),
                                        top = dimensionResource(id = R.dimen.privateFolder_0dp_padding),
                                        end = dimensionResource(id = R.dimen.privateFolder_0dp_padding),
                                        bottom = dimensionResource(id = R.dimen.privateFolder_5dp_padding)
                                    )
                                    .size(
                                        dimensionResource(R.dimen.suggested_upload_card_item_image_size)
                                    )
                            )

                            // Carries its own test id, separate from the card's, so the label and
                            // the card can be found independently.
                            Text(
                                text = stringResource(R.string.see_more),
                                modifier = Modifier
                                    .padding(
                                        start = dimensionResource(R.dimen.privateFolder_8dp_padding),
                                        top = dimensionResource(R.dimen.privateFolder_0dp_padding),
                                        end = dimensionResource(R.dimen.privateFolder_8dp_padding),
                                        bottom = dimensionResource(R.dimen.privateFolder_0dp_padding)
                                    )
                                    .setTestId(stringResource(R.string.see_More_Label)),
                                color = Color.Black,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = fontFamily,
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Called only while the dialog flag is true, yet the same flag is passed again as showAlertDialog.
 * Both buttons act on the shared state object; nothing is returned to the caller.
 */
@ExcludeNotGeneratedFromCodeCoverage
@Composable
fun ShowHideSuggestedDialog(vzPrivateFolderSuggestedUploadState: VzPrivateFolderSuggestedUploadState,
                            preferenceManager: PreferenceManager
                            ){
    // Strings are resolved here in composition because stringResource is composable; the two
    // button actions are plain lambdas that run later, on click.
    val dialogBuilder =  DialogBuilder(
        title = stringResource(id = R.string.hide_Suggested_Upload_titel),
        message = stringResource(id = R.string.hide_Suggested_Upload_body),
        positiveButtonTitle = stringResource(id = R.string.hide_button_text),
        positiveButtonClickAction = {
            disableSuggestedUpload(vzPrivateFolderSuggestedUploadState, preferenceManager)
        },
        negativeButtonTitle = stringResource(id = R.string.cancel_button_text),
        negativeButtonClickAction = {
            vzPrivateFolderSuggestedUploadState.openAlertDialogForDisablingSuggestedUpload = false
        },
        showAlertDialog = vzPrivateFolderSuggestedUploadState.openAlertDialogForDisablingSuggestedUpload
    )

    // AlertDialogComposable receives the styled dialog content and the visibility flag taken from
    // the builder, and ContentView() emits it into the current composition.
    AlertDialogComposable(
        VzAlertDialogComposable(dialogBuilder = dialogBuilder),
        dialogBuilder.showAlertDialog
    )
        .ContentView()
}

/**
 * Not composable, so it can run from a button callback. It changes only the state object and the
 * preference; the UI reacts when those flags are read on the next recomposition.
 */
fun disableSuggestedUpload(vzPrivateFolderSuggestedUploadState: VzPrivateFolderSuggestedUploadState,
                           preferenceManager: PreferenceManager){
    // Clearing this hides the whole strip, because SuggestedUploadsCardView emits nothing while it
    // is false.
    vzPrivateFolderSuggestedUploadState.isSuggestedUploadEnabled = false
    // Cleared as well so the dialog closes at the same time; otherwise it would stay open over an
    // empty area.
    vzPrivateFolderSuggestedUploadState.openAlertDialogForDisablingSuggestedUpload = false
    // Saves the hidden choice through PreferenceManager so it is kept beyond this in-memory state
    // object.
    preferenceManager.setPrivateFolderSuggestedUploadVisibility(false)
}
