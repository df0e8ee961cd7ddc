/*
 * Shows the signed-in user's ID and nickname once in onCreate, and the phone number on every
 * onResume, so a number bound in BindMobileActivity appears when the user comes back. Saving
 * writes the trimmed nickname into UserManager first, then runs BizUpdateUserInfoRequest. On
 * success it persists UserManager and posts a userinfo payload on the refresh tag; on failure it
 * restores the previous nickname.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.mine.BizUpdateUserInfoRequest;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.hwangjr.rxbus.RxBus;

/** The signed-in user's profile: ID, nickname (saved through 1005) and phone (bound in BindMobileActivity). */
public class UserInfoActivity extends AppCompatActivity {
    private EditText nameEt;
    private TextView phoneTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        nameEt = findViewById(R.id.user_name_et);
        phoneTv = findViewById(R.id.user_phone_tv);
        ((TextView) findViewById(R.id.user_id_tv)).setText(UserManager.userId);
        nameEt.setText(UserManager.getInstance().name);
        findViewById(R.id.user_back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.user_phone_ll).setOnClickListener(v -> startActivity(new Intent(this, BindMobileActivity.class)));
        findViewById(R.id.user_save_tv).setOnClickListener(v -> save());
    }

    @Override
    protected void onResume() {
        super.onResume();
        String phone = UserManager.getInstance().telephone;
        // TextUtils.isEmpty treats null like an empty string, so both show the 未绑定 string
        // resource.
        phoneTv.setText(TextUtils.isEmpty(phone) ? getString(R.string.未绑定) : phone);
    }

    private void save() {
        // Trimmed, so a name made only of spaces counts as empty and is rejected with a toast
        // before any request is made.
        String name = nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.请输入昵称, Toast.LENGTH_SHORT).show();
            return;
        }
        // Captured before the overwrite below so that onFailed can put it back.
        final String oldName = UserManager.getInstance().name;
        // The shared UserManager holds the new name while the request runs.
        UserManager.getInstance().name = name;
        new BizUpdateUserInfoRequest(this).start(new BizUpdateUserInfoRequest.BizUpdateUserInfoListener() {
            @Override
            public void onSuccess(String descinfo) {
                // Runs on the callback's own thread; only the bus post and the toast are moved to
                // the UI thread.
                UserManager.getInstance().save();
                runOnUiThread(() -> {
                    // Posted on the refresh tag with type userinfo once the new name has been
                    // saved.
                    RxBus.get().post("refresh", new EventPayload("userinfo"));
                    Toast.makeText(UserInfoActivity.this, R.string.保存成功, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onFailed(String descinfo) {
                // Reverts the in-memory name; nothing is saved on failure.
                UserManager.getInstance().name = oldName;
                runOnUiThread(() -> Toast.makeText(UserInfoActivity.this, descinfo, Toast.LENGTH_SHORT).show());
            }
        });
    }
}
