/*
 * Turns a response body into an Answer, giving UNKNOWN for a null body or one that is not a JSON
 * object.
 */
package com.telteno.ufo.reputation;

import com.telteno.ufo.FsAccessibilityService.ScanVerdict;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a file reputation answer: {"verdict": "clean" | "malicious" | "pua" | "unknown",
 * "name": detection name}. Anything it cannot read is UNKNOWN.
 */
public final class ReputationParser {

    public static final class Answer {
        public ScanVerdict verdict = ScanVerdict.UNKNOWN;
        public String name;
    }

    public Answer parse(String body) {
        Answer answer = new Answer();
        if (body == null) {
            return answer;
        }
        try {
            JSONObject json = new JSONObject(body);
            // A missing verdict reads as "unknown"; the match is case-sensitive, so "Clean" also
            // ends up UNKNOWN.
            String verdict = json.optString("verdict", "unknown");
            switch (verdict) {
                case "clean":
                    answer.verdict = ScanVerdict.CLEAN;
                    break;
                case "malicious":
                    answer.verdict = ScanVerdict.INFECTED;
                    break;
                case "pua":
                    answer.verdict = ScanVerdict.INFECTED_PUA;
                    break;
                default:
                    answer.verdict = ScanVerdict.UNKNOWN;
                    break;
            }
            // The name is read whatever the verdict, and stays null when absent.
            answer.name = json.optString("name", null);
        } catch (JSONException e) {
            // A parse failure leaves name null, since name is only set after the switch.
            answer.verdict = ScanVerdict.UNKNOWN;
        }
        return answer;
    }
}
