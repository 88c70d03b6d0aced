/*
 * Builds the list of feature tile fragments from a feature source. reload, which the constructor
 * runs, clears the shared state and collects every config id. It lets the feature store arrange
 * that id list, then loads each config in that order and makes one factory per config from its
 * class name or layout name. getFragments walks the configs in order and creates fragments through
 * their factories, keeping license-checked tiles up to a cap. getDefaultFragments picks only a few
 * fixed ids and appends a ProtectMoreDevicesTileFragment.
 */
package com.zenrivio.features;

import android.content.Context;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.features.config.FeatureConfig;
import com.zenrivio.features.store.FeatureStore;
import com.zenrivio.fragment.FragmentEx;
import com.zenrivio.fragment.toolkit.NestedFragment;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.zenrivio.navigation.ProtectMoreDevicesTileFragment;
import com.zenrivio.wsstorage.ComponentConfig;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.ixsarix.utils.FeatureUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultFeatureFragmentsManager implements FeatureTiles
{
    /**
     * Maps short feature keys to component configs; it is filled once in the static block and not
     * changed elsewhere in this class.
     */
    private static final HashMap<String, ComponentConfig> componentsByKey;
    static
    {
        componentsByKey = new HashMap<String, ComponentConfig>();
        componentsByKey.put("ws", MSSComponentConfig.EWS);
        componentsByKey.put("av", MSSComponentConfig.EVSM);
        componentsByKey.put("aa", MSSComponentConfig.EAppAlert);
        componentsByKey.put("csf", MSSComponentConfig.ECSF);
        componentsByKey.put("sa", MSSComponentConfig.ESiteAdvisor);
        componentsByKey.put("wp", MSSComponentConfig.EWiFiProtection);
        componentsByKey.put("al", MSSComponentConfig.EAppLock);
        componentsByKey.put("mm", MSSComponentConfig.EMcAfeeModes);
        componentsByKey.put("dp", MSSComponentConfig.EDialerProtection);
        componentsByKey.put("mmc", MSSComponentConfig.EEnabled);
        componentsByKey.put("mc", MSSComponentConfig.EMC);
        componentsByKey.put("bo", MSSComponentConfig.EBO);
        componentsByKey.put("dm", MSSComponentConfig.EDM);
        componentsByKey.put("sc", MSSComponentConfig.ESC);
        componentsByKey.put("iot", MSSComponentConfig.EWear);
        componentsByKey.put("noads", MSSComponentConfig.ENoAds);
    }
    /**
     * Holds one factory per feature id, built from featureConfigs by createFragmentFactories; a
     * config with neither a class nor a layout name gets no entry.
     */
    private final Map<String, FragmentFactory> fragmentFactories
            = new HashMap<String, FragmentFactory>();
    /**
     * Holds the configs in the order left by featureStore.arrange; both getFragments and
     * getDefaultFragments walk this order.
     */
    private final List<FeatureConfig> featureConfigs
            = new ArrayList<FeatureConfig>();
    private final FeatureStore featureStore;
    private final FeatureSource configSource;
    private final Context context;
    private final int maxFragments;
    
    public DefaultFeatureFragmentsManager(Context context, 
            FeatureStore featureStore, FeatureSource configSource, int maxFragments)
    {
        this.featureStore = featureStore;
        this.configSource = configSource;
        this.context = context;
        this.maxFragments = maxFragments;
        // Builds configs and factories at once, so the getters work right after construction.
        reload();
    }
    
    /**
     * Splits the comma-separated feature list from FeatureUtils without trimming, so "a, b" gives
     * "a" and " b".
     */
    private String[] getFeatureNames()
    {
        String featureNames = FeatureUtils.getFeatureList(context);
        return featureNames.split(",");    
    }

    @Override
    public List<Fragment> getFragments()
    {
        List<Fragment> result 
                = new ArrayList<Fragment>();
        // The cap is the smaller of maxFragments and the config count: with maxFragments 4 and 6
        // configs, at most 4 fragments return, and configs skipped below do not count toward it.
        final int max = Math.min(maxFragments, featureConfigs.size());
        for (FeatureConfig config : featureConfigs)
        {
            FragmentFactory factory = fragmentFactories.get(config.id); 
            // A config without a factory, having no class or layout name, is skipped.
            if(factory == null)
            {
                continue;
            }
            Fragment fragment = factory.createFragment();
            // ClassFragmentFactory returns null when its first reflective creation fails.
            if(fragment == null)
            {
                continue;
            }
            // Tile fragments are kept only if refreshLicenseState returns true for this context;
            // other fragment types are kept as they are.
            if(fragment instanceof TileFeatureFragment)
            {
                if(((TileFeatureFragment)fragment).refreshLicenseState(this.context))
                    result.add(fragment);
            }
            else
                result.add(fragment);
            
            // Checked after every config, so the loop stops as soon as the number of kept
            // fragments reaches the cap.
            if(result.size() >= max)
                break;
        }
        return result;
    }
    
    /**
     * Reads the id of each config by index, then hands the same list to featureStore.arrange and
     * returns it, so reload loads configs in whatever order that call leaves in the list.
     */
    protected List<String> collectFeatureIds(FeatureSource source)
    {
        List<String> ids = new ArrayList<String>();
        for(int i=0; i < source.size(); i++)
        {
            FeatureConfig config = source.getConfigAt(i);
            ids.add(config.id);
        }
        featureStore.arrange(ids);
        return ids;
    }
    
    protected void createFragmentFactories(Context context)
    {
        // A class name wins over a layout name, and a repeated id replaces the earlier factory.
        for (FeatureConfig config : featureConfigs)
        {
            if (!TextUtils.isEmpty(config.className))
            {
                ClassFragmentFactory factory = new ClassFragmentFactory(config.className);
                fragmentFactories.put(config.id, factory);
            } else if (!TextUtils.isEmpty(config.layoutName))
            {
                LayoutFragmentFactory factory = new LayoutFragmentFactory(context, config.layoutName);
                fragmentFactories.put(config.id, factory);
            } else
            {
                Logger.error("DefaultFeatureFragmentsManager",
                        "No class name and no layout name, there may be something wrong in xml file.");
            }
        }
    }

    @Override
    public List<Fragment> getDefaultFragments()
    {
        getFeatureNames();
        List<Fragment> result = new ArrayList<Fragment>();
        // Only the sa, wp and ap configs that have a factory are used, in config order; the casts
        // need each of them to build a TileFeatureFragment, whose icon is refreshed before it is
        // added.
        for (FeatureConfig config : featureConfigs)
        {
            FragmentFactory factory = fragmentFactories.get(config.id);
            if(null == factory) {
                continue;
            }
            if(config.id.equals("sa")) {
               Fragment fragment = factory.createFragment();
               ((TileFeatureFragment)fragment).updateTileIcon(context);
               result.add(fragment);
            }
            if(config.id.equals("wp")) {
                Fragment fragment = factory.createFragment();
                ((TileFeatureFragment)fragment).updateTileIcon(context);
                result.add(fragment);
             }
            if(config.id.equals("ap")) {
                Fragment fragment = factory.createFragment();
                ((TileFeatureFragment)fragment).updateTileIcon(context);
                result.add(fragment);
             }
        }
        // The ProtectMoreDevicesTileFragment tile is always appended last, even when no feature
        // matched.
        result.add(new ClassFragmentFactory(ProtectMoreDevicesTileFragment.class.getName()).createFragment());
        return result;
    }

    @Override
    public void reload()
    {
        // Clearing first lets reload run repeatedly without duplicating configs or keeping
        // factories for ids that are gone.
        clearEntries();
        for (String id : collectFeatureIds(configSource))
        {
            // Each arranged id is looked up again in the source to get its full config.
            featureConfigs.add(configSource.getConfig(id));
        }
        createFragmentFactories(context);
    }

    @Override
    public FeatureSource getSource()
    {
        return configSource;
    }
    
    protected void clearEntries()
    {
        fragmentFactories.clear();
        featureConfigs.clear();
    }
    
    private static class LayoutFragmentFactory implements FragmentFactory
    {
        private Context context;
        public final String layoutName;
        public LayoutFragmentFactory(Context c, String layoutName)
        {
            this.layoutName = layoutName;
            context = c;
        }
        
        @Override
        public Fragment createFragment()
        {
            // Resolves the layout by name on each call; Resources.getIdentifier returns 0 when no
            // such layout exists.
            int id = context.getResources().getIdentifier(
                    layoutName, "layout", context.getPackageName());
            InnerNestedFragment fragment = new InnerNestedFragment();
            fragment.setLayoutId(id);
            return fragment;
        }
    }
    
    public static class ClassFragmentFactory implements FragmentFactory
    {
        public final String className;
        
        /**
         * Holds the last created instance; a failed call leaves it unchanged, so a failing first
         * call returns null.
         */
        private FragmentEx fragment;
        
        public ClassFragmentFactory(String className)
        {
            this.className = className;
        }

        @Override
        public Fragment createFragment()
        {
            try
            {
                // Needs a public no-argument constructor, and the new instance is cast to
                // FragmentEx.
                Class<?> clazz = Class.forName(this.className);
                fragment = ((FragmentEx) clazz.newInstance());
            } catch (ClassNotFoundException e)
            {
                if (Logger.isLoggable("DefaultFeatureFragmentsManager", 5))
                    Logger.warn("DefaultFeatureFragmentsManager", "No class found: " + this.className);
            } catch (InstantiationException e)
            {
                if (Logger.isLoggable("DefaultFeatureFragmentsManager", 5))
                    Logger.warn("DefaultFeatureFragmentsManager", "InstantiationException: "
                            + this.className);
            } catch (IllegalAccessException e)
            {
                if (Logger.isLoggable("DefaultFeatureFragmentsManager", 5))
                    Logger.warn("DefaultFeatureFragmentsManager", "IllegalAccessException: "
                            + this.className);
            }
            return fragment;
        }
    }
    
    /**
     * Exposes the inherited layoutResId so LayoutFragmentFactory can set a layout it resolved by
     * name.
     */
    public static class InnerNestedFragment extends NestedFragment
    {
        public void setLayoutId(int layoutId)
        {
            this.layoutResId = layoutId;
        }
    }
    
    /**
     * This is the shared creation step for both class-based and layout-based factories.
     */
    private interface FragmentFactory
    {
        Fragment createFragment();
    }
}
