/*
 * Sets the subclass's layout in onCreate, then calls doWork from onPostCreate, so subclasses
 * override doWork for setup that needs their views. It also offers a toast helper and one reusable
 * loading dialog.
 */
package com.dralero.common_base.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dralero.common_base.utils.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a Context field for subclasses; it is the activity itself.
        mContext = this;
        setContentView(getLayoutId());
    }

    /**
     * Runs after the subclass's onCreate, so the views it binds there are ready.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        doWork();
    }

    public void doWork() {
    }

    public void backToActivity() {
        finish();
    }

    public void showToast(String msg) {
        ToastUtils.shortToast(this, msg);
    }

    public void showLoadingDialog() {
        // The dialog is built once, on first use, and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        // Skips showing while the dialog is already visible or while the activity is finishing.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
