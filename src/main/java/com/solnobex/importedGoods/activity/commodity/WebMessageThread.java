/*
 * Background thread whose only work is posting empty message 0 to ShowWebActivity's handler, which
 * processes it on its own looper thread.
 */
package com.solnobex.importedGoods.activity.commodity;

class WebMessageThread extends Thread {

    final ShowWebActivity activity;

    WebMessageThread(ShowWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.handler.sendEmptyMessage(0);
    }
}
