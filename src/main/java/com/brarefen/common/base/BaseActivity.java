/*
 * Activity base that sets a layout, builds the typed binding B on the content view by reflection,
 * and then runs initView and bindEvent in that order. It also holds one loading dialog.
 */
package com.brarefen.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import java.lang.reflect.ParameterizedType;

public abstract class BaseActivity<B, P extends BasePresenter> extends Activity {
    protected B binding;
    protected Context mContext;
    private ProgressDialog loadingDialog;

    /**
     * The subclass must extend BaseActivity directly with a concrete B, because the first type
     * argument of its generic superclass is cast to Class. B needs a public constructor taking a
     * View. Anything else fails and is rethrown as RuntimeException.
     */
    protected void setDataBindingLayout(int layoutId) {
        mContext = this;
        setContentView(layoutId);
        try {
            Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            binding = (B) type.getConstructor(View.class).newInstance(findViewById(android.R.id.content));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        initView();
        bindEvent();
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View v);

    public void showLoadingDialog() {
        loadingDialog = ProgressDialog.show(this, null, null);
    }

    public void hideLoadingDialog() {
        // showLoadingDialog must run first, or loadingDialog is still null.
        loadingDialog.dismiss();
    }
}
