/*
 * Runs the VIP purchase screen. It loads the VIP product list from the server, falling back to a
 * cached copy, then builds the membership and fuel-bag pages and shows the user's VIP state. A
 * coupon is read from preferences or fetched from the server, and on the first back press a
 * logged-in non-VIP user is offered it in a dialog before the page closes. Buying goes through
 * PayDialog and a payment chooser. When AppConfig2.sBaseUrl is "xiaomi2", an order is created on
 * the server and paid through MiCommplatform, whose callbacks lead to a delayed order-status
 * query; otherwise PayManager or AliPayHelper pay directly.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import app.binding.VipCenterBinding;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.bumptech.glide.Glide;
import com.dalvilia.baseutils.utils.DateTimeUtils;
import com.dalvilia.inppt.AppConfig2;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.adapter.PagerAdapter;
import com.dalvilia.inppt.ui.adapter.mine.EquityAdapter;
import com.dalvilia.inppt.ui.adapter.navigator.TabNavigatorAdapter;
import com.dalvilia.inppt.aiui.dialog.mine.PayDialog;
import com.dalvilia.inppt.aiui.dialog.mine.VipAgreementDialog;
import com.dalvilia.inppt.aiui.dialog.mine.UseCouponDialog;
import com.dalvilia.inppt.aiui.fragment.main.FuelBagFragment;
import com.dalvilia.inppt.aiui.fragment.main.VipFragment;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.pay.AliPayHelper;
import com.dalvilia.inppt.manager.pay.PayManager;
import com.dalvilia.inppt.manager.pay.VipManager;
import com.dalvilia.inppt.manager.pay.VipPayManager;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.RightsInterestsRequest;
import com.dalvilia.inppt.network.bean.CouponInfos;
import com.dalvilia.inppt.network.bean.mine.VipProductRsp;
import com.dalvilia.inppt.network.bean.mine.VipProducts;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.interfaces.OnCallBackListener;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.network.mine.BizCouponRequest;
import com.dalvilia.inppt.network.mine.BizPath;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.CommonSetting;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.UmengUtil;
import com.dalvilia.inppt.utils.Utils;
import com.dalvilia.inppt.widget.MyCommonNavigator;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.OnPayProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.json.JSONException;
import org.json.JSONObject;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import logging.Logger;

/**
 * Implements the Mi SDK pay and login listeners so that miUniPay and miLogin report back to
 * finishPayProcess and finishLoginProcess on this activity.
 */
public class VipCenterActivity extends BaseVBActivity<VipCenterBinding> implements OnPayProcessListener, OnLoginProcessListener {
    /**
     * Message codes for mainHandler; MSG_ALIPAY_PAY and MSG_WXWAP_PAY carry a MiBuyInfo in msg.obj
     * and choose the method string passed to miUniPay.
     */
    private static final int MSG_ALIPAY_PAY = 2;
    private static final int MSG_WXWAP_PAY = 3;
    private static final int MSG_QUERY_ORDER = 4;
    private static final int MSG_REFRESH_DATA = 1000;
    private static final int MSG_ENABLE_PAY = 2000;
    private String payType;
    private int retryCount;
    private int pendingCount;
    /**
     * Starts at "0" and is reset to "0" by resetCoupon; showCouponDialog overwrites it with the
     * coupon's price before subtracting it from originalPrice.
     */
    private String couponPrice = "0";
    private String originalPrice;
    private String payPrice;
    private String productId;
    private String productName;
    /**
     * Checked by onBuyClick: while false, buying first shows the agreement dialog instead of going
     * straight to the renew dialog.
     */
    private boolean vipDataReady = false;
    /**
     * Set once the coupon offer has been shown or skipped; handleExitRequest finishes immediately
     * when it is true, and resetCoupon or an empty cache in loadCachedCoupon clears it again.
     */
    private boolean couponHandled = false;
    private boolean couponAvailable = false;
    /**
     * Guards the Mi payment path against repeat taps: set when createOrder starts, cleared when
     * the order request fails, when its reply cannot be read, or when finishPayProcess reports any
     * result.
     */
    private boolean payInProgress = false;
    private EquityAdapter productAdapter;
    private CouponInfos coupon;
    private String lifetimeProductId;
    /**
     * Replaced as a whole by the product response; index 0 is the product offered together with
     * the coupon.
     */
    private List<VipProducts> vipProducts = new ArrayList<>();
    /**
     * Maps a whole-number pay amount to a product name; showPayChooser uses it to override
     * productName on the non-Mi path.
     */
    private final HashMap<String, String> productNameMap = new HashMap<String, String>();
    private PagerAdapter pagerAdapter;
    private MyCommonNavigator commonNavigator;
    private Handler uiHandler = new Handler();
    private boolean payButtonEnabled = true;
    private int pollIntervalMs = 20;
    /**
     * Passed as a string to both PayDialog and VipAgreementDialog.
     */
    private int selectedVipId;
    private int lastTabIndex;
    /**
     * Order number returned by the order request in createOrder; queryOrderStatus sends it back,
     * so it must be set before MSG_QUERY_ORDER is handled.
     */
    private String outTradeNo;
    VipFragment vipFragment;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Both titles are always given to the tab navigator, though initPages adds the second page
     * only for VIP users.
     */
    private List<String> tabTitles = Arrays.asList("购买会员", "购买加油包");
    private int initialTab = 0;

    /**
     * Fetches a coupon unless the "ShowCoupon" preference says the offer was already shown, in
     * which case it only marks the coupon as handled. On success only the first entry of the coupo
     * list is kept; an empty or null list, or a failed request, leaves coupon unchanged.
     */
    private void requestCoupon() {
        final boolean isShowCoupon = (Boolean) SPUtils.get("ShowCoupon", false);
        if (isShowCoupon) {
            couponHandled = true;
            return;
        }
        new BizCouponRequest(this).start(new BizCallBackListener() {
            @Override
            public void onSuccess(String result) {
                Logger.d("CouponInfos", result);
                CouponInfos couponInfos = new Gson().fromJson(result, CouponInfos.class);
                List<CouponInfos> couponInfosList = couponInfos.coupo;
                if (couponInfosList != null && couponInfosList.size() > 0) {
                    coupon = couponInfos.coupo.get(0);
                }
            }

            @Override
            public void onFailed(String result) {

            }
        });
    }

    //下单接口
    private void createOrder(int payChannel, String fee, boolean isCoupon, String productName) {
        // Creates a server order, then queues a Mi payment for it. payInProgress is raised first
        // so that showPayChooser rejects further taps until the order or the payment ends. Both
        // prices are formatted by Utils.setFormat with the pattern "#.##".
        payInProgress = true;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "1");
        hashMap.put("fee", Utils.setFormat("#.##", fee + ""));
        hashMap.put("originPrice", Utils.setFormat("#.##", originalPrice + ""));
        hashMap.put("neednotifyadd", "1");
        hashMap.put("productName", productName);
        NetRequestUtil.httpRequest(this, "1127", new Gson().toJson(hashMap), new BizCallBackListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // getString throws if out_trade_no is absent; the catch then clears
                    // payInProgress so the user can try again.
                    outTradeNo = object.getString("out_trade_no");
                    // Records the order with VipPayManager before payment starts.
                    VipPayManager.getInstance().trackOrder(VipCenterActivity.this, fee, outTradeNo, productName);
                    //支付
                    Message msg = new Message();
                    // Channel 1 maps to the WXWAP method and any other channel to ALIPAY. Posting
                    // through mainHandler lets handleMessage drop the payment if the activity is
                    // already finishing.
                    msg.what = payChannel == 1 ? MSG_WXWAP_PAY : MSG_ALIPAY_PAY;
                    MiBuyInfo mBuyInfo = new MiBuyInfo();
                    mBuyInfo.setProductCode(productName + ".coupon");//应用在米大师后台配置的商品代码
                    mBuyInfo.setQuantity(1);//应用中玩家购买的商品数量
                    mBuyInfo.setCpOrderId(outTradeNo);//厂商自己生成的订单
                    msg.obj = mBuyInfo;
                    mainHandler.sendMessage(msg);
                } catch (Exception e) {
                    payInProgress = false;
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String result) {
                // Clears the guard so another attempt can be made.
                payInProgress = false;
            }
        });
    }

    /**
     * 触发领取优惠券流程：展示会员折扣信息并发起支付
     */

    private void showCouponDialog() {
        // Without a coupon there is nothing to offer, so the exit request simply closes the page.
        if (coupon == null) {
            finish();
            return;
        }
        // Price, id and name come from the first product; if the list is empty, the earlier values
        // are kept.
        if (vipProducts != null && vipProducts.size() > 0) {
            originalPrice = vipProducts.get(0).getRealprice();
            productId = vipProducts.get(0).getProductid();
            productName = vipProducts.get(0).getProductname();
        }
        couponPrice = coupon.price;
        // The pay price is the original price minus the coupon price, rounded to a whole number by
        // Math.round: "68" and "20.5" give 47.5, which becomes "48".
        payPrice = String.valueOf(Math.round((Float.parseFloat(originalPrice) - Float.parseFloat(couponPrice))));
        // Notifies "refresh" subscribers, then records under "ShowCoupon" that the offer was
        // shown, so requestCoupon stops fetching it.
        RxBus.get().post("refresh", new EventPayload("show_coupon_dialog"));
        SPUtils.put("ShowCoupon", true);
        UseCouponDialog dialog = new UseCouponDialog(VipCenterActivity.this);
        dialog.setCoupon(coupon);
        dialog.setVipProduct(vipProducts.get(0));
        dialog.setOnDismissListener((dialog1) -> {
        });
        // Paying from the dialog goes through the same login and agreement checks as a normal buy
        // tap.
        dialog.setOnPayClickListener(() -> {
            onBuyClick();
        });
        dialog.show();
    }


    /**
     * Shows the payment tip for the chosen channel, and only choice 1 goes on. On the Mi route it
     * needs no order in flight and an active Mi login, then creates a server order; otherwise it
     * pays directly once payPrice and originalPrice are both loaded.
     */
    private void showPayChooser(int payChannel) {
        // AppConfig2.sBaseUrl equal to "xiaomi2" selects the Mi SDK route here, as it does for the
        // Mi login in refreshVipStatus.
        if ("xiaomi2".equals(AppConfig2.sBaseUrl)) {
            Utils.showPayTip(this, payChannel, new OnItemsClickListener() {
                @Override
                public void onItemsClick(int which) {
                    switch (which) {
                        case 1:
                            if (payInProgress) {
                                showToast("正在发起支付中,请稍等!");
                            } else {
                                if (MiCommplatform.getInstance().getLoginInfo() != null) {
                                    createOrder(payChannel, payPrice, couponAvailable, productName);
                                } else {
                                    showToast("长时间未登录，请重新登录");
                                }

                            }
                            break;
                    }
                }
            });
        } else {
            Utils.showPayTip(this, payChannel, new OnItemsClickListener() {
                @Override
                public void onItemsClick(int which) {
                    switch (which) {
                        case 1:
                            if (!TextUtils.isEmpty(payPrice) && !TextUtils.isEmpty(originalPrice)) {
                                // The pay price, formatted with the pattern "0", is the key into
                                // productNameMap, so a mapped name replaces productName for that
                                // amount.
                                String payAmount = Utils.setFormat("0", payPrice);
                                if (productNameMap.get(payAmount) != null) {
                                    productName = productNameMap.get(payAmount);
                                }
                                String couponId = getCouponId();
                                // Channel 1 goes to PayManager with type "1" and channel 2 to
                                // AliPayHelper with type "2"; any other channel does nothing.
                                // Double.parseDouble throws if either price string is not numeric.
                                if (payChannel == 1) {
                                    PayManager.getInstance(VipCenterActivity.this).payVip(productName, "1", Double.parseDouble(payPrice),
                                            Double.parseDouble(originalPrice), 1, couponId, productId, VipCenterActivity.this);
                                } else if (payChannel == 2) {
                                    AliPayHelper.getInstance(VipCenterActivity.this).payVip(productName, "2", Double.parseDouble(payPrice),
                                            Double.parseDouble(originalPrice), 1, couponId, productId, VipCenterActivity.this);
                                }
                            } else {
                                showToast("加载中，请稍后重试");
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * 处理退出请求：若满足领券条件则展示优惠券弹窗，否则结束页面
     */

    private void handleExitRequest() {
        // Back presses end here once the coupon offer has been handled.
        if (couponHandled) {
            finish();
            return;
        }
        // Set before the offer is decided, so the next back press always finishes the page.
        couponHandled = true;
        // Only logged-in non-VIP users are offered the coupon; everyone else leaves at once.
        if (!ChargeManager.getInstance().isVip() && UserManager.getInstance().isLogin()) {
            showCouponDialog();
        } else {
            finish();
        }
    }

    /**
     * The back arrow uses the same exit logic as the system back key, so either can trigger the
     * coupon offer.
     */
    private void bindListeners() {
        //返回
        getBinding().includeTitle.backIv.setOnClickListener(v -> handleExitRequest());
    }

    /**
     * Logged-out users are sent to login. Otherwise the agreement dialog is shown while
     * vipDataReady is false, and the renew dialog once it is true.
     */
    private void onBuyClick() {
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
        } else if (!vipDataReady) {
            showLoginPrompt();
        } else {
            showRenewDialog();
        }
    }

    /**
     * 刷新VIP状态并更新UI
     */
    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    private void refreshVipStatus() {
        // On the Mi route, if the SDK has no login info, a Mi login is also started with
        // UserManager.userId as the guest id, and its result goes to finishLoginProcess.
        if (UserManager.getInstance().isLogin()) {
            if ("xiaomi2".equals(AppConfig2.sBaseUrl)) {
                //判断是否是小米登录
                if (MiCommplatform.getInstance().getLoginInfo() == null) {//判断是否登录
                    try {
                        UserManager.getInstance();
                        String token = UserManager.userId;
                        MiCommplatform.getInstance().miLogin(this,
                                this,//登录结果的回调
                                0,//用于配置APP登录方式
                                "app",//SDK内显示登录界面提醒语
                                token);//游客登录ID
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            //已登陆
            getBinding().vipTimeTv.setVisibility(View.VISIBLE);
            String headImg = UserManager.getInstance().photo;
            // The avatar is loaded only when the photo field is non-empty and is not the literal
            // string "null".
            if (headImg != null && !headImg.isEmpty() && !headImg.equals("null")) {
                Glide.with(this).asBitmap().load(headImg).into(getBinding().headIv);
            }
            // An empty status and any value other than "1" both show the join prompt; only "1"
            // shows expiry details.
            String vip_status = CommonSetting.instance().getVipStatus();
            if (StringUtil.isEmpty(vip_status)) {
                //会员未开通
                getBinding().vipTimeTv.setText(R.string.开通会员尊享高级特权);

            } else if (vip_status.equals("1")) {
                //已开通会员
                String endTime = CommonSetting.instance().getVipEndTime();
                // The end time needs at least ten characters, because the date shown is its first
                // ten and the year is its first four.
                if (!StringUtil.isEmpty(endTime) && endTime.length() > 9) {
                    //剩余年数
                    int endY = Integer.parseInt(endTime.substring(0, 4));
                    int currentY = Integer.parseInt(DateTimeUtils.formatUnixTime(System.currentTimeMillis() / 1000 + "", "yyyy"));
                    // More than 30 years left is shown as lifetime membership. For example, an end
                    // year 40 years after the current one counts as lifetime, while one year after
                    // shows the expiry date.
                    int result = endY - currentY;
                    if (result > 30) {
                        getBinding().vipTimeTv.setText(R.string.终身会员);
                    } else {
                        //显示到日
                        getBinding().vipTimeTv.setText(getString(R.string.会员到期时间) + endTime.substring(0, 10));
                    }

                }
                // Being a VIP also sets the "ShowComplaintsAndReports" preference to true.
                SPUtils.put("ShowComplaintsAndReports", true);
            } else {
                //还没开通
                getBinding().vipTimeTv.setText(getString(R.string.开通会员尊享高级特权));
            }
        } else {
            //未登录
            getBinding().vipTimeTv.setVisibility(View.GONE);
            // Logged-out users see no expiry line and a grey default avatar.
            getBinding().headIv.setImageResource(R.mipmap.icon_head_gray);

        }
    }

    /**
     * 判断优惠券是否仍在有效期内
     */
    private boolean isCouponValid() {
        // Treats coupon.end_time as Unix seconds and compares it with the current time in seconds.
        // An empty end time is written back as "0", which makes the coupon expired, and a
        // non-numeric one makes parseLong throw.
        if (coupon == null) return false;
        if (StringUtil.isEmpty(coupon.end_time)) coupon.end_time = "0";
        long deadLine = Long.parseLong(coupon.end_time);
        // 计算剩余时间
        long remainingTime = deadLine - (System.currentTimeMillis() / 1000);
        // A coupon that expires exactly now still counts as valid; an end time 1000 seconds ahead
        // gives 1000, so it is valid.
        return remainingTime >= 0;
    }

    /**
     * 获取当前可用优惠券ID
     */
    private String getCouponId() {
        // A coupon id is sent only when the user is not VIP, the selected product is the lifetime
        // product found in loadProducts, and the coupon has not expired; every other case sends
        // "0".
        String couponId;
        if (ChargeManager.getInstance().isVip()) {
            couponId = "0";
        } else if (productId != null && productId.equals(lifetimeProductId)) {
            if (isCouponValid()) {
                couponId = String.valueOf(coupon.id);
            } else {
                couponId = "0";
            }
        } else {
            couponId = "0";
        }
        return couponId;
    }

    /**
     * 展示续费弹窗，允许用户选择支付方式
     */
    private void showRenewDialog() {
        // The item chosen in PayDialog is passed on as the payment channel to showPayChooser.
        PayDialog renew = new PayDialog(this, String.valueOf(selectedVipId));
        renew.setOnItemsClickListener(which -> showPayChooser(which));
        renew.show();
    }

    /**
     * 清空优惠券缓存并重新请求
     */
    private void resetCoupon() {
        // Clears both the cached coupon and the "ShowCoupon" flag, so requestCoupon fetches again
        // instead of stopping early and the exit offer can appear once more.
        couponHandled = false;
        SPUtils.remove("vip_coupon");
        SPUtils.remove("ShowCoupon");
        couponPrice = "0";
        requestCoupon();
    }

    /**
     * 加载本地缓存的优惠券信息
     */
    private void loadCachedCoupon() {
        // A coupon saved under "vip_coupon" is used if it parses and has not expired, and it is
        // then shown in VipFragment. A missing cache leads to a fresh fetch, and an unreadable or
        // expired one is cleared before fetching.
        String couponStr = (String) SPUtils.get("vip_coupon", "");
        if (StringUtil.isEmpty(couponStr)) {
            couponHandled = false;
            requestCoupon();
        } else {
            coupon = new Gson().fromJson(couponStr, CouponInfos.class);
            if (coupon == null) {
                resetCoupon();
            } else {
                if (isCouponValid()) {
                    // A valid cached coupon counts as already offered, so back presses close the
                    // page without the dialog.
                    couponHandled = true;
                    updateCouponView();
                } else {
                    resetCoupon();
                }
            }
        }
    }


    /**
     * 更新优惠券相关视图
     */
    @SuppressLint("SetTextI18n")
    private void updateCouponView() {
        // vipFragment is set in initPages; until then the coupon is not displayed.
        if (vipFragment != null) {
            vipFragment.showCoupon(coupon);
        }
    }

    private void showLoginPrompt() {
        // Accepting the agreement toggles the agreement state in VipFragment and then opens the
        // renew dialog.
        VipAgreementDialog dialog = new VipAgreementDialog(VipCenterActivity.this);
        dialog.setIsSubscribe(String.valueOf(selectedVipId));
        dialog.setCallBack(new OnCallBackListener() {
            @Override
            public void callBack() {
                vipFragment.toggleAgreement();
                showRenewDialog();
            }
        });
        dialog.show();

    }

    /**
     * Requests the VIP product list. A successful response is cached under "vip_charge_data", and
     * a failed request falls back to that cached copy. In both paths MSG_REFRESH_DATA then builds
     * the pages and loads the coupon; if neither source gives data, no message is sent.
     */
    private void loadProducts() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("apiversion", "0");
        map.put("producttype", "101");
        RightsInterestsRequest.http(this, BizPath.PRODUCT.getPath(), "10201", map, new BizCallBackListener() {
            @Override
            public void onSuccess(String result) {
                Log.d("chargeList", result);
                // The raw response is cached before parsing, even if it later fails to parse.
                SPUtils.put("vip_charge_data", result);
                VipProductRsp chargeRsp = GsonUtils.jsonToBean(result, VipProductRsp.class);
                if (chargeRsp != null && chargeRsp.getData() != null) {
                    vipProducts = chargeRsp.getData();
                    // Later matches overwrite earlier ones, so the last product whose name
                    // contains ".life" becomes lifetimeProductId.
                    for (int i = 0; i < vipProducts.size(); i++) {
                        String productname = vipProducts.get(i).getProductname();
                        if (productname != null && productname.contains(".life")) {
                            lifetimeProductId = vipProducts.get(i).getProductid();
                        }
                    }
                    mainHandler.sendEmptyMessage(MSG_REFRESH_DATA);
                }
            }

            @Override
            public void onFailed(String result) {
                String chargeStr = (String) SPUtils.get("vip_charge_data", "");
                if (chargeStr != null && !chargeStr.isEmpty()) {
                    VipProductRsp chargeRsp = GsonUtils.jsonToBean(chargeStr, VipProductRsp.class);
                    if (chargeRsp != null && chargeRsp.getData() != null) {
                        vipProducts = chargeRsp.getData();
                        for (int i = 0; i < vipProducts.size(); i++) {
                            String productname = vipProducts.get(i).getProductname();
                            if (productname != null && productname.contains(".life")) {
                                lifetimeProductId = vipProducts.get(i).getProductid();
                            }
                        }
                        mainHandler.sendEmptyMessage(MSG_REFRESH_DATA);
                    }
                }

            }
        });
    }

    /**
     * VipFragment is always added. FuelBagFragment is added only for VIP users, and the tab
     * indicator is hidden when there is a single page.
     */
    private void initPages() {
        VipFragment fragment = VipFragment.newInstance(vipProducts);
        fragments.add(vipFragment = fragment);
        if (!ChargeManager.getInstance().isVip()) {
            getBinding().indicator.setVisibility(View.GONE);
        } else {
            fragments.add(new FuelBagFragment());
            getBinding().indicator.setVisibility(View.VISIBLE);
        }

        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so every page stays created while swiping.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());

        commonNavigator = new MyCommonNavigator(this);
        commonNavigator.setSkimOver(true);

        TabNavigatorAdapter adapter = new TabNavigatorAdapter();
        adapter.setViewPager(getBinding().viewPager);
        adapter.setTitles(tabTitles);

        commonNavigator.setAdapter(adapter);

        getBinding().indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(getBinding().indicator, getBinding().viewPager);

        // Opens on the tab requested through the intent's "key" extra.
        getBinding().viewPager.setCurrentItem(initialTab);

    }

    /**
     * Starts a Mi SDK payment with the given method string; the result comes back through
     * finishPayProcess, and any exception is printed and swallowed.
     */
    private void payWithXiaomi(MiBuyInfo miBuyInfo, String method) {
        try {
            MiCommplatform.getInstance().miUniPay(this,
                    miBuyInfo,
                    this,
                    method,
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the status of outTradeNo, sending along the Mi uid saved by
     * finishLoginProcess, or an empty uid if none was saved. A failed request closes the loading
     * dialog and shows a query error.
     */
    private void queryOrderStatus() {
        String uid = (String) SPUtils.get("xiaomi_uid", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("out_trade_no", outTradeNo);
        map.put("uid", uid);
        NetRequestUtil.httpRequest(this, "1128", new Gson().toJson(map), new BizCallBackListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String orderStatus = object.getJSONObject("result").getString("orderStatus");
                    // Only TRADE_SUCCESS acts. Other statuses only close the loading dialog.
                    if ("TRADE_SUCCESS".equals(orderStatus)) {
                        dismissLoadingDialog();
                        CommonSetting.instance().setConsumeNums(0);
                        RxBus.get().post("refresh", new EventPayload("pay_vip_success"));
                        // On success the consume count is reset, "pay_vip_success" is broadcast
                        // and VIP info is reloaded before the toast.
                        VipManager.getInstance(VipCenterActivity.this).refreshVipInfo("payVip", null);
                        showToast(R.string.支付成功);
                    } else {
                        dismissLoadingDialog();
                    }
                } catch (JSONException e) {
                    // A reply that cannot be read keeps the loading dialog open and queries again
                    // after 1000 ms.
                    mainHandler.sendEmptyMessageDelayed(MSG_QUERY_ORDER, 1000);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String result) {
                dismissLoadingDialog();
                showToast(R.string.查询失败_);
            }
        });
    }

    /**
     * Reposts itself every pollIntervalMs through mainHandler until onDestroy removes it.
     */
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            mainHandler.postDelayed(this, pollIntervalMs);
        }
    };


    /**
     * Mi login result: code -3007 saves the account uid under "xiaomi_uid" for later order queries
     * unless the activity is finishing; other codes are only logged.
     */
    @Override
    public void finishLoginProcess(int i, @Nullable MiAccountInfo miAccountInfo) {
        switch (i) {
            case -3007:
                if (!isFinishing()) {
                    SPUtils.put("xiaomi_uid", miAccountInfo.getUid());
                }
                break;
            case -4002:
                Logger.e("参数错误");
                break;
            default:
                Logger.e("返回码:" + i);
                break;

        }
    }

    @Override
    public void finishPayProcess(int i, @Nullable String s) {
        // Any payment result clears the guard first, so a new order can be started; codes not
        // listed below do nothing else.
        payInProgress = false;
        switch (i) {
            //[-4000]:支付失败,[-4005]:支付取消,[-4006]:支付结果处理中,[-4002]:参数错误
            case -4005:
                showToast(R.string.支付取消);
                break;
            case -4006:
                showLoadingDialog(getString(R.string.查询支付结果中_));
                // A pending result shows a loading dialog, and the order status is queried one
                // second later.
                mainHandler.sendEmptyMessageDelayed(MSG_QUERY_ORDER, 1000);
                break;
            case -4000:
                showToast(R.string.支付失败);
                break;
            case -4002:
                showToast(R.string.参数错误);
                break;
            case -1001:
                showToast(R.string.点太快了_);
                break;
        }
    }

    /**
     * Created with the looper of the thread that builds the activity. It drops every message once
     * the activity is finishing, and onDestroy clears any pending ones.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isFinishing()) {
                return;
            }
            if (msg.what == MSG_ALIPAY_PAY) {
                MiBuyInfo object = (MiBuyInfo) msg.obj;
                payWithXiaomi(object, "ALIPAY");

            } else if (msg.what == MSG_WXWAP_PAY) {
                MiBuyInfo object = (MiBuyInfo) msg.obj;
                payWithXiaomi(object, "WXWAP");

            } else if (msg.what == MSG_QUERY_ORDER) {
                queryOrderStatus();
            } else if (msg.what == MSG_REFRESH_DATA) {
                // Product data is ready here, so the pages are built before the coupon is loaded
                // into the new VipFragment.
                initPages();
                loadCachedCoupon();
            } else if (msg.what == MSG_ENABLE_PAY) {
                payButtonEnabled = true;
            }

        }
    };

    @Override
    protected void initView() {
        // Sets the starting tab and the title bar, and shows the current VIP state. It then starts
        // the product load and a VIP info refresh, and the pages appear only after the products
        // arrive.
        if (getIntent() != null) {
            initialTab = getIntent().getIntExtra("key", 0);
        }
        initImmersionBarDarkTitle(getBinding().includeTitle.titleBar);
        setTitleText(getString(R.string.会员中心));
        refreshVipStatus();
        loadProducts();
        VipManager.getInstance(this).refreshVipInfo("", null);
        bindListeners();
    }

    /**
     * Left with no body; the back arrow is wired in bindListeners instead.
     */
    @Override
    protected void bindBackButton() {

    }

    /**
     * super is not called, so the system back key never closes the page directly;
     * handleExitRequest decides whether to finish or show the coupon offer.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        handleExitRequest();
    }

    @Override
    protected void onDestroy() {
        // Logs a leave event, then removes every pending message and callback from both handlers
        // so delayed payment, query or refresh work does not run after destruction.
        super.onDestroy();
        UmengUtil.useEvent("", "离开会员购买");
        mainHandler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacks(pollRunnable);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Receives "refresh" events on the main thread: "login" and "vip" redraw the VIP header,
     * "coupon_get" redisplays the coupon, and any other type is ignored, including the types this
     * activity posts itself.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("refresh")})
    public void onRefresh(EventPayload refresh) {
        switch (refresh.type) {
            case "login":
            case "vip":
                //刷新VIP状态
                refreshVipStatus();
                break;
            case "coupon_get":
                //更新优惠券
                updateCouponView();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
