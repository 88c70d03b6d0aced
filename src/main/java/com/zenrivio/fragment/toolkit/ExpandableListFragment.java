/*
 * Hosts an ExpandableListView inside the fragment's content view and keeps its adapter, optional
 * empty view and container visibility in step. ensureList finds the list once the view exists,
 * taking either the root itself or the child with android.R.id.list; onViewCreated and
 * getExpandableListView both call it, and it hides the container until an adapter is present.
 * setAdapter stores the adapter at any time and binds it whenever the list is known, in single
 * choice mode, so that onChildClick can check the tapped child. onDestroyView cancels the pending
 * focus task and drops the list reference, so the next view gets a fresh lookup.
 */
package com.zenrivio.fragment.toolkit;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;

/**
 * 
 * The fragment to provide the table expand function.
 */
public class ExpandableListFragment extends BaseFragment 
implements View.OnCreateContextMenuListener,
ExpandableListView.OnChildClickListener,
ExpandableListView.OnGroupCollapseListener,
ExpandableListView.OnGroupExpandListener {

	/**
	 * View references filled by ensureList for the current content view.
	 */
	ExpandableListView listView;
	View emptyView;
	TextView emptyTextView;
	View listContainer;
	/**
	 * Whether listContainer is currently shown; setListShown ignores calls that would not change
	 * it.
	 */
	boolean listShown;
	ExpandableListAdapter adapter;

	/**
	 * Posted at the end of ensureList; onDestroyView removes it before listView is set to null.
	 */
	private final Runnable focusRunnable = new Runnable() {
		@Override
		public void run() {
			listView.focusableViewAvailable(listView);
		}
	};

	/**
	 * Forwards plain item clicks to onListItemClick, which does nothing unless a subclass
	 * overrides it.
	 */
	private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			onListItemClick((ListView)parent, view, position, id);
		}
	};

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

	}

	@Override 
	public void onGroupExpand(int groupPosition) {

	}

	@Override 
	public void onGroupCollapse(int groupPosition) {

	}

	@Override 
	public boolean onChildClick(ExpandableListView parent, 
			View v, 
			int groupPosition, int childPosition, long id) {
		// Converts the group and child position to a packed position and then to the flat row
		// index, and checks that row; returning true marks the click as handled.
		parent.setItemChecked(parent.getFlatListPosition(ExpandableListView
				.getPackedPositionForChild(groupPosition, childPosition)),
				true);
		return true;
	}

	public void onListItemClick(ListView l, View v, int position, long id) {

	}

	/**
	 * The function to set list view shown.
	 * @param shown Whether the item shown in the list.
	 * @param animate whether the list view is animate.
	 */
	private void setListShown(boolean shown, boolean animate) {
		ensureList();

		if (listShown == shown) {
			return;
		}

		listShown = shown;
		if (listContainer != null) {
			if (shown) {
				// The animation plays only when asked for; the visibility changes either way.
				if (animate) { 
					listContainer.startAnimation(
							AnimationUtils.loadAnimation(
									getActivity(), 
									android.R.anim.fade_in));
				}
				listContainer.setVisibility(View.VISIBLE);
			} else {
				if (animate) {
					listContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(),
							android.R.anim.fade_out));
				}
				listContainer.setVisibility(View.GONE);
			}
		}
	}

	boolean focusPending = false;

	/**
	 * The function to look up the list view in the content view once.
	 */
	private void ensureList() {
		// Runs once per view: later calls return at once while listView is set.
		if (listView != null) {
			return;
		}
		View root = getView();

		// Throws if called before the view is created, including through getExpandableListView.
		if (root == null) {
			throw new IllegalStateException("Content view not yet created");
		}

		if (root instanceof ExpandableListView) {
			listView = (ExpandableListView)root;
		} else {
			// The custom empty text view takes precedence; android.R.id.empty is looked up only
			// when it is absent, and only that empty view is attached to the list.
			emptyTextView = (TextView)root.findViewById(0x00FF0001);
			if (emptyTextView == null) {
				emptyView = root.findViewById(android.R.id.empty);
			}

			listContainer = root.findViewById(0x00FF0003);
			View rawList = root.findViewById(android.R.id.list);

			// A missing list and a list of the wrong type fail with different messages.
			if (!(rawList instanceof ExpandableListView)) {
				if (rawList == null) {
					throw new RuntimeException(
							"Your content must have a ExpandableListView whose id attribute is " + 
									"'android.R.id.list'");
				}
				throw new RuntimeException(
						"Content has view with id attribute 'android.R.id.list' "
								+ "that is not a ExpandableListView class");
			}

			listView = (ExpandableListView)rawList;
			if (emptyView != null) {
				listView.setEmptyView(emptyView);
			}
		}
		listShown = true;
		listView.setOnItemClickListener(itemClickListener);
		listView.setDrawSelectorOnTop(true);
		listView.setSelector(android.R.color.transparent);
		// An adapter set before the view existed is bound now; without one, the container is
		// hidden, which works because listShown was just set to true.
		if (adapter != null) {
			setAdapter(adapter);
		} else {
			setListShown(false, false);
		}

		TaskRunner.post(focusRunnable);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ensureList();
	}

	public void setAdapter(ExpandableListAdapter adapter) {
		boolean hadAdapter = this.adapter != null;
		this.adapter = adapter;
		if (listView != null) {
			listView.setDrawSelectorOnTop(true);
			listView.setSelector(android.R.color.transparent);
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listView.setAdapter(adapter);

			if (!listShown && !hadAdapter) {
				// The list is revealed only for the first adapter, and it animates only when the
				// view is attached to a window.
				setListShown(true, getView().getWindowToken() != null);
			}
		}
	}

	/**
	 * This function is used to get expandable list view.
	 * @return The expandable list view.
	 */
	public ExpandableListView getExpandableListView() {
		ensureList();
		return listView;
	}

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);       
	}

	@Override
	public void onDestroyView() {
		TaskRunner.removeCallbacks(focusRunnable);
		// Cleared so that the next onViewCreated looks the list up again in the new view.
		listView = null;
		super.onDestroyView();
	}
}
