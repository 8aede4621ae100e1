/*
 * Holds one strip entry: a view type that picks how RecyclerModelAdapter draws it, two drawable
 * ids, a colour int, and an observable selected flag the adapter watches to redraw.
 */
package com.brarefen.basics.adapter;

import androidx.databinding.ObservableBoolean;

import java.io.Serializable;

public class SimpleRecycleItemModel implements Serializable {
    public final ObservableBoolean selected = new ObservableBoolean();
    private final int imgRes, imgBgRes, textColorInt;
    /**
     * Protected so that ExpressionBean can change it after construction. Both type getters read
     * it.
     */
    protected int mViewType;

    public SimpleRecycleItemModel(int viewType, int imgRes, int imgBgRes, int textColorInt) {
        this.mViewType = viewType;
        this.imgRes = imgRes;
        this.imgBgRes = imgBgRes;
        this.textColorInt = textColorInt;
    }

    /** An item's type is its view type. */
    public int getItemType() { return mViewType; }

    public int getViewType() { return mViewType; }

    public int getImgRes() { return imgRes; }

    public int getImgBgRes() { return imgBgRes; }

    public int getTextColorInt() { return textColorInt; }
}
