/*
 * Holds one API's call statistics as plain string fields with matching getters and setters: its
 * name, call count, minimum, maximum and average time, and three percentile times.
 */
package com.zenrivio.csp.internal.base.instrumentation;

public class CspAPIInstrumentationInfo {

    /**
     * Every field starts null and stays so until its setter runs, and nothing here checks that
     * values were set.
     */
    private String apiName;
    /**
     * Timings and counts are kept as text, so callers format them before setting and parse them
     * after reading; this class converts nothing.
     */
    private String minTimeTaken;
    private String maxTimeTaken;
    private String avgTimeTaken;
    private String totalCallsMade;
    private String avg50PercentileTime;
    private String avg80PercentileTime;
    private String avg95PercentileTime;

    public String getApiName() {
        return apiName;
    }

    public String getAvg50PercentileTime() {
        return avg50PercentileTime;
    }

    public String getAvg80PercentileTime() {
        return avg80PercentileTime;
    }

    public String getAvg95PercentileTime() {
        return avg95PercentileTime;
    }

    public String getAvgTimeTaken() {
        return avgTimeTaken;
    }

    public String getMaxTimeTaken() {
        return maxTimeTaken;
    }

    public String getMinTimeTaken() {
        return minTimeTaken;
    }

    public String getTotalCallsMade() {
        return totalCallsMade;
    }

    /**
     * Setters store the given reference as it is, accepting null, empty or non-numeric strings.
     */
    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setAvg50PercentileTime(String avg50PercentileTime) {
        this.avg50PercentileTime = avg50PercentileTime;
    }

    public void setAvg80PercentileTime(String avg80PercentileTime) {
        this.avg80PercentileTime = avg80PercentileTime;
    }

    public void setAvg95PercentileTime(String avg95PercentileTime) {
        this.avg95PercentileTime = avg95PercentileTime;
    }

    public void setAvgTimeTaken(String avgTimeTaken) {
        this.avgTimeTaken = avgTimeTaken;
    }

    public void setMaxTimeTaken(String maxTimeTaken) {
        this.maxTimeTaken = maxTimeTaken;
    }

    public void setMinTimeTaken(String minTimeTaken) {
        this.minTimeTaken = minTimeTaken;
    }

    public void setTotalCallsMade(String totalCallsMade) {
        this.totalCallsMade = totalCallsMade;
    }
}
