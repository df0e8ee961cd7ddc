/*
 * Shows a string array as centered TextViews. The item at selectedPosition gets the selected state
 * and the theme color, and every other item gets the second color. setData and setItems both swap
 * the array. selectedPosition is a public field with no setter, so a caller that changes it must
 * call notifyDataSetChanged before the grid redraws.
 */
package com.dalvilia.inppt.aiui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvilia.inppt.R;

/** Grid of choices for a form row; the chosen one (selectedPosition, first by default) is marked. */
public class TableGridAdapter extends BaseAdapter {
    private final Context context;
    private String[] items = new String[0];
    public int selectedPosition = 0;

    public TableGridAdapter(Context context) {
        this.context = context;
    }

    public void setData(String[] items) {
        // A null array becomes an empty one, so getCount returns 0 instead of throwing.
        this.items = items == null ? new String[0] : items;
        notifyDataSetChanged();
    }

    public void setItems(String[] items) {
        setData(items);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused. Any other kind of convertView is dropped and a new
        // TextView is made.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // This is 8 dp in pixels: at density 2.0 it gives 16 px of padding on each side.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        textView.setGravity(Gravity.CENTER);
        textView.setText(items[position]);
        // If selectedPosition is outside the item range, no item is marked.
        boolean selected = position == selectedPosition;
        textView.setSelected(selected);
        textView.setTextColor(context.getResources().getColor(selected ? R.color.theme_color : R.color.second_color));
        return textView;
    }
}
