/*
 * Builds the license-agreement text for tv_eula_content and sends taps on its links either to the
 * in-app web view or to an external viewer. linkPrivacyAndLicenseUrls is the entry point. It fills
 * the format string with three provider URLs, parses the result as HTML, and swaps each URL span
 * for an underlined clickable span. Only after that does it bold the accept label and draw an
 * image over three link labels. A click passes the link's URL and visible text to navigateToLink.
 * That method opens the California privacy link externally and opens every other link in the web
 * view destination.
 */
package com.zenrivio.vzwmms.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.providers.UserInfoProvider
import com.android.mcafee.ui.framework.EULAFragment
import com.android.mcafee.widget.TextView
import com.zenrivio.vzwmms.R
import com.zenrivio.vzwmms.utils.VZPermissionUtil
import javax.inject.Inject

class VZWEulaFragment : EULAFragment() {

    @Inject
    lateinit var configgProvider: UserInfoProvider

    @Inject
    internal lateinit var mPermissionUtils: VZPermissionUtil

    /** Formats the EULA content using dynamic provider URLs. */
    private fun formatEulaContent(): String {
        // The placeholders in eula_content are filled in argument order: license agreement,
        // privacy notice, then California privacy notice.
        return String.format(
            getString(R.string.eula_content),
            configgProvider.getLicenseAgreement(),
            configgProvider.getPrivacyNoticeURL(),
            configgProvider.getCaliforniaPrivacyNoticeURL()
        )
    }

    /** Constructs clickable/styled text from HTML content. */
    private fun buildLinkedText(content: String): SpannableStringBuilder {
        // Legacy mode turns each anchor tag into a URLSpan, and those spans are the only links
        // this fragment makes clickable.
        val spanned = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val builder = SpannableStringBuilder(spanned)
        // getSpans returns an array, so removing spans inside makeLinkClickable does not disturb
        // this loop.
        val urlSpans = builder.getSpans(0, spanned.length, URLSpan::class.java)

        urlSpans.forEach { span ->
            val start = builder.getSpanStart(span)
            val end = builder.getSpanEnd(span)
            // This adds an underline span over the same range that the clickable span also
            // underlines in updateDrawState.
            builder.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            makeLinkClickable(builder, span)
        }

        return builder
    }

    /** Replaces a URLSpan with a clickable span that hands the link to [navigateToLink]. */
    private fun makeLinkClickable(builder: SpannableStringBuilder, span: URLSpan) {
        // Range and flags are read before removeSpan, because a detached span no longer reports a
        // start or end; the clickable span reuses them unchanged.
        val start = builder.getSpanStart(span)
        val end = builder.getSpanEnd(span)
        val flags = builder.getSpanFlags(span)

        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A null URL makes the click do nothing.
                span.url?.let { url ->
                    val linkText = builder.subSequence(start, end).toString()
                    navigateToLink(url, linkText)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }

        builder.setSpan(clickable, start, end, flags)
        builder.removeSpan(span)
    }

    /**
     * Opens the California privacy link externally; otherwise navigates to
     * WebViewFragment with the given URL and toolbar title.
     */
    private fun navigateToLink(url: String, linkText: String) {
        val bundle = bundleOf("toolbar_title" to linkText, "url" to url)
        val californiaTitle = getString(R.string.california_privacy_title)

        // Only surrounding whitespace is ignored; the match is case-sensitive, so any other
        // wording goes to the in-app web view.
        if (californiaTitle == linkText.trim()) {
            openUrl(url)
        } else {
            // VZWebViewFragment reads the bundle keys "toolbar_title" and "url".
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_eulaFragment_to_webViewFragment,
                R.id.webViewFragment,
                bundle
            )
        }
    }

    /**
     * Opens a URL using system intent.
     */
    private fun openUrl(urlString: String) {
        // A blank URL opens nothing.
        if (urlString.isNotBlank()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString)).apply {
                // NEW_TASK starts the viewer as its own task rather than stacking it on this
                // activity's task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        }
    }

    /** Applies image spans to specific links in the text. */
    private fun applyLinkImageSpans(builder: SpannableStringBuilder) {
        applyImageSpanToText(builder, getString(R.string.tc_link1), R.drawable.ic_tc_img)
        applyImageSpanToText(builder, getString(R.string.privacy_link2), R.drawable.ic_tc_img)
        applyImageSpanToText(builder, getString(R.string.california_privacy_link), R.drawable.ic_tc_img)
    }

    /** Applies an ImageSpan to a specific substring. */
    private fun applyImageSpanToText(
        builder: SpannableStringBuilder,
        targetText: String,
        drawableRes: Int
    ) {
        // Only the first occurrence is covered; for example, a 5-character label found at index 10
        // gets an image over range 10 to 15, which is drawn in place of those characters.
        val index = builder.indexOf(targetText)
        builder.setSpan(
            ImageSpan(requireContext(), drawableRes),
            index,
            index + targetText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /** Applies a bold style to the accept button label in the text. */
    private fun applyBoldAcceptSpan(builder: SpannableStringBuilder) {
        // Only the first occurrence of the accept label is bolded.
        val boldText = getString(R.string.bt_eula_accept)
        val boldIndex = builder.indexOf(boldText)
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            boldIndex,
            boldIndex + boldText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /** Configures TextView and sets the final linked/styled content. */
    override fun linkPrivacyAndLicenseUrls(view: View) {
        val eulaContent = formatEulaContent()
        // A transparent highlight color means a tapped link shows no selection background.
        val textView = view.findViewById<TextView>(R.id.tv_eula_content).apply {
            setLinkTextColor(
                this@VZWEulaFragment.resources.getColor(
                    R.color.primaryActionTextColor,
                    this@VZWEulaFragment.context?.theme
                )
            )
            highlightColor = Color.TRANSPARENT
        }

        // Styling runs on the finished link text, so indexOf searches the same characters the user
        // sees.
        val finalText = buildLinkedText(eulaContent).apply {
            applyBoldAcceptSpan(this)
            applyLinkImageSpans(this)
        }

        textView.text = finalText
        // Without LinkMovementMethod, the ClickableSpans would never receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
