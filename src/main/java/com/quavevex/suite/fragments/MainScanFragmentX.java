/*
 * Drives the main quick-scan screen as a tile fragment. onCreateView binds the views and makes the
 * background tappable, and each tap sends SCAN_START to a ScanUIHandler. onResume recreates that
 * handler and wires it to a ScanController whose finish callback shows the protected shield.
 * onResume then picks what to display from the checkup state, the device scan reason,
 * TileStatusProvider.scanStatus and the static scanThreats list. Shield pulse start and stop run
 * through executors, and the protected-shield view change is posted back with runOnUiThread.
 */
package com.quavevex.suite.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.assistant.monitor.CheckUpManager;
import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.zenrivio.mms.resources.R;
import com.zenrivio.utils.ListItem;
import com.zenrivio.utils.MainScanState;
import com.zenrivio.utils.ScanUtils;
import com.zenrivio.utils.TileStatusProvider;
import com.zenrivio.wsstorage.StorageSettings;
import com.quavevex.suite.scan.UIHandlers.ScanUIHandler;
import com.quavevex.suite.scan.controller.ScanController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MainScanFragmentX extends TileFeatureFragment {

	private View rootView;
	private TextView titleText2;
	private TextView statusText;
	private TextView shieldStatusText;
	private ImageView logoImage;
	private ImageView cancelImage;
	private RelativeLayout scanBackground;
	private View movementView;
	private FrameLayout scanFrame;
	private TextView startAgainButton;
	private TextView removeAllButton;
	private TextView lastScanDateText;
	private FrameLayout scanContainer;
	private List<String> pendingList = null;
	private boolean scanRunning = false;
	private boolean scanFinished = false;
	private TextView threatCountText;
	private ImageView wifiImage;
	private ImageView shieldPulseImage;
	private Animation pulseAnimation;
	private Context appContext;

	public static int scanState = 0;
	private ScanUIHandler scanUiHandler;

	/**
	 * Static, so its contents outlive any single fragment; resumeScanState and onResume choose
	 * between the pulse and the threat views by whether it is empty.
	 */
	public static ArrayList<ListItem> scanThreats = new ArrayList<ListItem>();

	/**
	 * Events handled by ScanUIHandler.handleActionEvent; this fragment itself sends only
	 * SCAN_START, from the background click.
	 */
	public enum ActionEvent {
		SCAN_START, SCAN_AGAIN, SCAN_CANCEL, BACK_KEY, FIX_ALL
	}

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);

		layoutResId = R.layout.main_scan_layout;

	}

	/**
	 * Looks up scan_container on the activity rather than on rootView, then builds a new UI
	 * handler; called on every resume.
	 */
	private void initScanViews() {

		scanContainer = (FrameLayout) getActivity().findViewById(R.id.scan_container);
		initUiHandler();

	}

    /**
     * Restores a finished-scan screen: with no threats the shield pulses; with threats the pulse
     * stops, the status line is hidden and scanStatus becomes 6. Both scan flags are then set, the
     * cancel and Wi-Fi images are hidden, and the views and texts are redrawn from the current
     * threat list.
     */
    private void resumeScanState() {

		if (!(scanThreats.size() > 0)) {

            startShieldPulse();

        } else {

            stopShieldPulse();
            statusText.setVisibility(View.GONE);
            TileStatusProvider.scanStatus = 6;
        }
        scanFinished = true;
        scanRunning = true;
        cancelImage.setVisibility(View.GONE);
        wifiImage.setVisibility(View.GONE);
		com.quavevex.suite.scan.ScanViewHelper.updateScanViews(getActivity(), scanThreats, scanBackground, logoImage, true, startAgainButton,
				threatCountText, shieldStatusText, shieldPulseImage, removeAllButton);
		com.quavevex.suite.scan.ScanViewHelper.updateScanTexts(getActivity().getApplicationContext(), scanThreats, titleText2, statusText, lastScanDateText, true, false);
	}

	private View.OnClickListener scanClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			scanUiHandler.handleActionEvent(ActionEvent.SCAN_START);

		}

	};

	/**
	 * Run from ScanController.onFinished: swaps in the protected shield, stops the pulse and hides
	 * the shield status line.
	 */
	private void onScanCompleted() {
		
        showShieldProtected();
        stopShieldPulse();
        setShieldStatusVisibility(View.GONE);		
	}
	
	private void onThreatsChanged() {
		
		
	}

	private void setShieldStatusVisibility(int visibility) {

        shieldStatusText.setVisibility(visibility);
    }

	/**
	 * Needs scanUiHandler to exist, so it runs only from initUiHandler after the handler is
	 * created.
	 */
	private void setupScanHandler() {

		scanUiHandler.setup(appContext, new ScanController(appContext) {

			@Override
			public void onFinished() {

				onScanCompleted();
			}

			@Override
			public void onThreat(ScanUIHandler.ThreatType tyepe)
            {
				onThreatsChanged();
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Captured before any view work; onResume and the scan controller use it later.
        appContext = getActivity().getApplicationContext();

        titleText2 = (TextView) rootView.findViewById(R.id.main_scan_title);
        titleText2.setText(R.string.start_scan_title);

        statusText = (TextView) rootView.findViewById(R.id.main_scan_status);

        shieldStatusText = (TextView) rootView.findViewById(R.id.main_scan_shield_status);

        logoImage = (ImageView) rootView.findViewById(R.id.img_logo);
        cancelImage = (ImageView) rootView.findViewById(R.id.scan_cancel);
        scanBackground = (RelativeLayout) rootView.findViewById(R.id.img_main_scan_bg);
        movementView = (View) rootView.findViewById(R.id.img_animation_movement);
        scanFrame = (FrameLayout) rootView.findViewById(R.id.bg_scan_frame);
        startAgainButton = (TextView) rootView.findViewById(R.id.btn_scan_start_again);

        removeAllButton = (TextView) rootView.findViewById(R.id.btn_remove_all_threats);
        lastScanDateText = (TextView) rootView.findViewById(R.id.tv_last_scan_date);
        com.quavevex.suite.scan.ScanViewHelper.setupStatusViews(statusText, lastScanDateText);
        threatCountText = (TextView) rootView.findViewById(R.id.tv_threat_count);
        wifiImage = (ImageView) rootView.findViewById(R.id.img_wifi_connecting);
        shieldPulseImage = (ImageView) rootView.findViewById(R.id.img_shield_pulse_animation);

        scanBackground.setOnClickListener(scanClickListener);
        // Clears the storage scan flag each time the view is created.
        StorageSettings.getInstance(appContext).setScanFlag(false);

		return rootView;
	}

	@Override
	public void onResume() {

        super.onResume();
        initScanViews();

        MainScanState.visible = true;
        final boolean scanInProgress = ScanUtils.isScanRunning(getActivity());
        String deviceScanReason = ScanUtils.getDeviceScanReason(appContext);

        final CheckUpManager.CheckUpState currentCheckUpState = CheckUpManager.getInstance(appContext).getState();
        // True only when the checkup state is Idle and the reason is neither DeviceScanAuto nor
        // DeviceScanWidget, compared ignoring case; otherwise the else branch restores the
        // finished state.
        boolean isNotCheckupScan = currentCheckUpState == CheckUpManager.CheckUpState.Idle
                && !deviceScanReason
                        .equalsIgnoreCase("DeviceScanAuto")
                && !deviceScanReason
                        .equalsIgnoreCase("DeviceScanWidget");

		if (isNotCheckupScan) {

            // Opening with a premium_feature_key extra only records premium access and skips the
            // scan-state refresh.
            if (!TextUtils.isEmpty(getActivity().getIntent().getStringExtra(
                    "premium_feature_key"))) {
                StorageSettings.getInstance(getActivity()).setPremiumFeatureAccessed(true);

            } else if (!scanInProgress) {

                // A status of 4 or 2 is forced to 2 without touching the views; any other status
                // redraws from the stored result or the idle views.
                if (!(TileStatusProvider.scanStatus == 4 || TileStatusProvider.scanStatus == 2)) {

                    if (com.quavevex.suite.scan.ScanViewHelper.hasScanResult()) {

						// With threats, the refresh sets status 6 and shows the count and shield
						// status; without threats, status becomes 1 unless it is 9, and the shield
						// pulses.
						TaskRunner.execute(new Runnable() {

							@Override
							public void run() {
								
								if (MainScanFragmentX.scanThreats.size() > 0) {
									TileStatusProvider.scanStatus = 6;
									com.quavevex.suite.scan.ScanViewHelper.showThreatCount(MainScanFragmentX.scanThreats, threatCountText);
									com.quavevex.suite.scan.ScanViewHelper.updateShieldStatus(getActivity(), shieldStatusText, MainScanFragmentX.scanThreats);
								} else {
									if (TileStatusProvider.scanStatus != 9) {
										TileStatusProvider.scanStatus = 1;
									}

									startShieldPulse();

								}
								com.quavevex.suite.scan.ScanViewHelper.updateScanTexts(getActivity().getApplicationContext(), scanThreats, titleText2, statusText, lastScanDateText, true, false);
								com.quavevex.suite.scan.ScanViewHelper.updateShieldStatus(getActivity(), shieldStatusText, MainScanFragmentX.scanThreats);
                                // The last scan date replaces the status line only when a non-zero
                                // last scan time was recorded and no scan is in progress.
                                if(StorageSettings.getInstance(getActivity()).getLastScanTime() !=0 && !(com.quavevex.suite.scan.ScanViewHelper.isScanInProgress(getActivity()))){

                                    com.quavevex.suite.scan.ScanViewHelper.showLastScanDate(lastScanDateText);
                                    statusText.setVisibility(View.GONE);
                                }
							}
						});
                    } else {
						com.quavevex.suite.scan.ScanViewHelper.updateScanViews(getActivity(), scanThreats, scanBackground, logoImage, true,
								startAgainButton, threatCountText, shieldStatusText, shieldPulseImage, removeAllButton);
					}

                } else {
                    TileStatusProvider.scanStatus = 2;
                }
            }

		} else {
            // Checkup and auto or widget scans reset the status to 1 and restore the finished
            // screen only when a result exists.
            TileStatusProvider.scanStatus = 1;
            if (com.quavevex.suite.scan.ScanViewHelper.hasScanResult()) {
                resumeScanState();
            }

        }

	}

	/**
	 * Each call creates a fresh handler and wires a new ScanController to it.
	 */
	public void initUiHandler() {

		scanUiHandler = new ScanUIHandler();
		setupScanHandler();

	}

	@Override
	public FeatureCategory getCategory() {

		return null;
	}

	@Override
	public int getTipIconResId(Context arg0) {

		return 0;
	}

	@Override
	public String getDescription(Context arg0) {

		return null;
	}

	@Override
	public int getIconResId(Context arg0) {

		return 0;
	}

	@Override
	public CharSequence getTitle(Context arg0) {

		return "Quick Scan";
	}

	@Override
	public String ensureInitialized(Context context) {

		return "vsm";
	}

	@Override
	public boolean isPremium() {

		return false;
	}

	/**
	 * Loads the pulse animation into pulseAnimation, which stopShieldPulse checks before
	 * cancelling; each call creates a new single-thread executor.
	 */
	public void startShieldPulse() {

		Executors.newSingleThreadExecutor().submit(new Runnable() {

			@Override
			public void run() {

						pulseAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shield_pulse_animation);
						shieldPulseImage.startAnimation(pulseAnimation);

			}
		});

	}

	/**
	 * Does nothing until startShieldPulse has set pulseAnimation; it then cancels it and clears
	 * the view's animation if one is attached.
	 */
	public void stopShieldPulse() {
		TaskRunner.execute(new Runnable() {
			@Override
			public void run() {
				if (pulseAnimation != null) {
					pulseAnimation.cancel();
					if (shieldPulseImage.getAnimation() != null) {
						shieldPulseImage.getAnimation().cancel();
						shieldPulseImage.clearAnimation();
					}
				}
			}
		});

	}

	/**
	 * Switches to the protected look on the UI thread: hides the pulse image, shows the scan frame
	 * and sets the shield logo.
	 */
	public void showShieldProtected() {

		Executors.newSingleThreadExecutor().submit(new Runnable() {

			@Override
			public void run() {

				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {

						shieldPulseImage.setVisibility(View.GONE);
						scanFrame.setVisibility(View.VISIBLE);
						logoImage.setImageResource(R.drawable.ic_scan_progress__shield);

					}
				});

			}
		});

	}

}
