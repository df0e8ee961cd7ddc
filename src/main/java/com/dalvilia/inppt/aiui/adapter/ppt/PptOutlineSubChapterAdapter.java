/*
 * Lists second-level outline entries, where each item's own title is the section title and the
 * title of its first child holds the section content. Tapping the title or content opens an edit
 * dialog that writes into the item, rebinds that row and reports the change to the edit listener.
 * The polish icon sends the content to PptManager.embellish behind a cancellable loading dialog,
 * and a successful reply opens a polish dialog whose submit replaces the content. The expanded
 * flag, the changed flag and the loading dialog belong to the adapter, so every row shares them,
 * and the static language and editable flags are shared by every instance.
 */
package com.dalvilia.inppt.aiui.adapter.ppt;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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
import com.dalvilia.inppt.utils.StringUtil;
import com.dalvilia.inppt.widget.ChineseNumberEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import coinapi.AnimationStyles;
import coinapi.ClipboardContract;
import logging.Logger;
import okhttp3.sse.EventSource;

/**
 * 二级目录适配器
 */
public class PptOutlineSubChapterAdapter extends BaseQuickAdapter<PptOutlineItemBean, PptOutlineSubChapterAdapter.OutlineViewHolder> implements ClipboardContract {

    /**
     * Sent as the "language" parameter of every polish request.
     */
    public static String language = "zh_hans";
    protected       LoadingDialog2       loadingDialog;
    /**
     * Handle returned by embellish; the loading dialog's cancel callback cancels it and sets it
     * back to null.
     */
    private         EventSource pendingCall;
    /**
     * Reset to false when each request starts and set to true on cancel, so onFailed stays silent
     * for a request the user stopped.
     */
    private         boolean                 cancelled = false;
    /**
     * When an item has no children, either of these two flags keeps an empty content row with a
     * hint; with both false, the content, arrow and polish views are hidden.
     */
    public static   boolean                 editable;
    public static   boolean                 editableWhenEmpty;
    /**
     * Once set to true it never goes back to false, so the listener always receives true.
     */
    private         boolean                 changed   = false;
    /**
     * A single flag for all rows: 0 means collapsed, and any other value means expanded.
     */
    private         int                     expanded  = 0;
    private OutlineAdapter.OnEditListener editListener;

    public PptOutlineSubChapterAdapter( OutlineAdapter.OnEditListener editListener) {
        super(R.layout.item_ppt_outline_sub_chapter);
        // 单条目设置点击事件，需调用addChildClickViewIds方法：将点击事件注册给adapter，adapter会根据addChildClickViewIds的参数设置点击事件
        addChildClickViewIds(R.id.iv_edit_3);
        this.editListener = editListener;
    }

    @Override
    protected void convert(@NonNull OutlineViewHolder holder, PptOutlineItemBean item) {
        // The position is taken at bind time and captured by the click handlers below, which use
        // it to find the item to edit.
        final int position = getItemPosition(item);
        holder.titleView.setText(item.getTitle());
        // Arrow and polish are made visible again first, because a recycled holder may still have
        // them hidden by the else branch below.
        holder.arrowView.setVisibility(View.VISIBLE);
        holder.polishView.setVisibility(View.VISIBLE);
        if(item.getChildren() != null && item.getChildren().size() > 0){
            holder.contentView.setText(item.getChildren().get(0).getTitle());
        }else if(editable||editableWhenEmpty){
            holder.contentView.setText("");
            holder.contentView.setHint("点击输入内容");
        }else{
            holder.contentView.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.GONE);
            holder.polishView.setVisibility(View.GONE);
        }

        // Runs after the branch above, so the content's visibility ends up following the shared
        // expanded flag.
        if (expanded == 0) {
            holder.arrowView.setImageResource(R.mipmap.icon_arrow_right_black);
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.arrowView.setImageResource(R.mipmap.icon_arrow_down_black);
            holder.contentView.setVisibility(View.VISIBLE);
        }

        // The dialog treats level 4 as a title edit; for example, an item at level 4 passes 4 here
        // and 5 from the content tap, which edits the first child.
        holder.titleView.setOnClickListener(view -> {
            showRetitleDialog(position, item.getLevel());
        });

        holder.contentView.setOnClickListener(view -> {
            showRetitleDialog(position, item.getLevel() + 1);
        });

        // Toggles only this holder's views at once, but it changes the adapter-wide flag, so other
        // rows follow it when they are next bound.
        holder.arrowView.setOnClickListener(view -> {
            if (expanded == 0) {
                holder.contentView.setVisibility(View.VISIBLE);
                holder.arrowView.setImageResource(R.mipmap.icon_arrow_down_black);
                setExpanded(1);
            } else {
                holder.contentView.setVisibility(View.GONE);
                holder.arrowView.setImageResource(R.mipmap.icon_arrow_right_black);
                setExpanded(0);
            }
        });

        holder.polishView.setOnClickListener(view -> {
            Logger.d(GsonUtils.beanToJson(item));
            if (item.getTitle() == null || item.getTitle().equals("")) {
                ToastUtils.show(getContext(), "请输入小节标题");
                return;
            }
            // Polish needs both a section title and a first child with non-empty content;
            // otherwise a toast is shown and no request is sent.
            if (item.getChildren() == null || item.getChildren().size() == 0 || item.getChildren().get(0).getTitle().equals("")) {
                ToastUtils.show(getContext(), "请至少输入完整的小节内容");
                return;
            }
            String data = item.getChildren().get(0).getTitle();
            requestPolish(position, data);
        });

    }

    public void setExpanded(int value) {
        this.expanded = value;
    }

    public void setEditListener(OutlineAdapter.OnEditListener editListener) {
        this.editListener = editListener;
    }
    public OutlineAdapter.OnEditListener getEditListener() {
        return editListener;
    }

    static class OutlineViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final TextView contentView;
        public final ImageView polishView;
        public final ImageView arrowView;

        public OutlineViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            arrowView = itemView.findViewById(R.id.iv_point);
            polishView = itemView.findViewById(R.id.iv_polish_3);
        }
    }

    /**
     * Opens a centered dialog that edits either the section title (contentLevel 4) or the first
     * child's content (any other level), and fills its input with the current text before showing.
     */
    private void showRetitleDialog(final int position, int contentLevel) {
        BaseDialog.DialogBuilder dialog = new BaseDialog.DialogBuilder<>(getContext());
        dialog.setLayout(R.layout.dialog_retitle).setGravity(Gravity.CENTER).
                setAnimation(AnimationStyles.DEFAULT).setCancelable(true).
                setCanceledOnTouchOutside(true)
                .addOnClickListener(R.id.cancel_iv, (dialog1, view) -> {
                    if (dialog1 != null) {
                        dialog1.dismiss();
                    }
                }).addOnClickListener(R.id.submit_tv, (dialog12, view) -> {
                    String  title          = ((ChineseNumberEditText) dialog.findViewById(R.id.m_input_et)).getText().toString().trim();
                    // 去掉前面多余的#号
                    String cleanedContent = title.replaceAll("^[#\\-\\s]+", "");
                    // Returns without dismissing, so the dialog stays open for another try.
                    if(StringUtil.isEmpty(cleanedContent)){
                        ToastUtils.show(getContext(),"请输入内容");
                        return;
                    }
                    if (contentLevel == 4) {
                        getItem(position).setTitle(cleanedContent);
                    } else {
                        // With no children yet, a list is created holding one new child at level 5
                        // that carries the content.
                        if (getItem(position).getChildren() == null || getItem(position).getChildren().size() == 0) {
                            getItem(position).setChildren(new ArrayList<PptOutlineItemBean>());
                            getItem(position).getChildren().add(0, new PptOutlineItemBean());
                            getItem(position).getChildren().get(0).setLevel(5);
                            getItem(position).getChildren().get(0).setTitle(cleanedContent);
                        } else {
                            getItem(position).getChildren().get(0).setTitle(cleanedContent);
                        }
                    }
                    // Writing the same item back at its position makes the adapter rebind that row
                    // with the new text.
                    this.setData(position, this.getItem(position));
                    changed = true;
                    if (editListener != null) {
                        editListener.onChanged(changed);
                    }

                    if (dialog12 != null) {
                        dialog12.dismiss();
                    }
                });
        ChineseNumberEditText m_input_iv = (ChineseNumberEditText) dialog.findViewById(R.id.m_input_et);
        TextView title_tv = (TextView) dialog.findViewById(R.id.title_tv);
        if (contentLevel == 4) {
            title_tv.setText("修改小节标题");
            m_input_iv.setText(getData().get(position).getTitle());
        } else {
            title_tv.setText("修改小节内容");
            if (getData().get(position).getChildren() == null || getData().get(position).getChildren().size() == 0) {
                m_input_iv.setText("");
            } else {
                m_input_iv.setText(getData().get(position).getChildren().get(0).getTitle());
            }
        }
        dialog.show();
    }


    /**
     * Shows the loading dialog, sends the content and language to embellish, and keeps the
     * returned handle so the loading dialog's cancel callback can stop it.
     */
    private void requestPolish(final int position, final String data) {
        cancelled = false;
        showLoading("润色中...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", data);
        params.put("language", language);
        pendingCall = PptManager.getInstance().embellish(params, new OnPPTListener() {
            @Override
            public void onFailed() {
                // On cancel the loading dialog has already been dismissed by its own callback, so
                // nothing is left to do here.
                if (cancelled) return; // 已取消，不提示
                showToast("润色失败");
                dismissLoading();
            }

            @Override
            public void onSuccess(String bean) {
                Logger.d(bean);
                try {
                    PptEmbellishBean htttpResult = GsonUtils.jsonToBean(bean, PptEmbellishBean.class);
                    // A message containing "illegalTexts" is itself JSON and is parsed again as
                    // IllegalBean; the toast names the first flagged text or uses a generic line
                    // when the list is empty.
                    if (htttpResult != null && htttpResult.getMessage() != null &&
                            htttpResult.getMessage().contains("illegalTexts")) {
                        // 这是文本检测不通过的返回
                        IllegalBean illegalBean = GsonUtils.jsonToBean(htttpResult.getMessage(), IllegalBean.class);
                        List<String> illegalTexts = illegalBean.getIllegalTexts();
                        String errorMsg = "内容包含敏感词，文本检测不通过！";
                        if (illegalTexts != null && !illegalTexts.isEmpty()) {
                            errorMsg = String.format("检测到敏感词[%s]，请修改后重试", illegalTexts.get(0));
                        }
                        showToast(errorMsg);
                    } else if (htttpResult != null && htttpResult.getData() != null) {
                        showPolishDialog(position, htttpResult.getData().getOutput());
                    }
                } catch (Exception e) {
                    // A parse failure is only logged; the finally block still closes the loading
                    // dialog, as it does on every success path.
                    Logger.e("解析润色结果失败", e);
                } finally {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Bottom dialog that shows the polished output under the section title for editing; copy puts
     * the server's output on the clipboard, not the edited text.
     */
    private void showPolishDialog(final int position, final String content) {
        BaseDialog.DialogBuilder dialog = new BaseDialog.DialogBuilder<>(getContext());
        dialog.setLayout(R.layout.dialog_polish).setGravity(Gravity.BOTTOM).
                setAnimation(AnimationStyles.DEFAULT).setCancelable(true).
                setCanceledOnTouchOutside(true)
                .addOnClickListener(R.id.cancel_iv, (dialog1, view) -> {
                    if (dialog1 != null) {
                        dialog1.dismiss();
                    }
                }).addOnClickListener(R.id.tv_copy, (dialog12, view) -> ClipboardHelper.getInstance().copyToClipboard(getContext(), content)).addOnClickListener(R.id.submit_tv, (dialog13, view) -> {
                    PptOutlineItemBean parent = getItem(position);
                    // The first child exists here because a polish request is only sent when it
                    // does; the edited text is stored without trimming.
                    parent.getChildren().get(0).setTitle(((ChineseNumberEditText) dialog.findViewById(R.id.m_input_et)).getText().toString());
                    this.setData(position, this.getItem(position));
                    changed = true;
                    // Sets the shared flag to expanded, so the section content is visible when
                    // rows are rebound.
                    setExpanded(1);
                    if (editListener != null) {
                        editListener.onChanged(changed);
                    }
                    if (dialog13 != null) {
                        dialog13.dismiss();
                    }
                });
        ChineseNumberEditText m_input_iv = (ChineseNumberEditText) dialog.findViewById(R.id.m_input_et);
        ImageView             point_iv   = (ImageView) dialog.findViewById(R.id.iv_point);
        TextView              title_tv   = (TextView) dialog.findViewById(R.id.tv_title);
        // Resource 0 clears the icon in this dialog's header.
        point_iv.setImageResource(0);
        title_tv.setText(getItem(position).getTitle());
        m_input_iv.setText(content);

        dialog.show();
    }

    /**
     * Creates the loading dialog once with its cancel callback; later calls only change its title
     * before showing it again.
     */
    public void showLoading(String title) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getContext(), title, () -> {
                // Marks the request as cancelled before stopping it, so a late onFailed does not
                // show a toast.
                cancelled = true;
                if (pendingCall != null) {
                    pendingCall.cancel();
                    pendingCall = null;
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            });
        } else {
            loadingDialog.setTitle(title);
        }
        loadingDialog.show();
    }

    /**
     * Checks isShowing so the dialog is not dismissed a second time after a cancel has already
     * closed it.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
