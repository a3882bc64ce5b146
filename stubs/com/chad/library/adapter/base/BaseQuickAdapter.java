package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.*;

import java.util.List;

/** Stand-in for the quick adapter library; one listener hears all clicks. */
public abstract class BaseQuickAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    private final int layoutResId;
    private final List data;
    private View.OnClickListener listener;

    public BaseQuickAdapter(int layoutResId, List data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    protected abstract void convert(BaseViewHolder holder, Object item);

    protected abstract BaseViewHolder createBaseViewHolder(View view);

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mLayoutInflater = LayoutInflater.from(mContext = parent.getContext());
        BaseViewHolder holder = createBaseViewHolder(getItemView(layoutResId, parent));
        holder.listener = listener;
        holder.itemView.setOnClickListener(listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Takes one plain View.OnClickListener for row and child clicks alike, unlike the library,
     * whose item listener also gets the adapter and position and whose child clicks go to a
     * separate listener.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
