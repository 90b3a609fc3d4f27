/*
 * Lets a signed-in user pick a membership plan and pay for it by WeChat Pay or Alipay. doWork
 * loads the plan list from the server into a three-column grid, registers the WeChat Pay result
 * listener and sends a page-view ping. Binding the grid's selected row writes the plan id, price,
 * pay-button text and plan description into activity state. onViewClicked lets the pay button
 * through only when the agreement box is ticked and a payment method is chosen; initPayment then
 * posts an order and hands the returned data to the matching SDK. A successful payment from either
 * SDK refreshes the stored membership type through initMyMessage, and a -1 code from any server
 * call clears the token and returns to login.
 */
package com.example.businessvideo.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.businessvideo.R;
import com.example.businessvideo.application.ARouterPath;
import com.example.businessvideo.bean.BeanBean;
import com.example.businessvideo.bean.ExtrasBean;
import com.example.businessvideo.bean.MyBean;
import com.example.businessvideo.bean.OpenMemberBean;
import com.example.businessvideo.bean.ZfbBean;
import com.example.businessvideo.utils.AppVersion;
import com.example.businessvideo.utils.SPUtils;
import com.example.businessvideo.view.LollipopFixedWebView;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.dralero.common_base.base.BaseActivity;
import com.dralero.common_base.base.RBaseAdapter;
import com.dralero.common_base.base.RViewHolder;
import com.dralero.common_base.pay.alipay.AlipayUtils;
import com.dralero.common_base.pay.wx.WxPayUtils;
import com.dralero.common_base.pay.wx.WxPaymentManager;
import com.dralero.common_base.utils.JsonUtils;
import com.dralero.common_base.utils.ToastUtils;
import com.dralero.common_base.utils.WebViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/*
 * 开通会员
 */
public class OpenMemberActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.wx)
    CheckBox wx;
    @BindView(R.id.zfb)
    CheckBox zfb;
    /**
     * Web view that shows the selected plan's HTML description; the grid's bind step fills it.
     */
    @BindView(R.id.text7)
    LollipopFixedWebView text7;
    /**
     * Agreement checkbox that must be ticked before the pay button sends anything.
     */
    @BindView(R.id.true_xz)
    CheckBox trueXz;
    /**
     * Index of the highlighted plan in the grid. 0 preselects the first plan when the list first
     * binds, and a row tap overwrites it before rebinding.
     */
    private int pos = 0;
    /**
     * Price string of the selected plan, posted as-is to the order call. It stays "0" until the
     * grid binds the selected row and, unlike the button label, keeps any ".00" suffix.
     */
    private String number_price = "0";
    /**
     * Null until the grid binds its selected row, which happens only after initInfo succeeds.
     */
    private String taocan_id;//套餐id
    /**
     * Empty means no payment method is chosen yet. onViewClicked sets it to one of the two
     * literals that initPayment compares against, and the same string is posted as the order type.
     */
    private String type = "";//支付类型

    /**
     * Set by initWx during doWork and passed to the WeChat SDK in initPayment, so a WeChat payment
     * depends on doWork having run first.
     */
    IWXAPI iwxapi; //微信支付

    /**
     * Opens this screen through its ARouter route, so callers need neither a Context nor an
     * Intent.
     */
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getOpenMemberActivity()).navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the click handler; those fields are null until this
        // returns.
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_member;
    }

    /**
     * Receives the taps that the view binding forwards from back, pay, both agreement links and
     * both payment checkboxes.
     */
    @OnClick({R.id.back, R.id.pay, R.id.text2, R.id.text3,R.id.wx,R.id.zfb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay://支付
                // The checks run in order, agreement first and payment method second, so a user
                // who has done neither sees only the agreement toast.
                if (!trueXz.isChecked()) {
                    ToastUtils.shortToast(this, "请先勾选《会员用户服务协议》和《自动续费规则》");
                    return;
                }
                if (!type.equals("")) {
                    initPayment();
                } else {
                    ToastUtils.shortToast(this, "请先选择支付方式");
                }
                break;
            case R.id.text2:
                // Both agreement links open a fixed server page in AgreementActivity under a fixed
                // title.
                AgreementActivity.start("会员用户服务协议", "http://video-api.example/api/user/userPayXieYi");
                break;
            case R.id.text3:
                AgreementActivity.start("自动续费规则", "http://video-api.example/api/user/xuFeiXiYi");
                break;
            // A CheckBox toggles itself before this handler runs. Setting both states explicitly
            // makes the pair act like radio buttons, and a re-tapped box stays checked instead of
            // clearing.
            case R.id.wx:
                type = "微信";
                wx.setChecked(true);
                zfb.setChecked(false);
                break;
            case R.id.zfb:
                type = "支付宝";
                wx.setChecked(false);
                zfb.setChecked(true);
                break;
        }
    }


    /**
     * 用户信息
     */
    private void initMyMessage() {
        // Called only after a payment reports success, to pull the user's updated membership
        // state.
        String token = SPUtils.get(OpenMemberActivity.this, "token", "").toString();
        OkHttpUtils.post()
                .url("https://video-api.example/api/user/userIndex")
                .addParams("token", token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "用户信息Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "用户信息onResponse~~~~~~~~    " + response);
                        MyBean bean = JsonUtils.parseObject(response, MyBean.class);
                        if (bean.getCode() == 200) {
                            // Stores the membership type under "type_hy" as a string; for example,
                            // a type of 2 is saved as "2".
                            SPUtils.put(OpenMemberActivity.this, "type_hy",   bean.getList().getType() + "");

                        } else if (bean.getCode() == -1) {
                            // Code -1 is handled as a session taken over by another device. The
                            // token is wiped first so the login screen starts signed out, and the
                            // new-task plus clear-task flags remove this screen and everything
                            // beneath it from the back stack.
                            SPUtils.put(OpenMemberActivity.this, "token", "");
                            Intent intent = new Intent(OpenMemberActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            ToastUtils.shortToast(OpenMemberActivity.this, "账号在其他设备登录");
                        } else {
                            ToastUtils.shortToast(OpenMemberActivity.this, "" + bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 支付会员
     * <p>
     * token:token
     * type:支付类型(目前支持：微信 支付宝)
     * taocan_id:套餐id
     * price:价格
     */
    private void initPayment() {
        // type, taocan_id and number_price are read from UI state at the moment of the tap, so the
        // order reflects whichever row and payment method are selected then.
        String token = SPUtils.get(OpenMemberActivity.this, "token", "").toString();
        OkHttpUtils.post()
                .url("https://video-api.example/api/pay/order")
                .addParams("token", token)
                .addParams("type", type + "")
                .addParams("taocan_id", taocan_id)
                .addParams("price", number_price + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "android支付订单Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "android支付订单onResponse~~~~~~~~    " + response);
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        // Only a 200 code goes on to a payment SDK. The payment's own outcome
                        // arrives later, through the handler or the WeChat listener, not in this
                        // callback.
                        if (bean.getCode() == 200) {
                            // The response layout depends on the payment type: WeChat's signing
                            // fields sit under data.msg, while Alipay's order string is data
                            // itself. Each branch therefore re-parses the same response into its
                            // own bean.
                            if (type.equals("微信")) {
                                ExtrasBean bean1 = JsonUtils.parseByGson(response, ExtrasBean.class);
                                WxPayUtils.WxPayReuqestParams params = new WxPayUtils.WxPayReuqestParams();
                                params.setAppid(bean1.getData().getMsg().getAppid());
                                params.setNoncestr(bean1.getData().getMsg().getNoncestr());
                                params.setPackageX(bean1.getData().getMsg().getPackageX());
                                params.setPartnerid(bean1.getData().getMsg().getPartnerid());
                                params.setPrepayid(bean1.getData().getMsg().getPrepayid());
                                params.setSign(bean1.getData().getMsg().getSign());
                                // The timestamp arrives as a string and must be a plain decimal
                                // number; otherwise Long.valueOf throws inside this callback.
                                params.setTimestamp(Long.valueOf(bean1.getData().getMsg().getTimestamp()));
                                WxPayUtils.getInstance().pay(iwxapi, params);
                            } else {
                                ZfbBean bean1 = JsonUtils.parseByGson(response, ZfbBean.class);
                                String s = bean1.getData();
                                // Passes the handler together with what value 1, which must equal
                                // SDK_PAY_FLAG for handleMessage to act on the result.
                                AlipayUtils.startAlipay(OpenMemberActivity.this, handler, 1, s);
                            }
                        } else if (bean.getCode() == -1) {
                            SPUtils.put(OpenMemberActivity.this, "token", "");
                            Intent intent = new Intent(OpenMemberActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            ToastUtils.shortToast(OpenMemberActivity.this, "账号在其他设备登录");
                        } else {
                            ToastUtils.shortToast(OpenMemberActivity.this, "" + bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void doWork() {
        super.doWork();
        // A View keeps only one click listener. Whichever is set last, this one or the binding's
        // listener that routes to finish(), handles the back button.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToActivity();
            }
        });
        // initWx must have run before a WeChat pay tap so that iwxapi is set. initInfo's grid
        // fills the plan fields that the order needs.
        initInfo();
        initWx();
        initPV();
    }

    /**
     * 用户pv数据统计
     * <p>
     * ip:ip
     */
    private void initPV() {
        // The page-view count is fire-and-forget: both the response and any error are only logged.
        String ip = AppVersion.getIPAddress(this);
        String token = SPUtils.get(this, "token", "").toString();
        OkHttpUtils.post()
                .url("https://video-api.example/api/tongji/tongJiPv")
                .addParams("token", token)
                .addParams("ip", ip)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "用户pv数据统计Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "用户pv数据统计onResponse~~~~~~~~    " + response);
                    }
                });
    }

    /**
     * 会员信息
     * <p>
     * token:token
     */
    private void initInfo() {
        String token = SPUtils.get(this, "token", "").toString();
        OkHttpUtils.post()
                .url("https://video-api.example/api/pay/payIndex")
                .addParams("token", token)
                .addParams("type", "Android")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "会员信息Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "会员信息onResponse~~~~~~~~    " + response);
                        // The whole response handling sits in a try block, so a parse failure or a
                        // null field is only logged and the grid stays empty.
                        try {
                            OpenMemberBean bean = JsonUtils.parseObject(response, OpenMemberBean.class);
                            if (bean.getCode() == 200) {
                                // A new adapter is built on every successful load, so the
                                // selection lives in the activity field pos and not in the
                                // adapter.
                                recyclerView.setLayoutManager(new GridLayoutManager(OpenMemberActivity.this, 3));
                                RBaseAdapter adapter = new RBaseAdapter<OpenMemberBean.ListBean>(OpenMemberActivity.this, R.layout.item_openmember
                                        , bean.getList()) {

                                    @Override
                                    protected void fillItem(RViewHolder holder, OpenMemberBean.ListBean bean, final int position) {
                                        LinearLayout line1 = holder.getView(R.id.line1);
                                        TextView text1 = holder.getView(R.id.text1);
                                        text1.setText(bean.getType() + "");
                                        TextView text2 = holder.getView(R.id.text2);//元
                                        TextView text3 = holder.getView(R.id.text3);//价格
                                        // Drops ".00" for display: "30.00" shows as "30", while
                                        // "29.90" is shown unchanged.
                                        text3.setText(bean.getPrice().replace(".00", ""));
                                        TextView flags = holder.getView(R.id.flags);//原价格
                                        flags.setText("￥" + bean.getYuan_price().replace(".00", ""));
                                        flags.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                                        // Binding the selected row is what writes the description,
                                        // button text, number_price and taocan_id. These values
                                        // follow the last row bound whose position equals pos.
                                        if (pos == position) {
                                            line1.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_radius10_line_b5251d));
                                            text1.setTextColor(getResources().getColor(R.color.color_B72C24));
                                            text2.setTextColor(getResources().getColor(R.color.color_B72C24));
                                            text3.setTextColor(getResources().getColor(R.color.color_B72C24));
                                            WebViewUtils.setH5Data(text7, bean.getQuanxian_content());//H5
                                            // For a price of "30.00" the button reads 支付￥30元开通会员,
                                            // while number_price keeps "30.00".
                                            pay.setText("支付￥" + bean.getPrice().replace(".00", "") + "元开通会员");
                                            number_price = bean.getPrice() + "";
                                            taocan_id = bean.getId() + "";
                                        } else {
                                            line1.setBackgroundDrawable(getResources().getDrawable(R.drawable.rect_radius10_line_ebebeb));
                                            text1.setTextColor(getResources().getColor(R.color.Color_333333));
                                            text2.setTextColor(getResources().getColor(R.color.Color_333333));
                                            text3.setTextColor(getResources().getColor(R.color.Color_333333));
                                        }

                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Stores the tapped position, then
                                                // notifyDataSetChanged rebinds every row. The old
                                                // highlight clears, and the new row writes its
                                                // values into the activity fields.
                                                pos = position;
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }

                                    @Override
                                    protected int getViewType(OpenMemberBean.ListBean item, int position) {
                                        // Every row uses the single item layout.
                                        return 0;
                                    }
                                };
                                recyclerView.setAdapter(adapter);
                            } else if (bean.getCode() == -1) {
                                SPUtils.put(OpenMemberActivity.this, "token", "");
                                Intent intent = new Intent(OpenMemberActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                ToastUtils.shortToast(OpenMemberActivity.this, "账号在其他设备登录");
                            } else {
                                ToastUtils.shortToast(OpenMemberActivity.this, "" + bean.getMsg());
                            }

                        } catch (Exception e) {
                            Log.e("TAG", e.getMessage() + "  异常");
                        }
                    }
                });
    }

    /**
     * 微信支付
     */
    private void initWx() {
        // Registers with the WeChat SDK and keeps the returned handle for initPayment.
        iwxapi = WxPayUtils.getInstance().reg(OpenMemberActivity.this);
        //支付回调监听
        WxPaymentManager.getInstance().attachEvent(new WxPaymentManager.OnPayResultListener() {
            @Override
            public void onCancel() {
                showToast("支付取消！");
            }

            @Override
            public void onSuccess() {
                ToastUtils.shortToastPay(OpenMemberActivity.this, "支付成功");
                initMyMessage();
            }

            @Override
            public void onError() {
                showToast("支付失败！");
            }

            @Override
            public void onResponseCode(int resultCode) {
                Log.e("tag", resultCode + "");
            }
        });
    }

    /**
     * The what value that an Alipay result message must carry; initPayment passes the literal 1 to
     * match it.
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * Created when the activity is constructed on the main thread, so messages are handled there
     * and showing toasts is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is cast to a map of result fields; a message carrying any other
                    // object would fail this cast.
                    Map<String, String> resultMap = (Map<String, String>) msg.obj;
                    String resultStatus = resultMap.get("resultStatus");
                    // 9000 counts as success and triggers the membership refresh. 4000 and 6001
                    // get failure and cancel toasts, and any other status only reaches the log
                    // below.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.shortToastPay(OpenMemberActivity.this, "支付成功");
                        initMyMessage();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "4000")) {
                            ToastUtils.shortToast(OpenMemberActivity.this, "支付宝支付失败！");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.shortToast(OpenMemberActivity.this, "支付宝支付取消！");
                        }
                    }
                    Log.e("tag", new Gson().toJson(resultMap));
                    break;
                default:
                    break;
            }
        }
    };

}
