package com.zenrivio.app;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A {@link BaseActivity} shown as a popup over the previous screen: its window is as wide as the
 * screen and as high as its content, and a touch outside it closes it.
 */
public class PopupActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
