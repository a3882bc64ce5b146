package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.List;

/** Stand-in for the quick adapter library (not served): rows of one layout; a click on a row or a child. */
public abstract class BaseQuickAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    private final int layoutResId;
    private final List data;
    OnItemClickListener listener;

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
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        BaseViewHolder holder = createBaseViewHolder(getItemView(layoutResId, parent));
        holder.adapter = this;
        holder.itemView.setOnClickListener(view -> listener.onItemClick(this, view, holder.getAdapterPosition()));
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

    public Object getItem(int position) {
        return data.get(position);
    }

    public void addData(Collection items) {
        data.addAll(items);
        notifyItemRangeInserted(data.size() - items.size(), items.size());
    }

    /** Hears clicks on the rows and on the children named by BaseViewHolder.addOnClickListener. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
