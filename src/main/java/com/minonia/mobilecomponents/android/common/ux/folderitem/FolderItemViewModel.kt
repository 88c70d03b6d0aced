/*
 * Turns a FolderItemModel into display values for a folder-item cell in Compose: thumbnail and
 * preview bitmaps, formatted dates, an icon, size text and detail text. The view calls
 * viewDisplayed to start a thumbnail load and viewDisposed to cancel it. It calls
 * viewFullyDisplayed for the full-screen image. Every successful load writes its bitmap into the
 * image flow, which getImageBitmap collects as Compose state, while a failed load is only logged
 * and leaves the earlier bitmap in place. Overlay visibility is kept in a MutableState that
 * hideOverlay sets to true and that nothing in this class resets.
 */
package com.minonia.mobilecomponents.android.common.ux.folderitem

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.minonia.android.util.Converter
import com.minonia.android.util.Log
import com.minonia.android.util.StringToDateConverter
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.ux.R
import com.minonia.mobilecomponents.android.common.ux.cloudcontent.FolderItemCount
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.time.ZoneId
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Dagger builds this through the assisted Factory. The item model is passed in each call, and the
 * other dependencies are injected.
 */
class FolderItemViewModel @AssistedInject constructor(
    @Assisted internal var folderItemModel: FolderItemModel,
    val folderItemDecorator: FolderItemDecorator,
    private val converter: Converter,
    val log: Log,
    private val stringToDateConverter: StringToDateConverter
) {
    var image: MutableStateFlow<Bitmap?> = MutableStateFlow(null)
    internal var isFromStickyAlbums: Boolean = false
    internal var folderItemViewSizeInDp: Dp = 0.dp
    internal var cellSize = 0F

    internal val _isOverLayHidden: MutableState<Boolean> = mutableStateOf(false)
    val isOverLayHidden: State<Boolean>
        get() = _isOverLayHidden

    val folderItemData: FolderItemData
        get() = folderItemModel.folderItemData

    val folderItem: FolderItem
        get() = folderItemData.folderItem

    /**
     * Returns "-" whenever isDateNullOrUnknown rejects the date. Otherwise it formats the date
     * with the pattern shown, in the device's default time zone.
     */
    internal fun formatDateToCurrentFormat(srcDate: Date?): String {
        return if (!isDateNullOrUnknown(srcDate)) {
            srcDate?.let {
                stringToDateConverter.dateToStringFormat(
                    date = it,
                    format = "MMM dd, yyyy h:mm a",
                    zoneOffset = ZoneId.systemDefault()
                )
            } ?: "-"
        } else {
           "-"
        }
    }

    /**
     * Data class type 4 gets the document icon, and every other type gets the unknown icon.
     */
    val iconAsPerDataClass: Int
        get() = when (folderItemModel.dataClassType) {
            4L -> R.drawable.commonux_document_icon
            else -> R.drawable.commonux_unknown_icon
        }

    fun viewDisplayed() {
        // Type 4 items are not sent a thumbnail request. viewDisposed skips them too, so a cancel
        // is never issued for a load that was never started.
        if (folderItemModel.dataClassType != 4L) {
            folderItemModel.loadImage { bitmap, exception ->
                if (bitmap != null) {
                    image.value = bitmap
                } else {
                    log.e(
                        LOG_TAG,
                        "thumbnail fetch failed",
                        exception
                    )
                }
            }
        }
    }

    fun viewDisposed() {
        if (folderItemModel.dataClassType != 4L) {
            folderItemModel.cancelThumbnailRequest()
        }
    }

    fun viewFullyDisplayed() {
        // Unlike viewDisplayed, this has no type check. A successful result replaces any thumbnail
        // already held in image.
        folderItemModel.loadFullScreenImage { bitmap, exception ->
            if (bitmap != null) {
                image.value = bitmap
            } else {
                log.e(
                    LOG_TAG,
                    "Preview fetch failed",
                    exception
                )
            }
        }
    }

    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    fun getImageBitmap(): ImageBitmap? {
        // collectAsState makes the calling composable recompose when image changes. The value
        // stays null until a load succeeds.
        return image.collectAsState().value?.asImageBitmap()
    }

    val itemSize: String
        get() {
            return converter.truncateSize(folderItem.size).toString()
        }

    val listItemDetailsText: String
        get() {
           // Containers show a child count looked up by full path, with "/" inserted only when the
           // parent isn't root. For example, a parent of "/" gives "/Photos", and a parent of "/a"
           // gives "/a/Photos". A missing count shows as 0. Files show the truncated size, and
           // type 16 adds ", " plus the formatted duration, with a null duration formatted as 0.
           // Items that are not ClientSyncFolderItem give an empty string.
           return with(folderItem) {
                if (this@with is ClientSyncFolderItem) {
                    if (this@with.isContainer) {
                        if (this@with.parentPath == "/") {
                            FolderItemCount.getFolderItemCount(this@with.parentPath + this.name)
                                ?: 0
                        } else {
                            FolderItemCount.getFolderItemCount(this@with.parentPath + "/" + this.name)
                                ?: 0
                        }
                    } else {
                        converter.truncateSize(this.size).toString() + if (folderItemModel.dataClassType == 16L) {
                            ", " + converter.formatLength(duration ?: 0L)
                        } else {
                            ""
                        }
                    }
                } else {
                    ""
                }
            }.toString()
        }

    fun getThumbnailPainter(
        dataClassType: Long,
        imageBitmap: ImageBitmap
    ): BitmapPainter? {
        // Only types 64, 16 and 32 get a painter, and any other type returns null.
        return when (dataClassType) {
            64L, 16L,
            32L -> {
                BitmapPainter(imageBitmap)
            }
            else -> {
                null
            }

        }
    }

    /**
     * Treats three cases as no usable date: null, the DATE_UNKNOWN sentinel, and any time before
     * the epoch (negative milliseconds).
     */
    internal fun isDateNullOrUnknown(srcDate: Date?): Boolean {
        return if (srcDate == null) {
            true
        } else if (Date(DATE_UNKNOWN) == srcDate) {
            true
        } else if (0 > srcDate.time) {
            true
        } else false
    }

    fun getVideoDuration(duration: Long): String {
        return converter.formatLength(duration)
    }

    fun hideOverlay(){
        _isOverLayHidden.value = true
    }

    @AssistedFactory
    interface Factory {
        fun create(folderItemModel: FolderItemModel): FolderItemViewModel
    }

    companion object {
        /**
         * Nullable because simpleName can return null.
         */
        val LOG_TAG: String? = FolderItemViewModel::class.simpleName
        const val DATE_UNKNOWN = -65000000000000L
    }
}
