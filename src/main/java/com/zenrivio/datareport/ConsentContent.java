/*
 * Fills an HTML format string and renders it into a TextView, replacing its links with spans that
 * open in-app privacy and license screens. The constructor passes four arguments: the privacy URL,
 * the second argument, the license URL and the privacy URL again. It then parses the result and
 * rebuilds the spans. An anchor whose href is the second argument is shown bold in a consent
 * colour, with no link. Clicking a link starts the matching activity and then forwards the click
 * to the listener given through setClickListener, which only reaches spans the constructor already
 * created.
 */
package com.zenrivio.datareport;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.monetization.resources.R;
import com.ixsarix.utils.QuaveVexIntents;

public class ConsentContent {
    /**
     * Used to resolve colours and to start activities from the span click handlers.
     */
    private final Context context;
    private static String TAG = "ConsentContent";
    private final String format;

    /**
     * All span work happens here, so the view shows the final text when construction returns.
     */
    public ConsentContent(Context context, TextView textView, String format) {
        this.context = context;
        this.textView = textView;
        this.format = format;
        applyLinks();
    }

    private final TextView textView;
    /**
     * Each stays null unless the matching anchor appears in the format; setClickListener skips
     * null spans.
     */
    private CustomURLSpan privacySpan;
    private CustomURLSpan licenseSpan;
    /**
     * Holds the second privacy anchor, because the format receives the privacy URL twice.
     */
    private CustomURLSpan privacySpanCopy;

    private CustomBoldSpan boldSpan;

    /**
     * The flags overload exists from API 24; legacy mode keeps the same parsing as the
     * single-argument call used on older versions.
     */
    private Spanned toSpanned(String html) {
        return
                Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html);
    }

    /**
     * Call this after construction. Spans absent from the format are skipped, and a later call
     * replaces the earlier listener.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        if (null != privacySpan) {
            privacySpan.setClickListener(clickListener);
        }
        if (null != licenseSpan) {
            licenseSpan.setClickListener(clickListener);
        }
        if (null != privacySpanCopy) {
            privacySpanCopy.setClickListener(clickListener);
        }
    }

    private void applyLinks() {
        @SuppressWarnings("deprecation")
        Spanned spanned = toSpanned(String.format(format, "https://www.company.example/privacy", "", "https://www.company.example/license", "https://www.company.example/privacy"));
        textView.setText(spanned);
        // LinkMovementMethod routes touches on the text to the spans' onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence currentText = textView.getText();
        if (currentText instanceof Spannable) {
            int end = currentText.length();
            Spannable spannable = (Spannable) currentText;
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            // The copy loses every span here, so only the spans added below survive; formatting
            // from the HTML itself, such as bold tags, is dropped.
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(currentText);
            stringBuilder.clearSpans();
            if (null != urlSpans) {
                for (URLSpan span : urlSpans) {
                    // The first privacy anchor fills privacySpan and the second fills
                    // privacySpanCopy; any further ones get no span. Each link also gets a
                    // separate bold StyleSpan over the same range.
                    if ("https://www.company.example/privacy".equals(span.getURL())) {
                        if (null == privacySpan) {
                            privacySpan = new CustomURLSpan(span.getURL());
                            stringBuilder.setSpan(privacySpan, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (null == privacySpanCopy) {
                            privacySpanCopy = new CustomURLSpan(span.getURL());
                            stringBuilder.setSpan(privacySpanCopy, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else if ("https://www.company.example/license".equals(span.getURL())) {
                        licenseSpan = new CustomURLSpan(span.getURL());
                        stringBuilder.setSpan(licenseSpan, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if ("".equals(span.getURL())) {
                        // No link is attached here: the range only gets bold text and the consent
                        // colour.
                        boldSpan = new CustomBoldSpan(Typeface.BOLD);
                        stringBuilder.setSpan(boldSpan, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
            }

            // Replaces the parsed text so the view shows the rebuilt spans.
            textView.setText(stringBuilder);
        }
    }

    /**
     * Bold style with no underline and the consent colour. getColor with a theme exists from API
     * 23, hence the version check.
     */
    private class CustomBoldSpan extends StyleSpan {
        CustomBoldSpan(int style) {
            super(style);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Build.VERSION.SDK_INT < 23 ? context.getResources().getColor(R.color.monetization_consent_consent_color) : context.getResources().getColor(R.color.monetization_consent_consent_color, context.getTheme()));
        }
    }

    /**
     * onClick does not call super, so the URL is not opened by URLSpan's default handling; an
     * in-app screen is started instead.
     */
    private class CustomURLSpan extends URLSpan {

        final String url;
        View.OnClickListener clickListener;

        CustomURLSpan(String url) {
            super(url);
            this.url = url;

        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        /**
         * Only the privacy and license URLs map to intents; any other URL starts nothing. NEW_TASK
         * lets an activity start from a context that may not be an Activity, and CLEAR_TOP closes
         * activities above an existing instance. Any exception while building or starting the
         * intent is ignored, and the listener is still called.
         */
        @Override
        public void onClick(View widget) {
            try {
                Intent intent = null;
                if ("https://www.company.example/privacy".equals(url)) {
                    intent = QuaveVexIntents.VIEW_PRIVACY_NOTICE.createIntent(context);
                } else if ("https://www.company.example/license".equals(url)) {
                    intent = QuaveVexIntents.VIEW_LICENSE_AGREEMENT.createIntent(context);
                }

                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
            }

            // Forward the click event
            if (clickListener != null)
                clickListener.onClick(widget);
        }

        /**
         * super applies the link colour and underline; the colour is then replaced and the
         * underline stays.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Build.VERSION.SDK_INT < 23 ? context.getResources().getColor(R.color.text_link_reminder) : context.getResources().getColor(R.color.text_link_reminder, context.getTheme()));
        }
    }

}
