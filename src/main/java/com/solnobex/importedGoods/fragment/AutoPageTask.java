/*
 * Timer task that increments the main fragment's page index, then posts message 352 to its
 * handler.
 */
package com.solnobex.importedGoods.fragment;

import java.util.TimerTask;

class AutoPageTask extends TimerTask {
    AutoPageTask(MainFragment fragment) {
        this.fragment=fragment;
    }
    final MainFragment fragment;

    public void run() {
        fragment.pageIndex++;
        this.fragment.handler.sendEmptyMessage(352);
    }
}
