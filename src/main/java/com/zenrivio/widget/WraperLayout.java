/*
 * Flow layout that places children left to right in rows, wrapping to a new row when the next
 * child would overflow the available width or asks for a break. onMeasure does all the placement:
 * it writes each child's row and left/top into that child's LayoutParams and records each row's
 * tallest height in rowHeights. onLayout then reads those values, centres each child vertically in
 * its row and mirrors the x position for right-to-left layouts. Because of this, onLayout relies
 * on onMeasure having run first for the current set of children.
 */
package com.zenrivio.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.framework.resources.R;

public class WraperLayout extends ViewGroup {
	/**
	 * Maps a row index to the tallest measured child in that row; onMeasure fills it and onLayout
	 * reads it for centring.
	 */
	private SparseIntArray rowHeights;

	/**
	 * Container-wide gaps in pixels read from attributes; they are added to each child's own gap.
	 */
	private int horizontalGap = 0;
	private int verticalGap = 0;

	public WraperLayout(Context context) {
		super(context);
		rowHeights = new SparseIntArray();
	}

	public WraperLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WraperLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		rowHeights = new SparseIntArray();

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.WraperLayout);

		horizontalGap = a.getDimensionPixelSize(
				R.styleable.WraperLayout_horizontalGap, 0);
		verticalGap = a.getDimensionPixelSize(
				R.styleable.WraperLayout_verticalGap, 0);

		a.recycle();
	}

	/**
	 * The effective gap is the child's gap plus the container's, so a 4px child gap and an 8px
	 * container gap give 12px.
	 */
	private int verticalSpacing(LayoutParams p) {
		return p.verticalGap + verticalGap;
	}

	private int horizontalSpacing(LayoutParams p) {
		return p.horizontalGap + horizontalGap;
	}

	/**
	 * Children added without params get wrap_content in both directions.
	 */
	protected LayoutParams createDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}

	public WraperLayout.LayoutParams createLayoutParams(AttributeSet attrs) {
		return new WraperLayout.LayoutParams(getContext(), attrs);
	}

	protected WraperLayout.LayoutParams createLayoutParamsFrom(
			ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	/**
	 * Layout direction exists only from API 17, so on older releases this always reports
	 * left-to-right.
	 */
	@SuppressLint("NewApi")
	public boolean isLayoutRtl() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
		}
		return false;
	}

	/**
	 * Only this class's LayoutParams pass this check, so the framework converts other params
	 * through generateLayoutParams; onMeasure and onLayout cast without checking.
	 */
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return createDefaultLayoutParams();
	}

	@Override
	public android.view.ViewGroup.LayoutParams generateLayoutParams(
			AttributeSet attrs) {
		return createLayoutParams(attrs);
	}

	@Override
	protected android.view.ViewGroup.LayoutParams generateLayoutParams(
			android.view.ViewGroup.LayoutParams p) {
		return createLayoutParamsFrom(p);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		final int count = getChildCount();

		for (int i = 0; i < count; ++i) {
			final android.view.View child = getChildAt(i);

			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int row = lp.row;

			// center the child vertically within its row
			int offsety = (rowHeights.get(row) - child.getMeasuredHeight() + 1) / 2;
			lp.top += offsety;

			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();

			final boolean isRtl = isLayoutRtl();
			int left = lp.left;
			int top = lp.top;

			if (isRtl) {
				// Mirrors the measured left: with width 300, left padding 10, left 10 and child
				// width 50, the child lands at 300 - 10 - 10 - 50 = 230.
				left = getWidth() - getPaddingLeft() - left - width;
			}

			if (Logger.isLoggable("WraperLayout", 3)) {

				Logger.debug("WraperLayout", "after child index = " + i);

				Logger.debug("WraperLayout", "after the left is " + left);
				Logger.debug("WraperLayout", "after the top is " + top);

				Logger.debug("WraperLayout", "after width is " + width);
				Logger.debug("WraperLayout", "after height is " + height);
			}
			child.layout(left, top, left + width, top + height);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// This is the space available inside the padding; it limits a row only when the width mode
		// is not UNSPECIFIED.
		final int maxWidth = MeasureSpec.getSize(widthMeasureSpec)
				- getPaddingRight() - getPaddingLeft();
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		int rowWidth = 0;
		int totalWidth = 0;

		int rowHeight = 0;
		int totalHeight = 0;
		int row = 0;

		for (int i = 0, count = getChildCount(); i < count; ++i) {
			final android.view.View child = getChildAt(i);

			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();

			child.measure(getChildMeasureSpec(widthMeasureSpec,
					getPaddingLeft() + getPaddingRight(), lp.width),
					getChildMeasureSpec(heightMeasureSpec,
							getPaddingTop() + getPaddingBottom(), lp.height));

			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			final int hSpacing = horizontalSpacing(lp);
			final int vSpacing = verticalSpacing(lp);

			// The first child starts the row without a leading gap; each later child adds its
			// width plus its horizontal spacing.
			if (i == 0) {
				rowWidth = width;
			} else {
				rowWidth += width + hSpacing;
			}

			// A row breaks when the child sets notAppend, or when the width is bounded and the
			// running row overflows. For example, with maxWidth 200, a row at 150 and a next child
			// of 60 with a gap of 10, the row reaches 220 > 200, so that child starts the next
			// row.
			final boolean breakLine = (lp.notAppend || widthMode != MeasureSpec.UNSPECIFIED && rowWidth > maxWidth);

			if (breakLine) {
				// A break adds the finished row's height and this child's vertical gap to
				// totalHeight; at index 0 there is no previous row, so the child stays on row 0.
				if (i != 0) {
					totalHeight += vSpacing + rowHeight;
					row++;
				} else {
					totalHeight = 0;
				}
				rowWidth = width;
				rowHeight = height;
			} else {
				rowHeight = Math.max(rowHeight, height);
			}

			lp.setRow(row);

			rowHeights.put(row, rowHeight);

			// The child's left is the row width before this child was added, plus left padding;
			// right after a break it is just the left padding.
			int left = rowWidth - width + getPaddingLeft();
			int top = totalHeight + getPaddingTop();

			if (Logger.isLoggable("WraperLayout", 3)) {
				Logger.debug("WraperLayout", "set  i " + i);
				Logger.debug("WraperLayout", "set  left " + left);
				Logger.debug("WraperLayout", "set  top " + top);
			}

			lp.setPosition(left, top);
			totalWidth = Math.max(totalWidth, rowWidth);
		}

		totalWidth += getPaddingLeft() + getPaddingRight();
		// The last row's height is never added inside the loop, so it is added here together with
		// the vertical padding.
		totalHeight += rowHeight + getPaddingBottom() + getPaddingTop() + 0;
		// resolveSize reconciles the computed content size with the parent's constraints.
		setMeasuredDimension(resolveSize(totalWidth, widthMeasureSpec),
				resolveSize(totalHeight, heightMeasureSpec));
	}

	/**
	 * Holds per-child gaps and the notAppend flag read from layout attributes, plus the left, top
	 * and row that onMeasure writes. Params copied from another ViewGroup.LayoutParams start with
	 * zero gaps and notAppend false.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		private int left;
		private int top;
		private int row = 0;
		private int horizontalGap = 0;
		private int verticalGap = 0;
		private boolean notAppend = false;

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);

			TypedArray a = c.obtainStyledAttributes(attrs,
					R.styleable.WraperLayout_Layout);

			horizontalGap = a.getDimensionPixelSize(
					R.styleable.WraperLayout_Layout_layout_horizontalGap, 0);
			verticalGap = a.getDimensionPixelSize(
					R.styleable.WraperLayout_Layout_layout_verticalGap, 0);

			notAppend = a.getBoolean(
					R.styleable.WraperLayout_Layout_layout_notAppend, false);

			a.recycle();
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}

		public void setRow(int row) {
			this.row = row;
		}

		/**
		 * Position is relative to this layout's own bounds, with padding already included.
		 */
		public void setPosition(int x, int y) {
			this.left = x;
			this.top = y;
		}
	}
}
