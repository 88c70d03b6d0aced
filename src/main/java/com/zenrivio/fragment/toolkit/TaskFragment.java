/*
 * Gives a flow step a fragment with no visible UI and a way to tell registered listeners that it
 * has finished. Listeners are kept through weak references. notifyFinished posts one task through
 * TaskRunner, and that task hands each listener that is still live a FragmentHolder wrapping this
 * fragment.
 */
package com.zenrivio.fragment.toolkit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.android.concurrent.ListenerRegistry;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.FragmentHolder;

import java.lang.ref.WeakReference;

public abstract class TaskFragment extends ActionFragment implements
        FlowTask {
    /**
     * Weak references keep the registry from holding listeners alive; entries whose listener has
     * been collected are skipped when notifying.
     */
    private final ListenerRegistry<WeakReference> pendingListeners = new ListenerRegistry<WeakReference>(
            1);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedState) {
		// A GONE placeholder view built from the application context, so the fragment has a view
		// without drawing anything.
		View tracker = new View(this.getActivity().getApplicationContext());
		tracker.setVisibility(View.GONE);
		return tracker;
	}

	@Override
	public void addStateListener(FlowTask.Listener listener) {
	    pendingListeners.add(new WeakReference(listener));
	}

	/**
	 * The name of the flow this task runs in: the tag of the flow fragment that holds it, or
	 * null when it is not inside one.
	 */
	public String getFlowName() {
		androidx.fragment.app.Fragment flow = getParentFragment();
		return flow != null ? flow.getTag() : null;
	}

		
	public void notifyFinished() {
        if (Logger.isLoggable("TaskFragment", 3))
        {
            Logger.d("TaskFragment", "finish(), this = " + this.getClass().getName());
        }
        // No task is posted when nothing is registered.
        if (pendingListeners.size() > 0) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    // Iterates the registry's snapshot rather than the live registry.
                    for (WeakReference wr : pendingListeners.getSnapshot()) {
                        FlowTask.Listener listener = (FlowTask.Listener) wr.get();
                        if (listener != null) {
                            // Each listener receives its own new FragmentHolder.
                            listener.onTaskFinished(new FragmentHolder(TaskFragment.this));
                        }
                    }
                }

            });
        }
	}

	/** Ends the task: same as {@link #notifyFinished()}. */
	public void finishTask() {
		notifyFinished();
	}

	/** The activity the task runs in. */
	public android.content.Context getActivityContext() {
		return getActivity();
	}

}
