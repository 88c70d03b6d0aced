/*
 * Shows a horizontal strip of equal-width tabs bound to a ViewPager, built from a TabAdapter. Tabs
 * are built once both the pager and the adapter are set, in either order, and rebuilt on each page
 * selection, with the current position handed to the adapter for every tab. Tapping a tab moves
 * the pager to that page. The view registers itself as the pager's page-change listener and passes
 * each callback on to an optional outside listener.
 */
package com.zenrivio.quicktour.extensions;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.unifiedregistration.resources.R;

import java.util.ArrayList;

public class FixedTabsView extends LinearLayout implements ViewPager.OnPageChangeListener {
	private ViewPager pager;
	private TabAdapter adapter;
	private ArrayList<View> tabViews = new ArrayList<View>();
	private ViewPager.OnPageChangeListener pageListener;
	private Context context;
	
	/**
	 * Fallbacks used when an attribute is absent; the margin defaults are taken as raw pixels,
	 * because getDimensionPixelSize returns the fallback unchanged.
	 */
	private int dividerColor = 0xff636363;
	private int dividerMarginTop = 12;
	private int dividerMarginBottom = 21;
	private Drawable dividerDrawable;

	public FixedTabsView(Context context) {
		this(context, null);
	}

	public FixedTabsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FixedTabsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);

		this.context = context;
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.ViewPagerExtensions, defStyle, 0);

		dividerColor = typedArray.getColor(
				R.styleable.ViewPagerExtensions_dividerColor, dividerColor);
		dividerMarginTop = typedArray.getDimensionPixelSize(
				R.styleable.ViewPagerExtensions_dividerMarginTop,
				dividerMarginTop);
		dividerMarginBottom = typedArray.getDimensionPixelSize(
				R.styleable.ViewPagerExtensions_dividerMarginBottom,
				dividerMarginBottom);
		dividerDrawable = typedArray
				.getDrawable(R.styleable.ViewPagerExtensions_dividerDrawable);

		// All values are read before recycling, since the TypedArray must not be touched
		// afterwards.
		typedArray.recycle();

		setOrientation(LinearLayout.HORIZONTAL);
	}

	/**
	 * Drops and recreates every tab; the tab count comes from the pager's own adapter, so the
	 * pager and its adapter must already be set.
	 */
	private void populateTabs(int position) {
		Tracer.debug("com.zenrivio.quicktour.extensions", "inside init tabs");

		// Clearing happens before the adapter check, so a null adapter leaves an empty strip.
		removeAllViews();

		tabViews.clear();

		if (adapter == null)
			return;

		Tracer.debug("com.zenrivio.quicktour.extensions", "inside init tabs - return");

		for (int i = 0; i < pager.getAdapter().getCount(); ++i) {
			final View v = adapter.getView(i, position);

			// Zero width with weight 1 splits the width evenly, e.g. 3 tabs in 300 px get 100 px
			// each.
			v.setLayoutParams(new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
			addView(v);
			tabViews.add(v);

			if (i != pager.getAdapter().getCount() - 1)
				;
			// A final copy of the loop index lets each click listener keep its own tab's page.
			final int index = i;
			v.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					pager.setCurrentItem(index);
				}
			});
		}
	}

	/**
	 * Builds a divider 1 px wide and full height, inset by the top and bottom margins; a drawable
	 * takes precedence over the color.
	 */
	private View getSeparator() {
		View v = new View(context);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lp.setMargins(0, dividerMarginTop, 0, dividerMarginBottom);
		v.setLayoutParams(lp);

		if (dividerDrawable != null) {
			v.setBackgroundDrawable(dividerDrawable);
		} else {
			v.setBackgroundColor(dividerColor);
		}
		return v;
	}

	/**
	 * Scroll callbacks only go to the outside listener; tabs are not rebuilt while scrolling.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageListener != null) {
			pageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (pageListener != null) {
			pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	/**
	 * Taking over the pager's listener slot means an outside listener must be attached through
	 * setOnPageChangeListener to still get callbacks.
	 */
	public void setViewPager(ViewPager pager, int currentPosition) {
		this.pager = pager;
		pager.setOnPageChangeListener(this);

		if (this.pager != null && adapter != null) {
			if (Tracer.isLoggable("com.zenrivio.quicktour.extensions", 3))
				Tracer.debug("com.zenrivio.quicktour.extensions",
						"calling init tabs from %%%%%%%%%% setViewPager ----------" + currentPosition);

			populateTabs(currentPosition);

			if (Tracer.isLoggable("com.zenrivio.quicktour.extensions", 3))
				Tracer.debug("com.zenrivio.quicktour.extensions",
						"calling init tabs from %%%%%%%%%%% setViewPager ----------");
		}
	}

	/**
	 * Tabs are built here only if the pager is already set; otherwise setViewPager builds them
	 * later.
	 */
	public void setAdapter(TabAdapter adapter, int currentPosition) {
		this.adapter = adapter;
		if (Tracer.isLoggable("com.zenrivio.quicktour.extensions", 3))
			Tracer.debug("com.zenrivio.quicktour.extensions", "calling setAdapter "
					+ adapter + " ---- " + pager);

		if (pager != null && this.adapter != null) {
			if (Tracer.isLoggable("com.zenrivio.quicktour.extensions", 3))
				Tracer.debug("com.zenrivio.quicktour.extensions",
						"calling init tabs from $$$$$$$$$$$ setAdapter ----------" + currentPosition);

			populateTabs(currentPosition);

			if (Tracer.isLoggable("com.zenrivio.quicktour.extensions", 3))
				Tracer.debug("com.zenrivio.quicktour.extensions",
						"calling init tabs from $$$$$$$$$$$ setViewPager ----------");
		}
	}

	/**
	 * Rebuilding on every selection lets the adapter restyle tabs for the new position before the
	 * outside listener hears of it.
	 */
	@Override
	public void onPageSelected(int position) {
		if (Tracer.isLoggable("com.zenrivio.quicktour.extensions", 3))
			Tracer.debug("com.zenrivio.quicktour.extensions",
					"###########################- " + position);

		populateTabs(position);

		if (pageListener != null) {
			pageListener.onPageSelected(position);
		}
	}

	/** Same as {@link #setAdapter(TabAdapter, int)}. */
	public void setTabAdapter(TabAdapter adapter, int currentPosition) {
		setAdapter(adapter, currentPosition);
	}

	public TabAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Holds a single listener; a later call replaces it, and null stops forwarding.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageListener = listener;
	}
}
