/*
 * Stores a single long update time in the private "config" SharedPreferences file; reading gives 0
 * if it was never set.
 */
package com.ralsaro.simple.cantonese.data;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigStore {
    private SharedPreferences prefs;
    public ConfigStore(Context context) {
        prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public long getUpdateTime(){
        return prefs.getLong("update_time", 0);
    }

    public void setUpdateTime(long updateTime){
        // commit writes synchronously before returning.
        prefs.edit().putLong("update_time", updateTime).commit();
    }
}
