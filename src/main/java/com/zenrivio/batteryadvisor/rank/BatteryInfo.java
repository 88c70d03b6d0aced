/*
 * Ranks running app processes by their share of CPU time. getAppDrains refreshes CpuStats, reads
 * the running app processes, and skips any whose first package is whitelisted or excluded. It
 * records each remaining process's CPU time in a ProcessDrain keyed by package, or by app name
 * when the package is null, and sums all the times into a total. Each entry then becomes a
 * percentage of that total, and entries under minPercent are dropped. minPercent is 1 unless
 * setMinPercent is called first.
 */
package com.zenrivio.batteryadvisor.rank;

import android.app.ActivityManager;
import android.content.Context;
import android.util.SparseArray;

import com.zenrivio.batteryadvisor.rank.util.MathUtils;
import com.zenrivio.batteryadvisor.rank.util.RankPrefs;
import com.zenrivio.runningappinfo.RunningProcessReader;
import com.zenrivio.utils.AppIconLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BatteryInfo {
   
    
    private Context appContext;
    private Class<?> targetClass = null;
    private Object  serviceObject = null;
    private Object  unusedObject = null;
    /**
     * A threshold on a 0 to 100 scale, compared against each entry's share of the total.
     */
    private double  minPercent = 1;
    private double  defaultWeight = 1;
    private double  defaultScale = 1;
    private int  unusedCount = 0;
    
    private final List< ProcessDrain> appList= new ArrayList< ProcessDrain>();
    private final List< ProcessDrain> processList= new ArrayList< ProcessDrain>();
    private final List< ProcessDrain> pendingList= new ArrayList< ProcessDrain>();
    private SparseArray<? extends Object> sparseValues = null;
    
    public enum DrainType
    {
        IDLE,
        CELL,
        PHONE,
        WIFI,
        BLUETOOTH,
        SCREEN,
        APP,
        KERNEL,
        MEDIASERVER,
    }
    
    
    public BatteryInfo(Context aContext)
    {
        // Keeps the application context so this object does not hold on to an Activity.
        appContext = aContext.getApplicationContext();
    }
    
    public List< ProcessDrain> getAppDrains() {
        // Refreshed once before the loop reads any per-process CPU time.
        CpuStats.refresh();
        appContext.getPackageManager();
        long currentDrain = 0;
        // The returned list is wrapped so that callers can share it between threads.
        List< ProcessDrain> list = Collections.synchronizedList(new ArrayList< ProcessDrain>());
       
        List<ActivityManager.RunningAppProcessInfo>  procs = RunningProcessReader.getRunningAppProcesses(appContext);
        HashMap<String, ProcessDrain> hm = new HashMap<String, ProcessDrain>();
        
        for (ActivityManager.RunningAppProcessInfo info : procs) {
            // Only the first package in pkgList names the process.
            String pkgName = info.pkgList[0];

            boolean bWhiteListed = RankPrefs.isWhiteListed(appContext, info.pid, pkgName);
            String name = AppIconLoader.getAppName(appContext, pkgName);
            
            if(bWhiteListed  || RankPrefs.isExcluded(pkgName))
            {
                continue;
            }
            
            long appDrain = CpuStats.getProcessCpuTime(info.pid);
            if(pkgName == null){
                // Processes without a package are merged by app name, and their CPU times are
                // summed into one entry.
                if(hm.containsKey(name)){
                    ProcessDrain pd = hm.get(name);
                    pd.setDrain(pd.getDrain() + appDrain);
                }
                else{
                    ProcessDrain pd = new ProcessDrain(name);
                    pd.setDrain(appDrain);
                    pd.setPid(info.pid);
                    if(bWhiteListed)
                    {
                        pd.setState(0);
                    }
                    else
                    {
                        pd.setState(1);
                    }
                    hm.put(name, pd);
                }
                currentDrain = currentDrain + appDrain;
            }
            else{
                ProcessDrain pd = new ProcessDrain(pkgName);
                pd.setDrain(appDrain);
                pd.setPid(info.pid);
                
                if(bWhiteListed)
                {
                    pd.setState(0);
                }
                else
                {
                    pd.setState(1);
                }
                // A later process with the same package replaces the earlier entry, while its time
                // still adds to currentDrain.
                hm.put(pkgName, pd);
                currentDrain = currentDrain + appDrain;
            }
        }
       
        for(ProcessDrain pd : hm.values()){
            list.add(pd);
        }
        
        {

            for (Iterator< ProcessDrain> processDrain = list.iterator(); processDrain.hasNext();) {
                 ProcessDrain pd = processDrain.next();
                // For example, drains of 300 and 700 give a total of 1000 and shares of 30 and 70;
                // a drain of 5 gives 0.5 and is removed under the default minPercent of 1.
                double p=pd.getDrain()*100.0/currentDrain ;
                // Checks again using the entry's name, which for merged entries is the app name
                // rather than a package.
                if (p<minPercent || RankPrefs.isWhiteListed(appContext, pd.getPid(), pd.getName()) 
                        || RankPrefs.isExcluded(pd.getName()) ) {
                    processDrain.remove();
                } else {
                    
                	// The percentage is taken from the raw drain before the drain is rounded on
                	// the next line.
                	pd.setPercent(p);
                    pd.setDrain(MathUtils.round(pd.getDrain(),3));
                }
            }
        }
        
        return list;
    }
    
    public void setMinPercent(double percent) {
        minPercent = percent;
    }

    public void setScale(double scale) {
        defaultScale = scale;
    }

  
}
