/*
 * Sets background levels on visible child fragments so a list can style its first, last and single
 * items differently. Levels are recomputed after each child is inflated and on every start, and
 * the adjustItemBackground attribute can turn the whole behaviour off.
 */
package com.zenrivio.fragment.toolkit;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;

import com.zenrivio.fragment.FragmentHolder;
import com.zenrivio.framework.resources.R;

/**
 * A group fragment specially designed for those children fragments which are using list UI.
 */
public class ListGroupFragment extends GroupFragment {

    protected boolean adjustItemBackground = true;

    // Adjust the backgrounds
    private void updateItemBackgrounds() {
        // Visible children first get level 0, while the first and last visible ones are tracked.
        // Then a single visible item gets 3; otherwise the first gets 1 and the last gets 2. For
        // example, visible A, B, C get 1, 0, 2, and B alone gets 3. Hidden children are skipped
        // and keep their old level.
        if (adjustItemBackground) {
            Object firstItem = null;
            Object prevItem = null;
            int count = getTaskCount();
            for (int i = 0; i < count; ++i) {
                FragmentHolder curTaskObj = getTask(i);
                if (!curTaskObj.isHidden()) {
                    Object curItem = curTaskObj.get();
                    firstItem = (firstItem == null) ? curItem : firstItem;
                    if (curItem instanceof BackgroundStateful) {
                        ((BackgroundStateful) curItem).setBackgroundLevel(0);
                    }
                    prevItem = curItem;
                }
            }
            if (prevItem != null) {
                if (prevItem == firstItem) {
                    // Only one item is shown.
                    if (firstItem instanceof BackgroundStateful) {
                        ((BackgroundStateful) firstItem).setBackgroundLevel(3);
                    }
                } else {
                    if (firstItem instanceof BackgroundStateful) {
                        ((BackgroundStateful) firstItem).setBackgroundLevel(1);
                    }
                    if (prevItem instanceof BackgroundStateful) {
                        ((BackgroundStateful) prevItem).setBackgroundLevel(2);
                    }
                }
            }
        }
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.readAttributes(context, attrs, savedInstanceState);
        TypedArray arr = context.obtainStyledAttributes(attrs,
                R.styleable.ListGroupFragment);

        // When the attribute is absent, the field's current value, true by default, is kept.
        adjustItemBackground = arr.getBoolean(R.styleable.ListGroupFragment_adjustItemBackground,
                adjustItemBackground);
        arr.recycle();
    }

    @Override
    protected void onChildFragmentInflated(FragmentHolder task) {
        super.onChildFragmentInflated(task);

        // Recomputed after each child is added, so the newest child holds level 2 until another
        // one follows it.
        updateItemBackgrounds();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recomputes the levels on start using each child's current hidden state.
        updateItemBackgrounds();
    }
}
