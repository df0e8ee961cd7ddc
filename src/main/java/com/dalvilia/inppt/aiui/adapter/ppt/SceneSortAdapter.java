/*
 * Lists scene entries with a title and icon on a background chosen by the adapter's sceneType. The
 * two-argument constructor sets that type once, and every row then gets the same background,
 * picked from four scene images. With the default -1, or any value outside 0 to 3, bind leaves the
 * background the layout already has.
 */
package com.dalvilia.inppt.aiui.adapter.ppt;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.adapter.ItemClickAdapter;
import com.dalvilia.inppt.network.bean.TextBean;

import java.util.List;

public class SceneSortAdapter extends com.dalvilia.inppt.aiui.adapter.BaseListAdapter<TextBean> {

    /**
     * 0-3 对应不同的背景图
     */
    private int sceneType = -1;

    public SceneSortAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * The int argument becomes sceneType. For example, passing 2 makes every row use bg_scene_02.
     */
    public SceneSortAdapter(@NonNull Context context, int ppt) {
        super(context);
        sceneType = ppt;
    }

    @Override
    public void setData(@Nullable List<TextBean> data) {
        super.setData(data);
    }

    @NonNull
    @Override
    public ItemClickAdapter<?>.BaseHolder onCreateViewHolder(@NonNull ViewGroup recyclerView, int viewType) {
        return new SceneSortHolder();
    }

    private final class SceneSortHolder extends BaseHolder {

        private final LinearLayout layoutView = findViewById(R.id.m_scene_ll);
        private final TextView titleText = findViewById(R.id.m_scene_tv);
        private final ImageView iconView = findViewById(R.id.m_scene_iv);
        private SceneSortHolder() {
            super(R.layout.item_scene_sort);
        }

        @Override
        public void bind(int position) {
            TextBean item = getItem(position);
            titleText.setText(item.title);
            iconView.setImageResource(item.imgId);

            // The chain sets the background only for 0 to 3, and no final else resets it.
            if (sceneType == 0) {
                layoutView.setBackgroundResource(R.mipmap.bg_scene_00);
            } else if (sceneType == 1) {
                layoutView.setBackgroundResource(R.mipmap.bg_scene_01);
            } else if (sceneType == 2) {
                layoutView.setBackgroundResource(R.mipmap.bg_scene_02);
            } else if (sceneType == 3) {
                layoutView.setBackgroundResource(R.mipmap.bg_scene_03);
            }


        }
    }


}
