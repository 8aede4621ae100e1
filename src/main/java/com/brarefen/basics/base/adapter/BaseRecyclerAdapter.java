/*
 * Base for this package's RecyclerView adapters, holding the tap callback their items share.
 */
package com.brarefen.basics.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, int position, T data);
    }
}
