/*
 * Measures elapsed time between named checkpoints with System.nanoTime and records it in a
 * JSONObject. The constructor starts the clock and stores the method name. Each addSplit records
 * the time since the previous split, or since construction, in milliseconds and adds it to a
 * running total. dumpLogToJson writes that total and returns a copy of all entries.
 */
package com.obrevo.utils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WLCGTimeLogger {

    private String TAG = "TimeLogger";

    private JSONObject mJSONObject;

    private long startTime;
    private long wholeTime = 0;

    public WLCGTimeLogger(String methodName){
        this.startTime = getStandTime();
        this.wholeTime = 0;
        this.mJSONObject = new JSONObject();
        try {
            this.mJSONObject.put("methodName", methodName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private long getStandTime(){
        return System.nanoTime();
    }

    public WLCGTimeLogger addSplit(String spiltName){
        long splitTime = getStandTime();
        try {
            // Nanoseconds are divided by 1,000,000 as a float and "ms" is appended, so 2,500,000
            // ns becomes "2.5ms"; a name equal to an earlier split, "methodName" or "total"
            // overwrites that entry.
            this.mJSONObject.put(spiltName, (float)(splitTime - this.startTime) / 1000000 + "ms");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.wholeTime += (splitTime - this.startTime);
        // Moves the reference point, so the next split measures only its own interval: splits at 2
        // ms and 5 ms after construction record 2.0ms and 3.0ms.
        this.startTime = splitTime;
        return this;
    }

    public JSONObject dumpLogToJson(){
        try {
            // The total runs from construction to the last split, not to this call; calling this
            // again rewrites the same key.
            this.mJSONObject.put("total", (float) this.wholeTime / 1000000 + "ms");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Copies the top-level entries into a new object, so later puts to the returned object do
        // not change this logger's state.
        JSONObject ret = new JSONObject();
        Iterator it = this.mJSONObject.keys();
        while (it.hasNext()){
            try {
                String key = (String) it.next();
                ret.put(key, this.mJSONObject.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public String getMethodName(){
        if (this.mJSONObject != null){
            return this.mJSONObject.optString("methodName");
        }
        return "";
    }

}
