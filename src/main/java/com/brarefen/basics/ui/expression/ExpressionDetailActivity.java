/*
 * Shows one expression image chosen from a list that arrives through the launching intent, with
 * all list items in a horizontal strip below it. The data-binding url is the shared state:
 * initView sets it from the start index, tapping a strip item replaces it, and the download button
 * fetches whatever it currently holds. Downloading goes through Glide into a file, and once
 * VTBEventMgr calls back, that file is decoded and saved to the photo album as PNG.
 */
package com.brarefen.basics.ui.expression;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.basics.R;
import com.brarefen.basics.adapter.RecyclerModelAdapter;
import com.brarefen.basics.base.adapter.BaseRecyclerAdapter;
import com.brarefen.basics.bean.ExpressionBean;
import com.brarefen.basics.databinding.ActivityExpressionDetailBinding;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class ExpressionDetailActivity extends BaseActivity<ActivityExpressionDetailBinding, BasePresenter> implements BaseRecyclerAdapter.OnItemClickListener<ExpressionBean> {
    /**
     * Extra keys shared by goExpressionDetailActivity and initView, so the writer and the reader
     * must use the same names.
     */
    private static String INTENT_DATA = "INTENT_DATA";
    private static String INTENT_INDEX = "INTENT_INDEX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_expression_detail);
    }

    @Override
    public void initView() {

        // goExpressionDetailActivity supplies both extras, and the index defaults to 0 when
        // absent. The list must be non-empty and the index within its range, because get(index)
        // is called without a check.
        List<ExpressionBean> list = (List<ExpressionBean>) getIntent().getSerializableExtra(INTENT_DATA);
        int index = getIntent().getIntExtra(INTENT_INDEX, 0);

        // The url stored in the binding is the value the download button later reads and the strip
        // click later replaces.
        binding.setUrl(list.get(index).getUrl());
        // The title comes from the starting item and stays the same when another strip item is
        // tapped.
        binding.setTitle(list.get(index).getClasses());

        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        RecyclerModelAdapter<ExpressionBean> expressionBeanRecyclerModelAdapter = new RecyclerModelAdapter<>(mContext);
        expressionBeanRecyclerModelAdapter.setOnItemClickListener(this);
        binding.recyclerview.setAdapter(expressionBeanRecyclerModelAdapter);
        for (int i = 0; i < list.size(); i++) {
            // Every bean is tagged with view type 333 before the adapter receives it, so all strip
            // items carry the same type; this changes the beans from the intent itself.
            list.get(i).setViewType(333);
        }
        expressionBeanRecyclerModelAdapter.addAllAndClear(list);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back:
                onBackPressed();
                break;
            case R.id.btn_down:
                showLoadingDialog();
                // downloadOnly with preload fetches the image into a file with no view target, so
                // the result arrives only through this listener. Each path hides the loading
                // dialog shown just above.
                Glide.with(mContext).downloadOnly().load(binding.getUrl()).listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        hideLoadingDialog();
                        // Returning false leaves the failure to Glide's normal handling; no
                        // message is shown here.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        // Saving happens only inside eventFinish, and hideLoadingDialog runs as
                        // soon as statEventCommon returns, without waiting for that callback.
                        VTBEventMgr.getInstance().statEventCommon(ExpressionDetailActivity.this, new VTBEventMgr.EventCallback() {
                            @Override
                            public void eventFinish() {
                                // The downloaded file is decoded to a Bitmap and re-encoded as
                                // PNG, whatever format it was fetched in.
                                ImageUtils.save2Album(ImageUtils.getBitmap(resource), Bitmap.CompressFormat.PNG);
                                ToastUtils.showLong("壁纸已保存到相册");
                            }
                        });
                        hideLoadingDialog();
                        return false;
                    }
                }).preload();
                break;
        }
    }


    public static void goExpressionDetailActivity(Context context, List<ExpressionBean> list, int index) {
        Intent intent = new Intent(context, ExpressionDetailActivity.class);
        // The list's runtime class must implement Serializable, or this cast throws
        // ClassCastException.
        intent.putExtra(INTENT_DATA, (Serializable) list);
        intent.putExtra(INTENT_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(View itemView, int position, ExpressionBean expressionBean) {
        // Only the main image changes; the strip itself and the title are left as they are.
        binding.setUrl(expressionBean.getUrl());
    }
}
