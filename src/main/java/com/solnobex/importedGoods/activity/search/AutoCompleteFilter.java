/*
 * Supplies the filter for AtuoCompleteAdapter. Filtering ignores the typed constraint and hands
 * back the adapter's whole names array. Publishing then notifies the adapter's observers that the
 * data changed, or that it is invalid when nothing came back. Filter runs performFiltering on a
 * worker thread and publishResults on the UI thread.
 */
package com.solnobex.importedGoods.activity.search;

import android.widget.Filter;

/**
 * 自动完成进行过滤
 *
 */
class AutoCompleteFilter
    extends Filter {
    final AtuoCompleteAdapter adapter;

    AutoCompleteFilter(AtuoCompleteAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence contraint) {
        FilterResults localFilterResults;
        // A null or empty names array yields null results, which publishResults treats as
        // invalidated.
        if ((this.adapter.names == null) || (this.adapter.names.length <= 0)) {
            localFilterResults = null;
        } else {
            localFilterResults = new FilterResults();
            localFilterResults.values = this.adapter.names;
            localFilterResults.count = this.adapter.names.length;
        }
        return localFilterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults filterResults) {
        if ((filterResults != null) && (filterResults.count > 0)) {
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter.notifyDataSetInvalidated();
        }
    }
}
