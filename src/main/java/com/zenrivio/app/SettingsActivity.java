/*
 * Hosts the settings screens in one or two panes and counts how deep the user has gone, which
 * decides whether up navigation is offered. A launch or new intent whose action ends in a screen
 * name is stored as a pending action. onStart shows the matching fragment and remembers its tag,
 * so restorePendingFragment can fall back to the default sub-pane once that fragment is gone. The
 * count rises with each attached titled fragment not marked to be skipped, and it survives
 * recreation through the saved state.
 */
package com.zenrivio.app;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.android.log.Logger;
import com.zenrivio.fragment.FragmentEx;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.toolkit.BackStackListener;
import com.zenrivio.fragment.toolkit.TitledFragment;
import com.zenrivio.framework.resources.R;
import com.zenrivio.report.factory.ReportFactory;

import java.util.List;

public class SettingsActivity extends PaneActivity implements ActivityPluginCallback
{
	private String pendingAction;
	private String pendingFragmentTag;
	private int fragmentCount = 0;
    
    private void reportScreenView() {
    	ReportFactory.report(this, "Settings - Main Screen", "General", null, Boolean.TRUE, null);
    	Logger.debug("REPORT", "Settings - Main Screen");
    }

	
    @Override
	protected void onScreenVisible()
	{
		super.onScreenVisible();
	}
	
	@Override
	protected void onFragmentAttached(FragmentHolder f)
	{
		super.onFragmentAttached(f);
		
		if (f != null)
		{
	    	FragmentEx ctrl = (FragmentEx)f.getFragment();
	    	if (ctrl instanceof TitledFragment)
	    	{
	    		TitledFragment titledFragment = (TitledFragment)ctrl;
	    		// Fragments whose getName2 is "DONT_COUNT_LEVEL_PREF" attach without adding a
	    		// level.
	    		if (!"DONT_COUNT_LEVEL_PREF".equals(titledFragment.getName2()))
	    		{
	    			fragmentCount++;
	    		}
	    	}
		}
	}
	
	/**
	 * Returns the part of the action after its last dot, so "a.b.Privacy" gives "Privacy"; an
	 * action without a dot gives null, which onStart ignores.
	 */
	protected String extractScreenName(Intent intent)
	{
		String action = intent.getAction();
		String tag = null;
		int sep = action.lastIndexOf('.');
		if (sep >= 0)
			tag = action.substring(sep + 1);
		return tag;
	}
	
	@Override
	protected boolean canNavigateUp()
	{
		// Parsed as (single pane and at least one counted level) or (more than one back stack
		// entry), so the back stack alone enables up navigation in either mode.
		return !isMultiPane() && fragmentCount > 0
			|| getFragmentManagerEx().getBackStackEntryCount() > 1;
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		
		List<Fragment> fragments = getFragmentManagerCompat().getFragments();
	    for (Fragment fragment : fragments)
	    {
	    	if (fragment instanceof BackStackListener)
	    	{
	    		((BackStackListener)fragment).onPopBackStack();
	    	}
	    }
	    
	    // With a single fragment left, the title is reset to the top-level text.
	    if (fragments.size() == 1)
	    {
		    setTitle("Settings");
	    }
	    
	    // Pop the back stack up.
	    getFragmentManager().popBackStack();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
	    setContentView(R.layout.settings_screen);
	    
	    View titleView = findViewById(R.id.pageTitle);
	    if (titleView != null && titleView instanceof TextView)
	    {
	    	TextView tv = (TextView)titleView;
	    	tv.setText(R.string.menu_settings);
	    }

	    // Only a fresh launch reads the intent; after recreation the deep link has already been
	    // handled and is not replayed.
	    if (savedInstanceState == null)
	    {
	        Intent intent = getIntent();
	        pendingAction = extractScreenName(intent);
	    }
	    
	    this.reportScreenView();
		setTitle(getString(R.string.menu_settings));
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		
    	pendingAction = extractScreenName(intent);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		if (isMultiPane())
		{
			if (!hasSubPaneContent())
			{
				final View subPane = findViewById(R.id.subPane);
    			if (subPane != null)
    			{
    				subPane.setVisibility(View.GONE);
    			}
			}
		}
	}

    @Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		
		// Falls back to the current count when the key is absent.
		fragmentCount = savedInstanceState.getInt("mfe:settings:switch_sub", fragmentCount);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
	    super.onSaveInstanceState(outState);
	    
	    outState.putInt("mfe:settings:switch_sub", fragmentCount);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		
		if (pendingAction != null)
		{
			if (findFragment(pendingAction) != null)
			{
				// Starting from -1 means one counted attach of the shown fragment brings the count
				// to 0, which canNavigateUp treats as no level to go back from.
				fragmentCount = -1;
				
				showFragment(pendingAction);
			}
			// The tag is kept even if no fragment matched, and the pending action is cleared so
			// that a later onStart does not show it again.
			pendingFragmentTag = pendingAction;
			pendingAction = null;
		}
	}
	
	/**
	 * Acts only in multi-pane mode. Once the remembered fragment is missing or being removed, it
	 * shows the default sub-pane and drops the tag, so this happens once.
	 */
	public void restorePendingFragment()
	{
		if (pendingFragmentTag != null)
    	{
    		if (isMultiPane())
    		{
    			FragmentHolder f = findFragment(pendingFragmentTag);
    			if (f == null || ((FragmentEx)f.getFragment()).isRemoving())
    			{
    				showDefaultSubPane();
    				
    				pendingFragmentTag = null;
    			}
    		}
    	}
	}
}
