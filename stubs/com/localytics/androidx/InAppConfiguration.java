// Stand-in for the Localytics analytics SDK (com.localytics.androidx, not on Maven Central).
// How an in-app message is shown; the listener may change it before display.
package com.localytics.androidx;

import android.view.View;

public class InAppConfiguration {

    private int dismissButtonVisibility = View.VISIBLE;

    public int getDismissButtonVisibility() {
        return dismissButtonVisibility;
    }

    public void setDismissButtonVisibility(int visibility) {
        this.dismissButtonVisibility = visibility;
    }
}
