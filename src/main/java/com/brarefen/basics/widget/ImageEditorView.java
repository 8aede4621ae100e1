/*
 * Stacks stickers and text items as children of a LinearLayout. Each new item first clears every
 * mark and then gets a magenta backing, so only the newest item is marked.
 */
package com.brarefen.basics.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImageEditorView extends LinearLayout {

    public ImageEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addImage(Bitmap bitmap) {
        ImageView sticker = new ImageView(getContext());
        sticker.setImageBitmap(bitmap);
        add(sticker);
    }

    public void addText(String text, int color) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(color);
        // The size is in sp, so rendered height scales with the font setting.
        textView.setTextSize(28);
        add(textView);
    }

    private void add(View item) {
        clearSelectState();
        item.setBackgroundColor(Color.MAGENTA);
        addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void clearStickerList() {
        // Walks backwards so a removal never shifts a child not yet visited. Only ImageView
        // stickers are removed, and text items stay.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof ImageView) {
                removeViewAt(i);
            }
        }
    }

    public void clearSelectState() {
        for (int i = 0; i < getChildCount(); i++) {
            // Removes every mark. Clearing before a snapshot keeps the magenta out of the saved
            // picture.
            getChildAt(i).setBackground(null);
        }
    }
}
