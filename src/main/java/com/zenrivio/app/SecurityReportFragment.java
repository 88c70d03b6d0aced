/*
 * Builds a fixed security report pane: onInitialize picks the layout, onViewCreated fills the
 * title and summary from string resources, and the back button, when the layout has one, leaves
 * the pane through exitPane.
 */
package com.zenrivio.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.resources.R;

public class SecurityReportFragment extends SubPaneFragment {
    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        layoutResId = R.layout.security_report;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView pageTitle = (TextView) view.findViewById(R.id.pageTitle);
        pageTitle.setText(R.string.menu_security_report);

        TextView pageSumarry = (TextView) view.findViewById(R.id.pageSummary);
        pageSumarry.setText(getString(R.string.security_report_summary));

        Button btnBackToMenu = (Button) view.findViewById(R.id.btn_to_main_menu);
        // The layout may not include the back button, so the click listener is attached only when
        // the lookup finds it; without it the pane is left some other way.
        if (btnBackToMenu != null) {
            btnBackToMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitPane();
                }
            });
        }
    }
}
