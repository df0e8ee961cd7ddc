/*
 * Shows a list of image URL strings, one image per row, built on the project's BaseListAdapter.
 * Each holder inflates the layout chosen at construction. On bind, it loads the string at its
 * position into its image view with loading and error placeholders.
 */
package com.dalvilia.inppt.aiui.adapter.ppt;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dalvilia.baseutils.glide.ImageLoader;
import com.dalvilia.inppt.BaseApplication;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.adapter.ItemClickAdapter;

public class ImageStringAdapter extends com.dalvilia.inppt.aiui.adapter.BaseListAdapter<String> {

    /**
     * Read each time a holder is constructed, so the constructor that ran decides the layout of
     * every row. Any layout given must contain an iv view.
     */
    private int layoutId;

    public ImageStringAdapter(@NonNull Context context) {
        super(context);
        layoutId = R.layout.item_material_and_chart_sub_info;
    }

    public ImageStringAdapter(@NonNull Context context,int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public ItemClickAdapter<?>.BaseHolder onCreateViewHolder(@NonNull ViewGroup recyclerView, int viewType) {
        // viewType is ignored, so every row uses the same holder type.
        return new ImageHolder();
    }

    private final class ImageHolder extends BaseHolder {

        /**
         * Field initializers run after the superclass constructor returns, so this lookup happens
         * once the holder has been built with layoutId.
         */
        private final ImageView imageView = findViewById(R.id.iv);

        private ImageHolder() {
            super(ImageStringAdapter.this.layoutId);
        }

        @Override
        public void bind(int position) {
            String item = getItem(position);
            ImageLoader.with(BaseApplication.getInstance()).placeholder(R.mipmap.bg_material_and_chart_loading, R.mipmap.bg_material_and_chart_load_err, "round").load(item).into(imageView);

        }
    }


}
