/*
 * Runs the video details screen. It plays one video in the AGVideo player and fills the
 * description, the consult block and a list of other videos from the vedioDetail reply. It pages
 * the same endpoint for the comment list, which this activity binds itself as the ListManager's
 * IListAdapter. Comments and replies are written in a shared dialog: picked images wait in mlist
 * behind a marker entry at index 0, each is uploaded by its own request, and the post is sent only
 * when every upload has answered, with img_type choosing comment or reply. Playback progress
 * drives the trial limit through ProgressClick, which aBooleans arms and the pause callback
 * rearms. Most parsed replies follow one rule: code 200 is success, -1 clears the saved token and
 * restarts at LoginActivity, and anything else is shown as a toast.
 */
package com.example.businessvideo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.businessvideo.AGVideo.AGVideo;
import com.example.businessvideo.AGVideo.JZMediaExo;
import com.example.businessvideo.AGVideo.ScreenRotateUtils;
import com.example.businessvideo.R;
import com.example.businessvideo.application.ARouterPath;
import com.example.businessvideo.bean.BeanBean;
import com.example.businessvideo.bean.CollectionBean;
import com.example.businessvideo.bean.Userimgage;
import com.example.businessvideo.bean.VideoDetailsBean;
import com.example.businessvideo.dialog.CommentDetailsDialog;
import com.example.businessvideo.dialog.CozyDialog;
import com.example.businessvideo.dialog.DialogUtils;
import com.example.businessvideo.dialog.ShareDialog;
import com.example.businessvideo.dialog.dialogfragment.BaseDialog;
import com.example.businessvideo.dialog.dialogfragment.CommonDialog;
import com.example.businessvideo.dialog.dialogfragment.ViewHolder;
import com.example.businessvideo.utils.AppVersion;
import com.example.businessvideo.utils.EmptyUtils;
import com.example.businessvideo.utils.GlideEngine;
import com.example.businessvideo.utils.SPUtils;
import com.example.businessvideo.utils.TimeUtils;
import com.example.businessvideo.view.ImageViewPlus;
import com.example.businessvideo.view.LollipopFixedWebView;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dralero.common_base.adapter.BaseQuickAdapter;
import com.dralero.common_base.adapter.BaseViewHolder;
import com.dralero.common_base.base.BaseActivity;
import com.dralero.common_base.base.RBaseAdapter;
import com.dralero.common_base.base.RViewHolder;
import com.dralero.common_base.base.frame.list.IListAdapter;
import com.dralero.common_base.base.frame.list.ListManager;
import com.dralero.common_base.utils.JsonUtils;
import com.dralero.common_base.utils.ToastUtils;
import com.dralero.common_base.utils.ViewUtils;
import com.dralero.common_base.utils.WebViewUtils;
import com.dralero.common_base.view.custom.image.RoundImageView;
import com.dralero.common_base.view.widgets.MultipleStatusView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Takes three callback roles. As AGVideo.JzVideoListener it handles the player's toolbar buttons
 * and progress. As ScreenRotateUtils.OrientationChangeListener it handles sensor rotation. As
 * IListAdapter it lets the ListManager built in initInfoView ask this class for the comment row
 * layout and binding.
 */
public class VideoDetailsActivity extends BaseActivity implements AGVideo.JzVideoListener,
        ScreenRotateUtils.OrientationChangeListener, IListAdapter<VideoDetailsBean.PinlunBean.DataBean> {

    @BindView(R.id.img)
    RoundImageView img;
    @BindView(R.id.title)
    TextView title;
    /**
     * Its click listener is set in initInfo only when the reply has a zixun block. It posts the
     * cooperation statistics through initHeZuo, then opens the consult link in WebviewActivity.
     */
    @BindView(R.id.zx)
    TextView zx;
    @BindView(R.id.content_zx)
    TextView contentZx;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.bo_number)
    TextView boNumber;
    @BindView(R.id.x_number)
    TextView xNumber;
    /**
     * Receives the video's HTML body through WebViewUtils.setH5Data in initInfo.
     */
    @BindView(R.id.content)
    LollipopFixedWebView content;
    /**
     * Its left drawable follows shoucangs: collection_yes for 1, collection_no otherwise.
     * initShouCang and initEdit switch it only after a 200 reply.
     */
    @BindView(R.id.shoucang)
    TextView shoucang;
    /**
     * ShowTabData rebuilds its two tabs. Its height is subtracted from every scroll target chosen
     * in the tab listener.
     */
    @BindView(R.id.tabs_pending)
    TabLayout tabsPending;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Shows the video's image. Tapping it posts the liuImage statistics and opens the same image
     * URL in WebviewActivity.
     */
    @BindView(R.id.imgs)
    ImageView imgs;
    /**
     * Gets the count text only when the pinlun block reports a non-zero total.
     */
    @BindView(R.id.all_pinglun)
    TextView allPinglun;
    /**
     * Tab titles, rebuilt from scratch on each ShowTabData call. Index 0 scrolls to the details
     * and index 1 to the comments.
     */
    private List<String> mTitles_pending = new ArrayList<>();
    /**
     * Owns the paged comment list. request's callbacks call releaseRefresh, resetPage and setData
     * on it, so initInfoView must create it before the first request runs.
     */
    ListManager<VideoDetailsBean.PinlunBean.DataBean> manager;
    /**
     * The comment list's view. It is passed to setOnLoadMoreListener so that reaching its end asks
     * for the next page.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Lists the xihuan videos from the detail reply. Tapping one switches this same activity to
     * that video.
     */
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * Id of the video on screen. It is sent as the id of the detail, visit and collection requests
     * and as vedio_id with new comments. A tapped xihuan item replaces it.
     */
    String ids;
    /**
     * Its height is one of the offsets subtracted in the tab scroll calculation.
     */
    @BindView(R.id.frag1)
    FrameLayout frag1;
    /**
     * Top edge of the comment section; the second tab scrolls here.
     */
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * doWork registers this activity on it as JzVideoListener and adds a state listener before
     * initInfo gives it a data source.
     */
    @BindView(R.id.ag_player)
    AGVideo mPlayer;
    /**
     * ProgressClick makes it visible once consult status is normal and progress reaches xian_tim;
     * nothing in this class hides it again.
     */
    @BindView(R.id.line6)
    LinearLayout line6;
    /**
     * Trial banner. initInfo shows it for a non-member when shikan_fen is not "0". Its height also
     * enters the tab scroll offset.
     */
    @BindView(R.id.line7)
    LinearLayout line7;
    @BindView(R.id.shikan)
    TextView shikan;
    @BindView(R.id.open)
    TextView open;
    /**
     * Tapping it opens the composer for a new top-level comment on the current video.
     */
    @BindView(R.id.line8)
    LinearLayout line8;
    /**
     * Wall-clock milliseconds of the latest playback start, set by the state listener's onStart.
     */
    long staTime;
    /**
     * Latest flag passed to the state listener's onPause.
     */
    boolean playWhenReady;
    /**
     * Rebuilt on each successful initInfo, holding the single video URL under an empty key.
     */
    private JZDataSource mJzDataSource;
    /**
     * The composer dialog opened most recently. Every close button, and every successful comment
     * or reply, dismisses whatever this points to at that moment.
     */
    private BaseDialog baseDialog;
    /**
     * Views of the newest composer, reassigned each time a convertView runs. initRecyclerview and
     * the publish handlers read them from these fields, not from the holder.
     */
    RecyclerView recyclerViewdialog;
    EditText editText;
    TextView edit_number, fb;
    /**
     * Arms the trial check in ProgressClick. It drops to false when shikan_fen is reached, so the
     * pause and dialog happen once. The pause callback sets it back to true for non-members.
     */
    private boolean aBooleans = true;
    /**
     * Progress value from the zixun block at which line6 appears. ProgressClick compares it with
     * the integer value of s.
     */
    int xian_tim = 0;
    /**
     * Comma-joined file names sent with the latest comment or reply; empty when nothing was
     * uploaded.
     */
    private String image = "";
    /**
     * Chooses the post that follows image uploads: 0 sends a comment through initPingLun, any
     * other value sends a reply through initHuiFu.
     */
    private int img_type = 0;
    /**
     * Consult status from the zixun block; only the value normal lets ProgressClick reveal line6.
     */
    String status = "";
    /**
     * Trial limit as a string. It is empty for members, which turns the check off. Otherwise it
     * holds the server value, which ProgressClick parses as an integer and compares with s.
     */
    String shikan_fen = "";
    /**
     * Id the next reply is addressed to, sent by initHuiFu as pinlun_id.
     */
    private String pinlun_id = "";
    /**
     * Id of the top-level comment whose details dialog initHuiFu reopens after a successful reply.
     * It differs from pinlun_id when the reply targets a nested reply.
     */
    private String pinlun_ids = "";
    @BindView(R.id.line9)
    LinearLayout line9;
    /**
     * Short introduction from the detail reply. It is passed to ShareDialog with the title.
     */
    String jieshao = "";
    /**
     * File names returned by the upload endpoint for the current post, in the order the replies
     * arrive. initRecyclerview and initImgview empty it.
     */
    private List<String> userimgageList = new ArrayList<>();
    /**
     * Collection state: 1 means collected, any other value means not. The click handler reads it
     * at tap time to choose between initEdit and initShouCang.
     */
    int shoucangs = 0;

    /**
     * Opens this screen through ARouter, using the route path from ARouterPath and passing the id
     * as the string extra ids.
     */
    public static void start(String id) {
        ARouter.getInstance().build(ARouterPath.getVideoDetailsActivity())
                .withString("ids", id)
                .navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Wires the player, loads the video and starts the comment list in a fixed order. Listeners go
     * on mPlayer before initInfo starts playback, and initInfoView creates manager before its
     * first request(1). ARouter's inject runs before ids is first read.
     */
    @Override
    public void doWork() {
        super.doWork();
        ARouter.getInstance().inject(this);
        mPlayer.setJzVideoListener(this);
        // The state listener records start time, reports watched progress on pause and triggers
        // the completion statistics.
        mPlayer.setOnVideoStateListener(new Jzvd.OnVideoStateListener() {
            @Override
            public void onStart() {
                staTime = System.currentTimeMillis();
                Log.e("TAG", "开始");
            }

            @Override
            public void onPause(boolean playWhenReady) {
                VideoDetailsActivity.this.playWhenReady = playWhenReady;
                Log.e("TAG", "暂停");
                // A real pause (playWhenReady false) reports s, the last progress string from
                // ProgressClick, through initShiTime. Before the first progress tick s is still
                // empty and nothing is sent.
                if (!playWhenReady) {
                    if (s != null && !s.equals("")) {
                        initShiTime(s);
                    }
                    String type_hy1 = SPUtils.get(VideoDetailsActivity.this, "type_hy", "").toString();
                    // Both branches rearm the trial check the same way. Once ProgressClick has
                    // fired (aBooleans false) and the saved type_hy differs from the member value
                    // also checked in initInfo, aBooleans returns to true. The next tick at or
                    // past shikan_fen then pauses again and shows CozyDialog again.
                    if (!aBooleans) {
                        if (!type_hy1.equals("会员")) {
                            aBooleans = true;
                        }
                    }
                } else {
                    String type_hy1 = SPUtils.get(VideoDetailsActivity.this, "type_hy", "").toString();
                    if (!aBooleans) {
                        if (!type_hy1.equals("会员")) {
                            aBooleans = true;
                        }
                    }
                }
            }

            @Override
            public void onEnd() {
                // Completion statistics are sent only when the player reports a positive duration;
                // an end event with zero or negative duration sends nothing.
                if (mPlayer.getDuration() > 0) {
                    initWanBo();
                }
            }
        });

        // initInfo loads the detail and starts playback. initAddZuji records the visit with the
        // same ids.
        initInfo();
        // Registers on the singleton with the application context; onDestroy sets this listener
        // back to null.
        ScreenRotateUtils.getInstance(getApplicationContext()).setOrientationChangeListener(this);
        initAddZuji(ids);
        initInfoView();
        line8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mlist is cleared before the dialog is built. initRecyclerview inside convertView
                // then puts the add-image marker back at index 0, so a fresh composer starts with
                // exactly one entry.
                mlist.clear();
                // img_type 0 makes an image post end in initPingLun, as a top-level comment on
                // ids.
                img_type = 0;
                // The ViewConvertListener receives this dialog's holder. It rebinds the shared
                // editText, edit_number, fb and recyclerViewdialog fields to this dialog's views.
                baseDialog = DialogUtils.showDialog(getSupportFragmentManager(), true, R.layout.write_comment_dialog, new CommonDialog.ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog dialog) {
                        recyclerViewdialog = holder.getView(R.id.recyclerView);
                        editText = holder.getView(R.id.editText);
                        edit_number = holder.getView(R.id.edit_number);
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                // Reads the field editText, not the callback argument. Its length
                                // drives both the counter and the 50-character cap.
                                Editable editable = editText.getText();
                                int len = editable.length();
                                edit_number.setText(len + "/50");
                                // Example of the cap: pasting 8 characters into 45 with the cursor
                                // at the end gives len 53 and a selection end of 53. The text
                                // becomes its first 50 characters and the cursor is clamped from
                                // 53 to 50. setText fires this watcher again with len 50, which
                                // only refreshes the counter.
                                if (len > 50) {
                                    int selEndIndex = Selection.getSelectionEnd(editable);
                                    String str = editable.toString();
                                    //截取新字符串
                                    String newStr = str.substring(0, 50);
                                    editText.setText(newStr);
                                    editable = editText.getText();

                                    //新字符串的长度
                                    int newLen = editable.length();
                                    //旧光标位置超过字符串长度
                                    if (selEndIndex > newLen) {
                                        selEndIndex = editable.length();
                                    }
                                    //设置新光标所在的位置
                                    Selection.setSelection(editable, selEndIndex);

                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        fb = holder.getView(R.id.fb);
                        ImageView img = holder.getView(R.id.gb);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Dismisses through the field, which points to this composer
                                // unless another one has been opened since.
                                baseDialog.dismiss();
                            }
                        });
                        fb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // mlist.size() - 1 is the number of picked images, because index 0
                                // is the marker: [''] gives 0 and ['', a, b] gives 2. Blank text
                                // with no images is refused with a toast.
                                if (((mlist.size() - 1) == 0) && editText.getText().toString().trim().equals("")) {
                                    ToastUtils.shortToast(VideoDetailsActivity.this, "评论内容或图片不能为空");
                                } else {
                                    // With no images the text is posted at once. With images, one
                                    // upload starts per non-empty path, each carrying the same
                                    // text. initImgview posts the comment when all uploads have
                                    // answered with 200.
                                    if ((mlist.size() - 1) == 0) {
                                        initPingLun("" + editText.getText().toString().trim());
                                    } else {
                                        for (int i = 0; i < mlist.size(); i++) {
                                            if (!mlist.get(i).equals("")) {
                                                initImgview(mlist.get(i), "" + editText.getText().toString().trim());
                                            }
                                        }

                                    }
                                }

                            }
                        });
                        // Must run after recyclerViewdialog is assigned above, because it sets
                        // that view's layout manager and adapter.
                        initRecyclerview();
                    }
                });
            }
        });

        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenMemberActivity.start();

            }
        });
        // Page-view statistics are sent last in setup; the reply is only logged.
        initPV();
    }

    /**
     * Sends the saved token and the device IP from AppVersion.getIPAddress to tongJiPv. Both
     * outcomes are only logged, so a failure has no visible effect.
     */
    private void initPV() {
        String ipAdr = AppVersion.getIPAddress(this);
        String token = SPUtils.get(this, "token", "").toString();
        OkHttpUtils
                .post()
                .url("https://video-api.example/api/tongji/tongJiPv")
                .addParams("token", token)
                .addParams("ip", ipAdr)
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
     * Reports that playback finished. It is called from onEnd only when the duration is positive,
     * and only a log line follows.
     */
    private void initWanBo() {
        String token = SPUtils.get(VideoDetailsActivity.this, "token", "").toString();
        OkHttpUtils
                .post()
                .url("https://video-api.example/api/tongji/wanBo")
                .addParams("token", token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "视频播放完毕Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "视频播放完毕onResponse~~~~~~~~    " + response);
                    }

                });
    }

    /**
     * Records this video id through zuJi for the current token. Only code -1 is acted on: the
     * token is cleared and LoginActivity opens. Other replies are just logged.
     */
    private void initAddZuji(String id) {
        String token = SPUtils.get(this, "token", "").toString();
        OkHttpUtils
                .post()
                .url("https://video-api.example/api/index/zuJi")
                .addParams("token", token)
                .addParams("id", id + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "视频收藏Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "视频收藏onResponse~~~~~~~~    " + response);
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        if (bean.getCode() == -1) {
                            SPUtils.put(VideoDetailsActivity.this, "token", "");
                            // FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK clears
                            // the task, this activity included, so login starts with an empty back
                            // stack.
                            Intent intent = new Intent(VideoDetailsActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            ToastUtils.shortToast(VideoDetailsActivity.this, "账号在其他设备登录");
                        }
                    }

                });
    }

    /**
     * Latest progress string from TimeUtils.generateTime. ProgressClick writes it and the pause
     * callback reads it. It must parse as an integer for the trial comparisons.
     */
    String s = "";

    /**
     * Uploads one picked image as the multipart part file. On a 200 reply the returned file name
     * is added to userimgageList. When the list size reaches mlist.size() - 1, the post goes out:
     * initPingLun for img_type 0, initHuiFu otherwise. Example with two images: the first reply
     * leaves 1 of 2 and sends nothing, the second reaches 2 of 2 and posts. A failed or non-200
     * upload adds nothing, so the count is not reached and nothing is posted.
     */
    private void initImgview(String path, String content) {
        // Cleared at the start of each call. The publish loop makes all its calls in one pass,
        // each clearing the list before its upload is sent.
        userimgageList.clear();
        showLoadingDialog();
        PostFormBuilder builder = OkHttpUtils
                .post()
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .url("https://video-api.example/api/login/images");
        // A null or empty path adds no file part, and the request is sent without one.
        if (path != null && !path.isEmpty()) {
            File file = new File(path);
            builder.addFile("file", file.getName(), file);
        }


        showLoadingDialog();
        builder
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The loading dialog is hidden on both outcomes; an error adds no name to
                        // the list.
                        hideLoadingDialog();
                        Log.e("TAG", "图片onError~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoadingDialog();
                        Log.e("TAG", "图片onResponse~~~~~~~~    " + response);
                        Userimgage userimgage = JsonUtils.parseObject(response, Userimgage.class);
                        if (userimgage.getCode() == 200) {
                            if (userimgage.getCode() == 200) {
                                String file = userimgage.getFile();
                                userimgageList.add(file + "");
                            }
                            // Uploads may answer in any order. Only the reply that brings the list
                            // up to the picked count sends the post, using the content passed to
                            // that call. The joined names therefore follow arrival order, not pick
                            // order.
                            if (userimgageList.size() == (mlist.size() - 1)) {
                                if (img_type == 0) {
                                    initPingLun(content);
                                } else {
                                    initHuiFu(content);
                                }
                            }

                        }

                    }
                });
    }


    /**
     * Posts a reply to pinlun_id with the text and the uploaded names joined into image. On 200 it
     * opens CommentDetailsDialog for pinlun_ids, then reloads the first comment page and dismisses
     * the composer. Code -1 clears the token and restarts at login; other codes are toasted.
     */
    private void initHuiFu(String content) {

        String token = SPUtils.get(this, "token", "").toString();
        StringBuffer stringBuffer = new StringBuffer();
        // Joining example: ['f1', 'f2'] builds 'f1,f2,' and the substring drops the last
        // character, giving 'f1,f2'. An empty list leaves image empty.
        if (userimgageList.size() != 0) {
            for (int i = 0; i < userimgageList.size(); i++) {
                stringBuffer.append(userimgageList.get(i) + ",");
            }
            String joined = stringBuffer.toString();
            if (joined.equals("")) {
                image = "";
            } else {
                image = joined.substring(0, stringBuffer.length() - 1);
            }

        } else {
            image = "";
        }
        String url = "https://video-api.example/api/index/huiFu";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("token", token)
                .addParams("pinlun_id", pinlun_id + "")
                .addParams("content", content)
                .addParams("image", image)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "视频评论Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "视频评论onResponse~~~~~~~~    " + response);
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        if (bean.getCode() == 200) {
                            // The details dialog opens for pinlun_ids, the top-level comment, not
                            // for pinlun_id. A reply to a nested reply therefore still returns to
                            // its parent thread.
                            CommentDetailsDialog.show(VideoDetailsActivity.this, null,
                                    pinlun_ids)
                                    .setListener(new CommentDetailsDialog.OnDialogClickListener() {
                                        @Override
                                        public void onPositiveClick(String id) {
                                            mlist.clear();
                                            if (!id.equals("")) {
                                                img_type = 1;
                                                pinlun_id = id;
                                                baseDialog = DialogUtils.showDialog(getSupportFragmentManager(), true, R.layout.write_comment_dialog, new CommonDialog.ViewConvertListener() {
                                                    @Override
                                                    public void convertView(ViewHolder holder, BaseDialog dialog) {
                                                        recyclerViewdialog = holder.getView(R.id.recyclerView);
                                                        editText = holder.getView(R.id.editText);
                                                        edit_number = holder.getView(R.id.edit_number);
                                                        editText.addTextChangedListener(new TextWatcher() {
                                                            @Override
                                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                            }

                                                            @Override
                                                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                                Editable editable = editText.getText();
                                                                int len = editable.length();
                                                                edit_number.setText(len + "/50");
                                                                if (len > 50) {
                                                                    int selEndIndex = Selection.getSelectionEnd(editable);
                                                                    String str = editable.toString();
                                                                    //截取新字符串
                                                                    String newStr = str.substring(0, 50);
                                                                    editText.setText(newStr);
                                                                    editable = editText.getText();

                                                                    //新字符串的长度
                                                                    int newLen = editable.length();
                                                                    //旧光标位置超过字符串长度
                                                                    if (selEndIndex > newLen) {
                                                                        selEndIndex = editable.length();
                                                                    }
                                                                    //设置新光标所在的位置
                                                                    Selection.setSelection(editable, selEndIndex);

                                                                }
                                                            }

                                                            @Override
                                                            public void afterTextChanged(Editable s) {

                                                            }
                                                        });
                                                        ImageView img = holder.getView(R.id.gb);
                                                        img.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                baseDialog.dismiss();
                                                            }
                                                        });
                                                        fb = holder.getView(R.id.fb);
                                                        fb.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                // A text-only post from this composer goes straight
                                                                // to initHuiFu, addressed to the id chosen in the
                                                                // details dialog.
                                                                if (((mlist.size() - 1) == 0) && editText.getText().toString().trim().equals("")) {
                                                                    ToastUtils.shortToast(VideoDetailsActivity.this, "评论内容或图片不能为空");
                                                                } else {
                                                                    if ((mlist.size() - 1) == 0) {
                                                                        initHuiFu("" + editText.getText().toString().trim());
                                                                    } else {
                                                                        for (int i = 0; i < mlist.size(); i++) {
                                                                            if (!mlist.get(i).equals("")) {
                                                                                initImgview(mlist.get(i), "" + editText.getText().toString().trim());
                                                                            }
                                                                        }

                                                                    }
                                                                }
                                                            }
                                                        });
                                                        initRecyclerview();
                                                    }
                                                });
                                            } else {
                                                // This composer is for a new comment. Its text-only
                                                // path ends in initPingLun with vedio_id set to ids.
                                                baseDialog = DialogUtils.showDialog(getSupportFragmentManager(), true, R.layout.write_comment_dialog, new CommonDialog.ViewConvertListener() {
                                                    @Override
                                                    public void convertView(ViewHolder holder, BaseDialog dialog) {
                                                        recyclerViewdialog = holder.getView(R.id.recyclerView);
                                                        editText = holder.getView(R.id.editText);
                                                        edit_number = holder.getView(R.id.edit_number);
                                                        editText.addTextChangedListener(new TextWatcher() {
                                                            @Override
                                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                            }

                                                            @Override
                                                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                                Editable editable = editText.getText();
                                                                int len = editable.length();
                                                                edit_number.setText(len + "/50");
                                                                if (len > 50) {
                                                                    int selEndIndex = Selection.getSelectionEnd(editable);
                                                                    String str = editable.toString();
                                                                    //截取新字符串
                                                                    String newStr = str.substring(0, 50);
                                                                    editText.setText(newStr);
                                                                    editable = editText.getText();

                                                                    //新字符串的长度
                                                                    int newLen = editable.length();
                                                                    //旧光标位置超过字符串长度
                                                                    if (selEndIndex > newLen) {
                                                                        selEndIndex = editable.length();
                                                                    }
                                                                    //设置新光标所在的位置
                                                                    Selection.setSelection(editable, selEndIndex);

                                                                }
                                                            }

                                                            @Override
                                                            public void afterTextChanged(Editable s) {

                                                            }
                                                        });
                                                        ImageView img = holder.getView(R.id.gb);
                                                        img.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                baseDialog.dismiss();
                                                            }
                                                        });
                                                        fb = holder.getView(R.id.fb);
                                                        fb.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                if (((mlist.size() - 1) == 0) && editText.getText().toString().trim().equals("")) {
                                                                    ToastUtils.shortToast(VideoDetailsActivity.this, "评论内容或图片不能为空");
                                                                } else {
                                                                    if ((mlist.size() - 1) == 0) {
                                                                        initPingLun("" + editText.getText().toString().trim());
                                                                    } else {
                                                                        for (int i = 0; i < mlist.size(); i++) {
                                                                            if (!mlist.get(i).equals("")) {
                                                                                initImgview(mlist.get(i), "" + editText.getText().toString().trim());
                                                                            }
                                                                        }

                                                                    }
                                                                }
                                                            }
                                                        });
                                                        initRecyclerview();
                                                    }
                                                });
                                            }

                                        }
                                    });
                            // These run right after the details dialog is shown. baseDialog still
                            // points to the composer that sent this reply, because the listener
                            // above reassigns it only on a later tap.
                            request(1);
                            baseDialog.dismiss();
                        } else if (bean.getCode() == -1) {
                            SPUtils.put(VideoDetailsActivity.this, "token", "");
                            Intent intent = new Intent(VideoDetailsActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            ToastUtils.shortToast(VideoDetailsActivity.this, "账号在其他设备登录");
                        } else {
                            ToastUtils.shortToast(VideoDetailsActivity.this, bean.getMsg() + "");
                        }
                    }

                });
    }

    /**
     * Posts a top-level comment on the current video (vedio_id is ids) with the text and the
     * joined image names. On 200 it reloads page 1 so the new comment appears, then closes the
     * composer. Code -1 forces login; other codes are toasted.
     */
    private void initPingLun(String content) {

        String token = SPUtils.get(this, "token", "").toString();
        StringBuffer stringBuffer = new StringBuffer();
        // Same joining as initHuiFu: names separated by commas, with no trailing comma.
        if (userimgageList.size() != 0) {
            for (int i = 0; i < userimgageList.size(); i++) {
                stringBuffer.append(userimgageList.get(i) + ",");
            }
            String joined = stringBuffer.toString();
            if (joined.equals("")) {
                image = "";
            } else {
                image = joined.substring(0, stringBuffer.length() - 1);
            }

        } else {
            image = "";
        }
        String url = "https://video-api.example/api/index/pinLun";
        OkHttpUtils.post()
                .url(url)
                .addParams("token", token)
                .addParams("vedio_id", ids + "")
                .addParams("content", content)
                .addParams("image", image)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "视频评论Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "视频评论onResponse~~~~~~~~    " + response);
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        if (bean.getCode() == 200) {
                            request(1);
                            baseDialog.dismiss();
                        } else if (bean.getCode() == -1) {
                            SPUtils.put(VideoDetailsActivity.this, "token", "");
                            Intent intent = new Intent(VideoDetailsActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            ToastUtils.shortToast(VideoDetailsActivity.this, "账号在其他设备登录");
                        } else {
                            ToastUtils.shortToast(VideoDetailsActivity.this, bean.getMsg() + "");
                        }
                    }

                });


    }

    /**
     * Creates the ListManager with this activity as its IListAdapter and passes it the window's
     * content root. It hooks load-more to the next page, then loads page 1.
     */
    private void initInfoView() {
        manager = new ListManager<>(this);
        manager.init(getWindow().findViewById(android.R.id.content));
        // Row taps do nothing here; fillView sets its own click handlers on the parts of each row.
        manager.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        //监听，加载更多
        manager.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number comes from manager.nextPage(); a request for page 1 calls
                // resetPage on success.
                request(manager.nextPage());
            }
        }, recyclerView);

        request(1);
    }


    /**
     * Loads the detail for ids (page 1). On 200 it sets up playback and fills the detail views,
     * the favourite icon, the trial state, the consult block, the xihuan list and the tab titles.
     * Any exception while reading the reply, such as a missing block, is caught and only logged,
     * leaving the views partly filled. A second, separate request posts tongJiPv with the token
     * alone.
     */
    private void initInfo() {
        String token = SPUtils.get(VideoDetailsActivity.this, "token", "").toString();
        OkHttpUtils
                .post()
                .url("https://video-api.example/api/index/vedioDetail")
                .addParams("token", token)
                .addParams("id", ids + "")
                .addParams("page", "1")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "视频详情Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "视频详情onResponse~~~~~~~~    " + response);


                        try {
                            VideoDetailsBean videoDetailsBean = JsonUtils.parseObject(response, VideoDetailsBean.class);
                            if (videoDetailsBean.getCode() == 200) {
                                mPlayer.posterImageView.setVisibility(View.GONE);
                                LinkedHashMap<String, String> urls = new LinkedHashMap<>();
                                urls.put("", videoDetailsBean.getVedio().getVideofile() + "");
                                mJzDataSource = new JZDataSource(urls, "");
                                // Index 0 picks the only entry of the URL map, and JZMediaExo is
                                // the media engine class given to the player. Playback starts
                                // right after setUp.
                                mPlayer.setUp(mJzDataSource, 0, JZMediaExo.class);
                                mPlayer.startVideo();
                                mPlayer.setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                                text1.setText("" + videoDetailsBean.getVedio().getTitle());
                                createTime.setText("" + videoDetailsBean.getVedio().getCreate_time());
                                boNumber.setText("" + videoDetailsBean.getVedio().getBo_number());
                                WebViewUtils.setH5Data(content, videoDetailsBean.getVedio().getContent());
                                xNumber.setText("想做" + videoDetailsBean.getVedio().getX_number());
                                jieshao = videoDetailsBean.getVedio().getJieshao();
                                Glide.with(VideoDetailsActivity.this).load(videoDetailsBean.getVedio().getImage()).into(imgs);
                                imgs.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        initLiuImage();
                                        WebviewActivity.start(videoDetailsBean.getVedio().getImage() + "", "小商机");
                                    }
                                });
                                // The collection state comes from the server every time the detail
                                // loads, so switching videos also resets the icon.
                                shoucangs = videoDetailsBean.getVedio().getShoucang();
                                if (shoucangs == 1) {
                                    ViewUtils.setLeft(VideoDetailsActivity.this, shoucang, R.mipmap.collection_yes);
                                } else {
                                    ViewUtils.setLeft(VideoDetailsActivity.this, shoucang, R.mipmap.collection_no);
                                }
                                shoucang.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (shoucangs == 1) {
                                            // 取消收藏
                                            initEdit(ids);
                                        } else {
                                            // 收藏
                                            initShouCang(ids);
                                        }
                                    }
                                });
                                // Members get an empty shikan_fen, which turns off the trial check
                                // in ProgressClick. Non-members get the server value, and any
                                // value other than "0" also shows line7 with the minutes text.
                                String type_hy = SPUtils.get(VideoDetailsActivity.this, "type_hy", "").toString();
                                if (type_hy.equals("会员")) {
                                    shikan_fen = "";
                                } else {
                                    shikan_fen = videoDetailsBean.getVedio().getShikan_fen();
                                    if (!videoDetailsBean.getVedio().getShikan_fen().equals("0")) {
                                        line7.setVisibility(View.VISIBLE);
                                        shikan.setText("本内容为试看版本,您可以试看" + videoDetailsBean.getVedio().getShikan_fen() + "分钟");
                                    } else {
                                        line7.setVisibility(View.GONE);
                                    }
                                }
                                // Without a zixun block, the consult views, status and xian_tim
                                // are left untouched.
                                if (videoDetailsBean.getZixun() != null) {
                                    Glide.with(VideoDetailsActivity.this).load(videoDetailsBean.getZixun().getImage()).placeholder(R.mipmap.icon_hn).into(img);
                                    title.setText("" + videoDetailsBean.getZixun().getTitle());
                                    status = videoDetailsBean.getZixun().getStatus();
                                    contentZx.setText(Html.fromHtml(videoDetailsBean.getZixun().getContent()));
                                    zx.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            initHeZuo();
                                            WebviewActivity.start(videoDetailsBean.getZixun().getLianjie() + "", "小商机");
                                        }
                                    });
                                    xian_tim = videoDetailsBean.getZixun().getXian_tim();
                                }

                                List<VideoDetailsBean.XihuanBean> xihuan = videoDetailsBean.getXihuan();
                                recyclerView1.setLayoutManager(new LinearLayoutManager(VideoDetailsActivity.this));
                                // Every entry has one row type. fillItem binds the cover, title,
                                // introduction and counters, and the row tap switches the screen
                                // to that video.
                                RBaseAdapter xihuanAdapter = new RBaseAdapter<VideoDetailsBean.XihuanBean>(VideoDetailsActivity.this, R.layout.item_home_fragment, xihuan) {
                                    @Override
                                    protected int getViewType(VideoDetailsBean.XihuanBean bean, int p) {

                                        return 0;
                                    }

                                    @Override
                                    protected void fillItem(RViewHolder holder, VideoDetailsBean.XihuanBean bean, final int position) {
                                        RoundImageView img = holder.getView(R.id.img);
                                        TextView vedio_fen = holder.getView(R.id.vedio_fen);
                                        TextView title = holder.getView(R.id.title);
                                        TextView jieshao = holder.getView(R.id.jieshao);

                                        TextView bo_number = holder.getView(R.id.bo_number);
                                        TextView ping_number = holder.getView(R.id.ping_number);
                                        TextView x_number = holder.getView(R.id.x_number);
                                        Glide.with(VideoDetailsActivity.this).load(bean.getFeng_image()).into(img);
                                        vedio_fen.setText("" + bean.getVedio_fen());
                                        title.setText("" + bean.getTitle());
                                        jieshao.setText("" + bean.getJieshao());
                                        bo_number.setText("" + bean.getBo_number());
                                        ping_number.setText("" + bean.getPing_number());
                                        x_number.setText("想做：" + bean.getX_number());
                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Switches videos in place. ids changes first
                                                // because initInfo, initAddZuji and request all read
                                                // it. releaseAllVideos stops the current player
                                                // before initInfo sets up the new source. request(1)
                                                // replaces the comment list with the new video's
                                                // first page.
                                                ids = bean.getId() + "";
                                                AGVideo.releaseAllVideos();
                                                initInfo();
                                                initAddZuji(ids);
                                                request(1);
                                            }
                                        });
                                    }
                                };
                                recyclerView1.setAdapter(xihuanAdapter);

                                // The comment tab shows the video's ping_number only when the
                                // pinlun total is non-zero; otherwise the second title carries no
                                // number.
                                if (videoDetailsBean.getPinlun() != null) {
                                    Log.e("tag", videoDetailsBean.getPinlun().getTotal() + "  132456");
                                    if (videoDetailsBean.getPinlun().getTotal() != 0) {
                                        allPinglun.setText("全部评论" + "(" + videoDetailsBean.getVedio().getPing_number() + ")");

                                        ShowTabData(videoDetailsBean.getVedio().getPing_number() + "");
                                    } else {
                                        ShowTabData("");
                                    }
                                } else {
                                    ShowTabData("");
                                }
                            } else if (videoDetailsBean.getCode() == -1) {
                                SPUtils.put(VideoDetailsActivity.this, "token", "");

                                Intent intent = new Intent(VideoDetailsActivity.this, LoginActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                ToastUtils.shortToast(VideoDetailsActivity.this, "账号在其他设备登录");
                            } else {
                                ToastUtils.shortToast(VideoDetailsActivity.this, videoDetailsBean.getMsg() + "");
                            }
                        } catch (Exception e) {
                            // Catches every exception from parsing and binding, so a malformed or
                            // partial reply only produces a log line.
                            Log.e("TAG", e.getMessage() + " ");
                        }

                    }
                });

        // Posts tongJiPv with only the token, unlike initPV, which also sends the IP; the reply is
        // logged.
        OkHttpUtils
                .post()
                .url("https://video-api.example/api/tongji/tongJiPv")
                .addParams("token", token)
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


    /**
     * Sends three statistics posts per consult tap: heZuo with the token, then tongJiPvG and
     * tongJiPv with the token and the device IP. None waits for another, and each result is only
     * logged.
     */
    private void initHeZuo() {
        String token = SPUtils.get(VideoDetailsActivity.this, "token", "").toString();
        OkHttpUtils
                .post()
                .url("https://video-api.example/api/tongji/heZuo")
                .addParams("token", token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "合作预约统计Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "合作预约统计onResponse~~~~~~~~    " + response);
                    }

                });


        String ipAdr = AppVersion.getIPAddress(this);

        OkHttpUtils
                .post()
                .url("https://video-api.example/api/tongji/tongJiPvG")
                .addParams("token", token)
                .addParams("ip", ipAdr)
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



        OkHttpUtils
                .post()
                .url("https://video-api.example/api/tongji/tongJiPv")
                .addParams("token", token)
                .addParams("ip", ipAdr)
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
     * Posts liuImage statistics for the image tap. The tap opens WebviewActivity whatever this
     * request's outcome.
     */
    private void initLiuImage() {
        String token = SPUtils.get(VideoDetailsActivity.this, "token", "").toString();
        OkHttpUtils
                .post()
                .url("https://video-api.example/api/tongji/liuImage")
                .addParams("token", token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "触发流程图统计Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "触发流程图统计onResponse~~~~~~~~    " + response);
                    }

                });
    }

    /**
     * Marks the video as collected. Only a 200 reply sets shoucangs to 1 and the icon to
     * collection_yes, so the next tap removes it again. A failed request leaves both unchanged.
     */
    private void initShouCang(String id) {
        String token = SPUtils.get(this, "token", "").toString();
        OkHttpUtils
                .post()
                .url("https://video-api.example/api/index/shouCang")
                .addParams("token", token)
                .addParams("id", id + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "视频收藏Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "视频收藏onResponse~~~~~~~~    " + response);
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        if (bean.getCode() == 200) {
                            shoucangs = 1;
                            ViewUtils.setLeft(VideoDetailsActivity.this
                                    , shoucang, R.mipmap.collection_yes);
                        } else if (bean.getCode() == -1) {
                            SPUtils.put(VideoDetailsActivity.this, "token", "");
                            Intent intent = new Intent(VideoDetailsActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            ToastUtils.shortToast(VideoDetailsActivity.this, "账号在其他设备登录");
                        } else {
                            ToastUtils.shortToast(VideoDetailsActivity.this, bean.getMsg() + "");
                        }
                    }

                });
    }

    /**
     * Removes the video from the collection through shouCangEdit, reading the reply as
     * CollectionBean. A 200 reply sets shoucangs to 0 and the icon to collection_no.
     */
    private void initEdit(String id) {
        String token = SPUtils.get(this, "token", "").toString();
        OkHttpUtils
                .post()
                .url("https://video-api.example/api/user/shouCangEdit")
                .addParams("token", token)
                .addParams("id", id)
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
                        CollectionBean bean = JsonUtils.parseObject(response, CollectionBean.class);
                        if (bean.getCode() == 200) {
                            shoucangs = 0;
                            ViewUtils.setLeft(VideoDetailsActivity.this
                                    , shoucang, R.mipmap.collection_no);
                        } else if (bean.getCode() == -1) {
                            SPUtils.put(VideoDetailsActivity.this, "token", "");
                            Intent intent = new Intent(VideoDetailsActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            ToastUtils.shortToast(VideoDetailsActivity.this, "账号在其他设备登录");
                        } else {
                            ToastUtils.shortToast(VideoDetailsActivity.this, bean.getMsg() + "");
                        }
                    }

                });

    }

    /**
     * Paths of the images picked for the current composer, preceded by an empty-string marker at
     * index 0 for the add-image cell. size() - 1 is therefore the picked count, which showImg
     * limits to three.
     */
    private List<String> mlist = new ArrayList<>();

    /**
     * Rebuilds the composer's image grid. It empties userimgageList, inserts the empty marker at
     * index 0 and binds a fresh four-column adapter over mlist. Each call inserts another marker,
     * so callers clear mlist first or, like onActivityResult, remove the old marker.
     */
    private void initRecyclerview() {
        userimgageList.clear();
        mlist.add(0, "");
        recyclerViewdialog.setLayoutManager(new GridLayoutManager(mContext, 4));
        RBaseAdapter pickedImageAdapter = new RBaseAdapter<String>(mContext, R.layout.item_returnvist_img, mlist) {
            @Override
            protected int getViewType(String bean, int p) {
                return 0;
            }

            @Override
            protected void fillItem(RViewHolder holder, final String bean, final int position) {
                RoundImageView img = holder.getView(R.id.img_round);
                ImageView img_detele = holder.getView(R.id.img_detele);
                // Position 0 always holds the marker: it shows the sc_tu add icon and hides the
                // delete icon. Other positions load the picked file path and show the delete icon.
                if (position == 0) {
                    img_detele.setVisibility(View.GONE);
                    Glide.with(mContext).load(R.mipmap.sc_tu).into(img);
                } else {
                    img_detele.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(bean).into(img);

                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the marker cell reacts to taps, by opening the picker.
                        if (position == 0) {
                            showImg();
                        }

                    }
                });
            }
        };
        recyclerViewdialog.setAdapter(pickedImageAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds both tabs with s appended to the second title. It then adds a listener that scrolls
     * the page to the matching section.
     */
    private void ShowTabData(String s) {
        mTitles_pending.clear();
        tabsPending.removeAllTabs();
        mTitles_pending.add("详情 ");
        mTitles_pending.add("评论 " + s);
        for (String title : mTitles_pending) {
            tabsPending.addTab(tabsPending.newTab().setText(title));
        }
        tabsPending.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (EmptyUtils.isNotEmpty(position)) {
                    int y = 0;
                    switch (position) {
                        case 0:
                            y = text1.getTop();
                            break;
                        case 1:
                            y = line1.getTop();
                            break;
                    }
                    // Scroll target is the section top minus the heights of tabsPending, frag1 and
                    // line7. Example: line1 top 1500, tabs 120, frag1 600 and line7 80 give
                    // smoothScrollTo(0, 700).
                    scrollView.smoothScrollTo(0, y - tabsPending.getHeight() - frag1.getHeight() - line7.getHeight());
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


    /**
     * Pauses playback when the activity leaves the foreground, then calls AGVideo.backPress, the
     * same call used elsewhere here to leave fullscreen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
        AGVideo.backPress();

    }

    /**
     * Clears the rotation listener set in doWork, so the application-scoped singleton stops
     * calling this activity, then releases all players.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ScreenRotateUtils.getInstance(getApplicationContext()).setOrientationChangeListener(null);
        //释放所有
        AGVideo.releaseAllVideos();
        AGVideo.backPress();

    }

    /**
     * Merges the picker's result into mlist. The marker is removed, each compressed path is
     * appended, and initRecyclerview puts the marker back in front. Example: ['', a] plus picks b
     * and c becomes [a], then [a, b, c], then ['', a, b, c].
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
        mlist.remove("");
        for (int i = 0; i < localMedia.size(); i++) {
            // The compressed path is taken because showImg opens the picker with compress(true).
            mlist.add("" + localMedia.get(i).getCompressPath());
        }
        initRecyclerview();
    }

    /**
     * Player share button: opens ShareDialog with the trimmed title text and jieshao. Its positive
     * click does nothing here.
     */
    @Override
    public void shareClick() {
        ShareDialog.show(this, null, text1.getText().toString().trim(), jieshao).setListener(new ShareDialog.OnDialogClickListener() {
            @Override
            public void onPositiveClick(String id) {

            }
        });
    }


    /**
     * Player back button: in fullscreen it only leaves fullscreen; otherwise it closes the screen.
     */
    @Override
    public void backClick() {
        int screen = mPlayer.screen;
        if (screen == Jzvd.SCREEN_FULLSCREEN) {//全屏时
            AGVideo.backPress();
        } else {
            finish();
        }

    }

    /**
     * The part-select, speed, next and cast buttons of the player have no action on this screen.
     */
    @Override
    public void selectPartsClick() {

    }

    @Override
    public void speedClick() {
    }

    @Override
    public void nextClick() {

    }

    @Override
    public void throwingScreenClick() {

    }

    /**
     * Called through JzVideoListener with a position that TimeUtils.generateTime turns into s,
     * which both checks parse as an integer. While aBooleans is true, line6 appears once s reaches
     * xian_tim, provided consult status is normal. Reaching a non-empty shikan_fen disarms the
     * check, pauses, leaves fullscreen and shows CozyDialog. Example: shikan_fen '3' with s '3'
     * triggers; s '2' does not.
     */
    @Override
    public void ProgressClick(long position) {
        s = TimeUtils.generateTime(position);

        if (aBooleans) {
            if (status.equals("normal")) {
                if (Integer.valueOf(s) >= xian_tim) {
                    line6.setVisibility(View.VISIBLE);
                }
            }

            if (!shikan_fen.equals("")) {
                if (Integer.valueOf(s) >= Integer.valueOf(shikan_fen)) {
                    // aBooleans is cleared before anything else, so later ticks skip the checks
                    // until the pause callback rearms it.
                    aBooleans = false;
                    AGVideo.goOnPlayOnPause();
                    AGVideo.backPress();
                    CozyDialog.show(this, null, shikan_fen).setListener(new CozyDialog.OnDialogClickListener() {
                        @Override
                        public void onPositiveClick(String id) {
                            // CozyDialog id '1' leads to OpenMemberActivity; any other id leads to
                            // TopicPageActivity.
                            if (id.equals("1")) {
                                OpenMemberActivity.start();
                            } else {
                                TopicPageActivity.start();
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * 视频播放时长
     */
    private void initShiTime(String shitime) {
        // Sends the progress string unchanged as time. The pause callback calls this only when s
        // is non-empty, and the reply is only logged.
        String token = SPUtils.get(VideoDetailsActivity.this, "token", "").toString();
        OkHttpUtils
                .post()
                .url("https://video-api.example/api/tongji/shiTime")
                .addParams("token", token)
                .addParams("time", shitime)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "视频播放时长Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "视频播放时长onResponse~~~~~~~~    " + response);
                    }

                });

    }

    /**
     * Acts only while a current player exists, this player is playing or paused, and it is not in
     * tiny mode. A rotation of 45 to 315 in normal mode goes fullscreen; 0 to 44 or above 315 in
     * fullscreen returns to normal. Example: 90 from normal goes fullscreen, 20 from fullscreen
     * goes back, and 90 while already fullscreen does nothing.
     */
    @Override
    public void orientationChange(int rotation) {

        if (Jzvd.CURRENT_JZVD != null && (mPlayer.state == Jzvd.STATE_PLAYING || mPlayer.state == Jzvd.STATE_PAUSE) && mPlayer.screen != Jzvd.SCREEN_TINY) {
            //设置横竖屏切换的敏感度
            if (rotation >= 45 && rotation <= 315 && mPlayer.screen == Jzvd.SCREEN_NORMAL) {
                changeScreenFullLandscape(ScreenRotateUtils.orientationDirection);
            } else if (((rotation >= 0 && rotation < 45) || (rotation > 315)) && mPlayer.screen == Jzvd.SCREEN_FULLSCREEN) {
                changeScrenNormal();
            }
        }
    }

    /**
     * Leaves fullscreen through autoQuitFullscreen; a player that is not fullscreen is left alone.
     */
    private void changeScrenNormal() {
        if (mPlayer != null && mPlayer.screen == Jzvd.SCREEN_FULLSCREEN) {
            mPlayer.autoQuitFullscreen();
        }
    }

    /**
     * 全屏播放
     *
     * @param orientation
     */
    private void changeScreenFullLandscape(float orientation) {
        if (mPlayer != null && mPlayer.screen != Jzvd.SCREEN_FULLSCREEN) {
            // Debounced by the shared Jzvd.lastAutoFullscreenTime: a switch happens only when more
            // than 2000 ms have passed since the last automatic one. Example: last at 10000 and
            // now 11500 gives 1500, so nothing happens; at 12100 it switches and stores 12100.
            if (System.currentTimeMillis() - Jzvd.lastAutoFullscreenTime > 2000) {
                mPlayer.autoFullscreen(orientation);
                Jzvd.lastAutoFullscreenTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Sets the media engine's playback speed, shows a toast with the factor, then tells the player
     * view through speedChange.
     */
    private void changeSpeed(float speed) {
        mPlayer.mediaInterface.setSpeed(speed);
        Toast.makeText(this, "正在以" + speed + "X倍速播放", Toast.LENGTH_SHORT).show();
        mPlayer.speedChange(speed);
    }

    /**
     * The toolbar home item finishes the activity; the call still falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * In fullscreen the player leaves fullscreen and the event is consumed before the key code is
     * checked. Otherwise the back key goes to backToActivity and is consumed, and other keys get
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mPlayer.screen == Jzvd.SCREEN_FULLSCREEN) {
            AGVideo.backPress();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Opens the gallery for the free image slots, three in total. mlist holds the marker plus the
     * picked paths, so size 4 means three are picked and the picker is refused with a toast.
     * Otherwise the limit is 3 - (size - 1): [''] allows 3 and ['', a] allows 2. The result
     * returns through onActivityResult.
     */
    private void showImg() {
        if (mlist.size() >= 4) {
            ToastUtils.shortToast(this, "最多选择三张图片");
            return;
        }
        int size = 3 - (mlist.size() - 1);
        //maxSelectNum 最多选择n张图片
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(100)
                .maxSelectNum(size)
                .previewImage(true)
                .compress(true)
                .withAspectRatio(7, 7)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }

    /**
     * Loads one page of comments from vedioDetail with the given page number. releaseRefresh runs
     * on both outcomes, before the body is read. On 200 the page's pinlun data goes to setData.
     * Code -1 forces login; other codes are toasted.
     */
    @Override
    public void request(int pag) {
        final String token = SPUtils.get(this, "token", "").toString();
        OkHttpUtils
                .post()
                .url("https://video-api.example/api/index/vedioDetail")
                .addParams("token", token)
                .addParams("id", ids + "")
                .addParams("page", pag + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "视频详情Exception~~~~~~~~    " + e.getMessage());
                        manager.releaseRefresh();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "视频详情onResponse~~~~~~~~    " + response);
                        manager.releaseRefresh();

                        try {
                            VideoDetailsBean videoDetailsBean = JsonUtils.parseObject(response, VideoDetailsBean.class);
                            if (videoDetailsBean.getCode() == 200) {
                                // A request for page 1 resets the manager's paging before setData.
                                // Page 1 is what every post, like and video switch reloads.
                                if (pag == 1) {
                                    manager.resetPage();
                                } else {
                                    // For later pages a pinlun total of 0 toasts that no more data
                                    // exists; setData still runs with that page's list.
                                    if (videoDetailsBean.getPinlun().getTotal() == 0) {
                                        ToastUtils.shortToast(VideoDetailsActivity.this, "暂无更多数据");
                                    }
                                }
                                manager.setData(videoDetailsBean.getPinlun().getData());
                            } else if (videoDetailsBean.getCode() == -1) {
                                SPUtils.put(VideoDetailsActivity.this, "token", "");

                                Intent intent = new Intent(VideoDetailsActivity.this, LoginActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                ToastUtils.shortToast(VideoDetailsActivity.this, "账号在其他设备登录");
                            } else {
                                ToastUtils.shortToast(VideoDetailsActivity.this, "" + videoDetailsBean.getMsg());
                            }
                        } catch (Exception e) {
                            // Any exception while reading the body, such as a missing pinlun
                            // block, is only logged.
                            Log.e("TAG", "" + e.getMessage());
                        }


                    }
                });
    }

    /**
     * Comment rows are laid out in a vertical LinearLayoutManager.
     */
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void attachActivity(AppCompatActivity activity) {

    }

    @Override
    public void dettachActivity() {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_video_comment;
    }

    /**
     * No alternative row types: isMuteAdapter returns false, the mute type and layout arrays are
     * empty, and fillMuteView binds nothing.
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
    public void fillMuteView(BaseViewHolder helper, VideoDetailsBean.PinlunBean.DataBean dataBean) {

    }

    /**
     * Binds one comment row: the top-level comment from dataBean and one nested reply from
     * getPinglun(), each with avatar, name, like count, text, time and an image grid. Each route
     * into a composer from this row (hf, hfs, either image grid, the row itself) sets img_type and
     * the reply ids first. The shared fields therefore describe the row last used. getPinglun() is
     * read for every row, so each row's data must carry it.
     */
    @Override
    public void fillView(BaseViewHolder helper, VideoDetailsBean.PinlunBean.DataBean dataBean) {
        RecyclerView rv = helper.getView(R.id.recyclerViewimg);
        ImageViewPlus imgSrc = helper.getView(R.id.img_src);
        TextView title = helper.getView(R.id.title);

        TextView zanNumber = helper.getView(R.id.zan_number);

        TextView content = helper.getView(R.id.content);
        TextView time = helper.getView(R.id.time);
        TextView hf = helper.getView(R.id.hf);
        // A zan_status of 1 shows the filled like icon and any other value the empty one; the
        // nested reply below follows the same rule.
        if (dataBean.getZan_status() == 1) {
            ViewUtils.setLeft(mContext, zanNumber, R.mipmap.zan_yes);
        } else {
            ViewUtils.setLeft(mContext, zanNumber, R.mipmap.zan_no);
        }

        RecyclerView rv1 = helper.getView(R.id.recyclerView1img);
        ImageViewPlus imgSrcs = helper.getView(R.id.img_src_s);
        TextView titles = helper.getView(R.id.title_s);

        TextView zanNumbers = helper.getView(R.id.zan_number_s);

        TextView contents = helper.getView(R.id.content_s);
        TextView times = helper.getView(R.id.time_s);
        TextView hfs = helper.getView(R.id.hf_s);
        // This local line9 is the row's own view and shadows the field of the same name. The
        // nested block is hidden when the reply's image is null.
        LinearLayout line9 = helper.getView(R.id.line9);

        if (dataBean.getPinglun().getZan_status() == 1) {
            ViewUtils.setLeft(mContext, zanNumbers, R.mipmap.zan_yes);
        } else {
            ViewUtils.setLeft(mContext, zanNumbers, R.mipmap.zan_no);
        }
        if (dataBean.getPinglun().getImage() == null) {
            line9.setVisibility(View.GONE);
        } else {
            line9.setVisibility(View.VISIBLE);
        }


        // A like tap sends the id of the item it belongs to. On success initPingLunZan reloads
        // page 1, which rebinds the row with the new state.
        zanNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPingLunZan(dataBean.getId());
            }
        });

        zanNumbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPingLunZan(dataBean.getPinglun().getId());
            }
        });


        Glide.with(this).load(dataBean.getImage()).into(imgSrc);
        title.setText("" + dataBean.getNickName());
        zanNumber.setText("" + dataBean.getZan_number());
        content.setText("" + dataBean.getContent());
        time.setText("" + dataBean.getTime());
        Glide.with(this).load(dataBean.getPinglun().getImage()).into(imgSrcs);
        titles.setText("" + dataBean.getPinglun().getNickName());
        zanNumbers.setText("" + dataBean.getPinglun().getZan_number());
        contents.setText("" + dataBean.getPinglun().getContent());
        times.setText("" + dataBean.getPinglun().getTime());
        hf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reply to the top-level comment: pinlun_id and pinlun_ids both take its id, and
                // img_type 1 sends image posts to initHuiFu.
                mlist.clear();
                img_type = 1;
                pinlun_ids = dataBean.getId() + "";
                pinlun_id = dataBean.getId() + "";
                baseDialog = DialogUtils.showDialog(getSupportFragmentManager(), true, R.layout.write_comment_dialog, new CommonDialog.ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog dialog) {
                        recyclerViewdialog = holder.getView(R.id.recyclerView);
                        editText = holder.getView(R.id.editText);
                        edit_number = holder.getView(R.id.edit_number);
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                Editable editable = editText.getText();
                                int len = editable.length();
                                edit_number.setText(len + "/50");
                                if (len > 50) {
                                    int selEndIndex = Selection.getSelectionEnd(editable);
                                    String str = editable.toString();
                                    //截取新字符串
                                    String newStr = str.substring(0, 50);
                                    editText.setText(newStr);
                                    editable = editText.getText();

                                    //新字符串的长度
                                    int newLen = editable.length();
                                    //旧光标位置超过字符串长度
                                    if (selEndIndex > newLen) {
                                        selEndIndex = editable.length();
                                    }
                                    //设置新光标所在的位置
                                    Selection.setSelection(editable, selEndIndex);

                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        ImageView img = holder.getView(R.id.gb);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseDialog.dismiss();
                            }
                        });
                        fb = holder.getView(R.id.fb);
                        fb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (((mlist.size() - 1) == 0) && editText.getText().toString().trim().equals("")) {
                                    ToastUtils.shortToast(VideoDetailsActivity.this, "评论内容或图片不能为空");
                                } else {
                                    if ((mlist.size() - 1) == 0) {
                                        initHuiFu("" + editText.getText().toString().trim());
                                    } else {
                                        for (int i = 0; i < mlist.size(); i++) {
                                            if (!mlist.get(i).equals("")) {
                                                initImgview(mlist.get(i), "" + editText.getText().toString().trim());
                                            }
                                        }

                                    }
                                }
                            }
                        });
                        initRecyclerview();
                    }
                });
            }
        });

        hfs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mlist.clear();
                img_type = 1;
                pinlun_ids = dataBean.getId() + "";
                // Reply to the nested reply: pinlun_id is that reply's id while pinlun_ids stays
                // the top-level comment's id. The details dialog opened after posting therefore
                // shows the parent thread.
                pinlun_id = dataBean.getPinglun().getId() + "";
                baseDialog = DialogUtils.showDialog(getSupportFragmentManager(), true, R.layout.write_comment_dialog, new CommonDialog.ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog dialog) {
                        recyclerViewdialog = holder.getView(R.id.recyclerView);
                        editText = holder.getView(R.id.editText);
                        edit_number = holder.getView(R.id.edit_number);
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                Editable editable = editText.getText();
                                int len = editable.length();
                                edit_number.setText(len + "/50");
                                if (len > 50) {
                                    int selEndIndex = Selection.getSelectionEnd(editable);
                                    String str = editable.toString();
                                    //截取新字符串
                                    String newStr = str.substring(0, 50);
                                    editText.setText(newStr);
                                    editable = editText.getText();

                                    //新字符串的长度
                                    int newLen = editable.length();
                                    //旧光标位置超过字符串长度
                                    if (selEndIndex > newLen) {
                                        selEndIndex = editable.length();
                                    }
                                    //设置新光标所在的位置
                                    Selection.setSelection(editable, selEndIndex);

                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        fb = holder.getView(R.id.fb);
                        ImageView img = holder.getView(R.id.gb);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseDialog.dismiss();
                            }
                        });
                        fb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (((mlist.size() - 1) == 0) && editText.getText().toString().trim().equals("")) {
                                    ToastUtils.shortToast(VideoDetailsActivity.this, "评论内容或图片不能为空");
                                } else {
                                    if ((mlist.size() - 1) == 0) {
                                        initHuiFu("" + editText.getText().toString().trim());
                                    } else {
                                        for (int i = 0; i < mlist.size(); i++) {
                                            if (!mlist.get(i).equals("")) {
                                                initImgview(mlist.get(i), "" + editText.getText().toString().trim());
                                            }
                                        }

                                    }
                                }
                            }
                        });
                        initRecyclerview();
                    }
                });
            }
        });

        // The top comment's images, in a three-column grid.
        rv.setLayoutManager(new GridLayoutManager(VideoDetailsActivity.this, 3));
        RBaseAdapter commentImageAdapter = new RBaseAdapter<String>(VideoDetailsActivity.this, R.layout.item_img, dataBean.getPinlun_image()) {
            @Override
            protected int getViewType(String bean, int p) {

                return 0;
            }

            @Override
            protected void fillItem(RViewHolder holder, String bean, final int position) {
                RoundImageView img = holder.getView(R.id.img);
                // An empty URL hides the image instead of loading it; the cell itself stays in the
                // grid.
                if (!bean.equals("")) {
                    Glide.with(VideoDetailsActivity.this).load(bean).into(img);
                } else {
                    img.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a comment image opens the details dialog for the top-level
                        // comment. Its callback decides between replying to the given id and
                        // writing a new comment.
                        CommentDetailsDialog.show(VideoDetailsActivity.this, null,
                                dataBean.getId() + "")
                                .setListener(new CommentDetailsDialog.OnDialogClickListener() {
                                    @Override
                                    public void onPositiveClick(String id) {
                                        mlist.clear();
                                        if (!id.equals("")) {
                                            img_type = 1;
                                            pinlun_id = id;
                                            // This branch also sets pinlun_ids to the row's
                                            // comment id.
                                            pinlun_ids = dataBean.getId() + "";
                                            baseDialog = DialogUtils.showDialog(getSupportFragmentManager(), true, R.layout.write_comment_dialog, new CommonDialog.ViewConvertListener() {
                                                @Override
                                                public void convertView(ViewHolder holder, BaseDialog dialog) {
                                                    recyclerViewdialog = holder.getView(R.id.recyclerView);
                                                    editText = holder.getView(R.id.editText);
                                                    edit_number = holder.getView(R.id.edit_number);
                                                    editText.addTextChangedListener(new TextWatcher() {
                                                        @Override
                                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                        }

                                                        @Override
                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                            Editable editable = editText.getText();
                                                            int len = editable.length();
                                                            edit_number.setText(len + "/50");
                                                            if (len > 50) {
                                                                int selEndIndex = Selection.getSelectionEnd(editable);
                                                                String str = editable.toString();
                                                                //截取新字符串
                                                                String newStr = str.substring(0, 50);
                                                                editText.setText(newStr);
                                                                editable = editText.getText();

                                                                //新字符串的长度
                                                                int newLen = editable.length();
                                                                //旧光标位置超过字符串长度
                                                                if (selEndIndex > newLen) {
                                                                    selEndIndex = editable.length();
                                                                }
                                                                //设置新光标所在的位置
                                                                Selection.setSelection(editable, selEndIndex);

                                                            }
                                                        }

                                                        @Override
                                                        public void afterTextChanged(Editable s) {

                                                        }
                                                    });
                                                    fb = holder.getView(R.id.fb);
                                                    ImageView img = holder.getView(R.id.gb);
                                                    img.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            baseDialog.dismiss();
                                                        }
                                                    });
                                                    fb.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            if (((mlist.size() - 1) == 0) && editText.getText().toString().trim().equals("")) {
                                                                ToastUtils.shortToast(VideoDetailsActivity.this, "评论内容或图片不能为空");
                                                            } else {
                                                                if ((mlist.size() - 1) == 0) {
                                                                    initHuiFu("" + editText.getText().toString().trim());
                                                                } else {
                                                                    for (int i = 0; i < mlist.size(); i++) {
                                                                        if (!mlist.get(i).equals("")) {
                                                                            initImgview(mlist.get(i), "" + editText.getText().toString().trim());
                                                                        }
                                                                    }

                                                                }
                                                            }
                                                        }
                                                    });
                                                    initRecyclerview();
                                                }
                                            });
                                        } else {
                                            // An empty id opens a composer for a new comment;
                                            // text-only posts go to initPingLun.
                                            baseDialog = DialogUtils.showDialog(getSupportFragmentManager(), true, R.layout.write_comment_dialog, new CommonDialog.ViewConvertListener() {
                                                @Override
                                                public void convertView(ViewHolder holder, BaseDialog dialog) {
                                                    recyclerViewdialog = holder.getView(R.id.recyclerView);
                                                    editText = holder.getView(R.id.editText);
                                                    edit_number = holder.getView(R.id.edit_number);
                                                    editText.addTextChangedListener(new TextWatcher() {
                                                        @Override
                                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                        }

                                                        @Override
                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                            Editable editable = editText.getText();
                                                            int len = editable.length();
                                                            edit_number.setText(len + "/50");
                                                            if (len > 50) {
                                                                int selEndIndex = Selection.getSelectionEnd(editable);
                                                                String str = editable.toString();
                                                                //截取新字符串
                                                                String newStr = str.substring(0, 50);
                                                                editText.setText(newStr);
                                                                editable = editText.getText();

                                                                //新字符串的长度
                                                                int newLen = editable.length();
                                                                //旧光标位置超过字符串长度
                                                                if (selEndIndex > newLen) {
                                                                    selEndIndex = editable.length();
                                                                }
                                                                //设置新光标所在的位置
                                                                Selection.setSelection(editable, selEndIndex);

                                                            }
                                                        }

                                                        @Override
                                                        public void afterTextChanged(Editable s) {

                                                        }
                                                    });
                                                    fb = holder.getView(R.id.fb);
                                                    ImageView img = holder.getView(R.id.gb);
                                                    img.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            baseDialog.dismiss();
                                                        }
                                                    });
                                                    fb.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            if (((mlist.size() - 1) == 0) && editText.getText().toString().trim().equals("")) {
                                                                ToastUtils.shortToast(VideoDetailsActivity.this, "评论内容或图片不能为空");
                                                            } else {
                                                                if ((mlist.size() - 1) == 0) {
                                                                    initPingLun("" + editText.getText().toString().trim());
                                                                } else {
                                                                    for (int i = 0; i < mlist.size(); i++) {
                                                                        if (!mlist.get(i).equals("")) {
                                                                            initImgview(mlist.get(i), "" + editText.getText().toString().trim());
                                                                        }
                                                                    }

                                                                }
                                                            }
                                                        }
                                                    });
                                                    initRecyclerview();
                                                }
                                            });
                                        }

                                    }
                                });
                    }
                });

            }
        };
        rv.setAdapter(commentImageAdapter);

        rv1.setLayoutManager(new GridLayoutManager(VideoDetailsActivity.this, 3));
        // The nested reply's images; tapping one opens the same details dialog for the top-level
        // comment.
        RBaseAdapter replyImageAdapter = new RBaseAdapter<String>(VideoDetailsActivity.this, R.layout.item_img, dataBean.getPinglun().getPinlun_image()) {
            @Override
            protected int getViewType(String bean, int p) {

                return 0;
            }

            @Override
            protected void fillItem(RViewHolder holder, String bean, final int position) {
                RoundImageView img = holder.getView(R.id.img);
                if (!bean.equals("")) {
                    Glide.with(VideoDetailsActivity.this).load(bean).into(img);
                } else {
                    img.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommentDetailsDialog.show(VideoDetailsActivity.this, null,
                                dataBean.getId() + "")
                                .setListener(new CommentDetailsDialog.OnDialogClickListener() {
                                    @Override
                                    public void onPositiveClick(String id) {
                                        mlist.clear();
                                        // This branch sets pinlun_id but leaves pinlun_ids as the
                                        // last composer set it.
                                        if (!id.equals("")) {
                                            img_type = 1;
                                            pinlun_id = id;
                                            baseDialog = DialogUtils.showDialog(getSupportFragmentManager(), true, R.layout.write_comment_dialog, new CommonDialog.ViewConvertListener() {
                                                @Override
                                                public void convertView(ViewHolder holder, BaseDialog dialog) {
                                                    recyclerViewdialog = holder.getView(R.id.recyclerView);
                                                    editText = holder.getView(R.id.editText);
                                                    edit_number = holder.getView(R.id.edit_number);
                                                    editText.addTextChangedListener(new TextWatcher() {
                                                        @Override
                                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                        }

                                                        @Override
                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                            Editable editable = editText.getText();
                                                            int len = editable.length();
                                                            edit_number.setText(len + "/50");
                                                            if (len > 50) {
                                                                int selEndIndex = Selection.getSelectionEnd(editable);
                                                                String str = editable.toString();
                                                                //截取新字符串
                                                                String newStr = str.substring(0, 50);
                                                                editText.setText(newStr);
                                                                editable = editText.getText();

                                                                //新字符串的长度
                                                                int newLen = editable.length();
                                                                //旧光标位置超过字符串长度
                                                                if (selEndIndex > newLen) {
                                                                    selEndIndex = editable.length();
                                                                }
                                                                //设置新光标所在的位置
                                                                Selection.setSelection(editable, selEndIndex);

                                                            }
                                                        }

                                                        @Override
                                                        public void afterTextChanged(Editable s) {

                                                        }
                                                    });
                                                    fb = holder.getView(R.id.fb);
                                                    ImageView img = holder.getView(R.id.gb);
                                                    img.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            baseDialog.dismiss();
                                                        }
                                                    });
                                                    fb.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            if (((mlist.size() - 1) == 0) && editText.getText().toString().trim().equals("")) {
                                                                ToastUtils.shortToast(VideoDetailsActivity.this, "评论内容或图片不能为空");
                                                            } else {
                                                                if ((mlist.size() - 1) == 0) {
                                                                    initHuiFu("" + editText.getText().toString().trim());
                                                                } else {
                                                                    for (int i = 0; i < mlist.size(); i++) {
                                                                        if (!mlist.get(i).equals("")) {
                                                                            initImgview(mlist.get(i), "" + editText.getText().toString().trim());
                                                                        }
                                                                    }

                                                                }
                                                            }
                                                        }
                                                    });
                                                    initRecyclerview();
                                                }
                                            });
                                        } else {
                                            baseDialog = DialogUtils.showDialog(getSupportFragmentManager(), true, R.layout.write_comment_dialog, new CommonDialog.ViewConvertListener() {
                                                @Override
                                                public void convertView(ViewHolder holder, BaseDialog dialog) {
                                                    recyclerViewdialog = holder.getView(R.id.recyclerView);
                                                    editText = holder.getView(R.id.editText);
                                                    edit_number = holder.getView(R.id.edit_number);
                                                    editText.addTextChangedListener(new TextWatcher() {
                                                        @Override
                                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                        }

                                                        @Override
                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                            Editable editable = editText.getText();
                                                            int len = editable.length();
                                                            edit_number.setText(len + "/50");
                                                            if (len > 50) {
                                                                int selEndIndex = Selection.getSelectionEnd(editable);
                                                                String str = editable.toString();
                                                                //截取新字符串
                                                                String newStr = str.substring(0, 50);
                                                                editText.setText(newStr);
                                                                editable = editText.getText();

                                                                //新字符串的长度
                                                                int newLen = editable.length();
                                                                //旧光标位置超过字符串长度
                                                                if (selEndIndex > newLen) {
                                                                    selEndIndex = editable.length();
                                                                }
                                                                //设置新光标所在的位置
                                                                Selection.setSelection(editable, selEndIndex);

                                                            }
                                                        }

                                                        @Override
                                                        public void afterTextChanged(Editable s) {

                                                        }
                                                    });
                                                    fb = holder.getView(R.id.fb);
                                                    ImageView img = holder.getView(R.id.gb);
                                                    img.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            baseDialog.dismiss();
                                                        }
                                                    });
                                                    fb.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            if (((mlist.size() - 1) == 0) && editText.getText().toString().trim().equals("")) {
                                                                ToastUtils.shortToast(VideoDetailsActivity.this, "评论内容或图片不能为空");
                                                            } else {
                                                                if ((mlist.size() - 1) == 0) {
                                                                    initPingLun("" + editText.getText().toString().trim());
                                                                } else {
                                                                    for (int i = 0; i < mlist.size(); i++) {
                                                                        if (!mlist.get(i).equals("")) {
                                                                            initImgview(mlist.get(i), "" + editText.getText().toString().trim());
                                                                        }
                                                                    }

                                                                }
                                                            }
                                                        }
                                                    });
                                                    initRecyclerview();
                                                }
                                            });
                                        }

                                    }
                                });
                    }
                });


            }
        };
        rv1.setAdapter(replyImageAdapter);

        // Tapping anywhere else on the row opens the details dialog for the top-level comment.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentDetailsDialog.show(VideoDetailsActivity.this, null,
                        dataBean.getId() + "")
                        .setListener(new CommentDetailsDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String id) {
                                mlist.clear();
                                if (!id.equals("")) {
                                    img_type = 1;
                                    pinlun_id = id;
                                    pinlun_ids = dataBean.getId() + "";
                                    baseDialog = DialogUtils.showDialog(getSupportFragmentManager(), true, R.layout.write_comment_dialog, new CommonDialog.ViewConvertListener() {
                                        @Override
                                        public void convertView(ViewHolder holder, BaseDialog dialog) {
                                            recyclerViewdialog = holder.getView(R.id.recyclerView);
                                            editText = holder.getView(R.id.editText);
                                            edit_number = holder.getView(R.id.edit_number);
                                            editText.addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                }

                                                @Override
                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                    Editable editable = editText.getText();
                                                    int len = editable.length();
                                                    edit_number.setText(len + "/50");
                                                    if (len > 50) {
                                                        int selEndIndex = Selection.getSelectionEnd(editable);
                                                        String str = editable.toString();
                                                        //截取新字符串
                                                        String newStr = str.substring(0, 50);
                                                        editText.setText(newStr);
                                                        editable = editText.getText();

                                                        //新字符串的长度
                                                        int newLen = editable.length();
                                                        //旧光标位置超过字符串长度
                                                        if (selEndIndex > newLen) {
                                                            selEndIndex = editable.length();
                                                        }
                                                        //设置新光标所在的位置
                                                        Selection.setSelection(editable, selEndIndex);

                                                    }
                                                }

                                                @Override
                                                public void afterTextChanged(Editable s) {

                                                }
                                            });
                                            ImageView img = holder.getView(R.id.gb);
                                            img.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    baseDialog.dismiss();
                                                }
                                            });
                                            fb = holder.getView(R.id.fb);
                                            fb.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (((mlist.size() - 1) == 0) && editText.getText().toString().trim().equals("")) {
                                                        ToastUtils.shortToast(VideoDetailsActivity.this, "评论内容或图片不能为空");
                                                    } else {
                                                        if ((mlist.size() - 1) == 0) {
                                                            initHuiFu("" + editText.getText().toString().trim());
                                                        } else {
                                                            for (int i = 0; i < mlist.size(); i++) {
                                                                if (!mlist.get(i).equals("")) {
                                                                    initImgview(mlist.get(i), "" + editText.getText().toString().trim());
                                                                }
                                                            }

                                                        }
                                                    }
                                                }
                                            });
                                            initRecyclerview();
                                        }
                                    });
                                } else {
                                    // This copy sets img_type to 0 before opening, so an image
                                    // post from it also ends in initPingLun.
                                    img_type = 0;
                                    baseDialog = DialogUtils.showDialog(getSupportFragmentManager(), true, R.layout.write_comment_dialog, new CommonDialog.ViewConvertListener() {
                                        @Override
                                        public void convertView(ViewHolder holder, BaseDialog dialog) {
                                            recyclerViewdialog = holder.getView(R.id.recyclerView);
                                            editText = holder.getView(R.id.editText);
                                            edit_number = holder.getView(R.id.edit_number);
                                            editText.addTextChangedListener(new TextWatcher() {
                                                @Override
                                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                }

                                                @Override
                                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                    Editable editable = editText.getText();
                                                    int len = editable.length();
                                                    edit_number.setText(len + "/50");
                                                    if (len > 50) {
                                                        int selEndIndex = Selection.getSelectionEnd(editable);
                                                        String str = editable.toString();
                                                        //截取新字符串
                                                        String newStr = str.substring(0, 50);
                                                        editText.setText(newStr);
                                                        editable = editText.getText();

                                                        //新字符串的长度
                                                        int newLen = editable.length();
                                                        //旧光标位置超过字符串长度
                                                        if (selEndIndex > newLen) {
                                                            selEndIndex = editable.length();
                                                        }
                                                        //设置新光标所在的位置
                                                        Selection.setSelection(editable, selEndIndex);

                                                    }
                                                }

                                                @Override
                                                public void afterTextChanged(Editable s) {

                                                }
                                            });
                                            ImageView img = holder.getView(R.id.gb);
                                            img.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    baseDialog.dismiss();
                                                }
                                            });
                                            fb = holder.getView(R.id.fb);
                                            fb.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (((mlist.size() - 1) == 0) && editText.getText().toString().trim().equals("")) {
                                                        ToastUtils.shortToast(VideoDetailsActivity.this, "评论内容或图片不能为空");
                                                    } else {
                                                        if ((mlist.size() - 1) == 0) {
                                                            initPingLun("" + editText.getText().toString().trim());
                                                        } else {
                                                            for (int i = 0; i < mlist.size(); i++) {
                                                                if (!mlist.get(i).equals("")) {
                                                                    initImgview(mlist.get(i), "" + editText.getText().toString().trim());
                                                                }
                                                            }

                                                        }
                                                    }
                                                }
                                            });
                                            initRecyclerview();
                                        }
                                    });
                                }

                            }
                        });

            }
        });

    }

    /**
     * 点赞评论
     */
    private void initPingLunZan(int id) {
        // Sends the comment id to pinLunZan. On 200 the comment list reloads from page 1 and the
        // server's message is toasted. Code -1 forces login; other codes toast the message.
        String token = SPUtils.get(this, "token", "").toString();
        OkHttpUtils
                .post()
                .url("https://video-api.example/api/index/pinLunZan")
                .addParams("token", token)
                .addParams("id", id + "")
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
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        if (bean.getCode() == 200) {
                            request(1);
                            ToastUtils.shortToast(VideoDetailsActivity.this, bean.getMsg() + "");
                        } else if (bean.getCode() == -1) {
                            SPUtils.put(VideoDetailsActivity.this, "token", "");
                            Intent intent = new Intent(VideoDetailsActivity.this, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            ToastUtils.shortToast(VideoDetailsActivity.this, "账号在其他设备登录");
                        } else {
                            ToastUtils.shortToast(VideoDetailsActivity.this, bean.getMsg() + "");
                        }
                    }

                });

    }

}
