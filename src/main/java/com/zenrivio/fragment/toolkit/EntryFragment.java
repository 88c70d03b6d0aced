/*
 * Shows an entry row with icon, title, summary, an optional next indicator and a
 * missing-permission prompt, and turns a click into a chain of permission steps that runs before
 * the fragment's own action. onClick first offers the click to weakly held selection listeners; if
 * none consumes it, it builds the actions queue with one step per missing grant, in the order
 * runtime permissions, draw over apps, modify settings, usage access. runNextAction executes the
 * queue head, and a step that succeeds calls onActionFinished, which removes it and runs the next
 * step, or performAction once the queue is empty. Steps that leave the app are picked up again in
 * onResume through prepare, and activity results are routed to the head step's handleResult.
 */
package com.zenrivio.fragment.toolkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.analytics.AnalyticsTracker;
import com.zenrivio.android.concurrent.ListenerRegistry;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.log.Logger;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.framework.resources.R;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.utils.ViewUtils;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 
 * This is the basic fragment to show the icon/title/summary and detect the entry.
 */
public class EntryFragment extends ActionFragment
	implements View.OnClickListener, View.OnKeyListener, Checkable, Selectable, BackgroundStateful {

	/**
	 * The interface to defined the action to entry.
	 * 
	 */
	public static interface EntryAction  {
		/**
		 * Starts the step; the steps here either finish through onActionFinished, leave the app
		 * through startActivityForResult, or empty the queue with clearActions on failure.
		 */
		public void execute();

		/**
		 * Called from onResume on the queue head; steps whose grant is now present finish
		 * themselves here, so the chain continues after the user returns from a settings screen.
		 */
		public void prepare();

		/**
		 * Receives the result that onActivityResult forwards to the queue head; the steps in this
		 * file only log or track here and never advance the queue from it.
		 */
		public void handleResult(int requestCode, int resultCode);
	}
	
	//Runtime permission
	public class RuntimePermissionAction implements EntryAction {

		@Override
		public void execute() {
			// A missing activity or any exception empties the queue, so no later step and no
			// performAction run for this click.
			try {
				final Activity activity = getActivity();
				if (activity == null) {
					clearActions();
					return;
				}
				
				// Reports the permissions denied so far, with null for the action flags, before
				// the request is made.
				PermissionUtils.reportPermissionResults(activity,
						getTitle(), 
						PermissionUtils.getDeniedPermissions(activity, getPermissions()), 
						null);
				// The cast requires the host activity to be a BaseActivity; any other activity
				// throws ClassCastException, which the catch below turns into an emptied queue.
				BaseActivity baseActivity = (BaseActivity) activity;
				baseActivity.requestPermissionsWithCallback(getPermissions(),
						new BaseActivity.PermissionCallback() {
							@Override
							public void onPermissionsResult(String[] succPermissions,
									boolean[] succActions, String[] failPermissions,
									boolean[] failActions) {
								PermissionUtils.reportPermissionResults(
										activity.getApplicationContext(), 
										getTitle(),
										failPermissions, 
										failActions);
								// The chain advances only when every requested permission was
								// granted; any refusal drops the remaining steps and shows a long
								// toast instead.
								if (PermissionUtils.allGranted(succActions)) {
									onActionFinished(RuntimePermissionAction.this);
								} else {
									clearActions();
									Logger.debug(TAG, "show no permission toast.");
									ToastHelper.makeText(activity,
											R.string.ws_no_permissions_tips,
											Toast.LENGTH_LONG)
											.show();
								}
							}
						});
			} catch (Exception ex) {
				clearActions();
				Logger.error(TAG, "error", ex);
			}
		}

		@Override
		public void prepare() {
		}
		
		@Override
		public void handleResult(int requestCode, int resultCode) {
			if (Logger.isLoggable(TAG, 3)) {
				Logger.debug(TAG, "on activity result request = "
						+ requestCode + ", this is " + this);
			}
		}
	}
	

	/**
	 * The class to deal with the modify settings permission.
	 */
	public class ModifySettingsAction implements EntryAction {

		@Override
		public void execute() {
			Activity activity = getActivity();
			if (activity == null) {
				clearActions();
				return;
			}
			
			try {
				AnalyticsTracker tracker = new AnalyticsTracker();
				// Tracking is skipped when the entry has no title, but the settings screen is
				// still opened.
				if (getTitle() != null) {
					tracker.trackPermissionRequest(activity, "Modify System settings", getTitle());
				}
				Intent intent = QuaveVexIntents.MODIFY_SYSTEM_SETTINGS_PERMISSION_REQUEST
						.createIntent(getContext().getApplicationContext());
				// Started from the fragment, so the result returns through this fragment's
				// onActivityResult; the queue does not advance until prepare sees the grant in
				// onResume.
				EntryFragment.this.startActivityForResult(intent, 10);
			} catch (Exception ex) {
				clearActions();
				Logger.error(TAG, "error", ex);
			}
		}

		@Override
		public void prepare() {
			Activity activity = getActivity();
			// Finishes the step only if the grant is now present; with no activity or the grant
			// still missing, the step stays at the head and nothing more runs until the next
			// onResume.
			if ((activity != null) && !needsModifySettings(activity)) {
				onActionFinished(this);
			}
		}

		@Override
		public void handleResult(int requestCode, int resultCode) {
			if (Logger.isLoggable(TAG, 3)) {
				Logger.debug(TAG, "on activity result request = " + requestCode
						+ ", this is " + this);
			}

			Activity activity = getActivity();
			if (activity != null) {
				AnalyticsTracker tracker = new AnalyticsTracker();
				// Records a grant only when settings can now be written; advancing the queue is
				// left to prepare.
				if (PermissionUtils.canWriteSettings(activity) && getTitle() != null) {
					tracker.trackPermissionGranted(activity, "Modify System settings", getTitle());
				}
			}
		}

	}

	/**
	 * The class to deal with draw over apps permission.
	 */
	public class DrawOverAppsAction implements EntryAction {

		@Override
		public void execute() {
			Activity activity = getActivity();
			if (activity == null) {
				clearActions();
				return;
			}
			
			try {
				AnalyticsTracker tracker = new AnalyticsTracker();
				if (getTitle() != null) {
					tracker.trackPermissionRequest(activity, "Draw Over Apps", getTitle());
				}
				Intent intent = QuaveVexIntents.DRAW_OVER_OTHER_APPS_REQUEST_ACTION
						.createIntent(activity.getApplicationContext());
				// Request code 11 comes back through onActivityResult to this step's handleResult
				// while it is the queue head.
				EntryFragment.this.startActivityForResult(intent, 11);
			} catch (Exception ex) {
				clearActions();
				Logger.error(TAG, "error", ex);
			}
		}

		@Override
		public void prepare() {
			Activity activity = getActivity();
			// Same rule as the modify settings step: the step is finished only once overlays are
			// allowed.
			if ((activity != null) && !needsDrawOverApps(activity)) {
				onActionFinished(this);
			}
		}

		@Override
		public void handleResult(int requestCode, int resultCode) {
			if (Logger.isLoggable(TAG, 3)) {
				Logger.debug(TAG, "on activity result request = " + requestCode
						+ ", this is " + this);
			}
			Activity currActivity = getActivity();
			if (currActivity != null) {
				AnalyticsTracker tracker = new AnalyticsTracker();
				if (PermissionUtils.canDrawOverlays(currActivity) && getTitle() != null) {
					tracker.trackPermissionGranted(currActivity, "Draw Over Apps", getTitle());
				}
			}
		}

	}

	/**
	 * The class to deal with the app usage access.
	 */
	public class UsageAccessAction implements EntryAction {

		@Override
		public void execute() {
			Activity activity = getActivity();
			if (activity == null) {
				clearActions();
				return;
			}
			
			try {
				Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
				if (Logger.isLoggable(TAG, 3)) {
					Logger.debug(TAG, "in Enty Fragment before app usage permission");
				}
				String sActivityName = EntryFragment.this.getClass().getName();
				if (Logger.isLoggable(TAG, 3)) {
					Logger.debug(TAG, "in Enty Fragment class name " + sActivityName);
				}
				// Launches the usage access request with the boolean extra
				// open_appusage_permission set to true, through startActivityForResult.
				EntryFragment.this.launchWithExtra("open_appusage_permission", 
						com.ixsarix.utils.QuaveVexIntents.APP_USAGE_PERMISSION_REQUEST_ACTIVITY
						.createIntent(getContext().getApplicationContext()));
				
				String sString = getString(R.string.tap_on_app_in_usage_stats_settings);
				String sAppName = getString(R.string.app_name);
				// The tap_on_app_in_usage_stats_settings text is formatted with app_name as its
				// single argument and shown as a long toast.
				String sMessage = StringFormatter.format(sString, new String[]{sAppName});
				ToastHelper.makeText(getActivity(), sMessage, Toast.LENGTH_LONG).show();
				
			} catch (Exception ex) {
				clearActions();
				Logger.error(TAG, "error", ex);
			}
		}

		@Override
		public void prepare() {
			Activity activity = getActivity();
			if (activity == null) {
				return;
			}
			
			// Unlike the other steps, a grant still missing on resume clears the whole queue, so
			// returning without granting usage access abandons the click; with no activity nothing
			// changes.
			if (!needsUsageAccess(activity)) {
				onActionFinished(this);
			} else {
				clearActions();
			}
		}

		@Override
		public void handleResult(int requestCode, int resultCode) {
			if (Logger.isLoggable(TAG, 3)) {
				Logger.debug(TAG, "on activity result request = " + requestCode
						+ ", this is " + this);
			}
		}
	}

	private final static String TAG = "EntryFragment";
	/**
	 * Resource id 0 means none: applyViewState skips a 0 background, and setIconResource ignores a
	 * 0 icon.
	 */
	protected int backgroundResId = 0;
	protected int iconResId = 0;
	protected CharSequence titleText = null;
	protected CharSequence summaryText = null;
	private View entryView = null;
	private ImageView iconView = null;
	private TextView titleView = null;
	private TextView summaryView = null;
	private ImageView nextView = null;
	/**
	 * checked and enabled together decide the selected look through isActionEnabled.
	 */
	private boolean checked = false;
	private boolean enabled = false;
	private TextView promptView = null;
	/**
	 * Each require flag makes the matching special grant part of the click chain and of the
	 * missing-permission prompt.
	 */
	protected boolean requireDrawOverApps;
	protected boolean requireModifySettings;
	protected boolean reservedFlag;
	protected boolean requireUsageAccess;

	/**
	 * Listeners are held through weak references, so onClick skips a listener that has been
	 * garbage collected instead of keeping it alive.
	 */
	public final ListenerRegistry<WeakReference> stateListeners = new ListenerRegistry<WeakReference>(
            1);
	/**
	 * Replaced with a fresh queue on each click and null before the first one; every method in
	 * this file that reads it checks for null.
	 */
	public Queue<EntryAction> actions;

	/**
	 * Start the actions for entry.
	 */
	protected void startActions() {
		runNextAction();
	}
	
    @Override
    public void onResume() {
        super.onResume();

        // refresh the prompt for missing permissions
        updatePermissionPrompt();

        // Only the head step is re-checked; an exception from prepare drops that step without
        // running the next one.
        if (actions != null) {
            EntryAction action = actions.peek();
            if (action != null) {
                try {
                    action.prepare();
                } catch (Exception ex) {
                    actions.poll();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearActions();
    }
	
	protected void updatePermissionPrompt() {
		if (promptView != null) {
			Activity activity = getActivity();
			if (activity != null) {
					// Shows the prompt if any of the four checks reports a missing grant; without
					// a prompt view or an activity the prompt is left as it is.
					if (needsRuntimePermission(activity) || 
							needsModifySettings(activity)
						|| needsDrawOverApps(activity)
						|| needsUsageAccess(activity)) {
						promptView.setVisibility(View.VISIBLE);
						promptView.setText(R.string.missing_permission);
					} else {
						promptView.setVisibility(View.GONE);
					}
			}
		}
	}
	
	private void clearActions() {
		if (actions != null) {
			actions.clear();
		}
	}
	
	// drops the queued actions up to the finished one and runs the next
	private void onActionFinished(final EntryAction peekAction) {
		// The queue work is handed to TaskRunner.post instead of running in the caller. Steps are
		// polled until the finished one is removed, so entries ahead of it go too, and if it is no
		// longer queued the loop empties the queue. For example, with [permission, overlay],
		// finishing permission leaves [overlay] and executes it; finishing overlay leaves the
		// queue empty and performAction runs.
		TaskRunner.post(new Runnable() {
			public void run() {
				if (actions != null) {
					while (actions.size() > 0) {
						EntryAction action = actions.poll();
						if (action == peekAction) {
							break;
						}
					}
					
					EntryAction peekNextAction = actions.peek();
					if (peekNextAction != null) {
						peekNextAction.execute();
					} else {
						performAction();
					}
				}
			}
		});
	}
	
	private void launchWithExtra(String key, Intent intent) {
		intent.putExtra(key, true);
		// Request code 10007; the result is routed to the head step's handleResult like those of
		// the other launches.
		EntryFragment.this.startActivityForResult(intent, 10007);
	}

	protected boolean isActionEnabled() {
		// The non-short-circuit & evaluates both booleans and gives the same result as &&.
		return checked & enabled;
	}
	
	protected void runNextAction() {
		// With no queue or an empty one, the fragment's own action runs at once; otherwise only
		// the head is executed, and it stays queued until onActionFinished removes it.
		if (actions != null) {
			EntryAction peekAction = actions.peek();
			if (peekAction != null) {
				if (Logger.isLoggable(TAG, 3)) {
					Logger.debug(TAG, "taking action " + getTag());
				}
				peekAction.execute();
			} else {
				if (Logger.isLoggable(TAG, 3)) {
					Logger.debug(TAG, "taking action " + getTag());
				}
				performAction();
			}
		} else {
			performAction();
		}
	}

	private final void updateSelectedState() {
		if (entryView != null) {
			// Runs when checked or enabled changes and when the view is built, so the view's
			// selected state always follows isActionEnabled.
			entryView.setSelected(isActionEnabled());
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Every result, whatever its request code, goes to the current head step.
		if (actions != null) {
			EntryAction action = actions.peek();
			if (action != null) {
				action.handleResult(requestCode, resultCode);
			}
		}
	}

	/**
	 * The function to add the state listener.
	 * @param listener The state listener.
	 */
	@Override
	public void addStateListener(Selectable.SelectionListener listener) {
		stateListeners.add(new WeakReference<Selectable.SelectionListener>(listener));
	}

	/**
	 * The function to set title.
	 * @param sTitle The title to be set.
	 */
	public void setTitle(CharSequence sTitle) {
		// Before onCreateView this does nothing, so titleText is what applyViewState shows later;
		// a null title hides the view.
		if (titleView != null) {
			if (sTitle != null) {
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(sTitle);
			} else {
				titleView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onInitialize(Context context) {
		layoutResId = R.layout.entry_fragment;
	}

	@Override
	public void onInflate(Context context, AttributeSet attrs,
			Bundle defStyles) {
		super.onInflate(context, attrs, defStyles);
		// Reads the four EntryFragment XML attributes into fields; only attributes present in the
		// XML are visited, so absent ones keep their defaults until applyViewState uses them once
		// the views exist.
		TypedArray array = context.obtainStyledAttributes(
				attrs, R.styleable.EntryFragment);
		int iCount = array.getIndexCount();
		int iAttr = 0;
		for (int iIndex = 0; iIndex < iCount; iIndex++) {
			iAttr = array.getIndex(iIndex);
			if (iAttr == R.styleable.EntryFragment_entryBackground) {
				backgroundResId = array.getResourceId(iAttr, 0);
			} else if (iAttr == R.styleable.EntryFragment_entryIcon) {
				iconResId = array.getResourceId(iAttr, 0);
			} else if (iAttr == R.styleable.EntryFragment_entryTitle) {
				titleText = array.getString(iAttr);
			} else if (iAttr == R.styleable.EntryFragment_entrySummary) {
				summaryText = array.getString(iAttr);
			}
		}
		array.recycle();
	}

	protected void applyViewState(View root) {
		if (backgroundResId != 0) {
			setBackgroundResource(backgroundResId);
		}
		// Called from onCreateView after the child views are found; an iconResId of 0 leaves the
		// layout's own icon in place.
		setIconResource(iconResId);
		setTitle(titleText);
		setSummary(summaryText);
		updateSelectedState();

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View root = super.onCreateView(inflater, container, savedInstanceState);
		// Falls back to the root itself when the layout has no entry view; the child lookups and
		// the click and key listeners all use entryView.
		entryView = root.findViewById(R.id.entry);
		if (entryView == null) {
			entryView = root;
		}
		iconView = (ImageView) entryView.findViewById(R.id.icon);
		titleView = (TextView) entryView.findViewById(R.id.title);
		summaryView = (TextView) entryView.findViewById(R.id.summary);
		nextView = (ImageView) entryView.findViewById(R.id.next);
		promptView = (TextView) entryView.findViewById(R.id.prompt);

		applyViewState(entryView);

		entryView.setOnClickListener(this);
		entryView.setOnKeyListener(this);
		return root;
	}
	
	public void updateBackground(int backgroundResource, int level) {
	    this.setBackgroundResource(backgroundResource);
	    // The level is applied after the resource so that it lands on the new drawable.
	    this.setBackgroundLevel(level);
	}

	/**
	 * The function to set bold title.
	 * @param boldTitle The bold title.
	 */
	public void setBoldTitle(CharSequence boldTitle) {
		if (titleView != null) {
			if (boldTitle != null) {
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(boldTitle);
				// Keeps the current typeface and adds bold; setTitle does not reset the typeface,
				// so the bold style stays after later title changes.
				titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
			} else {
				titleView.setVisibility(View.GONE);
			}
		}
	}
	@Override
	public void setBackgroundLevel(int level) {
		if (entryView != null) {
			// No background means nothing happens; the level only affects drawables that react to
			// levels, such as level lists.
			Drawable drawable = entryView.getBackground();
			
			if(drawable != null)
				drawable.setLevel(level);
		}
	}

	@Override
	public void setChecked(boolean checked) {
		// Only a real change refreshes the selected look.
		if(this.checked != checked) {
			this.checked = checked;
			updateSelectedState();
		}
	}

	public void hideNextIndicator() {
		if (nextView != null) {
			nextView.setVisibility(View.GONE);
		}
		// Clearing the reference turns later setNextVisible calls into no-ops, so the indicator
		// stays hidden.
		nextView = null;
	}

	public boolean isSelected() {
		// Reports the checked flag alone, while the selected look also needs enabled.
		return checked;
	}

	@Override
	public void onClick(View v) {
		// let the state listeners consume the click first
		for (WeakReference wr : stateListeners.getSnapshot()) {
			// Iterates a snapshot, and references whose listener was collected are skipped.
			Selectable.SelectionListener listener = (Selectable.SelectionListener) wr.get();
			if (listener != null) {
				if (listener.onItemClick(new FragmentHolder(this))) {
					return;
				}
			}
		}
		
		// The order of these offers fixes the step order. Each check runs once here, so a grant
		// obtained later is noticed only by that step's prepare.
		actions = new LinkedList<EntryAction>();
		if (needsRuntimePermission(v.getContext())) {
			actions.offer(new RuntimePermissionAction());
		}
		if (needsDrawOverApps(v.getContext())) {
			actions.offer(new DrawOverAppsAction());
		}
		if (needsModifySettings(v.getContext())) {
			actions.offer(new ModifySettingsAction());
		}
		if (needsUsageAccess(v.getContext())) {
			actions.offer(new UsageAccessAction());
		}
		
		
		//check whether the action fragment need request permission 
		if (actions.size() > 0) {
			startActions();
		} else {
			performAction();
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean bHandled = false;

		// Only the release of D-pad center counts (action 1 is ACTION_UP); the press and all other
		// keys are left unhandled.
		if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && (1 == event.getAction())) {
			onClick(v);

			bHandled =  true;
		}

		return bHandled;
	}

	public boolean needsModifySettings(Context context) {
        return requireModifySettings 
                && !PermissionUtils.canWriteSettings(context);
        
	}

	public boolean needsDrawOverApps(Context context) {
		return requireDrawOverApps
				&& !PermissionUtils.canDrawOverlays(context);
	}

	public boolean needsRuntimePermission(Context context) {
		// Unlike the other checks, this one has no require flag; it depends only on
		// getPermissions().
		return !PermissionUtils.hasPermissions(context, getPermissions());
	}
	
	public boolean needsUsageAccess(Context context) {
		return requireUsageAccess
				&& !PermissionUtils.hasUsageAccess(context);
	}

	@Override
	public boolean isClickable() {
		// False before onCreateView, since entryView is still null then.
		return canUseFeature() && (entryView != null) && (entryView.isEnabled());
	}
	
	public void setBackgroundResource(int resId) {
		if (entryView != null) {
			// The old background's level is read before the resource is replaced and is then set
			// on the new background, so a level set through setBackgroundLevel survives a change
			// of resource.
			Drawable background = entryView.getBackground();
			ViewUtils.setBackground(entryView, resId);
			if (background != null) {
				setBackgroundLevel(background.getLevel());
			}
		}
	}

	public void setIconResource(int resId) {
		if ((iconView != null) && (resId != 0)) {
			iconView.setImageResource(resId);
		}
	}

	public void setNextVisible(boolean visible) {
		if (nextView != null) {
			if (visible) {
				nextView.setVisibility(View.VISIBLE);
			} else {
				nextView.setVisibility(View.GONE);
			}
		}
	}
	
	public void setIconVisible(boolean visible) {
		if (iconView != null) {
			if (visible) {
				iconView.setVisibility(View.VISIBLE);
			} else {
				iconView.setVisibility(View.GONE);
			}
		}
	}

	public void setSummary(CharSequence sSummary) {
		if (summaryView != null) {
			if (sSummary != null) {
				summaryView.setText(sSummary);
				summaryView.setVisibility(View.VISIBLE);
			} else {
				summaryView.setVisibility(View.GONE);
			}
		}
	}

	public void setEnabled(boolean enabled) {
		// This flag only feeds the selected look; the view's own enabled state, which gates
		// performClick and isClickable, is set by setEnabledState.
		if(this.enabled != enabled) {
			this.enabled = enabled;
			updateSelectedState();
		}
	}
	
	public void setEnabledState(boolean state) {
		if (entryView != null) {
			entryView.setEnabled(state);
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void performClick() {
		// Runs the same chain as a touch, but only when the view exists and is enabled.
		if (entryView != null && entryView.isEnabled()) {
			onClick(entryView);
		}
	}
}
