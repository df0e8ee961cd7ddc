/*
 * Exercises the account screens under Robolectric against the local server. Each test opens a
 * screen with an Intent, types into fields and clicks views. It then polls with MineRun.until
 * until the app's background requests have reached the server, and checks the result both in the
 * app (UserManager, toasts, whether the screen is finishing) and on the server through
 * MineServerAccess. setUp points requests at the server and signs out before every test, so no
 * test inherits another's login.
 */
package com.dalvilia.inppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvilia.inppt.aiui.activity.MainActivity;
import com.dalvilia.inppt.aiui.activity.mine.EvaActivity;
import com.dalvilia.inppt.aiui.activity.mine.FeedBackActivity;
import com.dalvilia.inppt.aiui.activity.mine.MobileLoginActivity;
import com.dalvilia.inppt.aiui.activity.mine.SetActivity;
import com.dalvilia.inppt.aiui.activity.mine.UnregisterActivity;
import com.dalvilia.inppt.manager.mine.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import server.MineServerAccess;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * The server is started only once per run, but logout here resets the app's user, so each test
     * sees only the login it makes itself.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.useLocalServer();
        UserManager.getInstance().logout();
    }

    /**
     * AppRun.start sets the activity up and idles the main looper briefly before returning it.
     */
    private static Activity open(Class<? extends Activity> screen) throws Exception {
        return AppRun.start(new Intent(MineRun.app(), screen));
    }

    /**
     * Idles 50 ms of simulated time after the click so that work posted by the click runs before
     * the next step.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppRun.idle(java.time.Duration.ofMillis(50));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Full SMS sign-in: agree, request a code, read the code the server issued for that number,
     * submit it, then expect the login screen to finish and the server record to carry that
     * telephone.
     */
    @Test
    public void smsCodeSignsInThroughTheServer() throws Exception {
        Activity login = open(MobileLoginActivity.class);
        type(login, R.id.phone_input, "13800138001");
        click(login, R.id.agreement_icon);
        click(login, R.id.get_code_button);
        // The code is issued by a background request, so the test polls for up to 10 s until the
        // server has recorded one for this number.
        assertTrue(MineRun.until(() -> MineServerAccess.smsCode("13800138001") != null, 10000));
        // A never-true condition only lets 300 ms pass, giving the app time to handle the reply to
        // the code request before the code is typed.
        MineRun.until(() -> false, 300);

        type(login, R.id.sms_code_input, MineServerAccess.smsCode("13800138001"));
        click(login, R.id.login_button);

        assertTrue("not signed in", MineRun.until(login::isFinishing, 10000));
        assertTrue(UserManager.getInstance().isLogin());
        // UserManager.userId is the id the server assigned, so the server's record for it must
        // hold the number typed above.
        assertEquals("13800138001", MineServerAccess.user(UserManager.userId).get("telephone"));
    }

    /**
     * With an empty phone the app shows the enter-phone toast and sends nothing; with a code other
     * than the issued one it shows the wrong-code toast, and the user stays signed out on the same
     * screen.
     */
    @Test
    public void smsLoginRefusesEmptyPhoneAndWrongCode() throws Exception {
        Activity login = open(MobileLoginActivity.class);
        click(login, R.id.agreement_icon);
        click(login, R.id.get_code_button);
        assertEquals(login.getString(R.string.请输入手机号), MineRun.toast());
        assertNull(MineServerAccess.smsCode(""));

        type(login, R.id.phone_input, "13800138002");
        click(login, R.id.get_code_button);
        assertTrue(MineRun.until(() -> MineServerAccess.smsCode("13800138002") != null, 10000));
        MineRun.until(() -> false, 300);
        // Picks a code that differs from the issued one: if the server sent 0000 the test types
        // 1111, otherwise 0000.
        String wrong = "0000".equals(MineServerAccess.smsCode("13800138002")) ? "1111" : "0000";
        type(login, R.id.sms_code_input, wrong);
        click(login, R.id.login_button);
        MineRun.until(() -> false, 500);

        assertEquals(login.getString(R.string.验证码不正确), MineRun.toast());
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    /**
     * After a direct sign-in, the mine tab must show the phone number as the user name, the server
     * id after an "ID：" prefix, and the membership invitation text.
     */
    @Test
    public void mineTabShowsTheSignedInUser() throws Exception {
        String id = MineRun.signIn("13800138003");
        MainActivity main = (MainActivity) open(MainActivity.class);
        MainActivity.navigateToTab(main, MainActivity.TAB_MINE, 0);
        // Lets the tab's pending work run before its views are read.
        AppRun.idle(java.time.Duration.ofMillis(200));

        assertEquals("13800138003", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("ID：" + id, ((TextView) main.findViewById(R.id.tv_user_id)).getText().toString());
        assertEquals(main.getString(R.string.开通会员尊享高级特权), ((TextView) main.findViewById(R.id.tv_vip_status)).getText().toString());
    }

    /**
     * Within the 50 ms idle of the click, the user is signed out, the settings screen is finishing
     * and the stored userId is empty.
     */
    @Test
    public void logoutClearsTheUser() throws Exception {
        MineRun.signIn("13800138004");
        Activity set = open(SetActivity.class);
        assertEquals(View.VISIBLE, set.findViewById(R.id.logout_layout).getVisibility());
        click(set, R.id.logout_layout);

        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(set.isFinishing());
        assertEquals("", UserManager.userId);
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        String id = MineRun.signIn("13800138005");
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        Activity fb = open(FeedBackActivity.class);
        type(fb, R.id.content_edit, "导出的文件打不开");
        type(fb, R.id.contact_edit, "13800138005");
        click(fb, R.id.submit_button);

        // Polls up to 10 s because the submit runs in the background; matching by userid keeps
        // entries from other tests out.
        assertTrue(MineRun.until(() -> MineServerAccess.feedback().stream().anyMatch(f -> id.equals(f.get("userid"))), 10000));
        Map<String, Object> sent = last(MineServerAccess.feedback());
        assertEquals("意见反馈", sent.get("title"));
        assertEquals("导出的文件打不开", sent.get("advice"));
        assertEquals("13800138005", sent.get("contact"));
    }

    /**
     * Submitting without a score is refused with a toast; a touch on the rating bar then sets a
     * score, and the advice sent joins score and text with a bar.
     */
    @Test
    public void evaluationNeedsAScoreAndSendsIt() throws Exception {
        MineRun.signIn("13800138006");
        EvaActivity eva = (EvaActivity) open(EvaActivity.class);
        type(eva, R.id.content_edit, "很好用");
        click(eva, R.id.submit_button);
        assertEquals(eva.getString(R.string.请给满意度打分), MineRun.toast());

        View stars = eva.findViewById(R.id.rating_bar);
        // A single ACTION_DOWN at 80% of the bar's width sets the rating that yields the 4.0 the
        // advice below must start with.
        stars.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, stars.getWidth() * 0.8f, 1, 0));
        click(eva, R.id.submit_button);

        assertTrue(MineRun.until(eva::isFinishing, 10000));
        Map<String, Object> sent = last(MineServerAccess.feedback());
        assertEquals("满意度测评", sent.get("title"));
        assertEquals("4.0|很好用", sent.get("advice"));
    }

    /**
     * Unregistering goes through a confirmation dialog; once the server no longer holds the user
     * record, the app must also have signed out.
     */
    @Test
    public void unregisterRemovesTheAccount() throws Exception {
        String id = MineRun.signIn("13800138007");
        Activity un = open(UnregisterActivity.class);
        click(un, R.id.btn_unregister);
        AppRun.latestDialog().findViewById(R.id.m_submit_tv).performClick();

        assertTrue(MineRun.until(() -> MineServerAccess.user(id) == null, 10000));
        MineRun.until(() -> false, 300);
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void bindMobileSendsTheCheckedNumber() throws Exception {
        String id = MineRun.signIn("13800138008");
        Activity bind = open(com.dalvilia.inppt.aiui.activity.mine.BindMobileActivity.class);
        type(bind, R.id.mobile_et, "13800138009");
        click(bind, R.id.get_code_tv);
        assertTrue(MineRun.until(() -> MineServerAccess.smsCode("13800138009") != null, 10000));
        MineRun.until(() -> false, 300);
        type(bind, R.id.code_et, MineServerAccess.smsCode("13800138009"));
        click(bind, R.id.confirm_btn);

        assertTrue(MineRun.until(bind::isFinishing, 10000));
        assertEquals("13800138009", MineServerAccess.user(id).get("telephone"));
    }

    /**
     * A code works only for the number it was sent to. After the phone field is changed, login is
     * refused and nobody signs in; on the bind screen the stored number stays the same and the
     * screen stays open.
     */
    @Test
    public void smsCodeCountsOnlyForTheNumberItWasSentTo() throws Exception {
        Activity login = open(MobileLoginActivity.class);
        type(login, R.id.phone_input, "13800138012");
        click(login, R.id.agreement_icon);
        click(login, R.id.get_code_button);
        assertTrue(MineRun.until(() -> MineServerAccess.smsCode("13800138012") != null, 10000));
        MineRun.until(() -> false, 300);
        // The number is changed after the code was sent, so the submitted pair is a code for one
        // number with a different phone.
        type(login, R.id.phone_input, "13800138013");
        type(login, R.id.sms_code_input, MineServerAccess.smsCode("13800138012"));
        click(login, R.id.login_button);
        MineRun.until(() -> false, 500);
        assertEquals(login.getString(R.string.验证码不正确), MineRun.toast());
        assertFalse(UserManager.getInstance().isLogin());

        String id = MineRun.signIn("13800138014");
        MineRun.until(() -> false, 800);
        Activity bind = open(com.dalvilia.inppt.aiui.activity.mine.BindMobileActivity.class);
        type(bind, R.id.mobile_et, "13800138015");
        click(bind, R.id.get_code_tv);
        assertTrue(MineRun.until(() -> MineServerAccess.smsCode("13800138015") != null, 10000));
        MineRun.until(() -> false, 300);
        type(bind, R.id.mobile_et, "13800138016");
        type(bind, R.id.code_et, MineServerAccess.smsCode("13800138015"));
        click(bind, R.id.confirm_btn);
        MineRun.until(() -> false, 500);
        assertFalse(bind.isFinishing());
        // The server record still has the number signIn used, so the bind with a mismatched code
        // changed nothing.
        assertEquals("13800138014", MineServerAccess.user(id).get("telephone"));
    }

    /**
     * Choosing the first report type starts the details screen with the type in its key extra. The
     * details screen must show that type, and committing must start the finish screen once the
     * server has stored the report.
     */
    @Test
    public void reportGoesFromTypeToDetailsToFinish() throws Exception {
        MineRun.signIn("13800138010");
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        Activity report = open(com.dalvilia.inppt.aiui.activity.mine.ReportActivity.class);
        androidx.recyclerview.widget.RecyclerView types = report.findViewById(R.id.rv_report_types);
        types.getChildAt(0).performClick();
        // The next intent is read from the report screen's shadow, so only activities this screen
        // started count.
        Intent next = AppRun.waitForNextActivity(report, 2000);
        assertNotNull(next);
        String chosen = next.getStringExtra("key");
        assertNotNull(chosen);

        Activity details = AppRun.start(next);
        assertTrue(((TextView) details.findViewById(R.id.m_feedback_type_tv)).getText().toString().contains(chosen));
        type(details, R.id.m_feedback_et, "模板里有不当内容");
        type(details, R.id.m_mobile_et, "13800138010");
        click(details, R.id.m_commit_tv);

        Intent finish = AppRun.waitForNextActivity(details, 10000);
        assertNotNull(finish);
        assertEquals(com.dalvilia.inppt.aiui.activity.mine.ReportFinishActivity.class.getName(), finish.getComponent().getClassName());
        Map<String, Object> sent = last(MineServerAccess.feedback());
        assertEquals("模板里有不当内容", sent.get("advice"));
        assertEquals("13800138010", sent.get("contact"));
        assertEquals(chosen, sent.get("type"));
    }

    @Test
    public void customerServiceShowsTheServersQrCode() throws Exception {
        MineRun.signIn("13800138011");
        Activity cs = open(com.dalvilia.inppt.aiui.activity.mine.ContactCustomerServiceActivity.class);
        // The customer-service screen's QR code is awaited in SPUtils under CreateQyQrCode plus
        // the user's uid, until the cached value contains qr_.
        assertTrue(MineRun.until(() -> String.valueOf(com.dalvilia.inppt.utils.SPUtils.get("CreateQyQrCode" + UserManager.getInstance().uid, "")).contains("qr_"), 10000));
        assertFalse(cs.isFinishing());
    }

    /**
     * Without the one-tap or chat-app service in the test environment, each button must end in its
     * own failure toast and nobody signs in.
     */
    @Test
    public void oneTapAndWeChatSignInRefuseWithoutTheirServices() throws Exception {
        Activity login = open(com.dalvilia.inppt.aiui.activity.mine.LoginActivity.class);
        click(login, R.id.iv_agreement);
        click(login, R.id.btn_one_click_login);
        assertTrue(MineRun.until(() -> "一键登录失败请使用其他登录方式".equals(MineRun.toast()), 5000));

        click(login, R.id.btn_weixin);
        assertTrue(MineRun.until(() -> login.getString(R.string.请先安装微信).equals(MineRun.toast()), 5000));
        assertFalse(UserManager.getInstance().isLogin());
    }

    /**
     * A line saved through LogUtils must come back through the share intent: its stream Uri
     * belongs to the app's file provider, and the file ends with the saved text and a newline.
     */
    @Test
    public void logIsSharedThroughTheAppsFileProvider() throws Exception {
        com.dalvilia.inppt.utils.LogUtils.saveLogFile2("导出失败");
        Activity log = open(com.dalvilia.inppt.aiui.activity.mine.LogActivity.class);
        click(log, R.id.m_al_log_ll);

        Intent share = org.robolectric.Shadows.shadowOf(log).getNextStartedActivity();
        android.net.Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dalvilia.inppt.fileprovider", uri.getAuthority());
        try (java.io.InputStream in = log.getContentResolver().openInputStream(uri)) {
            // endsWith rather than equals, because the log file can already hold earlier lines.
            assertTrue(new String(in.readAllBytes(), "UTF-8").endsWith("导出失败\n"));
        }
    }

    /**
     * Fails on an empty list; otherwise returns the last element, which these tests treat as the
     * most recent submission.
     */
    private static Map<String, Object> last(List<Map<String, Object>> list) {
        assertFalse(list.isEmpty());
        return list.get(list.size() - 1);
    }
}
