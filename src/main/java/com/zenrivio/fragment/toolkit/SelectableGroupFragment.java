/*
 * Keeps one child of a list group selected at a time, and tracks it as an index into the group's
 * tasks, with -1 for none. Once the children are ready, the group registers itself as listener on
 * each Selectable child. It also sets each Checkable and EnableControl child from the stored
 * index. Each reported click then unchecks the old child, checks the new one and records its
 * index. The index is written to the saved state and read back before the base restore runs, and
 * updateItemBackgrounds resets it to -1 and disables the children.
 */
package com.zenrivio.fragment.toolkit;

import android.os.Bundle;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.FragmentEx;
import com.zenrivio.fragment.FragmentHolder;

public class SelectableGroupFragment extends ListGroupFragment implements
        Selectable.SelectionListener {
    /**
     * Position of the selected child among the group's tasks; -1 means none, and that value also
     * decides whether the children are enabled.
     */
    private int selectedIndex = -1;

    /**
     * Switches every EnableControl child on or off; children that are not EnableControl are left
     * as they are.
     */
    private void setItemsSelectable(boolean enable) {
        int count = this.getTaskCount();
        for (int ix = 0; ix < count; ix++) {
            Object item = getTask(ix).getFragment();
            if (item instanceof EnableControl) {
                ((EnableControl) item).setControlEnabled(enable);
            }
        }
    }
    
    @Override
    public boolean onItemClick(FragmentHolder fragment) {
        Object f = null;
        boolean handled = false;
        // While nothing is selected, onFragmentsReady leaves the children disabled, so the first
        // click enables them all here.
        if (-1 == selectedIndex) {
            setItemsSelectable(true);
        } else {
            // Make sure the selected one is in the list.
            FragmentHolder fm = getTask(this.selectedIndex);
            // The stored index may no longer map to a holder, so the null check skips the uncheck
            // instead of failing.
            if (null != fm) {
                f = fm.getFragment();
                if (f instanceof Checkable) {
                    ((Checkable) f).setChecked(false);
                }
            }
        }
        
        f = fragment.getFragment();
        if (Logger.isLoggable("SelectableGroupFragment", 3))
        {
            Logger.d("SelectableGroupFragment", "onClick(" + f.toString()
                    + "), (pre) selected = " + Integer.toString(selectedIndex));
        }
        // Example: with child 2 selected and child 0 clicked, child 2 was unchecked above, child 0
        // is checked below and the index becomes 0.
        selectedIndex = indexOfFragment(fragment);
        if (f instanceof Checkable) {
            ((Checkable) f).setChecked(true);
        }
        
        if (Logger.isLoggable("SelectableGroupFragment", 3))
        {
            Logger.d("SelectableGroupFragment", "onClick(), (post) selected = "
                    + Integer.toString(selectedIndex));
        }
        // handled is never set, so the click is reported as not handled.
        return handled;
    }


	@Override
	public void onSaveInstanceState(Bundle outstate) {
		super.onSaveInstanceState(outstate);
		// The key must match the one read in onRestoreState.
		outstate.putInt("mfe:selectable:savedSelected", selectedIndex);
	}

	@Override
	protected void onFragmentsReady(boolean hasSaved) {
	    // Every child is visited on each call, so the checked and enabled states follow
	    // selectedIndex, including a value restored from saved state.
	    super.onFragmentsReady(hasSaved);
        int count = getTaskCount();
        for (int ix = 0; ix < count; ix++) {
            Object item = getTask(ix).getFragment();
            if (item instanceof Selectable) {
                ((Selectable)item).addStateListener(this);
            }
            if (item instanceof Checkable) {
                ((Checkable)item).setChecked(ix == selectedIndex);
            }
            if (item instanceof EnableControl) {
                //It will make sure if the selected item is null, the others are disabled.
                ((EnableControl) item).setControlEnabled(-1 != selectedIndex);
            }
        }
    }

	/** The index of the selected item, -1 when none is selected. */
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * Clears the current selection and disables the selectable items.
	 */
    public void updateItemBackgrounds() {
		if (-1 != selectedIndex) {
			FragmentHolder fm = getTask(this.selectedIndex);
			if (null != fm) {
				Object f = fm.getFragment();
				if (f instanceof Checkable) {
					((Checkable) f).setChecked(false);
				}
			}
			
			// With nothing selected the method does nothing, leaving the children's enabled state
			// as it was.
			selectedIndex = -1;
			setItemsSelectable(false);
		}
	}

	@Override
	public void onRestoreState(Bundle savedInstanceState) {
		if (null != savedInstanceState) {
			// Falls back to the current index when the key is absent.
			selectedIndex = savedInstanceState.getInt("mfe:selectable:savedSelected",
					selectedIndex);
			if (Logger.isLoggable("SelectableGroupFragment", 3)) 
            {
                Logger.d("SelectableGroupFragment", "Restored: selected = "
                        + Integer.toString(selectedIndex));
            }
		}
		// Super runs after the index is set, so anything it triggers already sees the restored
		// selection.
		super.onRestoreState(savedInstanceState);
	}

	/**
	 * Returns false for a missing holder, a non-Selectable child, a child whose isHidden() is true, or an
	 * item that is not selectable. Only a child that accepts the request performs the selection.
	 */
	public boolean setSelected2(int index) {
    	boolean result = false;
    	FragmentHolder holder = this.getTask(index);
    	if (null != holder && holder.getFragment() instanceof Selectable) {
    		Object item = holder.getFragment();
    		// A hidden child is refused even if it is clickable.
    		if (item instanceof FragmentEx && ((FragmentEx)item).isHidden()) {
    			return false;
    		} else {
    			Selectable selectable = (Selectable) item;
    		
    			if (selectable.isClickable()) {
    				// The selection goes through the child's own click; this method never writes
    				// selectedIndex itself.
    				selectable.performClick();
    				result = true;
    			}
    		} 
    	}
    	
    	if (result) {
    		if (Logger.isLoggable("SelectableGroupFragment", 3))
            {
    			Logger.d("SelectableGroupFragment", "setSelected(" +
                        Integer.toString(index) + ")" + " succeeded");
            }
    	} else {
    		if (Logger.isLoggable("SelectableGroupFragment", 3))
            {
    			Logger.d("SelectableGroupFragment", "setSelected(" +
                        Integer.toString(index) + ")" + " failed");
            }
    	}
    	
    	return result;
    }
}
