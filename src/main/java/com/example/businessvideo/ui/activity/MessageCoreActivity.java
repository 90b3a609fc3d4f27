/*
 * Lists the notices from the home index endpoint and opens one on tap. doWork sets up the
 * RecyclerView around the shared data list and calls initData. initData posts the stored token
 * with page 1 and parses the reply as HomeIndexBean. On code 200 it replaces data with the xiaoxi
 * list and notifies the adapter. Code -1 clears the token and restarts at LoginActivity in a fresh
 * task; other codes show the server message.
 */
package com.example.businessvideo.ui.activity;

import android.view.View;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dralero.common_base.base.BaseActivity;
import com.dralero.common_base.base.RBaseAdapter;
import com.dralero.common_base.base.RViewHolder;
import com.dralero.common_base.utils.JsonUtils;
import com.dralero.common_base.utils.ToastUtils;
import com.example.businessvideo.R;
import com.example.businessvideo.application.ARouterPath;
import com.example.businessvideo.bean.HomeIndexBean;
import com.example.businessvideo.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The notices (xiaoxi) of the home index, one row each; a tap opens the notice.
 */
public class MessageCoreActivity extends BaseActivity {
    /**
     * The adapter holds this same list, so it must be changed in place and followed by
     * notifyDataSetChanged.
     */
    private final List<HomeIndexBean.XiaoxiBean> data = new ArrayList<>();
    private RecyclerView recyclerView;

    public static void start() {
        ARouter.getInstance().build(ARouterPath.getMessageCoreActivity()).navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_core;
    }

    @Override
    public void doWork() {
        super.doWork();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToActivity();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RBaseAdapter<HomeIndexBean.XiaoxiBean>(this, R.layout.item_message_core, data) {
            @Override
            protected int getViewType(HomeIndexBean.XiaoxiBean item, int position) {
                // A single view type, so every row uses item_message_core.
                return 0;
            }

            @Override
            protected void fillItem(RViewHolder holder, HomeIndexBean.XiaoxiBean item, int position) {
                TextView title = holder.getView(R.id.title);
                title.setText(item.getTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the title and id on. MessageCoreDetails fetches the index again
                        // and shows the content of the notice with this id.
                        MessageCoreDetails.start(item.getTitle(), item.getId());
                    }
                });
            }
        });
        initData();
    }

    private void initData() {
        // Empty string when no token is stored.
        String token = SPUtils.get(this, "token", "").toString();
        // Only page "1" is ever sent.
        OkHttpUtils.post()
                .url("https://app.example/api/index/index")
                .addParams("token", token)
                .addParams("page", "1")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged, and the list keeps its previous content.
                        Log.e("TAG", "通知列表Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "通知列表onResponse~~~~~~~~    " + response);
                        HomeIndexBean bean = JsonUtils.parseObject(response, HomeIndexBean.class);
                        if (bean.getCode() == 200) {
                            // The list is cleared before refilling, so a reload replaces the rows
                            // rather than appending. A null xiaoxi leaves the list empty.
                            data.clear();
                            if (bean.getXiaoxi() != null) data.addAll(bean.getXiaoxi());
                            recyclerView.getAdapter().notifyDataSetChanged();
                        } else if (bean.getCode() == -1) {
                            // The stored token is emptied before LoginActivity starts, so the next
                            // screens see no session.
                            SPUtils.put(MessageCoreActivity.this, "token", "");
                            // NEW_TASK together with CLEAR_TASK removes every activity in the
                            // task, so back cannot return to screens that need the token.
                            Intent intent = new Intent(MessageCoreActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            ToastUtils.shortToast(MessageCoreActivity.this, "账号在其他设备登录");
                        } else {
                            ToastUtils.shortToast(MessageCoreActivity.this, bean.getMsg() + "");
                        }
                    }
                });
    }
}
