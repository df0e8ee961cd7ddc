/*
 * Lists three language choices and, on a tap, stores the choice under the "language" preference.
 * It then posts a "reset" refresh event, starts SplashActivity and finishes itself. Row positions
 * must match the order of languageNames built in initView.
 */
package com.dalvilia.inppt.aiui.activity.mine;

import app.binding.SetLanguageBinding;

import android.content.Intent;

import com.hwangjr.rxbus.RxBus;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.BaseVBActivity;
import com.dalvilia.inppt.aiui.activity.SplashActivity;
import com.dalvilia.inppt.ui.adapter.mine.LanguageAdapter;
import com.dalvilia.inppt.rxbus.EventPayload;
import com.dalvilia.inppt.utils.SPUtils;

import java.util.Locale;

public class SetLanguageActivity extends BaseVBActivity<SetLanguageBinding> {
    LanguageAdapter adapter;
    String[] languageNames;

private void bindItemListener() {
    getBinding().listView.setOnItemClickListener((adapterView, view, i, l) -> {
        switch (i){
            // Row 0 reads the system language at tap time. "zh" or "en" is stored as is, and
            // anything else becomes "zh-CN", the value SetActivity treats as its default label.
            // Rows 1 and 2 store fixed codes.
            case 0:
                // 判断 当前系统默认语言返回 对应值
                String language = Locale.getDefault().getLanguage();
                if(language.equals("zh")||language.equals("en")){
                    SPUtils.put("language",language);
                }else {
                    SPUtils.put("language","zh-CN");
                }
                break;
            case 1:
                // 中文
                SPUtils.put("language","zh");
                break;
            case 2:
                // 英文
                SPUtils.put("language","en");
                break;
        }
        // The event and the restart happen on every tap, even when the stored value did not change
        // or the position matched no case.
        EventPayload payload = new EventPayload("reset");
        RxBus.get().post("refresh", payload);
        Intent intent = new Intent();
        intent.setClass(SetLanguageActivity.this, SplashActivity.class);
        startActivity(intent);

        finish();
    });
}

    @Override
    protected void initView() {
        初始化标题栏(getBinding().titleBar.toolbar);
        getBinding().titleBar.tvTitle.setText(getString(R.string.语言设置));
        languageNames = new String[]{getString(R.string.跟随系统),getString(R.string.中文),getString(R.string.英语)};

        adapter = new LanguageAdapter(this);

        adapter.setLanguages(languageNames);
        getBinding().listView.setAdapter(adapter);

        bindItemListener();
    }

}
