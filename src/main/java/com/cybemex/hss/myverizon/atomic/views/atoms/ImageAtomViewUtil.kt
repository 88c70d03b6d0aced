/*
 * Loads an image atom's picture into a view, either from the web or from app resources, with one
 * retry on a fallback image before showing an error drawable. loadImage picks the source: a valid
 * URL goes through getFromWeb, which may append size and format query parameters and then loads a
 * bitmap or GIF with Glide, while anything else is resolved as a resource name. Success on the web
 * and plain-resource paths ends in displayImage, which can round corners, and every failure calls
 * checkForFallBackOrLoadError. The instance keeps the current source and a retry flag between
 * these calls, which ties one instance to one load and its retry.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.utils.ImageUtils
import com.cybemex.hss.myverizon.atomic.utils.Utils

import java.net.URL

import kotlin.math.roundToInt

class ImageAtomViewUtil {

    /**
     * Query keys and separators are appended by getURLWithQueryParams, and RESOURCE_NOT_FOUND
     * matches the id getIdentifier gives when no resource exists.
     */
    companion object {
        const val WIDTH_PARAM = "wid="
        const val FORMAT_PARAM = "fmt="
        const val HEIGHT_PARAM = "hei="
        const val NEW_PARAM = "?"
        const val ADDITIONAL_PARAM = "&"
        const val RESOURCE_NOT_FOUND = 0
    }

    /**
     * Scale type forced on an ImageAtomView whenever the error drawable is shown.
     */
    private val mScaleType = ImageView.ScaleType.FIT_CENTER
    /**
     * True while a first attempt on model.image may still retry with model.fallbackImage;
     * loadImage sets it and the failure handler reads it.
     */
    private var shouldLoadFallbackImage: Boolean = false
    /**
     * Source of the current attempt; getImageURL compares against it to tell a first attempt from
     * a fallback retry.
     */
    private var imageURL: String = ""
    private val GIF = "gif"

    /**
     * Failure handler for every load path. With the retry flag set it calls loadImage again, which
     * clears the flag and switches to the fallback, so at most one retry happens before the error
     * image.
     */
    internal fun checkForFallBackOrLoadError(view: View, model: ImageAtomModel) {
        if (shouldLoadFallbackImage) {
            loadImage(view, model)
        } else if (!shouldLoadFallbackImage) {
            displayErrorImage(view, model)
        }
    }

    private fun areParamsAvailable(model: ImageAtomModel): Boolean =
        model.width != null || model.height != null || model.imageFormat != null


    /**
     * On an ImageAtomView a model background color replaces the error drawable rather than sitting
     * behind it; on other views either the color or the drawable becomes the background.
     */
    private fun displayErrorImage(view: View, model: ImageAtomModel) {
        val drawable: Drawable? =
            ContextCompat.getDrawable(view.context, R.drawable.atomic_imageload_error)
        val backgroundColor = model.commonPropModel.backgroundColor
        if (view is ImageAtomView) {
            (view as? ImageAtomView)?.apply {
                scaleType = mScaleType
                backgroundColor?.let {
                    setImageBackgroundColor(view, it, model)
                } ?: setImageDrawable(drawable)
            }
        } else {
            backgroundColor?.let {
                setImageBackgroundColor(view, it, model)
            } ?: run {
                view.background = drawable
            }
        }
    }

    /**
     * Rounding happens only when the drawable yields a bitmap, the model has a cornerRadius and
     * the context has resources. The radius is in dp, so 8 at density 2 gives 16 px. In every
     * other case the drawable is shown unchanged.
     */
    internal fun displayImage(view: View, imgDrawable: Drawable?, model: ImageAtomModel) {
        var drawable = imgDrawable
        val backgroundColor = model.commonPropModel.backgroundColor
        val existingBitmap: Bitmap? = imgDrawable?.let { ImageUtils.getBitmap(it) }
        existingBitmap?.let {
            val resources: Resources? = view.context?.resources
            val cornerRadius = model.cornerRadius?.toFloat()

            cornerRadius?.let {
                resources?.let {
                    drawable = RoundedBitmapDrawableFactory.create(resources, existingBitmap)
                    (drawable as RoundedBitmapDrawable).apply {
                        setAntiAlias(true)
                        this.cornerRadius = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            cornerRadius,
                            resources.displayMetrics
                        )
                    }

                }
            }
        }

        // An ImageAtomView gets the color behind the image and the drawable as its image; any
        // other view gets the drawable only, as its background.
        if (view is ImageAtomView) {
            backgroundColor?.let {
                setImageBackgroundColor(view, it, model)
            }
            (view as? ImageAtomView)?.setImageDrawable(drawable)
        } else {
            view.background = drawable
        }
    }

    private fun getAppendChar(sUrl: StringBuffer): String {
        val aURI = URL(sUrl.toString())
        return if (aURI.query == null) {
            NEW_PARAM
        } else {
            ADDITIONAL_PARAM
        }
    }


    /**
     * Query parameters are added only when the model allows them and sets at least one of width,
     * height or format. The format string also chooses between the GIF and bitmap loaders.
     */
    private fun getFromWeb(view: View, model: ImageAtomModel) {
        var url = imageURL
        if (model.shouldAddParamsToUrl && areParamsAvailable(model)) {
            val sB = StringBuffer(url)
            url = getURLWithQueryParams(view.context, model, sB)
        }

        if (model.imageFormat == GIF) {
            loadGif(view, model, url)
        } else {
            loadBitmap(view, model, url)
        }
    }


    /**
     * Because the first branch already failed, the second test reduces to fallbackImage being
     * null. Trace: a new instance with image a.png returns a.png. The retry after a failure sees
     * imageURL equal to a.png and returns the fallback if there is one, and an empty name if not.
     */
    private fun getImageURL(model: ImageAtomModel): String {
        return if (imageURL != model.image && model.image != null) {
            model.image!!
        } else if (imageURL != model.image && model.image != null || model.fallbackImage == null) {
            ""
        } else {
            model.fallbackImage!!
        }
    }

    /**
     * Appends in a fixed order (height, width, then format), with sizes converted from dp by
     * Utils.convertDIPToPixels and rounded. If those give 100 and 60, a.png with format png
     * becomes a.png?hei=100&wid=60&fmt=png. With no context the URL comes back as given.
     */
    private fun getURLWithQueryParams(
        context: Context?,
        model: ImageAtomModel,
        finalUrl: StringBuffer
    ): String {
        context?.let { context ->
            model.height?.let {
                finalUrl.append(getAppendChar(finalUrl))
                finalUrl.append(HEIGHT_PARAM)
                finalUrl.append(Utils.convertDIPToPixels(context, it.toInt()).roundToInt())
            }

            model.width?.let {
                finalUrl.append(getAppendChar(finalUrl))
                finalUrl.append(WIDTH_PARAM)
                finalUrl.append(Utils.convertDIPToPixels(context, it.toInt()).roundToInt())
            }

            model.imageFormat?.let {
                finalUrl.append(getAppendChar(finalUrl))
                finalUrl.append(FORMAT_PARAM)
                finalUrl.append(it)
            }
        }

        return finalUrl.toString()
    }

    /**
     * Caches both source and transformed data on disk. The view's tag records the first URL that
     * loads successfully and is never overwritten by later loads.
     */
    private fun loadBitmap(view: View, model: ImageAtomModel, url: String) {
        Glide.with(view.context)
            .asBitmap()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(
                object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val drawable = BitmapDrawable(view.resources, resource)
                        displayImage(view, drawable, model)

                        if (view.tag == null) view.tag = url
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        checkForFallBackOrLoadError(view, model)
                    }
                })
    }

    private fun loadGif(view: View, model: ImageAtomModel, url: String) {
        Glide.with(view.context)
            .asGif()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(
                object : SimpleTarget<GifDrawable>() {
                    override fun onResourceReady(
                        resource: GifDrawable,
                        transition: Transition<in GifDrawable>?
                    ) {
                        // The animation is started before the drawable is handed to displayImage.
                        resource.start()
                        displayImage(view, resource, model)
                        if (view.tag == null) view.tag = url
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        checkForFallBackOrLoadError(view, model)
                    }
                }
            )
    }

    /**
     * When the image url is invalid or unavailable we check if the image value
     * can be resolved to a local drawable. In case of a match the image is loaded, GIFs through Glide.
     * A listener is attached to help in invoking the callback in case of a failure.
     *
     * @param view Within which UI element the image will be loaded into.
     * @param resource a string identifier for the local image.
     * @param model the image model package.
     */
    private fun loadLocalDrawable(view: View, resource: String, model: ImageAtomModel) {
        // Plain images are looked up only in the type named by R.string.drawable; GIFs are looked
        // up in raw first, then in that same type.
        val drawableResourceId: Int = if (model.imageFormat != GIF) {
            view.context?.resources?.getIdentifier(
                resource, view.context?.getString(R.string.drawable), view.context!!.packageName
            )!!
        } else {
            //Returns 0 if the resource cannot be resolved.
            var intExp = view.context?.resources?.getIdentifier(
                resource, "raw", view.context!!.packageName
            )!!
            if (intExp == RESOURCE_NOT_FOUND) {
                intExp = view.context?.resources?.getIdentifier(
                    resource, view.context?.getString(R.string.drawable), view.context!!.packageName
                )!!
            }
            intExp
        }

        // A missing id, a throwing getDrawable or a throwing Glide setup all go to the
        // fallback-or-error handler.
        if (drawableResourceId == RESOURCE_NOT_FOUND) {
            checkForFallBackOrLoadError(view, model)
        } else if (model.imageFormat != GIF) {
            try {
                val drawable = AppCompatResources.getDrawable(view.context, drawableResourceId)
                displayImage(view, drawable, model)
            } catch (e: Exception) {
                checkForFallBackOrLoadError(view, model)
            }
        } else {
            try {
                // Glide loads the resource straight into the view, so displayImage, corner
                // rounding and background color are not applied on this path. A view that is not
                // an ImageAtomView fails the cast and lands in the catch below.
                Glide.with(view.context)
                    .load(drawableResourceId)
                    .listener(object : RequestListener<Drawable?> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model1: Any?,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean
                        ): Boolean {
                            checkForFallBackOrLoadError(view, model)
                            // Returning false lets Glide still pass the failure on to its target
                            // after the fallback or error handling has run.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model1: Any,
                            target: Target<Drawable?>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide set the loaded drawable into the view
                            // itself.
                            return false
                        }
                    })
                    .into(view as ImageAtomView)
            } catch (e: Exception) {
                checkForFallBackOrLoadError(view, model)
            }
        }
    }

    /**
     * Only a first attempt can enable a retry: with the flag already true this returns false, so a
     * failed fallback shows the error image. A model with no image goes straight to its fallback
     * through getImageURL and never retries.
     */
    private fun shouldLoadFallbackImage(model: ImageAtomModel): Boolean =
        when {
            !shouldLoadFallbackImage && model.image != null -> {
                model.fallbackImage != null
            }

            else -> false
        }

    /**
     * The method which initiates image loading. A valid image URL is fetched from the web,
     * otherwise the value is resolved as a local drawable.
     *
     * @param view  on which element the image will be loaded
     * @param model package containing image data.
     */
    fun loadImage(view: View, model: ImageAtomModel) {
        // Order matters: both helpers read the state left by the previous attempt, the flag here
        // and imageURL in getImageURL.
        shouldLoadFallbackImage = shouldLoadFallbackImage(model)
        imageURL = getImageURL(model)
        if (ImageUtils.isValidURL(imageURL)) {
            getFromWeb(view, model)
        } else if (!ImageUtils.isValidURL(imageURL)) {
            loadLocalDrawable(view, imageURL, model)
        }
    }

    /*This is used to set image background based on model property */
    fun setImageBackgroundColor(view: View, backgroundColor: String, model: ImageAtomModel) {
        // Replaces any existing background with the rounded-corner shape, which the next line
        // treats as a GradientDrawable. The color comes from Utils.getColor, with transparent
        // passed as the default.
        view.background = view.context.getDrawable(R.drawable.round_corners_background)
        val gradientDrawable = (view.background as GradientDrawable)
        gradientDrawable.setColor(
            ColorStateList.valueOf(
                Utils.getColor(
                    view.context, backgroundColor, ContextCompat.getColor(
                        view.context, R.color.transparent
                    )
                )
            )
        )
        // The radius is converted from dp exactly as displayImage converts it for the bitmap, so
        // the background and the image use the same corner size.
        model.cornerRadius?.toFloat()?.let {
            gradientDrawable.cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, it, view.resources?.displayMetrics
            )
        }
    }
}
