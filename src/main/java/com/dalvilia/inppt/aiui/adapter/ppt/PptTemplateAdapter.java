/*
 * Lists PPT templates as cover cards, each with a title, a selected overlay and a collect marker.
 * Single selection is held as a position in selectedPosition. setSelectedPosition rebinds the old
 * and new rows, and convert compares that position with each item's index in the data to show or
 * hide the overlay. getSelectedItem and findPositionById convert between positions and items.
 */
package com.dalvilia.inppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.ppt.ListPptTemplateItemBean;
import com.dalvilia.inppt.widget.GlideRoundTransform;

/**
 * 通用PPT模板列表适配器。
 * 该适配器绑定 {@link ListPptTemplateItemBean}，支持单选。
 */
public class PptTemplateAdapter extends BaseQuickAdapter<ListPptTemplateItemBean, BaseViewHolder> {

    /** 当前选中项的位置，-1 表示无选中 */
    private int selectedPosition = -1;

    public PptTemplateAdapter() {
        super(R.layout.item_be_common_template);
    }

    public PptTemplateAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * 获取当前选中项的位置
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, ListPptTemplateItemBean item) {
        // The index comes from the item's place in the data list rather than from the holder, and
        // is compared with selectedPosition below.
        int itemIndex = getItemPosition(item);
        ImageView ivBg = helper.getView(R.id.common_iv);
        ImageView ivSelect = helper.getView(R.id.select_iv);
        ImageView ivSelectBi = helper.getView(R.id.select_bg_iv);
        TextView tvTitle = helper.getView(R.id.title_tv);
        ImageView collectIv = helper.getView(R.id.collect_iv);

        // 初始化 UI 状态
        tvTitle.setVisibility(View.VISIBLE);

        // The cover uses both a rounded shape option and GlideRoundTransform, with the default
        // image while loading and the error image on failure.
        String imgUrl = item.getCoverLinkAll();

        // 加载图片（默认圆角 + 自定义圆角 Transform）
        ImageLoader.with(getContext())
                .shapeOptionsWithTransform(R.mipmap.ic_def_ppt, R.mipmap.ic_load_error, "round", 10, new GlideRoundTransform(getContext()))
                .load(imgUrl)
                .into(ivBg);

        // 选中状态
        if (selectedPosition == itemIndex) {
            ivSelect.setVisibility(View.VISIBLE);
            ivSelectBi.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
            ivSelectBi.setVisibility(View.GONE);
        }

        // 收藏状态
        if ("0".equals(item.getStatus())) {
            collectIv.setVisibility(View.VISIBLE);
        } else {
            collectIv.setVisibility(View.GONE);
        }

        tvTitle.setText(item.getFileNameNotExt());
    }

    /**
     * 获取当前选中的模板数据项。
     *
     * @return 选中模板数据，未选中返回 null
     */
    public ListPptTemplateItemBean getSelectedItem() {
        // Guards against both -1 (nothing selected) and a position left past the end after the
        // data shrank.
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            return getItem(selectedPosition);
        }
        return null;
    }


    /**
     * 设置当前选中项的位置，并刷新新旧两项的状态
     *
     * @param selectPosition 要设置为选中的位置
     */
    public void setSelectedPosition(int selectPosition) {
        // 记录旧的选中位置
        int oldPosition = selectedPosition;

        // 设置新的选中位置
        selectedPosition = selectPosition;

        // 刷新旧位置
        notifyItemChanged(oldPosition);


        // 刷新新位置
        notifyItemChanged(selectPosition);

    }

    /**
     * Linear scan that returns the first index whose id equals targetId, or -1 if none does; for
     * example, ids [a, b, c] with "b" give 1, and "z" gives -1.
     */
    public int findPositionById(String targetId) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getId().equals(targetId)) {
                return i;
            }
        }
        return -1;
    }

}
