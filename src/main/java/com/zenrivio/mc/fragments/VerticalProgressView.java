/*
 * Draws a vertical gauge by resizing two stacked views: the used part gets progress / maxProgress
 * of the bar height and the free part gets the rest, with a percent label. animateProgress moves
 * linearly from the current value over a set duration by reposting one step on TaskRunner until
 * the time runs out. setProgress jumps straight to a value and cancels any running animation.
 * Subclasses can change the inflated layout by overriding initLayoutResource.
 */
package com.zenrivio.mc.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.mc.resources.R;
import com.android.mcafee.widget.RelativeLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public class VerticalProgressView extends RelativeLayout {
    private View usedView;
    private View freeView;
    private View barView;
    private TextView percentText;
    private Context appContext;
    /**
     * Last value drawn; animateProgress starts its animation from here.
     */
    private int currentProgress;

    protected int maxProgress = 100;
    protected int layoutResId = 0;

    /**
     * Static, so it is read from barView on each call until it is nonzero and then shared by every
     * instance without being measured again.
     */
    private static int cachedBarHeight = 0;

    public VerticalProgressView(Context context) {
        super(context);
        init(context);
    }

    public VerticalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerticalProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Has to run before inflate, because it sets layoutResId.
        initLayoutResource();
        appContext = context.getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(layoutResId, this);
        percentText = (TextView)findViewById(R.id.mem_percent);
        usedView = findViewById(R.id.progress_used);
        freeView = findViewById(R.id.progress_free);
        barView = findViewById(R.id.progress_bar);
    }

    private class ProgressAnimator {
        private AtomicBoolean running = new AtomicBoolean(false);
        private int targetProgress = 0;
        private int startProgress = 0;
        private long startTime = 0;
        private int durationMs = 0;

        /**
         * Each step draws the interpolated value and reposts itself. For a move from 20 to 70 over
         * 1200 ms, at 600 ms it draws 20 + 600 * 50 / 1200 = 45. Once the duration has passed it
         * draws the target exactly and stops.
         */
        private Runnable animationStep = new Runnable() {
            @Override
            public void run() {
                if (running.get()) {
                    long now = System.currentTimeMillis();
                    if ((now - startTime) >= durationMs) {
                        setToProgress(targetProgress);
                        running.set(false);
                    } else {
                        int currentProgress = startProgress + (int)((now - startTime) * (targetProgress - startProgress) / durationMs);
                        setToProgress(currentProgress);
                        TaskRunner.post(this);
                    }
                }
            }
        };

        private void reset() {
            running.set(false);
            startProgress = 0;
            targetProgress = 0;
            startTime = 0;
            durationMs = 0;
        }

        /**
         * A duration of zero or less does nothing and leaves the gauge as it is. A running
         * animation is cancelled and replaced, and the new one starts from the start value given.
         */
        public void start(int start, int end, int durationMs) {
            if (durationMs <= 0) {
                return;
            }

            if (running.get()) {
                stop();
            }

            startProgress = start;
            targetProgress = end;
            startTime = System.currentTimeMillis();
            this.durationMs = durationMs;
            running.set(true);
            TaskRunner.post(animationStep);
        }

        public boolean isRunning() {
            return running.get();
        }

        public void stop() {
            // Removes any queued step before the reset, so a stale step cannot redraw after the
            // stop.
            TaskRunner.remove(animationStep);
            reset();
        }
    }

    private ProgressAnimator animator = new ProgressAnimator();

    /**
     * With a bar 300 px high and progress 45, the used part gets (int)(0.45 * 300) = 135 px. The
     * free part is computed from the used part's stored height, 300 - 135 = 165, so the two always
     * add up to the bar height.
     */
    private void setToProgress(int progress) {
        if (0 == cachedBarHeight) {
            cachedBarHeight = barView.getHeight();
        }
        float percent = ((float) progress)/ maxProgress;
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams)usedView.getLayoutParams();
        p.height = (int)(percent * cachedBarHeight);
        usedView.setLayoutParams(p);

        p = (LinearLayout.LayoutParams)freeView.getLayoutParams();
        p.height = cachedBarHeight - usedView.getLayoutParams().height;
        freeView.setLayoutParams(p);

        percentText.setText(appContext.getString(R.string.mc_memory_percent, progress));

        currentProgress = progress;
    }

    protected void initLayoutResource() {
        layoutResId = R.layout.progress_vertical;
    }

    public void animateProgress(int newProgress, int durationMs) {
        animator.start(currentProgress, newProgress, durationMs);
    }

    public void setProgress(int newProgress) {
        // Values outside 0 to maxProgress are ignored, while animateProgress accepts any target.
        if ((newProgress < 0) || (newProgress > maxProgress))
            return;
        if (animator.isRunning()) {
            animator.stop();
        }
        setToProgress(newProgress);
    }
}
