/*
 * Tests the membership screen reached from My. It covers the plans loaded from the server, the
 * price and rights shown for the chosen plan, the checks made before paying, and the two agreement
 * pages. open() signs in as a guest, waits for My's name, taps the open entry and waits for the
 * plan list's adapter. click() idles the main looper after each tap so posted work runs before the
 * assertions. Payment is answered unpaid, so each payment method ends in its own cancel toast.
 */
package com.example.businessvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.example.businessvideo.ui.activity.AgreementActivity;
import com.example.businessvideo.ui.activity.MainActivity;
import com.example.businessvideo.ui.activity.OpenMemberActivity;
import com.example.businessvideo.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Membership plans and payment (answered unpaid), the agreement pages. */
public class MembershipTest extends AppTestBase {

    /**
     * Returns only once the plan list has an adapter and its first row can be reached.
     */
    private OpenMemberActivity open() {
        signIn(GUEST);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_my).performClick();
        waitFor(() -> !text(main, R.id.my_name).isEmpty());
        main.findViewById(R.id.open).performClick();
        OpenMemberActivity member = next(OpenMemberActivity.class);
        RecyclerView plans = member.findViewById(R.id.recyclerView);
        waitFor(() -> plans.getAdapter() != null);
        row(plans, 0);
        return member;
    }

    private static void click(View screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rights(OpenMemberActivity member) {
        // The rights text is loaded into the text7 WebView as data, so it is read back from the
        // last loadDataWithBaseURL call.
        return shadowOf((WebView) member.findViewById(R.id.text7)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void plansFromTheServerTheFirstChosenATapChoosesAnother() {
        OpenMemberActivity member = open();
        RecyclerView plans = member.findViewById(R.id.recyclerView);
        // There are three plans and the first is chosen by default, so the pay label and rights
        // match plan 0. After row 1 is tapped, both show plan 1's price of 78 and its rights.
        assertEquals(3, plans.getAdapter().getItemCount());
        assertEquals("季卡", text(row(plans, 1), R.id.text1));
        assertEquals("78", text(row(plans, 1), R.id.text3));
        assertEquals("支付￥30元开通会员", text(member, R.id.pay));
        assertEquals("<p>30天内观看全部课程</p>", rights(member));
        row(plans, 1).performClick();
        row(plans, 1);
        assertEquals("支付￥78元开通会员", text(member, R.id.pay));
        assertEquals("<p>90天内观看全部课程</p><p>赠送一次项目咨询</p>", rights(member));
    }

    @Test
    public void payNeedsTheAgreementAndAMethodThenWeixinAndAlipayAnswerUnpaid() {
        OpenMemberActivity member = open();
        View screen = member.getWindow().getDecorView();
        // Paying is checked in order: the agreement tick first, then a payment method, and each
        // failed check shows its own toast.
        click(screen, R.id.pay);
        assertEquals("请先勾选《会员用户服务协议》和《自动续费规则》", toast());
        ((CheckBox) member.findViewById(R.id.true_xz)).setChecked(true);
        click(screen, R.id.pay);
        assertEquals("请先选择支付方式", toast());
        // With wx chosen, the pay tap starts that method's entry activity, and the unpaid answer
        // ends in a cancel toast. The zfb answer arrives later, so its toast is polled.
        click(screen, R.id.wx);
        click(screen, R.id.pay);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        next(WXPayEntryActivity.class);
        assertEquals("支付取消！", toast());
        click(screen, R.id.zfb);
        click(screen, R.id.pay);
        waitFor(() -> "支付宝支付取消！".equals(toast()));
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        // the plan rows reuse the ids text2 and text3: the links are the ones by the tick
        View links = (View) open().findViewById(R.id.true_xz).getParent();
        // Each link opens the agreement screen with its own title and loads its own page in the
        // webview.
        click(links, R.id.text2);
        AgreementActivity page = next(AgreementActivity.class);
        assertEquals("会员用户服务协议", text(page, R.id.title));
        assertEquals("http://video-api.example/api/user/userPayXieYi", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        click(links, R.id.text3);
        page = next(AgreementActivity.class);
        assertEquals("自动续费规则", text(page, R.id.title));
        assertEquals("http://video-api.example/api/user/xuFeiXiYi", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
