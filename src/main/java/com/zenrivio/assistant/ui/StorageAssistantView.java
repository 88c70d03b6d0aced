/*
 * An icon that shows the used-storage percentage and, when tapped, opens SCMainActivity if storage
 * access is granted. Without access it asks the host to show the storage-permission detail view
 * and does not launch. The launch uses an implicit action intent limited to this app's package,
 * and the tap is reported as a widget action.
 */
package com.zenrivio.assistant.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.assistant.resources.R;
import com.zenrivio.floatingwindow.AbsFeatureIconView;
import com.zenrivio.floatingwindow.IBaseAssistantView;
import com.zenrivio.sc.storage.StorageInfo;
import com.zenrivio.utils.PermissionUtils;

public class StorageAssistantView extends AbsFeatureIconView {

	public StorageAssistantView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.assistant_storage_view, this);
		
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Under scoped storage it needs storage access plus write permission; otherwise it
				// needs both the read and write permissions.
				if (PermissionUtils.isScopedStorage()) {
					if (!PermissionUtils.hasStorageAccess(context) || !PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						if (relayoutCallback != null)
							relayoutCallback.showDetails(DetailsWindowManagerImpl.VIEW_NAME_STORAGE_PERMISSION);
						return;
					}
				} else {
					if (!PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) || !PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						if (relayoutCallback != null)
							relayoutCallback.showDetails(DetailsWindowManagerImpl.VIEW_NAME_STORAGE_PERMISSION);
						return;
					}
				}
				
				Intent intent = new Intent();
				// NEW_TASK lets the launch work from a view context that is not an activity;
				// CLEAR_TOP reuses an existing instance of the screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
				intent.setAction("com.zenrivio.assistant.ui.SCMainActivity");
				// Restricting the package keeps the action resolved inside this app.
				intent.setPackage(context.getPackageName());
				if (relayoutCallback != null)
					relayoutCallback.setActionState(IBaseAssistantView.ActionState.ACTION_DONE);
				startActivitySafely(getContext(), intent);
				reportWidgetAction("Storage Cleanup");
			}
		});
	}

	@Override
	public void onShow() {
		super.onShow();
		Context context = getContext();
		if (context != null) {
			TextView label = (TextView) findViewById(R.id.lable);
			// The percentage is read once per show, so it does not update while the icon stays
			// visible.
			label.setText(context.getString(R.string.assistant_storage_label_percent, StorageInfo.getUsedPercent(context)));
		}
	}
	
	@Override
	protected String getFeatureURI() {
		Context context = getContext();
		// Returns an empty string when there is no context.
		return context != null ? context.getString(R.string.feature_sc) : "";
	}
}
