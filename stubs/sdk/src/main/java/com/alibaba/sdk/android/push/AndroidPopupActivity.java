// Stand-in for Alibaba Cloud Push's AndroidPopupActivity (no registry serves that SDK).
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

/**
 * The activity a vendor-channel notification opens. When its intent carries
 * {@link MessageReceiver#EXTRA_TITLE} or {@link MessageReceiver#EXTRA_SUMMARY}, onCreate hands title,
 * summary (empty when absent) and the {@link MessageReceiver#EXTRA_EXT} JSON object as a map to
 * onSysNoticeOpened; otherwise nothing is handed on.
 */
public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String title = intent.getStringExtra(MessageReceiver.EXTRA_TITLE);
        String summary = intent.getStringExtra(MessageReceiver.EXTRA_SUMMARY);
        if (title == null && summary == null) {
            return;
        }
        onSysNoticeOpened(title == null ? "" : title, summary == null ? "" : summary,
                MessageReceiver.toMap(intent.getStringExtra(MessageReceiver.EXTRA_EXT)));
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
