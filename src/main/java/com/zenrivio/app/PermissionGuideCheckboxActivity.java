/*
 * Shows a checklist of the special accesses and runtime permission groups that the launching
 * intent asks for, and closes with RESULT_OK once all of them hold. onCreate reads the intent
 * extras and reduces the requested runtime permissions to the groups still ungranted. If nothing
 * is left to ask, it finishes at once; otherwise redirectToOnboardingIfNeeded fills the header
 * texts and adds one row per request. updateProceedButton recomputes the checkbox marks and the
 * proceed button state, and it runs on every onStart and on proceed. Tapping the Accessibility row
 * starts enabling the accessibility service, and a monitor-policy listener relaunches this guide
 * when the policy changes.
 */
package com.zenrivio.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarCallback;
import com.zenrivio.mms.resources.R;
import com.zenrivio.monitor.MMSAccessibilityManager;
import com.zenrivio.monitor.AppMonitorPolicy;
import com.zenrivio.monitor.TopAppMonitor;
import com.zenrivio.utils.PermissionUtils;
import android.widget.CheckBox;
import com.ixsarix.utils.StringFormatter;

import java.util.HashMap;

public class PermissionGuideCheckboxActivity extends BaseActivity implements
		View.OnClickListener, ActionBarCallback
{
	/**
	 * Maps each request key, either a special-access name or a runtime permission group name, to
	 * its row label string. Keys without an entry leave the label as inflated.
	 */
	private static final HashMap<String, Integer> permissionLabels = new HashMap<String, Integer>();

	/**
	 * Row icon per request key; all six runtime permission groups share the same drawable.
	 */
	private static final HashMap<String, Integer> permissionIcons = new HashMap<String, Integer>();

	// View ids given to the permission items
	private static final HashMap<String, Integer> permissionIds = new HashMap<String, Integer>();
	/**
	 * Row view ids 3 to 10. Accessibility and Draw Over Apps use the literals 1 and 2, which
	 * onClick and updateProceedButton also use directly, so all ten values must stay distinct and
	 * in step with those call sites.
	 */
	private static final Integer contactsId = Integer.valueOf(3);
	private static final Integer cameraId = Integer.valueOf(4);
	private static final Integer locationId = Integer.valueOf(5);
	private static final Integer smsId = Integer.valueOf(6);
	private static final Integer storageId = Integer.valueOf(7);
	private static final Integer phoneId = Integer.valueOf(8);
	private static final Integer modifySettingsId = Integer.valueOf(9);
	private static final Integer usageAccessId = Integer.valueOf(10);

	/**
	 * Fills the three lookup tables once per class load. Only keys present in permissionIds can be
	 * passed to createItemView, because its id lookup is unboxed.
	 */
	static
	{
		permissionLabels.put("Accessibility", R.string.permission_accessibility);
		permissionLabels.put("Draw Over Apps", R.string.permission_draw_over_apps);
		permissionLabels.put("Modify System Settings", R.string.permission_modify_system_settings);
		permissionLabels.put("App Usage", R.string.permission_usage_acces);

		permissionLabels.put("android.permission-group.CONTACTS", R.string.permission_contacts);
		permissionLabels.put("android.permission-group.CAMERA", R.string.permission_camera);
		permissionLabels.put("android.permission-group.LOCATION", R.string.permission_location);
		permissionLabels.put("android.permission-group.SMS", R.string.permission_SMS);
		permissionLabels.put("android.permission-group.STORAGE", R.string.permission_storage);
		permissionLabels.put("android.permission-group.PHONE", R.string.permission_phone);

		permissionIcons.put("Accessibility", R.drawable.ic_accessibility);
		permissionIcons.put("Draw Over Apps", R.drawable.draw_over_apps);
		permissionIcons.put("Modify System Settings", R.drawable.ic_menu_drawer_settings);
		permissionIcons.put("App Usage", R.drawable.ic_onboarding_appusage);
		permissionIcons.put("android.permission-group.CONTACTS", R.drawable.bg_screen_grain);
		permissionIcons.put("android.permission-group.CAMERA", R.drawable.bg_screen_grain);
		permissionIcons.put("android.permission-group.LOCATION", R.drawable.bg_screen_grain);
		permissionIcons.put("android.permission-group.SMS", R.drawable.bg_screen_grain);
		permissionIcons.put("android.permission-group.STORAGE", R.drawable.bg_screen_grain);
		permissionIcons.put("android.permission-group.PHONE", R.drawable.bg_screen_grain);

		permissionIds.put("Accessibility", 0x1);
		permissionIds.put("Draw Over Apps", 0x2);
		permissionIds.put("Modify System Settings", modifySettingsId);
		permissionIds.put("App Usage", usageAccessId);

		permissionIds.put("android.permission-group.CONTACTS", contactsId);
		permissionIds.put("android.permission-group.CAMERA", cameraId);
		permissionIds.put("android.permission-group.LOCATION", locationId);
		permissionIds.put("android.permission-group.SMS", smsId);
		permissionIds.put("android.permission-group.STORAGE", storageId);
		permissionIds.put("android.permission-group.PHONE", phoneId);
	}

	/**
	 * Request flags read from the launching intent in onCreate. Each set flag adds one row and one
	 * condition that updateProceedButton checks.
	 */
	private boolean usageAccess;
	private boolean accessibilityAccess;
	/**
	 * Group names of the runtime permissions still ungranted at creation. Null when the intent
	 * asked for none or the ungranted lookup returned null.
	 */
	private String[] permissions;
	private String title;
	private String description;
	private String summary;
	private boolean modifySystemSettings;
	private boolean drawOverApps;

	private Button proceedButton = null;
	private TextView cancelButton = null;
	private TextView titleView = null;
	private TextView descriptionView = null;
	private TextView summaryView = null;
	private ViewGroup permissionContainer = null;
	/**
	 * Launching intent, kept so that redirectToOnboardingIfNeeded can read the Trigger extra.
	 */
	private Intent intent = null;

	/**
	 * Inflates one checklist row for a request key and gives it the id from permissionIds, so that
	 * setCheckBoxChecked and onClick can find it. Its clicks go to this activity's onClick. The
	 * key must be in permissionIds, because a missing entry unboxes null and throws
	 * NullPointerException; missing label or icon entries are simply skipped. Inflating with
	 * attachToRoot false applies the container's layout params while leaving the adding to the
	 * caller.
	 */
	private View createItemView(String permission)
	{
		int newId = permissionIds.get(permission);
		LayoutInflater inflater = LayoutInflater.from(this);
		View itemView = inflater.inflate(R.layout.permssion_guide_checkbox_item, permissionContainer, false);
		itemView.setId(newId);
		itemView.setOnClickListener(this);
		TextView lable = (TextView) (itemView.findViewById(R.id.lable));
		if (permissionLabels.get(permission) != null)
		{
			lable.setText(permissionLabels.get(permission));
		}
		ImageView image = (ImageView) (itemView.findViewById(R.id.image));
		if (permissionIcons.get(permission) != null)
		{
			image.setImageResource(permissionIcons.get(permission));
		}
		return itemView;
	}

	/**
	 * Sets the checkbox inside the row whose view id is id. The row must already be in the layout,
	 * so callers pass only ids of rows added for flags that are set.
	 */
	private void setCheckBoxChecked(int id, boolean checked)
	{
		View container = findViewById(id);
		CheckBox checkbox = (CheckBox) (container.findViewById(R.id.cb_permission_guide));
		checkbox.setChecked(checked);
	}

	/**
	 * Returns true only when every requested access holds, and enables or disables the proceed
	 * button to match. Each set flag can veto the result: missing modify-settings, overlay or
	 * usage access, or a monitor policy other than the accessibility-service one. The checkboxes
	 * for the accessibility and overlay rows are refreshed both ways, while the modify-settings
	 * row is only ever marked checked. Example: drawOverApps set with overlays granted and nothing
	 * else requested gives true and checks row 2.
	 */
	private boolean updateProceedButton()
	{
		boolean enable = true;
		if (modifySystemSettings)
		{
			if (!PermissionUtils.canModifySystemSettings(this))
			{
				enable = false;
			}
			else
			{
				setCheckBoxChecked(modifySettingsId, true);
			}
		}

		if (drawOverApps)
		{
			if (!PermissionUtils.canDrawOverlays(this))
			{
				enable = false;
				setCheckBoxChecked(2, false);
			}
			else
			{
				setCheckBoxChecked(2, true);
			}
		}

		if (usageAccess)
		{
			if (!PermissionUtils.hasUsageAccess(this))
			{
				enable = false;
			}
		}

		// The permissions array is computed once in onCreate and not re-queried here, so any
		// remaining group vetoes the result whatever the grants are now.
		if (permissions != null && permissions.length != 0)
		{
			enable = false;
		}

		if (accessibilityAccess)
		{
			// Accessibility counts as granted only when the app monitor's current policy is the
			// accessibility-service policy.
			if (AppMonitorPolicy.getInstance(getApplicationContext()).getCurrentPolicy() == AppMonitorPolicy.MonitorPolicy.POLICY_ACCESSIBILITY_SERVICE)
			{
				setCheckBoxChecked(1, true);
			}
			else
			{
				setCheckBoxChecked(1, false);
				enable = false;
			}

		}

		if (!enable)
			proceedButton.setEnabled(false);
		else
			proceedButton.setEnabled(true);

		return enable;
	}

	/**
	 * Shows a toast built by formatting the toast_accessibility string with the app short name,
	 * passing 6000 as the duration. Nothing is shown when the short name is empty.
	 */
	private void initRebuildTask()
	{
		String shortName = getString(R.string.app_short_name);
		if (!TextUtils.isEmpty(shortName))
		{
			String messageSet = getString(R.string.toast_accessibility);
			String message = StringFormatter.format(messageSet, new String[] { shortName });
			ToastHelper.ToastMessage toast = ToastHelper.makeText(getApplicationContext(), message, 6000);
			toast.show();
		}
	}

	/**
	 * Fills the header and adds the rows. It appends to permissionContainer on every call, so it
	 * is called once, after setContentView. Title, description and summary are hidden when their
	 * extras are null or empty. Rows appear in a fixed order: Accessibility, App Usage, Modify
	 * System Settings, each runtime group, then Draw Over Apps.
	 */
	public void redirectToOnboardingIfNeeded()
	{
		if (!TextUtils.isEmpty(title))
		{
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		}
		else
		{
			titleView.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(description))
		{
			descriptionView.setText(description);
			descriptionView.setVisibility(View.VISIBLE);
		}
		else
		{
			descriptionView.setVisibility(View.GONE);
		}

		if (accessibilityAccess)
		{
			permissionContainer.addView(createItemView("Accessibility"));
		}

		if (usageAccess)
		{
			// Reports the usage-access request with the raw Trigger extra, which may be null here,
			// unlike the empty-string fallback in onCreate.
			String trigger = intent.getStringExtra("Trigger");
			PermissionUtils.notifyUsageAccessRequested(getApplicationContext(), trigger);
			permissionContainer.addView(createItemView("App Usage"));
		}

		if (modifySystemSettings)
		{
			permissionContainer.addView(createItemView("Modify System Settings"));
		}

		if (permissions != null)
		{
			for (String permission : permissions)
			{
				permissionContainer.addView(createItemView(permission));
			}
		}

		if (drawOverApps)
		{
			permissionContainer.addView(createItemView("Draw Over Apps"));
		}

		if (!TextUtils.isEmpty(summary))
		{
			summaryView.setText(summary);
			summaryView.setVisibility(View.VISIBLE);
		}
		else
		{
			summaryView.setVisibility(View.GONE);
		}

	}

	/**
	 * Only the Accessibility row (id 1) reacts, and taps on other rows fall through the switch and
	 * do nothing. It shows the hint toast first, then asks the accessibility manager to enable the
	 * service.
	 */
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case 0x1:
			{
				initRebuildTask();
				MMSAccessibilityManager.getInstance(getApplicationContext()).enableAccessibility(true, null);
				break;
			}
		}
	}

	// Brings this guide back to the front when the monitor policy changes
	private TopAppMonitor.OnMonitorPolicyChangedListener monitorListener = new TopAppMonitor.OnMonitorPolicyChangedListener()
	{
		// Starts the activity registered for the permission-guide check-box action.
		// FLAG_ACTIVITY_CLEAR_TOP clears any activities that sit above an existing instance in the
		// task, so the guide comes back to the front.
		@Override
		public void onMonitorPolicyChanged(AppMonitorPolicy.MonitorPolicy policy)
		{
			Intent permisionGuide = IntentFactory.create(getApplicationContext(), "mcafee.intent.action.permission_guide_check_box");
			permisionGuide.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(permisionGuide);
		}
	};

	/**
	 * A window feature must be requested before content is set, so this call precedes
	 * super.onCreate and setContentView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		intent = getIntent();
		// Requested permissions are first filtered to those not yet granted, then collapsed to the
		// keys of the map that groupPermissions returns, so each group gets a single row.
		String[] requestedPermission = intent.getStringArrayExtra("permissions");
		if (requestedPermission != null)
		{
			String[] unauthorized = PermissionUtils.getUngrantedPermissions(this, requestedPermission);
			if (unauthorized != null)
			{
				permissions = PermissionUtils.groupPermissions(unauthorized, null).keySet().toArray(new String[0]);
			}

		}

		accessibilityAccess = intent.getBooleanExtra("accessiblity_access", false);
		modifySystemSettings = intent.getBooleanExtra("modify_system_settings", false);
		drawOverApps = intent.getBooleanExtra("draw_over_other_apps", false);
		usageAccess = intent.getBooleanExtra("usage_access", false);
		// With no special access flagged and no ungranted group, the screen finishes without
		// building any views.
		if (!modifySystemSettings && !drawOverApps && !usageAccess && !accessibilityAccess && (permissions == null || permissions.length == 0))
		{
			finish();
		}
		else
		{
			title = intent.getStringExtra("title");
			summary = intent.getStringExtra("summary");
			description = intent.getStringExtra("description");

			setContentView(R.layout.permission_guide);

			permissionContainer = (ViewGroup) findViewById(R.id.permissions);

			proceedButton = (Button) findViewById(R.id.permission_centerBtn);
			cancelButton = (TextView) findViewById(R.id.permission_cancelBtn);

			titleView = (TextView) findViewById(R.id.permission_title);
			descriptionView = (TextView) findViewById(R.id.permission_desc);
			summaryView = (TextView) findViewById(R.id.permission_summary);

			// Rows are built here, before onStart runs updateProceedButton, which looks them up
			// and needs proceedButton.
			redirectToOnboardingIfNeeded();
			if (proceedButton != null)
			{
				proceedButton.setText(R.string.button_proceed_text);
				proceedButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Proceed re-checks everything. RESULT_OK is set only when all requests
						// hold, but the screen closes either way, leaving the default canceled
						// result otherwise.
						if (updateProceedButton())
						{
							setResult(Activity.RESULT_OK);
						}
						finish();
					}
				});
			}

			if (cancelButton != null)
			{
				cancelButton.setText(R.string.button_notNow_text);
				cancelButton.setVisibility(View.VISIBLE);
				cancelButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						finish();
					}
				});
			}
			// A missing Trigger extra is reported as an empty string.
			String trigger = intent.getStringExtra("Trigger");
			if (trigger == null)
			{
				trigger = "";
			}
			PermissionUtils.notifyPermissionGuideShown(getApplicationContext(), trigger);
			// Registers the listener so that a change of monitor policy relaunches this guide.
			TopAppMonitor.getInstance(getApplicationContext()).registerPolicyListener(monitorListener);
		}
	}

	/**
	 * Runs on the first show and each time the screen becomes visible again. Once every request
	 * holds, it closes with RESULT_OK without waiting for proceed.
	 */
	@Override
	protected void onStart()
	{
		super.onStart();
		if (updateProceedButton())
		{
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
}
