/*
 * Wraps the fragment's view in a card once it exists, and lets callers show or hide that view
 * directly.
 */
package com.zenrivio.fragment.toolkit;

import android.os.Bundle;
import android.view.View;

import com.zenrivio.cards.Card;

/**
 * Card Fragment
 */
public class CardFragment extends BaseFragment {

    /**
     * card view
     */
    protected Card cardView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs first so the base class can apply a pending setHidden(true) before the card wraps
        // the view.
        super.onViewCreated(view, savedInstanceState);
        cardView = new ViewCard(view);
    }
    
    /** Shows or hides the card (its view). */
    public void setCardVisible(boolean visible) {
        android.view.View view = getView();
        // With no view yet, the call does nothing and the choice is not kept for later.
        if (view != null) {
            view.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
