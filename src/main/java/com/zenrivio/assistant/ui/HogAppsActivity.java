/*
 * Hosts the hog-apps page full screen: on first creation it builds a BOHogAppsPage fragment, sets
 * its source argument to "Widget" and adds it into the subPane container.
 */
package com.zenrivio.assistant.ui;

import android.os.Bundle;

import com.zenrivio.app.BaseActivity;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.batteryadvisor.fragment.BOHogAppsPage;
import androidx.fragment.app.FragmentTransaction;

public class HogAppsActivity extends BaseActivity
{
    @Override
	protected void onCreate(Bundle savedInstanceState) 
    {
    	if (getIntent() != null)
    	{
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.assistant_csf_screen);

			// Skipped when state is being restored, because the fragment manager puts the saved
			// fragment back and a second add would stack a duplicate page.
			if (savedInstanceState == null) {
				BOHogAppsPage f = new BOHogAppsPage();
				Bundle bundle = new Bundle();
				bundle.putString(BOHogAppsPage.sourceArgKey, "Widget");
				f.setArguments(bundle);
				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();
				transaction.add(
						R.id.subPane, f);
				transaction.commit();
			}
		}
	}

}
