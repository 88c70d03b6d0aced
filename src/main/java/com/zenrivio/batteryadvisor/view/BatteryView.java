/*
 * Draws a battery widget whose fill bar and percentage text show the charge level. init inflates
 * the layout, finds the child views and reads the current level from the sticky
 * ACTION_BATTERY_CHANGED broadcast. setLevel sizes the fill in proportion to the background's
 * width, with a minimum of 5 percent. setBatteryStatus switches between a charging animation,
 * which blinks the lightning icon and slides a full-width fill in a loop, and the still state.
 */
package com.zenrivio.batteryadvisor.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.ba.resources.R;

public class BatteryView extends FrameLayout {

    /**
     * The level value that counts as a full bar; setLevel ignores any level above it or below
     * zero.
     */
    private static int MAX_LEVEL = 100;

    private TextView percentageText;

    private int levelWidth;

    private View levelView;

    private View lightningView;

    private AlphaAnimation blinkAnimation;

    private TranslateAnimation slideAnimation;

    private View levelBackground;

    private Context context;

    public BatteryView(Context context) {
        super(context);

        init(context);

    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    /**
     * The child lookups below must come after the inflate call, or findViewById returns null.
     */
    private void init(Context context) {

        this.context = context;

        // 1. 初始化布局
        LayoutInflater.from(context).inflate(R.layout.battery_view, this);

        levelView = findViewById(R.id.battery_level);
        levelBackground = findViewById(R.id.battery_level_bg);

        percentageText = (TextView) findViewById(R.id.percentage);

        lightningView = findViewById(R.id.lightning);

        // 2. 设置电量
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Registering a null receiver only returns the last sticky battery intent; a missing
        // "level" extra counts as 0.
        int batteryLevel = intent.getIntExtra("level", 0);
        setLevel(batteryLevel);
    }

    /**
     * The blink animation is built once and then reused; the slide animation is rebuilt on each
     * call from the background's current size.
     */
    private void startChargingAnimation() {

        createAnimations();

        if (null != lightningView) {
            lightningView.setVisibility(View.VISIBLE);
            lightningView.startAnimation(blinkAnimation);
        }

        // The fill is stretched to the full background before sliding, so the loop shows a full
        // bar moving in from the left.
        if (null != levelView) {

            int levelBackgroundWidth = levelBackground.getWidth();
            int levelBackgroundHeight = levelBackground.getHeight();

            // The cast requires the fill view's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) levelView.getLayoutParams();
            layoutParams.width = levelBackgroundWidth;
            layoutParams.height = levelBackgroundHeight;

            levelView.setLayoutParams(layoutParams);

            // Moves the fill from one background width to the left back to its own place over 3
            // seconds, restarting forever until stopAnimations clears it.
            slideAnimation = new TranslateAnimation(-levelBackgroundWidth, 0, 0, 0);
            slideAnimation.setDuration(3000);
            slideAnimation.setRepeatCount(Animation.INFINITE);
            slideAnimation.setRepeatMode(Animation.RESTART);

            levelView.startAnimation(slideAnimation);
        }
    }

    private void createAnimations() {

        // Fades the lightning icon out over 1 second after a 0.5-second delay, then back in,
        // repeating without end.
        if (null == blinkAnimation) {
            blinkAnimation = new AlphaAnimation(1.0f, 0.0f);
            blinkAnimation.setDuration(1000);
            blinkAnimation.setStartOffset(500);
            blinkAnimation.setRepeatCount(Animation.INFINITE);
            blinkAnimation.setRepeatMode(Animation.REVERSE);
        }
    }

    public void stopAnimations() {
        if (null != lightningView) {
            lightningView.clearAnimation();
        }

        if (null != levelView) {
            levelView.clearAnimation();
        }
    }

    /**
     * Only 1 (start charging animation) and 2 (stop and hide the lightning icon) are handled;
     * other values change nothing.
     */
    public void setBatteryStatus(int status) {

        if (status == 1) {
            startChargingAnimation();
        } else if (status == 2) {
            stopAnimations();

            if (null != lightningView) {
                lightningView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The text shows the true level; the bar uses a level raised to at least 5, so a nearly empty
     * battery still shows some fill.
     */
    public void setLevel(int level) {
        if (level >= 0 && level <= MAX_LEVEL) {

            percentageText.setText(String.format("%d%%", level));

            // At exactly 100, the text switches to white; any other level uses a fixed ARGB gray.
            if (level == 100) {
                percentageText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                percentageText.setTextColor(Color.parseColor("#FF53565A"));
            }

            level = level < 5 ? 5 : level;
            // Integer arithmetic; with a 200 px background, level 3 becomes 5 and gives 200 × 5 /
            // 100 = 10 px. Before layout, getWidth() is 0, so the width is 0.
            levelWidth = levelBackground.getWidth() * level / MAX_LEVEL;

            int levelBackgroundHeight = levelBackground.getHeight();

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) levelView.getLayoutParams();
            layoutParams.width = levelWidth;
            layoutParams.height = levelBackgroundHeight;

            levelView.setLayoutParams(layoutParams);
        }
    }
}
