/*
 * A strip item built from an image URL and a name. The zeros passed to super leave the view type
 * at 0 until setViewType changes it.
 */
package com.brarefen.basics.bean;

import com.brarefen.basics.adapter.SimpleRecycleItemModel;

public class ExpressionBean extends SimpleRecycleItemModel {
    private final String url, classes;

    public ExpressionBean(String url, String classes) {
        super(0, 0, 0, 0);
        this.url = url;
        this.classes = classes;
    }

    public String getUrl() { return url; }

    public String getClasses() { return classes; }

    /**
     * The adapter loads the URL only when this is set to 333.
     */
    public void setViewType(int viewType) { mViewType = viewType; }
}
