package com.brarefen.basics.common;

import android.graphics.Color;

import com.brarefen.basics.R;
import com.brarefen.basics.adapter.SimpleRecycleItemModel;

import java.util.ArrayList;
import java.util.List;

public class VtbConstants {

    public static List<SimpleRecycleItemModel> getHuaKuangBgBeans() {
        List<SimpleRecycleItemModel> list = new ArrayList<>();
        for (int res : new int[]{R.drawable.hua_kuang_1, R.drawable.hua_kuang_2, R.drawable.hua_kuang_3}) {
            list.add(new SimpleRecycleItemModel(2222, 2222, res, res, 0));
        }
        return list;
    }

    public static List<SimpleRecycleItemModel> getTieZhiBeans(int viewType) {
        List<SimpleRecycleItemModel> list = new ArrayList<>();
        for (int res : new int[]{R.drawable.tie_zhi_1, R.drawable.tie_zhi_2, R.drawable.tie_zhi_3}) {
            list.add(new SimpleRecycleItemModel(viewType, viewType, 0, res, 0));
        }
        return list;
    }

    public static List<SimpleRecycleItemModel> getTextColorBeans() {
        List<SimpleRecycleItemModel> list = new ArrayList<>();
        for (int color : new int[]{Color.BLACK, Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW}) {
            list.add(new SimpleRecycleItemModel(4444, 4444, 0, 0, color));
        }
        return list;
    }
}
