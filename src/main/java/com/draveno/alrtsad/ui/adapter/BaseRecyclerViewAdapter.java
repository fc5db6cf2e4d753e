/*
 * Gives the category adapters a shared parent that holds a Context for subclasses and requires
 * each to accept a replacement data list and a click listener. Its own create, bind and count
 * methods return null, do nothing and report zero, so each subclass overrides all three.
 */
package com.draveno.alrtsad.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.draveno.alrtsad.listener.AdapterItemClickListener;

import java.util.List;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set by each subclass constructor and used there for image loading and nested grid layouts.
     */
    protected Context mContext;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public abstract void setData(List data);
    public abstract void setAdapterItemClickListener(AdapterItemClickListener itemClickListener);

}
