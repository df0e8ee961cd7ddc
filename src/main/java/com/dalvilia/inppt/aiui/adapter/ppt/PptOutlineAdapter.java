/*
 * Shows a PPT outline as a list of cards and lets the user edit it in dialogs. Row 0 is styled as
 * the cover; every other row is a chapter whose children are shown in a nested OutlineAdapter.
 * Tapping a title opens a rename dialog. The edit icon of a child row opens a dialog that adds a
 * sibling, adds a subtitle, or deletes the row. The polish icon checks the chapter, sends it as
 * Markdown to PptManager's embellish call, and shows the result for the user to accept. The dialog
 * edits set the shared edited flag, which the host reads through isEdited. The loading dialog, the
 * stored EventSource and the cancel flag work together so a running polish request can be
 * cancelled.
 */
package com.dalvilia.inppt.aiui.adapter.ppt;

import okhttp3.sse.EventSource;
import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PptOutlineAdapter extends BaseQuickAdapter<PptOutlineItemBean, PptOutlineAdapter.OutlineViewHolder> {

    /**
     * One debounce window for two separate timestamps, one for title taps and one for child edit
     * taps. Each timestamp is shared by all rows, so a title tap on any row within 1000 ms of a
     * title tap on another row is ignored.
     */
    private static final int DEBOUNCE_MS = 1000;
    protected LoadingDialog2 loadingDialog;
    /**
     * Handle of the running embellish stream. requestPolish sets it, and the loading dialog's
     * confirm button cancels it and clears it.
     */
    private EventSource embellishCall;
    /**
     * Set by the loading dialog's confirm button and reset at the start of each request. onFailed
     * returns early while it is set, so a cancel made by the user is not reported as a failure.
     */
    private boolean polishCancelled = false;
    /**
     * Dirty flag the host reads through isEdited. The dialog actions in this class set it to true,
     * and the host can reset it with setEdited.
     */
    private boolean edited = false;
    private long lastTitleClickTime = 0L;
    private long lastItemClickTime = 0L;
    /**
     * A single listener instance given to every child OutlineAdapter built in convert. It copies
     * the child adapter's edit state into edited, so it can clear the flag as well as set it.
     */
    OutlineAdapter.OnEditListener childEditListener = new OutlineAdapter.OnEditListener() {


        @Override
        public void onChanged(boolean isEdit) {
            edited = isEdit;
        }
    };

    public PptOutlineAdapter() {
        super(R.layout.item_ppt_outline);
        // Makes BaseQuickAdapter send clicks on each row's edit icon to the item-child click
        // listener, which the host registers.
        addChildClickViewIds(R.id.iv_edit);
    }

    /**
     * Converts dp to pixels rounded to the nearest whole pixel and sets only the top and bottom
     * padding. For example, 3 dp at density 2.625 gives 7.875 + 0.5 = 8.375, which truncates to 8
     * px.
     */
    private void setLinearPaddingDp(LinearLayout linearLayout, int paddingDp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        int pixel = (int) (paddingDp * density + 0.5f);
        linearLayout.setPadding(linearLayout.getPaddingLeft(), pixel, linearLayout.getPaddingRight(), pixel);
    }


    /**
     * position indexes this adapter's own list. level only picks the heading: 1 shows the cover
     * heading, and any other value shows the chapter heading. The input is filled with the current
     * title before the dialog is shown.
     */
    private void showRetitleDialog(int position, int level) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(getContext());
        builder.setLayout(R.layout.dialog_retitle)
                .setGravity(Gravity.CENTER)
                .setAnimation(coinapi.Config.DEFAULT_ANIM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_iv, (d, v) -> {
                    if (d != null) d.dismiss();
                })
                .setOnClickListener(R.id.submit_tv, (d, v) -> {
                    String title = ((ChineseNumberEditText) builder.findViewById(R.id.m_input_et)).getText().toString().trim();
                    // Removes a leading run of '#', '-' and whitespace, so Markdown heading or
                    // list markers typed by the user are not stored. For example, "## - Intro"
                    // becomes "Intro", and input made only of markers becomes empty, which shows
                    // the toast and keeps the dialog open.
                    title = title.replaceAll("^[#\\-\\s]+", "");
                    if (StringUtil.isEmpty(title)) {
                        ToastUtils.show(getContext(), "请输入内容");
                        return;
                    }
                    PptOutlineItemBean pptOutlineItemBean = getItem(position);
                    pptOutlineItemBean.setTitle(title);
                    // Sets the changed bean back at the same index so the adapter rebinds that row
                    // with the new title.
                    setData(position, getItem(position));
                    edited = true;
                    if (d != null) d.dismiss();
                });
        ChineseNumberEditText editText = (ChineseNumberEditText) builder.findViewById(R.id.m_input_et);
        TextView tvTitle = (TextView) builder.findViewById(R.id.title_tv);
        String old = getData().get(position).getTitle();
        editText.setText(old);
        if (level == 1) {
            tvTitle.setText("修改封面标题");
        } else {
            tvTitle.setText("修改章节标题");

        }
        builder.show();
    }


    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * outline is the polished Markdown text returned by the service. It fills the editable field,
     * but the copy button copies this original text, not what the user has typed since. Submitting
     * replaces the chapter's children.
     */
    private void showPolishResultDialog(int position, String outline) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(getContext());
        builder.setLayout(R.layout.dialog_polish)
                .setGravity(Gravity.BOTTOM)
                .setAnimation(coinapi.Config.DEFAULT_ANIM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_iv, (d, v) -> {
                    if (d != null) d.dismiss();
                })
                .setOnClickListener(R.id.tv_copy, (d, v) -> {
                    ClipboardHelper.getInstance().copyToClipboard(getContext(), outline);
                })
                .setOnClickListener(R.id.submit_tv, (d, v) -> {
                    // Accepting the polished text, as edited in the field, parses it back from
                    // Markdown into items and replaces the chapter's whole child list with them.
                    String jsonString = MarkdownToJsonConverter.convertMarkdownToJson(((ChineseNumberEditText) builder.findViewById(R.id.m_input_et)).getText().toString());
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<PptOutlineItemBean>>() {
                    }.getType();
                    List<PptOutlineItemBean> outlineItems = gson.fromJson(jsonString, listType);
                    logging.Logger.d(GsonUtils.beanToJson(outlineItems));
                    PptOutlineItemBean item = getItem(position);
                    item.setChildren(outlineItems);
                    setData(position, item);
                    edited = true;
                    if (childEditListener != null) {
                        childEditListener.onChanged(true);
                    }
                    if (d != null) d.dismiss();

                });
        ChineseNumberEditText editText = (ChineseNumberEditText) builder.findViewById(R.id.m_input_et);
        ImageView ivPoint = (ImageView) builder.findViewById(R.id.iv_point);
        TextView tvTitle = (TextView) builder.findViewById(R.id.tv_title);
        // The dialog header shows the chapter's title next to the level-2 bullet icon.
        ivPoint.setImageResource(R.mipmap.icon_level_2);
        tvTitle.setText(getItem(position).getTitle());
        editText.setText(outline);
        builder.show();
    }

    /**
     * Resets the cancel flag and shows the loading dialog before the request starts, so a cancel
     * from an earlier request does not silence this one. The language is read from the static
     * field on PptOutlineSubChapterAdapter, and the returned EventSource is kept so it can be
     * cancelled.
     */
    private void requestPolish(int position, String content) {
        polishCancelled = false;
        showLoading("润色中...");

        HashMap<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("language", PptOutlineSubChapterAdapter.language);

        embellishCall = PptManager.getInstance().embellish(map, new OnPPTListener() {
            @Override
            public void onFailed() {
                if (polishCancelled) return;
                ToastUtils.show(getContext(), "润色失败");
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String data) {
                logging.Logger.d(data);
                try {
                    // If the message field contains "illegalTexts", the message is itself JSON and
                    // is parsed into IllegalBean, and only the first flagged text is shown.
                    // Otherwise data.output opens the result dialog. If there is neither, only the
                    // loading dialog closes. Any parse exception shows the failure toast, and
                    // finally always closes the loading dialog.
                    PptEmbellishBean pptEmbellishBean = GsonUtils.jsonToBean(data, PptEmbellishBean.class);
                    if (pptEmbellishBean != null) {
                        if (pptEmbellishBean.getMessage() != null && pptEmbellishBean.getMessage().contains("illegalTexts")) {
                            IllegalBean illegal = GsonUtils.jsonToBean(pptEmbellishBean.getMessage(), IllegalBean.class);
                            List<String> texts = illegal.getIllegalTexts();
                            String text = texts != null && !texts.isEmpty()
                                    ? String.format("检测到敏感词[%s]，请修改后重试", texts.get(0))
                                    : "内容包含敏感词，文本检测不通过！";
                            ToastUtils.show(getContext(), text);
                        } else if (pptEmbellishBean.getData() != null) {
                            showPolishResultDialog(position, pptEmbellishBean.getData().getOutput());
                        }
                    }
                } catch (Exception e) {
                    logging.Logger.e("解析润色结果失败", e);
                    ToastUtils.show(getContext(), "润色失败");
                } finally {
                    dismissLoadingDialog();
                }
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showOutlineEditDialog(int position, OutlineAdapter mAdapter) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(getContext());

        builder.setLayout(R.layout.dialog_outline_edit)
                .setGravity(Gravity.BOTTOM)
                .setAnimation(coinapi.Config.BOTTOM_ANIM)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setOnClickListener(R.id.tv_add, (d, v) -> {
                    logging.Logger.d("position1===  " + position);
                    // Inserts an empty level-3 row right after the tapped row, stamped with the
                    // current time.
                    PptOutlineItemBean listBean = new PptOutlineItemBean();
                    listBean.setChildren(null);
                    listBean.setLevel(3);
                    listBean.setTime(String.valueOf(TimeUtils.currentMillis()));
                    mAdapter.addData(position + 1, listBean);
                    // Refreshes the rows that shifted after the insert. For example, tapping row 1
                    // leaves 5 rows after the insert, so the range starts at 2 and covers 5 - 2 =
                    // 3 rows. A full refresh follows.
                    mAdapter.notifyItemRangeChanged(position + 1, mAdapter.getData().size() - (position + 1));
                    mAdapter.notifyDataSetChanged();
                    edited = true;
                    if (d != null) d.dismiss();
                })
                .setOnClickListener(R.id.tv_add_item, (d, v) -> {
                    logging.Logger.d("position2===  " + position);
                    // Adds an empty level-4 child at the front of the tapped row's children,
                    // creating the list if it is null. A row already holding 4 children is refused
                    // with a toast. The parent's time is also stamped again.
                    PptOutlineItemBean outline = mAdapter.getItem(position);
                    if (outline.getChildren() == null) {
                        outline.setChildren(new ArrayList<>());
                    }
                    if (outline.getChildren().size() >= 4) {
                        ToastUtils.show(getContext(), "最多添加 4 个页面小标题");
                        return;
                    }
                    PptOutlineItemBean listBean = new PptOutlineItemBean();
                    listBean.setChildren(null);
                    listBean.setLevel(4);
                    listBean.setTime(String.valueOf(TimeUtils.currentMillis()));
                    outline.setTime(String.valueOf(TimeUtils.currentMillis()));
                    outline.getChildren().add(0, listBean);
                    mAdapter.setData(position, outline);
                    edited = true;
                    mAdapter.notifyDataSetChanged();
                    if (d != null) d.dismiss();
                })
                .setOnClickListener(R.id.tv_delete, (d, v) -> {
                    logging.Logger.d("position3===  " + position);
                    // A row whose children list is null is removed at once.
                    if (mAdapter.getItem(position).getChildren() == null) {
                        mAdapter.removeAt(position);
                        edited = true;
                        if (d != null) d.dismiss();
                        return;
                    }
                    // Counts only children with a non-empty title. For example, children titled
                    // "A" and "" give a count of 1, so the delete is refused. Children with blank
                    // titles do not block removal and are removed along with the row.
                    int count = 0;
                    for (PptOutlineItemBean object : mAdapter.getItem(position).getChildren()) {
                        if (StringUtil.isNotEmpty(object.getTitle())) {
                            count++;
                        }
                    }
                    if (count > 0) {
                        ToastUtils.show(getContext(), "当前内容存在下属节点，无法删除");
                        return;
                    }
                    mAdapter.removeAt(position);
                    edited = true;
                    if (d != null) d.dismiss();
                })

                .setOnClickListener(R.id.iv_close, (d, v) -> {
                    if (d != null) d.dismiss();
                });
        builder.show();
    }

    public boolean isEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    /**
     * The single LoadingDialog2 is created lazily and reused; later calls only change its title.
     * Its confirm button works as cancel: it sets the flag, cancels and clears the stream, then
     * closes the dialog.
     */
    public void showLoading(String title) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(getContext(), title, new LoadingDialog2.ConfirmListener() {
                @Override
                public void onConfirm() {
                    polishCancelled = true;
                    if (embellishCall != null) {
                        embellishCall.cancel();
                        embellishCall = null;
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

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(@NonNull OutlineViewHolder holder, PptOutlineItemBean item) {
        // The index is looked up from the bean. The click listeners below capture it, so the
        // dialogs act on the index the row had when it was bound.
        int position = getItemPosition(item);
        // The cover hides its children here, but the children check below sets the list visible
        // again whenever the item has children.
        if (position == 0) {
            holder.childRecycler.setVisibility(View.GONE);
        } else {
            holder.childRecycler.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmpty(item.getTitle())) {
            holder.titleView.setText(item.getTitle());
        } else {
            holder.titleView.setText("");
        }
        logging.Logger.d("getTvTitle" + item.getTitle());

        if (item.getChildren() != null) {
            // A new child adapter is built on every bind over the item's children list. It shares
            // childEditListener and the item debounce timestamp with every other row.
            OutlineAdapter outlineAdapter = new OutlineAdapter(childEditListener);

            outlineAdapter.setNewInstance(item.getChildren());
            holder.childRecycler.setAdapter(outlineAdapter);
            holder.childRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            outlineAdapter.setEditListener(childEditListener);
            holder.childRecycler.setVisibility(View.VISIBLE);
            outlineAdapter.setOnItemChildClickListener((adapter1, view, position1) -> {
                long now = System.currentTimeMillis();
                if (now - lastItemClickTime < DEBOUNCE_MS) return;
                lastItemClickTime = now;
                showOutlineEditDialog(position1, outlineAdapter);
            });
        } else {
            holder.childRecycler.setVisibility(View.GONE);
        }
        if (position == 0) {
            holder.headTagView.setText("封面");
            holder.headTagView.setBackgroundResource(R.drawable.rect_f3a127_13_13_0_13);
            holder.editIcon.setVisibility(View.GONE);
            holder.polishIcon.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.headTagView.setText("章节");
            holder.headTagView.setBackgroundResource(R.drawable.rect_80af22_13_13_0_13);
            holder.editIcon.setVisibility(View.VISIBLE);
            // The polish icon appears only while either static flag on PptOutlineSubChapterAdapter
            // is true.
            if(PptOutlineSubChapterAdapter.editable||PptOutlineSubChapterAdapter.editableWhenEmpty){
                holder.polishIcon.setVisibility(View.VISIBLE);
            }else {
                holder.polishIcon.setVisibility(View.GONE);
            }

            holder.divider.setVisibility(View.VISIBLE);
        }

        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long now = System.currentTimeMillis();
                if (now - lastTitleClickTime < DEBOUNCE_MS) return;
                lastTitleClickTime = now;
                showRetitleDialog(position, item.getLevel());
            }
        });
        holder.polishIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logging.Logger.d(GsonUtils.beanToJson(item));
                // Polishing needs a filled chain three levels deep through the first branch only:
                // a chapter title, a first child, that child's first child, and that grandchild's
                // own non-empty children. Later branches are not checked.
                if (item.getTitle() == null || item.getTitle().equals("")) {
                    ToastUtils.show(getContext(), "请输入章节标题");
                    return;
                }
                if (item.getChildren() == null || item.getChildren().size() == 0) {
                    ToastUtils.show(getContext(), "请至少添加一个完整页");
                    return;
                }
                if (item.getChildren().get(0).getChildren() == null || item.getChildren().get(0).getChildren().size() == 0) {
                    ToastUtils.show(getContext(), "请至少添加一个完整页");
                    return;
                }
                if (item.getChildren().get(0).getChildren().get(0).getChildren() == null || item.getChildren().get(0).getChildren().get(0).getChildren().size() == 0) {
                    ToastUtils.show(getContext(), "请至少添加一个完整页");
                    return;
                }
                // The first child and the first grandchild must also have non-empty titles.
                if (item.getChildren().get(0).getTitle().equals("") || item.getChildren().get(0).getChildren().get(0).getTitle().equals("")) {
                    ToastUtils.show(getContext(), "请输入完整的页内容");
                    return;
                }

                // The whole chapter bean, including all its branches, is serialized and converted
                // to Markdown, and that text is the content sent for polishing.
                String md = MarkdownConverter.convertJsonToMarkdown(GsonUtils.beanToJson(item));
                logging.Logger.d(md);
                requestPolish(position, md);
            }
        });

    }

    /**
     * Looks up each row's views once when the row is inflated, so binding reuses them without
     * further findViewById calls.
     */
    static class OutlineViewHolder extends BaseViewHolder {
        public final LinearLayout headLayout;
        public final View divider;
        public final TextView titleView;
        public final TextView headTagView;
        public final ImageView editIcon;
        public final ImageView polishIcon;
        public final RecyclerView childRecycler;


        public OutlineViewHolder(@NonNull View itemView) {
            super(itemView);
            headLayout = itemView.findViewById(R.id.ll_head);
            divider = itemView.findViewById(R.id.line);
            titleView = itemView.findViewById(R.id.tv_title);
            headTagView = itemView.findViewById(R.id.tv_head);
            editIcon = itemView.findViewById(R.id.iv_edit);
            polishIcon = itemView.findViewById(R.id.iv_polish);
            childRecycler = itemView.findViewById(R.id.recycler_view);
        }
    }
}
