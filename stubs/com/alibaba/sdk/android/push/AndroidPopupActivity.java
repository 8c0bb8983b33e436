// Stand-in for the push SDK's popup activity (the push service can't be had here): the activity the
// push service opens when the user clicks one of its notifications. An intent carrying the extra
// "title" (with "summary" and "ext", a JSON object of string parameters) counts as such a click and
// is handed to onSysNoticeOpened during onCreate; any other start is a plain start.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("title")) {
            String ext = intent.getStringExtra("ext");
            Map<String, String> params = ext == null ? new HashMap<String, String>()
                    : new Gson().<Map<String, String>>fromJson(ext, new TypeToken<Map<String, String>>() { }.getType());
            onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"), params);
        }
    }

    protected abstract void onSysNoticeOpened(String title, String content, Map<String, String> params);
}
