/*
 * Loads and shows a paged ranking list of videos, with three tabs that choose which ranking the
 * server returns. The tab listener writes tabs_type, and request sends it as the status parameter
 * together with the saved token and a page number. ListManager owns the adapter and the paging,
 * and calls back into fillView to bind each row. The first setup, every handled tab change and
 * each onResume reload page 1, while load-more asks for manager.nextPage(). Because tabs_type is
 * shared with the asynchronous callbacks, a response sent under an older tab value is dropped.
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
import com.example.businessvideo.bean.FragmentRankingBean;
import com.example.businessvideo.ui.activity.LoginActivity;
import com.example.businessvideo.ui.activity.VideoDetailsActivity;
import com.example.businessvideo.utils.EmptyUtils;
import com.example.businessvideo.utils.SPUtils;
import com.google.android.material.tabs.TabLayout;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FragmentRanking extends BaseFragment implements IListAdapter<FragmentRankingBean.ListBean.DataBean> {
    @BindView(R.id.tabs_pending)
    TabLayout tabsPending;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Owns the adapter, the page counter and the refresh state; it is created in showView and used
     * by every request callback.
     */
    ListManager<FragmentRankingBean.ListBean.DataBean> manager;
    /**
     * The last list handed to the manager: the newest page on success, or an empty list on an
     * unexpected code.
     */
    List<FragmentRankingBean.ListBean.DataBean> data;
    /**
     * Tab labels filled in ShowData; their order fixes which position maps to which status.
     */
    private List<String> mTitles_pending = new ArrayList<>();
    /**
     * Ranking status sent to the server, 1 to 3 for tab positions 0 to 2; it also marks which tab
     * a response belongs to.
     */
    private int tabs_type= 0;

    @Override
    protected void doWork(View view) {
        // showView runs first so that manager exists before any tab selection can start a request.
        showView(view);
        ShowData();
    }

    private void showView(View view) {
        manager = new ListManager<>(this);
        manager.init(view);
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more requests the page after the manager's current one and keeps the
                // current tabs_type.
                request(manager.nextPage());
            }
        }, recyclerView);
        // Starts on the first tab's ranking and loads its page 1.
        tabs_type=1;
        request(1);
    }

    private void ShowData() {
        mTitles_pending.add("周榜");
        mTitles_pending.add("月榜");
        mTitles_pending.add("总榜");
        // Tabs are added in list order, so position 0 carries the first label.
        for (String tab : mTitles_pending) {
            tabsPending.addTab(tabsPending.newTab().setText(tab));
        }
        tabsPending.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (EmptyUtils.isNotEmpty(position)) {
                    // Positions 0, 1 and 2 set status 1, 2 and 3 and each restarts from page 1;
                    // any other position does nothing.
                    switch (position) {
                        case 0:
                            tabs_type=1;
                            request(1);
                            break;
                        case 1:
                            tabs_type=2;
                            request(1);
                            break;
                        case 2:
                            tabs_type=3;
                            request(1);
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void request(final int page) {
        // The stored login token, empty if none is saved.
        String token = SPUtils.get(getContext(),"token", "").toString();
        // Captures the tab at send time, so the callback can tell whether the tab changed while
        // the call was in flight.
        final int type = tabs_type;
        // Posts token, status and page as form parameters; tag(this) marks the call with this
        // fragment, so calls can be cancelled by that tag.
        OkHttpUtils.post().url("https://api.example/api/index/paiHang")
                .addParams("token", token)
                .addParams("status", tabs_type + "")
                .addParams("page", page + "")
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "排行榜Exception~~~~~~~~    " + e.getMessage());
                // A failed call only ends the refresh indicator, and the list keeps what it
                // already showed.
                manager.releaseRefresh();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "排行榜onResponse~~~~~~~~    " + response);
                // The refresh is released before the stale check, so the indicator stops even when
                // the answer is dropped.
                manager.releaseRefresh();
                // An answer for a tab no longer selected is dropped.
                if (type != tabs_type) return;
                FragmentRankingBean bean = JsonUtils.parseObject(response, FragmentRankingBean.class);
                if (bean.getCode() == 200) {
                    // Page 1 resets the manager's paging before the new data is set, so a tab
                    // switch or a resume starts counting over.
                    if (page == 1) {
                        manager.resetPage();

                    }
                    data = bean.getList().getData();
                    manager.setData(bean.getList().getData());
                } else if(bean.getCode()==-1){
                    // Code -1 clears the saved token, then opens the login screen in a new task
                    // that clears the back stack, and shows a toast that the account was signed in
                    // on another device.
                    SPUtils.put(getContext(),"token","");
                    Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    ToastUtils.shortToast(getContext(),"账号在其他设备登录");
                }else{
                    // Any other code shows an empty list.
                    data = new ArrayList<>();
                    manager.setData(data);
                }
            }
        });
    }

    /**
     * Marks this as a single-type list, which is why getMuteTypes and getMuteLayouts return empty
     * arrays.
     */
    @Override
    public boolean isMuteAdapter() {
        return false;
    }

    @Override
    public int[] getMuteTypes() {
        return new int[0];
    }

    @Override
    public int[] getMuteLayouts() {
        return new int[0];
    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ranking;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_ranking_fragment;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void fillMuteView(BaseViewHolder holder, FragmentRankingBean.ListBean.DataBean bean) {
    }

    @Override
    public void fillView(BaseViewHolder holder, final FragmentRankingBean.ListBean.DataBean item) {
        RoundImageView img = holder.getView(R.id.img);
        TextView create_time = holder.getView(R.id.create_time);
        TextView title = holder.getView(R.id.title);
        TextView content = holder.getView(R.id.content);
        TextView bo_number = holder.getView(R.id.bo_number);
        TextView ping_number = holder.getView(R.id.ping_number);
        TextView x_number = holder.getView(R.id.x_number);
        Glide.with(getContext()).load(item.getFeng_image()).into(img);
        // Each value is joined with an empty string so that numeric fields can be set as text.
        create_time.setText(item.getVedio_fen() + "");
        title.setText(item.getTitle() + "");
        content.setText(item.getJieshao() + "");
        bo_number.setText(item.getBo_number() + "");
        ping_number.setText(item.getPing_number() + "");
        x_number.setText("想做：" + item.getX_number() + "");

        final TextView checkbox = holder.itemView.findViewById(R.id.checkbox);

        // The top three ranks show a medal icon, the rest show their rank number
        int layoutPosition = holder.getLayoutPosition();
        if (layoutPosition == 0) {
            checkbox.setText("");
            checkbox.setBackground(getResources().getDrawable(R.mipmap.icon_one));
        } else if (layoutPosition == 1) {
            checkbox.setText("");
            checkbox.setBackground(getResources().getDrawable(R.mipmap.icon_two));
        } else if (layoutPosition == 2) {
            checkbox.setText("");
            checkbox.setBackground(getResources().getDrawable(R.mipmap.icon_three));
        } else {
            // Rows after the third show their one-based rank on a white background; for example,
            // position 3 shows 4.
            checkbox.setText(layoutPosition + 1 + "");
            checkbox.setBackground(getResources().getDrawable(R.color.colorWhite));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a row opens the details screen with the item's id passed as a string.
                VideoDetailsActivity.start(item.getId()+"");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 of the tab that is currently selected.
        request(1);
    }
}
