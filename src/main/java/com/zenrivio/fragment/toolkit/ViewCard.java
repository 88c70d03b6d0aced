package com.zenrivio.fragment.toolkit;

import android.view.View;

import com.zenrivio.cards.Card;

/**
 * A {@link Card} that a fragment's view shows.
 */
public class ViewCard implements Card {
    private final View view;

    public ViewCard(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
