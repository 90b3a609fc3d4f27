/*
 * Drives the Settings, profile, set-name and set-phone screens, and About us, against the per-test
 * server from AppTestBase, checking both what each screen shows and what the server keeps. my()
 * signs in and opens the My tab, and profile() builds on it to reach the profile screen as the
 * guest. back() replays the return from an edit screen, and click() runs posted work after a tap.
 * Each test waits on a shown value or on OkHttp going idle, because answers arrive on the main
 * looper only after the requests end.
 */
package com.example.businessvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.example.businessvideo.ui.activity.AboutUsActivity;
import com.example.businessvideo.ui.activity.LoginActivity;
import com.example.businessvideo.ui.activity.MainActivity;
import com.example.businessvideo.ui.activity.SetNameActivity;
import com.example.businessvideo.ui.activity.SetPhoneActivity;
import com.example.businessvideo.ui.activity.SetUpActivity;
import com.example.businessvideo.ui.activity.UserInformationActivity;
import com.example.businessvideo.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Settings, profile, set name, set phone, about us. */
public class SettingsProfileTest extends AppTestBase {

    /**
     * Signs in with the given token, builds MainActivity and switches to the My tab.
     */
    private MainActivity my(String token) {
        signIn(token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_my).performClick();
        // The user's name filling in shows the server's user answer has been handled, so callers
        // can tap My's rows safely.
        waitFor(() -> !text(main, R.id.my_name).isEmpty());
        return main;
    }

    private UserInformationActivity profile() {
        // Always as GUEST; line2 on My opens the profile, which next() asserts and brings up.
        my(GUEST).findViewById(R.id.line2).performClick();
        UserInformationActivity profile = next(UserInformationActivity.class);
        // The phone text is empty until the profile answer has been shown, so every test starts
        // from loaded values.
        waitFor(() -> !text(profile, R.id.text_phone).isEmpty());
        return profile;
    }

    /** Back from an edit: the profile shows again. */
    private void back(UserInformationActivity profile) {
        // Pause then resume is what the profile goes through when an edit screen above it
        // finishes; callers then wait for the edited value, so the profile must pick it up on this
        // path.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(profile);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(profile);
    }

    private static void click(android.view.View v) {
        // Idling straight after the tap lets started screens and dialogs queued by the click exist
        // before the next assertion.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsRenewSwitchAsksThenCancelsOnTheServerAndLogOutOpensLogin() {
        // MEMBER's seeded data has auto-renew on, which the first assertion relies on.
        MainActivity main = my(MEMBER);
        click(main.findViewById(R.id.img_setup));
        SetUpActivity set = next(SetUpActivity.class);
        Switch renew = set.findViewById(R.id.create_birthday);
        assertTrue(renew.isChecked());
        // Each tap opens a confirm dialog: keep and a plain cancel both leave the switch on, and
        // only turn_off switches it off.
        renew.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.keep).performClick();
        assertTrue(renew.isChecked());
        renew.performClick();
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(renew.isChecked());
        renew.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.turn_off).performClick();
        assertFalse(renew.isChecked());
        // Waits for the cancel request to reach the server before leaving, so the reload below
        // sees auto-renew off.
        waitFor(() -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0);
        // back on My, which reloads the user; Settings opened again shows auto-renew off
        main.findViewById(R.id.tab_home).performClick();
        main.findViewById(R.id.tab_my).performClick();
        // agreement_no becoming "0" in SPUtils marks that the My tab reloaded the user after the
        // change.
        waitFor(() -> "0".equals(SPUtils.get(app, "agreement_no", "")));
        click(main.findViewById(R.id.img_setup));
        set = next(SetUpActivity.class);
        renew = set.findViewById(R.id.create_birthday);
        assertFalse(renew.isChecked());
        // With renew off, a tap does not switch it on; it shows the toast pointing to the
        // membership page instead.
        renew.performClick();
        assertEquals("请在开通会员处开通自动续费", toast());
        assertFalse(renew.isChecked());
        set.findViewById(R.id.edit).performClick();
        // The default "x" tells a cleared token ("") apart from a missing key.
        assertEquals("", SPUtils.get(app, "token", "x"));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login opens with FLAG_ACTIVITY_CLEAR_TASK, so the screens behind it are dropped.
        assertNotEquals(0, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void aboutUsShowsTheAppNameAndVersion() {
        signIn(GUEST);
        // SetUpActivity.start() takes no context, and next() asserts the screen was started before
        // building it.
        SetUpActivity.start();
        next(SetUpActivity.class).findViewById(R.id.text_about).performClick();
        AboutUsActivity about = next(AboutUsActivity.class);
        assertEquals("小商机", text(about, R.id.text_name));
        // Both texts are checked exactly, so a change to the app name or version string fails this
        // test.
        assertEquals("版本号 V1.0", text(about, R.id.text_version));
    }

    @Test
    public void profileShowsTheUserAndOpensTheEditsWithTheCurrentValues() {
        // The guest's seeded name and phone are expected here.
        UserInformationActivity profile = profile();
        assertEquals("小李", text(profile, R.id.text_name));
        assertEquals("13800000002", text(profile, R.id.text_phone));
        ImageView avatar = profile.findViewById(R.id.img_src);
        // The avatar loads on its own after the text, so it gets its own wait.
        waitFor(() -> avatar.getDrawable() != null);
        profile.findViewById(R.id.line_phone).performClick();
        // nextStarted() takes the last started intent, so each edit's extra is read from the
        // screen just opened.
        assertEquals("13800000002", nextStarted().getStringExtra("phone"));
        profile.findViewById(R.id.line_name).performClick();
        assertEquals("小李", nextStarted().getStringExtra("name"));
    }

    @Test
    public void setNameRefusesAnEmptyNameAndSavesANewOne() {
        UserInformationActivity profile = profile();
        profile.findViewById(R.id.line_name).performClick();
        SetNameActivity set = next(SetNameActivity.class);
        EditText name = set.findViewById(R.id.editText);
        assertEquals("小李", name.getText().toString());
        // The delete button clears the field that opened with the current name.
        set.findViewById(R.id.delete).performClick();
        assertEquals("", name.getText().toString());
        set.findViewById(R.id.text1).performClick();
        assertEquals("昵称不能为空", toast());
        // A name of only spaces must be refused as well.
        name.setText("  ");
        set.findViewById(R.id.text1).performClick();
        // Clearing the earlier identical toast makes the wait pass only on a toast that comes from
        // this second click.
        ShadowToast.reset();
        waitFor(() -> "昵称不能为空".equals(toast()));
        // A refused name keeps the screen open.
        assertFalse(set.isFinishing());
        name.setText("李老板");
        set.findViewById(R.id.text1).performClick();
        waitFor(set::isFinishing);
        back(profile);
        // The new name reaches the profile only after it has been saved and the profile resumed.
        waitFor(() -> text(profile, R.id.text_name).equals("李老板"));
    }

    @Test
    public void setPhoneChecksTheNumberCountsDownAndChangesWithTheRightCode() {
        UserInformationActivity profile = profile();
        profile.findViewById(R.id.line_phone).performClick();
        SetPhoneActivity set = next(SetPhoneActivity.class);
        EditText phone = set.findViewById(R.id.editText), code = set.findViewById(R.id.editText_code);
        TextView get = set.findViewById(R.id.text_code);
        // Ten digits starting with 2: the code button refuses it with the wrong-number toast.
        phone.setText("2391234567");
        get.performClick();
        assertEquals("请输入正确的手机号", toast());
        set.findViewById(R.id.text1).performClick();
        assertEquals("手机号不能为空", toast());
        phone.setText("13912345678");
        click(get);
        // A valid number starts the countdown at 60s.
        assertEquals("60s", get.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        String left = get.getText().toString();
        click(get);
        // A second tap 20 s into the countdown leaves the label as it was, so no new code is asked
        // for while it runs.
        assertEquals(left, get.getText().toString());
        // server.smsCode returns the code the server sent to that number, which the test then
        // types in.
        waitFor(() -> "验证码已发送".equals(toast()) && server.smsCode("13912345678") != null);
        String sms = server.smsCode("13912345678");
        set.findViewById(R.id.text1).performClick();
        assertEquals("验证码不能为空", toast());
        // Appending a digit makes the code differ from the sent one; the server refuses it and the
        // screen stays open.
        code.setText(sms + "0");
        set.findViewById(R.id.text1).performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(set.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        // 20 s plus 40 s of idle clock ends the 60 s countdown, and the label offers to get a code
        // again.
        assertEquals("重新获取", get.getText().toString());
        code.setText(sms);
        set.findViewById(R.id.text1).performClick();
        waitFor(set::isFinishing);
        back(profile);
        waitFor(() -> text(profile, R.id.text_phone).equals("13912345678"));
    }
}
