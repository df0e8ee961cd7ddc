/*
 * Shows each PPT outline page as a row: its title plus a nested list of sub-chapters, rebuilt with
 * a new PptOutlineSubChapterAdapter on every bind. Tapping the title opens a rename dialog, and a
 * sub-chapter's child view opens an insert/delete dialog. The polish button sends the item as
 * markdown to PptManager and shows the returned markdown for editing before parsing it back into
 * children. Each accepted edit sets modified and calls onChanged(true). Separate one-second
 * debounces guard title and sub-chapter taps, and cancelled plus translateTask let the loading
 * dialog abort a polish.
 */
package com.dalvilia.inppt.aiui.adapter.ppt;

import okhttp3.sse.EventSource;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvero.common.utils.TimeUtils;
import com.dalvilia.baseutils.utils.ToastUtils;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.dialog.BaseDialog;
import com.dalvilia.inppt.aiui.dialog.LoadingDialog2;
import com.dalvilia.inppt.manager.mine.ClipboardHelper;
import com.dalvilia.inppt.manager.ppt.PptManager;
import com.dalvilia.inppt.network.bean.ppt.IllegalBean;
import com.dalvilia.inppt.network.bean.ppt.PptEmbellishBean;
import com.dalvilia.inppt.network.bean.ppt.PptOutlineItemBean;
import com.dalvilia.inppt.network.interfaces.ppt.OnPPTListener;
import com.dalvilia.inppt.utils.GsonUtils;
import com.dalvilia.inppt.utils.MarkdownConverter;
import com.dalvilia.inppt.utils.MarkdownToJsonConverter;
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.widget.ChineseNumberEditText;

import java.util.HashMap;
import java.util.List;

/**
 * 标题&大纲 适配器
 */
public class OutlineAdapter extends BaseQuickAdapter<PptOutlineItemBean, OutlineAdapter.OutlineViewHolder> {
    /**
     * Minimum gap between accepted taps. For example, a tap at 5000 ms followed by one at 5600 ms
     * is ignored, because 600 is less than 1000.
     */
    private static final int CLICK_INTERVAL_MS = 1000;
    /**
     * Handle returned by polishContent; the loading dialog's confirm button cancels it and clears
     * it.
     */
    private EventSource translateTask;
    /**
     * Set when the user aborts a polish, so a later onFailed shows no toast; requestPolish resets
     * it before each request.
     */
    private boolean cancelled = false;
    protected LoadingDialog2 loadingDialog;
    /**
     * Set to true alongside each onChanged(true) call after a title, sub-chapter or polish edit.
     */
    private boolean modified = false;
    /**
     * Debounce timestamp for the sub-chapter edit taps, kept apart from the one for title taps.
     */
    private long lastChildClickTime = 0;
    private long lastClickTime = 0;
    OnEditListener editListener;

    public OutlineAdapter(OnEditListener listener) {

        super(R.layout.item_ppt_outline_chapter);
        // Registers iv_edit_2 so the framework routes its taps to a child-click listener.
        addChildClickViewIds(R.id.iv_edit_2);
        this.editListener = listener;

    }

    /**
     * The position is the one captured when the row was bound, and the dialog edits the item at
     * that index.
     */
    private void showEditTitleDialog(int position) {
        BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder<>(getContext());
        dialogBuilder.setContentView(R.layout.dialog_retitle)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(coinapi.Config.DEFAULT_ANIM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        dialogBuilder.setOnClickListener(R.id.cancel_iv, (dialog, view) -> {
            if (dialog != null) {
                dialog.dismiss();
            }

        }).setOnClickListener(R.id.submit_tv, (dialog, view) -> {

            ChineseNumberEditText inputEt = (ChineseNumberEditText) dialogBuilder.findViewById(R.id.m_input_et);
            // Leading '#', '-' and whitespace are stripped so markdown markers are not kept in the
            // title. For example, "## - Intro" becomes "Intro".
            String input = inputEt.getText().toString().trim().replaceAll("^[#\\-\\s]+", "");

            // Input made only of those markers ends up empty and is rejected, and the dialog stays
            // open.
            if (StringUtil.isEmpty(input)) {
                ToastUtils.show(getContext(), "请输入内容");
                return;
            }
            PptOutlineItemBean itemBean = getItem(position);
            itemBean.setTitle(input);
            // Replaces the item at this index, which makes the row rebind with the new title.
            setData(position, itemBean);
            modified = true;
            if (editListener != null) {
                editListener.onChanged(true);
            }
            if (dialog != null) {
                dialog.dismiss();
            }

        });
        ChineseNumberEditText inputEt = (ChineseNumberEditText) dialogBuilder.findViewById(R.id.m_input_et);
        TextView titleTv = (TextView) dialogBuilder.findViewById(R.id.title_tv);
        inputEt.setText(getData().get(position).getTitle());
        titleTv.setText("修改内容页标题");


        dialogBuilder.show();


    }


    /**
     * A single dialog is reused across polishes, and later calls only change its title. Its
     * confirm button stops the running request and marks it cancelled.
     */
    public void showPolishLoading(String title) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getContext(), title, new LoadingDialog2.ConfirmListener() {
                @Override
                public void onConfirm() {
                    cancelled = true;
                    if (translateTask != null) {
                        translateTask.cancel();
                        translateTask = null;
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } else {
            loadingDialog.setTitle(title);
        }
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }


    /**
     * Here the position is the sub-chapter's index inside mAdapter, not this adapter's row. The
     * dialog cannot be dismissed from outside, so only add, delete or close end it.
     */
    private void showOutlineEditDialog(int position, PptOutlineSubChapterAdapter mAdapter) {
        BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder<>(getContext());
        dialogBuilder.setContentView(R.layout.dialog_outline_edit)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(coinapi.Config.BOTTOM_ANIM)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        TextView tv_add_item = (TextView) dialogBuilder.findViewById(R.id.tv_add_item);
        tv_add_item.setVisibility(View.GONE);
        dialogBuilder.setOnClickListener(R.id.tv_add, (dialog, view) -> {

            logging.Logger.d("position1===  " + position);
            // Caps a page at four sub-chapters, so add is refused once the list already holds
            // four.
            if (mAdapter.getData().size() >= 4) {
                ToastUtils.show(getContext(), "最多添加 4 个正文小标题");
                return;
            }
            // A new empty level-4 entry goes straight after the tapped one. For example, with 3
            // entries and position 0, it is inserted at 1, making 4 entries, and rows 1 to 3 are
            // refreshed.
            if (position + 1 < mAdapter.getData().size()) {
                final PptOutlineItemBean childBean = new PptOutlineItemBean();
                childBean.setLevel(4);
                // The creation time in milliseconds is stored as a string on the new entry.
                childBean.setTime(String.valueOf(TimeUtils.currentMillis()));

                mAdapter.addData(position + 1, childBean);
                mAdapter.notifyItemRangeChanged(position + 1, mAdapter.getData().size() - position - 1);

            } else {
                final PptOutlineItemBean childBean = new PptOutlineItemBean();
                childBean.setLevel(4);
                childBean.setTime(String.valueOf(TimeUtils.currentMillis()));
                mAdapter.addData(childBean);
                mAdapter.notifyItemRangeChanged(position + 1, mAdapter.getData().size() - position - 1);


            }
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                logging.Logger.d("tv_add" + mAdapter.getData().get(i));
            }
            modified = true;
            if (editListener != null) {
                editListener.onChanged(true);
            }


            if (dialog != null) {
                dialog.dismiss();
            }


        }).setOnClickListener(R.id.tv_delete, (dialog, view) -> {

            logging.Logger.d("position3===  " + position);
            // Removes the tapped sub-chapter from the child adapter's data.
            mAdapter.removeAt(position);
            modified = true;
            if (editListener != null) {
                editListener.onChanged(true);
            }

            if (dialog != null) {
                dialog.dismiss();
            }
        }).setOnClickListener(R.id.iv_close, (dialog, view) -> {
            if (dialog != null) {
                dialog.dismiss();
            }

        });

        dialogBuilder.show();
    }


    /**
     * Shows the polished markdown in an editable field under the page title. Copy puts the polish
     * text as received on the clipboard. Submit parses whatever is in the field, even if the user
     * changed it.
     */
    private void showPolishResultDialog(int position, String polish) {
        BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder<>(getContext());
        dialogBuilder.setContentView(R.layout.dialog_polish)
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(coinapi.Config.DEFAULT_ANIM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        dialogBuilder.setOnClickListener(R.id.cancel_iv, (dialog, view) -> {
            if (dialog != null) {

                dialog.dismiss();
            }

        }).setOnClickListener(R.id.tv_copy, (dialog, view) -> {
            ClipboardHelper.getInstance().copyToClipboard(getContext(), polish);

        }).setOnClickListener(R.id.submit_tv, (dialog, view) -> {

            // The markdown in the input field, as the user left it, goes back through JSON to
            // become the sub-chapter list.
            ChineseNumberEditText inputEt = (ChineseNumberEditText) dialogBuilder.findViewById(R.id.m_input_et);
            String json = MarkdownToJsonConverter.convertMarkdownToJson(inputEt.getText().toString());
            Gson gson = new Gson();
            // The parsed list replaces the item's children outright rather than merging with the
            // old ones.
            List<PptOutlineItemBean> chapterList = gson.fromJson(
                    json,
                    new TypeToken<List<PptOutlineItemBean>>() {
                    }.getType()
            );

            logging.Logger.d( GsonUtils.beanToJson(chapterList));
            PptOutlineItemBean itemBean = getItem(position);
            itemBean.setChildren(chapterList);
            setData(position, itemBean);

            modified = true;
            if (editListener != null) {
                editListener.onChanged(true);
            }

            if (dialog != null) {
                dialog.dismiss();
            }

        });
        ChineseNumberEditText inputEt = (ChineseNumberEditText) dialogBuilder.findViewById(R.id.m_input_et);
        ImageView iv_point = (ImageView) dialogBuilder.findViewById(R.id.iv_point);
        TextView tv_title = (TextView) dialogBuilder.findViewById(R.id.tv_title);
        iv_point.setImageResource(R.mipmap.icon_level_3);
        tv_title.setText(getItem(position).getTitle());
        inputEt.setText(polish);

        dialogBuilder.show();


    }

    /**
     * Clears any earlier cancel before showing the loading dialog, so the new request's failure is
     * reported. The language comes from a static field shared with the sub-chapter adapter.
     */
    private void requestPolish(int position, String content) {
        cancelled = false;
        showPolishLoading("润色中...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("language", PptOutlineSubChapterAdapter.language);
        translateTask = PptManager.getInstance().polishContent(params, new OnPPTListener() {
            @Override
            public void onFailed() {
                if (cancelled) return;
                ToastUtils.show(getContext(), "润色失败");
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String object) {
                logging.Logger.d(object);
                try {
                    PptEmbellishBean embellishBean = GsonUtils.jsonToBean(object, PptEmbellishBean.class);
                    // A message containing "illegalTexts" is parsed again as an IllegalBean. Only
                    // the first flagged word appears in the toast, and a generic message is used
                    // when the list is null or empty.
                    if (embellishBean != null && embellishBean.getMessage() != null && embellishBean.getMessage().contains("illegalTexts")) {
                        IllegalBean temp = GsonUtils.jsonToBean(embellishBean.getMessage(), IllegalBean.class);
                        List<String> illegalTexts = temp.getIllegalTexts();
                        String errorMsg = illegalTexts != null && !illegalTexts.isEmpty()
                                ? String.format("检测到敏感词[%s]，请修改后重试", illegalTexts.get(0))
                                : "内容包含敏感词，文本检测不通过！";
                        ToastUtils.show(getContext(), errorMsg);

                    } else if (embellishBean != null && embellishBean.getData() != null) {
                        showPolishResultDialog(position, embellishBean.getData().getOutput());

                    }

                } catch (Exception e) {
                    // Parse errors are only logged, and the finally block still closes the loading
                    // dialog.
                    logging.Logger.e("解析润色结果失败", e);

                } finally {
                    dismissLoadingDialog();
                }


            }
        });


    }

    public OnEditListener getEditListener() {
        return editListener;
    }

    public void setEditListener(OnEditListener editListener) {
        this.editListener = editListener;
    }


    @Override
    protected void convert(@NonNull OutlineViewHolder outlineViewHolder, PptOutlineItemBean itemBean) {
        // This index is captured by the title and polish click handlers below.
        int position = getItemPosition(itemBean);
        outlineViewHolder.contentText.setText(itemBean.getTitle());

        if (itemBean.getChildren() != null && itemBean.getChildren().size() > 0) {
            outlineViewHolder.childRecycler.setVisibility(View.VISIBLE);
            // A new child adapter is built on every bind and given the item's children list, along
            // with the same edit listener.
            PptOutlineSubChapterAdapter childAdapter = new PptOutlineSubChapterAdapter(editListener);
            childAdapter.setNewInstance(itemBean.getChildren());
            outlineViewHolder.childRecycler.setAdapter(childAdapter);
            outlineViewHolder.childRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            childAdapter.setOnItemChildClickListener((adapter, view, childPosition) -> {

                // Shares the debounce timestamp across every row's sub-chapter taps, so a tap in
                // one row also blocks taps in other rows for a second.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastChildClickTime < CLICK_INTERVAL_MS) {
                    return;
                }
                lastChildClickTime = currentTime;

                showOutlineEditDialog(childPosition, childAdapter);

            });

        } else {
            outlineViewHolder.childRecycler.setVisibility(View.GONE);

        }
        // Both flags are static fields of the sub-chapter adapter, so they switch the polish
        // button for all rows at once.
        if (PptOutlineSubChapterAdapter.editable || PptOutlineSubChapterAdapter.editableWhenEmpty) {

            outlineViewHolder.polishButton.setVisibility(View.VISIBLE);

        } else {
            outlineViewHolder.polishButton.setVisibility(View.GONE);

        }

        outlineViewHolder.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-tap debounce, like the other one, is shared across all rows.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime < CLICK_INTERVAL_MS) {
                    return;
                }
                lastClickTime = currentTime;

                showEditTitleDialog(position);


            }
        });


        outlineViewHolder.polishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logging.Logger.d(GsonUtils.beanToJson(itemBean));
                // Polish requires a non-empty title, a first sub-chapter whose own children list
                // is not null, and a first sub-chapter title that is not empty. These checks run
                // in that order, and each failure shows its own toast.
                if (itemBean.getTitle() != null && !itemBean.getTitle().equals("")) {
                    if (itemBean.getChildren() == null || itemBean.getChildren().size() == 0 || itemBean.getChildren().get(0).getChildren() == null) {
                        ToastUtils.show(getContext(), "请至少添加一个完整小节");
                        return;
                    }

                    if (itemBean.getChildren().get(0).getTitle().equals("")) {
                        ToastUtils.show(getContext(), "请至少输入完整的小节内容");
                        return;
                    }

                    // The whole item, title and children, is serialised to JSON and then converted
                    // to markdown as the polish input.
                    String markdown = MarkdownConverter.convertJsonToMarkdown(GsonUtils.beanToJson(itemBean));

                    logging.Logger.d(markdown);

                    requestPolish(position, markdown);

                } else {
                    ToastUtils.show(getContext(), "请输入页标题");
                    return;
                }

            }
        });


    }

    static class OutlineViewHolder extends BaseViewHolder {
        public final TextView contentText;
        public final RecyclerView childRecycler;
        public final TextView pointView;
        public final ImageView polishButton;

        public OutlineViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            pointView = itemView.findViewById(R.id.iv_point);
            childRecycler = itemView.findViewById(R.id.recycler_view);
            polishButton = itemView.findViewById(R.id.iv_polish_2);
        }
    }


    /**
     * Called with true after every accepted edit. The same listener is handed to each sub-chapter
     * adapter.
     */
    public interface OnEditListener {
        void onChanged(boolean hasChange);
    }
}
