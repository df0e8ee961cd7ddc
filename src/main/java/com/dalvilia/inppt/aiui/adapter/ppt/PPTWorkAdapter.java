/*
 * Renders the user's generated works and sends each row down a PPT path or a speech-script path
 * based on remarkStage. PPT rows take their state (in progress, done, failed) from the integer
 * status. Script rows parse remarkStage as their stage and split further by pptSrc into external
 * or local; the two differ in the cover used and in whether the external tag shows. Each branch
 * sets the state text, state icon, external tag and more button itself, because holders are
 * recycled. The more button is registered as a child click view, so taps on it reach the host's
 * child click listener.
 */
package com.dalvilia.inppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.ppt.PPTWorkItemBean;

import java.util.Objects;

public class PPTWorkAdapter extends BaseQuickAdapter<PPTWorkItemBean, PPTWorkAdapter.PPTWorkViewHolder> {

    public PPTWorkAdapter() {
        super(R.layout.item_ppt_work);
        addChildClickViewIds(R.id.m_more_iv);
    }


    static class PPTWorkViewHolder extends BaseViewHolder {

        private final ImageView ivCover;
        private final ImageView ivState;
        private final TextView tvState;
        private final TextView tvTitle;
        private final TextView tvTime;
        private final TextView tvExternalSign;  // 标识外部/本地
        private final ImageView ivMore;

        public PPTWorkViewHolder(@NonNull View view) {
            super(view);
            ivCover = findView(R.id.m_cover_iv);
            ivState = findView(R.id.m_state_iv);
            tvState = findView(R.id.m_state_tv);
            tvTitle = findView(R.id.m_title_tv);
            tvTime = findView(R.id.m_time_tv);
            tvExternalSign = findView(R.id.m_external_sign_tv);
            ivMore = findView(R.id.m_more_iv);
        }
    }

    // ==================== 核心条件 ====================
    // PPT还是演讲稿：remarkStage为"0" --> PPT，否则 --> 演讲稿
    private boolean isPptItem(PPTWorkItemBean item) {
        // Objects.equals accepts a null remarkStage, which makes the row a script item rather than
        // a PPT.
        return Objects.equals(item.getRemarkStage(), "0");
    }

    // 本地/外部：pptSrc=="1" --> 外部
    private boolean isExternalSource(PPTWorkItemBean item) {
        // Any pptSrc other than "1" is handled as a local script.
        return item.getPptSrc().equals("1");
    }


    // ==================== 通用工具方法 ====================
    private void loadCover(PPTWorkViewHolder holder, Object imageUrl) {
        // Accepts either a URL string or a drawable resource id, since load takes an Object. The
        // default image shows while loading, the PPT failure image on error, and corners are
        // rounded with radius 10.
        ImageLoader.with(getContext())
                .shapeOptionsWithRadius(R.mipmap.img_ppt_default, R.mipmap.img_ppt_fail, "round", 10)
                .load(imageUrl)
                .into(holder.ivCover);
    }

    /**
     * Same as loadCover except that the script failure image is used as the error placeholder.
     */
    private void loadFailableCover(PPTWorkViewHolder holder, Object imageUrl, boolean isExternal) {
        ImageLoader.with(getContext())
                .shapeOptionsWithRadius(R.mipmap.img_ppt_default, isExternal ? R.mipmap.img_speech_ppt_fail : R.mipmap.img_speech_ppt_fail, "round", 10)
                .load(imageUrl)
                .into(holder.ivCover);
    }


    private void setStateImage(PPTWorkViewHolder holder, int resId) {
        holder.ivState.setImageResource(resId);
    }

    // ==================== 解析阶段 ====================
    private int parseRemarkStage(PPTWorkItemBean item) {
        try {
            // A null or non-numeric remarkStage throws NumberFormatException and falls back to 0.
            // For example, "abc" gives 0, which matches no case in either stage switch.
            return Integer.parseInt(item.getRemarkStage());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ==================== 演讲稿区分"本地"和"外部" ====================
    private void showExternalState(PPTWorkViewHolder holder, PPTWorkItemBean item) {
        // External scripts never load the item's own cover; every stage uses a bundled image. A
        // stage outside 1–3 leaves all views as the previous bind of this holder left them.
        int stage = parseRemarkStage(item);
        switch (stage) {
            case 1: // 制作中
                holder.ivMore.setVisibility(View.GONE);
                holder.ivState.setVisibility(View.GONE);
                holder.tvExternalSign.setVisibility(View.VISIBLE);
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvState.setText("演讲稿制作中...");
                loadFailableCover(holder, R.mipmap.img_external_speech_ppt_run, true);
                break;
            case 2: // 制作成功
                holder.tvState.setVisibility(View.GONE);
                holder.ivState.setVisibility(View.GONE);
                holder.ivMore.setVisibility(View.VISIBLE);
                holder.tvExternalSign.setVisibility(View.VISIBLE);
                loadFailableCover(holder, R.mipmap.img_external_ppt_success, true);
                break;
            case 3: // 制作失败
                holder.tvState.setVisibility(View.GONE);
                holder.ivMore.setVisibility(View.GONE);
                holder.ivState.setVisibility(View.VISIBLE);
                holder.tvExternalSign.setVisibility(View.VISIBLE);
                setStateImage(holder, R.mipmap.img_ppt_state_fail);
                loadFailableCover(holder, R.mipmap.img_speech_ppt_fail, true);
                break;
        }
    }

    private void bindLocalSpeech(PPTWorkViewHolder holder, PPTWorkItemBean item) {
        // The real cover is loaded first so the success and failure stages show it. Stage 1 then
        // starts a second load of the in-progress image into the same ImageView, which replaces
        // the first.
        loadFailableCover(holder, item.getCoverLinkAll(), false);
        int stage = parseRemarkStage(item);

        switch (stage) {
            case 1: // 制作中
                holder.ivMore.setVisibility(View.GONE);
                holder.ivState.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the tag's space reserved in the row for local
                // scripts.
                holder.tvExternalSign.setVisibility(View.INVISIBLE);
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvState.setText("演讲稿制作中...");
                loadFailableCover(holder, R.mipmap.img_external_speech_ppt_run, true);
                break;
            case 2: // 制作成功
                holder.tvExternalSign.setVisibility(View.INVISIBLE);
                holder.tvState.setVisibility(View.GONE);
                holder.ivMore.setVisibility(View.VISIBLE);
                holder.ivState.setVisibility(View.VISIBLE);
                // A successful local script shows a script badge over its own cover and enables
                // the more button.
                setStateImage(holder, R.mipmap.img_ppt_state_speech);
                break;
            case 3: // 制作失败
                holder.tvExternalSign.setVisibility(View.INVISIBLE);
                holder.tvState.setVisibility(View.GONE);
                holder.ivMore.setVisibility(View.GONE);
                holder.ivState.setVisibility(View.VISIBLE);
                setStateImage(holder, R.mipmap.img_ppt_state_fail);
                break;
            default:
                break;
        }
    }

    private void bindBySource(PPTWorkViewHolder holder, PPTWorkItemBean item) {
        if (isExternalSource(item)) {
            showExternalState(holder, item);
        } else {
            bindLocalSpeech(holder, item);
        }
    }
    // ==================== PPT状态展示 ====================
    private void bindPptStatus(PPTWorkViewHolder holder, PPTWorkItemBean item) {
        // The state icon is hidden up front, and only the failure status shows it again. A status
        // outside 0–2 leaves the other views as they were last bound.
        holder.ivState.setVisibility(View.GONE);
        switch (item.getStatus()) {
            case 0: // 制作中
                holder.ivState.setVisibility(View.GONE);
                holder.tvExternalSign.setVisibility(View.INVISIBLE);
                holder.ivMore.setVisibility(View.GONE);
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvState.setText("PPT制作中...");
                loadCover(holder, R.mipmap.img_ppt_run);
                break;
            case 1: // 制作成功
                holder.ivState.setVisibility(View.GONE);
                holder.tvExternalSign.setVisibility(View.INVISIBLE);
                holder.tvState.setVisibility(View.GONE);
                holder.ivMore.setVisibility(View.VISIBLE);
                // Only the success status loads the item's own cover link; the in-progress and
                // failure statuses use bundled images.
                loadCover(holder, item.getNewCoverLink());
                break;
            case 2: // 制作失败
                holder.tvExternalSign.setVisibility(View.INVISIBLE);
                holder.tvState.setVisibility(View.GONE);
                holder.ivMore.setVisibility(View.GONE);
                holder.ivState.setVisibility(View.VISIBLE);
                setStateImage(holder, R.mipmap.img_ppt_state_fail);
                loadCover(holder, R.mipmap.img_ppt_fail);
                break;
        }
    }

    @Override
    protected void convert(@NonNull PPTWorkViewHolder holder, PPTWorkItemBean item) {
        // Title and time are set for every row before branching; every state-dependent view is set
        // inside the branch.
        holder.tvTitle.setText(item.getPptName());
        holder.tvTime.setText(item.getTime());
        if (isPptItem(item)) {
            bindPptStatus(holder, item);
        } else {
            bindBySource(holder, item);
        }
    }


}
