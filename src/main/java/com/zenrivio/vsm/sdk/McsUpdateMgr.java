/*
 * Declares the contract for an update service. Callers register UpdateListener objects and call
 * checkUpdate with a confirm callback. startUpdate returns an UpdateTask that exposes progress,
 * status and cancel. UpdateRequest is the value object that describes what to update; what counts
 * as valid or equal depends on its type. Status lists the states a task can report.
 */
package com.zenrivio.vsm.sdk;

import android.text.TextUtils;

import com.zenrivio.mcs.McsUpdate;

public interface McsUpdateMgr {
	
	public String getVersion();
	
	public String getId();
	
	/**
	 * Add an update listener.
	 */
	public void addListener(UpdateListener listener);

	/**
	 * Remove an update listener.
	 */
	public void removeListener(UpdateListener listener);
	
	/**
	 * Check update and ask for confirmation if necessary.
	 */
	public void checkUpdate(UpdateConfirmListener listener, boolean base64Encoded);
	
	/**
	 * Start an update.
	 */
	public UpdateTask startUpdate(UpdateRequest request, UpdateListener callback);
	
	/**
	 * Retrieve the current update.
	 */
	public UpdateTask getCurrentUpdate();
	
	public interface UpdateConfirmListener {
		public boolean onConfirm(UpdateTask update, boolean base64Encoded);
	}
	
	public interface UpdateTask {
		
		public boolean isRunning();
		
		public float getProgress();
		
		public Status getStatus();
		
		public UpdateRequest getRequest();
		
		public void cancel();
		
	}
	
	public interface UpdateListener {
		
		public void onStarted(UpdateTask task);
		
		public void onStatusChanged(McsUpdate.Status status);
		
		public void onCanceled(UpdateTask task);
		
		public void onFinished(UpdateTask task, McsUpdate.Result result);
		
	}
	
	static class UpdateRequest {
		
		/**
		 * The update type.
		 */
		public final int type;
			
		public final String name;
			
		public final String path;
		
		public final String packageName;
			
		public final String version;
		
		public final String token;
		
		/**
		 * Type 1 must carry a token. Type 2 needs at least one non-empty package, name, path or
		 * version. Any other type is accepted without checks. For example, new UpdateRequest(2,
		 * "", null, "", null, "t") throws.
		 */
		public UpdateRequest(int type, String configName, String configPath, String pkg, String version, String token) {
			// type 1 needs a token, type 2 needs at least one of the other values
			boolean invalidFromPush = (type == 1 && token == null);
			boolean invalidFromServer = (type == 2 && TextUtils.isEmpty(pkg) && TextUtils.isEmpty(configName) && TextUtils.isEmpty(configPath) && TextUtils.isEmpty(version));
			if (invalidFromPush || invalidFromServer) {
				throw new IllegalArgumentException("Please make sure you have passed valid update request.");
			}
			this.type = type;
			this.name = configName;
			this.path = configPath;
			this.packageName = pkg;
			this.version = version;
			this.token = token;
		}
		
		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof UpdateRequest)) {
				return false;
			}
			if (type != ((UpdateRequest)obj).type) {
				return false;
			}
			switch (type) {
			case 1:
				if (!TextUtils.equals(token, ((UpdateRequest)obj).token)) {
					return false;
				}
				return true;
				
			case 2:
				if (TextUtils.equals(name, ((UpdateRequest)obj).name) && TextUtils.equals(path, ((UpdateRequest)obj).path) && TextUtils.equals(packageName, ((UpdateRequest)obj).packageName) && TextUtils.equals(version, ((UpdateRequest)obj).version)) {
					return true;
				}
				return false;
				
			default:
				return true;
			}
		}
		
		@Override
		public int hashCode() {
			String hashKey = Integer.toString(type);
			if (null != token) {
				hashKey += token;
			}
			if (null != name) {
				hashKey += name;
			}
			if (null != path) {
				hashKey += path;
			}
			if (null != packageName) {
				hashKey += packageName;
			}
			if (null != version) {
				hashKey += version;
			}
			return hashKey.hashCode();
		}
	}
	
	static enum Status {
		
		Ready,
		Connecting,
		Downloading,
		Installing,
		Canceling,
		Canceled,
		Failed,
		Succeeded,
		
	}
	
}
