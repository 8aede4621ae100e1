/*
 * Builds the fixed item lists for the editor strips. Each call returns new models, so every
 * selected flag starts false and no flag is shared between lists.
 */
package com.brarefen.basics.common;

import android.graphics.Color;

import com.brarefen.basics.R;
import com.brarefen.basics.adapter.SimpleRecycleItemModel;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class VtbConstants {

    public static List<SimpleRecycleItemModel> getHuaKuangBgBeans() {
        // Type 2222 makes the adapter draw imgRes, so the drawable is passed as both images.
        return IntStream.of(R.drawable.hua_kuang_1, R.drawable.hua_kuang_2, R.drawable.hua_kuang_3)
                .mapToObj(res -> new SimpleRecycleItemModel(2222, res, res, 0)).collect(Collectors.toList());
    }

    /**
     * Only imgBgRes is set, so the caller's type decides the picture: 3333 draws it.
     */
    public static List<SimpleRecycleItemModel> getTieZhiBeans(int viewType) {
        return IntStream.of(R.drawable.tie_zhi_1, R.drawable.tie_zhi_2, R.drawable.tie_zhi_3)
                .mapToObj(res -> new SimpleRecycleItemModel(viewType, 0, res, 0)).collect(Collectors.toList());
    }

    public static List<SimpleRecycleItemModel> getTextColorBeans() {
        // Type 4444 falls into the adapter's colour-swatch branch. The order fixes positions:
        // position 1 is Color.RED.
        return IntStream.of(Color.BLACK, Color.RED, Color.BLUE, Color.GREEN)
                .mapToObj(color -> new SimpleRecycleItemModel(4444, 0, 0, color)).collect(Collectors.toList());
    }
}
