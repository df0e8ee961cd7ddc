/*
 * Shows the bottom row of scene topics, each an image and a title taken straight from its
 * TextBean. Binding has no selected state, so every row looks the same whatever the selection.
 * selectedIndex is only stored and returned for callers, and setting it triggers no refresh.
 */
package com.dalvilia.inppt.aiui.adapter.ppt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.bean.TextBean;

/**
 * Desc: 底部
 */
public class SceneTopicBottomAdapter extends BaseQuickAdapter<TextBean, SceneTopicBottomAdapter.SceneTopicBottomHolder> {

    private int selectedIndex = 0;

    public SceneTopicBottomAdapter() {
        super(R.layout.adapter_scene_topic_bottom_child);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void convert(@NonNull SceneTopicBottomAdapter.SceneTopicBottomHolder holder, TextBean item) {
        holder.imageView.setImageResource(item.imgId);
        holder.textView.setText(item.title);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    static class SceneTopicBottomHolder extends BaseViewHolder {

        private final ImageView imageView;
        private final TextView textView;

        /**
         * Views are looked up once here, so convert only sets the image and text on rebinds. The
         * layout must contain m_img_iv and m_title_tv.
         */
        public SceneTopicBottomHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.m_img_iv);
            textView = itemView.findViewById(R.id.m_title_tv);
        }
    }
}
