/*
 * Handles the history screen's messages on the thread that created it. Message 272 reloads the
 * history list. Message 288 opens the search result screen for the keyword in msg.obj and then
 * closes the history screen.
 */
package com.solnobex.importedGoods.activity.search;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 搜索记录消息处理类
 *
 */
class SearchHistoryHandler
    extends Handler {
    final SearchHistoryActivity activity;

    SearchHistoryHandler(SearchHistoryActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 消息处理
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // 加载搜索记录
        case 272:
            this.activity.loadHistory();
            break;
        // 跳转到搜索结果界面
        case 288:
            Intent intent = new Intent();
            intent.setAction("com.solnobex.importedGoods.activity.search.SEARCHRESULT");
            intent.putExtra("mKeyWords", msg.obj.toString());
            // rbValue is sent as 0 on every search started from here.
            intent.putExtra("rbValue", "0");
            this.activity.startActivity(intent);
            // finish removes the history screen, so going back from the results does not return to
            // it.
            this.activity.finish();
            break;
        }
    }
}
