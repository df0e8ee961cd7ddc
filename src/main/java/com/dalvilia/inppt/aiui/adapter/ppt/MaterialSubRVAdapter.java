/*
 * Binds material entries into list rows that show a cover image and a title. Each bind picks the
 * cover source: the item's own cover URL when it is non-empty, otherwise a URL built from its
 * folder name. Both paths load through the shared image loader with the same loading placeholder,
 * error image and rounded shape, so a slow or failed load still shows a placeholder.
 */
package com.dalvilia.inppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.ppt.OfficeBean;
import com.dalvilia.inppt.utils.StringUtil;

public class MaterialSubRVAdapter extends BaseQuickAdapter<OfficeBean.OfficeDTO, MaterialSubRVAdapter.ViewHolder> {


    public MaterialSubRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MaterialSubRVAdapter() {
        super(R.layout.item_material_sub);
    }

    @Override
    protected void convert(@NonNull ViewHolder holder, OfficeBean.OfficeDTO item) {
        // The fallback runs for both a null and an empty new cover URL, as long as
        // StringUtil.isEmpty treats both as empty.
        if (!StringUtil.isEmpty(item.getNew_coverurl())) {
            ImageLoader.with(BaseApplication.getInstance()).shapeOptions(R.mipmap.bg_material_loading,R.mipmap.bg_material_load_err,"round").load(item.getNew_coverurl()).into(holder.ivCover);
        }else{
            // The folder name is joined with no separator, so a foldname of "a/b/" gives
            // ".../a/b/cover.png"; the folder value must carry its own trailing slash.
            ImageLoader.with(BaseApplication.getInstance()).shapeOptions(R.mipmap.bg_material_loading,R.mipmap.bg_material_load_err,"round").load("https://cdn.example/"+item.getFoldname()+"cover.png").into(holder.ivCover);
        }
        holder.tvTitle.setText(item.getFiletitle());
    }

    public class ViewHolder extends BaseViewHolder {
        final ImageView ivCover;
        final TextView tvTitle;
        public ViewHolder(@NonNull View view) {
            super(view);
            ivCover = findView(R.id.m_pic_iv);
            tvTitle = findView(R.id.m_title_tv);
        }
    }
}
