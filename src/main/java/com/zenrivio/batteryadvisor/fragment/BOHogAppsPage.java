/*
 * Shows the power-consuming-apps page, a summary line and hint views that react to score updates.
 * From onResume to onPause the page is registered as a ScoreTrackerHolder observer. Each
 * onScoreUpdated call posts its view changes onto the views' own UI queues. A rank of zero
 * switches the page to the "no app" hint, and the total drives the summary and hint texts.
 * onViewCreated binds the views, shows the zero-score summary and reports the screen view together
 * with the trigger passed in the fragment arguments.
 */
package com.zenrivio.batteryadvisor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.ba.resources.R;
import com.zenrivio.batteryadvisor.utils.TimeFormatter;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.hogapps.score.ScoreTrackerHolder;
import com.zenrivio.report.factory.ReportFactory;

public class BOHogAppsPage extends SubPaneFragment implements ScoreTrackerHolder.Observer {

    private final String logTag = "BOHogAppsPage";

    /**
     * Argument key under which the caller passes the trigger string that the screen-view report
     * includes.
     */
    public static String sourceArgKey = "fragment source";
    
    private TextView summaryView;
    private TextView titleView;
    private ImageView hintImageView;
    private TextView hintTextView;
    private View hogAppsHintView;
    private View hogAppsTitleView;
    private TextView noAppHintView;
    
    /**
     * A value of zero or less yields the rank_sort_tips7 text. Otherwise the value is treated as
     * minutes: 90 becomes 5,400,000 ms, is formatted by TimeFormatter, placed into
     * rank_sort_tips5, and the result is placed into rank_sort_tips2. The long literal keeps the
     * multiplication from overflowing int.
     */
    private String buildSummaryText(final int rank) {
       String summaryText = "";

		if (rank <= 0) {
			summaryText = getString(R.string.rank_sort_tips7);
		} else {
			String text = String.format(getString(R.string.rank_sort_tips5), new TimeFormatter(rank * 60000L).format(getActivity(), true));

			summaryText = String.format(getString(R.string.rank_sort_tips2), text);
		}

		return summaryText;
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	// Observed from onResume until onPause, where the observer is removed again; the callback touches
    	// views, so it must not outlive them.
    	ScoreTrackerHolder.getInstance().addObserver(this);
    }

	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);

		this.layoutResId = R.layout.fragment_hog_apps_list;
	}

	@Override
	public void onScoreUpdated(final int total, int rank) {
		// A rank of zero hides the title and hint blocks and shows the no-app hint, and any other
		// rank does the reverse.
		if (rank == 0) {
			// View.post runs each change on the UI thread, so this callback can arrive on any
			// thread. The activity check drops the change if the fragment has detached before the
			// runnable runs.
			hogAppsTitleView.post(new Runnable() {
				
				@Override
				public void run() {
					if(getActivity() != null){
						hogAppsTitleView.setVisibility(View.GONE);
					}
				}
			});
			hogAppsHintView.post(new Runnable() {
				
				@Override
				public void run() {
					if(getActivity() != null){
						hogAppsHintView.setVisibility(View.GONE);
					}
				}
			});
			noAppHintView.post(new Runnable() {
				
				@Override
				public void run() {
					if(getActivity() != null){
						noAppHintView.setVisibility(View.VISIBLE);
					}
				}
			});
		} else{
			hogAppsHintView.post(new Runnable() {
				
				@Override
				public void run() {
					if(getActivity() != null){
						hogAppsHintView.setVisibility(View.VISIBLE);
					}
				}
			});
			hogAppsTitleView.post(new Runnable() {
				
				@Override
				public void run() {
					if(getActivity() != null){
						hogAppsTitleView.setVisibility(View.VISIBLE);
					}
				}
			});
			noAppHintView.post(new Runnable() {
				
				@Override
				public void run() {
					if(getActivity() != null){
						noAppHintView.setVisibility(View.GONE);
					}
				}
			});
		}
		summaryView.post(new Runnable() {
			
			@Override
			public void run() {
				if(getActivity() != null){
					Logger.d("observer", "observer update text");
					// The summary is built from total, not from rank.
					summaryView.setText(buildSummaryText(total));
				}
			}
		});
		hintImageView.post(new Runnable() {
			
			@Override
			public void run() {
				if (getActivity() != null) {
					hintImageView
							.setImageResource(R.drawable.bg_screen_grain);
				}
			}
		});
		hintTextView.post(new Runnable() {
			
			@Override
			public void run() {
				if (getActivity() != null) {
					// A total of zero or less picks rank_sort_tips6 for the hint, and a positive
					// total picks rank_sort_tips3.
					if (total <= 0) {
						hintTextView.setText(R.string.rank_sort_tips6);
					} else {
						hintTextView.setText(R.string.rank_sort_tips3);
					}
				}
			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		this.summaryView = (TextView) view.findViewById(R.id.pageSummary);
		// Starting from 0 shows the rank_sort_tips7 text until the first score update arrives.
		this.summaryView.setText(buildSummaryText(0));
		this.hintImageView = (ImageView) view.findViewById(R.id.iv_hint_image);
		this.hintTextView = (TextView) view.findViewById(R.id.tv_hint_text);
		this.hogAppsTitleView = view.findViewById(R.id.ll_hog_apps_title);
		this.hogAppsHintView = view.findViewById(R.id.ll_hog_apps_hint);
		this.noAppHintView = (TextView) view.findViewById(R.id.tv_no_app_hint);

		this.titleView = (TextView) view.findViewById(R.id.pageTitle);
		this.titleView.setText(R.string.rank_sort_tips1);
		
		/* Report trigger event */
		if(getActivity() != null){
			Bundle args = getArguments();
			// The trigger stays null when there are no arguments or the key is absent, and it is
			// reported as null.
			String trigger = null;
			if(args != null){
				trigger = args.getString(sourceArgKey);
			}
			ReportFactory.report(getActivity().getApplicationContext(), 
					"Performance - Battery - Power Consuming Apps", 
					"Performance", 
					trigger, Boolean.TRUE, 
					null);
			// The trigger is logged only when the logger allows this tag at level 3.
			if (Logger.isLoggable(logTag, 3)) {
				Logger.d(logTag, "screen trigger: " + trigger);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		ScoreTrackerHolder.getInstance().removeObserver(this);
	}
}
