/*
 * A check-box preference that, each time its row view is bound, sets 15-pixel left and right
 * padding and zero top and bottom padding on that view.
 */
package android.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IndentCheckBoxPreference extends CheckBoxPreference {
    public IndentCheckBoxPreference(Context context) {
        super(context);
    }

    public IndentCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        view.setPadding(15,0,15,0);
    }
}
