/*
 * Binds the make screen's views by hand. Four views are looked up once. The three tab labels and
 * the buttons are found again on each call, so these methods work only after the layout holding
 * those ids is set.
 */
package com.brarefen.basics.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.basics.R;
import com.brarefen.basics.widget.ImageEditorView;

public class ActivityExpressionMakeBinding {
    public final RecyclerView recyclerview;
    public final View layoutTextImport;
    public final EditText editText;
    public final ImageEditorView imageEditor;
    private final View root;

    public ActivityExpressionMakeBinding(View root) {
        this.root = root;
        recyclerview = root.findViewById(R.id.recyclerview);
        layoutTextImport = root.findViewById(R.id.layout_text_import);
        editText = root.findViewById(R.id.edit_text);
        imageEditor = root.findViewById(R.id.image_editor);
    }

    /**
     * Index 0 to 2 selects the matching tab and gives it the first colour. The others get the
     * second. Any other index, such as -1, leaves every tab unselected.
     */
    public void setFunctionIndex(int index) {
        int[] tabs = {R.id.tv_one, R.id.tv_two, R.id.tv_three};
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = root.findViewById(tabs[i]);
            tab.setSelected(i == index);
            tab.setTextColor(i == index ? 0xFFFF5722 : 0xFF666666);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // The three tabs, add-text, back and title-right all share one listener, which must branch
        // on the view id. A missing id here would throw when it is looked up.
        for (int id : new int[]{R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.btn_add_text, R.id.iv_left_back, R.id.tv_title_right}) {
            root.findViewById(id).setOnClickListener(listener);
        }
    }
}
