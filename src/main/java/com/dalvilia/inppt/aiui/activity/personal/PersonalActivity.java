/*
 * Fills three ListViews from values read once in initView. The first gets the device model, the
 * Android release and the ID from Utils.getDeviceId. The second gets the user ID, nickname and
 * phone from UserManager, and the third gets one row per record in the clipboard history kept by
 * PersonalHistoryStore. Each list is a plain ArrayAdapter of strings, so the screen shows a
 * snapshot that does not change while it is open.
 */
package com.dalvilia.inppt.aiui.activity.personal;

import android.os.Build;
import android.widget.ArrayAdapter;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.bean.mine.PersonalInfo;
import com.dalvilia.inppt.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityPersonalBinding;

/** The personal information the app holds: device, account, and what was copied (clipboard history). */
public class PersonalActivity extends BaseVBActivity<ActivityPersonalBinding> {
    @Override
    protected void initView() {
        getBinding().includeTitle.titleText.setText(R.string.个人信息收集清单);
        getBinding().includeTitle.backImage.setOnClickListener(v -> finish());
        List<String> device = new ArrayList<>();
        device.add("设备型号：" + Build.MODEL);
        device.add("系统版本：Android " + Build.VERSION.RELEASE);
        device.add("设备标识：" + Utils.getDeviceId(this));
        List<String> personal = new ArrayList<>();
        UserManager user = UserManager.getInstance();
        personal.add("用户ID：" + UserManager.userId);
        personal.add("昵称：" + user.name);
        personal.add("手机号：" + user.telephone);
        List<String> use = new ArrayList<>();
        // Each record becomes one row made of its time, a line break, then its content; an empty
        // history leaves this list empty.
        for (PersonalInfo info : PersonalHistoryStore.getInstance().getList(PersonalHistoryStore.KEY_CLIP_HISTORY)) {
            use.add(info.time + "\n" + info.content);
        }
        // simple_list_item_1 shows each string as a single-TextView row.
        getBinding().deviceLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, device));
        getBinding().personalLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, personal));
        getBinding().useLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, use));
    }
}
