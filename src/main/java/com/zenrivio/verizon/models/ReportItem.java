package com.zenrivio.verizon.models;

import android.view.View;

/**
 * One row of the scan summary report: the row view and the title, summary (HTML) and icon shown
 * in it.
 */
public class ReportItem {
    private View view;
    private String title;
    private String summary;
    private int iconResId;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
