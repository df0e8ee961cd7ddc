/*
 * Binds each office item's cover image into a row. convert uses the item's own cover URL when it
 * has one and otherwise builds a fallback cover path from its folder name. Both paths load through
 * the shared ImageLoader with the same loading and error placeholders. The holder looks up the
 * image view once, when it is created, so convert can reuse it on every rebind.
 */
package com.dalvilia.inppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.ppt.OfficeBean;
import com.dalvilia.inppt.utils.StringUtil;

public class ChartsSubRVAdapter extends BaseQuickAdapter<OfficeBean.OfficeDTO, ChartsSubRVAdapter.ViewHolder> {

    /**
     * 子级adapter
     */
    public ChartsSubRVAdapter(int layoutResId) {
        // A caller may supply a different row layout, but it must still contain the m_pic_iv view
        // that the holder looks up.
        super(layoutResId);
    }

    public ChartsSubRVAdapter() {
        super(R.layout.item_charts_sub);
    }

    @Override
    protected void convert(@NonNull ViewHolder holder, OfficeBean.OfficeDTO data) {
        if (!StringUtil.isEmpty(data.getCoverurl())) {
            ImageLoader.with(BaseApplication.getInstance()).placeholder(R.mipmap.bg_material_loading, R.mipmap.bg_material_load_err, "round")
                    .load(data.getCoverurl()).into(holder.coverImage);
        } else {
            // No separator is inserted between the folder name and "cover.png", so a folder name
            // of "a/" gives a path ending in "a/cover.png".
            String pic_path = "https://storage.example/" + data.getFoldname()+ "cover.png";
            ImageLoader.with(BaseApplication.getInstance()).placeholder(R.mipmap.bg_material_loading, R.mipmap.bg_material_load_err, "round").load(pic_path).into(holder.coverImage);
        }
    }

    public class ViewHolder extends BaseViewHolder {

        private final android.widget.ImageView coverImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            coverImage = (ImageView) findView(R.id.m_pic_iv);

        }
    }

}
