/*
 * Routes each bind and each tap through holder classes nested in the adapter. onBindViewHolder
 * hands the position to the holder's bind, and a tap on the holder's item view calls the adapter's
 * callback with the RecyclerView, the view and the position. The adapter remembers the
 * RecyclerView it is attached to, both for inflating holder layouts and for reporting clicks.
 */
package com.dalvilia.inppt.aiui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter whose holders are inner {@link BaseHolder}s built from a layout id; a tap on
 * an item view is reported to the {@link OnItemClickCallback} with its position.
 */
public abstract class ItemClickAdapter<VH extends ItemClickAdapter<?>.BaseHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickCallback {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    private final Context context;
    /**
     * Set while attached and null after detach, so a callback can receive null.
     */
    private RecyclerView recyclerView;
    private OnItemClickCallback itemClickCallback;

    public ItemClickAdapter(@NonNull Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public void setOnItemClickCallback(OnItemClickCallback callback) {
        this.itemClickCallback = callback;
    }

    /**
     * Alias of setOnItemClickCallback; a later call replaces the earlier callback.
     */
    public void setOnItemClickListener(OnItemClickCallback callback) {
        setOnItemClickCallback(callback);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bind(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    /**
     * Inner rather than static, so each holder reads its adapter's context, recyclerView and
     * callback.
     */
    public abstract class BaseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public BaseHolder(int layoutId) {
            // Inflated with the RecyclerView as parent for layout params but not attached, since
            // RecyclerView adds item views itself.
            this(LayoutInflater.from(context).inflate(layoutId, recyclerView, false));
        }

        public BaseHolder(View itemView) {
            super(itemView);
            // The holder itself listens for clicks on the whole item view.
            itemView.setOnClickListener(this);
        }

        @SuppressWarnings("unchecked")
        public final <V extends View> V findViewById(int id) {
            return (V) itemView.findViewById(id);
        }

        public abstract void bind(int position);

        @Override
        public void onClick(View v) {
            // Position in the current layout; NO_POSITION, for example while the item is being
            // removed, suppresses the callback.
            int position = getLayoutPosition();
            if (itemClickCallback != null && position != RecyclerView.NO_POSITION) {
                itemClickCallback.onItemClick(recyclerView, v, position);
            }
        }
    }
}
