/*
 * Loads an image into an image-atom view from a web URL, an installed app's icon, or a bundled raw
 * or drawable resource, and falls back to a second image or a built-in error graphic when loading
 * fails. loadImage picks the source with getImageURL and sends it to getFromWeb (Glide bitmap or
 * GIF, optionally with size and format query parameters) or to loadLocalDrawable; most paths end
 * in displayImage, which rounds corners and applies an optional background color. Bitmap web loads
 * carry a bearer token kept in companion-object state shared by all instances. When that token has
 * expired, callApi fetches a new one on an IO coroutine through TemplateViewModel's apiService and
 * then calls loadImage again.
 */
package com.pelvatix.fintech.atomic.views.atoms

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.pelvatix.fintech.atomic.data.repository.api.ApiCallback
import com.pelvatix.fintech.atomic.data.repository.api.ApiError
import com.pelvatix.fintech.atomic.data.repository.api.ApiRequest
import com.pelvatix.fintech.atomic.models.atoms.FTImageAtomModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.utils.ImageUtils
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView

import java.net.URL
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.math.roundToInt

import org.json.JSONObject

import timber.log.Timber

/**
 * Keeps per-instance state between loads, so the order of loadImage calls on one instance decides
 * whether the primary image, the fallback or the error graphic comes next.
 */
class FTImageAtomViewUtil {
    /**
     * Recomputed at the start of every loadImage. Trace with image and fallbackImage both set:
     * first call false to true, first failure calls loadImage again, which flips it back to false,
     * so a second failure shows the error graphic instead of looping.
     */
    private var shouldLoadFallbackImage = false
    private val mScaleType = ImageView.ScaleType.FIT_CENTER
    /**
     * The source chosen by the last loadImage; getImageURL compares against it so that a repeated
     * call moves from model.image to model.fallbackImage.
     */
    private var imageURL: String = ""
    private val GIF = "gif"
    val TAG = this::class.java.simpleName

    companion object {
        /**
         * Expiry as epoch milliseconds, shared with authToken across every instance; 0 means no
         * token, so isTokenValid returns false.
         */
        private var expireToken: Long = 0
        private var authToken: String? = null
        var brandFetchTokenUrl = "https://auth.example/proauth/apifirst-token" // URL for generating the token
    }

    /**
     * True when at least one of height, width or imageFormat is set, so getURLWithQueryParams has
     * something to append.
     */
    private fun areParamsAvailable(model: ImageAtomModel): Boolean {
        return model.width != null || model.height != null || model.imageFormat != null
    }

    /**
     * Requests a new token only when the shared expiry has passed; context must be an
     * AppCompatActivity, because the view model is obtained through that cast.
     */
    private fun callApi(view: View, model: ImageAtomModel, context: Context){
        // Check if the token is valid
        if (!isTokenValid(expireToken)) {
            CoroutineScope(Dispatchers.IO).launch {
                val viewModelProvider = ViewModelProvider(
                    context as AppCompatActivity,
                    AtomicBaseActivity.ftAtomicViewModelFactory
                ).get(TemplateViewModel::class.java)

                // A null or empty header map ends the coroutine without a request and without
                // touching the token state, so no retry load happens.
                val headers: HashMap<String, String>? = viewModelProvider.defaultHeaders?.invoke()
                if(headers == null || headers.isEmpty()) {
                    Timber.e("Headers are null or invalid, cannot proceed with token generation")
                    return@launch
                }
                if (viewModelProvider.apiService==null) {
                    Timber.e("ApiService is null, cannot proceed with token generation")
                    return@launch
                }
                try{

                    // The token endpoint is the mutable companion URL; the callback is what stores
                    // the result and triggers the reload.
                    viewModelProvider.apiService?.get(ApiRequest(
                        endPoint = brandFetchTokenUrl,
                        actionModel = ActionModel(),
                        defaultHeaders = headers,
                        requestParams = hashMapOf<String, Any>("cid" to "protect-android"),
                        callback = object : ApiCallback() {
                            override suspend fun onSuccess(responseCode: Int, response: String) {
                                Timber.tag(TAG).d("Token generated successfully")
                                // Token and expiry are written before retryImageLoad so the
                                // reloaded bitmap request builds its Authorization header from the
                                // new value.
                                authToken = parseToken(response)
                                expireToken = parseExpireToken(response)
                                // Once token is fetched, retry image load
                                retryImageLoad(view, model)
                                (context as? AtomicMainActivity)?.logInfo("Token generated successfully", "FT1101")
                            }

                            // Resetting the expiry to 0 keeps isTokenValid false, so the next
                            // bitmap load or failure tries the token request again.
                            override suspend fun onFailed(error: ApiError) {
                                // Clear the token if fetching fails
                                expireToken = 0
                                authToken = null
                                Timber.tag(TAG).e("Failed to generate token: ${error.errorMessage}")
                                (context as? AtomicMainActivity)?.logError("Failed to generate token: ${error.errorMessage}", error.errorCode.toString())
                            }
                        }
                    ))
                }
                catch (e: Exception) {
                    // Exceptions thrown by the get call are only logged; the view keeps whatever
                    // the failure path already displayed.
                    Timber.e("Exception during token generation: ${e.message}")
                }
            }
        }else{
            // A valid token means nothing is requested here; this branch only logs.
            Timber.e("Image load failed and token is valid, retrying image load")
        }
    }

    /**
     * Shared failure handler for every load path: while a fallback attempt is pending it reloads,
     * which picks the fallback source, otherwise it shows the error graphic.
     */
    fun checkForFallBackOrLoadError(view: View, model: ImageAtomModel, context: Context?){
        if (shouldLoadFallbackImage) {
            loadImage(view, model, context)
        } else {
            displayErrorImage(view, model)
        }
    }

    /**
     * A configured background color takes priority over the error drawable, so such views show
     * only the colored rounded shape on failure.
     */
    private fun displayErrorImage(view: View, model: ImageAtomModel) {
        val errorImageResId = R.drawable.atomic_imageload_error
        val errorDrawable = ContextCompat.getDrawable(view.context, errorImageResId)
        val logoBgColor = model.commonPropModel.backgroundColor
        if (view is ImageAtomView) {
            view.apply {
                scaleType = mScaleType
                if (logoBgColor != null) setImageBackgroundColor(view, logoBgColor, model) else
                    setImageDrawable(errorDrawable)
            }
        } else {
            if (logoBgColor != null) setImageBackgroundColor(view, logoBgColor, model) else
                view.background = errorDrawable
        }
    }

    /**
     * When cornerRadius is set and the drawable converts to a bitmap, it is replaced by a
     * RoundedBitmapDrawable whose radius is converted from dp; for example 8 dp at density 2.0
     * becomes 16 px. Otherwise the original drawable is shown unchanged.
     */
    fun displayImage(view: View, image: Drawable?, model: ImageAtomModel) {
        val backgroundColor = model.commonPropModel.backgroundColor
        var img: Drawable? = image
        if (image != null) {
            ImageUtils.getBitmap(image)?.let { bitmap ->
                view.context?.resources?.run {
                    val finalCornerRadius: Float? = model.cornerRadius?.toFloat()

                    finalCornerRadius?.let {
                        // here the radius should be in pixels (Note: Even if you pass in pixels, cornerRadius property of the RoundedBitmapDrawable is always in pixels!)
                        img = RoundedBitmapDrawableFactory.create(this, bitmap).apply {
                            setAntiAlias(true)
                            cornerRadius = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                finalCornerRadius,
                                this@run.displayMetrics
                            )
                        }
                    }
                }
            }

        }
        if (view is ImageAtomView) {
            // For ImageAtomView the color goes on the view background and the image on the image
            // layer, so both are visible; other views only get the image as their background and
            // the color is not applied.
            if (backgroundColor != null)
                setImageBackgroundColor(view, backgroundColor, model)
            view.setImageDrawable(img)
        } else {
            view.background = img
        }
    }

    private fun getAppendChar(sURL: StringBuffer): String {
        val url = URL(sURL.toString())
        return if (url.query == null) "?" else "&"
    }

    /**
     * Returns an installed app's launcher icon scaled to 30% for type "small" and to 50%
     * otherwise; an unknown package is caught and yields null, so the caller moves on to a
     * resource lookup.
     */
    private fun getDrawableFromPackageName(
        packageName: String?,
        context: Context?,
        type: String?
    ): Drawable? {
        try {
            val packageManager = context?.packageManager
            val drawable = if (packageName != null && context != null && packageManager != null)
                packageManager.getApplicationIcon(packageName)
            else null
            return scaleImage(context, drawable, if (type == "small") 0.3f else 0.5f)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Query parameters are added only when the model asks for them and at least one value exists;
     * the GIF format string is what selects the unauthenticated GIF path.
     */
    private fun getFromWeb(view: View, model: ImageAtomModel) {
        var finalURL: String = imageURL
        if (model.shouldAddParamsToUrl && areParamsAvailable(model))
            finalURL = getURLWithQueryParams(view.context, model, StringBuffer(finalURL))
        if (model.imageFormat == GIF) {
            loadGif(view, model, finalURL)
        } else {
            loadBitmap(view, model, finalURL)
        }
    }

    /**
     * Trace with image "a" and fallback "b": with imageURL "" the first call returns "a"; once
     * imageURL is "a" the next call returns "b", and a call after that returns "a" again.
     */
    private fun getImageURL(model: ImageAtomModel): String {
        return if (imageURL != model.image && model.image != null) {
            model.image!!
        } else if (model.fallbackImage != null) {
            model.fallbackImage!!
        } else {
            ""
        }
    }

    private fun getURLWithQueryParams(
        context: Context?, model: ImageAtomModel,
        finalUrl: StringBuffer
    ): String {
        if (context != null) {
            model.height?.run {
                finalUrl.append(getAppendChar(finalUrl))
                finalUrl.append("hei=")
                finalUrl.append(Utils.convertDIPToPixels(context, model.height!!.toInt()).roundToInt())
            }

            model.width?.run {
                finalUrl.append(getAppendChar(finalUrl))
                finalUrl.append("wid=")
                finalUrl.append(Utils.convertDIPToPixels(context, model.width!!.toInt()).roundToInt())
            }

            model.imageFormat?.run {
                finalUrl.append(getAppendChar(finalUrl))
                finalUrl.append("fmt=")
                finalUrl.append(model.imageFormat)
            }
        }
        return finalUrl.toString()
    }

    /**
     * True only while the shared expiry lies in the future; with expireToken at 0 it is always
     * false.
     */
    fun isTokenValid(issuedTime: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        return expireToken > currentTime
    }

    /**
     * The expiry check runs on an IO coroutine while the Glide request below is issued at once
     * with the current token, which may be empty; a refreshed token reaches the image only through
     * the reload in callApi's onSuccess.
     */
    private fun loadBitmap(view: View, model: ImageAtomModel, url: String) {
        // Refresh the token in the background if it is invalid or expired
        CoroutineScope(Dispatchers.IO).launch {
            if (!isTokenValid(expireToken)) {
                callApi(view, model, view.context) // Refresh token if invalid or expired
                Timber.tag(TAG).w("Token is invalid or expired, fetching new token before loading image.")

            }
        }

        // Load the image with the current token
        val randomUUID = UUID.randomUUID().toString()
        val auth = authToken ?: ""

        // Create the custom headers for the Glide request
        val glideHeaders = LazyHeaders.Builder()
            .addHeader("x-transaction-id", randomUUID)
            .addHeader("Authorization", "Bearer $auth")
            .build()
        // Create a GlideUrl carrying the headers
        val glideUrl = GlideUrl(url, glideHeaders)

        // Load the image
        Glide.with(view.context)
            .asBitmap()
            .load(glideUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : SimpleTarget<Bitmap>() {
                // view.tag is only set when empty, so it keeps the first URL that loaded
                // successfully into this view.
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val drawable = BitmapDrawable(view.resources, resource)
                    displayImage(view, drawable, model)
                    if (view.tag == null) {
                        view.tag = url
                    }
                }

                // The fallback or error image is shown first; if the token has also expired, a
                // later successful refresh calls loadImage, which re-evaluates getImageURL against
                // the current imageURL.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // If load failed, check token validity
                    checkForFallBackOrLoadError(view, model, view.context)
                    if (!isTokenValid(expireToken)) {
                        callApi(view, model, view.context)
                    }
                }
            })
    }


    /**
     * GIF requests carry no auth headers and never trigger a token refresh.
     */
    private fun loadGif(view: View, model: ImageAtomModel, url: String) {
        Glide.with(view.context)
            .asGif()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : SimpleTarget<GifDrawable>() {
                override fun onResourceReady(
                    resource: GifDrawable,
                    transition: Transition<in GifDrawable>?
                ) {
                    // The animation is started before display because a GifDrawable does not play
                    // until start is called.
                    resource.start()
                    displayImage(view, resource, model)
                    if (view.tag == null) view.tag = url
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    checkForFallBackOrLoadError(view, model, view.context)
                }
            })
    }


    /**
     * The fallback decision is computed before imageURL changes, since both it and getImageURL
     * read the previous call's state.
     */
    fun loadImage(view: View, model: ImageAtomModel, context: Context? = null) {
        shouldLoadFallbackImage = shouldLoadFallbackImage(model)
        imageURL = getImageURL(model)
        if (ImageUtils.isValidURL(imageURL))
            getFromWeb(view, model)
        else
            loadLocalDrawable(view, imageURL, model)
    }

    /**
     * Three branches: a package icon (FTImageAtomModel with a package name), a GIF resource, or a
     * plain drawable resource; each reports misses through checkForFallBackOrLoadError.
     */
    private fun loadLocalDrawable(view: View, imageName: String, model: ImageAtomModel) {
        if (model is FTImageAtomModel &&
            !model.packageName.isNullOrEmpty()
        ) {

            // An icon found by package name wins; otherwise imageName is looked up as a drawable
            // resource.
            val image = getDrawableFromPackageName(model.packageName, view.context, model.type)
            if (image != null) {
                displayImage(view, image, model)
                return
            }
            // getIdentifier returns 0 for an unknown name, which is handled right below as a load
            // failure.
            val imageResourceID =
                view.context?.resources?.getIdentifier(
                    imageName,
                    view.context?.getString(R.string.drawable),
                    view.context!!.packageName
                )!!
            if (imageResourceID == 0) {
                checkForFallBackOrLoadError(view, model, view.context)
                return
            }
            // Any exception while inflating the resource is turned into the same fallback or error
            // handling.
            try {
                displayImage(
                    view,
                    imageResourceID.run {
                        AppCompatResources.getDrawable(
                            view.context,
                            this
                        )
                    },
                    model
                )
            } catch (e: Exception) {
                checkForFallBackOrLoadError(view, model, view.context)
            }
            return
        }

        // Raw resources are tried first and drawables second, so a name existing in both loads the
        // raw one.
        if (model.imageFormat == "gif") {
            val res = view.context.resources.getIdentifier(
                imageName,
                "raw",
                view.context.packageName
            )
            // Fall back to a drawable resource when no raw resource exists
            val imageResourceID =
                if (res == 0)
                    view.context.resources.getIdentifier(
                        imageName,
                        view.context.getString(R.string.drawable),
                        view.context.packageName
                    )
                else res
            if (imageResourceID == 0) {
                checkForFallBackOrLoadError(view, model, view.context)
            } else {
                try {
                    // Glide writes straight into the view, bypassing displayImage, so cornerRadius
                    // and background color are not applied on this path; the view must be an
                    // ImageAtomView for the cast.
                    val requestBuilder: RequestBuilder<Drawable> =
                        Glide.with(view.context).load(imageResourceID).listener(
                            object : RequestListener<Drawable?> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    requestModel: Any?,
                                    target: Target<Drawable?>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    checkForFallBackOrLoadError(view, model, view.context)
                                    // Returning false lets Glide continue with its own failure
                                    // handling on the target after the fallback handling has run.
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable?>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Returning false lets Glide set the loaded drawable on the
                                    // target itself.
                                    return false
                                }
                            })

                    requestBuilder.into(view as ImageAtomView)
                } catch (e: Exception) {
                    checkForFallBackOrLoadError(view, model, view.context)
                }
            }
            return
        } else {
            val imageResourceID =
                view.context?.resources?.getIdentifier(
                    imageName,
                    view.context?.getString(R.string.drawable),
                    view.context!!.packageName
                )!!
            if (imageResourceID == 0) {
                checkForFallBackOrLoadError(view, model, view.context)
            } else {
                try {
                    displayImage(
                        view,
                        imageResourceID.run {
                            AppCompatResources.getDrawable(
                                view.context,
                                this
                            )
                        },
                        model
                    )
                } catch (e: Exception) {
                    checkForFallBackOrLoadError(view, model, view.context)
                }
            }
        }
    }

    /**
     * Converts expires_in from seconds to an absolute time in milliseconds, e.g. 3600 gives now
     * plus 3 600 000 ms; a missing field uses 895, i.e. 895 000 ms. A body that is not a JSON
     * object throws JSONException.
     */
    fun parseExpireToken(responseBody: String?): Long {
        return if (responseBody != null) {
            // Create a JSONObject from the response string
            val jsonObject = JSONObject(responseBody)
            // Get the expires_in value
            val expiresIn = jsonObject.optLong("expires_in", 895) * 1000
            val expiresAt = System.currentTimeMillis() + expiresIn
            expiresAt
        } else {
            // Default to 15 minutes
            val expiresAt = System.currentTimeMillis() + 15 * 60 * 1000
            expiresAt
        }
    }

    /**
     * optString with a null default returns null when access_token is missing, and loadBitmap then
     * sends an empty bearer value.
     */
    fun parseToken(responseBody: String?): String? {
        return if (responseBody != null) {
            // Create a JSONObject from the response string
            val jsonObject = JSONObject(responseBody)
            // Get the access_token string
            val accessToken = jsonObject.optString("access_token", null)
            accessToken
        } else {
            // Return null if the response is null
            null
        }
    }

    /**
     * Called from the token callback without a context argument, so it reruns the whole source
     * selection.
     */
    fun retryImageLoad(view: View, model: ImageAtomModel) {
        // Retry loading the image after token is fetched
        loadImage(view, model)
    }

    /**
     * Renders the drawable at its intrinsic size and rescales it without filtering; e.g. a 192x192
     * icon at 0.3 becomes 57.6, rounded to 58 px per side. A null image is returned as null.
     */
    private fun scaleImage(
        context: Context?,
        image: Drawable?,
        scaleFactor: Float
    ): Drawable? {
        val bitmap = image?.toBitmap()
        val width = image?.intrinsicWidth?.times(scaleFactor)
        val height = image?.intrinsicHeight?.times(scaleFactor)

        if (bitmap == null || width == null || height == null) return image
        val bitmapResized = Bitmap.createScaledBitmap(
            bitmap,
            width.roundToInt(),
            height.roundToInt(), false
        )
        return BitmapDrawable(context?.resources, bitmapResized)
    }

    /**
     * True only when the previous value was false, a primary source exists (image or package name)
     * and fallbackImage is set, so each primary load allows at most one fallback attempt.
     */
    private fun shouldLoadFallbackImage(model: ImageAtomModel): Boolean {
        return !shouldLoadFallbackImage && (model.image != null || (model is FTImageAtomModel && model.packageName != null)) && model.fallbackImage != null
    }

    /**
     * Replaces the view background with the rounded-corners resource and casts it to
     * GradientDrawable, so that resource must be a shape. An unparseable color string gets the
     * transparent color passed to Utils.getColor as its default, and cornerRadius is converted
     * from dp to pixels.
     */
    fun setImageBackgroundColor(view: View, backgroundColor: String, model: ImageAtomModel) {
        view.background = view.context.getDrawable(R.drawable.round_corners_background)
        val shape = view.background as GradientDrawable
        val logoBackgroundColor = Utils.getColor(
            view.context,
            backgroundColor,
            ContextCompat.getColor(view.context, R.color.transparent)
        )
        shape.color = ColorStateList.valueOf(logoBackgroundColor)

        val convertedCornerRadius: Float? = model.cornerRadius?.toFloat()
        convertedCornerRadius?.let {
            // the corner radius is converted from dp to pixels
            shape.cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                convertedCornerRadius,
                view.resources?.displayMetrics
            )
        }
    }
}
