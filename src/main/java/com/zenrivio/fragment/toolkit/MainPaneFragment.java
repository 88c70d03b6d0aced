/*
 * Pane fragment that keeps the SelectableGroupFragment inflated into paneEntries and forwards
 * entry lookups, counts and selections to it. Each accessor except refreshEntries returns null, 0
 * or false until that child has been inflated.
 */
package com.zenrivio.fragment.toolkit;

import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.framework.resources.R;

public class MainPaneFragment extends PaneFragment {
    /**
     * Assigned only in onChildFragmentInflated, when the child with id paneEntries is a
     * SelectableGroupFragment.
     */
    protected SelectableGroupFragment entriesGroup;

    public void refreshEntries() {
        entriesGroup.updateItemBackgrounds();
    }

    @Override
    protected void onChildFragmentInflated(FragmentHolder holder) {
        super.onChildFragmentInflated(holder);
        // Both the id and the type must match; a paneEntries child of another type leaves
        // entriesGroup unchanged.
        if (holder.getId() == R.id.paneEntries
                && holder.getFragment() instanceof SelectableGroupFragment) {
            entriesGroup = (SelectableGroupFragment) holder.getFragment();
        }
    }

    public FragmentHolder findEntryFragment(String name) {
        return entriesGroup != null ? entriesGroup.findTask(name) : null;
    }

    public int getEntryCount() {
        return entriesGroup != null ? entriesGroup.getTaskCount() : 0;
    }

    /**
     * Looks up the index of the entry by name and returns the result of setSelected2 for that
     * index.
     */
    public boolean isEntryShownByTag(String tag){

        int index;
        if(entriesGroup != null) {
            index = entriesGroup.indexOfTaskByName(tag);
            return entriesGroup.setSelected2(index);
        }
        return false;
    }

    /**
     * Passes the position straight to setSelected2 and returns its result, or false without an
     * entries group.
     */
    public boolean isEntryShown(int position) {
        return entriesGroup != null ? entriesGroup.setSelected2(position) : false;
    }
}
