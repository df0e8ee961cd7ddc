/*
 * Shows a list of VIP products passed in as a serializable bundle argument, lets the user pick
 * one, and starts a purchase through one of several payment paths. The selected product lives in
 * shared fields (originPrice, realPrice, productName, productId, subscribeType and others) that
 * selectProduct, showCouponCountdown and onRefresh overwrite, and every payment path reads them at
 * click time. A coupon, while visible and unexpired, lowers only the first product's price, and
 * when its countdown ends it posts "coupon_over" on the "refresh" RxBus tag, which onRefresh
 * handles to restore the full price. Payment runs a login check and then an agreement check.
 * Subscription products go straight to AliPayHelper; other products go through PayDialog and a
 * channel-dependent tip dialog. On the "xiaomi2" channel a server order is created and handed to
 * MiCommplatform through payHandler, and a pending result leads to an order status query.
 */
package com.dalvilia.inppt.aiui.fragment.main;

import databinding.FragmentVipBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.dalvilia.inppt.AppConfig2;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.mine.ContactCustomerServiceActivity;
import com.dalvilia.inppt.aiui.activity.mine.HelpActivity;
import com.dalvilia.inppt.aiui.adapter.ItemClickAdapter;
import com.dalvilia.inppt.ui.adapter.mine.VipProductAdapter;
import com.dalvilia.inppt.aiui.dialog.mine.VipEquityDialog;
import com.dalvilia.inppt.aiui.dialog.mine.PayDialog;
import com.dalvilia.inppt.aiui.dialog.mine.ConfirmDialog;
import com.dalvilia.inppt.aiui.dialog.mine.VipAgreementDialog;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.pay.AliPayHelper;
import com.dalvilia.inppt.manager.pay.VipManager;
import com.dalvilia.inppt.manager.pay.VipPayManager;
import com.dalvilia.inppt.manager.pay.PayManager;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.bean.CouponInfos;
import com.dalvilia.inppt.network.bean.mine.VipProducts;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.interfaces.OnCallBackListener;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.CommonSetting;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.OnPayProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;

import logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class VipFragment extends BaseLazyFragment<FragmentVipBinding> implements OnPayProcessListener, OnLoginProcessListener {
    /**
     * Message codes handled by payHandler: MSG_ALIPAY and MSG_WXWAP carry a MiBuyInfo in msg.obj
     * and choose the order type string given to miUniPay, while MSG_QUERY_ORDER carries nothing
     * and triggers queryOrderStatus.
     */
    private static final int MSG_ALIPAY = 2; // 支付宝支付
    private static final int MSG_WXWAP = 3; // 微信支付
    private static final int MSG_QUERY_ORDER = 4; // 查询订单结果

    private VipEquityDialog vipEquityDialog;//会员权益对比弹窗

    /**
     * Set true whenever the first product is selected, even while couponPrice is still "0";
     * createOrder appends ".coupon" to the product code only when this flag is true and the coupon
     * layout is visible.
     */
    private boolean isCouponApplied = false; // 是否已经使用优惠券
    private boolean agreementChecked = false; // 协议选中状态
    /**
     * Blocks a second order on the "xiaomi2" path while one is in flight; createOrder sets it, and
     * it is cleared on request failure, on a reply parse error, or when the SDK calls
     * finishPayProcess.
     */
    private boolean isPaying = false; // 是否正在支付
    /**
     * Replaced in loadProductsFromArgs by the list read from the arguments; index 0 is the only
     * product a coupon discount is applied to.
     */
    private List<VipProducts> products = new ArrayList(); // 商品列表
    /**
     * Index into products of the current selection; showCouponCountdown reads it to decide whether
     * the discount applies to what is selected now.
     */
    private int selectedPosition = 0; // 当前选中商品索引
    /**
     * Kept as a string so it can go straight into calculateDiscountPrice; "0" means no discount
     * and is restored when the coupon ends or a purchase succeeds.
     */
    private String couponPrice = "0"; // 优惠券价格
    private String originPrice; // 原始价格
    /**
     * Amount charged and shown, rounded, on the pay button; it equals originPrice except for a
     * discounted first product, e.g. realprice "30" with coupon "10" gives "20".
     */
    private String realPrice; // 实际支付价格
    private String productName; // 商品名称
    private int subscribeType; // 是否订阅类型
    private String outTradeNo; // 订单号
    /**
     * Always the selected product's undiscounted realprice; only updateSubscribeHint reads it, so
     * the renewal text never shows the coupon price.
     */
    private String price; // 续费价格
    private String productId; // 商品ID
    private int quantity; // 购买数量
    private int duration; // 订阅周期

    private VipProductAdapter productAdapter;//会员购买适配器

    private CouponInfos couponInfo;// 优惠券信息
    private String lifeProductId;

    /**
     * Keys are prices formatted by Utils.setFormat with pattern "0", values are product names;
     * showPayTypeDialog looks up realPrice here to choose the name to charge for, which is why
     * showCouponCountdown also adds the discounted first-product price. Two products with the same
     * formatted price keep only the name put last.
     */
    private final HashMap<String, String> priceNameMap = new HashMap<>();// 价格与商品名称的映射

    /**
     * Attached by setupVipCenterText to the equity comparison phrase; each tap shows the same
     * VipEquityDialog instance.
     */
    private final ClickableSpan compareSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            showCompareDialog();
        }
    };

    /**
     * When ConfigManager reports customer service open, Utils.goService handles it; otherwise a
     * logged-in user opens ContactCustomerServiceActivity and a logged-out user is sent to login.
     */
    private final ClickableSpan serviceSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            if (ConfigManager.getInstance().isCustomerServiceOpen()) {
                Utils.goService(0, requireActivity());
            } else {
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(requireActivity(), ContactCustomerServiceActivity.class));
                } else {
                    Utils.goLogin(requireActivity());
                }
            }
        }
    };

    /**
     * The message is five string resources joined in order and shown in a ConfirmDialog whose
     * single button has no click callback.
     */
    private final ClickableSpan consumerRightsSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            ConfirmDialog dialog = new ConfirmDialog(requireActivity());
            dialog.setDialogTitle(getString(R.string.消费者权益保护法));
            String msg = getString(R.string.第二十五条_) + getString(R.string.第二十五条_1) +
                    getString(R.string.第二十五条_2) + getString(R.string.第二十五条_3) +
                    getString(R.string.第二十五条_4);
            dialog.setMessage(msg);
            dialog.setPositiveButton("知道了", R.drawable.bg_tip, R.color.white, null);
            dialog.show();
        }
    };

    /**
     * Attached by setAgreementText to the 《会员协议》 title; opens HelpActivity with the agreement URL
     * from Utils.
     */
    private final ClickableSpan memberAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.startWithTitle(requireActivity(), "会员协议", Utils.getAgreementUrl());
        }
    };

    /**
     * Attached by setAgreementText to 《续费协议》, which only subscription products show.
     */
    private final ClickableSpan autoRenewSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.startWithTitle(requireActivity(), "续费协议", Utils.getAutoCostUrl());
        }
    };

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. Messages are dropped once the host activity is finishing;
     * requireActivity throws if the fragment is already detached.
     */
    @SuppressLint("HandlerLeak")
    private final Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (requireActivity().isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_ALIPAY:
                    MiBuyInfo miBuyInfo2 = (MiBuyInfo) msg.obj;
                    launchMiPay(miBuyInfo2, "ALIPAY");
                    break;
                case MSG_WXWAP:
                    MiBuyInfo miBuyInfo1 = (MiBuyInfo) msg.obj;
                    launchMiPay(miBuyInfo1, "WXWAP");
                    break;
                case MSG_QUERY_ORDER:
                    queryOrderStatus();
                    break;
            }
        }
    };

    /**
     * 初始化商品列表
     */
    private void initProductList() {
        ((FragmentVipBinding) getBinding()).payButton.setText(getString(R.string.确认协议并支付_) + Math.round(Float.parseFloat(realPrice)));
        // The adapter receives the same list instance as products, and every tap goes to
        // selectProduct, which keeps the price fields in step with the highlighted item. The
        // button text set just above needs realPrice already assigned by initProducts.
        productAdapter = new VipProductAdapter(requireActivity());
        productAdapter.setData(products);
        productAdapter.setOnItemClickCallback(new ItemClickAdapter.OnItemClickCallback() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                selectProduct(position);
            }
        });
        ((FragmentVipBinding) getBinding()).productList.setAdapter(productAdapter);
        ((FragmentVipBinding) getBinding()).productList.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Captured once when the decoration is added, so the item treated as last is fixed at that
        // moment.
        final int itemCount = productAdapter.getData().size(); // 获取适配器中的数据个数
        ((FragmentVipBinding) getBinding()).productList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 获取当前条目的位置
                int position = parent.getChildAdapterPosition(view);
                // Every item except the last gets a 10dp right gap; the last keeps the all-zero
                // offsets left by the super call.
                if (position != itemCount - 1) {
                    // 设置右边距
                    outRect.set(0, 0, Utils.dip2px(requireActivity(), 10.0F), 0);
                }
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        // Products are read from the arguments only when BaseLazyFragment invokes this hook.
        loadProductsFromArgs();
    }

    /**
     * 从参数中加载商品数据
     */
    private void loadProductsFromArgs() {
        // Any exception here, such as a missing arguments bundle, a product with a null name, or a
        // null list reaching initProducts, ends in the "数据异常" toast and leaves the list
        // uninitialised.
        try {
            Bundle bundle = getArguments();
            products = (List<VipProducts>) bundle.getSerializable("key");
            // No discount applies until showCoupon supplies a coupon.
            couponPrice = "0";
            if (products != null) {
                for (int i = 0; i < products.size(); i++) {
                    if (products.get(i).getProductname().contains(".life")) {
                        lifeProductId = products.get(i).getProductid();
                    }
                    // E.g. a product priced "30" is stored under its formatted price with its own
                    // name, so showPayTypeDialog can map a price back to a product.
                    priceNameMap.put(Utils.setFormat("0", products.get(i).getRealprice()), products.get(i).getProductname());// 价格与商品名称的映射
                }
            }
            initProducts();// 初始化商品列表
        } catch (Exception e) {
            showToast("数据异常");
        }

    }

    /**
     * 初始化商品数据
     */
    @SuppressLint("SetTextI18n")
    private void initProducts() {
        // With an empty list nothing is set, so originPrice and realPrice stay null; the pay path
        // later catches that with its empty-price check.
        if (products.isEmpty()) {
            return;
        }
        // The first product is selected at the start without couponPrice, so realPrice is its full
        // price until showCouponCountdown or selectProduct(0) applies a discount.
        VipProducts vipProduct = products.get(0);
        originPrice = vipProduct.getRealprice();
        realPrice = originPrice;
        productName = vipProduct.getProductname();
        subscribeType = vipProduct.getIssubscribe();
        price = vipProduct.getRealprice();
        productId = vipProduct.getProductid();
        quantity = vipProduct.getQuantity();
        duration = vipProduct.getDuration();
        // The hint, button text and agreement text all read the fields assigned above, so these
        // calls must follow them.
        updateSubscribeHint(); // 更新自动续费提示
        initProductList(); // 初始化商品列表
        setAgreementText(subscribeType); // 设置协议文本
        RecyclerView.ItemAnimator itemAnimator = ((FragmentVipBinding) getBinding()).productList.getItemAnimator();
        // Throws if the RecyclerView has no item animator; the cast below needs it to be a
        // SimpleItemAnimator, as the default animator is.
        Objects.requireNonNull(itemAnimator);
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }

    /**
     * 选择商品
     */
    @SuppressLint("NotifyDataSetChanged")
    private void selectProduct(int position) {
        // 如果选择的是已经选中的项，直接返回
        if (productAdapter.getSelectedPosition() == position) {
            // Compared with the adapter's selection rather than selectedPosition, so tapping the
            // highlighted item, or calling selectProduct(0) while item 0 is highlighted, changes
            // nothing.
            return;
        }
        selectedPosition = position;
        // 获取选中的商品信息
        VipProducts vipProduct = products.get(position);
        originPrice = vipProduct.getRealprice();
        realPrice = originPrice;
        productName = vipProduct.getProductname();
        subscribeType = vipProduct.getIssubscribe();
        price = vipProduct.getRealprice();
        productId = vipProduct.getProductid();
        quantity = vipProduct.getQuantity();
        duration = vipProduct.getDuration();
        // 如果是第一个商品，则按优惠券计算实际价格
        if (position == 0) {
            // Only position 0 is discounted: realprice "30" with couponPrice "10" gives realPrice
            // "20"; with couponPrice "0" it is just the rounded full price, yet isCouponApplied is
            // still set.
            Logger.log("originPrice" + vipProduct.getRealprice());
            Logger.log("优惠券" + couponPrice);
            originPrice = vipProduct.getRealprice();// 原始价格
            realPrice = calculateDiscountPrice(vipProduct.getRealprice(), couponPrice);// 实际支付价格
            isCouponApplied = true;// 标记优惠券已使用
        } else {
            // Other products keep realPrice as the unrounded realprice string, and getCouponId
            // returns "0" for them.
            isCouponApplied = false;
        }
        updateSubscribeHint();
        setAgreementText(subscribeType);
        ((FragmentVipBinding) getBinding()).payButton.setText(getString(R.string.确认协议并支付_) + Math.round(Float.parseFloat(realPrice)));
        // 更新选中状态并刷新列表
        productAdapter.setSelectedPosition(position);
        // The whole list is redrawn so both the old and the new highlighted items update.
        productAdapter.notifyDataSetChanged();
    }

    /**
     * 设置协议文本
     */
    private void setAgreementText(int subscribeType) {
        SpannableStringBuilder text;
        // Span offsets are fixed character indices into the literals: 6 to 12 covers 《会员协议》 and 13
        // to 19 covers 《续费协议》, six characters each counting the brackets, so editing either
        // literal means updating them.
        if (subscribeType == 1) {
            text = new SpannableStringBuilder("开通前请阅读《会员协议》和《续费协议》");
            ForegroundColorSpan green = new ForegroundColorSpan(Color.parseColor("#34A855"));
            ForegroundColorSpan green2 = new ForegroundColorSpan(Color.parseColor("#34A855"));
            text.setSpan(memberAgreementSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(autoRenewSpan, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(green, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(green2, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            text = new SpannableStringBuilder("开通前请阅读《会员协议》");
            ForegroundColorSpan green2 = new ForegroundColorSpan(Color.parseColor("#34A855"));
            text.setSpan(memberAgreementSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(green2, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((FragmentVipBinding) getBinding()).agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        ((FragmentVipBinding) getBinding()).agreementText.setText(text);
    }

    /**
     * 更新自动续费提示
     */
    @SuppressLint("SetTextI18n")
    private void updateSubscribeHint() {
        // subscribeType 1 shows the renewal hint built from price and duration, e.g.
        // "到期后以30元续费，会员延长30天"; any other value hides it.
        if (subscribeType == 1) {
            ((FragmentVipBinding) getBinding()).subscribeHint.setVisibility(View.VISIBLE);
            ((FragmentVipBinding) getBinding()).subscribeHint.setText("到期后以" + price + "元续费，会员延长" + duration + "天");
        } else {
            ((FragmentVipBinding) getBinding()).subscribeHint.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定点击事件监听器
     */
    private void bindClickListeners() {
        ((FragmentVipBinding) getBinding()).agreementIcon.setOnClickListener(v -> toggleAgreement());
        ((FragmentVipBinding) getBinding()).payButton.setOnClickListener(v -> handlePayClick());
    }

    /**
     * 处理支付点击事件
     */
    private void handlePayClick() {
        // Login is checked first, so a logged-out user never sees the agreement dialog; once the
        // agreement is checked, later taps go straight to startPayment.
        if (!UserManager.getInstance().isLoggedIn()) {
            Utils.goLogin(requireActivity());
            return;
        }
        // 检查协议是否勾选
        if (!agreementChecked) {
            showAgreementDialog();
            return;
        }
        startPayment();
    }

    /**
     * 开始支付流程
     */
    private void startPayment() {
        // 自动续费商品使用支付宝支付，首次需确认支付宝隐私提示
        if (TextUtils.equals("1", String.valueOf(subscribeType))) {
            // The "alipay_pay_tip" preference records consent to the notice, so the tip appears
            // until the user taps "同意" (position 1); declining stores nothing, and the tip returns
            // on the next attempt.
            Boolean alipayPayTip = (Boolean) SPUtils.get("alipay_pay_tip", false);
            if (alipayPayTip) {
                payWithAlipay();
            } else {
                String tip = getString(R.string.app_name) + "应用中使用支付宝支付功能，为了保障您的账户和资金安全以及支付服务的安全稳定运行，" +
                        "同时为了履行反洗钱、反恐怖融资、反电信网络诈骗等法定义务，支付宝需要收集和使用您的下列个人信息：不可变更设备唯一标识、可变更设备唯一标识、基本设备信息、软件安装列表以及网络信息。" +
                        "为实现网络链路的选择和优化，以提升用户体验，支付宝需要收集和使用网络信息。如需进一步了解支付宝支付功能的隐私政策，" +
                        "请在浏览器打开以下链接进行查看：\n https://opendocs.alipay.com/common/02kiq3";
                Utils.showTip(requireActivity(), tip, "不同意", "同意", new OnItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        if (position == 1) {
                            SPUtils.put("alipay_pay_tip", true);
                            payWithAlipay();
                        }
                    }
                });
            }
            // Subscription products never reach PayDialog.
            return;
        }
        // 显示支付方式选择弹窗
        PayDialog payDialog = new PayDialog(requireActivity(), String.valueOf(subscribeType));
        payDialog.setOnItemsClickListener(payType -> showPayTypeDialog(payType));
        payDialog.show();
    }

    /**
     * 使用支付宝支付
     */
    private void payWithAlipay() {
        // Uses the fixed pay type "2" and quantity 1; realPrice and originPrice must hold numeric
        // strings or parseDouble throws.
        String couponId = getCouponId();
        AliPayHelper.getInstance(requireActivity()).payVip(productName, "2",
                Double.parseDouble(realPrice), Double.parseDouble(originPrice), 1, couponId, productId, requireActivity());
    }

    /**
     * 获取可用的优惠券ID，无可用优惠券时返回"0"
     */
    private String getCouponId() {
        // A VIP account and then a hidden coupon layout each return "0" before the selected
        // product or the coupon's expiry is checked.
        if (ChargeManager.getInstance().isVip()) {
            return "0";
        }
        if (((FragmentVipBinding) getBinding()).couponLayout.getVisibility() != View.VISIBLE) {
            return "0";
        }
        String currentProductId = this.productId;
        // A coupon id is sent only for the first product, the one the discount is shown on, and
        // only while the coupon is visible and unexpired. Every other case returns "0".
        if (currentProductId != null && currentProductId.equals(products.get(0).getProductid()) && isCouponValid()) {
            return String.valueOf(couponInfo.id);
        }
        return "0";
    }

    /**
     * 创建订单
     */
    private void createOrder(final int payType, String fee, boolean isCoupon, final String productName) {
        // isPaying is raised before the request so a second tap on the "xiaomi2" path is refused;
        // fee and originPrice are formatted with pattern "#.##".
        isPaying = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("fee", Utils.setFormat("#.##", fee + ""));
        params.put("originPrice", Utils.setFormat("#.##", originPrice + ""));
        params.put("neednotifyadd", "1");
        params.put("productName", productName);
        NetRequestUtil.httpRequest(requireActivity(), "1127", new Gson().toJson(params), new BizCallBackListener() {
            @Override
            public void onSuccess(String info) {
                try {
                    JSONObject obj = new JSONObject(info);
                    // Stored in the field so queryOrderStatus can send it later; each new order
                    // replaces the number of the one before.
                    outTradeNo = obj.getString("out_trade_no");
                    VipPayManager.getInstance().trackOrder(requireActivity(), fee, outTradeNo, productName);
                    Message message = new Message();
                    // payType 1 maps to MSG_WXWAP and any other value to MSG_ALIPAY; payHandler
                    // turns these into the order type given to miUniPay.
                    message.what = payType == 1 ? MSG_WXWAP : MSG_ALIPAY;
                    MiBuyInfo miBuyInfo = new MiBuyInfo();
                    // The ".coupon" code needs both the coupon layout visible when the reply
                    // arrives and isCoupon true at click time, e.g. name "X" becomes "X.coupon".
                    if (((FragmentVipBinding) getBinding()).couponLayout.getVisibility() == View.VISIBLE && isCoupon) {
                        miBuyInfo.setProductCode(productName + ".coupon");
                    } else {
                        miBuyInfo.setProductCode(productName);
                    }
                    miBuyInfo.setQuantity(1);
                    miBuyInfo.setCpOrderId(outTradeNo);
                    message.obj = miBuyInfo;
                    // Going through payHandler puts the SDK call on the handler's looper and
                    // behind its finishing-activity check.
                    payHandler.sendMessage(message);
                } catch (Exception e) {
                    // A bad reply clears isPaying so the user can try again; no message is shown.
                    isPaying = false;
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                isPaying = false;
            }
        });
    }

    /**
     * 显示不同支付类型对应的弹窗
     */
    private void showPayTypeDialog(final int payType) {
        // The channel comes from AppConfig2.sBaseUrl: "xiaomi2" creates a server order for
        // MiCommplatform, and any other value pays directly through PayManager or AliPayHelper. In
        // both paths only the second button (position 1) continues.
        if ("xiaomi2".equals(AppConfig2.sBaseUrl)) {
            Utils.showPayTip(requireActivity(), payType, new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        if (isPaying) {
                            showToast("正在发起支付中,请稍等!");
                            return;
                        }
                        // Without MiCommplatform login info no order is created, and the user is
                        // told to log in again.
                        if (MiCommplatform.getInstance().getLoginInfo() != null) {
                            createOrder(payType, realPrice, isCouponApplied, productName);
                        } else {
                            showToast("长时间未登录，请重新登录");
                        }
                    }
                }
            });
        } else {
            Utils.showPayTip(requireActivity(), payType, new OnItemsClickListener() {
                @Override
                public void onItemsClick(int position) {
                    if (position == 1) {
                        // Catches the state left when initProducts never assigned the prices, e.g.
                        // an empty product list.
                        if (TextUtils.isEmpty(realPrice) || TextUtils.isEmpty(originPrice)) {
                            showToast("加载中，请稍后重试");
                            return;
                        }
                        // The name to charge for is chosen by price: realPrice formatted with "0"
                        // is looked up in priceNameMap, so a discounted first product finds the
                        // entry added by showCouponCountdown, and an unmatched price keeps the
                        // current productName.
                        String s = Utils.setFormat("0", realPrice);
                        if (priceNameMap.get(s) != null) {
                            productName = priceNameMap.get(s);
                        }
                        String id = getCouponId();
                        // payType 1 goes to PayManager with type "1", payType 2 to AliPayHelper
                        // with "2"; any other value does nothing.
                        if (payType == 1) {
                            PayManager.getInstance(requireActivity()).payVip(productName, "1", Double.parseDouble(realPrice),
                                    Double.parseDouble(originPrice), 1, id, productId, requireActivity());
                        } else if (payType == 2) {
                            AliPayHelper.getInstance(requireActivity()).payVip(productName, "2", Double.parseDouble(realPrice),
                                    Double.parseDouble(originPrice), 1, id, productId, requireActivity());
                        }
                    }
                }
            });
        }
    }

    /**
     * 显示权益对比弹窗
     */
    private void showCompareDialog() {
        // Created on the first tap and reused afterwards.
        if (vipEquityDialog == null) {
            //初始化dialog
            vipEquityDialog = new VipEquityDialog(requireActivity());
            vipEquityDialog.setCanceledOnTouchOutside(true);
        }
        vipEquityDialog.show();
    }

    /**
     * end_time is compared as Unix seconds with the current time in seconds, so a coupon stays
     * valid through its end second, e.g. end 1000 at now 999 gives 1. An empty end_time is
     * overwritten with "0" on the coupon object itself, which makes it expired; a non-numeric
     * value throws.
     */
    private boolean isCouponValid() {
        if (couponInfo == null) {
            return false;
        }
        if (StringUtil.isEmpty(couponInfo.end_time)) {
            couponInfo.end_time = "0";
        }
        long diffSeconds = (Long.parseLong(couponInfo.end_time) - System.currentTimeMillis() / 1000L);
        return diffSeconds >= 0;
    }

    /**
     * 设置会员中心文本
     */
    private void setupVipCenterText() {
        // Six resources are joined, and each phrase is then found with indexOf in the joined text,
        // so only its first occurrence is styled. The first three phrases must exist or setSpan
        // gets a negative start and throws; the service and comparison links are skipped when
        // absent.
        String text = getString(R.string.vip_center_0) + getString(R.string.vip_center_1) +
                getString(R.string.vip_center_2) + getString(R.string.vip_center_3) + getString(R.string.vip_center_4) +
                getString(R.string.vip_center_5);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        String alipaySet = getString(R.string.支付宝_支付设置);
        int alipaySetIndex = text.indexOf(alipaySet);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#416EEA"));
        builder.setSpan(redSpan, alipaySetIndex, alipaySetIndex + alipaySet.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String refund = getString(R.string.不支持退款);
        int i = text.indexOf(refund);
        ForegroundColorSpan redSpan1 = new ForegroundColorSpan(Color.parseColor("#E12E2E"));
        builder.setSpan(redSpan1, i, i + refund.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String consumerRights = getString(R.string.消费者权益保护法_);
        int consumerRightsIndex = text.indexOf(consumerRights);
        builder.setSpan(consumerRightsSpan, consumerRightsIndex, consumerRightsIndex + consumerRights.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#416EEA"));
        builder.setSpan(blueSpan, consumerRightsIndex, consumerRightsIndex + consumerRights.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String service = getString(R.string.联系客服);
        int serviceIndex = text.indexOf(service);
        if (serviceIndex >= 0) {
            builder.setSpan(serviceSpan, serviceIndex, serviceIndex + service.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(Color.parseColor("#416EEA"));
            builder.setSpan(blueSpan2, serviceIndex, serviceIndex + service.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String compare = getString(R.string.权益对比);
        int compareIndex = text.indexOf(compare);
        if (compareIndex >= 0) {
            builder.setSpan(compareSpan, compareIndex, compareIndex + compare.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor("#E86F0B"));
            builder.setSpan(orangeSpan, compareIndex, compareIndex + compare.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((FragmentVipBinding) getBinding()).vipCenterText.setMovementMethod(LinkMovementMethod.getInstance());
        ((FragmentVipBinding) getBinding()).vipCenterText.setText(builder);
    }

    /**
     * 显示协议确认弹窗
     */
    private void showAgreementDialog() {
        // subscribeType is passed as a string so the dialog can match the product type.
        VipAgreementDialog agreementDialog = new VipAgreementDialog(requireActivity());
        agreementDialog.setIsSubscribe(String.valueOf(subscribeType));
        agreementDialog.setCallBack(new OnCallBackListener() {
            @Override
            public void callBack() {
                ((FragmentVipBinding) getBinding()).agreementIcon.setImageResource(R.mipmap.icon_agreement_selected);
                agreementChecked = true;
                startPayment();
            }
        });
        agreementDialog.show();
    }

    public static VipFragment newInstance(List<VipProducts> productsPayload) {
        // Stored under "key", the key loadProductsFromArgs reads; the cast requires a Serializable
        // list implementation such as ArrayList, else it throws ClassCastException.
        Bundle bundle = new Bundle();
        bundle.putSerializable("key", (Serializable) productsPayload);
        VipFragment fragment = new VipFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 启动小米支付
     */
    private void launchMiPay(MiBuyInfo miBuyInfo, String orderType) {
        // This fragment is passed as the OnPayProcessListener, so the outcome arrives in
        // finishPayProcess; exceptions are only printed.
        try {
            String customInfo = null;
            MiCommplatform.getInstance().miUniPay(requireActivity(), miBuyInfo, this, orderType, customInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finishPayProcess(int code, @Nullable String result) {
        // isPaying is cleared for every code. -4006 shows a loading message and sends
        // MSG_QUERY_ORDER after 1000 ms; codes not listed give no feedback.
        isPaying = false;
        switch (code) {
            case -4006:// 查询支付结果
                showLoadingMessage(getString(R.string.查询支付结果中_));
                payHandler.sendEmptyMessageDelayed(MSG_QUERY_ORDER, 1000);
                break;
            case -4005:// 付款取消
                showToastRes(R.string.支付取消);
                break;
            case -4000:// 付款失败
                showToastRes(R.string.支付失败);
                break;
            case -4002:// 参数错误
                showToastRes(R.string.参数错误);
                break;
            case -1001:
                showToastRes(R.string.点太快了_);
                break;
        }
    }

    @Override
    public void finishLoginProcess(int code, @Nullable MiAccountInfo accountInfo) {
        // Only -3007 stores data: the account uid goes under "xiaomi_uid", which queryOrderStatus
        // sends, unless the activity is finishing.
        switch (code) {
            case -4002:
                Logger.log("参数错误");
                break;
            case -3007:
                if (!requireActivity().isFinishing()) {
                    SPUtils.put("xiaomi_uid", accountInfo.getUid());
                }
                break;
            default:
                Logger.log("返回码:" + code);
                break;
        }
    }

    /**
     * 显示优惠券信息
     */
    @SuppressLint("SetTextI18n")
    public void showCoupon(CouponInfos vipInfss) {
        // VIP users never see a coupon, and couponInfo is left as it was, so getCouponId keeps
        // returning "0" for them.
        if (ChargeManager.getInstance().isVip()) {
            ((FragmentVipBinding) getBinding()).couponLayout.setVisibility(View.GONE);
            return;
        }
        couponInfo = vipInfss;
        // 检查优惠券是否有效
        if (!isCouponValid()) {
            ((FragmentVipBinding) getBinding()).couponLayout.setVisibility(View.GONE);
            return;
        }
        // 显示优惠券布局
        ((FragmentVipBinding) getBinding()).couponLayout.setVisibility(View.VISIBLE);
        // 设置优惠券价格文本
        ((FragmentVipBinding) getBinding()).couponPriceText.setText("" + Utils.setFormat("#.##", couponInfo.price));
        // 计算时间差，判断剩余时间是否大于0
        long remainingTime = Long.parseLong(couponInfo.end_time) - System.currentTimeMillis() / 1000L;
        if (remainingTime < 0) {
            ((FragmentVipBinding) getBinding()).couponLayout.setVisibility(View.GONE);
            return;
        }
        //将时间时分秒显示到对应view
        showCouponCountdown(remainingTime);
    }

    /**
     * 显示优惠券倒计时并更新第一个商品的优惠价格
     * @param remainingTime 剩余时间（秒）
     */
    private void showCouponCountdown(long remainingTime) {
        // The first product's discounted price is added to priceNameMap, e.g. realprice "30" with
        // coupon "10" adds "20" with the first product's name, so showPayTypeDialog resolves it.
        couponPrice = couponInfo.price;
        String s = calculateDiscountPrice(products.get(0).getRealprice(), couponInfo.price);
        realPrice = s;
        priceNameMap.put(Utils.setFormat("0", s), products.get(0).getProductname());// 价格与商品名称的映射
        // 当前选中第一个商品时应用优惠价格
        if (selectedPosition == 0) {
            VipProducts vipProducts = products.get(0);
            originPrice = vipProducts.getRealprice();
            productName = vipProducts.getProductname();
            realPrice = calculateDiscountPrice(vipProducts.getRealprice(), couponPrice);
            isCouponApplied = true;// 标记优惠券已使用
            ((FragmentVipBinding) getBinding()).payButton.setText(getString(R.string.确认协议并支付_) + Math.round(Float.parseFloat(realPrice)));
        } else {
            isCouponApplied = false;
        }

        // Total coupon span in seconds from start_time to end_time; a span of a day (86400
        // seconds) or more also shows days, e.g. 7200 shows hours, minutes and seconds only.
        long longtTime = (Long.parseLong(couponInfo.end_time)) - (Long.parseLong(couponInfo.start_time));
        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        if (longtTime < 3600) {
            builder.setShowDay(false)// 是否显示“天”
                    .setShowHour(true)// 是否显示“时”
                    .setShowMinute(true)// 是否显示“分”
                    .setShowSecond(true)// 是否显示“秒”
                    .setShowMillisecond(false);// 是否显示“毫秒”

        } else if (longtTime < 86400) {
            builder.setShowDay(false)// 是否显示“天”
                    .setShowHour(true)// 是否显示“时”
                    .setShowMinute(true)// 是否显示“分”
                    .setShowSecond(true)// 是否显示“秒”
                    .setShowMillisecond(false);// 是否显示“毫秒”
        } else {
            builder.setShowDay(true)// 是否显示“天”
                    .setShowHour(true)// 是否显示“时”
                    .setShowMinute(true)// 是否显示“分”
                    .setShowSecond(true)// 是否显示“秒”
                    .setShowMillisecond(false);// 是否显示“毫秒”
        }
        DynamicConfig customTimes = builder.build();
        ((FragmentVipBinding) getBinding()).countdownView.dynamicShow(customTimes);
        // 开始倒计时
        ((FragmentVipBinding) getBinding()).countdownView.start(remainingTime * 1000L);
        // 设置倒计时结束监听器
        ((FragmentVipBinding) getBinding()).countdownView.setOnCountdownEndListener(cdv -> {
            // Handled by onRefresh on the main thread, which hides the coupon and restores the
            // full price.
            RxBus.get().post("refresh", new EventPayload("coupon_over"));
        });
    }

    /**
     * 计算折扣后的价格
     * @param price 原始价格
     * @param s 折扣金额
     */
    private String calculateDiscountPrice(String price, String s) {
        // Float subtraction rounded to a whole number, e.g. "29.9" minus "10" is 19.9, giving
        // "20"; a discount above the price gives a negative, "5" minus "10" giving "-5".
        // Non-numeric input throws NumberFormatException.
        float originalPrice = Float.parseFloat(price);
        float discountAmount = Float.parseFloat(s);
        return String.valueOf(Math.round(originalPrice - discountAmount));
    }

    /**
     * 查询订单状态
     */
    private void queryOrderStatus() {
        // Sends the last outTradeNo and the uid saved by finishLoginProcess, or an empty string if
        // none was saved.
        String uid = (String) SPUtils.get("xiaomi_uid", "");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("out_trade_no", outTradeNo);
        params.put("uid", uid);
        NetRequestUtil.httpRequest(requireActivity(), "1128", new Gson().toJson(params), new BizCallBackListener() {
            @Override
            public void onSuccess(String msg) {
                try {
                    JSONObject obj = new JSONObject(msg);
                    String result = obj.getJSONObject("result").getString("orderStatus");
                    // Only "TRADE_SUCCESS" dismisses the loading, resets the consume count to 0,
                    // posts "pay_vip_success" and refreshes VIP info; any other status returns
                    // with no further action.
                    if ("TRADE_SUCCESS".equals(result)) {
                        dismissLoading();
                        CommonSetting.instance().setConsumeNums(0);
                        RxBus.get().post("refresh", new EventPayload("pay_vip_success"));
                        VipManager.getInstance(requireActivity()).refreshVipInfo("payVip", null);
                        showToastRes(R.string.支付成功);
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed schedules another query one second later
                    // through payHandler.
                    payHandler.sendEmptyMessageDelayed(MSG_QUERY_ORDER, 1000);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                dismissLoading();
                showToastRes(R.string.查询失败_);
            }
        });
    }

    @Override
    protected void onInitData() {
        // Text and listeners are set here, apart from the product list built in onLazyLoad.
        setupVipCenterText();
        bindClickListeners();
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(EventPayload refresh) {
        // "coupon_over" and "pay_vip_success" both hide the coupon, reset couponPrice and restore
        // the selected product's full price; the bounds check skips the button update when
        // selectedPosition falls outside the list.
        switch (refresh.type) {
            case "coupon_over":
                ((FragmentVipBinding) getBinding()).couponLayout.setVisibility(View.GONE);
                couponPrice = "0";
                isCouponApplied = false;
                if (selectedPosition < products.size()) {
                    realPrice = products.get(selectedPosition).getRealprice();
                    ((FragmentVipBinding) getBinding()).payButton.setText(getString(R.string.确认协议并支付_) + Math.round(Float.parseFloat(realPrice)));
                }
                productAdapter.notifyDataSetChanged();
                break;
            case "show_coupon_dialog":
                // Reselects the first product so the coupon price applies; it has no effect when
                // item 0 is already highlighted in the adapter.
                selectProduct(0);
                break;
            case "pay_vip_success":
                // An empty channel is filled from Utils.getAppChannel before the reset.
                if (StringUtil.isEmpty(AppConfig2.sBaseUrl)) {
                    AppConfig2.sBaseUrl = Utils.getAppChannel();
                }
                ((FragmentVipBinding) getBinding()).couponLayout.setVisibility(View.GONE);
                couponPrice = "0";
                isCouponApplied = false;
                if (selectedPosition < products.size()) {
                    realPrice = products.get(selectedPosition).getRealprice();
                    ((FragmentVipBinding) getBinding()).payButton.setText(getString(R.string.确认协议并支付_) + Math.round(Float.parseFloat(realPrice)));
                }
                productAdapter.notifyDataSetChanged();
                // Takes effect only when an item other than 0 was highlighted, because
                // selectProduct returns early otherwise.
                selectProduct(0);
                break;
        }
    }

    /**
     * 切换协议选择状态
     */
    public void toggleAgreement() {
        // Flips the flag and its icon together; showAgreementDialog sets the flag to true directly
        // without toggling.
        agreementChecked = !agreementChecked;
        ((FragmentVipBinding) getBinding()).agreementIcon.setImageResource(agreementChecked ? R.mipmap.icon_agreement_selected : R.mipmap.icon_agreement_unselected);
    }

}
