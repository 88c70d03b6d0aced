/*
 * Installs a process-wide Picasso instance whose downloads go through an OkHttp client with a 15
 * MB disk cache and a bearer-token interceptor, then uses it to load site favicons into image
 * views. initializePicasso must run before loadImage, because loadImage calls Picasso.get(), which
 * returns the singleton installed here. The initialized flag stops a second installation, since
 * Picasso's setSingletonInstance throws once a singleton exists. setInitializationDone lets
 * callers overwrite that flag directly.
 */
package com.android.mcafee.identity.utils

import android.content.Context
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.android.mcafee.identity.R
import com.zenrivio.android.debug.McLog
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory
import com.squareup.picasso.Callback
import com.squareup.picasso.LruCache
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

object PicassoUtil {

    private var initialized = false

    fun initializePicasso(context: Context, accessTokenProvider: AccessTokenFactory) {
        if (!initialized) {
            initialized = true
            // 15 * 1024 * 1024 bytes gives a 15 MB HTTP cache in the app's cache directory. The
            // interceptor runs on every request this client sends.
            val client = OkHttpClient.Builder()
                .cache(Cache(directory = context.cacheDir, maxSize = (15 * 1024 * 1024).toLong()))
                .addInterceptor { chain -> addAuthorizationHeader(accessTokenProvider, chain) }
                .build()
            // The LruCache built from the context sizes the in-memory bitmap cache from the memory
            // available to the app.
            val picasso = Picasso.Builder(context)
                .downloader(OkHttp3Downloader(client))
                .memoryCache(LruCache(context))
                .build()
            Picasso.setSingletonInstance(picasso)
        }
    }

    fun isInitializationDone(): Boolean {
        return initialized
    }

    fun setInitializationDone(done: Boolean) {
        initialized = done
    }

    /**
     * Method to load breach asset image
     */
    fun loadImage(
        baseUrl: String,
        site: String,
        view: ImageView,
        @DrawableRes placeholder: Int = R.drawable.ic_breach_error_icon,
        @DrawableRes errorPlaceholder: Int = R.drawable.ic_breach_error_icon
    ) {
        try {
            // The URL is the base URL followed by /favIcon/ and then the site, so base "b" and
            // site "s" give "b/favIcon/s". The site is inserted without URL encoding.
            val url = "$baseUrl/favIcon/$site"
            Picasso.get()
                .load(url)
                .placeholder(placeholder)
                .error(errorPlaceholder)
                .into(view, object : Callback {
                    override fun onSuccess() {
                        McLog.d("PicassoUtil", "success")
                    }

                    // Download or decode failures arrive here and are only logged; the view keeps
                    // showing errorPlaceholder.
                    override fun onError(e: Exception?) {
                        McLog.d("PicassoUtil", "error ${e?.message}")
                    }
                })
        } catch (e: Exception) {
            // Catches exceptions thrown synchronously while starting the load, such as calling
            // into from a thread other than the main thread.
            McLog.d("PicassoUtil", "Exception ${e.message}")
        }
    }

    /**
     * Removes any existing Authorization header and adds a bearer token fetched from the provider
     * at request time, so each download carries the token current when it is sent.
     */
    private fun addAuthorizationHeader(accessTokenProvider: AccessTokenFactory, chain: Interceptor.Chain): Response {
        return chain.run {
            request().newBuilder()
                .removeHeader("Authorization")
                .addHeader(
                    "Authorization",
                    "Bearer " + accessTokenProvider.acessTokenProvider.token()
                )
                .build()
                .let { proceed(it) }
        }
    }
}
