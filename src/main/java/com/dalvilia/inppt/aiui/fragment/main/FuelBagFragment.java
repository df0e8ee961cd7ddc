/*
 * Sells fuel-bag products through a fragment that loads a product list, lets the user pick one and
 * agree to the membership terms, then starts payment. requestProducts fills the products list and
 * the price and name fields, falling back to a cached response, and selectProduct keeps those
 * fields in step with the chosen item. On pay, showPayOptions either hands off to PayManager or
 * AliPayHelper, or, when AppConfig2.sBaseUrl is "xiaomi2", creates a server order whose
 * out_trade_no drives a MiCommplatform payment. The SDK's pay callback then schedules
 * queryOrderStatus through payHandler to poll the server for the result.
 */
package com.dalvilia.inppt.aiui.fragment.main;

import binding.FragmentFuelBagBinding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.mine.ContactCustomerServiceActivity;
import com.dalvilia.inppt.aiui.activity.mine.HelpActivity;
import com.dalvilia.inppt.aiui.adapter.ItemClickAdapter;
import com.dalvilia.inppt.ui.adapter.mine.FuelBagAdapter;
import com.dalvilia.inppt.aiui.dialog.mine.VipEquityDialog;
import com.dalvilia.inppt.aiui.dialog.mine.PayDialog;
import com.dalvilia.inppt.aiui.dialog.mine.ConfirmDialog;
import com.dalvilia.inppt.aiui.dialog.mine.VipAgreementDialog;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.AppConfig2;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.pay.VipPayManager;
import com.dalvilia.inppt.manager.pay.VipManager;
import com.dalvilia.inppt.manager.pay.PayManager;
import com.dalvilia.inppt.manager.pay.AliPayHelper;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.RightsInterestsRequest;
import com.dalvilia.inppt.network.bean.mine.VipProductRsp;
import com.dalvilia.inppt.network.bean.mine.VipProducts;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.interfaces.OnCallBackListener;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.network.mine.BizPath;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.CommonSetting;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.Utils;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnLoginProcessListener;
import com.xiaomi.gamecenter.appjoint.OnPayProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own MiCommplatform pay and login listener, so launchXiaomiPay passes this and
 * results arrive in finishPayProcess and finishLoginProcess.
 */
public class FuelBagFragment extends BaseLazyFragment<FragmentFuelBagBinding> implements OnPayProcessListener, OnLoginProcessListener
{

    /**
     * What values payHandler accepts; the first two choose the payment channel string passed to
     * launchXiaomiPay, the third triggers queryOrderStatus.
     */
    private final static int MSG_ALIPAY = 2; //支付宝
    private final static int MSG_WXWAP = 3;
    private final static int MSG_QUERY_ORDER = 4; //查询是否购买到会员
    /**
     * Set true when createOrder starts and reset when the order request fails or the SDK reports
     * any pay result; showPayOptions refuses a second order while it is true.
     */
    private boolean isPaying = false;

    private boolean availableCoupon = false;
    /**
     * Kept sorted by real price, highest first, by sortByPriceDesc; positions here match adapter
     * positions used by selectProduct.
     */
    private List<VipProducts> products = new ArrayList<>();
    private FuelBagAdapter adapter;
    private int selectedPosition = 0;
    /**
     * True once the user ticks the agreement icon or accepts VipAgreementDialog; onPayClick opens
     * the agreement dialog first while it is false.
     */
    private boolean agreed = false;
    /**
     * Created on first use and reused on later taps of the equity link.
     */
    private VipEquityDialog equityDialog;

    /**
     * Maps each product's price, formatted with pattern "0", to its product name; the generic pay
     * branch uses it to pick productName for the selected price.
     */
    private final HashMap<String, String> priceNameMap = new HashMap<>();


    /**
     * originPrice is always set equal to realPrice wherever a product is chosen, so both payment
     * paths receive the same amount twice.
     */
    private String originPrice;
    private String realPrice;
    private String productName;
    private String productId;
    /**
     * Written by createOrder from the server reply and read later by queryOrderStatus, so a query
     * only makes sense after an order has been created.
     */
    private String outTradeNo;


    @Override
    protected void onInitData()
    {
        // Runs the text and click setup before any product data exists; the pay button is filled
        // in later by setupProductList.
        initTipText();
        initAgreementText();
        bindClicks();
    }

    @Override
    protected void onLazyLoad()
    {
        // Product loading waits for the lazy-load hook so the network request starts only when the
        // base class calls it.
        loadProducts();
    }


    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the constructing
     * thread and its messages run there; network callbacks post here to start the SDK payment or a
     * delayed order query.
     */
    @SuppressLint("HandlerLeak")
    private final Handler payHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Drops every queued message once the host activity is finishing, which also stops the
            // one-second query retries.
            if (requireActivity().isFinishing())
            {
                return;
            }
            if (msg.what == MSG_ALIPAY)
            {
                MiBuyInfo buyInfo = (MiBuyInfo) msg.obj;
                launchXiaomiPay(buyInfo, "ALIPAY");
            } else if (msg.what == MSG_WXWAP)
            {
                MiBuyInfo buyInfo = (MiBuyInfo) msg.obj;
                launchXiaomiPay(buyInfo, "WXWAP");
            } else if (msg.what == MSG_QUERY_ORDER)
            {
                queryOrderStatus();
            }
        }
    };


    //米币支付-订单创建
    private void createOrder(int payType, String fee, boolean isCoupon, String productName)
    {
        // Flag is raised before the request goes out so a second tap during the round trip is
        // turned away in showPayOptions.
        this.isPaying = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        // Amounts are formatted with pattern "#.##" before sending; isCoupon is accepted but not
        // placed in the request.
        map.put("fee", Utils.setFormat("#.##", "" + fee));
        map.put("originPrice", Utils.setFormat("#.##", "" + originPrice));
        map.put("neednotifyadd", "1");
        map.put("productName", productName);

        // The reply must carry out_trade_no; it becomes the SDK cpOrderId so the later status
        // query can match the payment.
        NetRequestUtil.httpRequest(requireActivity(), "1127", new Gson().toJson(map), new BizCallBackListener()
        {
            @Override
            public void onFailed(String errorMsg)
            {
                // Clearing the flag here lets the user retry after a failed order request.
                isPaying = false;
            }

            @Override
            public void onSuccess(String result)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(result);
                    outTradeNo = jsonObject.getString("out_trade_no");
                    // Records the order through VipPayManager before the SDK payment starts.
                    VipPayManager.getInstance().trackOrder(requireActivity(), fee, outTradeNo, productName);
                    Message msg = new Message();
                    // payType 1 selects the WXWAP channel and any other value selects ALIPAY; for
                    // example payType 2 queues MSG_ALIPAY.
                    msg.what = payType == 1 ? MSG_WXWAP : MSG_ALIPAY;
                    MiBuyInfo miBuyInfo = new MiBuyInfo();
                    miBuyInfo.setProductCode(productName);
                    miBuyInfo.setQuantity(1);
                    miBuyInfo.setCpOrderId(outTradeNo);
                    msg.obj = miBuyInfo;
                    // Hands off to payHandler rather than calling the SDK directly from the
                    // network callback.
                    payHandler.sendMessage(msg);

                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    // 米币支付请求到账查询
    private void queryOrderStatus()
    {
        // Uses the uid saved by finishLoginProcess; if no login callback has stored one, the
        // default of "" is sent.
        String uid = (String) SPUtils.get("xiaomi_uid", "");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("out_trade_no", outTradeNo);
        map.put("uid", uid);
        // The reply is read as {"result":{"orderStatus":...}}; only "TRADE_SUCCESS" finishes the
        // flow.
        NetRequestUtil.httpRequest(requireActivity(), "1128", new Gson().toJson(map), new BizCallBackListener()
        {
            @Override
            public void onFailed(String errorMsg)
            {
                dismissLoading();
                showMessage(R.string.查询失败_);
            }

            @Override
            public void onSuccess(String result)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(result);

                    JSONObject obj = jsonObject.getJSONObject("result");
                    String orderStatus = obj.getString("orderStatus");

                    // On success the loading indicator is closed and the rest of the app is told
                    // to refresh membership state.
                    if ("TRADE_SUCCESS".equals(orderStatus))
                    {
                        dismissLoading();
                        // Resets the consume count in CommonSetting to 0 after a confirmed
                        // purchase.
                        CommonSetting.instance().setConsumeNums(0);
                        // Subscribers registered on the "refresh" tag receive the
                        // "pay_vip_success" payload.
                        RxBus.get().post("refresh", new EventPayload("pay_vip_success"));
                        VipManager.getInstance(requireActivity()).refreshVipInfo("payVip", null);
                        showMessage(R.string.支付成功);
                        return;
                    }
                } catch (JSONException e)
                {
                    // A reply that cannot be parsed as expected retries the query after 1000 ms
                    // through payHandler, repeating until parsing succeeds or the activity
                    // finishes.
                    payHandler.sendEmptyMessageDelayed(MSG_QUERY_ORDER, 1000);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the product list with fixed apiversion and producttype values; on success the raw
     * reply is cached, on failure the cache under "fuel_bag_data" is used instead, and both paths
     * run the same setup.
     */
    private void requestProducts()
    {

        HashMap<String, Object> params = new HashMap<>();
        params.put("apiversion", "0");
        params.put("producttype", "103");

        RightsInterestsRequest.http(requireContext(),
                BizPath.PRODUCT.getPath(),
                "10201",
                params,
                new BizCallBackListener()
                {
                    @Override
                    public void onFailed(String errorMsg)
                    {
                        // Falls back to the last successful reply; with no cache or an empty
                        // product list nothing is shown and adapter stays unset.
                        String cache = (String) SPUtils.get("fuel_bag_data", "");
                        if (cache != null && !cache.isEmpty())
                        {
                            VipProductRsp cachedData = GsonUtils.jsonToBean(cache, VipProductRsp.class);
                            if (cachedData != null && cachedData.getData() != null && !cachedData.getData().isEmpty())
                            {
                                // Price, name and id fields are seeded from the first, most
                                // expensive product before setupProductList reads realPrice for
                                // the pay button.
                                products = sortByPriceDesc(cachedData.getData());
                                realPrice = products.get(0).getRealprice();
                                originPrice = realPrice;
                                productName = products.get(0).getProductname();
                                productId = products.get(0).getProductid();

                                // Products with the same formatted price overwrite each other
                                // here, so the last one in sorted order keeps the name.
                                for (int i = 0; i < products.size(); i++)
                                {
                                    priceNameMap.put(Utils.setFormat("0", products
                                            .get(i)
                                            .getRealprice()), products
                                            .get(i)
                                            .getProductname());

                                }
                                setupProductList();
                                selectProduct(0);

                            }
                        }
                    }

                    @Override
                    public void onSuccess(String result)
                    {
                        // The raw reply is cached before parsing so the failure path can rebuild
                        // the list later.
                        SPUtils.put("fuel_bag_data", result);

                        VipProductRsp response = GsonUtils.jsonToBean(result, VipProductRsp.class);
                        if (response != null && response.getData() != null && !response.getData().isEmpty())
                        {
                            products = sortByPriceDesc(response.getData());
                            realPrice = products.get(0).getRealprice();
                            originPrice = realPrice;
                            productName = products.get(0).getProductname();
                            productId = products.get(0).getProductid();

                            for (int i = 0; i < products.size(); i++)
                            {
                                priceNameMap.put(Utils.setFormat("0", products
                                        .get(i)
                                        .getRealprice()), products
                                        .get(i)
                                        .getProductname());
                            }

                            setupProductList();
                            //默认选中第一个
                            selectProduct(0);
                        }

                    }
                });
    }


    /**
     * payChannel is "ALIPAY" or "WXWAP" as chosen by payHandler; results come back through
     * finishPayProcess on this fragment.
     */
    private void launchXiaomiPay(MiBuyInfo info, String payChannel)
    {
        try
        {
            // An exception thrown while starting the SDK payment is only printed, so isPaying
            // stays true in that case.
            MiCommplatform.getInstance().miUniPay(requireActivity(), info, this, payChannel, null);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns null or lists of one or fewer items as the same instance; otherwise sorts a copy by
     * realprice, highest first, so the input is left unchanged.
     */
    private List<VipProducts> sortByPriceDesc(List<VipProducts> source)
    {
        if (source == null || source.size() <= 1)
        {
            return source;
        }

        List<VipProducts> sortedList = new ArrayList<>(source);
        sortedList.sort((p1, p2) -> {
            // Every realprice must parse as a double or the sort throws NumberFormatException.
            double price1 = Double.parseDouble(p1.getRealprice());
            double price2 = Double.parseDouble(p2.getRealprice());
            // Arguments are swapped to reverse the order; prices 12, 50, 30 end up as 50, 30, 12.
            return Double.compare(price2, price1);
        });

        return sortedList;
    }

    private void showEquityDialog()
    {
        if (equityDialog == null)
        {
            equityDialog = new VipEquityDialog(requireActivity());
            equityDialog.setCanceledOnTouchOutside(true);
        }
        equityDialog.show();
    }

    private void initAgreementText()
    {
        // Indices 6 to 12 cover the six characters of the bracketed title after the six-character
        // prefix, so the link and colour sit on that title.
        String agreement = "开通前请阅读《会员协议》";
        SpannableStringBuilder agreementStr = new SpannableStringBuilder(agreement);
        ForegroundColorSpan agreementColor = new ForegroundColorSpan(Color.parseColor("#34A855"));
        // agreementSpan is declared further down but, as an instance field initializer, is already
        // set when onInitData runs.
        agreementStr.setSpan(agreementSpan, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementStr.setSpan(agreementColor, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to respond to taps.
        getBinding().tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().tvAgreement.setText(agreementStr);

    }

    private void showPayDialog()
    {
        // The chosen pay type from PayDialog is passed straight to showPayOptions.
        PayDialog payDialog = new PayDialog(requireActivity(), "0");
        payDialog.setOnItemsClickListener(this::showPayOptions);
        payDialog.show();

    }

    /**
     * Accepting the terms here both ticks the agreement icon and opens the pay dialog, so the user
     * goes on to pay in one step.
     */
    private void showAgreementDialog()
    {
        VipAgreementDialog agreementDialog = new VipAgreementDialog(requireActivity());
        agreementDialog.setIsSubscribe("0");
        agreementDialog.setCallBack(new OnCallBackListener()
        {
            @Override
            public void callBack()
            {
                getBinding().ivAgreement.setImageResource(R.mipmap.icon_agreement_selected);
                agreed = true;
                showPayDialog();
            }
        });
        agreementDialog.show();
    }

    private final ClickableSpan agreementSpan = new ClickableSpan()
    {
        @Override
        public void onClick(@NonNull View widget)
        {
            // Opens the terms page in HelpActivity using the URL from Utils.getAgreementUrl.
            HelpActivity.startWithTitle(requireActivity(), "会员协议", Utils.getAgreementUrl());

        }
    };

    private final ClickableSpan equitySpan = new ClickableSpan()
    {
        @Override
        public void onClick(@NonNull View widget)
        {

            showEquityDialog();
        }
    };

    private final ClickableSpan serviceSpan = new ClickableSpan()
    {
        @Override
        public void onClick(@NonNull View widget)
        {
            // When the config enables customer service it opens directly; otherwise logged-in
            // users get ContactCustomerServiceActivity and others are sent to login.
            boolean b = ConfigManager.getInstance().isCustomerServiceOpen();
            if (b)
            {
                Utils.goService(0, requireActivity());
            } else if (UserManager.getInstance().isLoggedIn())
            {
                startActivity(new Intent(requireActivity(), ContactCustomerServiceActivity.class));
            } else
            {
                Utils.goLogin(requireActivity());
            }

        }
    };

    /**
     * Shows the law text built by joining five string resources in a ConfirmDialog.
     */
    private final ClickableSpan consumerSpan = new ClickableSpan()
    {
        @Override
        public void onClick(@NonNull View widget)
        {
            ConfirmDialog dialog = new ConfirmDialog(requireActivity());
            dialog.setDialogTitle(getString(R.string.消费者权益保护法));
            dialog.setMessage(getString(R.string.第二十五条_) +
                    getString(R.string.第二十五条_1) +
                    getString(R.string.第二十五条_2) +
                    getString(R.string.第二十五条_3) +
                    getString(R.string.第二十五条_4));

            // A null listener means the button only closes the dialog.
            dialog.setPositiveButton("知道了", R.drawable.bg_tip, R.color.white, null);

            dialog.show();
        }

    };

    /**
     * Gate order for the pay button: login first, then agreement, then the pay dialog.
     */
    private void onPayClick()
    {
        if (!UserManager.getInstance().isLoggedIn())
        {
            Utils.goLogin(requireActivity());
            return;
        }
        if (!agreed)
        {
            showAgreementDialog();
            return;
        }
        showPayDialog();
    }

    /**
     * Updates the price, name and id fields, the pay button text and the adapter's highlighted
     * item for the tapped position.
     */
    private void selectProduct(int position)
    {
        // Returns early when that item is already selected; requestProducts sets the first
        // product's fields itself, so the fields stay correct even if this returns early for
        // position 0.
        if (adapter.getSelectedPosition() == position)
            return;

        selectedPosition = position;
        VipProducts product = products.get(position);
        realPrice = product.getRealprice();
        originPrice = realPrice;
        productName = product.getProductname();
        productId = product.getProductid();

        // The price is rounded to a whole number for the label; a realPrice of "29.9" shows as 30.
        String str = getString(R.string.确认协议并支付_) + Math.round(Float.parseFloat(realPrice));
        getBinding().tvPay.setText(str);

        adapter.setSelectedPosition(position);
        // notifyDataSetChanged redraws all items so the old highlight is removed as well as the
        // new one drawn.
        adapter.notifyDataSetChanged();

    }

    /**
     * Picks the payment path by AppConfig2.sBaseUrl; in both paths Utils.showPayTip confirms first
     * and only a callback value of 1 continues.
     */
    private void showPayOptions(int payType)
    {
        if ("xiaomi2".equals(AppConfig2.sBaseUrl))
        {
            Utils.showPayTip(requireActivity(), payType, new OnItemsClickListener()
            {

                @Override
                public void onItemsClick(int i)
                {
                    if (i == 1)
                    {
                        // Blocks a second order while createOrder or the SDK payment is still in
                        // progress.
                        if (isPaying)
                        {
                            showTip("正在发起支付中,请稍等!");
                            return;
                        }
                        // Requires an SDK login before creating an order; otherwise only a tip is
                        // shown.
                        if (MiCommplatform.getInstance().getLoginInfo() != null)
                        {
                            createOrder(payType, realPrice, availableCoupon, productName);
                        } else
                        {
                            showTip("长时间未登录，请重新登录");
                        }
                    }
                }
            });
        } else
        {
            Utils.showPayTip(requireActivity(), payType, new OnItemsClickListener()
            {

                @Override
                public void onItemsClick(int i)
                {
                    if (i == 1)
                    {
                        // Guards against paying before requestProducts has filled the prices.
                        if (TextUtils.isEmpty(realPrice) || TextUtils.isEmpty(originPrice))
                        {
                            showTip("加载中，请稍后重试");
                        } else
                        {
                            // Formats realPrice with pattern "0" to build the key used in
                            // priceNameMap, matching the keys built in requestProducts.
                            String northRealPrice = Utils.setFormat("0", realPrice);

                            // Keeps the current productName when no product matches the formatted
                            // price.
                            if (priceNameMap.get(northRealPrice) != null)
                            {
                                productName = priceNameMap.get(northRealPrice);
                            }

                            // payType 1 goes to PayManager and 2 to AliPayHelper, each with a
                            // matching type string; any other value does nothing.
                            if (payType == 1)
                            {
                                PayManager.getInstance(requireActivity()).payVip(
                                        productName,
                                        "1",
                                        Double.parseDouble(realPrice),
                                        Double.parseDouble(originPrice),
                                        1,
                                        "0",
                                        productId,
                                        requireActivity());

                            } else if (payType == 2)
                            {
                                AliPayHelper.getInstance(requireActivity()).payVip(
                                        productName,
                                        "2",
                                        Double.parseDouble(realPrice),
                                        Double.parseDouble(originPrice),
                                        1,
                                        "0",
                                        productId,
                                        requireActivity());
                            }
                        }
                    }
                }
            });
        }
    }

    private void bindClicks()
    {
        // 协议勾选
        getBinding().ivAgreement.setOnClickListener(view -> toggleAgreement());
        getBinding().tvPay.setOnClickListener(view -> onPayClick());
    }

    /**
     * Flips the agreement state and swaps the icon to match, so a second tap unticks it.
     */
    private void toggleAgreement()
    {
        agreed = !agreed;
        getBinding().ivAgreement.setImageResource(agreed ? R.mipmap.icon_agreement_selected : R.mipmap.icon_agreement_unselected);
    }

    /**
     * Builds the tip text from a fixed literal plus three string resources, then links the first
     * occurrence of each keyword with its own click handler and colour.
     */
    private void initTipText()
    {
        String tip =
                "1、请试用满意后再购买，如有疑问请查看《消费者权益保护法》。\n" +
                        "2、若购买加油包后10分钟内仍然没有到账，请在个人中心页面点击\"刷新会员\"，或者联系客服。\n" + getString(R.string.vip_center_3) + getString(R.string.vip_center_4) +
                        getString(R.string.vip_center_5);


        SpannableStringBuilder spannableString = new SpannableStringBuilder(tip);


        // The consumer-law span is applied without checking the index, while the service and
        // equity spans below are applied only when their text is found.
        String consumer = getString(R.string.消费者权益保护法_);
        int start = tip.indexOf(consumer);
        spannableString.setSpan(consumerSpan, start, start + consumer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#416EEA")), start, start + consumer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String contact = getString(R.string.联系客服);
        int start2 = tip.indexOf(contact);
        if (start2 >= 0)
        {
            spannableString.setSpan(serviceSpan, start2, start2 + contact.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#416EEA")), start2, start2 + contact.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String equity = getString(R.string.权益对比);
        int start3 = tip.indexOf(equity);
        if (start3 >= 0)
        {
            spannableString.setSpan(equitySpan, start3, start3 + equity.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E86F0B")), start3, start3 + equity.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        // Without LinkMovementMethod the spans would be coloured but not clickable.
        getBinding().tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().tvTip.setText(spannableString);
    }

    /**
     * Builds a new adapter over products, shows the rounded price on the pay button and lays items
     * out horizontally; realPrice must already be set or parsing it fails.
     */
    private void setupProductList()
    {
        String str = getString(R.string.确认协议并支付_) + Math.round(Float.parseFloat(realPrice));
        getBinding().tvPay.setText(str);
        adapter = new FuelBagAdapter(requireActivity(), R.layout.item_vip_fuel_bag);
        adapter.setData(products);
        adapter.setOnItemClickCallback(new ItemClickAdapter.OnItemClickCallback()
        {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position)
            {
                selectProduct(position);
            }
        });
        getBinding().rvProducts.setAdapter(adapter);
        getBinding().rvProducts.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Item count is captured once here; the decoration uses it to spot the last item.
        final int itemCount = adapter.getData().size();
        getBinding().rvProducts.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
            {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item except the last gets a 10 dp right gap; with three items, positions 0
                // and 1 get the gap and position 2 gets none.
                if (parent.getChildAdapterPosition(view) != itemCount - 1)
                {
                    outRect.set(0, 0, Utils.dip2px(requireActivity(), 10f), 0);
                }
            }
        });
    }

    private void loadProducts()
    {
        requestProducts();
    }

    /**
     * Login results from the SDK; only the first case stores data, the others just log the code.
     */
    @Override
    public void finishLoginProcess(int resultCode, @Nullable MiAccountInfo miAccountInfo)
    {
        switch (resultCode)
        {
            case -3007:
                // 保存小米账号 uid
                if (!requireActivity().isFinishing())
                {
                    // Stores the uid under "xiaomi_uid" for queryOrderStatus to send; it is
                    // skipped when the activity is finishing.
                    SPUtils.put("xiaomi_uid", miAccountInfo.getUid());
                }
                break;
            case -4002:
                Logger.d("参数错误");
                break;
            default:
                Logger.d("返回码:" + resultCode);
                break;
        }
    }

    /**
     * Pay results from the SDK; each listed code shows its own message, and codes not listed show
     * nothing.
     */
    @Override
    public void finishPayProcess(int resultCode, @Nullable String s)
    {
        // Cleared for every result so a new payment can be started after any outcome.
        isPaying = false;
        switch (resultCode)
        {
            case -4005:
                showMessage(R.string.支付取消);
                break;
            case -4000:
                showMessage(R.string.支付失败);
                break;
            case -1001:
                showMessage(R.string.点太快了_);
                break;
            case -4002:
                showMessage(R.string.参数错误);
                break;
            case -4006:
                showLoadingMessage(getString(R.string.查询支付结果中_));
                // This case waits 1000 ms and then polls the server through payHandler, keeping
                // the loading message up until queryOrderStatus sees success or fails.
                payHandler.sendEmptyMessageDelayed(MSG_QUERY_ORDER, 1000);
                break;
        }
    }
}
