/*
 * Inflates the bottom bar of the tutorial. Its button clears the registered flag in
 * RegistrationStorage, opens the dashboard action with CLEAR_TOP and finishes the hosting
 * activity.
 */
package com.zenrivio.activation.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.ActionFragment;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.unifiedregistration.resources.R;

public class TutorialBottomFragment extends ActionFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tutorial_bottom, container, false);

        Drawable bgDraw = view.getBackground();
        if(bgDraw != null) {
            // Level 2 selects the matching state of a level-aware background drawable, if the
            // layout sets one.
            bgDraw.setLevel(2);
        }
        
        final View goToMainMenu = view.findViewById(R.id.ButtonGoToMainMenu);
        // The button is optional, and onClick is only wired when the layout contains it.
        if(goToMainMenu != null) {
            goToMainMenu.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
    	// The registered flag is cleared before navigating away, so the dashboard starts with the
    	// unregistered state.
    	RegistrationStorage.getInstance(getActivity()).setRegistered(false);
    	startActivity(IntentFactory.createIntent(getActivity()
				.getApplicationContext(), "mcafee.vzwmms.intent.action.dashboard")
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		getActivity().finish();
    }
}
