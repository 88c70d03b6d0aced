/*
 * Shows a tutorial screen whose fragment group holds one task per tutorial, and the
 * TUTORIAL_CONTEXT extra names the tag of the task to open. onFragmentAttached captures the group,
 * and onPostCreate finds the matching TutorialFragment, registers this activity as its dismiss
 * listener and runs its action on a fresh start. Dismissing that fragment finishes the activity,
 * while the exit button turns the tutorial off and opens the dashboard.
 */
package com.ixsarix.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.View;

import com.zenrivio.actionbar.ActionModeListener;
import com.zenrivio.activation.fragments.TutorialFragment;
import com.zenrivio.app.PaneActivity;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.fragment.toolkit.GroupFragment;
import com.zenrivio.registration.storage.RegistrationStorage;
import com.zenrivio.unifiedregistration.resources.R;

public class TutorialActivity extends PaneActivity implements DialogInterface.OnDismissListener, View.OnClickListener, ActionModeListener
{
    private ActionMode actionMode;
    private GroupFragment tutorialGroup = null;
    private String contextName = null;
    private TutorialFragment tutorialFragment = null;
    
    /**
     * Ends any action mode still open; onPause calls it so no action mode survives the activity
     * leaving the foreground.
     */
    private void redirectToOnboardingIfNeeded()
    {
        if(actionMode!=null)
        {
            actionMode.finish();
        }
    }

    @Override
    public void onFragmentAttached(FragmentHolder holder)
    {
        super.onFragmentAttached(holder);
        
        // The group is captured only when a context was requested and the holder is the
        // tutorial_entries container.
        if(contextName != null && R.id.tutorial_entries == holder.getId())
        {
            if(holder.getFragment() instanceof GroupFragment)
            {
                tutorialGroup = (GroupFragment)holder.getFragment(); 
            }
        }
    }
    
    @Override
    public void onActionModeFinished(ActionMode mode)
    {
        super.onActionModeFinished(mode);
        actionMode = null;
    }

    @Override
    public void onActionModeStarted(ActionMode mode)
    {
        super.onActionModeStarted(mode);
        actionMode = mode;
    }

    @Override
    public void onClick(View v)
    {
        // Clears the show-tutorial flag before leaving; CLEAR_TOP removes activities stacked above
        // an existing dashboard.
        RegistrationStorage.getInstance(this).setShowTutorial(false);
        startActivity(IntentFactory.create(getApplicationContext(), 
                                           "mcafee.vzwmms.intent.action.dashboard").setFlags(
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();       
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Intent intent = getIntent();
        // Read before super.onCreate so contextName is already set when fragment attach callbacks
        // check it.
        contextName = intent.getStringExtra("TUTORIAL_CONTEXT");
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_screen);
        
        View exitButton = findViewById(R.id.ButtonGoToMainMenu);
        if(exitButton != null)
        {
            exitButton.setOnClickListener(this);
        }
    }
    
    @Override
    protected void onDestroy()
    {
        if(tutorialFragment!=null)
        {
            // Unregisters this activity so the fragment holds no dismiss listener after destroy.
            tutorialFragment.setOnDismissListener(null);
        }
        super.onDestroy();
    }
    
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        finish();        
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        redirectToOnboardingIfNeeded();
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        if(contextName != null && tutorialGroup != null)
        {
            // Runs pending fragment transactions so the group's tasks are in place before they are
            // counted.
            getSupportFragmentManager().executePendingTransactions();
            int taskCount = tutorialGroup.getTaskCount();
            for(int i=0; i<taskCount; i++)
            {
                if(contextName.equals(tutorialGroup.getTask(i).getTag()))
                {
                    // Assumes the matching task holds a TutorialFragment; any other fragment type
                    // fails the cast.
                    tutorialFragment = (TutorialFragment)tutorialGroup.getTask(i).getFragment();
                    tutorialFragment.setOnDismissListener(this);
                    // Skipped when restoring saved state, so the tutorial action does not run
                    // again after, for example, a rotation.
                    if(savedInstanceState == null)
                    {
                        tutorialFragment.performAction();
                    }
                    break;
                }
            }
        }                
    }
}
