/*
 * Stand-in for the Umeng feedback SDK's feedback screen: a plain text box for the user's feedback.
 */
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

public class ConversationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText feedback = new EditText(this);
        feedback.setHint("意见反馈");
        setContentView(feedback);
    }
}
