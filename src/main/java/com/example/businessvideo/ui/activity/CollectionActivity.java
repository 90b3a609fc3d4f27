/*
 * Shows the signed-in user's saved videos in a paged list and lets them pick several and remove
 * them with one request. A ListManager drives the list, and this activity serves as its adapter.
 * request posts the stored token and a page number, and on success adds one selection record per
 * row to data, keyed by the row id, with name "1" for picked and "" for not. Edit mode is toggled
 * by text1 and shows the checkboxes and the bottom bar line1. In that bar, qx picks or clears
 * every record, and sc joins the picked ids through list_id and posts them in initEdit, which
 * reloads page 1 on success. A reply with code -1 clears the saved token and restarts at
 * LoginActivity.
 */
package com.example.businessvideo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.businessvideo.R;
import com.example.businessvideo.application.ARouterPath;
import com.example.businessvideo.bean.CollectionBean;
import com.example.businessvideo.bean.CollectionDataBean;
import com.example.businessvideo.utils.AppVersion;
import com.example.businessvideo.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dralero.common_base.adapter.BaseQuickAdapter;
import com.dralero.common_base.adapter.BaseViewHolder;
import com.dralero.common_base.base.BaseActivity;
import com.dralero.common_base.base.frame.list.IListAdapter;
import com.dralero.common_base.base.frame.list.ListManager;
import com.dralero.common_base.utils.JsonUtils;
import com.dralero.common_base.utils.ToastUtils;
import com.dralero.common_base.view.custom.image.RoundImageView;
import com.dralero.common_base.view.widgets.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as its own IListAdapter, so the ListManager built in showView takes the row layout, the
 * layout manager, page requests and row binding from this activity.
 */
public class CollectionActivity extends BaseActivity implements IListAdapter<CollectionBean.ListBean.DataBean> {
    /**
     * Opens this screen through ARouter by its registered path; no extras are passed.
     */
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getCollectionActivity()).navigation();
    }

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.qx)
    TextView qx;
    @BindView(R.id.sc)
    TextView sc;
    @BindView(R.id.line1)
    LinearLayout line1;
    /**
     * True while the checkboxes and the line1 bar are shown. fillView reads it on every bind, so a
     * change only shows after the adapter is refreshed.
     */
    private boolean editMode = false;
    /**
     * Only used to hand the manager an empty list when a list request returns a code other than
     * 200 or -1.
     */
    List<CollectionBean.ListBean.DataBean> datas;
    /**
     * Created in showView; the click handlers and response callbacks all reach the adapter and
     * paging through it.
     */
    ListManager<CollectionBean.ListBean.DataBean> manager;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the content view through CollectionActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @Override
    public void doWork() {
        super.doWork();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToActivity();
            }
        });
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode clears every pick and resets the qx label, so the next edit
                // session starts with nothing selected.
                if (editMode) {
                    text1.setText("编辑");
                    editMode = false;
                    line1.setVisibility(View.GONE);
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setName("");
                    }
                    qx.setText("全选");
                } else {
                    text1.setText("取消");
                    editMode = true;
                    line1.setVisibility(View.VISIBLE);
                }
                // Redraws every row so fillView shows or hides each checkbox and reapplies the
                // picks from data.
                manager.getAdapter().notifyDataSetChanged();
            }
        });
        // showView builds the list and fetches page 1. initPV only sends a page-view count; its
        // reply is logged and not used.
        showView();
        initPV();
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qx label doubles as its state. "取消全选" means all are picked, so a tap clears
                // them; "全选" means a tap picks them all. Any other text leaves the picks
                // untouched.
                if (qx.getText().toString().trim().equals("取消全选")) {
                    qx.setText("全选");
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setName("");
                    }
                } else {
                    if (qx.getText().toString().trim().equals("全选")) {
                        qx.setText("取消全选");
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setName("1");
                        }
                    }
                }
                manager.getAdapter().notifyDataSetChanged();
            }
        });
        sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // list_id returns "" when nothing is picked; the request is then skipped and a
                // toast asks for a choice.
                if (!list_id().equals("")) {
                    //请求并编辑
                    initEdit();
                } else {
                    ToastUtils.shortToast(CollectionActivity.this, "请先选择");
                }
                // initEdit has already read the picked ids, so clearing them here does not change
                // what is sent. Edit mode closes at once, whether the request later succeeds or
                // not.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setName("");
                }
                qx.setText("全选");
                text1.setText("编辑");
                editMode = false;
                line1.setVisibility(View.GONE);
                manager.getAdapter().notifyDataSetChanged();
            }
        });
    }




    private void initPV() {
        // Reports a view of this screen with the saved token and the device IP.
        String ip = AppVersion.getIPAddress(CollectionActivity.this);
        Object token = SPUtils.get(CollectionActivity.this, "token", "");
        OkHttpUtils
                .post()
                .url("https://api.example/api/tongji/tongJiPv")
                .addParams("token", token.toString())
                .addParams("ip", ip)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "广告pv数据统计统计Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "广告pv数据统计统计onResponse~~~~~~~~    " + response);

                    }
                });
    }


    private void initEdit() {
        // SPUtils falls back to "" when no token is saved, so the token parameter is then empty.
        Object token = SPUtils.get(CollectionActivity.this, "token", "");
        // Comma-joined ids of the picked rows, e.g. "3,7"; the sc handler has already checked that
        // this is not empty.
        String list_id = list_id();
        OkHttpUtils
                .post()
                .url("https://api.example/api/user/shouCangEdit")
                .addParams("token", token.toString())
                .addParams("id", list_id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "取消收藏Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "取消收藏onResponse~~~~~~~~    " + response);
                        // The reply is read as CollectionBean only for its code and msg.
                        CollectionBean bean = JsonUtils.parseObject(response, CollectionBean.class);
                        // On success edit mode is closed again and page 1 is fetched, which
                        // rebuilds data and the rows without the removed videos.
                        if (bean.getCode() == 200) {
                            text1.setText("编辑");
                            editMode = false;
                            line1.setVisibility(View.GONE);
                            request(1);
                        } else {
                            // On -1 the token is wiped and LoginActivity starts in a fresh task,
                            // which clears this screen from the back stack. The return skips the
                            // generic message toast.
                            if (bean.getCode() == -1) {//账号在其他设备登录   未登录
                                SPUtils.put(CollectionActivity.this, "token", "");
                                Intent intent = new Intent(CollectionActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                ToastUtils.shortToast(CollectionActivity.this, "账号在其他设备登录");
                                return;
                            }
                            // Any other code shows the message sent by the server.
                            ToastUtils.shortToast(CollectionActivity.this, bean.getMsg() + "");
                        }
                    }
                });
    }


    private void showView() {
        // The manager looks up its list and refresh views under the content root, so the layout
        // must already be set when this runs.
        manager = new ListManager<>(this);
        manager.init(getWindow().findViewById(android.R.id.content));
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {

            }
        });
        // The first load asks for page 1, whose response handler also restarts paging and drops
        // any old selection records.
        request(1);
    }


    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_collection;
    }

    @Override
    public int[] getMuteLayouts() {
        // Empty arrays, together with isMuteAdapter returning false, mean no extra row layouts or
        // view types are declared.
        return new int[0];
    }

    @Override
    public int[] getMuteTypes() {
        return new int[0];
    }

    @Override
    public boolean isMuteAdapter() {
        return false;
    }

    @Override
    public void request(final int page) {
        Object token = SPUtils.get(CollectionActivity.this, "token", "");
        OkHttpUtils
                .post()
                .url("https://api.example/api/user/shouCangList")
                .addParams("token", token.toString())
                .addParams("page", page + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "收藏列表Exception~~~~~~~~    " + e.getMessage());
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "收藏列表onResponse~~~~~~~~    " + response);
                        manager.releaseRefresh();
                        CollectionBean bean = JsonUtils.parseObject(response, CollectionBean.class);
                        if (bean.getCode() == 200) {
                            // Page 1 replaces everything: paging restarts, the old selection
                            // records are dropped and the qx label goes back to "全选".
                            if (page == 1) {
                                manager.resetPage();
                                data.clear();
                                qx.setText("全选");
                            }
                            //设置数据
                            List<CollectionBean.ListBean.DataBean> rows = bean.getList().getData();
                            // Each row gets an unpicked record keyed by its id as text, so data
                            // keeps one record per loaded row across pages. For example, rows with
                            // ids 3 and 7 add the records ("3", "") and ("7", "").
                            for (int i = 0; i < rows.size(); i++) {
                                CollectionBean.ListBean.DataBean row = rows.get(i);
                                CollectionDataBean choice = new CollectionDataBean();
                                choice.setName("");
                                choice.setId("" + row.getId());
                                data.add(choice);
                            }
                            // Hands the manager only this page's rows; the selection records stay
                            // in data.
                            manager.setData(rows);
                        } else {
                            // On -1 the token is wiped and the login screen opens in a new task,
                            // the same handling as in initEdit.
                            if (bean.getCode() == -1) {//账号在其他设备登录   未登录
                                SPUtils.put(CollectionActivity.this, "token", "");
                                Intent intent = new Intent(CollectionActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                ToastUtils.shortToast(CollectionActivity.this, "账号在其他设备登录");
                                return;
                            }
                            // For any other code the list is shown empty; on page 1 paging is
                            // restarted first.
                            if (page == 1) {
                                manager.resetPage();
                            }
                            datas = new ArrayList<>();
                            manager.setData(datas);
                        }
                    }
                });
    }

    /**
     * Selection records, one per loaded row, matched to rows by their id string. A name of "1"
     * marks a picked row and "" an unpicked one. request fills this list; fillView and list_id
     * read it; the checkbox, row and qx handlers write it.
     */
    List<CollectionDataBean> data = new ArrayList<>();

    @Override
    public void fillMuteView(BaseViewHolder helper, CollectionBean.ListBean.DataBean item) {

    }

    @Override
    public void fillView(BaseViewHolder helper, CollectionBean.ListBean.DataBean bean) {
        RoundImageView img = helper.getView(R.id.img);
        TextView create_time = helper.getView(R.id.create_time);
        TextView title = helper.getView(R.id.title);
        TextView content = helper.getView(R.id.content);
        TextView bo_number = helper.getView(R.id.bo_number);
        TextView ping_number = helper.getView(R.id.ping_number);
        TextView x_number = helper.getView(R.id.x_number);


        Log.e("TAG", bean.getImage() + "  132");

        // Each value is joined with "" so it is passed to setText as text.
        Glide.with(this).load(bean.getFeng_image()).into(img);
        create_time.setText(bean.getVedio_fen() + "");
        title.setText(bean.getTitle() + "");
        content.setText(bean.getJieshao() + "");
        bo_number.setText(bean.getBo_number() + "");
        ping_number.setText(bean.getPing_number() + "");
        x_number.setText("想做：" + bean.getX_number());
        CheckBox checkbox = helper.getView(R.id.checkbox);
        // 复用的条目上仍挂着上一条数据的监听，先移除再设置选中状态
        checkbox.setOnCheckedChangeListener(null);
        // Sets the box from the record whose id matches this row: unchecked when its name is "",
        // checked otherwise.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId().equals("" + bean.getId())) {
                if (data.get(i).getName().equals("")) {
                    checkbox.setChecked(false);
                } else {
                    checkbox.setChecked(true);
                }
            }
        }
        if (editMode) {
            checkbox.setVisibility(View.VISIBLE);
        } else {
            checkbox.setVisibility(View.GONE);
        }
        // Attached only after the box is set from data, so the setChecked calls above do not write
        // back. Later taps store the new state in this row's record.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getId().equals("" + bean.getId())) {
                            data.get(i).setName("1");
                        }
                    }
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getId().equals("" + bean.getId())) {
                            data.get(i).setName("");
                        }
                    }
                }
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a tap anywhere on the row flips the row's record rather than the
                // box. The full refresh that follows redraws the box from that record.
                if (editMode) {
                    if (checkbox.isChecked()) {
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getId().equals("" + bean.getId())) {
                                data.get(i).setName("");
                            }
                        }
                    } else {
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getId().equals("" + bean.getId())) {
                                data.get(i).setName("1");
                            }
                        }
                    }
                    manager.getAdapter().notifyDataSetChanged();
                } else {
                    // Outside edit mode the row opens the video's detail screen by its id.
                    VideoDetailsActivity.start(bean.getId() + "");
                }
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Rows are laid out as a single vertical list.
        return new LinearLayoutManager(this);
    }

    /**
     * Joins the ids of records whose name is "1" with commas. For example, picks 3 and 7 build
     * "3,7,", and the trailing comma is cut to give "3,7". With nothing picked it returns "".
     */
    private String list_id() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getName().equals("1")) {
                sb.append(data.get(i).getId() + ",");
            }
        }
        if (!sb.toString().equals("")) {
            //截取最后一个“，”前的数据
            return sb.substring(0, sb.length() - 1);
        } else {
            return "";
        }
    }


}
