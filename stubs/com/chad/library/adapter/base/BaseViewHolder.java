// Stand-in for BaseRecyclerViewAdapterHelper v2, which is not served here: caches child views.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Unlike the library's holder, this does not extend RecyclerView.ViewHolder.
 */
public class BaseViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View itemView;

    public BaseViewHolder(View view) {
        itemView = view;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }
}
