/*
 * Gives the tests and ExampleRun a real Activity whose lifecycle and button drive MobclickAgent;
 * SessionTest and UploadTest build it through Robolectric, and its class name is the page name
 * they expect on pause.
 */
package com.dratavia.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dratavia.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * An app's Activity using the library: onResume and onPause call MobclickAgent first, and the
 * button sends a custom event once with params and once without.
 */
public class ExampleActivity extends Activity {

    /**
     * Package-visible so ExampleRun can click it directly; it stays null until onCreate has run.
     */
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        button = new Button(this);
        button.setText("Send event");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new map is built on every click, and its one entry becomes one params entry on
                // the saved event.
                Map<String, String> params = new HashMap<String, String>();
                params.put("button", "send");
                MobclickAgent.onEvent(ExampleActivity.this, "button_click", params);
                MobclickAgent.onEvent(ExampleActivity.this, "button_click_plain");
            }
        });
        setContentView(button);
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }
}
