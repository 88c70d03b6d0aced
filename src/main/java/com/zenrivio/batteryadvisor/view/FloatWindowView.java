/*
 * Draws a floating overlay that the user can drag around the screen, with a close button. It shows
 * either a CPU-usage message or a battery-life extension message with a consumption level. The
 * constructor inflates the layout, publishes its size through static fields and makes the close
 * button call FloatingViewHelper.removeFloatWindow. The owner must call setParams with the
 * WindowManager.LayoutParams the view was added with before any drag, because each move writes the
 * new position into those params. Touch-down records where the finger sits inside the view and on
 * screen, and each move shifts the window so that point stays under the finger.
 */
package com.zenrivio.batteryadvisor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.ba.resources.R;
import com.zenrivio.batteryadvisor.utils.TimeFormatter;

import java.lang.reflect.Field;

public class FloatWindowView extends LinearLayout {

    /**
     * Static, so every new instance overwrites them. They hold the root item's layout width and
     * height, which may be a pixel size or the MATCH_PARENT or WRAP_CONTENT constants.
     */
    public static int width;
    public static int height;
    private WindowManager windowManager;
    /**
     * The touch offset inside the view, captured on ACTION_DOWN and reused for every move.
     */
    private float xInView;
    private float yInView;
    /**
     * The raw screen position with the status bar height subtracted, so it is measured in the
     * window's coordinate space.
     */
    private float xInScreen;
    private float yInScreen;
    private WindowManager.LayoutParams layoutParams;
    private Context context;
    private TextView extendTimeText;
    private ImageView closeButton;
    private RelativeLayout powerConsumLayout;
    private TextView consumLevelText;
    private TextView consumValueText;
    private RelativeLayout batteryConsumLayout;
    private RelativeLayout cpuConsumLayout;
    private TextView cpuConsumValueText;
    private View divider;

    /**
     * A cache shared by all instances, where 0 means not yet read, so a failed lookup is tried
     * again on the next touch.
     */
    private static int statusBarHeight;


    @SuppressLint("ResourceAsColor")
    public FloatWindowView(Context context) {
        super(context);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.popup_float_window, this);
        View view = findViewById(R.id.ll_float_window);
        width = view.getLayoutParams().width;
        height = view.getLayoutParams().height;
        
        extendTimeText = (TextView) findViewById(R.id.tv_popup_extend_time);
        consumLevelText = (TextView) findViewById(R.id.tv_battery_consum_level);
        consumValueText = (TextView) findViewById(R.id.tv_battery_consum_value);
        powerConsumLayout = (RelativeLayout) findViewById(R.id.ll_power_consum_level);
        batteryConsumLayout = (RelativeLayout) findViewById(R.id.ll_battery_consum);
        cpuConsumLayout = (RelativeLayout) findViewById(R.id.ll_cpu_consum);
        cpuConsumValueText = (TextView) findViewById(R.id.tv_cpu_consum_value);
        divider = findViewById(R.id.divid_line);
        
        closeButton = (ImageView) findViewById(R.id.iv_popup_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatingViewHelper.removeFloatWindow(FloatWindowView.this.context);
            }
        });
    }

    private void updatePosition() {
        // Example: the finger goes down at view x 20 and screen x 300, then moves to screen x 350,
        // so the window x becomes 330.
        layoutParams.x = (int) (xInScreen - xInView);
        layoutParams.y = (int) (yInScreen - yInView);
        // layoutParams must already be set by setParams, otherwise this throws.
        windowManager.updateViewLayout(this, layoutParams);
    }
    
    private int getStatusBarHeight() {
        if(statusBarHeight == 0){
            try {
                // Gets the resource id through reflection on the internal dimen class and then
                // resolves it to pixels. On failure the error is logged and 0 is returned, so
                // touch positions are not offset.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(obj);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                Logger.warn("FloatWindowView", "", e);
            }
        }
        return statusBarHeight;
    }

    public void updateContent(String reason, int extendTime, String cpuText, String batteryText, double usedPercent, String battType) {
        
        String content;
        // An extendTime of 0 selects the CPU layout and hides the consumption level, the battery
        // value and the divider.
        if (extendTime == 0) {
        	Resources r =context.getApplicationContext().getResources();
            content = r.getString(R.string.popup_float_window_text);
           
            powerConsumLayout.setVisibility(View.GONE);
            batteryConsumLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            cpuConsumLayout.setVisibility(View.VISIBLE);
            cpuConsumValueText.setText(cpuText);
            
        } else {
            // extendTime is in minutes and is converted to milliseconds; for example, 90 becomes
            // 5,400,000.
            String timeStr = new TimeFormatter(extendTime * 60000L).format(context, true);
            content = String.format(context.getApplicationContext().getResources().getString(R.string.popup_float_window_text1), timeStr);
            
            powerConsumLayout.setVisibility(View.VISIBLE);
            // At or under 3 is high, above 3 and under 5 is middle, and 5 or more is low; for
            // example, 4 shows middle. Every branch sets the same background and horizontal
            // padding.
            if (usedPercent<=3){
            	consumLevelText.setBackgroundResource(R.drawable.bg_screen_grain);
            	consumLevelText.setText(R.string.popup_consum_level_high);
            	consumLevelText.setPadding((int)context.getApplicationContext().getResources().getDimension(R.dimen.distance_8), 0, (int)context.getApplicationContext().getResources().getDimension(R.dimen.distance_8), 0);
            }else if(usedPercent < 5){
            	consumLevelText.setBackgroundResource(R.drawable.bg_screen_grain);
            	consumLevelText.setText(R.string.popup_consum_level_middle);
            	consumLevelText.setPadding((int)context.getApplicationContext().getResources().getDimension(R.dimen.distance_8), 0, (int)context.getApplicationContext().getResources().getDimension(R.dimen.distance_8), 0);
            }else{
            	consumLevelText.setBackgroundResource(R.drawable.bg_screen_grain);
            	consumLevelText.setText(R.string.popup_consum_level_low);
            	consumLevelText.setPadding((int)context.getApplicationContext().getResources().getDimension(R.dimen.distance_8), 0, (int)context.getApplicationContext().getResources().getDimension(R.dimen.distance_8), 0);
            }
            
            batteryConsumLayout.setVisibility(View.VISIBLE);
            consumValueText.setText(batteryText);
            
            cpuConsumLayout.setVisibility(View.GONE);
        }

        // Parsed as HTML so that the string resources can carry markup, such as font colors.
        extendTimeText.setText(Html.fromHtml(content));
    }
    
    public Html.ImageGetter getImageGetterInstance() {
        Html.ImageGetter im = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The source must be a decimal resource id, otherwise parseInt throws
                // NumberFormatException.
                int id = Integer.parseInt(source);
                Drawable d = getResources().getDrawable(id);
                // Draws the image at one third of its intrinsic size.
                d.setBounds(0, 0, d.getIntrinsicWidth() / 3, d.getIntrinsicHeight() / 3);
                return d;
            }
        };
        return im;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        // The first touch only records the offsets and does not move the window.
        case MotionEvent.ACTION_DOWN:
            xInView = event.getX();
            yInView = event.getY();
            xInScreen = event.getRawX();
            yInScreen = event.getRawY() - getStatusBarHeight(); // 求取状态栏的高度
            break;
        case MotionEvent.ACTION_MOVE:
            xInScreen = event.getRawX();
            yInScreen = event.getRawY() - getStatusBarHeight();
            updatePosition();
            break;
        default:
            break;
        }
        return super.onTouchEvent(event);
    }

    public void setParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }
}
