/*
 * Renders a scrollable black detail screen for one folder item. The screen shows a file-type icon,
 * the item's name without its extension, the extension text, a divider and a preview button. The
 * helper functions below split `folderItem.name` at its last dot. The icon lookup lowercases the
 * extension before matching, while the displayed extension keeps its original case. A tap on the
 * column calls `onItemClick` and the button calls `onPreviewClicked`; each builds a new
 * `FolderItemData` around the same `folderItem` at click time. No state is kept, so every
 * recomposition recomputes everything from the name.
 */
package com.minonia.mobilecomponents.android.common.ux.detailview.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData
import com.minonia.mobilecomponents.android.common.ux.style.VzGridAspectRatio
import com.minonia.mobilecomponents.android.common.ux.util.fontDimensionResource
import unnamed.GetDocumentImage
import java.util.Locale

/**
 * `fontFamily` is applied only to the two name labels; the button's label uses the default font.
 * Both callbacks receive a wrapper built when the click happens, not one built during composition.
 */
@Composable
fun DocumentDetailViewComposable(
    folderItem: FolderItem,
    fontFamily: FontFamily,
    onItemClick: (folderItem: FolderItemData) -> Unit,
    onPreviewClicked: (folderItem: FolderItemData) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        // The padding comes before `verticalScroll`, so the top gap sits outside the scrolled
        // content and does not scroll away. `clickable` covers the whole column, so a tap anywhere
        // on the content reports `onItemClick`. The Button handles its own taps.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color.Black)
                .padding(top = dimensionResource(R.dimen.document_detail_box_padding_top))
                .verticalScroll(rememberScrollState())
                .clickable(onClick = { onItemClick(FolderItemData(folderItem)) }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // `getExtensionImage` is marked `@Composable`, so it has to be called here inside the
            // composition rather than in plain code.
            val extensionImage = getExtensionImage(folderItem.name)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.document_screen_horizontal_padding)),
                contentAlignment = Alignment.TopStart
            ) {

                // `align(Alignment.Center)` overrides the parent's `TopStart` content alignment
                // for this child only, so the rounded tile is centred in the padded row.
                Box(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.document_icon_thumbnail_container_height))
                        .align(Alignment.Center)
                        .aspectRatio(VzGridAspectRatio)
                        .background(
                            color = colorResource(id = R.color.composable_bottom_menu_off_state),
                            shape = RoundedCornerShape(dimensionResource(R.dimen.info_screen_thumbnail_rounded_corner_shape))
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Box(
                        modifier = Modifier.align(Alignment.Center),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The same dimension resource supplies both the horizontal and vertical
                        // padding. The icon is sized separately from the tile that holds it.
                        GetDocumentImage(
                            documentImage = extensionImage,
                            paddingHorizontal = dimensionResource(id = R.dimen.info_screen_label_zero_padding),
                            paddingVertical = dimensionResource(id = R.dimen.info_screen_label_zero_padding),
                            imageSize = dimensionResource(R.dimen.document_detail_icon_thumbnail_size)
                        )
                    }
                }
            }
            Box(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.document_screen_horizontal_padding),
                        top = dimensionResource(R.dimen.document_screen_label_padding_top),
                        end = dimensionResource(R.dimen.document_screen_horizontal_padding),
                        bottom = dimensionResource(R.dimen.document_screen_label_padding_bottom)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // This label shows the name up to its last dot. For example,
                    // "report.final.PDF" is shown as "report.final".
                    Text(
                        text = getFileNameWithoutExtension(fileName = folderItem.name),
                        modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.document_file_name_label_padding_bottom)),
                        color = Color.White,
                        fontSize = fontDimensionResource(id = R.dimen.document_detail_screen_text_size),
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamily,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The extension keeps its original case: "report.final.PDF" shows "PDF". A
                    // name with no dot, such as "notes", shows the whole name here and in the
                    // label above.
                    Text(
                        text = getExtension(folderItem.name),
                        color = colorResource(id = R.color.text_white),
                        fontSize = fontDimensionResource(id = R.dimen.commonux_general_font_size_small),
                        fontFamily = fontFamily,
                    )
                }
            }
            // The divider sits outside the horizontally padded boxes, so it spans the full width
            // of the column.
            TabRowDefaults.Divider(
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.document_screen_divider_bottom_padding)),
                color = colorResource(id = R.color.commonux_text_light),
            )

            Box(
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.document_screen_horizontal_padding),
                    end = dimensionResource(R.dimen.document_screen_horizontal_padding),
                    bottom = dimensionResource(R.dimen.document_detail_screen_button_bottom_padding)
                ), contentAlignment = Alignment.TopStart
            ) {
                // `CircleShape` on a full-width, fixed-height button gives it fully rounded ends.
                Button(
                    onClick = { onPreviewClicked(FolderItemData(folderItem)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.document_screen_button_height)),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.text_white)),
                    content = { Text(text = stringResource(id = R.string.document_detail_composable_preview_button_string)) },
                )
            }
            // This space sits inside the scrolled content, so it moves with it and leaves room
            // below the button at the end of the scroll.
            Spacer(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.document_detail_screen_button_bottom_space))
            )
        }
    }
}

/**
 * If there is no dot, `substringAfterLast` returns the whole string. So "archive.tar.gz" gives
 * "gz", "file." gives "", and "notes" gives "notes".
 */
fun getExtension(fileName: String): String {
    return fileName.substringAfterLast(".")
}

/**
 * Maps the extension, already lowercased by `getFileExtension`, to a drawable id. Matching is
 * therefore case-insensitive: "Budget.XLSX" yields "xlsx" and the xlsx icon. Several keys share an
 * icon: "dot" and "dotx" use the doc icon, "rtx" uses rtf, "text" uses txt, and "potx" and "ppsx"
 * use pps. A missing or unlisted extension falls to the default icon.
 */
@Composable
fun getExtensionImage(fileName: String): Int {
    // Keys such as "bmp_sqr" match only names whose text after the last dot is exactly that
    // string.
    return when (getFileExtension(fileName)) {
        "pdf" -> R.drawable.asset_filetype_pdf
        "xlt", "xls", "xltx" -> R.drawable.asset_filetype_xls
        "doc", "dot" -> R.drawable.asset_filetype_doc
        "pps", "pot" -> R.drawable.asset_filetype_pps
        "ppt" -> R.drawable.asset_filetype_ppt
        "dotx" -> R.drawable.asset_filetype_doc
        "xlsx" -> R.drawable.asset_filetype_xlsx
        "potx", "ppsx" -> R.drawable.asset_filetype_pps
        "docx" -> R.drawable.asset_filetype_docx
        "pptx" -> R.drawable.asset_filetype_pptx
        "bmp_sqr" -> R.drawable.asset_filetype_bmp
        "gif_sqr" -> R.drawable.asset_filetype_gif
        "bmp" -> R.drawable.asset_filetype_bmp
        "css" -> R.drawable.asset_filetype_css
        "csv" -> R.drawable.asset_filetype_csv
        "gif" -> R.drawable.asset_filetype_gif
        "htm" -> R.drawable.asset_filetype_htm
        "mp3" -> R.drawable.asset_filetype_mp3
        "odp" -> R.drawable.asset_filetype_odp
        "ods" -> R.drawable.asset_filetype_ods
        "odt" -> R.drawable.asset_filetype_odt
        "rar" -> R.drawable.asset_filetype_rar
        "rtf" -> R.drawable.asset_filetype_rtf
        "rtx" -> R.drawable.asset_filetype_rtf
        "txt" -> R.drawable.asset_filetype_txt
        "wpd" -> R.drawable.asset_filetype_wpd
        "wps" -> R.drawable.asset_filetype_wps
        "wpt" -> R.drawable.asset_filetype_wpt
        "zip" -> R.drawable.asset_filetype_zip
        "ps" -> R.drawable.asset_filetype_ps
        "html" -> R.drawable.asset_filetype_html
        "text" -> R.drawable.asset_filetype_txt
        else -> R.drawable.asset_filetype_default
    }
}

/**
 * Unlike `getExtension`, this returns "" when there is no dot, so "notes" maps to the default icon
 * instead of being treated as an extension. A trailing dot also gives "".
 */
fun getFileExtension(fileName: String): String {
    val lastIndexOf = fileName.lastIndexOf(".")
    return if (lastIndexOf >= 0) {
        // Lowercasing with `Locale.ROOT` keeps the result the same on every device locale, so the
        // `when` keys match regardless of language settings.
        fileName.substring(lastIndexOf + 1).lowercase(Locale.ROOT)
    } else ""
}

/**
 * Without a dot the whole name is returned unchanged. A leading-dot name such as ".profile" gives
 * an empty string, so the bold label would be blank.
 */
fun getFileNameWithoutExtension(fileName: String): String = fileName.substringBeforeLast(".")
