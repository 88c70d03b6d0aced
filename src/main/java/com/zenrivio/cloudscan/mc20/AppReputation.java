package com.zenrivio.cloudscan.mc20;

import java.io.Serializable;
import java.util.List;

/**
 * The cloud's reputation of an app: its rating (0 unknown, 1 safe, 2-3 medium, 4 high risk), the
 * infection category, the reputation descriptions and the rated URLs the app uses.
 */
public class AppReputation implements Serializable {

    /** The infection category of a rated app (see AlertDetails: 0 unknown ... 8 suspicious). */
    public static class InfectionType implements Serializable {
        public int type;
    }

    public int rating;
    public InfectionType infectionType;
    public List<ReputationDesc> descriptions;
    public List<RatingURL> urls;
}
