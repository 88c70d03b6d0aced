/*
 * Provides a list screen with a progress placeholder and an empty view. ensureList binds the views
 * from the inflated list_content layout the first time it is needed, or uses the root itself if it
 * is a ListView. It then applies divider and selector styling and replays any adapter set before
 * the view existed. setListAdapter stores the adapter and, once the list is bound, attaches it and
 * reveals the list the first time. setListShown swaps visibility between the progress and list
 * containers, optionally with fades, and onDestroyView drops the view references so the next view
 * is bound afresh.
 */
package com.zenrivio.fragment.toolkit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.framework.resources.R;

/**
 * A basic list fragment
 */

public class ListFragmentEx extends BaseFragment {

    /**
     * Forwards list clicks to onListItemClick, which subclasses override. The cast expects the
     * parent to be the ListView bound in ensureList.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onListItemClick((ListView) parent, view, position, id);
        }
    };

    View progressContainer;

    View listContainer;

    View emptyView;

    TextView emptyTextView;

    CharSequence emptyText;

    boolean listShown;

    ListView listView;

    /**
     * Posted through TaskRunner once the list is bound, and removed in onDestroyView before
     * listView is cleared.
     */
    private final Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            listView.focusableViewAvailable(listView);
        }
    };

    /**
     * Can hold an adapter before the list exists; ensureList later passes it back through
     * setListAdapter.
     */
    ListAdapter listAdapter;

    /**
     * Throws when no progress container was found, which is always the case when the root view is
     * itself a ListView. A call that asks for the current state returns early, so animations do
     * not restart.
     */
    private void setListShown(boolean shown, boolean animate) {
        ensureList();
        if (progressContainer == null)
            throw new IllegalStateException("mProgressCntr is null");

        if (listShown == shown)
            return;

        listShown = shown;
        if (shown) {
            if (animate) {
                progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        android.R.anim.fade_out));
                listContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        android.R.anim.fade_in));

            } else {
                progressContainer.clearAnimation();
                listContainer.clearAnimation();
            }
            progressContainer.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
        } else {
            if (animate) {
                progressContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        android.R.anim.fade_in));
                listContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        android.R.anim.fade_out));

            } else {
                progressContainer.clearAnimation();
                listContainer.clearAnimation();
            }
            progressContainer.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns at once if listView is already bound, and throws if called before the fragment has a
     * view.
     */
    private void ensureList() {
        if (listView != null)
            return;

        View root = getView();
        if (root == null) {
            throw new IllegalStateException("root view is null");
        }

        if (root instanceof ListView) {
            listView = (ListView) root;

        } else {
            // The internal empty text view takes precedence, and android.R.id.empty is only looked
            // up when it is absent. The internal view stays hidden until an empty text is supplied
            // below.
            emptyTextView = (TextView) root.findViewById(R.id.internalEmpty);
            if (emptyTextView == null) {
                emptyView = root.findViewById(android.R.id.empty);
            } else {
                emptyTextView.setVisibility(View.GONE);
            }

            progressContainer = root.findViewById(R.id.progressContainer);
            listContainer = root.findViewById(R.id.listContainer);

            View rawListView = root.findViewById(android.R.id.list);
            if (!(rawListView instanceof ListView)) {
                throw new RuntimeException(
                        "android.R.id.list is not a ListView.");
            }

            listView = (ListView) rawListView;
            listView.setDrawSelectorOnTop(true);
            listView.setSelector(android.R.color.transparent);
            ColorDrawable dr = new ColorDrawable(getContext().getResources()
                    .getColor(R.color.home_screen_divider_color));
            listView.setDivider(dr);
            listView.setDividerHeight(1);

            if (listView == null) {
                throw new RuntimeException("View for android.R.id.list is null");
            }

            if (emptyView != null) {
                listView.setEmptyView(emptyView);

            } else if (emptyText != null) {
                emptyTextView.setText(emptyText);
                listView.setEmptyView(emptyTextView);
            }
        }

        // listShown is set to true first, so the later setListShown(false, false) really hides the
        // list instead of returning early.
        listShown = true;
        listView.setOnItemClickListener(itemClickListener);
        if (listAdapter != null) {
            // The field is cleared before the replay, so setListAdapter sees hadAdapter as false
            // and can reveal the list.
            ListAdapter adapter = listAdapter;
            listAdapter = null;
            setListAdapter(adapter);

        } else {
            // With no adapter yet, the progress view shows until setListAdapter supplies one.
            if (progressContainer != null) {
                setListShown(false, false);
            }
        }
        TaskRunner.post(focusRunnable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ensureList();
    }

    public void setListAdapter(ListAdapter adapter) {
        boolean hadAdapter = listAdapter != null;
        listAdapter = adapter;
        if (listView != null) {
            listView.setDrawSelectorOnTop(true);
            listView.setSelector(android.R.color.transparent);
            listView.setAdapter(adapter);
            // Fades run only when the view has a window token, so a first load before the view is
            // attached to a window switches at once.
            if (!listShown && !hadAdapter) {
                // The list was hidden, and previously didn't have an
                // adapter. It is now time to show it.
                setListShown(true, getView().getWindowToken() != null);
            }
        }
    }

    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    /**
     * Binds the views on the first call, so it throws if the fragment has no view yet.
     */
    public ListView getListView() {
        ensureList();
        return listView;
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        // Picks the layout that supplies the containers and ids that ensureList looks up.
        layoutResId = R.layout.list_content;
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending focus callback and clears the view references so ensureList binds
        // again for the next view. listAdapter is kept, so a recreated view is given the same
        // adapter.
        TaskRunner.remove(focusRunnable);
        listView = null;
        listShown = false;
        listContainer = null;
        progressContainer = null;
        emptyView = null;
        emptyView = null;
        emptyTextView = null;
        super.onDestroyView();
    }


    /** The view that holds the list (null before the view is created). */
    protected View getListContainer() {
        return listContainer;
    }
}
