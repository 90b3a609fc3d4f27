/*
 * Shows the home screen: a featured video image, a notice line, an unread count badge and a paged
 * list of videos fetched from the server. The fragment is its own IListAdapter, so the ListManager
 * built in showView gets its row layout, layout manager and row filling from the hooks here.
 * request posts the saved token and a page number. Each success updates the header views, resets
 * paging on page one and passes that page's items to the manager, while the load-more listener
 * asks for manager.nextPage(). A -1 reply clears the token and restarts at login.
 */
package com.example.businessvideo.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.businessvideo.R;
import com.example.businessvideo.bean.HomeIndexBean;
import com.example.businessvideo.ui.activity.LoginActivity;
import com.example.businessvideo.ui.activity.MessageActivity;
import com.example.businessvideo.ui.activity.MessageCoreActivity;
import com.example.businessvideo.ui.activity.VideoDetailsActivity;
import com.example.businessvideo.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dralero.common_base.adapter.BaseQuickAdapter;
import com.dralero.common_base.adapter.BaseViewHolder;
import com.dralero.common_base.base.BaseFragment;
import com.dralero.common_base.base.frame.list.IListAdapter;
import com.dralero.common_base.base.frame.list.ListManager;
import com.dralero.common_base.utils.JsonUtils;
import com.dralero.common_base.utils.ToastUtils;
import com.dralero.common_base.view.custom.image.RoundImageView;
import com.dralero.common_base.view.widgets.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class FragmentHome extends BaseFragment implements IListAdapter<HomeIndexBean.VedioBean.DataBean>{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.frag1)
    FrameLayout frag1;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Set in showView before the first request, and both request callbacks rely on it.
     */
    ListManager<HomeIndexBean.VedioBean.DataBean> manager;
    @BindView(R.id.view_flipper_notice)
    TextView viewFlipper;
    @BindView(R.id.img)
    RoundImageView img;
    @BindView(R.id.text_title1)
    TextView textTitle1;
    @BindView(R.id.text_number)
    TextView textNumber;
    /**
     * Id of the featured video shown in img, kept as text; request fills it from the first
     * featured entry and it is empty until then.
     */
    String img_id ="";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void doWork(View view) {
        // The header frame opens the message screen; it is wired before showView starts the first
        // request.
        frag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageActivity.start();
            }
        });
        showView(view);

        // Tapping the featured image opens details for whatever id the latest response stored, so
        // before any response it passes an empty id.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoDetailsActivity.start(""+img_id);
            }
        });
    }

    private void showView(View view) {
        // ListManager receives this fragment as its IListAdapter, so the hooks further down decide
        // how it builds rows.
        manager = new ListManager<>(this);
        manager.init(view);
        // Row taps are left to the listener that fillView puts on each item view.
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks the manager for the next page number and fetches it through the
                // same request path as page one.
                request(manager.nextPage());
            }
        }, recyclerView);
        request(1);
    }

    @Override
    public void request(final int page) {
        // A missing token is read as an empty string and still sent.
        String token = SPUtils.get(getContext(),"token","").toString();
        // Tagging the call with the fragment lets OkHttpUtils cancel it by tag.
        OkHttpUtils.post().url("https://app.example/api/index/index")
                .addParams("token", token)
                .addParams("page", "" + page)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                       Log.e("TAG","首页Exception~~~~~~~~    "+e.getMessage());
                        // Both callbacks release the manager's refresh state; on success this
                        // happens before the reply is parsed.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG","首页onResponse~~~~~~~~    "+response);
                        manager.releaseRefresh();
                        HomeIndexBean bean = JsonUtils.parseObject(response,HomeIndexBean.class);
                        // Only a 200 code touches the views; -1 ends the session, and any other
                        // code just shows the server message.
                        if (bean.getCode() == 200){
                            // Only the first featured entry is used; an empty list leaves the
                            // image and img_id as they were.
                            if (!bean.getVedio_ding().isEmpty()) {
                                Glide.with(getContext()).
                                        load(bean.getVedio_ding().get(0).getFeng_image())
                                        .into(img);
                                img_id = ""+bean.getVedio_ding().get(0).getId();
                            }
                            List<HomeIndexBean.XiaoxiBean> mList = bean.getXiaoxi();
                             // The notice shows only the first message title, and its click
                             // listener is set again on every successful response.
                             if (!mList.isEmpty()) viewFlipper.setText(""+mList.get(0).getTitle());
                             viewFlipper.setOnClickListener(new View.OnClickListener() {
                                 @Override
                                 public void onClick(View v) {
                                     MessageCoreActivity.start();
                                 }
                             });
                             // A count of 0 hides the badge; a count of 3, for example, shows the
                             // text 3.
                             if (bean.getShu() == 0){
                                 textNumber.setVisibility(View.GONE);
                             }else {
                                 textNumber.setVisibility(View.VISIBLE);
                                 textNumber.setText(""+bean.getShu());
                             }
                             // Only page 1 calls resetPage before setData; later pages go straight
                             // to setData.
                             if (page == 1) manager.resetPage();
                             manager.setData(bean.getVedio().getData());
                        }else if (bean.getCode() == -1){
                            SPUtils.put(getContext(),"token","");
                            // NEW_TASK with CLEAR_TASK starts login as the root of a fresh task
                            // and finishes the activities behind it, so back cannot return here.
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            ToastUtils.shortToast(getContext(),"账号在其他设备登录");
                        }else {
                            ToastUtils.shortToast(getContext(),""+bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Fills one row from a video entry: the cover through Glide and six text fields. Each text is
     * built by string concatenation, so numeric values become text, and x_number gets a fixed
     * prefix.
     */
    @Override
    public void fillView(BaseViewHolder helper, HomeIndexBean.VedioBean.DataBean bean) {
        ImageView imageView = helper.getView(R.id.img);
        TextView fen = helper.getView(R.id.vedio_fen);
        TextView title = helper.getView(R.id.title);
        TextView jieshao = helper.getView(R.id.jieshao);
        TextView bo = helper.getView(R.id.bo_number);
        TextView ping = helper.getView(R.id.ping_number);
        TextView x = helper.getView(R.id.x_number);
        Glide.with(getContext())
                .load(bean.getFeng_image())
                .into(imageView);
        fen.setText(""+bean.getVedio_fen());
        title.setText(""+bean.getTitle());
        jieshao.setText(""+bean.getJieshao());
        bo.setText(""+bean.getBo_number());
        ping.setText(""+bean.getPing_number());
        x.setText("想做："+bean.getX_number());
        // The listener is set on every bind, so a recycled row opens the entry it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoDetailsActivity.start(""+bean.getId());
            }
        });
    }

    @Override
    public void attachActivity(AppCompatActivity appCompatActivity) {

    }

    @Override
    public void dettachActivity() {

    }

    /**
     * Together with the empty getMuteLayouts and the false isMuteAdapter, this reports no mute
     * rows to the list manager.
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
    public int getItemLayoutId() {
        return R.layout.item_home_fragment;
    }

    @Override
    public void fillMuteView(BaseViewHolder helper, HomeIndexBean.VedioBean.DataBean item) {

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Each call makes a new vertical LinearLayoutManager.
        return new LinearLayoutManager(getContext());
    }
}
