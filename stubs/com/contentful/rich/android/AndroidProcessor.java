// Stand-in for Contentful's rich-text Android renderer (com.contentful.rich.android, not on Maven
// Central). Renders a rich-text node tree (com.contentful.java.cda.rich) into native views: blocks
// become vertical LinearLayouts, paragraphs and headings TextViews with bold/italic/underline marks,
// list items get a bullet or their number. Only the members that the app calls.
package com.contentful.rich.android;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contentful.java.cda.rich.CDARichBlock;
import com.contentful.java.cda.rich.CDARichHeading;
import com.contentful.java.cda.rich.CDARichHorizontalRule;
import com.contentful.java.cda.rich.CDARichListItem;
import com.contentful.java.cda.rich.CDARichMark;
import com.contentful.java.cda.rich.CDARichNode;
import com.contentful.java.cda.rich.CDARichOrderedList;
import com.contentful.java.cda.rich.CDARichText;

public class AndroidProcessor<T> {

    private AndroidProcessor() {
    }

    /**
     * The library also offers creatingCharSequences() and lets callers override or add renderers;
     * this stub has only the native-view processor, with fixed rendering.
     */
    public static AndroidProcessor<View> creatingNativeViews() {
        return new AndroidProcessor<>();
    }

    @SuppressWarnings("unchecked")
    public T process(AndroidContext context, CDARichNode node) {
        if (node == null) return null;
        return (T) render(context, node, null);
    }

    private View render(AndroidContext context, CDARichNode node, CharSequence prefix) {
        if (node instanceof CDARichHorizontalRule) {
            View rule = new View(context.getAndroidContext());
            rule.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
            rule.setBackgroundColor(0xFFD8DADA);
            return rule;
        }
        if (node instanceof CDARichText || (node instanceof CDARichBlock && isInline((CDARichBlock) node))) {
            SpannableStringBuilder text = new SpannableStringBuilder();
            if (prefix != null) text.append(prefix);
            appendText(text, node);
            if (node instanceof CDARichHeading) {
                float size = Math.max(1f, 2.0f - 0.15f * ((CDARichHeading) node).getLevel());
                text.setSpan(new RelativeSizeSpan(size), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            TextView view = new TextView(context.getAndroidContext());
            view.setText(text);
            return view;
        }
        LinearLayout layout = new LinearLayout(context.getAndroidContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        if (node instanceof CDARichBlock) {
            int index = 1;
            for (CDARichNode child : ((CDARichBlock) node).getContent()) {
                CharSequence childPrefix = prefix;
                if (child instanceof CDARichListItem) {
                    childPrefix = node instanceof CDARichOrderedList ? (index++) + ". " : "\u2022 ";
                }
                layout.addView(render(context, child, childPrefix));
                prefix = child instanceof CDARichListItem ? prefix : null;
            }
        }
        return layout;
    }

    private static boolean isInline(CDARichBlock block) {
        for (CDARichNode child : block.getContent()) {
            if (!(child instanceof CDARichText) && !(child instanceof CDARichBlock && isInline((CDARichBlock) child)
                    && !(child instanceof CDARichListItem))) {
                return false;
            }
        }
        return !(block instanceof CDARichListItem) || block.getContent().isEmpty();
    }

    private static void appendText(SpannableStringBuilder out, CDARichNode node) {
        if (node instanceof CDARichText) {
            CDARichText richText = (CDARichText) node;
            int start = out.length();
            out.append(richText.getText());
            if (richText.getMarks() != null) {
                for (CDARichMark mark : richText.getMarks()) {
                    Object span = null;
                    if (mark instanceof CDARichMark.CDARichMarkBold) span = new StyleSpan(Typeface.BOLD);
                    else if (mark instanceof CDARichMark.CDARichMarkItalic) span = new StyleSpan(Typeface.ITALIC);
                    else if (mark instanceof CDARichMark.CDARichMarkUnderline) span = new UnderlineSpan();
                    // Only bold, italic and underline marks get a span here, so code-marked text
                    // stays in the normal typeface, unlike the library, which sets it in a
                    // monospace font.
                    if (span != null) out.setSpan(span, start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else if (node instanceof CDARichBlock) {
            for (CDARichNode child : ((CDARichBlock) node).getContent()) appendText(out, child);
        }
    }
}
