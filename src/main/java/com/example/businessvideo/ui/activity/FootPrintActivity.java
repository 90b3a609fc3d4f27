/*
 * Shows the signed-in user's paged footprint list of videos and lets the user pick entries and
 * delete them while in edit mode. request loads a page from the server, passes the beans to the
 * ListManager and builds the parallel data list: one FootDataBean per row that holds the row id as
 * a string and a selection flag. fillView, the qx label, row taps and checkbox changes all read
 * and write those flags, then refresh the sc and qx label texts. A confirmed delete joins the
 * flagged ids in munber_id, posts them in initEdit and reloads page one on success. editMode
 * decides whether checkboxes are shown and whether row taps toggle selection.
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
import com.example.businessvideo.bean.FootDataBean;
import com.example.businessvideo.bean.FootPrintBean;
import com.example.businessvideo.dialog.FootPrintDialog;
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
 * The activity is passed to its own ListManager as the IListAdapter, so the overrides below
 * (request, getItemLayoutId, getLayoutManager, fillView and the mute methods) set how the list
 * loads and draws its rows.
 */
public class FootPrintActivity extends BaseActivity implements IListAdapter<FootPrintBean.ListBean.DataBean> {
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
     * Created in showView during doWork; every click handler that calls manager.getAdapter()
     * relies on it being set by then.
     */
    ListManager<FootPrintBean.ListBean.DataBean> manager;
    /**
     * Starts false; fillView reads it to show or hide each checkbox, and row taps only toggle
     * selection while it is true.
     */
    private boolean editMode = false;
    /**
     * Holds only the most recent page's beans as the server sent them, or an empty list when the
     * server returns a code other than 200 or -1.
     */
    List<FootPrintBean.ListBean.DataBean> datas;
    // selection state per item: name "1" means selected, "" means not selected
    List<FootDataBean> data = new ArrayList<>();
    /**
     * Opens this screen through ARouter with the path from ARouterPath and no extras.
     */
    public static void start() {
        ARouter.getInstance().build(ARouterPath.getFootPrintActivity())
                .navigation();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_footprint;
    }



    /**
     * Order here: the header and bottom-bar listeners are attached, then showView creates the
     * manager and loads page one, then initPV sends the view statistic.
     */
    @Override
    public void doWork() {
        super.doWork();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToActivity();
            }
        });
        // text1 toggles edit mode; the same tap shows or hides line1, which holds the qx and sc
        // labels.
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving edit mode clears every selection flag and resets all three labels, so
                // the next edit session starts with nothing selected.
                if (editMode){
                    for (int i=0;i<data.size();i++){
                        data.get(i).setName("");
                    }
                    qx.setText("全选");
                    sc.setText("删除");
                    text1.setText("编辑");
                    editMode = false;
                    line1.setVisibility(View.GONE);
                }else {
                    text1.setText("取消");
                    editMode = true;
                    line1.setVisibility(View.VISIBLE);


                }
                // Rebinds every row so fillView shows or hides the checkboxes and restores their
                // checked state from the flags.
                manager.getAdapter().notifyDataSetChanged();
            }
        });
        showView();
        // The qx label's current text stands in for the select-all state. "取消全选" clears every flag
        // and "全选" sets every flag; any other text leaves the flags as they are, but the counts
        // are still redone.
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (qx.getText().toString().trim().equals("取消全选")){
                    qx.setText("全选");
                    for (int i=0;i<data.size();i++){
                        data.get(i).setName("");
                    }

                }
                else if (qx.getText().toString().trim().equals("全选")){
                    qx.setText("取消全选");
                    for (int i=0;i<data.size();i++){
                        data.get(i).setName("1");
                    }
                }
                // Recount after the bulk change; for example, after selecting all on four rows sc
                // reads "删除(4)", and with no rows selected it shows the plain label.
                int a=munber();
                if (a!=0){
                    sc.setText("删除("+a+")");
                }else {
                    sc.setText("删除");
                }
                manager.getAdapter().notifyDataSetChanged();
            }
        });
        // sc opens FootPrintDialog, and the code proceeds only when the positive callback passes
        // the string "1".
        sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FootPrintDialog.show(FootPrintActivity.this,null).
                        setListener(new FootPrintDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String s) {
                               // With "1" but no flagged id, a toast is shown and the method
                               // returns early, so the selection, labels and edit mode are left
                               // unchanged.
                               if (s.equals("1")){
                                    if (munber_id().equals("")){
                                        ToastUtils.shortToast(FootPrintActivity.this,"请先选择");
                                        return;
                                    }else {
                                        // initEdit calls munber_id synchronously, before the loop
                                        // below clears the flags, so the ids it posts are the ones
                                        // selected when the user confirmed.
                                        initEdit();
                                    }
                               }else {
                                   ToastUtils.shortToast(FootPrintActivity.this,"删除取消");
                               }
                                // After a confirm or a cancel, every flag is cleared and edit mode
                                // ends at once; a successful delete then reloads page one when the
                                // server replies.
                                for (int i=0;i<data.size();i++){
                                    data.get(i).setName("");
                                }
                                qx.setText("全选");
                                sc.setText("删除");
                                text1.setText("编辑");
                                editMode = false;
                                line1.setVisibility(View.GONE);
                                manager.getAdapter().notifyDataSetChanged();
                            }
                        });
            }
        });
        initPV();
    }

    /**
     * Posts the saved token (an empty string if none is stored) and the IP from AppVersion; the
     * reply is only logged and changes nothing on screen.
     */
    private void initPV() {
        String ip = AppVersion.getIPAddress(this);
        String token = SPUtils.get(this, "token", "").toString();
        OkHttpUtils.post()
                .url("https://api.example/api/tongji/tongJiPv")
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
                    public void onResponse(String s, int id) {
                        Log.e("TAG", "用户pv数据统计onResponse~~~~~~~~    " + s);


                    }
                });
    }

    /**
     * Posts the comma-joined selected ids. Code 200 leaves edit mode and reloads page one so the
     * deleted rows drop out and the flags are rebuilt. Code -1 clears the saved token and opens
     * LoginActivity. Any other code shows the server message in a toast.
     */
    private void initEdit(){
        String token = SPUtils.get(this, "token", "").toString();
        String id = munber_id();
        OkHttpUtils.post()
                .url("https://api.example/api/user/zuJiEdit")
                .addParams("token", token)
                .addParams("id", id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "取消足迹Exception~~~~~~~~    " + e.getMessage());

                    }

                    @Override
                    public void onResponse(String s, int id) {
                        Log.e("TAG", "取消足迹onResponse~~~~~~~~    " + s);
                        CollectionBean bean = JsonUtils.parseObject(s, CollectionBean.class);
                        if (bean.getCode() == 200) {
                            text1.setText("编辑");
                            editMode = false;
                            line1.setVisibility(View.GONE);
                            request(1);
                        }
                        else if (bean.getCode() ==-1) {
                            SPUtils.put(FootPrintActivity.this, "token", "");
                            // CLEAR_TASK with NEW_TASK starts the login screen in a fresh task and
                            // removes this activity and everything beneath it from the back stack.
                            Intent intent = new Intent(FootPrintActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            ToastUtils.shortToast(FootPrintActivity.this, "账号在其他设备登录");
                        }
                        else {
                            ToastUtils.shortToast(FootPrintActivity.this, "" + bean.getMsg());


                        }

                    }
                });
    }
    /**
     * The ListManager is built with this adapter and given the activity's content root to set up
     * the list. Its item click listener is empty; selection by tapping a row is handled by the
     * itemView listener that fillView sets.
     */
    private void showView() {
        manager = new ListManager<>(this);
        manager.init(getWindow().findViewById(android.R.id.content));
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        request(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The page number is sent as a string. releaseRefresh runs on the error path and on the
     * response path, so the refresh state ends whichever way the call finishes.
     */
    @Override
    public void request(int page) {
        String token = SPUtils.get(this, "token", "").toString();
        OkHttpUtils.post()
                .url("https://api.example/api/user/zuJiList")
                .addParams("token", token)
                .addParams("page", page + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "足迹列表Exception~~~~~~~~    " + e.getMessage());
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "足迹列表onResponse~~~~~~~~    " + response);
                        manager.releaseRefresh();
                        FootPrintBean bean = JsonUtils.parseObject(response, FootPrintBean.class);
                        if (bean.getCode() == 200) {
                            // Page one resets the manager's paging and empties the flag list,
                            // which is how the reload after a delete rebuilds it. Later pages
                            // append their flags, so after a 10-row page one and a 10-row page two
                            // the list holds 20 flags.
                            if (page == 1) {
                                manager.resetPage();
                                data.clear();
                            }
                            datas = bean.getList().getData();
                            for (int i=0;i<datas.size();i++){
                                FootPrintBean.ListBean.DataBean dataBean = datas.get(i);
                                FootDataBean footDataBean = new FootDataBean();
                                // Each new row starts unselected. Its id is stored as a string, so
                                // every later match compares against ""+getId().
                                footDataBean.setName("");
                                footDataBean.setId(""+dataBean.getId());
                                data.add(footDataBean);
                            }
                            // Gives the manager this page's beans.
                            manager.setData(datas);

                        }
                        else if (bean.getCode() ==-1) {
                            SPUtils.put(FootPrintActivity.this, "token", "");
                            Intent intent = new Intent(FootPrintActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            ToastUtils.shortToast(FootPrintActivity.this, "账号在其他设备登录");
                        }
                        else {
                            // Any other code ends with an empty list being given to the manager.
                            datas = new ArrayList<>();
                            manager.setData(datas);
                        }

                    }
                });
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_footprint_fragment;
    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }

    /**
     * Binds one row: cover image via Glide, three text fields, and a play tap that opens
     * VideoDetailsActivity with the row id as a string. The checkbox state comes from the flag
     * list, not from the bean.
     */
    @Override
    public void fillView(BaseViewHolder helper, FootPrintBean.ListBean.DataBean s) {
        RoundImageView img=helper.getView(R.id.img);
        TextView create_time=helper.getView(R.id.create_time);
        TextView title=helper.getView(R.id.title);
        TextView content=helper.getView(R.id.content);
        TextView play=helper.getView(R.id.play);
        Glide.with(this).load(s.getFeng_image()).into(img);
        create_time.setText(""+s.getVedio_fen());
        title.setText(""+s.getTitle());
        content.setText(""+s.getJieshao());
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoDetailsActivity.start(""+s.getId());
            }
        });
        CheckBox checkbox=helper.getView(R.id.checkbox);
        // The listener is removed before setChecked. A recycled holder still carries the listener
        // from the row it showed before, and setChecked would fire it and write that other row's
        // flag.
        checkbox.setOnCheckedChangeListener(null);
        // Finds this row's flag by id: an empty name means unchecked, and any other value means
        // checked.
        for (int i=0;i<data.size();i++){
            if (data.get(i).getId().equals(""+s.getId())) {
                if (data.get(i).getName().equals("")) {
                    checkbox.setChecked(false);
                } else {
                    checkbox.setChecked(true);
                }
            }
        }
        if (editMode){
            checkbox.setVisibility(View.VISIBLE);
        }else {
            checkbox.setVisibility(View.GONE);
        }
        // The user checks or unchecks a box: the flag of every entry with this row's id is set to
        // "1" or cleared, then the sc count and qx label are recomputed.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    for (int i=0;i<data.size();i++){
                        if (data.get(i).getId().equals(""+s.getId())){
                            data.get(i).setName("1");
                        }

                    }
                }else {
                    for (int i=0;i<data.size();i++){
                        if (data.get(i).getId().equals(""+s.getId())){
                            data.get(i).setName("");
                        }
                    }
                }
                // For example, two of five flags set gives "删除(2)", and Allmunber is false, so qx
                // shows "全选".
                int a=munber();
                if (munber()!=0){
                    sc.setText("删除("+a+")");
                }else {
                    sc.setText("删除");
                }
                if (Allmunber()){
                    qx.setText("取消全选");
                }else {
                    qx.setText("全选");
                }

            }
        });
        // A row tap in edit mode flips this row's flag from the checkbox's current state, then
        // notifyDataSetChanged redraws the checkbox from the flags. Because the listener is
        // removed while rebinding, onCheckedChanged does not run then, so the labels are updated
        // here directly. Outside edit mode a row tap does nothing.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editMode) {
                    if (checkbox.isChecked()) {
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getId().equals("" + s.getId())) {
                                data.get(i).setName("");
                            }

                        }
                        manager.getAdapter().notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getId().equals("" + s.getId())) {
                                data.get(i).setName("1");
                            }

                        }
                        manager.getAdapter().notifyDataSetChanged();

                    }
                    int a = munber();
                    if (a != 0) {
                        sc.setText("删除(" + a + ")");
                    } else {
                        sc.setText("删除");
                    }
                    if (Allmunber()) {
                        qx.setText("取消全选");
                    } else {
                        qx.setText("全选");
                    }
                }
            }
        });
    }

    /**
     * Rows are laid out in a single vertical list.
     */
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {

        return new LinearLayoutManager(this);
    }

    /**
     * No extra view types are declared: this and getMuteLayouts return empty arrays, isMuteAdapter
     * returns false and fillMuteView is empty.
     */
    @Override
    public int[] getMuteTypes() {
        return new int[0];
    }

    @Override
    public int[] getMuteLayouts() {
        return new int[0];
    }

    @Override
    public boolean isMuteAdapter() {
        return false;
    }
    @Override
    public void fillMuteView(BaseViewHolder holder, FootPrintBean.ListBean.DataBean bean) {

    }
    /**
     * Counts the flags equal to "1"; for an empty list the count is 0.
     */
    private int munber() {
        int munber = 0;
        for (int i=0;i<data.size();i++){
            if (data.get(i).getName().equals("1")){
                munber++;
            }
        }
        return munber;
    }

    /**
     * True when every flag is "1"; for example, three of three gives true and two of three gives
     * false. For an empty list 0 equals 0, so it returns true.
     */
    private boolean Allmunber() {
        boolean all=false;
        int munber = 0;
        for (int i=0;i<data.size();i++){
            if (data.get(i).getName().equals("1")){
                munber++;
            }
        }
        if (munber==data.size()){
            all=true;
        }
        return all;
    }
    /**
     * Joins the selected ids in list order with commas and drops the final comma; for example,
     * selected ids 12 and 40 give "12,40". With nothing selected it returns "", which the sc
     * handler treats as no selection.
     */
    private String munber_id() {
        StringBuffer buffer=new StringBuffer();
        String ids="";
        for (int i=0;i<data.size();i++){
            if (data.get(i).getName().equals("1")){
                buffer.append(data.get(i).getId()+",");
            }
        }

        if (!buffer.toString().equals("")){
            ids=buffer.substring(0,buffer.length()-1);
        }
        return ids;
    }
}
