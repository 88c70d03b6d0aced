/*
 * Inflates a pane whose inner container is sized to 80% of the display width. onCreateView reads
 * the display width into screenWidth before inflating. onViewCreated, which the framework calls
 * after onCreateView returns, uses that stored width to set the container's layout width and
 * attaches a click listener to the more button.
 */
package com.zenrivio.batteryadvisor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenrivio.ba.resources.R;
import com.zenrivio.fragment.toolkit.SubPaneFragment;

/**
 * Show the hog application list.
 *
 */
public class HogAppsFragment extends SubPaneFragment {

	private ImageView moreButton ;
	private LinearLayout container;
	/**
	 * Display width in pixels. onCreateView stores it so onViewCreated can size the container, and
	 * it stays zero until onCreateView runs.
	 */
	private int screenWidth ;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		screenWidth = ((WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		
		return inflater.inflate(
                R.layout.fragment_hog_apps_main, container, false);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		container = (LinearLayout)view.findViewById(R.id.ll_hog_apps_main);
		ViewGroup.LayoutParams params = container.getLayoutParams();
		// The cast truncates the product, e.g. a 1080 px display gives a container width of 864.
		params.width = (int)(screenWidth*0.8);
		container.setLayoutParams(params);
    	
    	moreButton =(ImageView)view.findViewById(R.id.iv_hog_apps_more);
    	moreButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}			
		});
	}
	
	@Override
	protected void onInitialize(Context context) {
		super.onInitialize(context);
	}
}
