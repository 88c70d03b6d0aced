/*
 * Answers insight counts (scans, remediations, detections) by delegating to two database
 * repositories obtained once from DBSdkManager. Every method first reads the boolean property
 * "vsm.insights" from VsmPropertyStore, defaulting to false. When it is off, the callback methods
 * return without invoking the listener and the int-returning methods return 0. The callback
 * methods pass a time window and a type string to VSMRepository and forward its int result to the
 * caller's VSMInsightCallback, dropping it when the listener is null. The int-returning methods
 * read totals from CommonDataRepository with no time window.
 */
package com.zenrivio.sdk.manager;

import android.content.Context;

import com.zenrivio.android.sdk.commondb.CommonDataRepository;
import com.zenrivio.android.sdk.commondb.DBSdkManager;
import com.zenrivio.android.sdk.commondb.InsightCallback;
import com.zenrivio.android.sdk.commondb.VSMRepository;
import com.zenrivio.sdk.vsm.manager.VSMInsightCallback;
import com.zenrivio.sdk.vsm.manager.VSMInsightManager;
import com.zenrivio.vsm.impl.VsmPropertyStore;

public final class InsightManagerImpl implements VSMInsightManager {
	private final Context context;
	private final VSMRepository repository;
	private final CommonDataRepository commonDataRepository;

	public InsightManagerImpl(final Context context) {
		// Keeps the application context so this long-lived manager does not hold on to an
		// Activity; both repositories are fetched here with it and reused by every query.
		this.context = context.getApplicationContext();
		this.repository = DBSdkManager.getVSMRepository(this.context);
		this.commonDataRepository = DBSdkManager.INSTANCE.getCommonDataRepository(this.context);
	}

	@Override
	public void getNumberOfRemediatedObject(Long startTime, Long endTime, final VSMInsightCallback listener) {

		// The flag is re-read on every call, so a change to "vsm.insights" applies to the next
		// query; when it is false the listener is never called, so callers must not block waiting
		// for it.
		boolean enabled = VsmPropertyStore.getInstance(context).getBoolean("vsm.insights", false);

		if (enabled) {
			// "all" counts every remediation type; the four-argument overload below narrows it.
			this.repository.getRemediationCountBetween(startTime, endTime, "all", new InsightCallback() {
				@Override
				public void onResult(int numberOfRemediation) {
					if (listener != null) {
						listener.onResult(numberOfRemediation);
					}
				}
			});
		}
	}

	@Override
	public void getNumberOfScannedObject(Long startTime, Long endTime, final VSMInsightCallback listener) {

		boolean enabled = VsmPropertyStore.getInstance(context).getBoolean("vsm.insights", false);

		if (enabled) {
			this.repository.getScanCountBetween(startTime, endTime, "all", new InsightCallback() {
				@Override
				public void onResult(int numberOfScanned) {
					if (listener != null) {
						listener.onResult(numberOfScanned);
					}
				}
			});
		}
	}

	@Override
	public void getNumberOfRemediatedObject(Long startTime, Long endTime, RemediationType remediationType, final VSMInsightCallback listener) {
		// Stays "all" for a null remediationType or any value other than DELETE, TRUST or IGNORE;
		// for example, TRUST is sent to the repository as "trust".
		String type = "all";

		if (remediationType == RemediationType.DELETE) {
			type = "delete";
		}else if(remediationType == RemediationType.TRUST){
			type = "trust";
		}else if(remediationType == RemediationType.IGNORE){
			type = "ignore";
		}

		boolean enabled = VsmPropertyStore.getInstance(context).getBoolean("vsm.insights", false);

		if (enabled) {
			this.repository.getRemediationCountBetween(startTime, endTime, type, new InsightCallback() {
				@Override
				public void onResult(int numberOfRemediation) {
					if (listener != null) {
						listener.onResult(numberOfRemediation);
					}
				}
			});
		}
	}

	@Override
	public void getNumberOfScannedObject(Long startTime, Long endTime, ScannedObjectType scannedObjectType, final VSMInsightCallback listener) {
		// Only APP and FILE narrow the query: APP becomes "application" and FILE becomes "file";
		// null or any other value keeps "all".
		String type = "all";

		if (scannedObjectType == ScannedObjectType.APP) {
			type = "application";
		}else if(scannedObjectType == ScannedObjectType.FILE){
			type = "file";
		}

		boolean enabled = VsmPropertyStore.getInstance(context).getBoolean("vsm.insights", false);

		if (enabled) {
			this.repository.getScanCountBetween(startTime, endTime, type, new InsightCallback() {
				@Override
				public void onResult(int numberOfScanned) {
					if (listener != null) {
						listener.onResult(numberOfScanned);
					}
				}
			});
		}
	}

	@Override
	public void getNumberOfDetectedObject(Long startTime, Long endTime, final VSMInsightCallback listener) {

		boolean enabled = VsmPropertyStore.getInstance(context).getBoolean("vsm.insights", false);

		if (enabled) {
			// Unlike the scan and remediation queries, the detection count takes no type filter.
			this.repository.getDetectionCountBetween(startTime, endTime, new InsightCallback() {
				@Override
				public void onResult(int numberOfDetection) {
					if (listener != null) {
						listener.onResult(numberOfDetection);
					}
				}
			});
		}
	}

	@Override
	public int getNumberOfDetectedThreat() {

		boolean enabled = VsmPropertyStore.getInstance(context).getBoolean("vsm.insights", false);
		// Starts at 0 so a disabled flag reports zero rather than the stored total; the repository
		// read happens on the calling thread because the result is returned directly.
		int numberOfDetectedThreat = 0;
		if (enabled) {
			numberOfDetectedThreat = commonDataRepository.getNumberOfDetectedThreat();
		}
		return numberOfDetectedThreat;
	}

	@Override
	public int getNumberOfRemediatedThreat() {

		boolean enabled = VsmPropertyStore.getInstance(context).getBoolean("vsm.insights", false);
		int numberOfRemediatedThreat = 0;
		if (enabled) {
			// Same flag rule as above; the total comes from CommonDataRepository, not the
			// time-windowed VSMRepository.
			numberOfRemediatedThreat = commonDataRepository.getNumberOfRemediatedThreat();
		}
		return numberOfRemediatedThreat;
	}

	@Override
	public int getNumberOfScan() {

		boolean enabled = VsmPropertyStore.getInstance(context).getBoolean("vsm.insights", false);
		int numberOfScan = 0;
		if (enabled) {
			numberOfScan = commonDataRepository.getNumberOfScan();
		}
		return numberOfScan;
	}

}
