/*
 * Shows the signed-in user's bill history in a list and lets them apply for an invoice on certain
 * bills. initView attaches the adapter and, when the user is logged in, loadBills fetches the
 * history and hands the result or an error to uiHandler, which refreshes the adapter or shows a
 * toast. A tap on a row passes a 500 ms debounce into handleBillItem. That method either opens the
 * invoice dialog with the row's own data (state "0") or first re-fetches the bill with request
 * "1162". The dialog stores the chosen invoice and header type in activity fields, checks the
 * fields required for that header, and submits request "1161"; on success it finishes the
 * activity.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import coinapi.Config;
import app.binding.ActivityBillsBinding;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvilia.baseutils.utils.ToastUtils;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.ui.adapter.mine.BillListAdapter;
import com.dalvilia.inppt.aiui.dialog.BaseDialog;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.bean.BaseNetBean;
import com.dalvilia.inppt.network.bean.mine.Bills;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.network.mine.BizGetBillsRequest;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class BillsActivity extends BaseVBActivity<ActivityBillsBinding> {
    /**
     * "1" means the enterprise header and "2" the personal one. It is reset to "1" whenever the
     * dialog opens and is sent as header_type.
     */
    private String headerType = "1";
    /**
     * "1" is set by the ordinary-invoice button and "2" by the special-invoice button. It is reset
     * to "1" whenever the dialog opens and is sent as invoice_type.
     */
    private String invoiceType = "1";
    /**
     * Refilled from the dialog's text fields on every submit tap; these values are used only to
     * build the submit request map.
     */
    private String enterpriseName, taxId, enterpriseEmail, invoicePhone, personName, personNum, idCard, personEmail,
            enterprisePhone, enterpriseAddress, bankName, bankAccount;
    /**
     * Set only by a successful, non-empty load. Taps index into it by list position, so it has to
     * match what the adapter was last given.
     */
    private List<Bills.HistoryBean> historyList;
    private BillListAdapter adapter;

    /**
     * Taps that come sooner than this after the last accepted tap are dropped. With taps at 1000,
     * 1300 and 1600 ms, the 1300 tap is ignored (300 < 500) and the 1600 tap is accepted (600 ≥
     * 500).
     */
    private static final long CLICK_INTERVAL_MS = 500L;
    /**
     * Starts at 0, so the first tap always passes the interval check.
     */
    private long lastClickTime = 0L;

    /**
     * What 1000 pushes historyList into the adapter; what 2000 carries the error text in obj.
     * Messages that arrive once the activity is finishing are ignored.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (isFinishing()) {
                return false;
            }
            if (msg.what == 1000) {
                // 刷新账单列表
                adapter.setBills(historyList);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 2000) {
                String errStr = (String) msg.obj;
                ToastUtils.show(BillsActivity.this, errStr);
            }
            return false;
        }
    });

    /**
     * Both callbacks reach the UI only through uiHandler messages. A failure with an empty error
     * string shows nothing to the user.
     */
    private void loadBills() {
        new BizGetBillsRequest(this).start(new BizGetBillsRequest.BizGetBillsListener() {
            @Override
            public void onBizGetBillsFail(String errStr) {
                if (!StringUtil.isEmpty(errStr)) {
                    Message msg = new Message();
                    msg.obj = errStr;
                    msg.what = 2000;
                    uiHandler.sendMessage(msg);
                }
            }

            @Override
            public void onBizGetBillsSuccess(Bills jsonData) {
                // An empty history returns early and keeps the previous list, so on a first load
                // the list view's empty view stays visible.
                if (jsonData.getHistory().size() == 0) {
                    return;
                }
                historyList = jsonData.getHistory();
                uiHandler.sendEmptyMessage(1000);
            }
        });
    }

    private void setupItemClick() {
        getBinding().listView.setOnItemClickListener((parent, view, position, id) -> {
            long now = System.currentTimeMillis();
            if (now - lastClickTime < CLICK_INTERVAL_MS) {
                return;
            }
            lastClickTime = now;
            handleBillItem(position);
        });
    }

    private void handleBillItem(int position) {
        // Only bills of type "12", "13" or "14" react to taps; every other row is ignored.
        if (!("12".equals(historyList.get(position).getType()) || "13".equals(historyList.get(position).getType()) || "14".equals(historyList.get(position).getType()))) {
            return;
        }
        // State "0" opens the dialog with the list entry itself. Any other state first fetches the
        // bill by bill_id and opens the dialog with the server's copy.
        if ("0".equals(historyList.get(position).getState())) {
            showInvoiceDialog(BillsActivity.this, historyList.get(position));
            return;
        }
        showLoadingDialog("请稍后...");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("bill_id", historyList.get(position).getBill_id());
        NetRequestUtil.httpRequest(BillsActivity.this, "1162", new Gson().toJson(hashMap), new BizCallBackListener() {
            @Override
            public void onFailed(String jsonData1) {
                // A failed fetch only closes the loading dialog and shows no message.
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String jsonData) {
                try {
                    dismissLoadingDialog();
                    // The TypeToken keeps the generic type so that data parses as a HistoryBean.
                    // If data is null, requireNonNull throws, and the catch shows the retry toast
                    // instead of opening the dialog.
                    BaseNetBean<Bills.HistoryBean> netResp = GsonUtils.buildGson().fromJson(jsonData, new TypeToken<BaseNetBean<Bills.HistoryBean>>() {
                    }.getType());
                    BillsActivity.this.showInvoiceDialog(BillsActivity.this, Objects.requireNonNull(netResp.getData()));
                } catch (Exception e) {
                    e.printStackTrace();
                    BillsActivity.this.showToast("获取失败，请重试");
                }
            }
        });
    }

    @Override
    protected void initView() {
        initImmersionBarDarkTitle(getBinding().titleBar.titleLayout);
        setTitleText(getString(R.string.订单中心));
        //初始化适配器
        adapter = new BillListAdapter(BillsActivity.this);
        getBinding().listView.setAdapter(adapter);
        // The empty view shows while the adapter has no rows, which includes the logged-out case
        // and an empty history.
        getBinding().listView.setEmptyView(getBinding().emptyView);
        // When the user is not logged in, nothing is requested and the list stays empty.
        if (UserManager.getInstance().isLogin()) {
            loadBills();
        }
        setupItemClick();
    }

    @Override
    protected void onDestroy() {
        // 防止延迟消息在销毁后访问UI
        super.onDestroy();
        // Drops pending 1000/2000 messages. The isFinishing check in the callback covers messages
        // that are handled before this runs.
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Both selection fields are reset to "1" whatever the previous dialog chose. Each dialog
     * captures its own bean, so a submit always refers to the bill that opened it.
     */
    public void showInvoiceDialog(Activity context, Bills.HistoryBean bean) {
        headerType = "1";
        invoiceType = "1";
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.setContentView(R.layout.dialog_invoice)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(Config.BOTTOM_ANIM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.close_iv, (dialog, v) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                });
        TextView ordinaryInvoice = (TextView) builder.findViewById(R.id.ordinary_invoice);
        TextView specialInvoice = (TextView) builder.findViewById(R.id.special_invoice);
        TextView headingEnterprise = (TextView) builder.findViewById(R.id.heading_type_enterprise);
        TextView headingPerson = (TextView) builder.findViewById(R.id.heading_type_person);
        LinearLayout personLl = (LinearLayout) builder.findViewById(R.id.person_ll);
        LinearLayout enterpriseLl = (LinearLayout) builder.findViewById(R.id.enterprise_ll);
        // The invoice buttons and the header buttons work as two pairs. Selecting one gives it the
        // theme background and white text and returns its partner to the grey style.
        ordinaryInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoiceType = "1";
                ordinaryInvoice.setBackgroundResource(R.drawable.rect_theme_7);
                ordinaryInvoice.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                specialInvoice.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                specialInvoice.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));
            }
        });
        specialInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invoiceType = "2";
                specialInvoice.setBackgroundResource(R.drawable.rect_theme_7);
                specialInvoice.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                ordinaryInvoice.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                ordinaryInvoice.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));
            }
        });
        headingEnterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerType = "1";
                headingEnterprise.setBackgroundResource(R.drawable.rect_theme_7);
                headingEnterprise.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                headingPerson.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                headingPerson.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));
                // The enterprise header shows the enterprise fields and hides the personal ones;
                // the personal header does the reverse.
                personLl.setVisibility(View.GONE);
                enterpriseLl.setVisibility(View.VISIBLE);
            }
        });
        headingPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerType = "2";
                headingPerson.setBackgroundResource(R.drawable.rect_theme_7);
                headingPerson.setTextColor(ContextCompat.getColor(v.getContext(), R.color.white));
                headingEnterprise.setBackgroundResource(R.drawable.rect_e6e6e6_7);
                headingEnterprise.setTextColor(ContextCompat.getColor(v.getContext(), R.color.third_color));

                personLl.setVisibility(View.VISIBLE);
                enterpriseLl.setVisibility(View.GONE);

            }
        });
        EditText personNumEt = (EditText) builder.findViewById(R.id.person_num_et);
        EditText personNameEt = (EditText) builder.findViewById(R.id.person_name_et);
        EditText personCardEt = (EditText) builder.findViewById(R.id.person_card_et);
        EditText personMailboxEt = (EditText) builder.findViewById(R.id.person_mailbox_et);
        EditText enterpriseNameEt = (EditText) builder.findViewById(R.id.enterprise_name_et);
        EditText enterpriseTaxEt = (EditText) builder.findViewById(R.id.enterprise_tax_et);
        EditText enterpriseMailboxEt = (EditText) builder.findViewById(R.id.enterprise_mailbox_et);
        EditText enterpriseNumEt = (EditText) builder.findViewById(R.id.enterprise_num_et);
        EditText enterprisePhoneEt = (EditText) builder.findViewById(R.id.enterprise_phone_et);
        EditText enterpriseAddressEt = (EditText) builder.findViewById(R.id.enterprise_address_et);
        EditText enterpriseBankEt = (EditText) builder.findViewById(R.id.enterprise_bank_et);
        EditText enterpriseBankNumEt = (EditText) builder.findViewById(R.id.enterprise_bank_num_et);
        TextView applyFor = (TextView) builder.findViewById(R.id.apply_for);
        applyFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All twelve fields are read whatever the header type, but only those of the
                // chosen header go into the request.
                personNum = personNumEt.getText().toString();
                personName = personNameEt.getText().toString();
                idCard = personCardEt.getText().toString();
                personEmail = personMailboxEt.getText().toString();
                enterpriseName = enterpriseNameEt.getText().toString();
                taxId = enterpriseTaxEt.getText().toString();
                enterpriseEmail = enterpriseMailboxEt.getText().toString();
                invoicePhone = enterpriseNumEt.getText().toString();
                enterprisePhone = enterprisePhoneEt.getText().toString();
                enterpriseAddress = enterpriseAddressEt.getText().toString();
                bankName = enterpriseBankEt.getText().toString();
                bankAccount = enterpriseBankNumEt.getText().toString();
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("invoice_type", invoiceType);
                hashMap.put("bill_id", bean.getBill_id());
                hashMap.put("out_trade_no", bean.getTradeno());
                hashMap.put("fee", bean.getFee());
                // The enterprise header requires name, tax id, email and phone. Company phone,
                // address, bank and account are optional and are sent even when empty.
                if ("1".equals(headerType)) {
                    if ("".equals(enterpriseName) || "".equals(taxId) || "".equals(enterpriseEmail) || "".equals(invoicePhone)) {
                        BillsActivity.this.showToast("请填写完整的信息!");
                        return;
                    }
                    hashMap.put("header_type", headerType);
                    hashMap.put("header_title", enterpriseName);
                    hashMap.put("tax_id", taxId);
                    hashMap.put("email", enterpriseEmail);
                    hashMap.put("phone", invoicePhone);
                    hashMap.put("enterprise_phone", enterprisePhone);
                    hashMap.put("enterprise_address", enterpriseAddress);
                    hashMap.put("open_bank", bankName);
                    hashMap.put("bank_account", bankAccount);

                } else {
                    // The personal header requires phone, name and email; id_card is optional and
                    // is sent even when empty.
                    if ("".equals(personNum) || "".equals(personName) || "".equals(personEmail)) {
                        BillsActivity.this.showToast("请填写完整的信息!");
                        return;
                    }
                    hashMap.put("header_type", headerType);
                    hashMap.put("header_title", personName);
                    hashMap.put("email", personEmail);
                    hashMap.put("phone", personNum);
                    hashMap.put("id_card", idCard);
                }
                BillsActivity.this.showLoadingDialog("申请中...");
                // Request "1161" submits the application; the loading dialog stays up until one of
                // the callbacks dismisses it.
                NetRequestUtil.httpRequest(BillsActivity.this, "1161", new Gson().toJson(hashMap), new BizCallBackListener() {
                    @Override
                    public void onFailed(String jsonData1) {
                        // On failure the raw response text is appended to the toast and the
                        // invoice dialog is closed, so the user has to tap the bill again to
                        // retry.
                        BillsActivity.this.showToast("申请失败！" + jsonData1);
                        dismissLoadingDialog();
                        builder.dismiss();
                    }

                    @Override
                    public void onSuccess(String jsonData) {
                        BillsActivity.this.showToast("申请成功");
                        dismissLoadingDialog();
                        // On success the whole activity closes, not just the dialog.
                        finish();

                    }
                });


            }
        });
        builder.show();
    }

}
