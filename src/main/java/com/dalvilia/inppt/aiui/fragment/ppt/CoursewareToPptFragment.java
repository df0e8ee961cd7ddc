/*
 * Builds a PPT-creation form from a cached courseware configuration chosen by the "key" argument,
 * then hands the collected answers to PPTOutlineStreamActivity. onLazyLoad reads the key.
 * loadSortInfo then finds the configuration and appends one row per CreaterInfo to contentLayout:
 * a choice grid for type 1 and a text field otherwise. setupModelDialog prepares the model picker,
 * whose listener keeps the icon and name in the header current. Each row writes its current answer
 * into inputValues under the row's key, and keyed required rows are listed in requiredKeys. The
 * create button runs submitInputs, which checks required answers, login and VIP state before
 * openOutlineStream packs inputValues, the period and the selected model code into an Intent.
 */
package com.dalvilia.inppt.aiui.fragment.ppt;

import app.binding.CoursewareToPptBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.baseutils.utils.ToastUtils;
import com.fenvero.common.widget.GridViewForScrollView;
import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.ppt.PPTOutlineStreamActivity;
import com.dalvilia.inppt.aiui.adapter.TableGridAdapter;
import com.dalvilia.inppt.aiui.dialog.AiuiDialogs;
import com.dalvilia.inppt.aiui.dialog.ppt.ModelSelectDialog;
import com.dalvilia.inppt.aiui.fragment.BaseLazyFragment;
import com.dalvilia.inppt.manager.mine.ChargeManager;
import com.dalvilia.inppt.manager.mine.SortInfoCache;
import com.dalvilia.inppt.manager.mine.UserManager;
import com.dalvilia.inppt.network.bean.ppt.CreaterInfo;
import com.dalvilia.inppt.network.bean.ppt.PPTModelInfo;
import com.dalvilia.inppt.network.bean.ppt.PPTSortInfo;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.utils.Utils;
import com.dalvilia.inppt.widget.ChineseNumberEditText;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @describe: 创建PPT
 */
public class CoursewareToPptFragment extends BaseLazyFragment<CoursewareToPptBinding> {
    private String courseTitle;// 课程主题
    /**
     * Sent as the "period" parameter; stays "" when no configuration is found.
     */
    private String projectType = "";// 备课时段（项目类型）
    /**
     * Row configurations in display order; null until loadSortInfo finds a configuration, which
     * submitInputs checks before anything else.
     */
    private List<CreaterInfo> creaters;
    /**
     * Current answer per row key; keyless rows all share the null key, which HashMap accepts.
     */
    HashMap<String, String> inputValues = new HashMap<>();// 输入的内容
    private List<Integer> promptIndexes = new ArrayList<>();// 提示语的索引
    /**
     * Keys whose answers must be non-blank on submit; filled by starred text rows and by every
     * keyed table row.
     */
    private List<String> requiredKeys = new ArrayList<>();// 必填项的key
    // 获取到输入的内容
    private List<String> inputValueList = new ArrayList<>();
    private ModelSelectDialog modelDialog;

    private String sortKey;


    @Override
    protected void onInitData() {
        // Only wires clicks here; the form rows and model dialog are built later in onLazyLoad.
        bindClickListeners();
    }

    private void bindClickListeners() {
        getBinding().modelSelectLayout.setOnClickListener(v -> showModelDialog());
        getBinding().createBtn.setOnClickListener(v -> submitInputs());


    }

    private void loadSortInfo() {
        // A missing configuration stops here and leaves the form empty; creaters then stays null
        // and submitInputs refuses to proceed.
        PPTSortInfo coursewareSort = SortInfoCache.getInstance().findCoursewareSort(sortKey);
        if (coursewareSort == null) {
            ToastUtils.show(requireContext(), "该功能暂未开放: " + sortKey);
            return;
        }
        // 获取课程主题
        courseTitle = coursewareSort.title;
        // 获取备课时段
        projectType = coursewareSort.projectType;
        // 获取输入项配置
        creaters = coursewareSort.creaters;
        if (creaters == null || creaters.isEmpty()) {
            ToastUtils.show(requireContext(), "配置数据异常");
            return;
        }

        // Keys are pre-seeded with "" only when the first row has a key, so a required text field
        // nobody touched is read back as "" rather than null and fails the blank check in
        // submitInputs.
        if (creaters.get(0).key != null) {
            for (CreaterInfo createrInfo : creaters) {
                inputValues.put(createrInfo.key, "");
            }
        }
        // Rows are appended in configuration order; type 1 becomes a choice grid, any other type a
        // text field.
        for (int i = 0; i < creaters.size(); i++) {
            // 判断要生成表类容，或自定义数据输入框
            if (creaters.get(i).type == 1) {
                addTableItem(i, creaters.get(i));
            } else {
                addInputItem(i, creaters.get(i));
            }
        }
    }

    // 添加自定义输入框
    @SuppressLint("ClickableViewAccessibility")
    private void addInputItem(int index, CreaterInfo creater) {
        // Inflated without a parent; the view is attached to contentLayout at the end of this
        // method.
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_input, null);
        // 输入框名称
        TextView nameTv = view.findViewById(R.id.m_name_tv);
        // 输入框内容
        EditText inputEt = view.findViewById(R.id.m_input_et);
        // 清空文本按钮
        TextView clearTv = view.findViewById(R.id.m_clear_tv);
        // 文本大小
        TextView sizeTv = view.findViewById(R.id.m_size_tv);
        // 输入框名称
        nameTv.setText(creater.title);
        // 是否必填
        if (creater.isShowStar) {
            // 打*号的判断是否有key
            if (creater.key != null) {
                // 必填
                requiredKeys.add(creater.key);
            } else {
                // A starred row without a key is tracked by its promptIndex instead of joining
                // requiredKeys, so submitInputs does not check it.
                promptIndexes.add(creater.promptIndex);
            }
        }
        // 输入框提示语
        inputEt.setHint(creater.hintStr);
        // 是否限制文本长度
        if (creater.isLimitNumber) {
            // 是否显示文本大小TextView
            sizeTv.setVisibility(View.VISIBLE);
            // The counter starts at 0 and is updated by the text watcher; a limit of 0 or less
            // shows the counter but adds no length filter.
            sizeTv.setText("0/" + creater.limit);
            // 设置编辑框最大输入字数
            if (creater.limit > 0)
                inputEt.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(creater.limit)
                });
        } else {
            sizeTv.setVisibility(View.GONE);
        }
        if (creater.isNumber) {
            // Restricts the keyboard to digits; the numeric cap itself is applied in
            // onTextChanged.
            inputEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // 输入框高度，滚动
        if (creater.inputHeight != 0) {
            // inputHeight is in dp and becomes only a minimum, so WRAP_CONTENT lets the field grow
            // beyond it; for example inputHeight 150 gives a 150dp minimum and also shows the
            // clear button below.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置输入框高度
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            inputEt.setMinHeight(Utils.dip2px(requireActivity(), creater.inputHeight));
            inputEt.setLayoutParams(layoutParams);
            // 高度大于140时显示清空文本按钮
            if (creater.inputHeight > 140) {
                // 显示清空文本按钮
                clearTv.setVisibility(View.VISIBLE);
                clearTv.setOnClickListener(v -> {
                    // Nothing to clear, so no confirmation is shown.
                    if (inputEt.getText().toString().isEmpty()) return;
                    Utils.showTip(requireActivity(), "是否要清空文本？", "取消", "清空", new OnItemsClickListener() {
                        @Override
                        public void onItemsClick(int index) {
                            // Only index 1 clears; clearing fires the text watcher, which then
                            // stores "" for this row.
                            if (index == 1) inputEt.setText("");
                        }
                    });
                });
            }
        } else if (creater.inputHeight == 0) {
            // 隐藏清空文本按钮
            clearTv.setVisibility(View.GONE);
        }
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 仅允许输入数字
                if (creater.isNumber && creater.limit > 0) {
                    try {
                        // The configured limit doubles as the largest allowed number. For example,
                        // with limit 50, typing "75" is replaced by "50". Empty text or a number
                        // too large for an int throws here; the latter is set to the limit.
                        int value = Integer.parseInt(s.toString());
                        // 输入的数字大于限制的值时，设为限制的值
                        if (value > creater.limit) {
                            // Calling setText here re-enters this watcher, but on that pass the
                            // value equals the limit, so the check fails and the recursion ends.
                            inputEt.setText("" + creater.limit);
                            // 光标定位到最后
                            inputEt.setSelection(inputEt.getText().length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (s.toString().matches("\\d+")) {
                            inputEt.setText("" + creater.limit);
                            inputEt.setSelection(inputEt.getText().length());
                        }
                    }
                }
                // 是否显示输入文本长度
                if (creater.isLimitNumber) sizeTv.setText(s.length() + "/" + creater.limit);
                // 将输入的字符串保存到集合中
                inputValues.put(creater.key, inputEt.getText().toString());
                // 将输入的值，保存到javaBean中
                creater.setInputStr(inputEt.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        inputEt.setMinHeight(Utils.dip2px(requireActivity(), creater.inputHeight));
        inputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the text can scroll, the parent is told not to intercept touches so a drag
                // scrolls the field instead of the page; interception is allowed again on
                // ACTION_UP.
                if (Utils.canVerticalScroll(inputEt)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false keeps the normal EditText touch handling for cursor and focus.
                return false;
            }
        });
        getBinding().contentLayout.addView(view);
    }

    // 显示模型选择弹窗
    private void showModelDialog() {
        // show() is called only when an instance already exists and is not visible.
        if (modelDialog == null) {
            modelDialog = new ModelSelectDialog(requireContext(), false);
        } else if (!modelDialog.isShowing()) {
            modelDialog.show();
        }
    }

    private void setupModelDialog() {
        // Replaces any earlier instance; openOutlineStream later reads the selected code from this
        // dialog.
        modelDialog = new ModelSelectDialog(requireContext(), false);
        if (modelDialog.getSelectedModel() != null) { // models still loading: the listener shows it
            ImageLoader.with(BaseApplication.getInstance()).shape("circle").load(modelDialog.getSelectedModel().icon).into(getBinding().modelIconIv);
            getBinding().modelNameTv.setText(modelDialog.getSelectedModel().name);
        }

        // Every selection is passed to showSelectedModel, which updates the header icon and name.
        modelDialog.setOnModelSelectedListener(new ModelSelectDialog.OnModelSelectedListener() {
            @Override
            public void onModelSelected(PPTModelInfo model) {
                Logger.d("选择模型：" + model.name);
                showSelectedModel(model);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void showSelectedModel(PPTModelInfo item) {
        // A detached fragment has no activity, so the update is dropped.
        Activity activity = getActivity();
        if (activity == null) return;
        // runOnUiThread keeps the view update on the main thread whatever thread invokes the
        // listener; the binding check covers views already torn down.
        activity.runOnUiThread(() -> {
            if (getBinding() != null) {
                ImageLoader.with(BaseApplication.getInstance()).shape("circle").load(item.icon).into(getBinding().modelIconIv);
                getBinding().modelNameTv.setText(item.name);
            }
        });
    }

    /**
     * Checks run in a fixed order: configuration, blank required answers, login, VIP; only when
     * all pass is the outline screen opened.
     */
    private void submitInputs() {
        // 清空
        inputValueList.clear();
        // 检查配置数据是否异常
        if (creaters == null || creaters.isEmpty()) {
            ToastUtils.show(requireContext(), "配置数据异常");
            return;
        }
        // 获取配置 Key 的输入内容
        if (creaters.get(0).key != null) {
            // With keyless configurations no answers are collected, so the blank check below
            // passes trivially.
            for (int i = 0; i < requiredKeys.size(); i++) {
                inputValueList.add(inputValues.get(requiredKeys.get(i)));
            }
        }
        // 判断是否为空，为空时提示输入内容
        for (int i = 0; i < inputValueList.size(); i++) {
            // trim makes whitespace-only answers count as blank; for example a table row switched
            // to 自定义 stores "" until typed into, so it stops the submit here.
            if (StringUtil.isEmpty(inputValueList.get(i).trim())) {
                ToastUtils.show(requireActivity(), "请输入你想输入的内容！");
                return;
            }
        }
        // 登录状态判断
        if (!UserManager.getInstance().isLogin()){
            // Login is checked after the blank check, so a user who is not logged in reaches the
            // login screen only once the form is complete.
            Utils.goLogin(requireActivity());
            return;
        }
        // 会员状态判断
        if (!ChargeManager.getInstance().isVip()){
            AiuiDialogs.showTipDialog(requireActivity(), "提示", "会员功能，请开通会员再使用", "取消", "开通会员", new OnItemsClickListener() {
                @Override
                public void onItemsClick(int index) {
                    // Index 1 opens the VIP centre and finishes the host activity, discarding the
                    // form; other indexes leave the form as it is.
                    if (index==1){
                        Utils.goVipCenter(requireActivity(),0);
                        requireActivity().finish();
                    }
                }
            });
            return;
        }

        openOutlineStream();
    }

    // 添加表格，选择项
    private void addTableItem(int index, CreaterInfo creater) {
        // Table rows count as required whenever they have a key, regardless of isShowStar.
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_table, null);
        TextView nameTv = view.findViewById(R.id.m_name_tv); // 输入框名称
        GridViewForScrollView tableGridView = view.findViewById(R.id.m_table_gv);// 显示数据表格
        LinearLayout customLayout = view.findViewById(R.id.custom_cl);//自定义输入根布局
        ChineseNumberEditText inputEt = view.findViewById(R.id.m_input_et);// 输入框
        TextView sizeTv = view.findViewById(R.id.m_size_tv);// 输入的文本长度
        if (creater.key != null) {
            requiredKeys.add(creater.key);
        } else {
            promptIndexes.add(creater.promptIndex);
        }
        // 标题
        nameTv.setText(creater.title);

        // The first option is the default answer, so infos must hold at least one entry or this
        // throws ArrayIndexOutOfBoundsException.
        inputValues.put(creater.key, creater.infos[0]);

        TableGridAdapter tableAdapter = new TableGridAdapter(requireActivity());
        tableAdapter.setData(creater.infos);
        tableGridView.setAdapter(tableAdapter);

        tableGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // 判断当前点击的是否为已选中项
                if (tableAdapter.selectedPosition != position) {
                    // 设置选中项
                    tableAdapter.selectedPosition = position;
                    // 更新 GridView 数据
                    tableAdapter.notifyDataSetChanged();
                }
                String itemStr = creater.infos[position];// 获取到当前点击的内容
                // The 自定义 option reveals a free-text box; the answer starts as "" and then follows
                // the box through onEdit.
                if ("自定义".equals(itemStr)) {
                    customLayout.setVisibility(View.VISIBLE);
                    // 没选到其它模块项，输入框内容传空值
                    inputValues.put(creater.key, "");
                    // Set on every 自定义 click, replacing the previous listener rather than adding
                    // another.
                    inputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
                        @Override
                        public void onEdit(int inputNumber) {
                            // The counter shows a fixed maximum of 20, independent of the row
                            // configuration.
                            sizeTv.setText(inputNumber + "/20");
                            inputValues.put(creater.key, inputEt.getText().toString());
                        }
                    });
                } else {
                    // Choosing a preset hides the box and stores the preset, ignoring any text
                    // left in the box.
                    customLayout.setVisibility(View.GONE);
                    // 保存点击的某一项的值
                    inputValues.put(creater.key, itemStr);
                }

            }
        });

        view.setTag("" + creater.promptIndex);
        // Appended after any earlier rows, preserving configuration order.
        getBinding().contentLayout.addView(view);
    }


    /**
     * 大纲流接口
     */
    private void openOutlineStream() {
        // Only non-null answers are sent; a keyless row reads the shared null-key entry.
        HashMap<String, String> params = new HashMap<>();
        for (CreaterInfo creater : creaters) {
            String value = inputValues.get(creater.key);// 每个配置项的输入值
            if (value != null) params.put(creater.key, value);
        }
        // 传大纲流，备课时期
        params.put("period", projectType);
        Logger.d(GsonUtils.beanToJson(params));

        Intent intent = new Intent(requireActivity(), PPTOutlineStreamActivity.class);
        // HashMap is Serializable, so this uses the Serializable overload of putExtra.
        intent.putExtra("CoursewareToPpt", params);
        // 提示词是否填写完整
        intent.putExtra("IsInputAll", true);
        // Reads the selection from the dialog built in setupModelDialog.
        intent.putExtra("ModelCode", modelDialog.getSelectedCode());

        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Dismissing before destruction keeps the dialog window from outliving its activity.
        if (modelDialog != null && modelDialog.isShowing()) {
            modelDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onLazyLoad() {
// 初始化来自 Arguments 的参数
        Bundle arguments = getArguments();
        if (arguments!=null){
            sortKey = arguments.getString("key");
        }
        // sortKey must be set before loadSortInfo runs; the model dialog is then created whether
        // or not the form loaded.
        loadSortInfo();
        setupModelDialog(); // 初始化模型对话框
    }

}
