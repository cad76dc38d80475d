/*
 * Stand-in for the Umeng feedback SDK: there is no feedback server here, so sync() only logs, and
 * startFeedbackActivity() opens the stand-in's plain feedback screen.
 */
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class FeedbackAgent {
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void sync() {
        Log.i("FeedbackAgent", "no feedback server to sync with");
    }

    public void startFeedbackActivity() {
        context.startActivity(new Intent(context, ConversationActivity.class));
    }
}
