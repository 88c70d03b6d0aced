/*
 * Base icon for assistant views placed in tables; it keeps separators and rows in step with which
 * icons are shown and reports widget taps. When the icon's direct parent is a TableRow,
 * updateRowVisibility first fixes the separators in that row and hides the row if no item is
 * visible. It then fixes the separators in the row's own parent when that parent is a TableLayout.
 * Subclasses call reportWidgetAction with a tile label and may override onLicenseChanged.
 */
package com.zenrivio.floatingwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;

public class AssistantIconView extends AbstractBaseAssistantView {
    public AssistantIconView(Context context) {
        super(context);
    }

    public AssistantIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AssistantIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A separator at index i-1 is shown only when item i is visible and some earlier item is
     * visible. With items A visible, B gone and C visible at indices 0, 2 and 4, separator 1 is
     * hidden and separator 3 shown, giving A | C. Parents of other types are ignored.
     */
    private void updateTableVisibility(ViewParent parent) {
        if ((parent instanceof TableLayout) || (parent instanceof TableRow)) {
            ViewGroup group = (ViewGroup) parent;
            int size = group.getChildCount();
            boolean isPreShow = false;
            // Children at odd indices are separators between the items at even indices.
            for (int i = 0; i < size; i += 2) {
                boolean isShow = group.getChildAt(i).getVisibility() != View.GONE;
                if (i != 0) {
                    if (isPreShow && isShow) {
                        group.getChildAt(i - 1).setVisibility(View.VISIBLE);
                    } else {
                        group.getChildAt(i - 1).setVisibility(View.GONE);
                    }
                }
                if (isShow) {
                    isPreShow = true;
                }
            }
            // Only a row hides itself when none of its items is visible; a TableLayout just has
            // its separators updated.
            if (parent instanceof TableRow) {
                if (isPreShow) {
                    group.setVisibility(View.VISIBLE);
                } else {
                    group.setVisibility(View.GONE);
                }
            }
        }
    }
    
    /**
     * Sends the event only while reporting is enabled, and the tile name becomes its label.
     */
    protected void reportWidgetAction(String tile) {
        ReportClient client = new ReportTrackerImpl(this.getContext());
        if(client.isEnabled()) {
           Report report = ReportFactory.create("event");
           report.putField("event", "widget_acted_upon");
           report.putField("category", "Widget");
           report.putField("action", "Widget Action");
           report.putField("feature", "Convenience");
           report.putField("label", tile);
           report.putField("interactive", "true");
           report.putField("userInitiated", "true");
           report.putField("desired", "true");
           StatusManager.Status status = StatusManager.getInstance(getContext()).getCurrentStatus();
           // Maps the status to a colour label; any other status leaves Event.Label.1 unset.
           if(status == StatusManager.Status.Safe) {
               report.putField("Event.Label.1", "Green");
           }else if(status == StatusManager.Status.Risk) {
               report.putField("Event.Label.1", "Red");
           }else if(status == StatusManager.Status.Reminding) {
               report.putField("Event.Label.1", "Orange");
           }
           client.report(report);
        }
    }
    
    protected void updateRowVisibility()
    {
       final ViewParent parent = this.getParent();
       if((parent instanceof TableRow)) {
          updateTableVisibility(parent);
          // The row's own visibility may have just changed, so the separators of its parent table
          // are recomputed after it.
          updateTableVisibility(parent.getParent());
        }
    }

    /**
     * Empty here; onShow in the base class still calls it, and subclasses such as
     * AbsFeatureIconView override it.
     */
    @Override
    public void onLicenseChanged() {
    }
}
