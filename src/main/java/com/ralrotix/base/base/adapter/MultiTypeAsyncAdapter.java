/*
 * Shows a list of IItem objects in which each item's layout id doubles as its view type: the
 * adapter inflates that layout and asks the item to bind it. AsyncListDiffer compares the old and
 * new lists off the main thread and then applies the changes, so every read goes through
 * getCurrentList.
 */
package com.ralrotix.base.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多种条目的列表适配器，新旧数据在后台比对；每个条目给出自己的布局并绑定自己的视图
 */
public class MultiTypeAsyncAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface IItem {
        int getLayoutId();

        void bindView(View view);
    }

    private final AsyncListDiffer<IItem> differ;

    public MultiTypeAsyncAdapter(DiffUtil.ItemCallback<IItem> callback) {
        differ = new AsyncListDiffer<>(this, callback);
    }

    /**
     * 交一份拷贝：同一个列表改过后再交也会更新
     */
    public void setData(List<IItem> data) {
        // data must not be null, because the copy constructor would throw.
        differ.submitList(new ArrayList<>(data));
    }

    @Override
    public int getItemViewType(int position) {
        return differ.getCurrentList().get(position).getLayoutId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout resource id from getItemViewType, so items sharing a layout share
        // recycled holders.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        differ.getCurrentList().get(position).bindView(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }
}
