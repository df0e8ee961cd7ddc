/*
 * A bottom-anchored dialog where the user picks settings for generating a presentation: a model, a
 * page-count range, a scene, a language, a reporter name and an input-all switch. onCreate builds
 * each section and restores earlier choices from values stored through SPUtils. Each list keeps a
 * current position, which taps change, and a saved position, which only confirm or reset change.
 * Confirm checks the input, copies current to saved, stores the values and passes the chosen items
 * to OnThemeSetListener. Close, cancel and dismiss re-select the saved positions (cancel and
 * dismiss only when a listener is set), so picks that were never confirmed are dropped. Models
 * load asynchronously, so the model list can be empty for a while.
 */
package com.dalvilia.inppt.aiui.dialog.ppt;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.adapter.ppt.ThemeModelAdapter;
import com.dalvilia.inppt.aiui.adapter.ppt.ThemeSetInfoAdapter;
import com.dalvilia.inppt.manager.ppt.PPTResourceManager;
import com.dalvilia.inppt.network.bean.ppt.PPTModelInfo;
import com.dalvilia.inppt.network.bean.ppt.ThemeSetInfo;
import com.dalvilia.inppt.network.interfaces.OnDataListener;
import com.dalvilia.inppt.utils.SPUtils;
import com.dalvilia.inppt.utils.Utils;
import com.dalvilia.inppt.widget.SpaceItemDecoration;
import com.suke.widget.SwitchButton;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import coinapi.ClipboardContract;

/**
 * The four list sections (model, sheet, scene, language) follow one pattern: a select method marks
 * only the item at the given position as selected, clears the rest and records the current
 * position.
 */
public class PptThemeSetDialog extends Dialog implements ClipboardContract {
    private Context context;

    /**
     * Section containers, which collectLayouts gathers in the order model, sheet, scene, language,
     * reporter, input way.
     */
    private LinearLayout modelLayout, sheetLayout, sceneLayout, languageLayout, reporterLayout, inputWayLayout;
    private List<LinearLayout> layouts = new ArrayList<>();
    private RecyclerView modelRecycler;

    private int savedModelPosition = 0; // 保留上一次确认的位置
    private int modelPosition = 0; // 当前选择的位置

    private int savedSheetPosition = 0; // 保留上一次确认的位置
    private int sheetPosition = 0; // 当前选择的位置
    private RecyclerView sheetRecycler;

    /**
     * scenePosition equals the last index only when the custom entry is chosen, because initScene
     * adds that entry last; the scene text watcher relies on this.
     */
    private int savedScenePosition = 0; // 保留上一次确认的位置
    private int scenePosition = 0;

    private RecyclerView sceneRecycler;
    private NestedScrollView sceneScroll;
    private RecyclerView languageRecycler;

    private int savedLanguagePosition = 0;
    private int languagePosition = 0;

    private EditText reporterEdit, sceneEdit;
    private SwitchButton inputWaySwitch;
    /**
     * Element 0 holds the input-all switch state. initInputWay and restoreSettings replace the
     * array, and the switch listener writes into whichever array the field holds when it fires.
     */
    boolean[] inputAllFlags = {false};

    ThemeModelAdapter modelAdapter;
    private ThemeSetInfoAdapter sheetAdapter;
    private ThemeSetInfoAdapter sceneAdapter;
    private ThemeSetInfoAdapter languageAdapter;

    /**
     * modelInfos holds the loaded models, and modelSetInfos wraps each one in the same order as
     * the model adapter's data.
     */
    private List<PPTModelInfo> modelInfos = new ArrayList<>();
    private List<ThemeSetInfo> modelSetInfos = new ArrayList<>();
    /**
     * The click listeners only forward the tapped position to the matching select method; nothing
     * is stored until confirm.
     */
    OnItemClickListener modelClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectModel(position);
        }
    };

    OnItemClickListener sheetClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectSheet(position);
        }
    };

    OnItemClickListener sceneClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectScene(position);
        }
    };

    OnItemClickListener languageClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectLanguage(position);
        }
    };

    /**
     * position must be a valid index into the sheet data; no bounds check is made here.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void selectSheet(int position) {
        sheetPosition = position;
        sheetAdapter.getItem(position).setSelect(true);
        // Every other item is cleared, so exactly one stays selected; notifyDataSetChanged redraws
        // all rows because more than one row changed.
        for (int i = 0; i < sheetAdapter.getData().size(); i++) {
            if (i != position) sheetAdapter.getItem(i).setSelect(false);
        }
        sheetAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initSheet() {
        sheetLayout = findViewById(R.id.m_sheep_ll);
        sheetRecycler = findViewById(R.id.m_sheep_rv);
        List<ThemeSetInfo> bodyInfos = new ArrayList<>();
        // The second argument is the key compared with the stored Sheet value, and the first entry
        // is the default.
        bodyInfos.add(new ThemeSetInfo("15-20页", "standard", true));
        bodyInfos.add(new ThemeSetInfo("20-25页", "lengthy"));
        bodyInfos.add(new ThemeSetInfo("25-30页", "superLengthy"));

        sheetAdapter = new ThemeSetInfoAdapter();
        sheetAdapter.setOnItemClickListener(sheetClickListener);
        sheetAdapter.setNewInstance(bodyInfos);
        sheetRecycler.setAdapter(sheetAdapter);
        sheetRecycler.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5.0F)));
        sheetRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // With no break, every entry has its flag set explicitly. If the stored value matches
        // none, all three are unselected and the positions keep their earlier values, which are 0
        // on a first build.
        String sheet = (String) SPUtils.get("Sheet", "standard");
        for (int i = 0; i < bodyInfos.size(); i++) {
            ThemeSetInfo bodyInfo = bodyInfos.get(i);
            if (bodyInfo.getSheet().equals(sheet)) {
                bodyInfo.setSelect(true);
                sheetPosition = i;
                savedSheetPosition = i;
            } else {
                bodyInfo.setSelect(false);
            }
        }
        // Posted so the scroll runs after the RecyclerView has been laid out.
        sheetRecycler.post(() -> {
            sheetRecycler.smoothScrollToPosition(sheetPosition);
        });

        sheetAdapter.notifyDataSetChanged();
    }

    private void selectModel(int position) {
        // Guards against the list that fills asynchronously: while data is empty, any position is
        // ignored, including reset's selectModel(0).
        if (position >= modelAdapter.getData().size()) return;
        modelPosition = position;
        modelAdapter.getItem(position).getModelInfo().setSelect(true);
        for (int i = 0; i < modelAdapter.getData().size(); i++) {
            if (i != position) {
                modelAdapter.getItem(i).getModelInfo().setSelect(false);
            }
        }

        modelAdapter.notifyDataSetChanged();
        // Centers the chosen item. For example, if the list is 1080 px wide and the item is 300
        // px, the offset is (1080 − 300) / 2 = 390.
        modelRecycler.post(() -> {
            LinearLayoutManager layoutManager = (LinearLayoutManager) modelRecycler.getLayoutManager();
            if (layoutManager != null) {
                int recyclerViewWidth = modelRecycler.getWidth();
                View srcView = layoutManager.findViewByPosition(position);
                if (srcView != null) {
                    layoutManager.scrollToPositionWithOffset(position, (recyclerViewWidth - srcView.getWidth()) / 2); // 间接滚动
                } else {
                    // findViewByPosition returns null for an item that is not laid out, for
                    // example one off screen, so a plain scroll brings it into view instead of
                    // centering it.
                    modelRecycler.scrollToPosition(position); // 直接滚动
                }
            }
        });
    }

    private void initModel() {
        modelLayout = findViewById(R.id.m_model_ll);
        modelRecycler = findViewById(R.id.m_model_rv);

        modelAdapter = new ThemeModelAdapter();
        modelAdapter.setOnItemClickListener(modelClickListener);
        modelRecycler.setAdapter(modelAdapter);
        modelRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Results arrive later through onSuccess; until then modelAdapter has no data, which the
        // selectModel guard and reset's isEmpty check allow for.
        PPTResourceManager.getInstance().loadPptModels(new OnDataListener<List<PPTModelInfo>>() {
            @Override
            public void onSuccess(List<PPTModelInfo> data) {
                // Each loaded entry is wrapped in a new PPTModelInfo built from it; onSuccess
                // appends to both lists without clearing them.
                for (PPTModelInfo modelInfo : data) {
                    modelInfos.add(new PPTModelInfo(modelInfo));
                }

                for (PPTModelInfo modelInfo : modelInfos) {
                    // The selection flag is set by matching the name against a fixed string;
                    // modelPosition and savedModelPosition are not changed here.
                    if ("DeepSeek".equals(modelInfo.name)) {
                        modelInfo.setSelect(true);
                    }
                    modelSetInfos.add(new ThemeSetInfo(modelInfo));
                }

                modelAdapter.setNewInstance(modelSetInfos);
                modelAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initInputWay() {
        inputWayLayout = findViewById(R.id.m_input_way_ll);
        inputWaySwitch = findViewById(R.id.m_input_way_btn);
        // The stored INPUT_ALL value is cast to Boolean and defaults to false.
        inputAllFlags = new boolean[]{(Boolean) SPUtils.get("INPUT_ALL", false)};
        inputWaySwitch.setChecked(inputAllFlags[0]);
        inputWaySwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                inputAllFlags[0] = isChecked;
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void selectScene(int position) {
        scenePosition = position;

        ThemeSetInfo sceneInfo = sceneAdapter.getItem(position);
        // Choosing the custom entry shows the text field and scrolls the outer NestedScrollView to
        // the bottom so the field can be seen.
        if (sceneInfo.getText().equals("自定义")) {
            sceneEdit.setVisibility(View.VISIBLE);
            sceneScroll.post(() -> sceneScroll.fullScroll(View.FOCUS_DOWN));
        } else {
            sceneEdit.setVisibility(View.GONE);
        }
        sceneInfo.setSelect(true);

        for (int i = 0; i < sceneAdapter.getData().size(); i++) {
            if (i != position) {
                sceneAdapter.getItem(i).setSelect(false);
            }
        }

        sceneAdapter.notifyDataSetChanged();
        // Uses the same centering as selectModel, after the adapter refresh has been laid out.
        sceneRecycler.post(() -> {
            LinearLayoutManager layoutManager = (LinearLayoutManager) sceneRecycler.getLayoutManager();
            if (layoutManager != null) {
                int recyclerViewWidth = sceneRecycler.getWidth();
                View srcView = layoutManager.findViewByPosition(position);
                if (srcView != null) {
                    layoutManager.scrollToPositionWithOffset(position, (recyclerViewWidth - srcView.getWidth()) / 2); // 间接滚动
                } else {
                    sceneRecycler.scrollToPosition(position); // 直接滚动
                }
            }
        });
    }

    private void initLanguage() {
        languageLayout = findViewById(R.id.m_language_ll);
        languageRecycler = findViewById(R.id.m_language_rv);
        List<ThemeSetInfo> languageInfos = new ArrayList<>();
        languageInfos.add(new ThemeSetInfo("中文", "zh_hans", true));
        languageInfos.add(new ThemeSetInfo("英文", "en"));

        languageAdapter = new ThemeSetInfoAdapter();
        languageAdapter.setOnItemClickListener(languageClickListener);
        languageAdapter.setNewInstance(languageInfos);
        languageRecycler.setAdapter(languageAdapter);
        languageRecycler.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5.0F)));
        languageRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        // The loop stops at the first match, so entries after it keep the flag they were built
        // with. For example, a stored "en" clears index 0 and selects index 1, and both language
        // positions become 1.
        String language = (String) SPUtils.get("Language", "zh_hans");
        for (int i = 0; i < languageInfos.size(); i++) {
            ThemeSetInfo languageInfo = languageInfos.get(i);
            if (languageInfo.getLanguage().equals(language)) {
                languageInfo.setSelect(true);
                languagePosition = i;
                savedLanguagePosition = i;
                break;
            } else {
                languageInfo.setSelect(false);
            }
        }
        languageRecycler.post(() -> {
            languageRecycler.smoothScrollToPosition(languagePosition);
        });

        languageAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initScene() {
        sceneLayout = findViewById(R.id.m_scene_ll);
        sceneRecycler = findViewById(R.id.m_scene_rv);
        sceneEdit = findViewById(R.id.m_scene_et);
        sceneScroll = findViewById(R.id.m_scene_sv);
        List<ThemeSetInfo> sceneInfos = new ArrayList<>();
        sceneInfos.add(new ThemeSetInfo("通用", "通用", true));
        sceneInfos.add(new ThemeSetInfo("公众演讲", "公众演讲"));
        sceneInfos.add(new ThemeSetInfo("个人介绍", "个人介绍"));
        sceneInfos.add(new ThemeSetInfo("公告", "公告"));
        sceneInfos.add(new ThemeSetInfo("产品介绍", "产品介绍"));
        sceneInfos.add(new ThemeSetInfo("分析报告", "分析报告"));
        sceneInfos.add(new ThemeSetInfo("解决方案", "解决方案"));
        sceneInfos.add(new ThemeSetInfo("会议流程", "会议流程"));
        sceneInfos.add(new ThemeSetInfo("自定义", "自定义"));

        sceneAdapter = new ThemeSetInfoAdapter();
        sceneAdapter.setOnItemClickListener(sceneClickListener);
        sceneAdapter.setNewInstance(sceneInfos);
        sceneRecycler.setAdapter(sceneAdapter);
        sceneRecycler.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5.0F)));
        sceneRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        // The default is the first preset.
        String scene = (String) SPUtils.get("Scene", "通用");
        // 未匹配到预设场景时，选中“自定义”并回填已保存的场景
        for (int i = 0; i < sceneInfos.size(); i++) {
            ThemeSetInfo sceneInfo = sceneInfos.get(i);
            // Example: a stored value equal to the fifth preset's scene stops the loop at index 4,
            // while a stored value matching no preset falls through to index 8 and is copied into
            // sceneEdit.
            if (sceneInfo.getScene().equals(scene) || "自定义".equals(sceneInfo.getText())) {
                sceneInfo.setSelect(true);
                scenePosition = i;
                savedScenePosition = i;
                if ("自定义".equals(sceneInfo.getText())) {
                    sceneEdit.setVisibility(View.VISIBLE);
                    sceneEdit.setText(scene);
                }

                break;
            } else {
                sceneInfo.setSelect(false);
            }
        }

        sceneRecycler.post(() -> {
            sceneRecycler.smoothScrollToPosition(scenePosition);
        });

        sceneAdapter.notifyDataSetChanged();

        // Registered only after the stored text has been filled in, so that setText does not
        // trigger afterTextChanged.
        sceneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int position = scenePosition;
                // Typed text reaches the custom item's key only while the last index (the custom
                // entry) is selected; with a preset selected, edits are ignored.
                if (position != sceneAdapter.getData().size() - 1) return;

                for (ThemeSetInfo sceneInfo : sceneAdapter.getData()) {
                    if ("自定义".equals(sceneInfo.getText())) {
                        sceneInfo.setKey(s.toString());
                        break;
                    }
                }
            }
        });
    }

    private void initReporter() {
        reporterLayout = findViewById(R.id.m_reporter_ll);
        reporterEdit = findViewById(R.id.m_reporter_et);
        String reporter = (String) SPUtils.get("REPORTER", "InPPT");
        reporterEdit.setText(reporter);
        // Puts the cursor at the end of the stored reporter name.
        reporterEdit.setSelection(reporter.length());
    }

    private void collectLayouts() {
        layouts.add(modelLayout);
        layouts.add(sheetLayout);
        layouts.add(sceneLayout);
        layouts.add(languageLayout);
        layouts.add(reporterLayout);
        layouts.add(inputWayLayout);
    }

    public void reset() {
        // Dialog.create() runs onCreate if the dialog has not been created yet, so reset also
        // works before the first show and the views used below exist.
        create();
        modelPosition = 0;
        savedModelPosition = 0;
        selectModel(0);
        // Stores a fixed model code rather than reading it from the list.
        SPUtils.put("ModelCode", "10002");

        sheetPosition = 0;
        savedSheetPosition = 0;
        selectSheet(0);
        SPUtils.put("Sheet", "standard");

        // scenePosition is set to 0 before the text is cleared, so the watcher returns early and
        // the custom item's key is left as it is.
        scenePosition = 0;
        savedScenePosition = 0;
        sceneEdit.setText("");
        selectScene(0);
        SPUtils.put("Scene", "通用");

        languagePosition = 0;
        savedLanguagePosition = 0;
        selectLanguage(0);
        SPUtils.put("Language", "zh_hans");

        reporterEdit.setText("InPPT");
        // 5 is the length of the default reporter string, so the cursor ends up after it.
        reporterEdit.setSelection(5);
        SPUtils.put("REPORTER", "InPPT");

        inputAllFlags[0] = false;
        inputWaySwitch.setChecked(false);
        SPUtils.put("INPUT_ALL", inputAllFlags[0]);
        if (listener != null) {
            // The model item is null when no models have loaded yet; inputAll is always sent as
            // false here.
            ThemeSetInfo modelInfo = modelAdapter.getData().isEmpty() ? null : modelAdapter.getItem(modelPosition);
            ThemeSetInfo sheetInfo = sheetAdapter.getItem(sheetPosition);
            ThemeSetInfo sceneInfo = sceneAdapter.getItem(scenePosition);
            ThemeSetInfo languageInfo = languageAdapter.getItem(languagePosition);
            listener.onConfirm(modelInfo, sheetInfo, sceneInfo, languageInfo, false);
        }
        // The dismiss listener then re-selects the saved positions, which are now all 0, so the
        // defaults stay in place.
        dismiss();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void selectLanguage(int position) {
        // position must be a valid index into the language data, as in selectSheet.
        languagePosition = position;

        languageAdapter.getItem(position).setSelect(true);
        for (int i = 0; i < languageAdapter.getData().size(); i++) {
            if (i != position) {
                languageAdapter.getItem(i).setSelect(false);
            }
        }

        languageAdapter.notifyDataSetChanged();
    }

    public PptThemeSetDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
        // On a tap outside or the back key, the dialog cancels and then dismisses, so both
        // listeners below run; each reverts to the saved positions only when a listener is set.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    selectModel(savedModelPosition);
                    selectSheet(savedSheetPosition);
                    selectScene(savedScenePosition);
                    selectLanguage(savedLanguagePosition);
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    selectModel(savedModelPosition);
                    selectSheet(savedSheetPosition);
                    selectScene(savedScenePosition);
                    selectLanguage(savedLanguagePosition);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // Only delegates to Dialog.dismiss.
        super.dismiss();
    }

    /**
     * Null until setThemeSetListener is called. While it is null, confirm and reset skip the
     * callback, and the cancel and dismiss listeners skip the revert.
     */
    private OnThemeSetListener listener;

    public void setThemeSetListener(OnThemeSetListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_theme_to_ppt_set);
        Window window = getWindow();
        if (window != null) {
            // The window spans the full width, takes the height of its content and sits at the
            // bottom.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.DialogStyle);
            window.setGravity(Gravity.BOTTOM);
        }

        // Sheet, scene and language come from fixed lists and are ready at once, while models fill
        // in later; these calls must run before collectLayouts, which reads the layout fields.
        initSheet();
        initModel();
        initScene();
        initLanguage();
        initReporter();
        initInputWay();

        collectLayouts();

        findViewById(R.id.m_sure_tv).setOnClickListener(v -> {
            String reporter = reporterEdit.getText().toString().trim();
            // Both checks show a toast and return, leaving the dialog open; the custom-scene check
            // applies only when the custom entry is selected.
            if (reporter.isEmpty()) {
                showToast("请输入汇报人");
                return;
            }
            if (sceneEdit.getText().toString().trim().equals("") && sceneAdapter.getItem(scenePosition).getText().equals("自定义")) {
                showToast("请输入自定义场景");
                return;
            }

            int position = modelPosition;
            // Saved positions are updated before dismiss() because the dismiss listener re-selects
            // them; if the order were reversed, the confirmed choice would be reverted.
            if (position != savedModelPosition) {
                savedModelPosition = position;
            }
            // Reads the model at modelPosition, so this needs the model list to have been filled.
            SPUtils.put("ModelCode", modelAdapter.getItem(position).getModelInfo().code);

            position = sheetPosition;
            if (position != savedSheetPosition) {
                savedSheetPosition = position;
            }
            SPUtils.put("Sheet", sheetAdapter.getItem(position).getSheet());

            position = scenePosition;
            if (position != savedScenePosition) {
                savedScenePosition = position;
            }
            SPUtils.put("Scene", sceneAdapter.getItem(scenePosition).getScene());

            position = languagePosition;
            if (position != savedLanguagePosition) {
                savedLanguagePosition = position;
            }
            SPUtils.put("Language", languageAdapter.getItem(position).getLanguage());
            // The reporter is stored as typed; only the emptiness check above trims it.
            SPUtils.put("REPORTER", reporterEdit.getText().toString());
            SPUtils.put("INPUT_ALL", inputAllFlags[0]);
            if (listener != null) {
                ThemeSetInfo modelInfo = modelAdapter.getItem(modelPosition);
                ThemeSetInfo sheetInfo = sheetAdapter.getItem(sheetPosition);
                ThemeSetInfo sceneInfo = sceneAdapter.getItem(scenePosition);
                ThemeSetInfo languageInfo = languageAdapter.getItem(languagePosition);
                listener.onConfirm(modelInfo, sheetInfo, sceneInfo, languageInfo, inputAllFlags[0]);
            }

            dismiss();
        });

        findViewById(R.id.m_reset_tv).setOnClickListener(v -> reset());

        findViewById(R.id.m_cancel_iv).setOnClickListener(v -> {
            // The close icon reverts to the saved positions whether or not a listener is set, then
            // dismisses.
            selectModel(savedModelPosition);
            selectSheet(savedSheetPosition);
            selectScene(savedScenePosition);
            selectLanguage(savedLanguagePosition);
            dismiss();
        });
    }

    /**
     * Re-reads the reporter and switch from stored values but leaves the list selections alone;
     * onCreate must already have run, because reporterEdit and inputWaySwitch are set there.
     */
    public void restoreSettings() {
        String reporter = (String) SPUtils.get("REPORTER", "InPPT");
        reporterEdit.setText(reporter);
        reporterEdit.setSelection(reporter.length());
        inputAllFlags = new boolean[]{(Boolean) SPUtils.get("INPUT_ALL", false)};
        inputWaySwitch.setChecked(inputAllFlags[0]);
    }

    /**
     * Receives the selected item of each list and the input-all flag; from reset, the model item
     * can be null.
     */
    public interface OnThemeSetListener {
        void onConfirm(ThemeSetInfo modelInfo, ThemeSetInfo sheetInfo, ThemeSetInfo sceneInfo, ThemeSetInfo languageInfo, boolean inputAll);
    }
}
