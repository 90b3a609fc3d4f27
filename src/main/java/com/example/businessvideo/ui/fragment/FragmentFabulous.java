/*
 * Shows a paged list in which each row pairs a user's image, nickname and creation time with the
 * image, nickname and content of a nested pinglun object, plus a fixed icon beside zan_number. A
 * ListManager owns the list and takes this fragment as its IListAdapter. The first page is
 * requested on show, and each load-more request asks for manager.nextPage(). Code 200 hands the
 * rows to the manager, code -1 clears the token and reopens login, and any other code shows a
 * toast.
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
import com.example.businessvideo.bean.FragmentFabulousBean;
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
import com.dralero.common_base.utils.ViewUtils;
import com.dralero.common_base.view.widgets.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class FragmentFabulous extends BaseFragment implements  IListAdapter<FragmentFabulousBean.ListBean.DataBean>  {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Set in showView before any request is sent. The load-more listener and both network
     * callbacks read it.
     */
    ListManager<FragmentFabulousBean.ListBean.DataBean> manager;
    @Override
    protected void doWork(View view) {
        showView(view);

    }

    private void showView(View view) {
        manager = new ListManager<>(this);
        manager.init(view);
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Attached to recyclerView, so reaching the end of that list triggers the next page
        // request.
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number comes from the manager, so the paging state lives there and not
                // in this fragment.
                request(manager.nextPage());
            }
        },recyclerView);
        // The initial load asks for page 1, so its response goes through resetPage before setData.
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
        return R.layout.item_fragment_fabulous;
    }

    @Override
    public void fillMuteView(BaseViewHolder holder, FragmentFabulousBean.ListBean.DataBean dataBean) {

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
     * Posts the stored token and the page number as a string; for example, page 3 is sent as "3".
     * An absent token is sent as "".
     */
    @Override
    public void request(int page) {
        String token = SPUtils.get(getContext(), "token", "").toString();
        OkHttpUtils.post()
                .url("https://service.example/api/index/zanList")
                .addParams("token",token)
                .addParams("page",""+page)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "点赞消息列表 Exception~~~~~~~~    " + e.getMessage());
                        // releaseRefresh runs on failure as well, so the manager's refresh state
                        // ends either way.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "点赞消息列表 onResponse~~~~~~~~    " + response);
                        // Released before parsing, so a body that fails to parse still ends the
                        // refresh.
                        manager.releaseRefresh();
                        FragmentFabulousBean bean = JsonUtils.parseObject(response, FragmentFabulousBean.class);
                        if (bean.getCode()==200){
                            // resetPage runs only when page is 1. Responses for pages taken from
                            // nextPage() are handed to setData without it.
                            if (page==1){
                                manager.resetPage();
                            }
                            manager.setData(bean.getList().getData());
                        }else if (bean.getCode()==-1){
                            // After the token is cleared, later reads of "token" get "", the same
                            // as when no login has happened. Login then opens as the only activity
                            // of a new task.
                            SPUtils.put(getContext(),"token","");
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
    public void fillView(BaseViewHolder holder, FragmentFabulousBean.ListBean.DataBean data) {
        ImageViewPlus img_src=  holder.getView(R.id.img_src);
        TextView nickName=  holder.getView(R.id.nickName);
        TextView createTime=  holder.getView(R.id.create_time);
        ImageViewPlus img_src_t=  holder.getView(R.id.img_src_t);
        TextView nickName_t=  holder.getView(R.id.nickName_t);
        TextView content=  holder.getView(R.id.content);
        Glide.with(getContext()).load(data.getImage()).into(img_src);
        nickName.setText(""+data.getNickName());
        createTime.setText(""+data.getCreate_time());
        Glide.with(getContext()).load(data.getPinglun().getImage()).into(img_src_t);
        nickName_t.setText(""+data.getPinglun().getNickName());
        content.setText(""+data.getPinglun().getContent()+"");
        TextView zanNumber=  holder.getView(R.id.zan_number);
        // The left drawable is set on every bind, so a recycled holder always shows the zan_yes
        // icon whatever row it held before.
        ViewUtils.setLeft(getContext(),zanNumber,R.mipmap.zan_yes);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fabulous;
    }

}
