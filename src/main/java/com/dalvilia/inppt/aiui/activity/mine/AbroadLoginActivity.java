/*
 * Signs the user in with Google and hands the account to the app's login. initView builds a
 * sign-in client that asks for email, and the button launches its intent with signInRequestCode.
 * onActivityResult turns the returned account into a ParamsInfos request for LoginManager, with
 * this activity as the callback. onSuccess and onFailed post messages to resultHandler, which
 * closes the page or toasts the failure text, and onDestroy drops any pending messages.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import app.binding.AbroadLoginBinding;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.dalvilia.baseutils.utils.ToastUtils;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.manager.mine.LoginManager;
import com.dalvilia.inppt.network.bean.ParamsInfos;

/**
 * 海外渠道登录页面
 */
public class AbroadLoginActivity extends BaseVBActivity<AbroadLoginBinding>  implements LoginManager.LoginCallback {



    /**
     * Created in initView; startGoogleSignIn relies on it being set first.
     */
    private GoogleSignInClient googleSignInClient;

    /**
     * onActivityResult matches results against this code.
     */
    int signInRequestCode = 1000;

    /**
     * Built on the thread that creates the activity, so login callbacks from any thread are
     * handled on that thread. what 0 means success and 1 means failure with the message text in
     * obj; only success closes this page.
     */
    private final Handler resultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A page already closing neither toasts nor finishes again.
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                case 0://登录成功
                    finish();
                    break;
                case 1://失败
                    String desc = (String) msg.obj;
                    ToastUtils.show(AbroadLoginActivity.this, desc);
                    break;
            }
            return false;
        }
    });


    private void startGoogleSignIn() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, signInRequestCode);
    }


    private void bindSignInButton() {
        getBinding().googleLoginBtn.setOnClickListener(v -> {
            startGoogleSignIn();
        });
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {

        try {
            // getResult throws ApiException when sign-in failed or was cancelled. In that case
            // only the stack trace is printed, and the page stays open with no message.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            ParamsInfos paramInfo = new ParamsInfos();
            paramInfo.authtype = "google";
            paramInfo.authname = account.getDisplayName();
            // The Google account id serves as both the password and the union id.
            paramInfo.authpassword = account.getId();
            paramInfo.authunionid = account.getId();
            paramInfo.name = account.getDisplayName();
            // These fields are fixed: sex is always "m", and phone, QQ, WeChat and photo are
            // empty.
            paramInfo.sex = "m";
            paramInfo.qq = "";
            paramInfo.telephone = "";
            paramInfo.weixin = "";
            paramInfo.email = account.getEmail();
            paramInfo.photo = "";

            submitLogin(paramInfo);

        } catch (ApiException e) {
            e.printStackTrace();
        }
    }



    private void submitLogin(ParamsInfos paramInfo) {
        // The activity itself receives onSuccess or onFailed.
        LoginManager.getInstance(this).login(paramInfo, this);
    }



    @Override
    protected void initView() {

        getBinding().appNameTv.setText(getString(R.string.app_name));
        getBinding().googleLoginBtn.setText(getString(R.string.谷歌登录));
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);

        bindSignInButton();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == signInRequestCode) {
            // Decodes the sign-in result from the returned intent; handleSignInResult unwraps it.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discards queued results so that a late login reply does not finish or toast a destroyed
        // page.
        resultHandler.removeCallbacksAndMessages(null);
    }



    @Override
    public void onFailed(String info) {
        // Code 1 carries the failure text in obj for the toast.
        Message message = new Message();
        message.what = 1;
        message.obj = info;
        resultHandler.sendMessage(message);
    }

    @Override
    public void onSuccess() {
        // Code 0 makes the handler finish the page.
        Message message = new Message();
        message.what = 0;
        resultHandler.sendMessage(message);
    }
}
