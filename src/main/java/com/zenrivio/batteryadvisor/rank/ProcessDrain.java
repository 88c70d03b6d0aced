package com.zenrivio.batteryadvisor.rank;

/**
 * One running app (or process group) with the CPU time it used and its share of the total.
 */
public class ProcessDrain {

    private final String name;
    private int pid;
    private double drain;
    private double percent;
    private int state;

    public ProcessDrain(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public double getDrain() {
        return drain;
    }

    public void setDrain(double drain) {
        this.drain = drain;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    /**
     * @return 0 for a white-listed app, 1 for an app that may be stopped.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
