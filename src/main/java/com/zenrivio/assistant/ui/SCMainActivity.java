/*
 * Hosts an SCMainFragment full screen. It inflates the assistant layout, then adds the fragment to
 * the sub pane and passes it the launching intent's extras as its arguments.
 */
package com.zenrivio.assistant.ui;

import android.os.Bundle;

import com.zenrivio.app.BaseActivity;
import com.zenrivio.assistant.resources.R;
import androidx.fragment.app.FragmentTransaction;
import com.zenrivio.sc.fragments.SCMainFragment;

public class SCMainActivity extends BaseActivity {
	public static final boolean FEATURE_MENUBAR = true;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		if(this.getIntent() == null){
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assistant_sc_screen);
		// Only on a fresh start: after recreation the fragment manager restores the fragment
		// itself, so adding it again would put a second copy in the pane.
		if (savedInstanceState == null) {
			SCMainFragment page = new SCMainFragment();
			page.setArguments(getIntent().getExtras());
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.subPane, page);
			ft.commit();
		}
	}
}
