/*
 * Shows a customer-service QR code that the user can save to the gallery or share to WeChat.
 * initView sets whether the customer service button is visible, then loadCachedQrCode either
 * reuses a cached code for this user or calls requestQrCode when none is cached or the cached one
 * has expired. A successful request stamps an expiry, caches the bean as JSON and loads the image
 * with Glide. Save and share both check permission and expiry again, draw the QR container into a
 * bitmap on TaskExecutor, then store the bitmap or pass it to WxShareRunnable.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import binding.ActivityContactCustomerServiceBinding;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvilia.inppt.AppConfig2;
import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.manager.mine.ConfigManager;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.manager.mine.TaskExecutor;
import com.dalvilia.inppt.network.NetRequestUtil;
import com.dalvilia.inppt.network.bean.BaseNetBean;
import com.dalvilia.inppt.network.bean.mine.WxQrCodeBean;
import com.dalvilia.inppt.network.interfaces.BizCallBackListener;
import com.dalvilia.inppt.utils.FileUtil;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.PermissionUtils;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;
import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *      描述:联系企服
 */
public class ContactCustomerServiceActivity extends BaseVBActivity<ActivityContactCustomerServiceBinding> {
    /**
     * Holds the current QR code and stays null until the cache or the network supplies one. Its
     * expire_time is compared with System.currentTimeMillis(), so it is treated as epoch
     * milliseconds.
     */
    private WxQrCodeBean qrCodeBean;
    private void bindClicks(){
        getBinding().shareWxButton.setOnClickListener(v->saveOrShareQrCode(getBinding().qrCodeContainer, true));
        getBinding().saveButton.setOnClickListener(v->saveOrShareQrCode(getBinding().qrCodeContainer, false));
        getBinding().customerServiceButton.setOnClickListener(v-> Utils.goService(0,this));
        getBinding().titleBar.onlineServiceText.setOnClickListener(v-> Utils.goService(0,this));
    }


    /**
     * Draws the view into a new ARGB_8888 bitmap at its measured size, so the view must already be
     * laid out. Bitmap.createBitmap throws on a zero width or height, and saveOrShareQrCode
     * catches that as a failed save.
     */
    @NonNull
    private Bitmap captureView(View view) {
        Logger.debug("width2="+view.getWidth()+",height2="+view.getHeight());
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        Logger.debug("width2="+measuredWidth+",height2="+measuredHeight);

        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    private void saveOrShareQrCode(View view,boolean shareWx) {
        // Without the storage permission, the user is sent to the permission flow with a reason
        // text and nothing is captured, so they must tap again afterwards.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {

            ArrayList<String> permissionRemind = new ArrayList<String>();
            permissionRemind.add("存储权限用于保存图片!");
            ArrayList<String> permissionName = new ArrayList<String>();
            permissionName.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, permissionRemind, permissionName);
            return;
        }
        // A missing or expired code starts a refresh instead of exporting. The new image arrives
        // asynchronously, so the user taps again once it shows.
        if(qrCodeBean==null||qrCodeBean.getExpire_time()<=System.currentTimeMillis()){
            requestQrCode();
            showToast("二维码已失效");
            return;
        }
        showLoadingDialog("请稍后...");
        TaskExecutor.getInstance().execute(() -> {
             try {
                 Bitmap bitmap = captureView(view);
                 if(bitmap!=null){
                     if(shareWx){
                         // Sharing is posted to the main thread, and WxShareRunnable also closes
                         // the loading dialog when the share finishes, fails or is cancelled.
                         runOnMainThread(new WxShareRunnable(this,bitmap));
                     }else{
                         FileUtil.saveImageToGallery2(this, bitmap);
                     }
                 }
                 runOnMainThread(()->dismissLoadingDialog());
                 if(!shareWx){
                     showToast("成功保存到相册");
                 }
            }catch (Exception e){
                 // Any exception from capturing or saving ends here: the dialog is closed and a
                 // save-failure toast is shown, on the share path as well.
                 runOnMainThread(()->dismissLoadingDialog());
                 showToast("保存失败");
             }
        });
    }
    private void showQrCode(WxQrCodeBean dataBean){
        Logger.debug(GsonUtils.beanToJson(dataBean));
        Glide.with(this).load(dataBean.getQr_code()).into(getBinding().qrCodeImage);
    }

    private void loadCachedQrCode() {
        // The cache key ends with the user id, so each account keeps its own code.
        String json = (String) SPUtils.get("CreateQyQrCode"+ UserManager.getInstance().uid,"");
        if(StringUtil.isEmpty(json)){
            requestQrCode();
            return;
        }
        qrCodeBean = GsonUtils.jsonToBean(json, WxQrCodeBean.class);
        // A null bean from jsonToBean and an expired code both fall back to a fresh request.
        if(qrCodeBean==null||qrCodeBean.getExpire_time()<=System.currentTimeMillis()){
            requestQrCode();
            return;
        }
        showQrCode(qrCodeBean);

    }
    private void requestQrCode(){
        showLoadingDialog("请稍后...");
        Map<String, String> map = new HashMap<>();
        map.put("remarkState", "AI生成PPT_安卓_"+UserManager.getInstance().uid);
        String json = GsonUtils.beanToJson(map);
        NetRequestUtil.httpRequest(BaseApplication.getInstance(), "1164", json, new BizCallBackListener() {

            @Override
            public void onFailed(String resultJson) {
                // On failure the screen makes the service button visible, opens the in-app service
                // page and closes itself.
                dismissLoadingDialog();
                getBinding().customerServiceButton.setVisibility(View.VISIBLE);
                Utils.goService(0, ContactCustomerServiceActivity.this);
                finish();

            }

            @Override
            public void onSuccess(String resultJson) {
                dismissLoadingDialog();
                Gson gson = GsonUtils.buildGson();
                BaseNetBean<WxQrCodeBean> baseBean = gson.fromJson(resultJson, new TypeToken<BaseNetBean<WxQrCodeBean>>() {
                }.getType());
                if (baseBean != null && baseBean.getData() != null) {
                    qrCodeBean = baseBean.getData();
                    // initExpireTime runs before caching, so the stored JSON carries the expiry
                    // that loadCachedQrCode checks. qrCodeBean is the same object, so it gets the
                    // expiry too.
                    baseBean.getData().initExpireTime();
                    SPUtils.put("CreateQyQrCode"+ UserManager.getInstance().uid,GsonUtils.beanToJson(baseBean.getData()));
                    showQrCode(baseBean.getData());
                } else {
                    // When no data comes back, no image is shown and the customer service button
                    // becomes the fallback.
                    getBinding().customerServiceButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    protected void initView() {
        initImmersionBarDarkTitle(getBinding().titleBar.toolbar);
        setTitleText("联系我们");
        ConfigManager phoneBean = ConfigManager.getInstance();
        List<String> customerList = phoneBean.getCustomerServiceList();
        // The customer service button appears only when the configured list contains the current
        // base URL; a null list hides it.
        if(customerList!=null&&customerList.contains(AppConfig2.sBaseUrl)){
            getBinding().customerServiceButton.setVisibility(View.VISIBLE);
        }else{
            getBinding().customerServiceButton.setVisibility(View.GONE);
        }
        getBinding().titleBar.onlineServiceText.setVisibility(View.VISIBLE);
        getBinding().titleBar.onlineServiceText.setText("在线客服");
        getBinding().titleBar.onlineServiceText.setTextColor(getResources().getColor(R.color.third_color));
        loadCachedQrCode();
        bindClicks();
    }
}
