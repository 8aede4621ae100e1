/*
 * Builds an expression image in the imageEditor view from a background frame, a sticker and text,
 * then saves a render of that view to the album as JPEG. Three tabs share one horizontal list and
 * refill it with frames, stickers (view type 3333) or text colours, and only the colour tab shows
 * the text input. onItemClick works out which kind of item was tapped from its type codes.
 * textColorSelected is set only when the colour tab opens, and both adding text and picking a
 * colour read it, so that tab must be opened first.
 */
package com.brarefen.basics.ui.expression;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.basics.R;
import com.brarefen.basics.adapter.RecyclerModelAdapter;
import com.brarefen.basics.adapter.SimpleRecycleItemModel;
import com.brarefen.basics.base.adapter.BaseRecyclerAdapter;
import com.brarefen.basics.common.VtbConstants;
import com.brarefen.basics.databinding.ActivityExpressionMakeBinding;
import com.brarefen.basics.utils.BitmapUtil;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;

public class ExpressionMakeActivity extends BaseActivity<ActivityExpressionMakeBinding, BasePresenter> implements BaseRecyclerAdapter.OnItemClickListener<SimpleRecycleItemModel> {
    private RecyclerModelAdapter<SimpleRecycleItemModel> modelRecyclerModelAdapter;
    /**
     * Stays -1 until a frame is picked, then holds that item's getImgBgRes value.
     */
    private int mHuaKuangRes = -1;
    /**
     * Null until the colour tab opens; after that it points to the one colour item marked
     * selected.
     */
    private SimpleRecycleItemModel textColorSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_expression_make);
    }

    @Override
    public void initView() {

        binding.setFunctionIndex(0);
        // The screen starts on tab 0 (frames), where the text input is hidden.
        binding.layoutTextImport.setVisibility(View.INVISIBLE);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Worked spacing: with space = 16dp, the first item gets left 16 and right 8, the
                // last gets left 8 and right 16, and the rest get 8 on each side, so neighbours
                // sit 16dp apart with 16dp margins at both ends. A single item gets the first-item
                // offsets.
                int space = ConvertUtils.dp2px(16);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = space;
                    outRect.right = space / 2;
                } else if (parent.getChildAdapterPosition(view) == modelRecyclerModelAdapter.getItemCount() - 1) {
                    outRect.left = space / 2;
                    outRect.right = space;
                } else {
                    outRect.right = outRect.left = space / 2;
                }
            }
        });
        modelRecyclerModelAdapter = new RecyclerModelAdapter<>(mContext);
        binding.recyclerview.setAdapter(modelRecyclerModelAdapter);
        modelRecyclerModelAdapter.setOnItemClickListener(this);
        modelRecyclerModelAdapter.addAllAndClear(VtbConstants.getHuaKuangBgBeans());

        VTBEventMgr.getInstance().statEventActivity(this);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tv_one:
                binding.setFunctionIndex(0);
                // Each tab switch clears the editor's selection before the list is refilled.
                binding.imageEditor.clearSelectState();
                binding.layoutTextImport.setVisibility(View.INVISIBLE);
                binding.recyclerview.setVisibility(View.VISIBLE);
                modelRecyclerModelAdapter.addAllAndClear(VtbConstants.getHuaKuangBgBeans());
                break;
            case R.id.tv_two:
                binding.setFunctionIndex(1);
                binding.imageEditor.clearSelectState();
                binding.layoutTextImport.setVisibility(View.INVISIBLE);
                binding.recyclerview.setVisibility(View.VISIBLE);
                modelRecyclerModelAdapter.addAllAndClear(VtbConstants.getTieZhiBeans(3333));
                break;
            case R.id.tv_three:
                binding.setFunctionIndex(2);
                binding.imageEditor.clearSelectState();
                binding.layoutTextImport.setVisibility(View.VISIBLE);
                binding.recyclerview.setVisibility(View.VISIBLE);
                modelRecyclerModelAdapter.addAllAndClear(VtbConstants.getTextColorBeans());
                // The first colour is preselected and becomes the colour used for new text until
                // another is tapped.
                modelRecyclerModelAdapter.getItem(0).selected.set(true);
                textColorSelected = modelRecyclerModelAdapter.getItem(0);
                break;
            case R.id.btn_add_text:
                CharSequence text = binding.editText.getText();
                // A null or zero-length text only shows a toast, and nothing is added.
                if (ObjectUtils.isEmpty(text)) {
                    ToastUtils.showShort("添加文字不能为空");
                } else {
                    binding.imageEditor.clearSelectState();
                    // New text takes the colour in textColorSelected, which is set only once the
                    // colour tab has been opened.
                    binding.imageEditor.addText(text.toString(), textColorSelected.getTextColorInt());
                }
                break;
            case R.id.iv_left_back:
                onBackPressed();
                break;
            case R.id.tv_title_right:
                // The selection is cleared before the view is captured, and the capture itself
                // waits for eventFinish.
                binding.imageEditor.clearSelectState();
                VTBEventMgr.getInstance().statEventCommon(this, new VTBEventMgr.EventCallback() {
                    @Override
                    public void eventFinish() {
                        // The editor view is rendered straight to a bitmap, so what is saved is
                        // what the view draws at that moment, encoded as JPEG.
                        ImageUtils.save2Album(BitmapUtil.loadBitmapFromView(binding.imageEditor), Bitmap.CompressFormat.JPEG);
                        ToastUtils.showShort("作品已保存到相册");
                    }
                });
                break;
        }
    }

    @Override
    public void onItemClick(View itemView, int position, SimpleRecycleItemModel data) {

        // Frames and colours are matched by getItemType, while stickers are matched by
        // getViewType (3333, the value passed to getTieZhiBeans). The first matching branch wins.
        if (data.getItemType() == 2222) {//2222画框选中回调
            mHuaKuangRes = data.getImgBgRes();
            // The editor's background uses getImgRes, while the field above stores the separate
            // getImgBgRes value.
            binding.imageEditor.setBackgroundResource(data.getImgRes());
        } else if (data.getViewType() == 3333) {//3333贴纸选中回调
            // Clearing the sticker list first means a newly picked sticker replaces the earlier
            // one rather than stacking with it.
            binding.imageEditor.clearStickerList();
            binding.imageEditor.addImage(ImageUtils.getBitmap(data.getImgBgRes()));
        } else if (data.getItemType() == 4444) {//4444颜色选中回调
            // The old colour is unmarked before the new one is marked, which keeps exactly one
            // colour selected. textColorSelected is already set here, because colour items are
            // only shown after the colour tab assigns it.
            textColorSelected.selected.set(false);
            data.selected.set(true);
            textColorSelected = data;
        }

    }
}
