/*
 * Binds the detail screen's views by hand. The strip is looked up once, and the image, title and
 * buttons are found under root on each call.
 */
package com.brarefen.basics.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.basics.R;
import com.bumptech.glide.Glide;

public class ActivityExpressionDetailBinding {
    public final RecyclerView recyclerview;
    private final View root;
    private String url;

    public ActivityExpressionDetailBinding(View root) {
        this.root = root;
        recyclerview = root.findViewById(R.id.recyclerview);
    }

    public String getUrl() { return url; }

    /**
     * getUrl returns the last URL set even if the Glide load into iv_image fails or hasn't
     * finished.
     */
    public void setUrl(String url) {
        this.url = url;
        Glide.with(root).load(url).into((ImageView) root.findViewById(R.id.iv_image));
    }

    public void setTitle(String title) { ((TextView) root.findViewById(R.id.tv_title)).setText(title); }

    /**
     * Back and download share one listener, which has to tell them apart by view id.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        root.findViewById(R.id.iv_left_back).setOnClickListener(listener);
        root.findViewById(R.id.btn_down).setOnClickListener(listener);
    }
}
