/*
 * Holds the text view of one auto-complete row, together with the adapter that created it.
 */
package com.solnobex.importedGoods.activity.search;

import android.widget.TextView;

/**
 * 自动完成适配器控件类
 *
 */
public final class AutoCompleteViewHolder {

    TextView textView;
    final AtuoCompleteAdapter adapter;

    public AutoCompleteViewHolder(AtuoCompleteAdapter adapter) {
        this.adapter = adapter;
    }
}
