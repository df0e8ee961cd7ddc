/*
 * Exercise the membership screens end to end against a local server. Each test signs in with its
 * own phone number and drives the screens with clicks. It then reads the resulting orders and user
 * records straight from the server side (MineCommands, MineServerAccess) and checks both the
 * server data and the client state (ChargeManager, CommonSetting, toasts). awaitOrder returns the
 * latest order for a user id, and markPaid turns an order into a paid one without a real payment,
 * so success paths run only after it.
 */
package com.dalvilia.inppt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvilia.inppt.aiui.activity.mine.AliSubscribeActivity;
import com.dalvilia.inppt.aiui.activity.mine.BillsActivity;
import com.dalvilia.inppt.aiui.activity.mine.RightsActivity;
import com.dalvilia.inppt.aiui.activity.mine.VipCenterActivity;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.CoinManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.utils.CommonSetting;
import com.dalvilia.inppt.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.MineCommands;
import server.MineServerAccess;

@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    @Before
    public void setUp() throws Exception {
        // Points the app at the local server before anything else, so the logout below and every
        // later request go there.
        AppRun.useLocalServer();
        // Clears any signed-in user left by an earlier test, so each test's sign-in starts from no
        // session.
        UserManager.getInstance().logout();
        // Resets the stored VIP status to an empty string, so the client's membership state starts
        // the same way in every test.
        CommonSetting.instance().setVipStatus("");
    }

    /**
     * Opens VipCenterActivity with extra key 0, the tab that shows product_list; key 1 is used
     * below for the fuel-pack tab with rv_products. It fails the test unless the list has an
     * adapter with at least one item within 10 s, so callers can click products and pay at once.
     */
    private static Activity vipCentre() throws Exception {
        Intent intent = new Intent(MineRun.app(), VipCenterActivity.class);
        intent.putExtra("key", 0);
        Activity vip = AppRun.start(intent);
        assertTrue("products not shown", MineRun.until(() -> {
            RecyclerView list = vip.findViewById(R.id.product_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        }, 10000));
        return vip;
    }

    /** Ticks the agreement, taps pay, picks the channel row and confirms the tip. */
    private static void pay(Activity vip, int channelRow) {
        // The agreement must be ticked before pay is tapped, so the order of these two clicks
        // matters.
        vip.findViewById(R.id.agreement_icon).performClick();
        vip.findViewById(R.id.pay_button).performClick();
        // Idles so the dialog opened by the pay tap is showing before latestDialog() is read; the
        // same pattern repeats before the confirm tap.
        AppRun.idle(Duration.ofMillis(100));
        AppRun.latestDialog().findViewById(channelRow).performClick();
        AppRun.idle(Duration.ofMillis(100));
        AppRun.latestDialog().findViewById(R.id.m_submit_tv).performClick();
    }

    /**
     * Polls the server's order list for this user until it has at least one entry (10 s limit),
     * then returns the last entry in that list.
     */
    private static Map<String, Object> awaitOrder(String userid) throws InterruptedException {
        assertTrue("no order opened", MineRun.until(() -> !MineCommands.orders(userid).isEmpty(), 10000));
        List<Map<String, Object>> orders = MineCommands.orders(userid);
        return orders.get(orders.size() - 1);
    }

    @Test
    public void vipCentreShowsTheServersProducts() throws Exception {
        MineRun.signIn("13900139001");
        Activity vip = vipCentre();
        RecyclerView list = vip.findViewById(R.id.product_list);
        // Three products come from the server; the pay button text ends with 198, the price of the
        // product selected by default, which is the vip_life order checked below.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(((TextView) vip.findViewById(R.id.pay_button)).getText().toString().endsWith("198"));
    }

    @Test
    public void alipayAnswersCancelledAndTheOrderGrantsNothing() throws Exception {
        String id = MineRun.signIn("13900139002");
        Activity vip = vipCentre();
        pay(vip, R.id.m_alipay_ll);

        Map<String, Object> order = awaitOrder(id);
        // The channel tap leads to a cancel reply under test, which the user sees as the
        // R.string.支付取消 toast; the order was still opened on the server and stays unpaid.
        assertTrue(MineRun.until(() -> vip.getString(R.string.支付取消).equals(MineRun.toast()), 10000));
        assertEquals("ALI_APP", order.get("paycode"));
        assertEquals("vip_life", order.get("productid"));
        assertEquals("unpaid", order.get("state"));
        // The condition never holds, so this only lets 300 ms of app time pass, giving any late
        // membership refresh a chance to land before isVip is checked.
        MineRun.until(() -> false, 300);
        assertFalse(ChargeManager.getInstance().isVip());
    }

    @Test
    public void wechatPayWithoutWeChatTellsTheUser() throws Exception {
        String id = MineRun.signIn("13900139003");
        Activity vip = vipCentre();
        pay(vip, R.id.m_wx_ll);

        Map<String, Object> order = awaitOrder(id);
        // No WeChat app exists under Robolectric, so the user gets the R.string.请先安装微信 toast, yet
        // the WX_APP order has already been created and stays unpaid.
        assertTrue(MineRun.until(() -> vip.getString(R.string.请先安装微信).equals(MineRun.toast()), 10000));
        assertEquals("WX_APP", order.get("paycode"));
        assertEquals("unpaid", order.get("state"));
    }

    @Test
    public void paidOrderMakesTheUserAMemberAndOpensTheGate() throws Exception {
        String id = MineRun.signIn("13900139004");
        Activity vip = vipCentre();
        pay(vip, R.id.m_wx_ll);
        Map<String, Object> order = awaitOrder(id);

        // The order is marked paid on the server before the WeChat callback is simulated, so the
        // refresh that follows finds a paid order.
        MineCommands.markPaid((String) order.get("out_trade_no"));
        // The pay-result activity is started directly, and onResp is called with ERR_OK as the
        // WeChat SDK would call it.
        WXPayEntryActivity entry = (WXPayEntryActivity) AppRun.start(new Intent(MineRun.app(), WXPayEntryActivity.class));
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        entry.onResp(resp);

        // Membership must show up through the client's refresh; the entry activity must finish
        // itself, and a VIP end time must be stored.
        assertTrue("not a member", MineRun.until(() -> ChargeManager.getInstance().isVip(), 10000));
        assertTrue(entry.isFinishing());
        assertFalse(CommonSetting.instance().getVipEndTime().isEmpty());
    }

    @Test
    public void paySuccessCallbackWithoutAPaidOrderGrantsNothing() throws Exception {
        String id = MineRun.signIn("13900139005");
        Activity vip = vipCentre();
        pay(vip, R.id.m_wx_ll);
        awaitOrder(id);

        // The same success callback, but with no markPaid, so only the server's order state can
        // grant membership.
        WXPayEntryActivity entry = (WXPayEntryActivity) AppRun.start(new Intent(MineRun.app(), WXPayEntryActivity.class));
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        entry.onResp(resp);
        // Gives any refresh triggered by the callback a full second before checking that neither
        // the client nor the server ("0" vipstatus) shows a membership.
        MineRun.until(() -> false, 1000);

        assertFalse(ChargeManager.getInstance().isVip());
        assertEquals("0", MineServerAccess.user(id).get("vipstatus"));
    }

    @Test
    public void exitCouponOfferLowersTheOrder() throws Exception {
        String id = MineRun.signIn("13900139006");
        Activity vip = vipCentre();
        // Lets the screen run for 500 ms before back is pressed, so the back press meets a settled
        // screen.
        MineRun.until(() -> false, 500);
        // Pressing back on the centre brings up an exit offer with a discounted price of 188
        // against the default 198, and reveals coupon_layout.
        vip.onBackPressed();
        AppRun.idle(Duration.ofMillis(200));
        Dialog offer = AppRun.latestDialog();
        assertNotNull(offer.findViewById(R.id.m_pay_iv));
        assertEquals("188", ((TextView) offer.findViewById(R.id.m_discount_price_tv)).getText().toString());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.coupon_layout).getVisibility());

        // Accepts the offer, confirms, picks Alipay and submits; each tap opens the next dialog,
        // hence the idle before every latestDialog().
        offer.findViewById(R.id.m_pay_iv).performClick();
        AppRun.idle(Duration.ofMillis(100));
        AppRun.latestDialog().findViewById(R.id.m_sure_tv).performClick();
        AppRun.idle(Duration.ofMillis(100));
        AppRun.latestDialog().findViewById(R.id.m_alipay_ll).performClick();
        AppRun.idle(Duration.ofMillis(100));
        AppRun.latestDialog().findViewById(R.id.m_submit_tv).performClick();

        Map<String, Object> order = awaitOrder(id);
        // The server stores fees as two-decimal strings, so the coupon shows as "188.00" here
        // against "198.00" without one.
        assertEquals("188.00", order.get("fee"));
        assertFalse(((String) order.get("coupon")).isEmpty());
    }

    @Test
    public void expiredCouponIsNeitherShownNorSent() throws Exception {
        String id = MineRun.signIn("13900139007");
        // Coupons are expired on the server before the centre opens, so the exit flow must neither
        // reveal coupon_layout nor attach a coupon to the order.
        MineServerAccess.expireCoupons(id);
        Activity vip = vipCentre();
        MineRun.until(() -> false, 500);
        vip.onBackPressed();
        AppRun.idle(Duration.ofMillis(200));
        assertEquals(View.GONE, vip.findViewById(R.id.coupon_layout).getVisibility());

        pay(vip, R.id.m_alipay_ll);
        Map<String, Object> order = awaitOrder(id);
        assertEquals("198.00", order.get("fee"));
        // An order without a coupon carries an empty string, not a missing key.
        assertEquals("", order.get("coupon"));
    }

    @Test
    public void billsListTheUsersOrders() throws Exception {
        String id = MineRun.signIn("13900139008");
        Activity vip = vipCentre();
        pay(vip, R.id.m_alipay_ll);
        Map<String, Object> order = awaitOrder(id);

        Activity bills = AppRun.start(new Intent(MineRun.app(), BillsActivity.class));
        android.widget.ListView list = bills.findViewById(R.id.list_view);
        // Waits for one adapter item and one laid-out child, so getChildAt(0) below is not null.
        assertTrue(MineRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 && list.getChildCount() == 1, 10000));
        TextView desc = list.getChildAt(0).findViewById(R.id.m_desc_tv);
        // An unpaid order is listed as its title followed by （未支付）.
        assertEquals(order.get("title") + "（未支付）", desc.getText().toString());
    }

    @Test
    public void invoiceDialogReopensOnTheEnterpriseHeader() throws Exception {
        String id = MineRun.signIn("13900139015");
        pay(vipCentre(), R.id.m_alipay_ll);
        Map<String, Object> order = awaitOrder(id);
        MineCommands.markPaid((String) order.get("out_trade_no"));

        Activity bills = AppRun.start(new Intent(MineRun.app(), BillsActivity.class));
        android.widget.ListView list = bills.findViewById(R.id.list_view);
        // Only waits for the single row; the order was marked paid above, so its row can open the
        // invoice dialog.
        assertTrue(MineRun.until(() -> list.getAdapter() != null && list.getChildCount() == 1, 10000));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Dialog first = AppRun.latestDialog();
        // First opening: pick the person header, then close; the 600 ms wait lets the close finish
        // before the row is tapped again.
        first.findViewById(R.id.heading_type_person).performClick();
        first.findViewById(R.id.close_iv).performClick();
        MineRun.until(() -> false, 600);

        list.performItemClick(list.getChildAt(0), 0, 0);
        Dialog invoice = AppRun.latestDialog();
        // The second tap must build a new dialog instance rather than reuse the closed one.
        assertFalse(invoice == first);
        ((TextView) invoice.findViewById(R.id.enterprise_name_et)).setText("示例科技有限公司");
        ((TextView) invoice.findViewById(R.id.enterprise_tax_et)).setText("91110000000000000X");
        ((TextView) invoice.findViewById(R.id.enterprise_mailbox_et)).setText("tax@example.com");
        ((TextView) invoice.findViewById(R.id.enterprise_num_et)).setText("13900139015");
        // Enterprise fields are filled on the new dialog, so the request must carry the enterprise
        // header, expected as header_type "1".
        invoice.findViewById(R.id.apply_for).performClick();

        // Polls the same order map that awaitOrder returned, so the invoice is seen only if the
        // server updates that map in place.
        assertTrue("no invoice applied", MineRun.until(() -> order.get("invoice") != null, 10000));
        com.google.gson.JsonObject sent = (com.google.gson.JsonObject) order.get("invoice");
        assertEquals("1", sent.get("header_type").getAsString());
        assertEquals("示例科技有限公司", sent.get("header_title").getAsString());
    }

    @Test
    public void rightsShowPointsAndHistory() throws Exception {
        MineRun.signIn("13900139009");
        Activity rights = AppRun.start(new Intent(MineRun.app(), RightsActivity.class));
        // A fresh user shows 20 points and a single history entry, titled 注册赠送积分.
        assertTrue(MineRun.until(() -> "20".equals(((TextView) rights.findViewById(R.id.rights_total)).getText().toString()), 10000));
        RecyclerView add = rights.findViewById(R.id.recycler_view);
        assertTrue(MineRun.until(() -> add.getAdapter() != null && add.getAdapter().getItemCount() == 1, 10000));
        // Idles so the row view is bound before its title is read through getChildAt(0).
        AppRun.idle(Duration.ofMillis(200));
        assertEquals("注册赠送积分", ((TextView) add.getChildAt(0).findViewById(R.id.m_title_tv)).getText().toString());
    }

    @Test
    public void autoRenewContractIsListedAndCancelled() throws Exception {
        String id = MineRun.signIn("13900139010");
        Activity vip = vipCentre();
        RecyclerView products = vip.findViewById(R.id.product_list);
        // Scrolling first makes the holder for position 2 exist; findViewHolderForAdapterPosition
        // returns null for rows that are not laid out.
        products.scrollToPosition(2);
        AppRun.idle(Duration.ofMillis(100));
        products.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppRun.idle(Duration.ofMillis(100));
        vip.findViewById(R.id.agreement_icon).performClick();
        vip.findViewById(R.id.pay_button).performClick();
        AppRun.idle(Duration.ofMillis(100));
        // For this third product the pay dialog is confirmed straight away with m_submit_tv, with
        // no channel row tapped; the resulting order is vip_month.
        AppRun.latestDialog().findViewById(R.id.m_submit_tv).performClick();
        Map<String, Object> order = awaitOrder(id);
        assertEquals("vip_month", order.get("productid"));
        MineCommands.markPaid((String) order.get("out_trade_no"));

        Activity subs = AppRun.start(new Intent(MineRun.app(), AliSubscribeActivity.class));
        RecyclerView list = subs.findViewById(R.id.recycler_view);
        // One contract must be listed and laid out before its type_tv can be tapped to cancel it.
        assertTrue(MineRun.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && list.getChildCount() == 1, 10000));
        list.getChildAt(0).findViewById(R.id.type_tv).performClick();
        AppRun.idle(Duration.ofMillis(100));
        // Confirms cancellation with the dialog's right button (dialog_common_tv_rigth, name as in
        // the layout).
        AppRun.latestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();

        List<?> contracts = (List<?>) MineServerAccess.user(id).get("subscriptions");
        // Reads the server's subscriptions list once, then polls the first contract's status until
        // it becomes "0".
        assertTrue(MineRun.until(() -> "0".equals(((Map<?, ?>) contracts.get(0)).get("status")), 10000));
    }

    /** Buys the lifetime membership through the app, marks its order paid (test-only) and lets the app refresh. */
    private static void becomeMember(String id) throws Exception {
        Activity vip = vipCentre();
        pay(vip, R.id.m_alipay_ll);
        MineCommands.markPaid((String) awaitOrder(id).get("out_trade_no"));
        // Calls the refresh directly with a null callback, then polls isVip rather than waiting on
        // a callback.
        com.dalvilia.inppt.manager.pay.VipManager.getInstance(vip).refreshVipInfo("payVip", null);
        assertTrue(MineRun.until(() -> ChargeManager.getInstance().isVip(), 10000));
    }

    @Test
    public void vipGateSendsNonMembersToTheCentreAndLetsMembersThrough() throws Exception {
        String id = MineRun.signIn("13900139012");
        // A signed-in non-member taps recognize on the image-to-word tool and must get the
        // members-only gate dialog.
        Activity tool = AppRun.start(new Intent(MineRun.app(), com.dalvilia.inppt.aiui.activity.tools.ImgToWordActivity.class));
        tool.findViewById(R.id.recognize_button).performClick();
        AppRun.idle(Duration.ofMillis(100));
        Dialog gate = AppRun.latestDialog();
        assertEquals("会员功能，请开通会员再使用", ((TextView) gate.findViewById(R.id.tv_content)).getText().toString());
        gate.findViewById(R.id.m_submit_tv).performClick();
        // Confirming the gate must start VipCenterActivity within 2 s.
        Intent next = AppRun.waitForNextActivity(tool, 2000);
        assertEquals(VipCenterActivity.class.getName(), next.getComponent().getClassName());

        becomeMember(id);
        Activity again = AppRun.start(new Intent(MineRun.app(), com.dalvilia.inppt.aiui.activity.tools.ImgToWordActivity.class));
        again.findViewById(R.id.recognize_button).performClick();
        AppRun.idle(Duration.ofMillis(100));
        Dialog shown = AppRun.latestDialog();
        TextView content = shown == null ? null : shown.findViewById(R.id.tv_content);
        // latestDialog() may still return the earlier gate dialog, so the check fails only if a
        // dialog with the gate text is currently showing; no activity may be started either.
        assertFalse(shown != null && shown.isShowing() && content != null
                && "会员功能，请开通会员再使用".equals(content.getText().toString()));
        assertTrue(shadowOf(again).getNextStartedActivity() == null);
    }

    @Test
    public void membersBuyFuelPacksThatAddPointsOncePaid() throws Exception {
        String id = MineRun.signIn("13900139013");
        becomeMember(id);
        Intent intent = new Intent(MineRun.app(), VipCenterActivity.class);
        // Key 1 opens the fuel-pack tab, whose list, agreement and pay views (rv_products,
        // iv_agreement, tv_pay) differ from the membership tab's.
        intent.putExtra("key", 1);
        Activity vip = AppRun.start(intent);
        assertTrue(MineRun.until(() -> {
            RecyclerView list = vip.findViewById(R.id.rv_products);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        }, 10000));
        // becomeMember already created an order, so the count taken here tells when the fuel order
        // has been added.
        int before = MineCommands.orders(id).size();
        vip.findViewById(R.id.iv_agreement).performClick();
        vip.findViewById(R.id.tv_pay).performClick();
        AppRun.idle(Duration.ofMillis(100));
        AppRun.latestDialog().findViewById(R.id.m_alipay_ll).performClick();
        AppRun.idle(Duration.ofMillis(100));
        AppRun.latestDialog().findViewById(R.id.m_submit_tv).performClick();
        assertTrue(MineRun.until(() -> MineCommands.orders(id).size() > before, 10000));

        // Picks the fuel order by producttype "103" instead of the last entry, since the
        // membership order shares the list.
        Map<String, Object> order = MineCommands.orders(id).stream().filter(o -> "103".equals(o.get("producttype"))).findFirst().get();
        assertEquals("fuel_500", order.get("productid"));
        assertEquals("unpaid", order.get("state"));
        assertEquals(0, MineServerAccess.user(id).get("oil"));
        MineCommands.markPaid((String) order.get("out_trade_no"));
        // Marking the order paid adds 500 oil at once, with no client call in between.
        assertEquals(500, MineServerAccess.user(id).get("oil"));
    }

    @Test
    public void anEmptyFuelPackListLeavesThePageOpen() throws Exception {
        // On a device an error that RxJava cannot hand to anyone ends the app; here it is recorded.
        List<Throwable> undelivered = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Errors that RxJava cannot deliver are collected here instead; the finally block passes
        // null to put the default handler back.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(undelivered::add);
        // Makes the server answer with an empty fuel-pack list; it is reset in finally so later
        // tests get packs again.
        MineServerAccess.fuelPacksEmpty(true);
        try {
            becomeMember(MineRun.signIn("13900139016"));
            Intent intent = new Intent(MineRun.app(), VipCenterActivity.class);
            intent.putExtra("key", 1);
            Activity vip = AppRun.start(intent);
            // The cached "fuel_bag_data" reply containing an empty data array shows that the empty
            // answer arrived and was handled.
            assertTrue(MineRun.until(() -> String.valueOf(com.dalvilia.inppt.utils.SPUtils.get("fuel_bag_data", "")).contains("\"data\":[]"), 10000));
            // Gives a late undelivered error up to a second to appear before the list is checked
            // for being empty.
            MineRun.until(() -> !undelivered.isEmpty(), 1000);
            assertEquals(List.of(), undelivered);
            assertFalse(vip.isFinishing());
        } finally {
            MineServerAccess.fuelPacksEmpty(false);
            io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void pointsHistoryLoadsTheNextPageAtTheEndOfTheList() throws Exception {
        String id = MineRun.signIn("13900139014");
        // 24 extra records plus the registration entry make 25 in total; the first page shows 20.
        MineServerAccess.addRecords(id, 24);
        Activity rights = AppRun.start(new Intent(MineRun.app(), RightsActivity.class));
        RecyclerView add = rights.findViewById(R.id.recycler_view);
        assertTrue(MineRun.until(() -> add.getAdapter() != null && add.getAdapter().getItemCount() == 20, 10000));

        add.scrollToPosition(19);
        AppRun.idle(Duration.ofMillis(100));
        View pull = rights.findViewById(R.id.refresh_layout);
        // A synthetic drag on refresh_layout: down at y 400, moves to 300 and then 100, up at 100.
        // This upward pull at the list's end triggers loading the next page.
        for (int[] step : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 400}, {android.view.MotionEvent.ACTION_MOVE, 300},
                {android.view.MotionEvent.ACTION_MOVE, 100}, {android.view.MotionEvent.ACTION_UP, 100}}) {
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, step[0], 100, step[1], 0));
        }
        assertTrue(MineRun.until(() -> add.getAdapter().getItemCount() == 25, 10000));
        // Waits a further 300 ms and rechecks 25, so a second, duplicate page load would fail the
        // test.
        MineRun.until(() -> false, 300);
        assertEquals(25, add.getAdapter().getItemCount());
    }

    @Test
    public void spendingACoinIsRecordedOnTheServerUntilNoneAreLeft() throws Exception {
        String id = MineRun.signIn("13900139011");
        // The server holds 1 coin and the client 2, so the two counts can be told apart in the
        // checks below.
        MineServerAccess.setCoins(id, 1);
        CoinManager.getInstance().setCoinCount(2);

        // The first spend brings the server from 1 to 0 and the client from 2 to 1.
        CoinManager.getInstance().consumeCoinWithDeduction(true);
        assertTrue(MineRun.until(() -> Integer.valueOf(0).equals(MineServerAccess.user(id).get("coins")), 10000));
        assertEquals(1, CoinManager.getInstance().getCoinCount());

        // With none left on the server, a second spend must leave the server count at 0.
        CoinManager.getInstance().consumeCoinWithDeduction(true);
        MineRun.until(() -> false, 500);
        assertEquals(0, MineServerAccess.user(id).get("coins"));
    }
}
