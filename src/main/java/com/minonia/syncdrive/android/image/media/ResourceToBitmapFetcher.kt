/*
 * Glide DataFetcher that renders a drawable resource into a Bitmap. It loads the drawable through
 * AppCompatResources, fits it to the requested size while keeping its aspect ratio, draws it on a
 * Canvas and delivers the result through the callback. A missing drawable is reported through
 * onLoadFailed. All the work happens synchronously inside loadData.
 */
package com.minonia.syncdrive.android.image.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher

class ResourceToBitmapFetcher(
    private val resourceImage: ResourceImage,
    private val width: Int,
    private val height: Int,
    private val context: Context
) : DataFetcher<Bitmap> {

    /**
     * Scales the drawable to fit the box while keeping its aspect ratio; it can scale up as well
     * as down. For example, a 200x100 box (ratio 2.0) and a 50x50 drawable (ratio 1.0) give
     * 100x100, bounded by height. A 100x200 box gives 100x100, bounded by width.
     */
    private fun calculateSizeWithinBoundaries(
        maxWidth: Int,
        maxHeight: Int,
        width: Int,
        height: Int
    ): Pair<Int, Int> {
        val ratioH = maxWidth / maxHeight.toDouble()
        val ratioI = width / height.toDouble()
        return if (ratioH > ratioI)
            Pair((maxHeight.toDouble() / height * width).toInt(), maxHeight)
        else
            Pair(maxWidth, (maxWidth.toDouble() / width * height).toInt())
    }

    /**
     * Loading runs synchronously in loadData, so there is nothing in flight to cancel.
     */
    override fun cancel() {
        // No Op
    }

    override fun cleanup() {
        // No Op
    }

    override fun getDataClass(): Class<Bitmap> {
        return Bitmap::class.java
    }

    /**
     * Resources are read from the app package, so the data source is reported as local.
     */
    override fun getDataSource(): DataSource = DataSource.LOCAL

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        getDrawable(context, resourceImage.resourceId)?.let {
            if (it is BitmapDrawable) {
                it.bitmap?.let { bitmap ->
                    callback.onDataReady(bitmap)
                }
            }

            // Drawables with no intrinsic size, such as color drawables that report -1, get a
            // bitmap of the full requested size.
            val bitmap =
                if (it.intrinsicWidth > 0 && it.intrinsicHeight > 0) {
                    val dimens =
                        calculateSizeWithinBoundaries(
                            width,
                            height,
                            it.intrinsicWidth,
                            it.intrinsicHeight
                        )
                    createBitmap(dimens.first, dimens.second, Bitmap.Config.ARGB_8888)
                } else {
                    createBitmap(width, height, Bitmap.Config.ARGB_8888)
                }

            Canvas(bitmap).run {
                it.setBounds(0, 0, width, height)
                it.draw(this)
            }

            callback.onDataReady(bitmap)
        } ?: callback.onLoadFailed(
            Exception("Couldn't recover a drawable from the resource id provided. Resource id = ${resourceImage.resourceId}")
        )
    }

    /**
     * AppCompatResources also inflates vector drawables on older platform versions.
     */
    fun getDrawable(context: Context, resourceId: Int): Drawable? =
        AppCompatResources.getDrawable(context, resourceId)

    fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)
}
