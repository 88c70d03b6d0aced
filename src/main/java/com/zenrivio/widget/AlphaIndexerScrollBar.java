package com.zenrivio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A bar of section letters ('#', A to Z, '…') beside a list: touching a letter scrolls the list to
 * the first item of that section, as the list's SectionIndexer places it.
 */
public class AlphaIndexerScrollBar extends View {

    private static final char[] SECTIONS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ\u2026".toCharArray();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;
    private SectionIndexer indexer;

    public AlphaIndexerScrollBar(Context context) {
        this(context, null);
    }

    public AlphaIndexerScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void attachTo(ListView listView, SectionIndexer indexer) {
        this.listView = listView;
        this.indexer = indexer;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = getHeight() / (float) SECTIONS.length;
        paint.setTextSize(Math.max(1f, slot * 0.8f));
        for (int i = 0; i < SECTIONS.length; i++) {
            canvas.drawText(String.valueOf(SECTIONS[i]), getWidth() / 2f, slot * (i + 1) - slot * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listView == null || indexer == null || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int index = (int) (event.getY() / getHeight() * SECTIONS.length);
            index = Math.max(0, Math.min(SECTIONS.length - 1, index));
            int position = indexer.getPositionForSection(SECTIONS[index]);
            if (position >= 0) {
                listView.setSelection(position);
            }
            return true;
        }
        return action == MotionEvent.ACTION_UP || super.onTouchEvent(event);
    }
}
