/*
 * A blank fragment activity whose only content is a FrameLayout with a runtime-generated id, kept
 * in layoutId.
 */
package com.zenrivio.signout;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

public class UnitTestBlankActivity extends FragmentActivity {
    private int layoutId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        FrameLayout layout = new FrameLayout(this);
        // generateViewId returns an id that does not clash with resource ids.
        layoutId = View.generateViewId();
        layout.setId(layoutId);
        this.setContentView(layout);
    }
}
