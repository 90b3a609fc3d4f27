/*
 * Centred dialog saying that a free trial of a given number of minutes has ended, with buttons to
 * close it or open a membership. The static show method stores the minutes in a static field and
 * uses a static shown flag so that at most one dialog is visible at a time. Showing runs onCreate,
 * which builds the message, wires both buttons to the listener and posts two stats. dismiss clears
 * the flag so a later show call can display again.
 */
package com.example.businessvideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.businessvideo.R;
import com.example.businessvideo.utils.AppVersion;
import com.example.businessvideo.utils.SPUtils;
import com.dralero.common_base.utils.DisplayUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CozyDialog extends Dialog  {


    private Context mContext;
    private OnDialogClickListener listener;

    // 1 while a dialog is showing, so only one is shown at a time
    private static int  shown = 0;

    /**
     * Static and read by init during onCreate; show writes it before showing, so the newly created
     * dialog sees the latest value.
     */
    private static String shikan_fen;



    public CozyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;

    }

    private View init() {
        View rootView = View.inflate(mContext, R.layout.cozy_dialog, null);
        TextView open =  rootView.findViewById(R.id.open);
        TextView text_shikan_fen =  rootView.findViewById(R.id.text_shikan_fen);
        ImageView delete =  rootView.findViewById(R.id.delete);
        // The minutes string is inserted as given, e.g. "10" yields 免费试看10分钟已经结束 on the first
        // line.
        text_shikan_fen.setText("免费试看" +shikan_fen+"分钟已经结束\n开通会员科技解锁全部课程");

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Close passes an empty string and open passes "1", which lets the listener
                    // tell the two buttons apart.
                    listener.onPositiveClick("");
                dismiss();
            }
        });
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositiveClick("1");
                dismiss();
            }
        });
        // Both stats are posted once per dialog, when onCreate runs on its first show, not when a
        // button is tapped.
        initPV();
        initTan();
        return rootView;
    }

    /**
     * Posts the token to the popup-count stat endpoint; the outcome is only logged.
     */
    private void initTan() {
        String token= SPUtils.get(mContext,"token","").toString();
        OkHttpUtils.post().url("https://api.example/api/tongji/tan")
                .addParams("token",token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "成为会员解锁全部视频弹窗数统计Exception~~~~~~~~    "+e.getMessage() );
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "成为会员解锁全部视频弹窗数统计onResponse~~~~~~~~    "+response );
                    }
                });
    }

    /**
     * The same page-view stat as in CommentDetailsDialog: token and device IP are posted and the
     * outcome is only logged.
     */
    private void initPV() {
        String ip = AppVersion.getIPAddress(mContext);
        String token= SPUtils.get(mContext,"token","").toString();
        OkHttpUtils.post().url("https://api.example/api/tongji/tongJiPv")
                .addParams("token",token)
                .addParams("ip",ip)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "用户pv数据统计Exception~~~~~~~~    "+e.getMessage() );
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "用户pv数据统计onResponse~~~~~~~~    "+response );
                    }
                });
    }



    public OnDialogClickListener getListener() {
        return listener;
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(true);
        this.setContentView(init());

    }


    /**
     * Resetting the flag here also covers touch-outside and Back, because Dialog.cancel ends in
     * dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
          shown = 0;
    }


    /**
     * 显示dialog
     */
    public void showDialog() {
        if (!isShowing()) {
            this.show();
            final Window window = getWindow();
            final WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.height=WindowManager.LayoutParams.WRAP_CONTENT;
            // Seventy percent of the display width by integer maths, e.g. 1080 px gives 1080 * 7 /
            // 10 = 756.
            wlp.width= DisplayUtils.getDisplayWidth(mContext)*7/10;//设置宽度
             window.setAttributes(wlp);
            window.setGravity(Gravity.CENTER);
        }
    }


    /**
     * Always builds a new dialog but shows it only when shown is 0; otherwise the returned dialog
     * stays hidden and its onCreate, message and stats never run.
     */
    public static CozyDialog show(Context context, OnDialogClickListener clickListener,String shikan) {
        CozyDialog dlDialog = new CozyDialog(context, R.style.CenterDialogStyle);
        dlDialog.setListener(clickListener);
        // Written before the shown check, so the minutes are updated even when this call shows
        // nothing.
        shikan_fen=shikan;
        if (shown == 0 ) {
            dlDialog.showDialog();
            shown = 1;
        }

        return dlDialog;
    }



    public interface OnDialogClickListener {
        void onPositiveClick(String name);
    }



}
