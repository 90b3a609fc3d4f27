/*
 * Shows the profile screen: avatar, nickname, membership state and links to settings, profile,
 * collection, footprint, membership, sharing and support. initMyMessage posts the saved token and
 * fills those views from the reply. It runs when the view is set up, on every onResume and each
 * time onHiddenChanged reports the fragment shown again, so the data is reloaded whenever the
 * screen comes back. All clicks go through onViewClicked, which picks the target screen by view
 * id, and a -1 reply clears the token and restarts at login.
 */
package com.example.businessvideo.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.businessvideo.R;
import com.example.businessvideo.bean.MyBean;
import com.example.businessvideo.dialog.ShareDialog;
import com.example.businessvideo.ui.activity.CollectionActivity;
import com.example.businessvideo.ui.activity.ConsultingActivity;
import com.example.businessvideo.ui.activity.FootPrintActivity;
import com.example.businessvideo.ui.activity.LoginActivity;
import com.example.businessvideo.ui.activity.OpenMemberActivity;
import com.example.businessvideo.ui.activity.SetUpActivity;
import com.example.businessvideo.ui.activity.UserInformationActivity;
import com.example.businessvideo.utils.SPUtils;
import com.example.businessvideo.view.ImageViewPlus;
import com.dralero.common_base.base.BaseFragment;
import com.dralero.common_base.utils.JsonUtils;
import com.dralero.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FragmentMy extends BaseFragment {
    @BindView(R.id.img_setup)
    ImageView imgSetup;
    @BindView(R.id.img_src)
    ImageViewPlus imgSrc;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.vip_time)
    TextView vipTime;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.line4)
    LinearLayout line4;
    @BindView(R.id.line5)
    LinearLayout line5;
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.text_service)
    TextView textService;
    @BindView(R.id.line_hy)
    LinearLayout lineHy;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void doWork(View view) {
        initMyMessage();
    }

    private void initMyMessage() {
        // The token is read from the same preference key the home screen uses, and a missing one
        // is sent as an empty string.
        String token = SPUtils.get(getContext(),"token","").toString();
        OkHttpUtils.post().url("https://app.example/api/user/userIndex")
                .addParams("token",token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged, and the views keep what they showed before.
                        Log.e("TAG","用户信息Exception~~~~~~~~    "+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG","用户信息onResponse~~~~~~~~    "+response);
                        MyBean bean = JsonUtils.parseObject(response,MyBean.class);
                        // Code 200 fills the views, -1 ends the session and sends the user to
                        // login, and any other code shows the server message.
                        if (bean.getCode() == 200){
                            Glide.with(getContext())
                                    .load(bean.getList().getImage())
                                    .into(imgSrc);
                            myName.setText(""+bean.getList().getNickName());
                            // Only the exact type text 会员 counts as a member: members get the
                            // expiry date and lose the lineHy row, and everyone else sees that row
                            // with a welcome line.
                            if (bean.getList().getType().equals("会员")){
                                lineHy.setVisibility(View.GONE);
                                vipTime.setText("到期时间："+bean.getList().getUser_time());
                            }else {
                                lineHy.setVisibility(View.VISIBLE);
                                vipTime.setText("欢迎来到小商机");
                            }
                            // Saved on each successful load, overwriting the earlier value under
                            // the same key.
                            SPUtils.put(getContext(),"agreement_no",bean.getList().getAgreement_no());
                        }else if (bean.getCode() == -1){
                            SPUtils.put(getContext(),"token","");
                            // NEW_TASK with CLEAR_TASK makes login the root of a fresh task, so
                            // back does not return to this screen.
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            ToastUtils.shortToast(getContext(),"账号在其他设备登录");
                        }else {
                            ToastUtils.shortToast(getContext(),""+bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, in addition to the first load from doWork.
        initMyMessage();
    }

    /**
     * Only the ids listed in the annotation are routed here; open and vip_time both lead to the
     * membership screen.
     */
    @OnClick({R.id.img_setup, R.id.line2, R.id.line4, R.id.line5,R.id.open,R.id.vip_time,R.id.share,R.id.text_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_setup:
                //设置
                SetUpActivity.start();
                break;
            case R.id.line2:
                //用户资料
                UserInformationActivity.start();
                break;
            case R.id.line4:
                CollectionActivity.start();
                //我的收藏
                break;
            case R.id.line5:
                FootPrintActivity.start();
                //我的足迹
                break;
            case R.id.open:
                //开通会员
                OpenMemberActivity.start();
                break;
            case R.id.vip_time:
                //会员时间
                OpenMemberActivity.start();
                break;
            case R.id.share:
                // The share dialog gets a null and an empty argument plus a fixed description
                // text.
                ShareDialog.show(getContext(),null,"","对创业与副业项目从数据解读、实操步骤还原、实地探店、参与者访谈等进行全方位评测与整理，降低大众创业风险。");
                //分享
                break;
            case R.id.text_service:
                ConsultingActivity.start();
                //联系客服
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden only logs; shown again reloads the profile, which covers show and hide switches
        // that do not trigger onResume.
        if (hidden){
            //界面隐藏要做的事
            Log.e("TAG",""+hidden+" ");
        }else {
            //界面显示要做的事
            initMyMessage();
        }
    }
}
