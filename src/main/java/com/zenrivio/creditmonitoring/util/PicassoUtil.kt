/*
 * Sets up one process-wide Picasso instance whose downloads go through an OkHttp client with a
 * disk cache and an interceptor that adds a bearer token to every request, then loads site icons
 * into ImageViews through that instance. initializePicasso has to run before loadImage, because
 * loadImage reads the singleton through Picasso.get(). The initialized flag keeps the setup from
 * running twice, since Picasso accepts its singleton only once.
 */
package com.zenrivio.creditmonitoring.util

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory
import com.squareup.picasso.Callback
import com.squareup.picasso.LruCache
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

object PicassoUtil {
    /**
     * Shared by initializePicasso and the getter and setter below; a caller can reset it through
     * setInitializationDone.
     */
    private var initialized : Boolean = false

    /**
     * Intercept every request and add an OAUTH header
     */
    @Throws(IOException::class)
    private fun addAuthHeader(accessTokenFactory: AccessTokenFactory, chain : Interceptor.Chain) : Response {
        var original: Request = chain.request()

        // Removing first leaves exactly one Authorization header, replacing any the caller set;
        // token() is called on each request, so a refreshed token is picked up.
        var request: Request = original.newBuilder()
            .removeHeader("Authorization")
            .addHeader("Authorization", "Bearer ${accessTokenFactory.acessTokenProvider.token()}")
            .build()
        return chain.proceed(request)
    }

    fun initializePicasso(context: Context, accessTokenProvider: AccessTokenFactory) {
        if (!initialized) {
            initialized = true
            // The disk cache is 15 * 1024 * 1024 = 15,728,640 bytes in the app's cache directory.
            val builder = OkHttpClient.Builder()
                .cache(Cache(context.cacheDir, 15 * 1024 * 1024))
                .addInterceptor { chain -> addAuthHeader(accessTokenProvider, chain) }
            val client: OkHttpClient = builder.build()
            val pic = Picasso.Builder(context)
                .downloader (OkHttp3Downloader(client))
                .memoryCache(LruCache(context))
                .build()
            Picasso.setSingletonInstance(pic)
        }
    }

    fun isInitializationDone() : Boolean {
        return initialized
    }

    fun setInitializationDone(value : Boolean) {
        initialized = value
    }

    /**
     * Load an image from the given url
     */
    fun loadImage(baseUrl : String, site: String, view: ImageView,
                  @DrawableRes placeholder : Int = R.drawable.ic_breach_error_icon,
    @DrawableRes errorPlaceholder : Int = R.drawable.ic_breach_error_icon) {

        // No slash is added after baseUrl, so "api" and "abc" give "api/favIcon/abc".
        val siteIconURL = baseUrl+"/favIcon/"+site
        // Exceptions thrown while the request is built are only logged; download failures reach
        // onError instead and show errorPlaceholder.
        try {
            Picasso.get().load(siteIconURL)
                .placeholder(placeholder)
                .error(errorPlaceholder)
                .into(view, object : Callback {
                    override fun onSuccess() {

                        // image loaded

                        McLog.d("PicassoUtil", "success")

                    }

                    override fun onError(ex: java.lang.Exception?) {
                        McLog.d("PicassoUtil", "error ${ex?.message}")

                    }
                })
        }catch (ex : Exception) {

            // Log error

            McLog.d("PicassoUtil", "Exception ${ex.message}")
        }
    }
}
