/*
 * Shows a web page in a WebView, with an optional fixed title; otherwise the title bar takes the
 * page's own title once loading finishes. Stored web data is cleared before each load. Pages can
 * call the bridge object "GroupHandler" to open a QQ group link or start a WeChat image share
 * through the Umeng share SDK. The title-bar back button and the system back key both step back
 * through web history before closing the screen. Pause, resume and destroy are passed on to the
 * WebView.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import binding.ActivityHelpBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.utils.CommonConfig;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class HelpActivity extends BaseVBActivity<ActivityHelpBinding> {
    /**
     * Intent extra keys read in initView.
     */
    private static final String KEY_URL="key_url";
    private static final String KEY_TITLE = "title";
    String url;
    String title6;

    /**
     * Opens this screen with a fixed title; any exception while starting is caught and printed, so
     * callers get no error back.
     */
    public static void startWithTitle(Activity context, String title,String url){
        try {
            Intent i=new Intent(context, HelpActivity.class);
            i.putExtra(KEY_TITLE,title);
            i.putExtra(KEY_URL,url);
            context.startActivity(i);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens without a title, so the page's own title is shown once it finishes loading.
     */
    public static void start(Activity context,String url){
        try {
            Intent i=new Intent(context,HelpActivity.class);
            i.putExtra(KEY_URL,url);
            context.startActivity(i);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Steps back through web history and only finishes the activity when there is no history left.
     */
    private void setupBackButton() {
        getBinding().titleBar.backButton.setOnClickListener(v -> {
            if (getBinding().webView.canGoBack()) {
                getBinding().webView.goBack();
            } else {
                finish();
            }
        });
    }




    /**
     * Every callback is empty, so the outcome of a share is not acted on.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }


        @Override
        public void onResult(SHARE_MEDIA platform) {


        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }


    };

    /**
     * An empty phttp shares the local invite.jpg under the image directory; any other value is
     * treated as an image URL.
     */
    public void share2(final String phttp, SHARE_MEDIA type, String title) {
        UMImage img;
        if (StringUtil.isEmpty(phttp)) {
            String url = CommonConfig.getImagePath()+"invite.jpg";
            img = new UMImage(HelpActivity.this, new File(url));
        } else {
            img = new UMImage(HelpActivity.this, phttp);
        }
        new ShareAction(HelpActivity.this).setPlatform(type).withMedia(img).setCallback(shareListener).share();
    }

    /**
     * Appends key to a URL-encoded QQ group link; if no app can handle the intent, startActivity
     * throws, a toast is shown and false is returned.
     */
    public boolean joinQQGroup(String json, String key) {

        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"+key));
        try {
            startActivity(intent);

            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Toast.makeText(this, "未安装手Q或安装的版本不支持", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Returns true as soon as the share has been started, not when it completes.
     */
    public boolean shareWeChat(String json, String phttp) {
        share2(phttp, SHARE_MEDIA.WEIXIN,json+ StringUtil.getCurrentTime());
        return true;
    }

    //定义JS需要调用的方法
    public class JsBridge {
        /**
         * Exposed to page scripts as GroupHandler.jointQQ; a null result does nothing.
         */
        @JavascriptInterface
        public void jointQQ(String json,String msg,String result) {
            //这个地方执行的是非UI线程，需要和主线程交互的话需要使用 runOnUiThread 或者 Handler 才行
            if (result!=null){
                joinQQGroup(json,result);
            }
        }

        @JavascriptInterface
        public void jointWX(String json,String result) {
            if (result!=null){
                shareWeChat(json,result);
            }
            //这个地方执行的是非UI线程，需要和主线程交互的话需要使用 runOnUiThread 或者 Handler 才行
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void initView() {
        initImmersionBarDarkTitle(getBinding().titleBar.toolbar);
        Utils.setStatusBarFullTransparent(this);
       
        Intent i=getIntent();
        // The URL was stored as a String extra and is read back through the Serializable accessor.
        url = (String) i.getSerializableExtra(KEY_URL);
        title6=i.getStringExtra(KEY_TITLE);
        // An empty title is normalised to "", which onPageFinished treats as "use the page title".
        if (StringUtil.isNotEmpty(title6)){
            getBinding().titleBar.titleText.setText(title6);
        }else{
            title6="";
        }
        // Cache, form data, history and all WebStorage data are cleared, so each open starts
        // without stored web state.
        getBinding().webView.clearCache(true);
        getBinding().webView.clearFormData();
        getBinding().webView.clearHistory();
        WebStorage.getInstance().deleteAllData();
        WebSettings settings = getBinding().webView.getSettings();
        // JavaScript must be on for pages to reach the GroupHandler bridge.
        settings.setJavaScriptEnabled(true);//启用JS功能
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        //允许混合来源
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        //增加接口方法,让JS获取Android中方法,第一个参数是实现类,第二个参数是JS中的实现类名称
        getBinding().webView.addJavascriptInterface(new JsBridge(), "GroupHandler");


        //设置进度条宽度
        getBinding().progressBar.setBarWidth(Utils.dip2px(this,1.5f));
        settings.setPluginState(WebSettings.PluginState.ON);

        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
               // Skips view updates while the activity is finishing.
               if(!isFinishing()){
                   if(100 == newProgress){
                       getBinding().progressView.setVisibility(View.GONE);
                   }else{
                       getBinding().progressView.setVisibility(View.VISIBLE);
                   }
               }
            }
        });
        getBinding().webView.setWebViewClient(new WebViewClient(){
                                         @Override
                                         public void onPageFinished(WebView view, String url) {
                                             if(StringUtil.isEmpty(title6))
                                                 getBinding().titleBar.titleText.setText(view.getTitle());
                                         }

                                         @Override
                                         public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                             // Returning false lets the WebView load every
                                             // navigation itself instead of handing it to another
                                             // app.
                                             return false;
                                         }
                                     });
        getBinding().webView.loadUrl(url);

        setupBackButton();

    }

    /**
     * Left empty; the back button's listener comes from setupBackButton at the end of initView.
     */
    @Override
    protected void bindBackButton() {

    }
    
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
            // super is not called, so the system back key walks back through web history before
            // closing.
            if (getBinding().webView.canGoBack()) {
                getBinding().webView.goBack();
            }else {
                finish();
            }
    }
    
    @Override
    protected void onDestroy() {
        // Loading is stopped and the WebView destroyed before the base teardown runs.
        getBinding().webView.stopLoading();
        getBinding().webView.destroy();
        super.onDestroy();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        getBinding().webView.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        getBinding().webView.onResume();
    }
}
