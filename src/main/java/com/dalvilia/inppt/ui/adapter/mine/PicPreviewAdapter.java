/*
 * Backs an AdapterView of image URLs for preview, where each cell shows a picture loaded with
 * Glide and a close icon. setImageUrls supplies the data, and getView recycles convertView through
 * the holder stored in its tag. Tapping the close icon reports the cell's position to the listener
 * set with setOnItemsClickListener.
 */
package com.dalvilia.inppt.ui.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalvilia.inppt.R;
import com.dalvilia.inppt.network.interfaces.OnItemsClickListener;

import java.util.List;

/**
 * 图片预览集成
 */

public class PicPreviewAdapter extends BaseAdapter {
    Context context;
    List<String> imageUrls;
    OnItemsClickListener  listener;

    public PicPreviewAdapter(Context context ){
        this.context = context;
    }

    /**
     * Only stores the reference; the view refreshes when the caller calls notifyDataSetChanged.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A list that has not been set counts as zero items, so the view can be shown before data
        // arrives.
        if(imageUrls==null){
            return 0;
        }
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicViewHolder picViewHolder = null;
        // A new cell inflates the layout and stores its holder in the tag. A recycled cell reuses
        // that holder and skips the findViewById lookups.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pic,null);
            picViewHolder = new PicViewHolder(convertView);
            convertView.setTag(picViewHolder);
        }else{
            picViewHolder= (PicViewHolder) convertView.getTag();
        }
        picViewHolder.closeView.setVisibility(View.VISIBLE);
        Glide.with(context).asBitmap().load(imageUrls.get(position)).into(picViewHolder.picView);

        // The listener is reattached on every call, so a recycled cell reports its current
        // position and not the one it was built for.
        picViewHolder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemsClick(position);
            }
        });
        return convertView;

    }

    public void setOnItemsClickListener(OnItemsClickListener onCallBackListener) {
            listener = onCallBackListener;
        }


    private static class PicViewHolder {
        ImageView picView,closeView;

        public PicViewHolder(View convertView) {
            this.picView = convertView.findViewById(R.id.m_pic_iv);
            this.closeView = convertView.findViewById(R.id.m_close_iv);
        }

    }
}
