/*
 * Bottom sheet dialog showing one comment in a header with a paged list of its replies, loaded
 * from the comment detail endpoint. The static show method stores the comment id, then showing
 * runs onCreate, which inflates the layout, wires a ListManager to this dialog as its
 * IListAdapter, and requests page 1 plus a page-view stat. Page 1 fills the header and its image
 * grid; each page's replies go to the ListManager, which binds rows through fillView. Like taps
 * post to the like endpoint and reload page 1; reply taps pass an id to the OnDialogClickListener
 * and close the dialog.
 */
package com.example.businessvideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.businessvideo.R;
import com.example.businessvideo.bean.BeanBean;
import com.example.businessvideo.bean.CommentDetailsBean;
import com.example.businessvideo.ui.activity.LoginActivity;
import com.example.businessvideo.utils.AppVersion;
import com.example.businessvideo.utils.SPUtils;
import com.example.businessvideo.view.ImageViewPlus;
import com.dralero.common_base.adapter.BaseQuickAdapter;
import com.dralero.common_base.adapter.BaseViewHolder;
import com.dralero.common_base.base.RBaseAdapter;
import com.dralero.common_base.base.RViewHolder;
import com.dralero.common_base.base.frame.list.IListAdapter;
import com.dralero.common_base.base.frame.list.ListManager;
import com.dralero.common_base.utils.DisplayUtils;
import com.dralero.common_base.utils.JsonUtils;
import com.dralero.common_base.utils.ToastUtils;
import com.dralero.common_base.utils.ViewUtils;
import com.dralero.common_base.view.custom.image.RoundImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as its own list adapter: ListManager calls back into fillView, getLayoutManager and
 * getItemLayoutId to build the reply rows.
 */
public class CommentDetailsDialog extends Dialog implements IListAdapter<CommentDetailsBean.List2Bean.DataBean> {


    private Context mContext;
    RecyclerView recyclerView;
    /**
     * Created in initInfoView and holds the paging state; the request callbacks drive it through
     * releaseRefresh, resetPage and setData.
     */
    ListManager<CommentDetailsBean.List2Bean.DataBean> manager;
    /**
     * Must be set before the user taps anything, since the reply and bar click handlers call it
     * directly.
     */
    private OnDialogClickListener listener;
    private ImageViewPlus img_src;
    private TextView title, time, zan_number, content;

    private RecyclerView recyclerViewimg;
    private LinearLayout line1;
    private TextView hf_S;
    /**
     * Static, so one id is shared by every instance; whichever show call ran last decides the id
     * that request sends.
     */
    private static String pinlun_id;

    private List<String> mlist = new ArrayList<>();

    /**
     * Only stores the context; views and network calls wait for onCreate, which runs on the first
     * show.
     */
    public CommentDetailsDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;

    }

    /**
     * Binds the header views and the close and bar buttons, then starts the list and the stat
     * request; because it runs from onCreate, none of these views exist before the dialog is first
     * shown.
     */
    private View init() {
        View rootView = View.inflate(mContext, R.layout.comment_details_dialog, null);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerViewimg = rootView.findViewById(R.id.recyclerViewimg);
        img_src = rootView.findViewById(R.id.img_src);
        time = rootView.findViewById(R.id.time);
        content = rootView.findViewById(R.id.content);
        zan_number = rootView.findViewById(R.id.zan_number);
        title = rootView.findViewById(R.id.title);
        hf_S = rootView.findViewById(R.id.hf_S);
        line1 = rootView.findViewById(R.id.line1);
        ImageView detele = rootView.findViewById(R.id.detele);
        detele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        line1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty id, unlike the header and row reply buttons, which pass a
                // comment id.
                listener.onPositiveClick("");
                dismiss();
            }
        });
        initInfoView(rootView);
        initPV();
        return rootView;
    }

    /**
     * Posts the stored token and the device IP to the page-view stat endpoint; both outcomes are
     * only logged and nothing in the dialog depends on them.
     */
    private void initPV() {
        String ip = AppVersion.getIPAddress(mContext);
        String token = SPUtils.get(mContext, "token", "").toString();
        // tag(this) files the request under this dialog, so OkHttpUtils can cancel it by tag.
        OkHttpUtils.post().url("https://api.example/api/tongji/tongJiPv")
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
     * Order matters: the ListManager must be built and initialised on the root view before its
     * adapter gets listeners, and request(1) comes last so its callback finds manager set.
     */
    private void initInfoView(View rootView) {
        manager = new ListManager<>(this);
        manager.init(rootView);
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page counter lives in ListManager, not here; page 1 responses call resetPage
                // so the counter restarts after a reload.
                request(manager.nextPage());

            }
        }, recyclerView);
        request(1);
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
        // Tapping outside closes the dialog, like the close icon.
        this.setCanceledOnTouchOutside(true);
        this.setContentView(init());
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        // The guard stops a second call from showing again; show() comes first because it runs
        // onCreate and creates the window whose attributes are set next.
        if (!isShowing()) {
            this.show();
            //设置宽度为屏宽、靠近屏幕底部。
            final Window window = getWindow();
            final WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Integer maths leaves the full display width, e.g. 1080 px gives 1080 * 10 / 10 =
            // 1080.
            wlp.width = DisplayUtils.getDisplayWidth(mContext) * 10 / 10;//设置宽度
            window.setAttributes(wlp);
            window.setGravity(Gravity.BOTTOM);
        }
    }


    /**
     * The id must be written before showDialog, because onCreate runs inside show and request(1)
     * reads the id there.
     */
    public static CommentDetailsDialog show(Context context, OnDialogClickListener clickListener, String pinlun_ids) {
        CommentDetailsDialog dlDialog = new CommentDetailsDialog(context, R.style.BottomDialogStyle);
        dlDialog.setListener(clickListener);
        pinlun_id = pinlun_ids;
        dlDialog.showDialog();
        return dlDialog;
    }


    /**
     * 评论详情
     */

    @Override
    public void request(final int page) {
        // page is final because the callback reads it to tell the first page from later ones.
        String token = SPUtils.get(mContext, "token", "").toString();
        OkHttpUtils.post().url("https://api.example/api/index/pinLunDetail")
                .addParams("token", token)
                .addParams("id", "" + pinlun_id)
                .addParams("page", "" + page)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "评论详情Exception~~~~~~~~    " + e.getMessage());
                        // Releases the refresh state on failure too, so a failed load does not
                        // leave it held.
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "评论详情onResponse~~~~~~~~    " + response);
                        try {
                            // Released before parsing, so even a reply that fails to parse ends
                            // the refresh.
                            manager.releaseRefresh();
                            CommentDetailsBean s = JsonUtils.parseObject(response, CommentDetailsBean.class);
                            // 200 is success; -1 clears the session and sends the user to login;
                            // any other code toasts the server's message.
                            if (s.getCode() == 200) {
                                // Only page 1 rebuilds the header and resets paging; for page 2
                                // and later the header keeps what page 1 loaded, and only the rows
                                // go to the manager.
                                if (page == 1) {
                                    manager.resetPage();
                                    Glide.with(mContext).load(s.getList().getUser_image()).into(img_src);
                                    title.setText("" + s.getList().getNickName());
                                    content.setText("" + s.getList().getContent());
                                    zan_number.setText("" + s.getList().getZan_number());
                                    time.setText("" + s.getList().getTime());
                                    hf_S.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Passes the main comment's id taken from this
                                            // response, which the listener captures.
                                            listener.onPositiveClick("" + s.getList().getId());
                                            dismiss();
                                        }
                                    });
                                    // Status 1 puts the liked icon left of the count; any other
                                    // value puts the not-liked icon.
                                    if (s.getList().getZan_status()==1){
                                        ViewUtils.setLeft(mContext, zan_number, R.mipmap.zan_yes);
                                    }else {
                                        ViewUtils.setLeft(mContext, zan_number, R.mipmap.zan_no );
                                    }
                                    zan_number.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // On success the like call reloads page 1, which
                                            // redraws this header with the new count and icon.
                                            initPingLunZan(s.getList().getId());
                                        }
                                    });

                                    // Three-column grid for the comment's images; a cell whose URL
                                    // is an empty string is hidden instead of loaded.
                                    recyclerViewimg.setLayoutManager(new GridLayoutManager(mContext, 3));
                                    RBaseAdapter rBaseAdapter = new RBaseAdapter<String>(mContext, R.layout.item_img, s.getList().getImage()) {
                                        @Override
                                        protected void fillItem(RViewHolder holder, String item, int position) {
                                            RoundImageView img = holder.getView(R.id.img);
                                            if (!item.equals("")) {
                                                Glide.with(mContext).load(item).into(img);
                                            } else {
                                                img.setVisibility(View.GONE);
                                            }
                                        }

                                        @Override
                                        protected int getViewType(String s, int position) {
                                            // A single view type serves every image cell.
                                            return 0;
                                        }

                                    };
                                    recyclerViewimg.setAdapter(rBaseAdapter);
                                }

                                // Every page's rows, the first included, go to ListManager, which
                                // binds them through fillView.
                                manager.setData(s.getList2().getData());

                            } else if(s.getCode()==-1){
                                // Clears the stored token, then starts LoginActivity with NEW_TASK
                                // and CLEAR_TASK, which drops the existing task so Back cannot
                                // return to the screens behind it.
                                SPUtils.put(mContext,"token","");
                                Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                mContext.startActivity(intent);
                                ToastUtils.shortToast(mContext, "账号在其他设备登录");
                            } else {
                                ToastUtils.shortToast(mContext, "" + s.getMsg());
                            }

                        } catch (Exception e) {
                            // Any exception while parsing or binding is logged and dropped, so the
                            // header and list keep what they already showed.
                            Log.e("TAG", "" + e.getMessage());
                        }


                    }
                });

    }

    /**
     * Posts a like for a comment or reply id; codes are handled as in request, with the server's
     * message toasted on 200 and on unknown codes.
     */
    private void initPingLunZan(int id) {
        String token = SPUtils.get(mContext, "token", "").toString();
        OkHttpUtils.post().url("https://api.example/api/index/pinLunZan")
                .addParams("token", token)
                .addParams("id", "" + id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "评论赞Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "评论赞onResponse~~~~~~~~    " + response);
                        BeanBean s = JsonUtils.parseObject(response, BeanBean.class);
                        if (s.getCode() == 200) {
                            // Reloading page 1 refreshes the header and resets the rows, so every
                            // like count and icon is redrawn.
                            request(1);
                            ToastUtils.shortToast(mContext, "" + s.getMsg());
                        } else if(s.getCode()==-1){
                            SPUtils.put(mContext,"token","");
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                            ToastUtils.shortToast(mContext, "账号在其他设备登录");
                        } else {
                            ToastUtils.shortToast(mContext, "" + s.getMsg());
                        }
                    }
                });
    }

    /**
     * Empty: the dialog keeps no activity, so there is nothing to attach or release.
     */
    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    /**
     * Binds one reply row; the local views share names with the header fields but come from the
     * row's _s ids, so the header is untouched.
     */
    @Override
    public void fillView(BaseViewHolder helper, final CommentDetailsBean.List2Bean.DataBean data) {
        ImageViewPlus img_src = helper.getView(R.id.img_src_s);
        TextView time = helper.getView(R.id.time_s);
        TextView content = helper.getView(R.id.content_s);
        TextView zan_number = helper.getView(R.id.zan_number_s);
        TextView title = helper.getView(R.id.title_s);
        TextView hf = helper.getView(R.id.hf);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView1);
        // The row's like button posts this reply's own id, then the page 1 reload refreshes every
        // row.
        zan_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPingLunZan(data.getId());
            }
        });
        if (data.getZan_status()==1){
            ViewUtils.setLeft(mContext, zan_number, R.mipmap.zan_yes);
        }else {
            ViewUtils.setLeft(mContext, zan_number, R.mipmap.zan_no );
        }
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<String> list = data.getImage();

        // A fresh adapter on each bind, so a recycled row always shows its own reply's images.
        RBaseAdapter rBaseAdapter = new RBaseAdapter<String>(mContext, R.layout.item_img, list) {
            @Override
            protected void fillItem(RViewHolder holder, String item, int position) {
                RoundImageView img = holder.getView(R.id.img);
                if (!item.equals("")) {
                    Glide.with(mContext).load(item).into(img);
                } else {
                    img.setVisibility(View.GONE);
                }
            }

            @Override
            protected int getViewType(String s, int position) {
                return 0;
            }

        };
        recyclerView.setAdapter(rBaseAdapter);
        Glide.with(mContext).load(data.getUser_image()).into(img_src);
        content.setText(data.getContent());
        // A non-empty second nickname marks a reply to another user, shown as the first name, the
        // connector, then the second name.
        if (!data.getNickName2().equals("")) {
            String text = data.getNickName() + " 回复 " + data.getNickName2();
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.rgb(254, 58, 54));
            // The coloured span runs from the nickname length to length + 3, covering the space
            // and the two connector characters but not the last space; e.g. "Amy" colours indices
            // 3 to 6 of "Amy 回复 Bob".
            int s = data.getNickName().length() + 3;
            spannableString.setSpan(foregroundColorSpan, data.getNickName().length(), s, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            title.setText(spannableString);
        } else {
            title.setText("" + data.getNickName());
        }
        zan_number.setText("" + data.getZan_number());
        time.setText("" + data.getTime());
        // Hands this reply's id to the listener and closes, as the header's reply button does for
        // the main comment.
        hf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositiveClick("" + data.getId());
                dismiss();
            }
        });
    }

    @Override
    public void fillMuteView(BaseViewHolder helper, CommentDetailsBean.List2Bean.DataBean data) {

    }

    /**
     * Vertical list of replies; each call returns a new manager.
     */
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_comment_details_dialog;
    }

    /**
     * Returns false, in line with the empty mute type and layout arrays and the empty
     * fillMuteView, so rows use the single layout from getItemLayoutId.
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
    public void dettachActivity() {

    }

    /**
     * Receives an empty string from the bottom bar, or a comment id from a reply button.
     */
    public interface OnDialogClickListener {
        void onPositiveClick(String id);
    }


}
