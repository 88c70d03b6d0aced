package com.elmetor.analytics.framework.sink;

import android.content.Context;
import android.text.TextUtils;

import com.elmetor.analytics.framework.broadcast.ISink;
import com.elmetor.analytics.framework.broadcast.ITrackingItem;
import com.elmetor.analytics.framework.configuration.IConfiguration;
import com.elmetor.analytics.framework.exception.InitializationException;
import com.elmetor.analytics.framework.filter.AttributeFilter;
import com.elmetor.analytics.framework.filter.AttributeFilterManager;
import com.elmetor.analytics.framework.filter.FilterContext;
import com.elmetor.analytics.framework.filter.IConditionCollection;
import com.elmetor.analytics.framework.filter.RegexConditionCollection;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public abstract class TelemetrySink implements ISink {

    private static final String TAG = "TelemetrySink";

    public static final String EVENT_TYPE_USER_ATTRIBUTE = "User_Attribute";
    public static final String HIGH_LEVEL_HIT_TYPE = "Event.Type";

    public static final String REGEX_ESCAPE_SEQUENCE = "(\\r\\n|\\r|\\n|\\u0001)";
    private static final String ESCAPE_SEQUENCE_REPLACEMENT = " ";

    protected IConfiguration mConfiguration;
    protected IConditionCollection conditions;

    protected Map<String, String> mKeyMap = new HashMap<String,String>();

    protected boolean isIncludeFilter = false;

    private Map<String, String> keyMapScope = new HashMap<String, String>();

    protected final Context mContext;

    private String name;

    private static final String ATTRIBUTE_FILTER="attributeFilter";
    private static final String ATTRIBUTE_FILTER_TYPE = "type";
    private static final String ATTRIBUTES_KEYS = "attributes";

    private AttributeFilter attributeFilter;

    public Map<String, String> getKeyMapScope() {
        return keyMapScope;
    }

    protected TelemetrySink(Context context, IConfiguration configuration) {

        this.mContext = context;

        try {
            initialize(configuration);

            initializeFilter(configuration.getConfiguration("filter"));

            FilterContext filterContext =initializeAttributeFilter(configuration.getConfiguration(ATTRIBUTE_FILTER));

            if(filterContext!=null)
                attributeFilter =new AttributeFilterManager(filterContext);

        } catch (InitializationException e) {
            InitializationException ie = new InitializationException(e.getMessage());
            ie.setStackTrace(e.getStackTrace());
            throw ie;
        }
    }

    @Override
    public String getName() {
        return name;
    }

    /** The app's install status ("INSTALL", ...) as last told to this sink; null until told. */
    protected String appInstallStatus;

    /** Tells the sink the app's install status; sinks that send it on override this. */
    public void setAppInstallStatus(String installStatus) {
        appInstallStatus = installStatus;
    }

    /**
     * Method responsible for initializing Telemetry Sink instance
     * initialize KeyMap, Options
     */
    private void initialize(IConfiguration configuration) {
        if(configuration==null)
            throw new NullPointerException("Cannot initialize Telemetry Sink with null configuration.");

        this.mConfiguration = configuration;

        mKeyMap = defaultKeyMap();

        name = mConfiguration.getValue("name");

        if((name == null) || "".equals(name)) return;

        List<IConfiguration> keyMapListConfig = mConfiguration.getConfigurations("keyMap");

        if(keyMapListConfig != null) {
            initializeKeyMap(keyMapListConfig);
        }

        IConfiguration optionsConfig = mConfiguration.getConfiguration("options");

        if(optionsConfig != null) {
            initializeOptions(optionsConfig);
        }
    }

    private FilterContext initializeAttributeFilter(IConfiguration filterConfiguration){

        FilterContext filterContext =null;

        if(filterConfiguration!=null)
        {
            String type = filterConfiguration.getValue(ATTRIBUTE_FILTER_TYPE);
            List<String> attributeFilterList = filterConfiguration.getValues(ATTRIBUTES_KEYS);

            if(!TextUtils.isEmpty(type) && attributeFilterList !=null && attributeFilterList.size()>0){
                filterContext=new FilterContext();
                filterContext.setType(type);
                filterContext.setAttributes(new HashSet<String>(attributeFilterList));
            }
        }

        return filterContext;
    }

    private static final String FILTER = "filter";
    private static final String INCLUDE = "include";
    private static final String EXCLUDE = "exclude";
    private static final String TYPE = "type";
    private static final String CONDITIONS = "conditions";

    private void initializeFilter(IConfiguration configuration) {

        if (configuration != null && configuration.getConfigurations(CONDITIONS) != null
                && configuration.getConfigurations(CONDITIONS).size() > 0
                && configuration.getValue(TYPE) != null && !"".equalsIgnoreCase(configuration.getValue(TYPE))
                && (INCLUDE.equalsIgnoreCase(configuration.getValue(TYPE)) || EXCLUDE.equalsIgnoreCase(configuration.getValue(TYPE)))) {

            if(INCLUDE.equalsIgnoreCase(configuration.getValue(TYPE))) {

                isIncludeFilter = true;

            }

            conditions = new RegexConditionCollection(configuration.getConfigurations(CONDITIONS));
        }

    }

    /**
     * initialize the options for this {@code TelemetrySink}.
     */
    protected abstract void initializeOptions(IConfiguration optionsConfig);


    /**
     * initialize the default keymap for this {@code TelemetrySink}.
     * Default key map is define to transform Application level keys into sink specific keys.
     * This method should be implemented by the subclass of TelemetrySink that need the transformation.
     */
    protected abstract Map<String, String> defaultKeyMap();


    /**
     * Initialize the key map configuration for the this {@code TelemetrySink}.
     * Key in keyMap configurations are application level keys and values are sink specific keys.
     */
    protected void initializeKeyMap(List<IConfiguration> keyMapListConfig) {
        if(keyMapListConfig != null)
        {
            for (IConfiguration config : keyMapListConfig)
            {
                getKeyMap().put(config.getValue("attributeKey"), config.getValue("sinkKey"));

                if(!TextUtils.isEmpty(config.getValue("scope")) && "Hit".equalsIgnoreCase(config.getValue("scope"))) {

                    keyMapScope.put(config.getValue("sinkKey"), config.getValue("attributeKey"));

                }
            }
        }
    }

    @Override
    public boolean send(ITrackingItem data) {
        boolean success = false;
        Map<String, String> attributeData = data.getData();

        boolean isUserAttributeEvent = false;

        if(EVENT_TYPE_USER_ATTRIBUTE.equals(attributeData.get(HIGH_LEVEL_HIT_TYPE))){
            isUserAttributeEvent = true;
        }

        if(isUserAttributeEvent || allowData(data.getData())) {

            Map<String,String> transformedData =transform(filterAttribute(addDefaultAttributes(attributeData)));

            if(isUserAttributeEvent){
                success = sendUserAttribute(transformedData);
            }else{
                success = post(transformedData);
            }
        }

        return success;
    }

    protected Map<String,String> addDefaultAttributes(Map<String,String> attributesDataMap){
        return attributesDataMap;
    }

    protected Map<String, String> getKeyMap() {
        return mKeyMap;
    }

    protected abstract boolean post(Map<String, String> formattedData);

    @Override
    public boolean sendUserAttribute(Map<String, String> data) {
        return userAttribute(data);
    }

    protected abstract boolean userAttribute(Map<String, String> data);


    /**
     * this method will transform the attribute keyset with the sink specific keyset.
     * Removes the escape sequence from the attribute value.
     */
    protected Map<String,String> transform(Map<String, String> dataMap)
    {
        Map<String,String> transformedDataMap = new HashMap<String,String>();

        for(Map.Entry<String,String> entry: dataMap.entrySet()){

            if(getKeyMap().get(entry.getKey()) != null && !"".equalsIgnoreCase(getKeyMap().get(entry.getKey())))
            {
                transformedDataMap.put(getKeyMap().get(entry.getKey()), entry.getValue());
            }else {

                transformedDataMap.put(entry.getKey(), entry.getValue());
            }
        }
        return transformEscapeSequence(transformedDataMap);
    }

    /**
     * removes the escape sequence from the attribute value.
     */
    protected Map<String, String> transformEscapeSequence(Map<String, String> dataMap) {

        for(Map.Entry<String,String> entry: dataMap.entrySet()){

            String attributeValue= removeEscapeSequence(entry.getValue());
            dataMap.put(entry.getKey(), attributeValue);
        }

        return dataMap;
    }

    /**
     * removes the escape sequence from the given value.
     */
    protected String removeEscapeSequence(String value) {
        if(!TextUtils.isEmpty(value)) {
            return value.replaceAll(REGEX_ESCAPE_SEQUENCE, ESCAPE_SEQUENCE_REPLACEMENT);
        }

        return value;
    }


    /**
     * this method will return the boolean value if attribute data should for sending.
     * it will check whether valid attribute data is available for the sending.
     */
    public boolean allowData(Map<String, String> attributeDataMap) {
        boolean conditionsPass = true;

        if (conditions != null) {

            if (conditions.evaluate(attributeDataMap)) {

                conditionsPass = isIncludeFilter ? true : false;

            } else {

                conditionsPass = isIncludeFilter ? false : true;

            }
        }
        return conditionsPass;
    }

    /**
     * this method will filter the attribute map with the configured attribute filter, if one is provided
     */
    public Map<String,String> filterAttribute(Map<String,String> attributeDataMap){
        if(attributeFilter !=null)
            return attributeFilter.filter(attributeDataMap);
        else
            return attributeDataMap;
    }
}
