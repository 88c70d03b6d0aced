/*
 * Drives one page of the storage cleaner UI: a scanning/loading overlay, a sortable expandable
 * list of groups with child rows, a free-space indicator and a bottom panel button. onViewCreated
 * looks up the views and installs the adapter that subclasses supply through createAdapter. After
 * that, subclasses push data in with setGroups and toggle state with setScanningActive and
 * setLoading. Three flags (scanning, loading, no content) decide together whether the empty panel
 * replaces the sort bar and whether the panel button stays visible. The adapter writes expand and
 * collapse state back into each GroupData, and setGroups replays that state onto the list.
 */
package com.zenrivio.sc.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.core.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrivio.fragment.toolkit.NestedFragment;
import com.zenrivio.sc.ThresholdUtils;
import com.zenrivio.sc.utils.SizeFormatter;
import com.zenrivio.sc.resources.R;
import com.zenrivio.sc.widget.CircleProgressBar;
import com.zenrivio.utils.ViewUtils;
import com.zenrivio.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class SCPageItemFragment extends NestedFragment implements CircleProgressBar.ProgressChangeListener {
	protected View fileListContainer;
	protected View freeUpSummaryContainer;
	protected ExpandableListView listView;
	private ItemListAdapter adapter;
	protected View spaceIndicatorContainer;
	protected CircleProgressBar freeSpaceBar;
	protected TextView freeUpSummary;
	protected TextView freeUpSummaryTitle;
	protected TextView selectToDeleteText;
	protected TextView progressSummary;
	protected String categoryId;
	private View panelButton;
	private View panelButtonContainer;
	private Button primaryButton;
	protected View scanningContainer;
	protected TextView scanningProgressText;
	protected View scanProgressContainer;
	protected CircleProgressBar scanProgressBar;
	protected ImageView scanAnimationView;
	private View sortSpinnerContainer;
	private View sortContainer;
	private Spinner sortSpinner;
	protected View loadingContainer;
	protected TextView loadingTip;
	private View emptyPanel;
	private TextView titleView;
	private ItemClickListener clickListener;
	protected boolean scanningActive;
	private boolean loadingActive;
	/**
	 * Starts true so the page counts as empty until setGroups finds a group with content;
	 * setLoading and setScanningActive read it when they recompute the empty state.
	 */
	private boolean noContent = true;
	/**
	 * Mirrors whether the empty panel is currently shown, so updateEmptyState only touches views
	 * and hooks when the state actually flips.
	 */
	private boolean showingEmpty;

	public SCPageItemFragment() {
	}

	private void hideLoading() {
		loadingContainer.setVisibility(View.GONE);
	}

	private void showLoading() {
		loadingContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * The panel button container is hidden only when the page is idle (neither scanning nor
	 * loading) and showing the empty panel. INVISIBLE rather than GONE keeps its layout space, so
	 * the content above does not shift.
	 */
	private void updatePanelVisibility() {

		if (scanningActive || loadingActive) {
			panelButtonContainer.setVisibility(View.VISIBLE);
		} else {
			if (showingEmpty) {
				panelButtonContainer.setVisibility(View.INVISIBLE);
			} else {
				panelButtonContainer.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Turns the low-storage threshold into the progress level that CircleProgressBar treats as
	 * big; for example, a threshold of 10 gives 90.
	 */
	private int ensureInitialized(Context app) {
		int frName = 100 - ThresholdUtils.getStorageLowThreshold(app);
		return frName;
	}

	/**
	 * Runs only on a real change, so onContentAttached and onContentDetached come in pairs for the
	 * empty panel. Showing it hides the sort bar; hiding it restores the sort bar. Either way the
	 * panel button visibility is then re-evaluated.
	 */
	private void updateEmptyState(boolean empty) {
		if (showingEmpty != empty) {
			showingEmpty = empty;
			if (showingEmpty) {
				setSortContainerVisibility(View.GONE);
				emptyPanel.setVisibility(View.VISIBLE);
				onContentAttached(emptyPanel);
			} else {
				emptyPanel.setVisibility(View.GONE);
				setSortContainerVisibility(View.VISIBLE);
				onContentDetached(emptyPanel);
			}
			updatePanelVisibility();
		}
	}

	@Override
	public void onStop5() {
		super.onStop5();
		onContentDetached(emptyPanel);
		if (listView != null)
			listView.setAdapter((ExpandableListAdapter) null);
	}

	/**
	 * Hook called when the empty panel goes away or the page stops; empty here so subclasses can
	 * release whatever they bound in onContentAttached.
	 */
	protected void onContentDetached(View contentView) {

	}

	protected String formatSize(Context context, long size) {
		return SizeFormatter.formatSize(context, size, 1);
	}

	/**
	 * Picks between two string resources by percentage. At 5 or more, summaryResId is formatted
	 * with the percentage and the formatted used size; below 5 (say 3), noFileResId is formatted
	 * without the percentage.
	 */
	protected String getSpaceSummary(Context context, long totalUsed, long totalFree, int summaryResId, int noFileResId,
			Object... args) {
		int percentage = SizeFormatter.getPercentage(totalUsed, totalFree);
		String freeSpace = formatSize(context, totalUsed);

		String summary = null;
		if (percentage >= 5) {
			summary = context.getString(summaryResId, percentage, freeSpace, args);
		} else {
			summary = context.getString(noFileResId, freeSpace, args);
		}
		return summary;
	}

	protected void setScanningText(String summary) {
		scanningProgressText.setText(summary);
	}

	@Override
	public void onProgressUpdate(int totalSpace, int usedSpace, int percentage, long appNum, long junkNum) {

	}

	@Override
	public void onProgressStopped(int totalSpace, int usedSpace, long appNum, long junkNum) {

	}

	/**
	 * Finds the R.id.label TextView inside the given view and fills it from a formatted string
	 * resource.
	 */
	protected void setLabelText(Context context, View fileActionViews, int resId, Object... args) {
		TextView summaryView = (TextView) fileActionViews.findViewById(R.id.label);
		Resources resources = context.getResources();
		summaryView.setText(resources.getString(resId, args));
	}

	/**
	 * Default reports nothing selected; subclasses override it to feed updateSelectedSummary.
	 */
	protected long getSelectedSize(boolean available) {
		return 0;
	}

	/**
	 * The "selected to delete" line is shown only when available is true and the selected size is
	 * above zero. Otherwise, including a size of 0, it is hidden.
	 */
	protected void updateSelectedSummary(final Context context, boolean available) {
		if (available) {
			long totalSelection = getSelectedSize(true);
			if (totalSelection <= 0) {
				selectToDeleteText.setVisibility(View.GONE);
			} else {
				selectToDeleteText.setVisibility(View.VISIBLE);
				String summary = context.getString(R.string.sc_space_indicator_selected_summary,
						formatSize(context, totalSelection));
				selectToDeleteText.setText(summary);
			}
		} else {
			selectToDeleteText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onViewCreated(View contentView, Bundle savedInstanceState) {
		super.onViewCreated(contentView, savedInstanceState);

		fileListContainer = contentView.findViewById(R.id.file_list_container);
		freeUpSummaryContainer = contentView.findViewById(R.id.free_up_space_summary_container);
		listView = (ExpandableListView) contentView.findViewById(android.R.id.list);
		emptyPanel = contentView.findViewById(R.id.list_empty_panel);
		// The adapter is installed before the group and child click listeners are set from it, and
		// setGroups later relies on it being non-null.
		adapter = createAdapter();
		listView.setAdapter(adapter);

		primaryButton = (Button) contentView.findViewById(R.id.primary2);
		panelButton = contentView.findViewById(R.id.panel_button);

		sortSpinnerContainer = contentView.findViewById(R.id.spinner_sort_app_container);
		sortContainer = contentView.findViewById(R.id.sort_by_container);
		sortSpinner = (Spinner) contentView.findViewById(R.id.spinner_sort_app);

		titleView = (TextView) contentView.findViewById(R.id.title);

		loadingContainer = contentView.findViewById(R.id.loading_container);
		loadingTip = (TextView) contentView.findViewById(R.id.loading_tip);

		scanningContainer = contentView.findViewById(R.id.scanning_container);
		scanningProgressText = (TextView) contentView.findViewById(R.id.scanning_progress_text);
		scanProgressContainer = contentView.findViewById(R.id.scanning_progress_bar_container);
		scanProgressBar = (CircleProgressBar) contentView.findViewById(R.id.scanning_progress_bar);
		scanAnimationView = (ImageView) contentView.findViewById(R.id.scanning_animation_view);
		panelButtonContainer = contentView.findViewById(R.id.panel_button_container);

		listView.setOnGroupClickListener(adapter);
		listView.setOnChildClickListener(adapter);

		spaceIndicatorContainer = contentView.findViewById(R.id.space_indicator_container);
		freeSpaceBar = (CircleProgressBar) contentView.findViewById(R.id.space_free_rpb);
		freeUpSummary = (TextView) contentView.findViewById(R.id.free_up_space_summary);
		freeUpSummaryTitle = (TextView) contentView.findViewById(R.id.free_up_space_summary_title);
		selectToDeleteText = (TextView) contentView.findViewById(R.id.free_up_space_select_to_delete);
		progressSummary = (TextView) contentView.findViewById(R.id.progress_summary);

		// getActivity() must return the host activity here; a null result would fail on the next line.
		Activity activity = getActivity();
		Context app = activity.getApplicationContext();
		// Both circular bars share the same big-progress threshold, derived from the app-wide
		// low-storage setting.
		int frName = ensureInitialized(app);
		freeSpaceBar.setProgressBigThreshold(frName);
		scanProgressBar.setProgressBigThreshold(frName);
	}

	protected void setLoadingTip(String tip) {
		loadingTip.setText(tip);
	}

	/**
	 * Hands the list to the adapter and syncs each group's expanded flag onto the list view.
	 * noContent is reset on every call and becomes false as soon as any group has content.
	 * Example: one group with alwaysShow false and no children, plus one with two children, gives
	 * noContent false. The empty panel appears only when no group has content and the page is
	 * neither scanning nor loading.
	 */
	public void setGroups(List<GroupData> objects) {
		noContent = true;
		if (objects != null) {
			adapter.setItems(objects);
			for (int i = 0; i < objects.size(); ++i) {
				GroupData data = objects.get(i);
				if (noContent && data.hasContent())
					noContent = false;
				if (data != null) {
					if (data.expanded) {
						if (!listView.isGroupExpanded(i)) {
							listView.expandGroup(i);
						}
					} else {
						if (listView.isGroupExpanded(i)) {
							listView.collapseGroup(i);
						}
					}
				}
			}
		}
		updateEmptyState(noContent && !scanningActive && !loadingActive);
	}

	protected void onContentAttached(View contentView) {

	}

	/**
	 * Base adapter for the grouped list: it inflates rows, caches their views in holders stored as
	 * view tags, picks row backgrounds by position and leaves content binding to subclasses
	 * through bindGroup and bindChild. It is also the list's click listener, and it records expand
	 * and collapse state into GroupData.
	 */
	abstract static class ItemListAdapter extends BaseExpandableListAdapter
			implements android.widget.ExpandableListView.OnChildClickListener,
			android.widget.ExpandableListView.OnGroupClickListener {
		private List<GroupData> items;

		protected int groupLayout;

		protected int childLayout;

		protected Context context;

		public ItemListAdapter(Context context) {
			this.context = context;
			// Runs during construction, so an initLayouts override sees a subclass whose own
			// fields are not yet initialized.
			initLayouts();
		}

		protected View newGroupView(GroupData data, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View rootView = inflater.inflate(groupLayout, parent, false);

			// The holder is stored as the view tag; getGroupView and setGroupBackground read it
			// back when a recycled view is reused.
			rootView.setTag(createGroupHolder(rootView));

			return rootView;
		}

		protected View newChildView(GroupData data, int childPosition, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View rootView = inflater.inflate(childLayout, null);

			rootView.setTag(createChildHolder(rootView));

			return rootView;
		}

		protected GroupViewHolder createGroupHolder(View rootView) {
			GroupViewHolder viewHolder = new GroupViewHolder();
			viewHolder.expandIcon = (ImageView) rootView.findViewById(R.id.expand_icon);
			viewHolder.nameText = (TextView) rootView.findViewById(R.id.name);
			viewHolder.content = rootView.findViewById(R.id.content);
			viewHolder.icon = (ImageView) rootView.findViewById(R.id.icon);
			viewHolder.summary1 = (TextView) rootView.findViewById(R.id.summary1);
			viewHolder.checkBox = (CheckBox) rootView.findViewById(R.id.checkbox);
			viewHolder.progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
			viewHolder.progressDone = (ImageView) rootView.findViewById(R.id.progress_done);
			viewHolder.summary2 = (TextView) rootView.findViewById(R.id.summary2);
			return viewHolder;
		}

		protected void initLayouts() {
			groupLayout = R.layout.sc_list_group_item;
			childLayout = R.layout.sc_list_child_item;
		}

		/**
		 * A different list object invalidates the data set, so the list drops its old positions.
		 * Passing the same list again only notifies a change, so the rows are redrawn in place.
		 */
		public void setItems(List<GroupData> items) {
			if (this.items != items) {
				this.items = items;
				notifyDataSetInvalidated();
			} else
				notifyDataSetChanged();
		}

		public boolean areAllItemsEnabled() {
			return true;
		}

		protected ChildViewHolder createChildHolder(View rootView) {
			ChildViewHolder viewHolder = new ChildViewHolder();
			viewHolder.checkBox = (CheckBox) rootView.findViewById(R.id.checkbox);
			viewHolder.nameText = (TextView) rootView.findViewById(R.id.name);
			viewHolder.icon = (ImageView) rootView.findViewById(R.id.icon);
			viewHolder.summary1 = (TextView) rootView.findViewById(R.id.summary1);
			viewHolder.summary2 = (TextView) rootView.findViewById(R.id.summary2);
			return viewHolder;
		}

		public Object getChild(int groupPosition, int childPosition) {
			GroupData groupData = items.get(groupPosition);
			return groupData != null ? groupData.getChild2(childPosition) : null;
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		/**
		 * Reuses convertView when given and only inflates when it is null. The background is reset
		 * and bindChild then fills the cached holder. With no items set, convertView is returned
		 * unchanged.
		 */
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			View childView = convertView;
			if (items != null) {
				GroupData groupData = items.get(groupPosition);
				if (childView == null) {
					childView = newChildView(groupData, childPosition, parent);
				}
				setChildBackground(childView, groupPosition, childPosition);
				ChildViewHolder holder = (ChildViewHolder) childView.getTag();
				bindChild(groupData, childPosition, holder);
			}
			return childView;
		}

		protected void setChildBackground(View view, int groupPosition, int childPosition) {
			View content = view.findViewById(R.id.content);
			ViewUtils.setBackground(content, R.drawable.bg_screen_grain);
		}

		protected abstract void bindChild(GroupData groupData, int childPosition, ChildViewHolder holder);

		public int getChildrenCount(int groupPosition) {
			if (items != null) {
				GroupData data = items.get(groupPosition);
				if (data != null)
					return data.getChildCount();
			}
			return 0;
		}

		public Object getGroup(int groupPosition) {
			return items != null ? items.get(groupPosition) : null;
		}

		public int getGroupCount() {
			return items == null ? 0 : items.size();
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * The content area is visible only when the group exists, carries a data object and has
		 * alwaysShow set. In every other case it is GONE, and bindGroup still runs on the holder.
		 */
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			View groupView = convertView;
			if (items != null) {
				if (groupView == null) {
					GroupData data = items.get(groupPosition);
					groupView = newGroupView(data, parent);
				}
				setGroupBackground(groupView, groupPosition, isExpanded);
				GroupViewHolder holder = (GroupViewHolder) groupView.getTag();

				GroupData data = (GroupData) getGroup(groupPosition);

				if (data != null && data.data != null && data.alwaysShow) {

					holder.setContentVisibility(View.VISIBLE);

				} else {
					holder.setContentVisibility(View.GONE);
				}
				bindGroup(items.get(groupPosition), holder, isExpanded);
			}
			return groupView;
		}

		/**
		 * Chooses the rounded-corner background by position. The first group gets the single
		 * background when it is the only group and noDivider is false, and the first-row
		 * background otherwise. The last group gets the last-row background only when it is
		 * collapsed or has no children, or the middle background if noDivider is set. Example:
		 * with 3 groups, group 2 expanded with 4 children takes the middle background, because its
		 * children follow it.
		 */
		public void setGroupBackground(View view, int groupPosition, boolean isExpanded) {
			GroupViewHolder holder = (GroupViewHolder) view.getTag();
			if (holder != null && holder.content != null) {
				GroupData data = (GroupData) getGroup(groupPosition);
				if (data != null) {
					int count = getGroupCount();
					int resId;
					if (groupPosition == 0) {
						if (count == 1 && !data.noDivider) {
							resId = R.drawable.tab_bg_entry_single;
						} else {
							resId = R.drawable.tab_bg_entry_first;
						}
					} else if (groupPosition == count - 1 && (!isExpanded || getChildrenCount(groupPosition) == 0)) {
						if (!data.noDivider) {
							resId = R.drawable.bg_entry_last;
						} else {
							resId = R.drawable.bg_entry_mid;
						}
					} else {
						resId = R.drawable.bg_entry_mid;
					}

					ViewUtils.setBackground(holder.content, resId);
				}
			}
		}

		protected abstract void bindGroup(GroupData groupData, GroupViewHolder holder, boolean isExpanded);

		public boolean hasStableIds() {
			return false;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * Returning false lets the list view handle the click itself, so groups still expand and
		 * collapse.
		 */
		public boolean onGroupClick(android.widget.ExpandableListView parent, View v, int groupPosition, long id) {
			return false;
		}

		public boolean onChildClick(android.widget.ExpandableListView parent, View v, int groupPosition,
				int childPosition, long id) {
			return false;
		}

		/**
		 * ExpandableListView calls this when a group opens; storing it in GroupData.expanded lets
		 * setGroups restore the same state later. A position past the end of the list is ignored.
		 */
		public void onGroupExpanded(int groupPosition) {
			if (items != null) {
				if (groupPosition < items.size()) {
					GroupData data = items.get(groupPosition);
					data.expanded = true;
				}
			}
		}

		public void onGroupCollapsed(int groupPosition) {
			if (items != null) {
				if (groupPosition < items.size()) {
					GroupData data = items.get(groupPosition);
					data.expanded = false;
				}
			}
		}

		public static class GroupViewHolder {
			public View content;
			public TextView nameText;
			public ImageView icon;
			public TextView summary1;
			public TextView summary2;
			public CheckBox checkBox;
			public ProgressBar progressBar;
			public ImageView expandIcon;
			public ImageView progressDone;

			/**
			 * Assumes the group layout has an R.id.content view; with no such view, content is
			 * null.
			 */
			void setContentVisibility(int visibility) {
				content.setVisibility(visibility);
			}
		}

		class ChildViewHolder {
			private TextView nameText;
			private ImageView icon;
			private CheckBox checkBox;
			private TextView summary1;
			private TextView summary2;

			void setIcon(Drawable value) {
				if (value == null) {
					icon.setVisibility(View.GONE);
				} else {
					icon.setVisibility(View.VISIBLE);
					icon.setImageDrawable(value);
				}
			}

			/**
			 * A null checked value hides the box. The old listener is cleared before setChecked so
			 * that rebinding a recycled row does not fire a listener from its previous item. The
			 * box is clickable only when a listener is given.
			 */
			void setChecked(Boolean checked, CompoundButton.OnCheckedChangeListener listener) {
				if (checked == null) {
					checkBox.setVisibility(View.GONE);
				} else {
					checkBox.setVisibility(View.VISIBLE);
					checkBox.setOnCheckedChangeListener(null);
					checkBox.setChecked(checked);
				}
				if (listener != null) {
					checkBox.setClickable(true);
					checkBox.setOnCheckedChangeListener(listener);
				} else {
					checkBox.setClickable(false);
				}
			}

			/**
			 * Null or empty text hides the view instead of leaving a blank line; setSummary2 and
			 * setName follow the same rule.
			 */
			void setSummary1(String value) {
				if (TextUtils.isEmpty(value))
					summary1.setVisibility(View.GONE);
				else {
					summary1.setVisibility(View.VISIBLE);
					summary1.setText(value);
				}
			}

			void setSummary2(String value) {
				if (TextUtils.isEmpty(value))
					summary2.setVisibility(View.GONE);
				else {
					summary2.setVisibility(View.VISIBLE);
					summary2.setText(value);
				}
			}

			void setName(String value) {
				if (TextUtils.isEmpty(value))
					nameText.setVisibility(View.GONE);
				else {
					nameText.setVisibility(View.VISIBLE);
					nameText.setText(value);
				}
			}
		}
	}

	/**
	 * The listener is kept in a field and read at click time, so a later call replaces it without
	 * rebuilding the click handler. Empty text hides the whole panel button; a null listener shows
	 * the button disabled. Before the views exist, only the listener is stored.
	 */
	public void setPrimaryButton(CharSequence text, ItemClickListener listener) {
		clickListener = listener;
		if (primaryButton != null) {
			if (!TextUtils.isEmpty(text)) {
				primaryButton.setText(text);
				panelButton.setVisibility(View.VISIBLE);
				if (clickListener == null) {
					primaryButton.setOnClickListener(null);
					primaryButton.setEnabled(false);
				} else {
					primaryButton.setEnabled(true);
					primaryButton.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							if (clickListener != null) {
								// The primary button always reports 0 as its argument.
								clickListener.onItemClick(0);
							}
						}
					});

				}
			} else {
				panelButton.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * A null options array hides the spinner. Each option is a string resource id that getString()
	 * resolves to its text. Without a listener the spinner is shown but disabled. A default index
	 * outside the options leaves the selection unchanged.
	 */
	public void setSortOptions(int[] sortOptions, int defaultOption, AdapterView.OnItemSelectedListener listener) {
		Activity activity = getActivity();
		if (activity != null && sortSpinner != null) {
			if (sortOptions == null) {
				sortSpinner.setVisibility(View.GONE);
				sortSpinnerContainer.setVisibility(View.GONE);
			} else {

				sortSpinner.setVisibility(View.VISIBLE);
				sortSpinnerContainer.setVisibility(View.VISIBLE);

				CharSequence[] items = new CharSequence[sortOptions.length];
				for (int i = 0; i < sortOptions.length; ++i) {
					items[i] = getString(sortOptions[i]);
				}
				ArrayAdapter<CharSequence> itemsAdapter = new ArrayAdapter<CharSequence>(getActivity(),
						R.layout.spinner_light_item, items);
				itemsAdapter.setDropDownViewResource(R.layout.spinner_light_dropdown_item);

				sortSpinner.setAdapter(itemsAdapter);
				// The spinner is enabled only when a listener is given, so a disabled spinner
				// cannot change its selection unnoticed.
				if (listener != null) {
					sortSpinner.setOnItemSelectedListener(listener);
					sortSpinner.setEnabled(true);
				} else {
					sortSpinner.setOnItemSelectedListener(null);
					sortSpinner.setEnabled(false);
				}
				if (defaultOption < sortOptions.length && defaultOption >= 0) {
					sortSpinner.setSelection(defaultOption);
				}
			}
		}
	}

	@Override
	protected void onInitialize(Context appContext) {
		super.onInitialize(appContext);
		// Sets the inherited layoutResId to the file scan layout, whose view ids onViewCreated
		// looks up.
		layoutResId = R.layout.sc_file_scan;
	}

	protected void showScanning() {
		scanningContainer.setVisibility(View.VISIBLE);
	}

	protected void hideScanning() {
		scanningContainer.setVisibility(View.GONE);
	}

	/**
	 * Callback for the primary panel button.
	 */
	static interface ItemClickListener {
		public void onItemClick(int sortBy);
	}

	/**
	 * One list group: an optional header data object, an ordered child list and display flags. The
	 * list's expand state is mirrored into expanded. With alwaysShow true by default, a new group
	 * counts as having content even with no children.
	 */
	static class GroupData {
		public GroupData() {

		}

		public Object getChild2(int childPosition) {
			return children != null ? children.get(childPosition) : null;
		}

		public void addChild(Object child) {
			if (this.children != null)
				children.add(child);
		}

		/**
		 * Children are appended to the current list; setChildren replaces it instead.
		 */
		public void addChildren(List<Object> children) {
			if (this.children != null)
				this.children.addAll(children);
		}

		public boolean hasContent() {
			return alwaysShow || getChildCount() > 0;
		}

		public int getChildCount() {
			return children != null ? children.size() : 0;
		}

		public Object data;
		public boolean expanded;
		public boolean alwaysShow = true;
		public boolean noDivider;
		public List<Object> children = new ArrayList<Object>();
		/** What the group lists (e.g. the app manager's AppCategory). */
		public Object category;
		/** False when the group shows no header row, so its first child is drawn as the top row. */
		public boolean hasHeader = true;

		/**
		 * A null argument installs a fresh empty list, so getChildCount and addChild keep working
		 * afterwards.
		 */
		public void setChildren(List<Object> children) {
			this.children = children != null ? children : new ArrayList<Object>();
		}

	}

	/**
	 * Subclasses must return a real adapter; onViewCreated installs the result and registers it as
	 * the group and child click listener.
	 */
	protected ItemListAdapter createAdapter() {

		return null;
	}

	public void setSortContainerVisibility(int visibility) {
		sortContainer.setVisibility(visibility);
	}

	public void setSortVisibility(int visibility) {
		if (sortSpinner != null) {
			sortSpinner.setVisibility(visibility);
			sortSpinnerContainer.setVisibility(visibility);
		}

	}

	/**
	 * Acts only on a change. It toggles the loading overlay, then re-evaluates the empty state and
	 * panel visibility, since loading suppresses the empty panel.
	 */
	protected void setLoading(boolean loading) {
		if (loadingActive != loading) {
			loadingActive = loading;
			if (loadingActive) {
				showLoading();
			} else {
				hideLoading();
			}
			updateEmptyState(noContent && !scanningActive && !loadingActive);
			updatePanelVisibility();
		}
	}

	/**
	 * Same pattern as setLoading. For example, when a scan ends and setGroups had found no
	 * content, the empty panel appears.
	 */
	protected void setScanningActive(boolean active) {
		if (scanningActive != active) {
			scanningActive = active;
			if (scanningActive) {
				showScanning();
			} else {
				hideScanning();
			}
			updateEmptyState(noContent && !scanningActive && !loadingActive);
			updatePanelVisibility();
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	protected void animateIn(boolean animate) {
		// Each view starts shifted by its own width and slides back to 0 over 500 ms. When animate
		// is false or the platform is older, nothing moves.
		if (animate && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			int listWidth = listView.getWidth();
			int summaryWidth = freeUpSummaryContainer.getWidth();

			// slide in from the leading edge, mirrored for right-to-left layouts
			if (ViewCompat.getLayoutDirection(listView) == ViewCompat.LAYOUT_DIRECTION_RTL) {
				listView.setTranslationX(-listWidth);
				freeUpSummaryContainer.setTranslationX(-summaryWidth);
			} else {
				listView.setTranslationX(listWidth);
				freeUpSummaryContainer.setTranslationX(summaryWidth);
			}

			listView.animate().translationX(0).setDuration(500);
			freeUpSummaryContainer.animate().translationX(0).setDuration(500);
		}
	}

}
