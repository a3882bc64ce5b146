package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Stand-in for the quick adapter library. */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    View.OnClickListener listener;

    public BaseViewHolder(View view) {
        super(view);
    }

    public View getConvertView() {
        return itemView;
    }

    /**
     * Child clicks reach the row listener here; the library sends them to a child-click listener.
     */
    public void addOnClickListener(int viewId) {
        itemView.findViewById(viewId).setOnClickListener(listener);
    }
}
