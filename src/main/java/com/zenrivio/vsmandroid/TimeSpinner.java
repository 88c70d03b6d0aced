/*
 * Spinner that shows a single formatted time and, when tapped, opens a TimePickerDialog instead of
 * a dropdown. The picked hour and minute are stored and shown as the only entry of a one-item
 * adapter, in 24-hour or 12-hour form following the device setting. The same values are then
 * passed to an optional listener.
 */
package com.zenrivio.vsmandroid;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeSpinner extends Spinner
{
    /**
     * Starts at 00:00, but nothing is shown until a time is picked, because the adapter is only
     * set in updateTime.
     */
    private int hour = 0;
    private int minute = 0;
    private OnTimeChangedListener listener = null;

    public interface OnTimeChangedListener
    {
        public void onTimeChanged(int newhour, int newminute);
    }
    
    public TimeSpinner(Context context)
    {
        super(context);
    }

    public TimeSpinner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TimeSpinner(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    private void updateTime(int newhour, int newminute)
    {
        hour = newhour;
        minute = newminute;
        
        // A new one-item adapter replaces the old one on each update, so the spinner never holds
        // more than the latest time.
        String[] strArray1 = new String[]{getTimeStr()};
        final ArrayAdapter<CharSequence> tempAdapter1 = new ArrayAdapter<CharSequence>(getContext(), android.R.layout.simple_spinner_item, strArray1);
        tempAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        setAdapter(tempAdapter1);
    }
    
    private String getTimeStr()
    {
        String timeStr;
        
        // Only hour and minute matter on today's date, because every format below prints just
        // hours, minutes and the AM/PM marker.
        Date mDate = new Date();
        mDate.setHours(hour);
        mDate.setMinutes(minute);
        
        SimpleDateFormat dateFormat;
        if(DateFormat.is24HourFormat(getContext()))
        {
            dateFormat = new SimpleDateFormat("HH:mm");
        }
        else
        {
            // In Korean locales the AM/PM marker goes before the time, so hour 14 and minute 5
            // print with the marker first and then 02:05, while elsewhere they print as 02:05 PM.
            if(Locale.getDefault().equals(Locale.KOREA) || Locale.getDefault().equals(Locale.KOREAN))
            {
                dateFormat = new SimpleDateFormat("a hh:mm");
            }
            else
            {
                dateFormat = new SimpleDateFormat("hh:mm a");
            }
        }
        
        timeStr = dateFormat.format(mDate);

        return timeStr;
    }
    
    public void finalize()
    {
        try
        {
            super.finalize();
        } 
        catch (Throwable e)
        {
        }
    }
    
    private class TimePickerListener implements TimePickerDialog.OnTimeSetListener
    {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute)
        {
            // The displayed text is updated before the listener runs, so the listener sees the new
            // time already shown.
            updateTime(hourOfDay, minute);

            if (listener != null)
            {
                listener.onTimeChanged(hourOfDay, minute);
            }
        }
    }
    
    @Override
    public boolean performClick()
    {
        // The dialog opens with the stored hour and minute and the device's 24-hour setting.
        // Returning true reports the click as handled, so the dropdown never opens.
        TimePickerDialog.OnTimeSetListener listener = new TimePickerListener();
        TimePickerDialog dialog = new TimePickerDialog(getContext(), listener, hour, minute, DateFormat.is24HourFormat(getContext()));
        dialog.show();
        
        return true;
    }
    
    public void setOnTimeChangedListener(OnTimeChangedListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void setPrompt(CharSequence prompt)
    {
        super.setPrompt(prompt);
    }

    @Override
    public void setPromptId(int promptId)
    {
        super.setPromptId(promptId);
    }
}
