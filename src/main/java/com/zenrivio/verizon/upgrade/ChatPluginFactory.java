/*
 * Factory for activity plugins that ignores the given activity and returns a new ChatPlugin on
 * each call.
 */
package com.zenrivio.verizon.upgrade;

import android.app.Activity;

import com.zenrivio.app.ActivityPlugin;
import com.zenrivio.app.ActivityPluginFactory;

public class ChatPluginFactory implements ActivityPluginFactory {

	@Override
	public ActivityPlugin createPlugin(Activity activity) {
		return new ChatPlugin();
	}
}
