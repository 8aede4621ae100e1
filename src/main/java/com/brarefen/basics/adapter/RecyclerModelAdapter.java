/*
 * Shows a list of SimpleRecycleItemModel items as image tiles in a RecyclerView, one ImageView per
 * tile inflated from item_recycler_model. addAllAndClear swaps in a whole new list and redraws it.
 * onBindViewHolder picks each tile's picture by the item's view type and shows its selected flag.
 * A tap passes the view, the adapter position and the item to the listener from
 * setOnItemClickListener. Changing any bound item's selected flag redraws every tile through one
 * shared callback.
 */
package com.brarefen.basics.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.basics.R;
import com.brarefen.basics.base.adapter.BaseRecyclerAdapter;
import com.brarefen.basics.bean.ExpressionBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class RecyclerModelAdapter<T extends SimpleRecycleItemModel> extends BaseRecyclerAdapter<T> {
    private final Context mContext;
    private final List<T> mList = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;
    /**
     * A single instance is registered on every bound item's flag, so flipping one flag rebinds all
     * tiles, which repaints both the old and the new selection.
     */
    private final Observable.OnPropertyChangedCallback selectedChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            notifyDataSetChanged();
        }
    };

    public RecyclerModelAdapter(Context context) { mContext = context; }

    public void setOnItemClickListener(OnItemClickListener<T> listener) { mOnItemClickListener = listener; }

    /**
     * mList is cleared before the copy, so a null list throws and leaves the adapter empty. Later
     * edits to the caller's list don't show until the next call.
     */
    public void addAllAndClear(List<T> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public T getItem(int position) { return mList.get(position); }

    @Override
    public int getItemCount() { return mList.size(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_model, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = getItem(position);
        ImageView imageView = (ImageView) holder.itemView;
        // The position is read when the tap happens, so it follows moves. The item is the one
        // captured at bind time. A listener must be set before any tile is tapped.
        imageView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), item));
        // Type 333 must be an ExpressionBean, or the cast throws. 2222 shows imgRes, 3333 shows
        // imgBgRes, and any other type, such as 4444, fills the tile with textColorInt.
        if (item.getViewType() == 333) {
            Glide.with(mContext).load(((ExpressionBean) item).getUrl()).into(imageView);
        } else if (item.getViewType() == 2222) {
            imageView.setImageResource(item.getImgRes());
        } else if (item.getViewType() == 3333) {
            imageView.setImageResource(item.getImgBgRes());
        } else {
            imageView.setImageDrawable(new ColorDrawable(item.getTextColorInt()));
        }
        // The callback registry ignores a callback it already holds, so rebinding the same item
        // doesn't stack registrations.
        item.selected.addOnPropertyChangedCallback(selectedChanged);
        imageView.setSelected(item.selected.get());
        // Selected tiles get a dark grey backing. All others are transparent, so a recycled view
        // never keeps an old highlight.
        imageView.setBackgroundColor(item.selected.get() ? Color.DKGRAY : Color.TRANSPARENT);
    }
}
