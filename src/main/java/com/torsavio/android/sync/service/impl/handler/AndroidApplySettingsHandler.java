/*
 * Runs as one of two stages around applying contacts dataclass settings, chosen by the PID of the
 * service reference it is called through. In the pre-apply stage it checks that settings for the
 * event's account exist. In the post-apply stage it clears the contacts dirty flag. Other PIDs and
 * topics are ignored.
 */
package com.torsavio.android.sync.service.impl.handler;

import android.content.ContentResolver;
import android.content.Context;

import com.torsavio.android.exceptions.SyncPlatformServiceException;
import com.torsavio.android.handler.AbstractHandler;
import com.torsavio.dsp.framework.ServiceReference;
import com.torsavio.dsp.service.event.Event;
import com.minonia.android.settings.provider.dataclasses.Dataclasses;
import com.minonia.android.settings.utils.ContentProviderUtils;

public class AndroidApplySettingsHandler extends AbstractHandler {

	public AndroidApplySettingsHandler() {
		super("sp/action/dataclassSettings/complete");
	}

	private Context getAndroidContext() {
		return (Context) bundleContext
				.getService(Context.class.getName());
	}

	/**
	 * Both stage PIDs are built from the class name, so registering under one of these values is
	 * what selects a branch below.
	 */
	public static final String STAGE_PRE_APPLY = AndroidApplySettingsHandler.class.getName() + "/pre_apply";
	public static final String STAGE_POST_APPLY = AndroidApplySettingsHandler.class.getName() + "/post_apply";

	@Override
	public void handleEventInternal(Event event, ServiceReference serviceReference)
			throws SyncPlatformServiceException {

		if (STAGE_PRE_APPLY.equals(serviceReference.getServicePid())) {

			if ("sp/action/applyDataclassSettings".equals(event.getTopic())) {

				ContentResolver contentResolver = getAndroidContext().getContentResolver();
				String accountName = (String) event.getPropertyByName("accountName");
				Dataclasses.DataclassSettings settings = Dataclasses.DataclassSettings
						.getByDataclassName(accountName,
								contentResolver,
								"contacts",
								androidContext);

				// A missing contacts settings entry for the account throws error code 11, so the
				// pre-apply stage fails for that account.
				if (settings == null) {
					throw new SyncPlatformServiceException(
							11,
								"dataclass contacts settings missing ");
				}
			}
		}
		else if (STAGE_POST_APPLY.equals(serviceReference.getServicePid())) {
			if ("sp/action/applyDataclassSettings".equals(event.getTopic())) {
				// Runs only in the post-apply stage, after the apply step.
				ContentProviderUtils.resetDataclassDirtyFlag(getAndroidContext().getContentResolver(),
						"contacts",
						androidContext);
			}
		}
	}

}
