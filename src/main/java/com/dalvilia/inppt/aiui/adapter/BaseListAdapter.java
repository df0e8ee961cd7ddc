/*
 * Adds a list of items to ItemClickAdapter: setData keeps the given list and redraws every row,
 * getItemCount reads its size, and getItem lets a holder's bind fetch its item by position.
 */
package com.dalvilia.inppt.aiui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/** {@link ItemClickAdapter} over a list of items. */
public abstract class BaseListAdapter<T> extends ItemClickAdapter<ItemClickAdapter<?>.BaseHolder> {
    private List<T> data;

    public BaseListAdapter(@NonNull Context context) {
        super(context);
    }

    public void setData(@Nullable List<T> data) {
        // The caller's own list is stored, so later edits to it show only after another notify
        // call.
        this.data = data;
        notifyDataSetChanged();
    }

    @Nullable
    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        // Needs data to be set and position to lie within 0 to size - 1.
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }
}
