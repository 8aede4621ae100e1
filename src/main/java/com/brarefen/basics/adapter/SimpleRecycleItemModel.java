package com.brarefen.basics.adapter;

import androidx.databinding.ObservableBoolean;

import java.io.Serializable;

public class SimpleRecycleItemModel implements Serializable {
    public final ObservableBoolean selected = new ObservableBoolean();
    private final int itemType, imgRes, imgBgRes, textColorInt;
    protected int mViewType;

    public SimpleRecycleItemModel(int itemType, int viewType, int imgRes, int imgBgRes, int textColorInt) {
        this.itemType = itemType;
        this.mViewType = viewType;
        this.imgRes = imgRes;
        this.imgBgRes = imgBgRes;
        this.textColorInt = textColorInt;
    }

    public int getItemType() { return itemType; }

    public int getmViewType() { return mViewType; }

    public int getImgRes() { return imgRes; }

    public int getImgBgRes() { return imgBgRes; }

    public int getTextColorInt() { return textColorInt; }
}
