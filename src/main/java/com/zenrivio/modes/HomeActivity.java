/*
 * Acts as the home screen for the current mode. On resume it checks that top-app monitoring is
 * supported and which mode is set, then reloads that mode's allowed launcher apps on a background
 * task. It lays the apps out as pages of grids in a ViewPager, sized from a cell measured in
 * onCreate, and fills five shortcut buttons from saved favorites or, failing that, the next
 * unplaced apps. Long-pressing a grid item starts a drag that carries a launch intent; dropping it
 * on a shortcut button records that app for the slot and mode in a static map, saved as JSON in
 * the default shared preferences. When monitoring is unavailable, both onResume and the policy
 * listener leave the mode and open the system home screen.
 */
package com.zenrivio.modes;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.activityplugins.ActivityPluginCallback;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.applock.AppLockManager;
import com.zenrivio.modes.dragdrop.DragController;
import com.zenrivio.modes.dragdrop.DragLayer;
import com.zenrivio.modes.dragdrop.DroppableImageButton;
import com.zenrivio.modes.manager.ModeController;
import com.zenrivio.modes.manager.ModeSettings;
import com.zenrivio.monitor.TopAppMonitor;
import com.zenrivio.monitor.AppMonitorPolicy;
import com.zenrivio.resources.R;
import com.zenrivio.utils.AppIconHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity shows the list of application based on mode.
 */
@SuppressLint("NewApi")
public class HomeActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, ActionBarCallback,
        ActivityPluginCallback {

    /**
     * Maps a mode name to a JSONArray whose index is the button's position in buttonIds. It is
     * static, so every instance and saveFavoriteApps see the same map. It is filled from
     * preferences in doInBackground and updated on each drop.
     */
    private static Map<String, JSONArray> favoriteApps = new HashMap<String, JSONArray>();
    
    /**
     * Read in onResume: while true, apps are reloaded even if the mode is unchanged, and the flag
     * is then reset to false.
     */
    public static boolean profileUpdated;

    private ViewPager viewPager;

    private AppPagerAdapter pagerAdapter;

    private Animation pulseAnimation;

    /**
     * Counts the buttons made visible in the current showApps pass; no button is shown once this
     * reaches the number of apps.
     */
    private int shownButtons = 0;
    
    /**
     * Cursor into allApps for buttons without a usable favorite; it moves past apps already placed
     * or pinned to some slot.
     */
    private int nextAppIndex = 0;

    private TextView headingView;

    /**
     * Written by doInBackground on the worker thread and read on the UI thread by showApps,
     * setUpButton2 and the pager adapter after onPostExecute.
     */
    private List<AppInfo> allApps;

    private TextView changeModeView;

    /**
     * Mode captured in onPause; onResume compares it with the current mode to decide whether to
     * reload.
     */
    private String lastMode;
    
    private PaginationView paginationView;

    private int currentPage=0;

    /**
     * Created in onCreate only below API 11; otherwise it stays null, which the long-click
     * listener checks.
     */
    private DragController dragController;

    /**
     * Set together with cellHeight to the same value by measureGridCell, so cells are square.
     */
    private int cellWidth;

    private int cellHeight;

    private int verticalSpacing;

    private int horizontalSpacing;

    /**
     * The list order defines each button's slot index: imageButton1 is slot 0 and imageButton5 is
     * slot 4. These indexes select entries in each mode's favorite JSONArray.
     */
    public static List<Integer> buttonIds = Arrays.asList(R.id.imageButton1,
            R.id.imageButton2, R.id.imageButton3, R.id.imageButton4,
            R.id.imageButton5);

    /**
     * AppMonitor listener to receive policy changes
     */
    private TopAppMonitor.OnMonitorPolicyChangedListener monitorListener = new TopAppMonitor.OnMonitorPolicyChangedListener() {

        // Any policy other than POLICY_UNAVAILABLE counts as available. The work is posted with
        // runOnUiThread, so the mode exit and activity start run on the UI thread whatever thread
        // delivers the callback.
        @Override
        public void onMonitorPolicyChanged(AppMonitorPolicy.MonitorPolicy monitorPolicy) {

            final boolean available = !(AppMonitorPolicy.MonitorPolicy.POLICY_UNAVAILABLE
                    .equals(monitorPolicy));
            HomeActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Takes the same steps as the unsupported branch of onResume: it clears the
                    // mode, exits it through ModeController and opens the default home screen.
                    if (!available) {
                        ModeSettings.setCurrentMode("", getApplicationContext());
                        new ModeController(getApplicationContext()).exitMode();
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            });
        }
    };

    /**
     * Each call starts a new task. execute(null, null) passes an array of two nulls, so the
     * parameter logged in doInBackground is null.
     */
    private void reloadApps() {

        HomeAsyncTask task = new HomeAsyncTask();
        task.execute(null, null);

    }

    /**
     * Loads the filtered app list and the favorites off the UI thread, then passes the list to
     * showApps on the UI thread. Its page-change callbacks do the same as the activity's own.
     */
    private class HomeAsyncTask extends
            AsyncTask<Void, Object, List<AppInfo>> implements ViewPager.OnPageChangeListener {

        @Override
        protected List<AppInfo> doInBackground(Void... arg0) {

            if (Tracer.isLoggable("HomeActivity", Log.DEBUG)) {
                Tracer.d("HomeActivity", "Param 0:" + arg0[0]);
            }
            ModeController controller = new ModeController(HomeActivity.this);
            String currentMode = ModeSettings
                    .getCurrentMode(getApplicationContext());
            // The launcher activities are filtered against the allowed list for the current mode;
            // the result replaces allApps.
            List<ResolveInfo> resolveInfos = controller.getLauncherApps();
            ModeSettings.getAllowedApps(getApplicationContext(),
                    currentMode);
            ArrayList<String> s = ModeSettings
                    .getAllowedApps(getApplicationContext(),
                            currentMode);
            allApps = controller.filterApps(resolveInfos, s);
            
            // Removes entries that are not allowed while walking forward. The k-- re-checks the
            // slot that the next element shifted into. Example: removing index 2 of [a,b,c,d]
            // moves d to index 2; the decrement and then the loop increment examine index 2 again.
            for(int k=0;k<allApps.size();k++){
            	if(!allApps.get(k).isAllowed()){
            		allApps.remove(k);
            		k--;
            	}
            }
            
            	//load the favorite apps
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(HomeActivity.this);
            
            // The preference holds a JSON object of mode name to slot array, in the shape written
            // by saveFavoriteApps. A missing or blank value leaves the static map as it is.
            String favoriteAppStr = prefs.getString("prefFavoriteApps", null);
            Tracer.d("HomeActivity","DO IN BG: FAVORITE APPS:"+favoriteAppStr);
            if(favoriteAppStr!=null && favoriteAppStr.trim().length() > 0) {
            	try {
					
            		// Each top-level key is copied into the static map, overwriting entries with
            		// the same mode name. If the JSON is malformed, the error is logged and any
            		// keys copied before it stay in the map.
            		JSONObject jsonObject = new JSONObject(favoriteAppStr);
            		
					JSONArray nameArray = jsonObject.names();
					
					// names() returns null for an object with no keys, so an empty "{}" is
					// skipped.
					if(nameArray!=null) {
						for(int i=0; i<nameArray.length(); i++) {
							HomeActivity.favoriteApps.put(nameArray.getString(i), jsonObject.getJSONArray(nameArray.getString(i)));
						}
							
					}
					
					
				} catch (JSONException e) {
					Tracer.e("HomeActivity", "HomeAsyncTask.doInBackground()",e);
				}
            }

            // Returns the same list that was stored in allApps.
            return allApps;

        }

        @Override
        protected void onPostExecute(List<AppInfo> result) {
            // Runs on the UI thread, where laying out views is allowed.
            showLoadedApps(result);
        }

        protected void showLoadedApps(final List<AppInfo> apps) {
	    HomeActivity.this.showApps(apps);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            if (Tracer.isLoggable("HomeActivity", Log.DEBUG)) {
                Tracer.d("HomeActivity", "onPageScroll:" + arg0 + ":" + arg1
                        + ":" + arg2);
            }

        }

        @Override
        public void onPageSelected(int arg0) {
            // Keeps the pagination indicator in step with the page the user swiped to.
            currentPage=arg0;
            paginationView.setCurrentPage(currentPage);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            if (Tracer.isLoggable("HomeActivity", Log.DEBUG)) {
                Tracer.d("HomeActivity", "onPageScrollStateChanged:" + arg0);
            }
        }
    }

    /**
     * Sets the heading and starts a fresh background load of the mode's apps.
     */
    public void showHeading(String heading) {
        headingView.setText(heading);
        reloadApps();

    }

    public HomeActivity() {
        super(2147483619);
    }

    public void showApps(List<AppInfo> apps) {
        // A toast is shown for an empty list, but layout still continues: pagination then shows
        // zero pages and every shortcut button is hidden.
        if (allApps.size() < 1) {
            ToastHelper.makeText(getApplicationContext(),
                    "No Apps are allowed in this mode!!", Toast.LENGTH_SHORT)
                    .show();
        }

        // Integer division of the pager size by cell plus spacing; the width-based value is the
        // number of cells across. Example: width 720 with cell 160 and spacing 20 gives 4; height
        // 1000 with cell 160 and spacing 20 gives 5, so 20 apps per page.
        int appsPerColumn = viewPager.getWidth()/(cellWidth + horizontalSpacing);
        
        int appsPerRow = viewPager.getHeight()/(cellHeight + verticalSpacing);

        
        if(Tracer.isLoggable("HomeActivity", Log.DEBUG)) {
        	Tracer.d("HomeActivity", "pager getwidth: "+viewPager.getWidth()+"getHeight:"+viewPager.getHeight());
        	
        	Tracer.d("HomeActivity", "gridcell height "+cellHeight+" vertical spacing:"+verticalSpacing);
        	
        	Tracer.d("HomeActivity", "gridCell width "+cellWidth);
        }
        
        int appsPerPage = appsPerColumn * appsPerRow;

        // The product is 0 when the pager has not been laid out yet or is smaller than one cell.
        // The fallback of 16 keeps the divisions below, and in the adapter, from dividing by zero.
        if(appsPerPage == 0) {
        	appsPerPage = 16;
        }
        
        
        int numberOfPages = 0;

        // Ceiling division: 21 apps at 20 per page gives 2 pages, 40 gives exactly 2, and 0 apps
        // gives 0 pages.
        if (allApps.size() % appsPerPage == 0) {
            numberOfPages = allApps.size() / appsPerPage;

        } else {
            numberOfPages = (allApps.size() / appsPerPage) + 1;

        }

        paginationView.setPageCount(numberOfPages);
        paginationView.setCurrentPage(0);

        // A new adapter is built on every reload. Setting the offscreen limit to the page count
        // keeps every page's grid alive while swiping.
        pagerAdapter = new AppPagerAdapter(allApps, appsPerPage);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // The activity itself becomes the page listener, replacing any earlier one.
        viewPager.setOnPageChangeListener(this);
        viewPager.setOffscreenPageLimit(paginationView.getPageCount());
        viewPager.setCurrentItem(0);

        // Both counters are reset before the five buttons are filled in buttonIds order. The order
        // matters because nextAppIndex carries over from one button to the next.
        shownButtons = 0;
        nextAppIndex = 0;

        setUpButton2(R.id.imageButton1);

        setUpButton2(R.id.imageButton2);

        setUpButton2(R.id.imageButton3);

        setUpButton2(R.id.imageButton4);

        setUpButton2(R.id.imageButton5);

    }

    /**
     * Configures one shortcut button. If buttons already equal the number of apps, this one is
     * hidden. Otherwise, on API 11 and up it gets a HomeDragListener; below that it is cast to
     * DroppableImageButton, given the shared favorites map and registered as a drop target. It
     * then shows the pinned favorite for its slot, or else the next app not pinned anywhere.
     */
    @SuppressLint("NewApi")
    private void setUpButton2(int buttonId) {

        ImageButton button = (ImageButton) findViewById(buttonId);

        if (shownButtons >= allApps.size()) {
            button.setVisibility(View.GONE);
            return;

        } else {
            button.setVisibility(View.VISIBLE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            	button.setOnDragListener(new HomeDragListener());
            } else {
	            DroppableImageButton dButton = (DroppableImageButton)button;
	            dButton.setFavoriteApps(favoriteApps);
	            dragController.addDropTarget(dButton);
            }

        }
       
        // Captured by the click listener below. If neither the favorite nor the fallback sets a
        // component, the intent stays empty, and any exception from starting it is swallowed.
        final Intent intent = new Intent();
        //load the favorites 
        JSONArray jsonArray = favoriteApps.get(ModeSettings.getCurrentMode(HomeActivity.this));
        boolean entryAddedFromFavorite = false;
        if(jsonArray!=null) {
        	try {
				// On Android, get throws JSONException both for an index past the end and for a
				// null slot. It is caught below, leaving entryAddedFromFavorite false so the
				// fallback runs. Non-object values are skipped by the instanceof test.
				Object object = jsonArray.get(buttonIds.indexOf(buttonId));
				if(object!=null && object instanceof JSONObject) {
					JSONObject jsonObject = (JSONObject)object;
					String pkgName = jsonObject.getString("PACKAGE_NAME");
					String className = jsonObject.getString("CLASS_NAME");
					// A favorite is used only if its package, compared ignoring case, is still in
					// the filtered list, so an app disallowed in this mode is not shown even if
					// pinned. The slot counts as placed even when the component no longer resolves
					// and no icon is set.
					for(int i=0; i<allApps.size(); i++) {
						if(allApps.get(i).getPackageName().equalsIgnoreCase(pkgName)) {
							intent.setComponent(new ComponentName(pkgName, className));
							List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(intent, 0 /*
					                * ResolveInfo
					                * flags
					                */);
							if (resolveInfos != null && resolveInfos.size() > 0) {
					            Drawable icon = AppIconHelper.getAppIcon(getApplicationContext(), resolveInfos.get(0).activityInfo.packageName);
					            button.setImageDrawable(icon); 
					             
							}
							entryAddedFromFavorite  = true;
							break;
						}
					}
				}
			} catch (JSONException e) {
			}
        }
        // Example with A pinned to slot 0, C to slot 2 and apps [A,B,C,D]. Button 1 shows A from
        // its favorite. Button 2 skips A and shows B, leaving the cursor at 2. Button 3 shows C.
        // Button 4 skips C and shows D. Button 5 is hidden because four buttons are already shown.
        if(!entryAddedFromFavorite) {

	        // skip apps that are already placed on a favorite button
	        while(nextAppIndex < allApps.size()) {
	        	AppInfo appInfo = allApps.get(nextAppIndex);
	        	boolean nextApp = false;
	            if(jsonArray!=null) {
	        		// An app is skipped only if both package and class match an entry of this
	        		// mode. Null slots make getJSONObject throw; this is logged and the scan
	        		// continues.
	        		for(int j=0; j<jsonArray.length(); j++) {
						try {
							JSONObject jObject = jsonArray.getJSONObject(j);
	    					if(appInfo.getPackageName().equals(jObject.getString("PACKAGE_NAME"))
	    							&& appInfo.getClassName().equals(jObject.getString("CLASS_NAME"))) {
	    						nextApp = true;
	    						break;
	    					} 
						} catch (JSONException e) {
							Tracer.e("HomeActivity", "setUpButton()", e);
						}
	        			
	        		}
	        		
	        	}
	        	if(nextApp) {
	        		nextAppIndex++;
	        	}
	        	else {
	        		break;
	        	}
	        	
	        }

	
	    	if(nextAppIndex < allApps.size()) {
			    AppInfo appInfo = allApps.get(nextAppIndex);
			    intent.setComponent(new ComponentName(appInfo.getPackageName(),
				        appInfo.getClassName()));
			    button.setImageDrawable(appInfo.getIcon());
			    nextAppIndex++;
	    	}
        }	
        // A click starts whichever intent was prepared above; a failed launch is ignored.
        button.setOnClickListener(new View.OnClickListener() {
	
	        @Override
	        public void onClick(View v) {
	
	            try {
	                startActivity(intent);
	
	            } catch (Exception exception) {
	                return;
	            }
	
	        }
	    });

        // Hidden buttons return before this line, so the number of visible buttons ends as the
        // smaller of five and the app count.
        shownButtons++;
    }

    public void changeMode(View view) {
        // Opens the mode chooser as a dialog fragment tagged "Change Mode".
        FragmentManager manager = getSupportFragmentManager();
        ChangeModeDialogFragment dialogFragment = new ChangeModeDialogFragment();
        dialogFragment.show(manager, "Change Mode");
    }

    /**
     * Inflates one grid item inside a throwaway FrameLayout so it gets AbsListView layout params,
     * then measures it. The raw value 1000 has zero mode bits, so as a MeasureSpec it is
     * UNSPECIFIED and the item takes its natural size. The larger side becomes both cell
     * dimensions. This must run before showApps, which divides by these sizes.
     */
    public int measureGridCell() {
        FrameLayout frameLayout = new FrameLayout(HomeActivity.this);
        AbsListView.LayoutParams gridLayoutParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater layoutInflater = LayoutInflater.from(HomeActivity.this);

        View cellView = layoutInflater.inflate(R.layout.home_grid_item,
                null);
        frameLayout.addView(cellView, gridLayoutParams);
        
        cellView.forceLayout();
        
        cellView.measure(1000, 1000);

        cellHeight = cellWidth = Math.max(cellView.getMeasuredWidth(), cellView.getMeasuredHeight());

        frameLayout.removeAllViews();
    	verticalSpacing = getResources().getDimensionPixelSize(R.dimen.home_grid_vertical_spacing);
    	horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.home_grid_horizontal_spacing);
        
        return cellWidth;
    }

    /**
     * Supplies one GridView per page. Each page's AppGridAdapter gets the whole app list, the
     * per-page count and the page index through its page field.
     */
    private class AppPagerAdapter extends PagerAdapter {

        List<AppInfo> apps;

        int cellsPerPage;

        public AppPagerAdapter(List<AppInfo> apps, int appsPerPage) {
            super();
            this.apps = apps;
            this.cellsPerPage = appsPerPage;

        }

        /**
         * instantiateItem returns the grid view itself as the page key, so removal and the
         * identity check in isViewFromObject both work on that view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {

            return view == ((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GridView gridView = (GridView) getLayoutInflater().inflate(
                    R.layout.pager_fragment, container, false);
            
            // The column width includes the horizontal spacing, matching the divisor used in
            // showApps.
            gridView.setColumnWidth((cellWidth+horizontalSpacing));
            AppGridAdapter gridAdapter = new AppGridAdapter(
                    HomeActivity.this, apps, cellsPerPage);
            gridAdapter.page = position;
            gridView.setAdapter(gridAdapter);
            container.addView(gridView, 0);
            // Every page shares the same click and long-click listeners, which read the tapped
            // item from the page's own adapter.
            gridView.setOnItemClickListener(itemClickListener);
            gridView.setOnItemLongClickListener(itemLongClickListener);
            return gridView;
        }

        @Override
        public int getCount() {

            // The same ceiling division as in showApps. cellsPerPage is never 0 because of the
            // fallback there.
            if (apps.size() % cellsPerPage == 0) {
                return apps.size() / cellsPerPage;

            } else {
                return (apps.size() / cellsPerPage) + 1;

            }
        }

    }

    /**
     * Click listener for apps.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                int position, long id) {
            // A null item is ignored. The launch uses NEW_TASK with RESET_TASK_IF_NEEDED, as a
            // launcher does, and exceptions such as a removed app are swallowed.
            AppInfo appinfo = (AppInfo) parent.getAdapter().getItem(position);
            if (appinfo == null) {
                return;
            }
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            i.setComponent(new ComponentName(appinfo.getPackageName(),
                    appinfo.getClassName()));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            try {

                startActivity(i);
            } catch (Exception exception) {
                return;
            }

        }
    };

    @SuppressLint("NewApi")
    private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @SuppressLint("NewApi")
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                int position, long id) {
            // Builds the same launch intent as a click. On API 11 and up it rides in ClipData
            // through a framework drag, which HomeDragListener reads on drop. Below API 11 it is
            // handed to DragController if one was created. Returning true consumes the long press.
            AppInfo appinfo = (AppInfo) parent.getAdapter().getItem(position);
            if (appinfo == null) {
                return true;
            }
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            i.setComponent(new ComponentName(appinfo.getPackageName(),
                    appinfo.getClassName()));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            if (Build.VERSION.SDK_INT >= 11) {
	            ClipData data = ClipData.newIntent("App Intent", i);
	            view.startDrag(data, new View.DragShadowBuilder(view), null, 0);
            } else {
            	if(dragController!=null) {
            		dragController.startDrag(view, i);
            	}
            }

                
            return true;
        }
    };

    /**
     * Registered on the pager in showApps; it logs scrolls and updates the pagination indicator on
     * selection.
     */
    @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            if (Tracer.isLoggable("HomeActivity", Log.DEBUG)) {
                Tracer.d("HomeActivity", "onPageScroll:" + arg0 + ":" + arg1 + ":"
                        + arg2);
            }

        }

        @Override
        public void onPageSelected(int arg0) {
            currentPage=arg0;
            paginationView.setCurrentPage(currentPage);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            if (Tracer.isLoggable("HomeActivity", Log.DEBUG)) {
                Tracer.d("HomeActivity", "onPageScrollStateChanged:" + arg0);
            }
        }
    


    /**
     * The body is empty, so Back never leaves this screen while a mode is active.
     */
    @Override
    public void onBackPressed() {
        // We don't close the HomeActivity when back button is pressed
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If monitoring is unsupported, the mode is cleared and exited and the system home screen
        // is opened, as in the policy listener.
        if (!TopAppMonitor.getInstance(this).isSupported()) {
            ModeSettings.setCurrentMode("", getApplicationContext());
            new ModeController(getApplicationContext()).exitMode();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            String mode = ModeSettings.getCurrentMode(getApplicationContext());
            if(Tracer.isLoggable("HomeActivity", Log.DEBUG)) {
            	Tracer.d("HomeActivity", "on resume home activity:"+mode+" profileupdated:"+profileUpdated);
            }
            // Activity is finished when no mode is set.
            if (mode != null && mode.trim().length() == 0) {
                finish();

            }
            headingView.setText(mode);
            //reload apps only if it is profileupdated. Otherwise, reload only if the mode has changed
            if(profileUpdated || !mode.equalsIgnoreCase(lastMode)) {
	            reloadApps();
	            profileUpdated = false;
            }
            
        }
    }

    @Override
    protected void onPause() {
    	super.onPause();
        // Records the mode in force on leaving, for the comparison in onResume.
        lastMode = ModeSettings.getCurrentMode(getApplicationContext());
        AppLockManager.getInstance(this).pause();
    }

    @Override
    public void onDestroy() {
	// Matches the registration made at the end of onCreate, so the listener does not outlive the
	// activity.
	TopAppMonitor.getInstance(this).unregisterPolicyListener(monitorListener);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before findViewById. measureGridCell runs here so the cell
        // sizes exist before the first showApps.
        setContentView(R.layout.activity_home);
        measureGridCell();
        changeModeView = (TextView) findViewById(R.id.tv_home_change_mode);
        changeModeView.setPaintFlags(changeModeView.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        String changemodeText = getResources().getString(
                R.string.label_change_mode);
        changeModeView.setText(changemodeText);
        headingView = (TextView) findViewById(R.id.tv_home_heading);
        paginationView=(PaginationView)findViewById(R.id.paginationView1);
        
		// Below API 11 the framework drag API is missing, so the layout's DragLayer is wired to a
		// DragController instead.
		if (Build.VERSION.SDK_INT < 11) {
			DragLayer dl = (DragLayer)findViewById(R.id.draglayer);
			dragController = new DragController(this);
			dl.setDragController(dragController);
		}
		
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Views are not yet laid out in onCreate, so this normally logs 0 for both widths.
        if (Tracer.isLoggable("HomeActivity", Log.DEBUG)) {
            Tracer.d("HomeActivity",
                    "mPager.getWidth()" + viewPager.getWidth() + ":"
                            + viewPager.getMeasuredWidth());
        }
        WallpaperManager wallpaperManager = WallpaperManager
                .getInstance(HomeActivity.this);
        Drawable wallpaperDrawable = wallpaperManager.getDrawable();
        ImageView wallpaperView = (ImageView) findViewById(R.id.wallpaper);
        wallpaperView.setImageDrawable(wallpaperDrawable);

        // Scales each button up to 105% around its center. CycleInterpolator(20) makes 20 swings
        // over 5000 ms, about 250 ms each.
        pulseAnimation = new ScaleAnimation(1.00f, 1.05f, 1.00f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        pulseAnimation.setDuration(5000);
        pulseAnimation.setInterpolator(new CycleInterpolator(20f));

        TopAppMonitor.getInstance(this).registerPolicyListener(monitorListener);
    }

    /**
     * Every button with this listener receives DRAG_STARTED and pulses, all sharing one animation.
     * On drop, the intent from the first clip item sets the button's icon and click action and is
     * recorded as the favorite for that button's slot in the current mode. Returning true for
     * every event keeps the view receiving the rest of the drag.
     */
    @TargetApi(11)
	private class HomeDragListener implements View.OnDragListener {

	        @Override
	        public boolean onDrag(final View v, DragEvent event) {
	        	Tracer.d("HomeActivity", "onDrag");
	            int dragAction = event.getAction();
	            switch (dragAction) {
	            case DragEvent.ACTION_DRAG_STARTED:
	                v.startAnimation(pulseAnimation);
	                break;
	            case DragEvent.ACTION_DROP:
	                final ClipData clipData = event.getClipData();

	            // The intent is the one packed by the long-click listener. The first resolved
	            // activity supplies the icon here and the label stored below.
	            final Intent intent = clipData.getItemAt(0).getIntent();
	            PackageManager packageManager = getPackageManager();
	            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0 /*
	                                                                                * ResolveInfo
	                                                                                * flags
	                                                                                */);
	            Drawable icon = AppIconHelper.getAppIcon(getApplicationContext(), resolveInfos.get(0).activityInfo.packageName);
	            ((ImageButton) v).setImageDrawable(icon);
	            v.setOnClickListener(new View.OnClickListener() {
		
		        @Override
		        public void onClick(View view) {
		
		            try {
		                startActivity(intent);
		
		            } catch (Exception exception) {
		                return;
		            }
		
		        }
		    });
	            //add these details to the favorites
			JSONObject favoriteApp = new JSONObject();
			try {
				// Uses the same PACKAGE_NAME and CLASS_NAME keys that setUpButton2 reads back;
				// DISPLAY_NAME is only stored.
				favoriteApp.put("PACKAGE_NAME", intent.getComponent().getPackageName());
				favoriteApp.put("CLASS_NAME", intent.getComponent().getClassName());
				favoriteApp.put("DISPLAY_NAME", resolveInfos.get(0).loadLabel(getPackageManager()));
			 	String currentMode = ModeSettings.getCurrentMode(getApplicationContext());
			 	JSONArray modeArray = favoriteApps.get(currentMode);
			 	if(modeArray == null) {
			 			modeArray = new JSONArray();
			 			favoriteApps.put(currentMode, modeArray);
			 	}
			 	// put at an index replaces that slot, or pads the array with nulls up to it.
			 	// Example: dropping on imageButton3 into an empty array gives [null, null, entry].
			 	modeArray.put(buttonIds.indexOf(v.getId()), favoriteApp);
			 	
			} catch (JSONException e) {
				Tracer.e("HomeActivity", "HomeDragListener.onDraw()", e);
			}
		    // The whole map is persisted after every drop, including one where building the entry
		    // failed.
		    saveFavoriteApps(getApplicationContext());
	            Tracer.d("HomeActivity", "ACTION DROP");
	                break;
	            case DragEvent.ACTION_DRAG_ENDED:
	                v.clearAnimation();
	                break;
	            default:
	                break;
	            }
	            return true;
	        }
	    }

    /**
     * Serialises every mode's slot array as one JSON object under the key that doInBackground
     * reads. commit writes synchronously on the calling thread.
     */
    public static void saveFavoriteApps(Context context) {
    		JSONObject jsonObject = new JSONObject(favoriteApps);
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("prefFavoriteApps", jsonObject.toString()).commit();
    }

}
