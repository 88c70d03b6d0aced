package com.pelvatix.neon

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The user's part on the account's login web page, which this host's WebView doesn't draw: the page's form is
 * sent with the number and password, and the page's redirect goes to the app's WebView client as the browser
 * hands it on.
 */
object HostWeb {
    /** Signs in on the web page open in [activity]; returns the page's text when it answers without a redirect. */
    fun signIn(activity: Activity, number: String, password: String): String? {
        val web = find(activity.window.decorView) ?: error("no web page is open")
        val page = URL(shadowOf(web).lastLoadedUrl ?: error("the web page loaded nothing"))
        val form = "mdn=${URLEncoder.encode(number, "UTF-8")}&password=${URLEncoder.encode(password, "UTF-8")}"
        val answer = (page.openConnection() as HttpURLConnection).apply {
            instanceFollowRedirects = false; requestMethod = "POST"; doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write(form.toByteArray()) }
        }
        val location = answer.getHeaderField("Location")
            ?: return answer.inputStream.bufferedReader().readText().replace(Regex("<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim()
        val url = Uri.parse(URL(page, location).toString())
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = url
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        return null
    }

    private fun find(v: View): WebView? = v as? WebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
}
