/*
 * Keeps holders of child fragments in inflation order as an indexed task list. The list offers
 * lookup by position, by name and by fragment identity. Holders are dropped on release and on a
 * non-restored onFragmentsReady, so the list is built again from the next inflation.
 */
package com.zenrivio.fragment.toolkit;

import com.zenrivio.fragment.FragmentHolder;

import java.util.ArrayList;

/**
 * A Group fragment that maintains list of configured tasks of children.
 */
public class GroupFragment extends NestedFragment {

    // All tasks of children fragments
    private final ArrayList<FragmentHolder> tasks = new ArrayList<FragmentHolder>();

    @Override
    public void onRelease() {
        // Clearing the list keeps the group from holding child fragments after release.
        super.onRelease();

        if (tasks != null) {
            tasks.clear();
        }
    }

    public int getTaskCount() {
        return tasks.size();
    }

    /**
     * Returns the first match in inflation order, or null. name must not be null, because equals
     * is called on it.
     */
    public FragmentHolder findTask(String name) {
        for (FragmentHolder holder : tasks) {
            Object task = holder.get();
            if ((task instanceof TitledFragment)
                    && (name.equals(((TitledFragment) task).getName2()))) {
                return holder;
            }
        }
        return null;
    }

    @Override
    protected void onChildFragmentInflated(FragmentHolder holder) {
        super.onChildFragmentInflated(holder);
        tasks.add(holder);
    }

    public int indexOfTaskByName(String name) {
        // Searches from the end, so duplicate names give the last index. For example, with names
        // [a, b, a] this returns 2, while findTask("a") returns the holder at 0.
        for (int i = tasks.size() - 1; i >= 0; --i) {
            FragmentHolder task = tasks.get(i);
            Object inner = task.get();
            if ((inner instanceof TitledFragment)
                    && (name.equals(((TitledFragment) inner).getName2()))) {
                return i;
            }
        }
        return -1;
    }

    // Tasks are cleared here so that they are collected again on re-inflation
    @Override
    protected void onFragmentsReady(boolean restored) {
        // A restored pass keeps the tasks already collected.
        if (!restored) {
            tasks.clear();
        }
    }

    public int indexOfFragment(FragmentHolder fragment) {
        Object task = fragment.get();
        // Compares the wrapped fragment objects by identity, not the holders, and returns the last
        // match or -1.
        for (int i = tasks.size() - 1; i >= 0; --i) {
            if (tasks.get(i).get() == task) {
                return i;
            }
        }
        return -1;
    }

    public FragmentHolder getTask(int index) {
        // Out-of-range indexes give null instead of throwing, and FlowFragment relies on this past
        // its last task.
        if (index >= 0 && index < tasks.size()) {
            return tasks.get(index);
        }
        return null;
    }
    
}
