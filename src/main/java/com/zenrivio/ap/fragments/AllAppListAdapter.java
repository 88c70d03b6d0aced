/*
 * Feeds an expandable, sectioned list of apps. It loads the apps through an AppListFilter, sorts
 * them by the sort type held in AppSortManager and splits them into named groups. initList must
 * run first: it creates the filter, reloads the apps, sorts them, applies any keywords set through
 * setInitFilterKeywords and groups the result. Until then the filter methods do nothing. Later
 * filter runs end in filterFinish, which takes the filtered list, sorts it, regroups it and
 * refreshes the view. groupingApps rebuilds the parent's group list and group-to-apps map
 * together, and getItem reads them with the sort type cached there.
 */
package com.zenrivio.ap.fragments;

import android.content.Context;
import android.text.TextUtils;
import android.widget.SectionIndexer;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.ap.data.AppData;
import com.zenrivio.ap.data.AppFilterEvents;
import com.zenrivio.ap.data.AppListFilter;
import com.zenrivio.ap.managers.AppSortManager;
import com.zenrivio.ap.resources.R;
import com.zenrivio.cloudscan.mc20.ReputationDesc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * List adapter for All applications, which supports sort, filter, and grouping.
 */
public final class AllAppListAdapter extends ExpandableAppListAdapter implements SectionIndexer{
    private static final String TAG = "AllAppListAdapter";

    private AppListFilter mAppListFilter;
    
    /**
     * Keywords applied once in initList; this stays null unless setInitFilterKeywords runs first,
     * and null goes to applyFilter as it is.
     */
    private String mInitFilterkeyWords;

    public AllAppListAdapter(Context context) {
        super(context);
    }
    
    /**
     * Re-reads the sort type before the parent resorts, so the grouping and redraw that follow use
     * the current setting.
     */
    @Override
    protected void resortAppList() {
        mSortType = AppSortManager.getInstance(mContext).getSortType();
    	super.resortAppList();
    	groupingApps();
    	notifyDataSetChanged();
    }

    @Override
    protected void sortAppList() {
        mSortType = AppSortManager.getInstance(mContext).getSortType();
    	super.sortAppList();
    }   
    
    public void setInitFilterKeywords(String filterkeyWords) {
        mInitFilterkeyWords = filterkeyWords;
    }

    /**
     * The filter is created only on the first call; later calls reuse it and reload its apps.
     */
    @Override
    protected void initList() {
        if(mAppListFilter == null) {
            mAppListFilter = new AppListFilter(mContext);
        }

        mAppListFilter.reload();
        mAppList = mAppListFilter.getAppList();       
        initAppName(); 
        sortAppList();                
        // apply the initial filter keywords
        mAppListFilter.applyFilter(mInitFilterkeyWords);
        // The list is read again after applyFilter, so grouping works on the filtered result.
        mAppList = mAppListFilter.getAppList();  
        groupingApps();
    }
    
    /**
     * Rebuilds mGroups and mGroupApps from mAppList for the current sort type. A null or empty
     * list leaves both empty, and a sort type outside 1 to 5 adds no groups.
     */
    private void groupingApps() {
    	mGroups.clear();
    	mGroupApps.clear();
        if (mAppList == null || mAppList.size() <= 0) {
        	return;
        }    	
        mSortType = AppSortManager.getInstance(mContext).getSortType();
    	if(mSortType == 2
    			|| mSortType == 1) {
    		// Types 1 and 2 put the whole list, as the same list object, into one default group.
    		Group theGroup = new Group("APDefaultAppGroup", true);
    		mGroups.add(theGroup);
    		mGroupApps.put(theGroup.name, mAppList);
    	}
    	else if(mSortType == 5) {
    		// system apps only
    		ArrayList<AppData> appList = new ArrayList<AppData>();
    		for(AppData app : mAppList) {
    			if(app.isSystemApp) {
    				appList.add(app);
    			}
    		}
    		// Only system apps are kept, in one default group, so getItem positions count system
    		// apps alone.
    		Group theGroup = new Group("APDefaultAppGroup", true);
    		mGroups.add(theGroup);
    		mGroupApps.put(theGroup.name, appList);   		
    	}
    	else if(mSortType == 3) {
    		// one group per run of apps with the same category
    		String categoryName = mAppList.get(0).appCategory;
    		ArrayList<AppData> appList = new ArrayList<AppData>();
    		for(AppData app : mAppList) {
    			// A run ends when the category changes, so equal categories must be adjacent in
    			// mAppList; for example, Game, Game, Tools gives Game with 2 apps and Tools with
    			// 1.
    			if(categoryName.equals(app.appCategory)) {
    				appList.add(app);
    			}
    			else {
    				Group theGroup = new Group(categoryName, true);
    				mGroups.add(theGroup);
    				mGroupApps.put(categoryName, appList); 
    				categoryName = app.appCategory;
    				appList = new ArrayList<AppData>();
    				appList.add(app);
    			}
    		}
			// The last run never meets a change of category, so it is added after the loop.
			Group theGroup = new Group(categoryName, true);
			mGroups.add(theGroup);
			mGroupApps.put(categoryName, appList); 
    	}
    	else if(mSortType == 4) {
    		// one group per reputation description group
    		String theGroupName = mContext.getString(R.string.others);
    		Group theGroup = new Group(theGroupName, true);
    		ArrayList<AppData> theAppList = new ArrayList<AppData>();
        	for (AppData app : mAppList) {
        		// Apps without reputation descriptions go to the others group. An app with several
        		// descriptions is added to each of their groups, so group sizes can add up to more
        		// than the app count.
        		if(app.descList == null) {
        			theAppList.add(app);
        			continue;
        		}
				for (ReputationDesc desc : app.descList) {
					String groupName = desc.group;
					ArrayList<AppData> groupApps;
					if(mGroupApps.containsKey(groupName)) {
						groupApps = mGroupApps.get(groupName);
					}
					else {
						groupApps = new ArrayList<AppData>();
						mGroupApps.put(groupName, groupApps);
						Group group = new Group(groupName, true);
						mGroups.add(group);
					}
					groupApps.add(app);
				}
			}
    		//sort group by name
    		Collections.sort(mGroups, new Comparator<Group>(){
    			@Override
    			public int compare(Group lhs, Group rhs) {
    				return lhs.name.compareTo(rhs.name);
    			}	
    		});
    		//place the others group to the end
    		mGroups.add(theGroup);
    		mGroupApps.put(theGroupName, theAppList);
    	}
    	Logger.debug(TAG, "groupingApps finish");
    }
    
    /**
     * For types 4 and 5, positions run across the groups in order. With groups of 3 and 2 apps,
     * position 4 passes the first group, drops to 1 and returns the second app of the second
     * group. The position must be below the total of the group sizes, and with no groups the
     * result is null.
     */
    @Override
    public Object getItem(int position) {
    	if(mSortType != 4
    			&& mSortType != 5) {
    		return super.getItem(position);
    	}
    	AppData item = null;
    	ArrayList<AppData> apps = null;
		for(Group group : mGroups) {
			String name = group.name;
			apps = mGroupApps.get(name);
			int size = apps.size();
			if(size > position) {
				break;
			}
			position -= size;
		}
    	if(apps != null) {
    		item = apps.get(position);
    	}     	
    	return item;
    }

    /**
     * Returns the index of the first app whose upper-cased initial equals the section, or the
     * index before the first larger initial, so mAppList must be sorted by name. The ellipsis code
     * becomes 91, one past 'Z', and '#' becomes 0, which matches initials from U+0080 to U+00FF.
     * Example: names Apple, Chess with section 'B' give 0. When no initial matches or exceeds the
     * section, the result is -1.
     */
    @Override
    public int getPositionForSection(int section) {
        int i = 0;
        int size = getCount();
       
		if(section == '\u2026') {// "..."
			section = 91;
		}
		else if(section == '#') {
			section = 0;
		}

        while (i < size) {
            AppData appData = mAppList.get(i);
            String appName = appData.appName;
            char firstChar = appName.toUpperCase().charAt(0);
            if(firstChar < '\u0100' && firstChar >= '\u0080') {
                firstChar = 0;
            }
            if (firstChar == section) {
                return i;
            }
            if(firstChar > section) {
                if(i > 0) 
                    return i - 1;
                return 0;
            }
            i++;
        }
        return -1;
    }
    
    /**
     * Returns a character code as the section: A to Z as they are, '#' for initials below 'A' or
     * from U+0080 to U+00FF, and the ellipsis for other initials above 'Z'. Example: "éclair"
     * upper-cases to É, U+00C9, so it gets '#'. A position past the list gives -1, and a null app
     * or an empty name gives 0.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (position >= mAppList.size()) {
            return -1;
        }
        AppData appData = mAppList.get(position);
        if (appData == null) {
            return 0;
        }
        String appName = appData.appName;
        if (TextUtils.isEmpty(appName)) {
            return 0;
        }
        int firstChar = appName.toUpperCase().charAt(0);
        if(firstChar < '\u0100' && firstChar >= '\u0080') {
            firstChar = '#';
        }
        else if(firstChar < 'A') {
        	firstChar = '#';
        }
        else if(firstChar > 'Z') {
        	firstChar = '\u2026'; // "..."
        }
        return firstChar;
    }

    /**
     * No section array is supplied; section values are the character codes produced by the two
     * methods above.
     */
    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Both listener methods do nothing until initList has created the filter.
     */
    @Override
    public void regFilterListener(AppFilterEvents.FilterListener listener) {
        if (mAppListFilter != null) {
            mAppListFilter.registerListener(listener);
        }
    }

    @Override
    public void unregFilterListener(AppFilterEvents.FilterListener listener) {
        if (mAppListFilter != null) {
            mAppListFilter.unregisterListener(listener);
        }
    }
    
    /**
     * Hands the text to the filter; the adapter's list changes in filterFinish, not here.
     */
    @Override
    public void filterData(String filterStr) {
        if (Logger.isLoggable(TAG, 3))
            Logger.debug(TAG, "filterData filterStr: " + filterStr);
        if (mAppListFilter != null) {
            if (Logger.isLoggable(TAG, 3))
                Logger.debug(TAG, "filterData doFilter: " + filterStr);
            mAppListFilter.filter(filterStr);
        }
    }
    
    @Override
    public boolean hasPendingFilterRequest() {
        if (mAppListFilter != null) {
            return mAppListFilter.hasPendingRequest();
        } else {
            return false;
        }
    }

    /**
     * Takes the filter's current list and sorts it before grouping, so groups are built from the
     * sorted order, then redraws.
     */
    @Override
    public void filterFinish() {
        Logger.debug(TAG, "filterFinish ");
        if (mAppListFilter != null) {
            Logger.debug(TAG, "filterFinish notify the list data change");
            mAppList = mAppListFilter.getAppList();
            sortAppList();            
            groupingApps();
            notifyDataSetChanged();
        }
    }
}
