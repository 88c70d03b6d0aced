package com.zenrivio.batteryadvisor.rank;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zenrivio.remaintimelib.BatteryReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Ranks the running apps by their share of CPU time ({@link BatteryInfo}), biggest first. The
 * time an app gives back when stopped is its share of the remaining battery time.
 */
public class DefaultRankProvider implements RankProvider {

    @Override
    public List<RankItem> getRankItems(Context context) {
        Context app = context.getApplicationContext();
        PackageManager pm = app.getPackageManager();
        long remainMinutes = BatteryReporter.getInstance(app).getRemainingMillis() / 60000L;
        List<ProcessDrain> drains = new ArrayList<>(new BatteryInfo(app).getAppDrains());
        Collections.sort(drains, new Comparator<ProcessDrain>() {
            @Override
            public int compare(ProcessDrain a, ProcessDrain b) {
                return Double.compare(b.getPercent(), a.getPercent());
            }
        });
        List<RankItem> items = new ArrayList<>();
        for (ProcessDrain pd : drains) {
            ApplicationInfo info = null;
            try {
                info = pm.getApplicationInfo(pd.getName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                // Not an installed package (a process merged under its app name): no app to stop.
                continue;
            }
            int extend = (int) Math.round(remainMinutes * pd.getPercent() / 100.0);
            items.add(new RankItem(pd.getName(), info, pd.getPercent(), pd.getPercent(), extend));
        }
        return items;
    }
}
