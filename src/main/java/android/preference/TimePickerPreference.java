/*
 * A preference that is always persisted and keeps a time string taken from its default value:
 * setDefaultValue hands the value to the parent and also stores it in the time field, but only
 * when it is a string shaped like hours, colon, minutes.
 */
package android.preference;

import android.content.Context;
import android.util.AttributeSet;

public class TimePickerPreference extends Preference {

    private String hour = "00";
    private String minute = "00";

    private String time;

    public TimePickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPersistence();
    }

    public TimePickerPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupPersistence();
    }


    private void setupPersistence() {
        setPersistent(true);
    }


    @Override
    public void setDefaultValue(Object defaultValue) {
        super.setDefaultValue(defaultValue);

        if (defaultValue instanceof String) {
            // The starred classes can match zero characters, so digit counts are loose: "07:30"
            // and "7:5" both pass, while "7.30" does not.
            if (((String)defaultValue).matches("[0-2]*[0-9]:[0-5]*[0-9]")) {
                time = (String)defaultValue;
            }
        }
    }
}
