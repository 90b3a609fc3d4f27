/*
 * Shows a paged list in which each row pairs one user's image, nickname, content and time with the
 * image, nickname and content of a nested pinglun object. A ListManager drives the list and takes
 * this fragment as its IListAdapter. request(page) posts the stored token and page number, and
 * passes the parsed rows to the manager on code 200. Code -1 clears the token and restarts at the
 * login screen in a new task, and any other code shows the server message.
 */
package com.example.businessvideo.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.businessvideo.R;
import com.example.businessvideo.bean.FragmentCommentBean;
import com.example.businessvideo.ui.activity.LoginActivity;
import com.example.businessvideo.utils.SPUtils;
import com.example.businessvideo.view.ImageViewPlus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dralero.common_base.adapter.BaseQuickAdapter;
import com.dralero.common_base.adapter.BaseViewHolder;
import com.dralero.common_base.base.BaseFragment;
import com.dralero.common_base.base.frame.list.IListAdapter;
import com.dralero.common_base.base.frame.list.ListManager;
import com.dralero.common_base.utils.JsonUtils;
import com.dralero.common_base.utils.ToastUtils;
import com.dralero.common_base.view.widgets.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FragmentComment extends BaseFragment implements IListAdapter<FragmentCommentBean.ListBean.DataBean> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Created in showView. Both network callbacks use it, so request must not run before showView
     * has set it.
     */
    ListManager<FragmentCommentBean.ListBean.DataBean> manager;

    @Override
    protected void doWork(View view) {
        showView(view);

    }

    private void showView(View view) {
        // Passing this makes the fragment the source of the row layout, the layout manager and the
        // row filling.
        manager = new ListManager<>(this);
        manager.init(view);
        // The item click listener has an empty body, so tapping a row has no effect.
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        request(1);
    }

    @Override
    public void request(int page) {
        // A missing token is sent as an empty string, since the stored default is "".
        String token = SPUtils.get(getContext(), "token", "").toString();
        OkHttpUtils.post()
                .url("https://service.example/api/index/pinLunXiaoXi")
                .addParams("token",token)
                .addParams("page",""+page)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "消息中心列表Exception~~~~~~~~    " + e.getMessage());
                        // releaseRefresh is called on both outcomes, so the manager's refresh
                        // state ends whether or not the request succeeds.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "消息中心列表onResponse~~~~~~~~    " + response);
                        // Called before parsing, so the refresh is released even if the body
                        // cannot be turned into a bean.
                        manager.releaseRefresh();
                        FragmentCommentBean bean = JsonUtils.parseObject(response, FragmentCommentBean.class);
                        if (bean.getCode()==200){
                            // Only a first-page response resets the manager's paging. For example,
                            // a request for page 1 resets before its rows are set, while page 2 or
                            // later goes straight to setData.
                            if (page==1){
                                manager.resetPage();
                            }
                            manager.setData(bean.getList().getData());
                        }else if (bean.getCode()==-1){
                            SPUtils.put(getContext(),"token","");
                            // NEW_TASK together with CLEAR_TASK removes the existing task's
                            // activities, so back does not return here after the forced logout.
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
    public void fillView(BaseViewHolder holder, FragmentCommentBean.ListBean.DataBean data) {
        ImageViewPlus img_src=  holder.getView(R.id.img_src);
        TextView nickName=  holder.getView(R.id.nickName);
        TextView contentT=  holder.getView(R.id.content_t);
        TextView createTime=  holder.getView(R.id.create_time);
        ImageViewPlus img_src_t=  holder.getView(R.id.img_src_t);
        TextView nickNameT=  holder.getView(R.id.nickName_t);
        TextView content=  holder.getView(R.id.content);
        Glide.with(getContext()).load(data.getImage()).into(img_src);
        nickName.setText(""+data.getNickName());
        content.setText(""+data.getContent());
        createTime.setText(""+data.getTime());
        Glide.with(getContext()).load(data.getPinglun().getImage()).into(img_src_t);
        nickNameT.setText(""+data.getPinglun().getNickName());
        contentT.setText(""+data.getPinglun().getContent());
    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_fragment_comment;
    }

    /**
     * Empty, matching isMuteAdapter returning false and the empty mute layout and type arrays
     * below.
     */
    @Override
    public void fillMuteView(BaseViewHolder holder, FragmentCommentBean.ListBean.DataBean dataBean) {

    }

    @Override
    public boolean isMuteAdapter() {
        return false;
    }

    @Override
    public int[] getMuteLayouts() {
        return new int[0];
    }

    @Override
    public int[] getMuteTypes() {
        return new int[0];
    }

    /**
     * Returns a new LinearLayoutManager on each call, giving a vertical single-column list.
     */
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }

}
