/*
 * Presents scan results for a set of cleanable file categories as an expandable list and lets the
 * user select and delete them. onAttach builds one group for each recognised key in categoryKeys.
 * The first onResume opens the shared FileInfoMap for categoryId, and refreshSelection then
 * rebuilds the groups from each key's JunkFileInfo result whenever the map or the JunkFileInfo
 * notifies. Observer callbacks are reposted through TaskRunner before they touch groups or views.
 * JunkAdapter edits the checked flags on GroupItem and ChildItem. deleteSelected and the file
 * detail dialog collect the checked CleanItems per key and pass them to fileInfoCache.delete, and
 * the start and finish events of that task drive the loading state, the two progress bars and the
 * freed-space summary.
 */
package com.zenrivio.sc.fragments;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.cleaner.storage.StorageCleaner2;
import com.zenrivio.sc.CleanerProvider;
import com.zenrivio.sc.ThresholdUtils;
import com.zenrivio.sc.fileinfo.FileInfoEvent;
import com.zenrivio.sc.fileinfo.FileInfoMap;
import com.zenrivio.sc.fileinfo.JunkFileInfo;
import com.zenrivio.sc.resources.R;
import com.zenrivio.sc.util.ScanCategories;
import com.zenrivio.sc.utils.SizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements ItemClickListener so it can act as the primary Delete button's listener, and Observer
 * to receive ScanEvent payloads from fileInfoCache.
 */
public abstract class SCFileScanBaseFragment extends SCPageItemFragment implements SCPageItemFragment.ItemClickListener, Observer {

    /**
     * Static, so it is shared by every instance: acquireScanner increments it, releaseScanner
     * decrements it, and fileInfoCache is released only when it returns to zero.
     */
    private static int openCount = 0;
	private Context context;
	/**
	 * Created in onAttach and mutated in place by refreshSelection; the same list is handed to
	 * setGroups, so the adapter and this fragment share the GroupData objects.
	 */
	private List<GroupData> groups;
	private static final String TAG = "SCJunkFilesFragment";
	private TextView resultText;
	protected String categoryName;

	/**
	 * Device storage total read in onAttach; used as the denominator for every space summary and
	 * progress bar.
	 */
	private long totalSize;
	private long deletedSize;
	/**
	 * True between the start and finish events of this fragment's own delete task; hideLoading
	 * uses it to keep the Delete button disabled meanwhile.
	 */
	private boolean deleting = false;
	private boolean firstResume = true;

	/**
	 * JunkFileInfo for categoryId, fetched lazily by observeFileInfo; it is the source of per-key
	 * results and of delete tasks.
	 */
	private JunkFileInfo fileInfoCache;
	private FileInfoMap fileInfoScanner;

	/**
	 * Set together with selectedItem by onChildClick and read by the detail dialog's delete button
	 * to key the single-file delete.
	 */
	private String selectedCategory = null;
	private ChildItem selectedItem = null;
	protected List<String> categoryKeys = new ArrayList<String>();
	/**
	 * Set when this fragment's delete task finishes; refreshSelection then shows the finished
	 * summary through finishDelete, and finishDelete clears it 3 seconds later.
	 */
	private boolean deleteComplete = false;
	/**
	 * Guards the one-time setup of scanProgressBar on the first refresh in which no category is
	 * scanning.
	 */
	private boolean progressStarted = false;

	/**
	 * Listens to the shared FileInfoMap; only JunkFileInfo payloads trigger a full refresh, posted
	 * through TaskRunner so groups are touched from the runner and not from the notifying thread.
	 */
	private Observer fileInfoObserver = new Observer() {

		@Override
		public void update(Observable arg0, Object arg1) {
			if (arg1 instanceof JunkFileInfo) {
				TaskRunner.post(new Runnable() {

					@Override
					public void run() {
                        refreshSelection(categoryKeys);
					}

				});
			}

		}
	};

	/**
	 * Redraws the summary and delete status; refreshSelection and onScanEvent cancel it first so a
	 * stale queued run cannot overwrite newer state.
	 */
	private Runnable refreshTask = new Runnable() {

		@Override
		public void run() {
			showFreeUpSummary(totalSizeOf(groups));
			updateDeleteStatus();
		}

	};

	/**
	 * Receives the same key-to-items map that deleteSelected passes to startDelete, after the
	 * delete has been requested.
	 */
	abstract void applyCategories(HashMap<String, List<StorageCleaner2.CleanItem>> map);

	/**
	 * Ensures this fragment registers itself on fileInfoCache at most once.
	 */
	private boolean observing = false;

	/**
	 * Snapshot of totalSizeOf(groups) at delete start; finishDelete subtracts what remains, so 500
	 * before and 120 after reports 380 freed.
	 */
	private long pendingDeleteSize = 0;

	/**
	 * Task returned by the last delete call; while non-null, startDelete ignores new requests, and
	 * delete events carrying a different task are handled as foreign.
	 */
	private ThresholdUtils.Task deleteTask = null;

	/**
	 * Per-category state. allSelected mirrors info.isScanning() and partiallySelected mirrors
	 * info.isDeleting(). children holds the raw CleanItem list for groups without noDivider, while
	 * noDivider groups keep ChildItems in GroupData.children instead.
	 */
	private class GroupItem {
        public boolean allSelected;
        	public boolean partiallySelected;
		String label;
		int iconRes;
		boolean checked;
		String key;
		long size;
		Object children;
	}

	/**
	 * One file row; refreshSelection creates these only for noDivider groups.
	 */
	private class ChildItem {
		String title;
		boolean checked;
		int iconRes;
		String path;
		Drawable icon;
		StorageCleaner2.CleanItem fileInfo;
	}

	protected class JunkAdapter extends ItemListAdapter {

		public JunkAdapter(Context context) {
			super(context);
		}

		/**
		 * Sets the child and recomputes the group flag as the AND of all children, so an empty
		 * child list leaves it checked. It then pushes groups back to the adapter and persists the
		 * thumbnail choice only when the group flag actually flips.
		 */
		private void setChildChecked(GroupData groupData, ChildItem childItem, boolean checked) {
			GroupItem data = (GroupItem) groupData.data;
			if (data != null) {
				childItem.checked = checked;
				boolean shouldChecked = true;
				for (Object child : groupData.children) {
					ChildItem item = (ChildItem) child;
					if (item.checked == false) {
						shouldChecked = false;
						break;
					}
				}
				final boolean oldChecked = data.checked;
				data.checked = shouldChecked;
				SCFileScanBaseFragment.this.hideLoading();
				SCFileScanBaseFragment.this.setGroups(groups);
				if ("ext.thumbnail".equals(data.key)  && oldChecked!=data.checked) {
					ScanCategories.setThumbnailSelected(context.getApplicationContext(), data.checked);
				}
			}
		}

		/**
		 * Returns early when the state is unchanged, which also stops a repeated listener call
		 * from redoing work. noDivider groups cascade the flag to every child; other groups rely
		 * on the group flag alone.
		 */
		private void setGroupChecked(GroupData g, GroupItem r, boolean checked) {
			if (r.checked != checked) {
				r.checked = checked;
				if (g.noDivider) {
					for (Object child : g.children) {
						ChildItem item = (ChildItem) child;
						item.checked = checked;
					}
				}
				SCFileScanBaseFragment.this.hideLoading();
				SCFileScanBaseFragment.this.setGroups(groups);
				if ("ext.thumbnail".equals(r.key)) {
					ScanCategories.setThumbnailSelected(context.getApplicationContext(), r.checked);
				}
			}
		}

		/**
		 * Used while some category is scanning or deleting. hasFiles false shows the spinner for
		 * the busy group, and true shows the done mark on the other groups. The checkbox listener
		 * is removed before hiding so it cannot toggle state.
		 */
		private void setGroupViewState(GroupItem data, GroupViewHolder holder, boolean hasFiles) {
			if (hasFiles) {
				holder.progressBar.setVisibility(View.GONE);
				holder.progressDone.setVisibility(View.VISIBLE);
			} else {
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.progressDone.setVisibility(View.GONE);
			}
			holder.checkBox.setOnCheckedChangeListener(null);
			holder.checkBox.setClickable(false);
			holder.checkBox.setVisibility(View.GONE);
			holder.expandIcon.setVisibility(View.GONE);

			if (data.size > 0) {
				holder.summary1.setVisibility(View.VISIBLE);
				holder.summary1.setText(context.getString(R.string.sc_save_storage_usage,
						SCFileScanBaseFragment.this.formatSize(context, data.size)));
			} else {
				// INVISIBLE rather than GONE keeps the row height stable when the size is zero.
				holder.summary1.setVisibility(View.INVISIBLE);
			}
			holder.summary2.setText("");
		}

		@Override
		protected void initLayouts() {
			groupLayout = R.layout.sc_list_group_item;
			childLayout = R.layout.sc_list_child_item_junkfiles;
		}

		@Override
		protected void bindChild(final GroupData group, int childPosition, ChildViewHolder holder) {
			GroupItem data = (GroupItem) group.data;
			if (data != null) {
				final ChildItem child = (ChildItem) group.getChild2(childPosition);
				if (child != null) {
					if (Logger.isLoggable(TAG, 3)) {
						Logger.d(TAG, "the child data is " + child.checked);
					}
					// A toggle routes to setChildChecked, which rebinds the whole list through
					// setGroups.
					holder.setChecked(child.checked, new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							setChildChecked(group, child, isChecked);
						}
					});
					// APK children may carry an icon taken from the scan result by fillChildEntry;
					// every other child falls back to iconRes.
					if (child.icon != null) {
						holder.setIcon(child.icon);
					} else {
						holder.setIcon(context.getResources().getDrawable(child.iconRes));
					}
					holder.setName(child.title);
					holder.setSummary1(context.getString(R.string.sc_save_storage_usage,
							SCFileScanBaseFragment.this.formatSize(context, child.fileInfo.size)));
					// child.path is filled only from APK icon info, so summary2 is set only for
					// those rows.
					if (!TextUtils.isEmpty(child.path)) {
						holder.setSummary2(child.path);					
					}
				}
			}

		}

		@Override
		protected void bindGroup(final GroupData group, GroupViewHolder r, boolean isExpanded) {
			final GroupItem data = (GroupItem) group.data;
			if (data != null) {
				if (data.allSelected) {
					r.setContentVisibility(View.GONE);
				} else {
					if (data != null) {
						r.setContentVisibility(View.VISIBLE);
						r.nameText.setText(data.label);
						r.icon.setImageDrawable(context.getResources().getDrawable(data.iconRes));

						// allSelected was already handled above, so only partiallySelected can
						// make this true here.
						if (data.allSelected || data.partiallySelected) {
							setGroupViewState(data, r, false);
						} else {
							// Reached when this group is idle; these checks detect another
							// category that is still scanning or deleting.
							boolean anyFullyChecked = anyFullyChecked();
							boolean anyHalfChecked = anyHalfChecked();
							if (anyFullyChecked || anyHalfChecked) {
								setGroupViewState(data, r, true);
							} else {
								r.progressBar.setVisibility(View.GONE);
								r.progressDone.setVisibility(View.GONE);
								// For noDivider groups the checkbox itself is interactive; its old
								// listener is cleared first so setChecked during rebinding cannot
								// fire setGroupChecked.
								if (group.noDivider) {
									r.checkBox.setOnCheckedChangeListener(null);
									r.checkBox.setChecked(data.checked);
									r.checkBox.setClickable(true);
									r.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
										@Override
										public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
											setGroupChecked(group, data, isChecked);
										}
									});
									r.checkBox.setVisibility(View.VISIBLE);
									r.expandIcon.setImageDrawable(context.getResources().getDrawable(
											R.drawable.bg_screen_grain));
									r.expandIcon.setVisibility(View.VISIBLE);
									// For example, 3 children select the plural form for 3 and
									// pass 3 as the format argument.
									int count = group.getChildCount();
									r.summary2.setText(context.getResources().getQuantityString(
											R.plurals.sc_category_file_count, count, count));
								} else {
									// Other groups show the checkbox for display only; a tap on
									// the row toggles them through onGroupClick.
									r.checkBox.setClickable(false);
									r.checkBox.setChecked(data.checked);
									r.checkBox.setVisibility(View.VISIBLE);
									r.expandIcon.setVisibility(View.GONE);
									r.summary2.setText("");
								}
								r.summary1.setVisibility(View.VISIBLE);
								r.summary1.setText(context.getString(R.string.sc_save_storage_usage,
										SCFileScanBaseFragment.this.formatSize(context, data.size)));
							}

						}
					}
				}
			}
		}

		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
			if (anyFullyChecked()) {
				return true;
			} else {
				GroupData group = (GroupData) getGroup(groupPosition);
				if (group != null) {
					ChildItem child = (ChildItem) group.getChild2(childPosition);
					if (child != null) {
						selectedItem = child;
						selectedCategory = ((GroupItem) group.data).key;
						showDialog2(1);
						return true;
					}
				}
			}
			return false;
		}

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
			if (anyFullyChecked()) {
				return true;
			} else {
				GroupData group = (GroupData) getGroup(groupPosition);
				if (group != null && !group.noDivider) {
					GroupItem data = (GroupItem) group.data;
					if (data != null) {
						setGroupChecked(group, data, !data.checked);
						return true;
					}
				}
			}

			return false;
		}

	}

	/**
	 * The Delete button is enabled only when nothing is scanning or deleting and no own delete
	 * task is running.
	 */
	void hideLoading() {
		updateEmptyState(anyFullyChecked() || anyHalfChecked() || deleting);
	}

	@Override
	protected void showScanning() {
		super.showScanning();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Retried on every resume in case getActivity() was null on an earlier attempt.
		ensureFileInfoScanner();
		// The scanner is opened and the first selection is built once per instance; later resumes
		// rely on observer notifications.
		if (firstResume) {
			firstResume = false;
			acquireScanner();
			refreshSelection(categoryKeys);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops listening before releasing, so no refresh is posted against a released cache.
		unobserveScanner();
		releaseScanner();
	}

	@Override
	protected void hideScanning() {
		super.hideScanning();
	}

	@Override
	protected long getSelectedSize(boolean checked) {
		long filesSize = 0;
		if (groups != null && groups.size() > 0) {
			for (GroupData group : groups) {
				filesSize += sumSize(group, checked);
			}
		}
		return filesSize;
	}

	/**
	 * noDivider groups sum per child. Other groups are all-or-nothing on the group flag: an
	 * unchecked group with items of 10 and 20 gives 0 when checked is true and 30 when it is
	 * false.
	 */
	private long sumSize(GroupData group, boolean checked) {
		long size = 0;
		GroupItem data = (GroupItem) group.data;
		if (data != null) {
			if (group.noDivider) {
				List<Object> children = group.children;
				if (children != null) {
					for (Object child : children) {
						ChildItem info = (ChildItem) child;
						if (checked) {
							if (info.checked) {
								size += info.fileInfo.size;
							}
						} else {
							size += info.fileInfo.size;
						}
					}
				}
			} else {
				if (!checked || data.checked)
					for (StorageCleaner2.CleanItem child : (ArrayList<StorageCleaner2.CleanItem>) data.children) {
						size += child.size;
					}
			}
		}
		return size;
	}

	/**
	 * Sums the scan-reported GroupItem.size of every group regardless of selection; sizes of zero
	 * or less are skipped.
	 */
	private static long totalSizeOf(List<GroupData> groups2) {
		long totalSize = 0;
		if (groups2 != null && groups2.size() > 0) {
			for (GroupData group : groups2) {
				if (group != null) {
					GroupItem data = (GroupItem) group.data;
					if (data != null && data.size > 0) {
						totalSize += data.size;
					}
				}
			}
		}
		return totalSize;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		resultText = (TextView) view.findViewById(R.id.result);
		freeSpaceBar.setImageRes(R.drawable.bg_screen_grain);
		scanProgressBar.setImageRes(R.drawable.bg_screen_grain);
		spaceIndicatorContainer.setVisibility(View.VISIBLE);
		setSortContainerVisibility(View.VISIBLE);
		setSortVisibility(View.GONE);
	}

	protected abstract void showLoading();

	@Override
	protected ItemListAdapter createAdapter() {
		return new JunkAdapter(context);
	}

	/**
	 * Returns the last path segment via File.getName.
	 */
	private static String fileNameOf(String filePath) {
		return (filePath == null && TextUtils.isEmpty(filePath)) ? "" : new File(filePath).getName();
	}

	/**
	 * Fetches the shared FileInfoMap once an activity exists; the null guard means
	 * fileInfoObserver is added a single time.
	 */
	private void ensureFileInfoScanner() {
		if (fileInfoScanner == null && getActivity() != null) {
			fileInfoScanner = CleanerProvider.getInstance(getActivity().getApplicationContext()).getManager().getFileInfoMap();
			fileInfoScanner.addObserver(fileInfoObserver);
		}
	}

	private void unobserveScanner() {
		if (fileInfoScanner != null) {
			fileInfoScanner.deleteObserver(fileInfoObserver);
		}
	}

	private void observeFileInfo() {
		ensureFileInfoScanner();
		if (fileInfoCache == null) {
			// Looked up by categoryId, which this fragment inherits.
			fileInfoCache = (JunkFileInfo) fileInfoScanner.getFileInfo(categoryId);
		}
		if (fileInfoCache != null && !observing) {
			observing = true;
			fileInfoCache.addObserver(this);
		}
	}

	/**
	 * Decrements the shared counter; only the last release frees the cache and removes this
	 * observer.
	 */
	private void releaseScanner() {
		openCount--;
		if(openCount == 0 && fileInfoCache != null){
		    fileInfoCache.release();
		    fileInfoCache.deleteObserver(SCFileScanBaseFragment.this);
		}
	}

	/**
	 * Called once per instance, from the first onResume(), which pairs it with the release in onDestroy().
	 */
	private void acquireScanner() {
	    // Counted before the open call, so the count rises even when no scanner is obtained.
	    openCount++;
	    ensureFileInfoScanner();
	    if(fileInfoScanner != null){
	        fileInfoScanner.open(getActivity(), categoryId);
	    }
	}

	/**
	 * Rebuilds the listed keys only and then updates all views. For each key it handles three
	 * cases: scanning recreates a missing group and clears it, deleting updates an existing group,
	 * and finished either drops an empty group or refills it with the result's items.
	 */
	private void refreshSelection(List<String> keys) {
		if (getActivity() != null) {
			observeFileInfo();
			StorageCleaner2.CleanItem debugItem = null;
			if (fileInfoCache == null) {
				// Without a cache every group is dropped.
				groups.clear();
			} else {
			    StorageCleaner2.CleanResult scanResult = fileInfoCache.getCurrentResult();
				if(scanResult != null){
					// currentItem's path is what showItemSummary displays while a scan is running.
					debugItem = scanResult.currentItem;
				}

				for (String key : keys) {
					FileInfoEvent.FileInfoResult info = fileInfoCache.getResult(key);
					if (info == null) {
						// A key with no result keeps its existing group unchanged.
						continue;
					}
					boolean allSelected = info.isScanning();
					boolean partiallySelected = info.isDeleting();
					long size = info.stats.size;

					// A scanning key recreates its group if it was removed earlier for being
					// empty; children are cleared so no stale files show during the scan.
					if (allSelected) {
						GroupData group = findCategory(key);
						if (group == null) {
							group = createCategory(key);
							if (group != null) {
								groups.add(group);
							}
						}
						GroupItem data = (GroupItem) group.data;
						data.allSelected = allSelected;
						data.partiallySelected = partiallySelected;
						data.size = size;
						group.children.clear();
						data.children = null;
					} else if (partiallySelected) {
						GroupData group = findCategory(key);
						if (group != null) {
							GroupItem data = (GroupItem) group.data;
							data.allSelected = allSelected;
							data.partiallySelected = partiallySelected;

							data.size = size;
							group.children.clear();
							data.children = null;
						}
					} else {
						GroupData group = findCategory(key);
						if (group != null) {
							// A finished category with no bytes is removed rather than shown
							// empty.
							if (size <= 0) {
								removeCategory(key, groups);
							} else {
								GroupItem data = (GroupItem) group.data;
								data.allSelected = allSelected;
								data.partiallySelected = partiallySelected;

								data.size = size;
								group.children.clear();
								data.children = null;

								// noDivider results become ChildItems that inherit the group's
								// checked flag; other groups keep the raw list for sumSize and
								// deleteSelected.
								if (group.noDivider) {
									if (info.items != null) {
										boolean apkFileType = "ext.apk".equals(key);
										for (StorageCleaner2.CleanItem i : info.items) {
											ChildItem child = new ChildItem();
											fillChildEntry(apkFileType, info, i.path, child);
											child.checked = data.checked;
											child.fileInfo = i;
											group.addChild(child);
										}
									}
								} else {
									data.children = info.items;
								}
							}
						}
					}
				}
			}
			// Cancels any queued refreshTask so it cannot overwrite the state computed below.
			TaskRunner.cancel(refreshTask);
			boolean anyFullyChecked = anyFullyChecked();
			boolean anyHalfChecked = anyHalfChecked();
			boolean itemChecked = anyFullyChecked || anyHalfChecked;
			long selectedSize = totalSizeOf(groups);
			// Some category is deleting: the loading tip and the free-up summary both show the
			// deleting text.
			if (anyHalfChecked) {
				setLoading(true);
				setLoadingTip((context.getApplicationContext().getString(R.string.sc_space_indicator_deleting_summary)));
				freeUpSummary
						.setText((context.getApplicationContext().getString(R.string.sc_space_indicator_deleting_summary)));
				scanProgressBar.startScanAnimation();
			} else {
				setLoading(false);
				if (!anyFullyChecked) {
					scanProgressBar.stopScanAnimation();
				}
			}
			// Some category is scanning: the frame animation comes from the background resource
			// set on scanAnimationView.
			if (anyFullyChecked) {
				setScanningActive(true);
				scanProgressBar.startScanAnimation();
				scanAnimationView.setBackgroundResource(R.drawable.bg_screen_grain);
				AnimationDrawable frameAnimation = (AnimationDrawable) scanAnimationView.getBackground();
				frameAnimation.start();
			} else {
				// The first refresh without scanning initialises the bar once; when nothing was
				// found, scanning is simply marked inactive.
				if (!progressStarted) {
					progressStarted = true;
					scanProgressBar.stopScanAnimation();
					scanAnimationView.setBackgroundResource(R.drawable.bg_screen_grain);
					if (selectedSize <= 0) {
						setScanningActive(false);
					} else {
						scanProgressBar.setProgressChangeListener(this);
						scanProgressBar.setTotalAndUsed(totalSize, selectedSize);
					}
				}
				setGroups(groups);
				updateEmptyState(itemChecked);
				// The free-space bar shows totals only when idle and animates while scanning.
				if (!itemChecked) {
					freeSpaceBar.stopScanAnimation();
					freeSpaceBar.setTotalAndUsed(totalSize, selectedSize);
				} else if (anyFullyChecked) {
					freeSpaceBar.startScanAnimation();
				}
				// A finished delete takes priority over the scan or free-up summary.
				if (deleteComplete) {
					finishDelete();
				} else {
					if (anyFullyChecked) {
						showItemSummary(debugItem);
					} else if (!anyHalfChecked) {
						showFreeUpSummary(selectedSize);
					} 
				}
			}
		}
	}

	/**
	 * For APKs with icon info, the info label is stored as path and shown as the second summary
	 * line.
	 */
	private void fillChildEntry(boolean isApk, FileInfoEvent.FileInfoResult r, String filePath, ChildItem child) {
		child.title = fileNameOf(filePath);
		child.iconRes = R.drawable.bg_screen_grain;
		if (isApk && r.icons != null) {
			FileInfoEvent.IconInfo info = r.icons.get(filePath);
			if (info != null) {
				child.icon = info.icon;
				child.path = info.label;
			}
		}
	}

	/**
	 * Skipped while deleteComplete is set, so the finished message survives its 3-second display
	 * window.
	 */
	private void showFreeUpSummary(long size) {
		if (!deleteComplete) {
			setSpaceIndicatorVisible(false);
			if (size <= 0) {
				freeUpSummary.setText(context.getString(R.string.sc_space_indicator_no_files_to_delete, categoryName));
			} else {
				String text = getSpaceSummary(context, size, totalSize,
						R.string.sc_space_indicator_free_up_summary, R.string.sc_space_indicator_free_up_summary_1,
						new Object[] { categoryName });
				freeUpSummary.setText(text);
			}
			updateSelectedSummary(context, true);
		}
	}

	/**
	 * Shows the path of the item currently being scanned in the single-line indicator.
	 */
	private void showItemSummary(StorageCleaner2.CleanItem debugItem) {
		if (!deleteComplete) {
			setSpaceIndicatorVisible(true);
			if (debugItem != null && !TextUtils.isEmpty(debugItem.path)) {
				freeUpSummary.setText(debugItem.path);
			}
		}
	}

	/**
	 * Removes only the first group whose key matches.
	 */
	private static void removeCategory(String category, List<GroupData> groups2) {
		for (Iterator<GroupData> it = groups2.iterator(); it.hasNext();) {
			GroupData group = it.next();
			GroupItem data = (GroupItem) group.data;
			if (data != null && TextUtils.equals(category, data.key)) {
				it.remove();
				break;
			}
		}
	}

	/**
	 * The Delete button gets a listener only when nothing is busy and at least one selection is
	 * counted, for example 2 of 5 APK children checked; otherwise the same label is shown with no
	 * listener.
	 */
	void updateEmptyState(boolean itemChecked) {
		if (context != null) {
			String label = context.getString(R.string.sc_delete);
			if (!itemChecked && countCheckedChildren() > 0) {
				setPrimaryButton(label, this);
			} else {
				setPrimaryButton((CharSequence) label, (SCPageItemFragment.ItemClickListener) null);
			}
		}
		if (!itemChecked) {
			updateSelectedSummary(context, true);
		}
	}

	@Override
	public void onItemClick(int index) {
		// Index 0 starts the delete; index 1 does nothing.
		switch (index) {
		case 0:
			deleteSelected();
			break;
		case 1:
			break;
		}
	}

	/**
	 * True when any group is scanning; every group is expected to carry GroupItem data.
	 */
	private boolean anyFullyChecked() {
		if (groups != null) {
			for (GroupData g : groups) {
				GroupItem r = (GroupItem) g.data;
				if (r.allSelected) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True when any group is deleting.
	 */
	private boolean anyHalfChecked() {

		if (groups != null) {
			for (GroupData g : groups) {
				GroupItem data = (GroupItem) g.data;
				if (data.partiallySelected) {
					return true;
				}
			}
		}
		return false;

	}

	/**
	 * Allows one outstanding task: calls made while deleteTask is set, including from the detail
	 * dialog, do nothing.
	 */
	private void startDelete(HashMap<String, List<StorageCleaner2.CleanItem>> fileInfo) {
		if (deleteTask == null) {
			observeFileInfo();
			if (fileInfoCache != null) {
				deleteTask = fileInfoCache.delete(fileInfo);
			}
		}
	}

	/**
	 * Builds a key-to-items map: groups without noDivider contribute their whole list when
	 * checked, noDivider groups contribute their checked children, and keys with nothing selected
	 * are omitted.
	 */
	private void deleteSelected() {
		HashMap<String, List<StorageCleaner2.CleanItem>> data = new HashMap<String, List<StorageCleaner2.CleanItem>>();

		if (groups == null || groups.size() <= 0) {
			return;
		}
		for (GroupData g : groups) {
			GroupItem r = (GroupItem) g.data;
			if (!g.noDivider) {
				if (r.checked && r.children != null) {
					ArrayList<StorageCleaner2.CleanItem> children = (ArrayList<StorageCleaner2.CleanItem>) (r.children);
					data.put(r.key, children);
				}
			} else {
				ArrayList<StorageCleaner2.CleanItem> items = new ArrayList<StorageCleaner2.CleanItem>();
				List<Object> children = g.children;
				if (children != null) {
					for (Object child : children) {
						ChildItem info = (ChildItem) child;
						if (info.checked) {
							items.add(info.fileInfo);
						}
					}
				}
				if (items.size() > 0) {
					data.put(r.key, items);
				}
			}
		}
		startDelete(data);
		applyCategories(data);
	}

	@Override
	protected Dialog createDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			if (selectedItem != null) {
				dialog = updatePanelVisibility();
			}
			break;
		}

		if (dialog != null) {
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
		}
		return dialog;

	}

	private Dialog updatePanelVisibility() {
	    
		Dialog dialog = null;
		// Captured into a final local so the button callbacks use the item that was shown, even if
		// selectedItem changes later.
		final ChildItem selected = selectedItem;
		Activity activity = getActivity();
		if (selected != null && activity != null) {
			AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity);

			builder.setStyle(0);
			builder.setTitle(activity.getString(R.string.sc_file_details_dialog_title));

			builder.setNegativeButton(R.string.sc_uninstall_confirm_btn_cancel, 1, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					removeDialog2(1);
				}
			});

			builder.setPositiveButton(R.string.sc_file_details_dialog_delete, 0, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Dismisses first, then deletes just this file under the category key recorded
					// by onChildClick.
					removeDialog2(1);
					HashMap<String, List<StorageCleaner2.CleanItem>> data = new HashMap<String, List<StorageCleaner2.CleanItem>>();

					ArrayList<StorageCleaner2.CleanItem> fileList = new ArrayList<StorageCleaner2.CleanItem>();
					fileList.add(selected.fileInfo);
					data.put(selectedCategory, fileList);
					startDelete(data);
				}
			});
			builder.setStyle(1);
			View view = LayoutInflater.from(activity).inflate(R.layout.sc_file_delete_confirmation, null);
			builder.setView(view);

			((TextView) view.findViewById(R.id.name)).setText(selected.title);
			((TextView) view.findViewById(R.id.size)).setText(String.valueOf(SizeFormatter.format(context, selected.fileInfo.size, 2)));
			((TextView) view.findViewById(R.id.location)).setText(selected.fileInfo.path);

			dialog = builder.create();
		}
		return dialog;
	}

	@Override
	public void onProgressUpdate(int done, int total, int phase, long expectedSize, long filesSize) {
		super.onProgressUpdate(done, total, phase, expectedSize, filesSize);
		if (getActivity() != null) {
			long scanned = phase == done ? filesSize : (long) ((float) done / total * expectedSize);
			setScanningText(getSpaceSummary(getActivity().getApplicationContext(), scanned, totalSize,
					R.string.sc_scan_result_with_percentage, R.string.sc_scan_result_without_percentage, new Object[0]));
		}
	}

	@Override
	public void onProgressStopped(int done, int total, long filesSize, long scanTime) {
		super.onProgressStopped(done, total, filesSize, scanTime);
		if (getActivity() != null) {
			// Waits 1 second after the scan stops before moving the progress container.
			TaskRunner.postDelayed(new Runnable() {
				@Override
				public void run() {
					animateToTarget(scanProgressContainer);
				}
			}, 1000);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	private void animateToTarget(final View target) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			scanningProgressText.setVisibility(View.INVISIBLE);
			int[] translation = offsetBetweenViews(freeSpaceBar, scanProgressBar);
			float scaleX = freeSpaceBar.getWidth() / (float) scanProgressBar.getWidth();
			float scaleY = freeSpaceBar.getHeight() / (float) scanProgressBar.getHeight();

			target.animate().xBy(translation[0]).yBy(translation[1]).scaleX(scaleX).scaleY(scaleY).setDuration(1000)
					.setListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator arg0) {
						}

						@Override
						public void onAnimationRepeat(Animator arg0) {
						}

						@Override
						public void onAnimationEnd(Animator arg0) {
							// animateIn runs only if scanning was still marked active when the
							// animation ended.
							if (scanningActive) {
								animateIn(true);
							}
							setScanningActive(false);
							target.setTranslationX(0);
							target.setTranslationY(0);
							target.setScaleX(1f);
							target.setScaleY(1f);
							scanningProgressText.setVisibility(View.VISIBLE);
						}

						@Override
						public void onAnimationCancel(Animator arg0) {
							target.setTranslationX(0);
							target.setTranslationY(0);
							target.setScaleX(1f);
							target.setScaleY(1f);
							scanningProgressText.setVisibility(View.VISIBLE);
						}
					});
		} else {
			// Below API 12 the move is skipped and scanning is just marked inactive.
			setScanningActive(false);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
		showLoading();
		groups = buildCategories();
		totalSize = ScanCategories.getStorageInfo(context).totalSize;
	}

	/**
	 * Keys that createCategory does not recognise are skipped.
	 */
	private List<GroupData> buildCategories() {
		List<GroupData> result = new ArrayList<GroupData>();
		for (String key : categoryKeys) {
			GroupData group = createCategory(key);
			if (group != null) {
				result.add(group);
			}
		}
		return result;
	}

	/**
	 * A group without noDivider counts 1 when checked; a noDivider group counts each checked
	 * child.
	 */
	private int countCheckedChildren() {
		int total = 0;
		if (groups != null) {
			for (GroupData group : groups) {
				GroupItem data = (GroupItem) group.data;
				if (!group.noDivider) {
					if (data.checked) {
						total++;
					}
				} else {
					for (int i = 0; i < group.children.size(); i++) {
						ChildItem c = (ChildItem) group.getChild2(i);
						if (c.checked) {
							total++;
						}
					}
				}
			}
		}
		return total;
	}

	/**
	 * Offset from parent's centre to child's centre in window coordinates, for example child x 100
	 * width 200 and parent x 50 width 400 give 100 - 50 + (200 - 400) / 2 = -50.
	 */
	private int[] offsetBetweenViews(View child, View parent) {
		int[] result = new int[2];
		int[] c = new int[2];
		child.getLocationInWindow(c);
		int[] p = new int[2];
		parent.getLocationInWindow(p);
		result[0] = c[0] - p[0] + (child.getWidth() - parent.getWidth()) / 2;
		result[1] = c[1] - p[1] + (child.getHeight() - parent.getHeight()) / 2;
		return result;
	}

	/**
	 * Recognises five keys and returns null for any other. App cache starts checked, thumbnails
	 * follow the stored preference, and the three file-list categories start unchecked and list
	 * per-file children.
	 */
	private GroupData createCategory(String category) {
		GroupData group = new GroupData();
		GroupItem data = new GroupItem();
		if ("ext.appcache".equals(category)) {
			// App cache group
			group.noDivider = false;
			data.label = context.getString(R.string.sc_category_app_cache);
			data.iconRes = R.drawable.bg_screen_grain;
			data.checked = true;
		} else if ("ext.thumbnail".equals(category)) {
			// Thumbnails
			group.noDivider = false;
			data.label = context.getString(R.string.sc_category_thumnail);
			data.iconRes = R.drawable.bg_screen_grain;
			data.checked = ScanCategories.isThumbnailSelected(context);
		} else if ("ext.apk".equals(category)) {
			// Apk files
			group.noDivider = true;
			data.label = context.getString(R.string.sc_category_useless_apks);
			data.iconRes = R.drawable.bg_screen_grain;
			data.checked = false;
		}
		else if ("ext.bigfile".equals(category)) {
			// Big files
			group.noDivider = true;
			// The user's big-file threshold is formatted into the label.
			int threshold = ThresholdUtils.getBigFileThreshold(context);
			data.label = context.getString(R.string.sc_category_big_file, threshold);
			data.iconRes = R.drawable.bg_screen_grain;
			data.checked = false;
		}else if ("ext.sysdownload".equals(category)) {
			// Downloaded files
			group.noDivider = true;
			data.label = context.getString(R.string.sc_category_download_files);
			data.iconRes = R.drawable.bg_screen_grain;
			data.checked = false;
		} else {
			return null;
		}
		group.expanded = false;
		data.partiallySelected = false;
		data.allSelected = false;
		data.key = category;
		group.data = data;
		return group;
	}

	/**
	 * Detaches the progress listener first so the bar update below raises no progress callbacks.
	 */
	private void showSummary(String summary) {
		scanProgressBar.setProgressChangeListener(null);
		long selectedSize = totalSizeOf(groups);
		setScanningText(summary);
		scanProgressBar.setTotalAndUsed(totalSize, selectedSize);
	}

	private void finishDelete() {
		// Freed size is the snapshot at delete start minus what the rescan still reports.
		deletedSize = pendingDeleteSize - totalSizeOf(groups);
		setSpaceIndicatorVisible(false);
		String deletedSummary = getSpaceSummary(context, deletedSize, totalSize,
				R.string.sc_space_indicator_deleting_finish, R.string.sc_space_indicator_deleting_finish_1,
				new Object[0]);
		freeUpSummary.setText(deletedSummary);
		// After 3 seconds it clears the finished state and posts refreshTask so the normal summary
		// returns.
		TaskRunner.postDelayed(new Runnable() {
			@Override
			public void run() {
				deletedSize = 0;
				deleteComplete = false;
				TaskRunner.post(refreshTask);
			}
		}, 3000);
		updateDeleteStatus();
	}

	/**
	 * After a delete, the finished summary is shown on the scan bar; otherwise the bar is moved to
	 * the free-space bar when anything remains, or scanning is marked inactive.
	 */
	private void updateDeleteStatus() {
		if (deleteComplete) {
			String deletedSummary = getSpaceSummary(context, deletedSize, totalSize,
					R.string.sc_space_indicator_deleting_finish, R.string.sc_space_indicator_deleting_finish_1,
					new Object[0]);
			setScanningActive(true);
			showSummary(deletedSummary);
		} else {
			if (totalSizeOf(groups) > 0) {
				animateToTarget(scanProgressContainer);
			} else {
				setScanningActive(false);
			}
		}
	}

	/**
	 * Returns the first group with a matching key, or null.
	 */
	private GroupData findCategory(String category) {
		for (GroupData group : groups) {
			GroupItem data = (GroupItem) group.data;
			if (data != null && TextUtils.equals(category, data.key)) {
				return group;
			}
		}
		return null;
	}

	@Override
	public void update(Observable observable, Object data) {
		final FileInfoEvent.ScanEvent evt = (FileInfoEvent.ScanEvent) data;
		TaskRunner.post(new Runnable() {
			@Override
			public void run() {
				onScanEvent(evt);

			}
		});
	}

	/**
	 * Type 1 for this fragment's task marks the delete as begun; type 2 for it marks completion,
	 * while type 2 for a foreign task triggers a full refresh; type 0 refreshes only the keys this
	 * fragment lists; type 3 is ignored.
	 */
	private void onScanEvent(FileInfoEvent.ScanEvent evt) {
		if (getActivity() != null) {
			TaskRunner.cancel(refreshTask);
			if (1 == evt.type) {
				FileInfoEvent.DeleteEvent e = (FileInfoEvent.DeleteEvent) evt;
				if (deleteTask == e.task) {
					deleting = true;
					// Snapshot taken at delete start for finishDelete's freed-size calculation.
					pendingDeleteSize = totalSizeOf(groups);
					setLoading(true);
					freeSpaceBar.startScanAnimation();
					setLoadingTip(context.getApplicationContext().getString(R.string.sc_space_indicator_deleting_summary));
					freeUpSummary.setText(context.getApplicationContext().getString(R.string.sc_space_indicator_deleting_summary));
					updateSelectedSummary(context, false);
				}
				hideLoading();
			} else if (2 == evt.type) {
				FileInfoEvent.DeleteEvent e = (FileInfoEvent.DeleteEvent) evt;
				if (deleteTask == e.task) {
					deleting = false;
					setLoading(false);
					freeSpaceBar.stopScanAnimation();
					deleteComplete = true;
					deleteTask = null;
				} else {
					refreshSelection(categoryKeys);
				}

				hideLoading();
			} else if (0 == evt.type) {
				FileInfoEvent.FilesEvent e = (FileInfoEvent.FilesEvent) evt;
				if (e.keys != null && e.keys.size() > 0) {
					// Keeps only the event keys that this fragment displays, in event order.
					List<String> updatedCagetories = new ArrayList<String>();
					for (String key : e.keys){
						for(String category : categoryKeys){
							if(key.equals(category)){
								updatedCagetories.add(category);
								break;
							}
						}
					}
					if (updatedCagetories.size() > 0) {
						refreshSelection(updatedCagetories);
					}
				}
			} else if (3 == evt.type) {
			}
		}
	}

	/**
	 * Visible mode shows the title with a single-line summary for scan paths; hidden mode allows
	 * the multi-line free-up or finished text.
	 */
	private void setSpaceIndicatorVisible(boolean isVisible) {
		if (isVisible) {
			freeUpSummaryTitle.setVisibility(View.VISIBLE);
			freeUpSummary.setSingleLine(true);
		} else {
			freeUpSummaryTitle.setVisibility(View.GONE);
			freeUpSummary.setSingleLine(false);
		}
	}

}
