/*
 * Shows scene topic sections, each a titled block holding a two-column grid of sub-topics served
 * by its own nested adapter. A tapped sub-topic is dispatched by its title. General topics open
 * the prompt screen with a prompt id and a key, and courseware topics open the subject education
 * screen with a grade key. The stored context launches these screens, so it must be able to start
 * activities. setItems swaps in the whole section list and refreshes every row.
 */
package com.dalvilia.inppt.aiui.adapter.ppt;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.aiui.activity.ppt.PromptToPptActivity;
import com.dalvilia.inppt.aiui.activity.ppt.SubjectEducationActivity;
import com.dalvilia.inppt.network.bean.TextBean;
import com.dalvilia.inppt.utils.UmengUtil;

import java.util.ArrayList;
import java.util.List;

public class SceneTopicAdapter
        extends RecyclerView.Adapter<SceneTopicAdapter.TopicViewHolder> {
    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until setItems is called.
     */
    private List<TextBean> items = new ArrayList<>();
    private TopicClickListener listener;

    public SceneTopicAdapter(Context mContext) {
        this.context = mContext;
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_scene_topic_bottom, parent, false);
        return new TopicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        TextBean item = items.get(position);
        // Each section's TextBean carries its own title and a list of child TextBeans that fill
        // the nested grid.
        holder.bind(item.title, item.list);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnTopicClickListener(TopicClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<TextBean> items) {
        // The caller's list is kept by reference, so later changes to it show only after another
        // notify.
        this.items = items;
        notifyDataSetChanged();
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RecyclerView rvList;
        View viewDivider;
        private SceneTopicBottomAdapter adapter;

        public TopicViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.m_title_tv);
            rvList = itemView.findViewById(R.id.recycler_view);
            viewDivider = itemView.findViewById(R.id.view);
        }

        void bind(String title, List<TextBean> list) {
            tvTitle.setText(title);
            // Only the section with exactly this title shows the divider. Every other section
            // hides it, which also resets recycled rows.
            if ("生活娱乐PPT".equals(title)) {
                viewDivider.setVisibility(View.VISIBLE);
            } else {
                viewDivider.setVisibility(View.GONE);
            }
            // A new nested adapter and click listener are made on every bind. The listener
            // therefore captures this bind's section title, and the field always refers to the
            // adapter currently set on rvList.
            adapter = new SceneTopicBottomAdapter();
            adapter.setNewInstance(list);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // This intent carries the section title under key2 and is used only by the
                    // courseware cases; the prompt cases build their own intent in openPrompt.
                    Intent intent = new Intent();
                    intent.putExtra("key2", title);
                    // Qualified with TopicViewHolder.this because the callback's own parameter is
                    // also named adapter. A title that matches no case does nothing. The last
                    // openPrompt argument cycles 0–3 within each group of four topics; for
                    // example, 读书分享 sends promptId "5" with key 1.
                    switch (TopicViewHolder.this.adapter.getItem(position).title) {
                        case "工作总结":
                            openPrompt("1", title, 0);
                            break;
                        case "项目提案"   :
                            openPrompt("2", title, 1);
                            break;
                        case "项目汇报":
                            openPrompt("0", title, 2);
                            break;
                        case "政策宣讲":
                            openPrompt("3", title, 3);
                            break;
                        case "宠物养护":
                            openPrompt("4", title, 0);
                            break;
                        case "读书分享":
                            openPrompt("5", title, 1);
                            break;
                        case "假期生活":
                            openPrompt("6", title, 2);
                            break;
                        case "传统节日":
                            openPrompt("7", title, 3);
                            break;
                        case "护理培训":
                            openPrompt("8", title, 0);
                            break;
                        case "疾病诊疗":
                            openPrompt("9", title, 1);
                            break;
                        case "健康宣教":
                            openPrompt("10", title, 2);
                            break;
                        case "医疗汇报":
                            openPrompt("11", title, 3);
                            break;
                        case "小学课件":
                            // Courseware keys follow the case labels: 0 kindergarten, 1 primary, 2
                            // middle and high school, 3 university.
                            intent.putExtra("key", 1);
                            intent.setClass(context, SubjectEducationActivity.class);
                            context.startActivity(intent);
                            break;
                        case "初高中课件":
                            intent.putExtra("key", 2);
                            intent.setClass(context, SubjectEducationActivity.class);
                            context.startActivity(intent);
                            break;
                        case "大学课件":
                            intent.putExtra("key", 3);
                            intent.setClass(context, SubjectEducationActivity.class);
                            context.startActivity(intent);
                            break;
                        case "幼儿园课件":
                            intent.putExtra("key", 0);
                            intent.setClass(context, SubjectEducationActivity.class);
                            context.startActivity(intent);
                            break;
                    }
                }
            });
            rvList.setAdapter(adapter);
            // Two columns; the layout manager is also replaced on every bind.
            rvList.setLayoutManager(new GridLayoutManager(context, 2));
        }

        /**
         * The title passed in is the section title, not the sub-topic's. After the screen is
         * started, the same title is recorded as an event under the topic page label through
         * UmengUtil.exportEvent.
         */
        private void openPrompt(String id, String title, int i) {
            Intent intent = new Intent();
            intent.putExtra("key", i);
            intent.putExtra("title", title);
            intent.putExtra("promptId", id);
            intent.setClass(context, PromptToPptActivity.class);
            context.startActivity(intent);
            UmengUtil.exportEvent("专题页面", title);
        }
    }

    /**
     * Callback type for handing a tapped topic to the host; the adapter keeps one through
     * setOnTopicClickListener.
     */
    public interface TopicClickListener {
        void onClick(TextBean info);
    }
}
