/*
 * An abstract card fragment inflates a shared card layout and wires its button to onButtonClick.
 * It fills the title, summary, image and button from content that a subclass builds in
 * createContent. CardViews groups the found views and CardContent holds the texts and image id.
 * That lets bindContent be overridden to map one onto the other differently.
 */
package com.zenrivio.egcard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.framework.resources.R;

public abstract class EgCardFragment extends BaseEgCardFragment implements EgCardHost {
    /**
     * Groups the views found in the inflated layout so they reach bindContent as one value.
     */
    public static class CardViews {
        public final ViewGroup root;
        public final TextView titleView;
        public final TextView summaryView;
        public final ImageView imageView;
        public final Button button;

        public CardViews(ViewGroup root,
                         TextView titleView,
                         TextView summaryView,
                         ImageView imageView,
                         Button button) {
            this.root = root;
            this.titleView = titleView;
            this.summaryView = summaryView;
            this.imageView = imageView;
            this.button = button;
        }
    }

    /**
     * Fixed card data. Any text may be null, and image is a resource id passed to
     * setImageResource.
     */
    public static class CardContent {
        public final String title;
        public final String summary;
        public final String ctaText;
        public final int image;

        public CardContent(String title, String summary, int image, String ctaText) {
            this.title = title;
            this.summary = summary;
            this.ctaText = ctaText;
            this.image = image;
        }
    }

    protected void bindContent(CardContent content, CardViews views) {

        // Null content skips binding and keeps the layout's own values.
        if (content != null) {
            views.button.setText(content.ctaText);
            views.imageView.setImageResource(content.image);
            views.summaryView.setText(content.summary);
            views.titleView.setText(content.title);
        }
    }

    public abstract CardContent createContent(Context ctx);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context comes from the container, so this needs a non-null container.
        Context ctx = container.getContext();

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.common_eg_card, container, false);
        TextView titleView = (TextView) root.findViewById(R.id.eg_title);
        TextView summaryView = (TextView) root.findViewById(R.id.eg_summary);
        ImageView imageView = (ImageView) root.findViewById(R.id.eg_image);
        Button button = (Button) root.findViewById(R.id.eg_button);

        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onButtonClick();
                }
            });
        }

        // Content is rebuilt on every view creation, after the click listener is set and before
        // binding.
        CardContent content = createContent(ctx);

        CardViews views = new CardViews(root, titleView, summaryView, imageView, button);

        bindContent(content, views);

        return root;
    }
}
