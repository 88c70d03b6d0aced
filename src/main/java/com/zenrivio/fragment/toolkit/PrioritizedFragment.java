/*
 * Keeps at most one child shown at a time. Among the children that implement VisibilityControl,
 * the first whose holder is not hidden becomes VISIBLE and every later one is set GONE.
 * updateChildVisibility recomputes visibleIndex and visibleCount on each child change and then
 * attaches or detaches the group based on that count. onFragmentsReady reapplies visibleIndex to
 * the children. visibleIndex is saved and restored under one Bundle key, and the restored value
 * only takes effect if restore runs before onFragmentsReady.
 */
package com.zenrivio.fragment.toolkit;

import android.os.Bundle;
import android.view.View;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.FragmentHolder;

public class PrioritizedFragment extends GroupFragment {

    protected int visibleIndex = 0;
    protected int visibleCount = 0;
    protected boolean lastHidden = false;

	@Override
	public void onSaveInstanceState(Bundle outstate) {
		super.onSaveInstanceState(outstate);
		outstate.putInt("mfe:prioitized:savedVisibieFragment", visibleIndex);
	}

	@Override
	public void updateChildVisibility(FragmentHolder fragment) {
		super.updateChildVisibility(fragment);
		int count = getTaskCount();
		visibleCount = 0;
		// visibleIndex doubles as the loop counter. After the break it names the first shown
		// child, and if no child is shown it ends equal to count. Example: for [A hidden, B shown,
		// C shown], A is set GONE, B is set VISIBLE, and visibleIndex is 1.
		for (visibleIndex = 0; visibleIndex < count; visibleIndex++) {
		    FragmentHolder hd = getTask(visibleIndex);
		    Object item = hd.getFragment();
		    if (item instanceof VisibilityControl) {
		        if (!hd.isHidden()) {
		            // Show the first fragment, and hide all the followings which have visibility.
		            ((VisibilityControl)item).setVisibility2(View.VISIBLE);
		            visibleCount++;
		            break;
		        } else {
		            // Make sure the hidden fragments are really invisible
		            ((VisibilityControl)item).setVisibility2(View.GONE);
		        }
		    }
		}
		//The others are invisible.
		for (int ix = visibleIndex + 1; ix < count; ix++) {
	        FragmentHolder hd = getTask(ix);
            Object item = getTask(ix).getFragment();
            if (item instanceof VisibilityControl) {
                if (!hd.isHidden()) {
                    // Later non-hidden children still count toward visibleCount even though they
                    // are forced GONE, so in the example C raises the count to 2.
                    visibleCount++;
                }
                ((VisibilityControl)item).setVisibility2(View.GONE);
            }
		}
		
		// curHidden is true when at least one non-hidden VisibilityControl child was found. Both
		// the attach call and lastHidden receive its negation. The block is skipped when curHidden
		// differs from both lastHidden and isHidden().
		boolean curHidden = visibleCount != 0;
		// Update when the state changed or does not match the current hidden state.
		if (curHidden == lastHidden || curHidden == isHidden()) {
			setFragmentAttached(!curHidden);
			lastHidden = !curHidden;
		}
		
		if (Logger.isLoggable("PrioritizedFragment", 3))
		{
		    Logger.d("PrioritizedFragment", "onHiddenChanged(" + fragment.getFragment().toString() + ", " + fragment.isHidden() + ")"
		            + ", mVisibleCount = " + String.valueOf(visibleCount)
		            + ", visibleIndex = " + String.valueOf(visibleIndex));
		}

	}
	
	@Override
	protected void onFragmentsReady(boolean hasSaved) {
	    super.onFragmentsReady(hasSaved);
        int count = getTaskCount();
        for (int ix = 0; ix < count; ix++) {
            Object item = getTask(ix).getFragment();
            if (item instanceof VisibilityControl) {
                ((VisibilityControl)item).setVisibility2((ix == visibleIndex) ? View.VISIBLE : View.GONE);
            }
        }
	}
	
	public int getVisibleCount() {
		return visibleCount;
	}
	
	@Override
	public void onRestoreState(Bundle savedState) {
		if (savedState != null) {
		    // A missing key yields -1, which matches no index in onFragmentsReady, so every
		    // VisibilityControl child is then set GONE there. The index is assigned before the
		    // superclass restore runs.
		    visibleIndex = savedState.getInt("mfe:prioitized:savedVisibieFragment", -1);
		    if (Logger.isLoggable("PrioritizedFragment", 3))
            {
		        Logger.d("PrioritizedFragment", "Restored: visibleIndex = " + String.valueOf(visibleIndex));
            }
		}
		super.onRestoreState(savedState);
	}

}
