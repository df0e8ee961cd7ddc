/*
 * Shows an array of language names as a list with one inflated text row per entry, reused through
 * a holder kept in each row's tag. The array set by setLanguages drives both the count and the row
 * text, and a null array gives an empty list.
 */
package com.dalvilia.inppt.ui.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvilia.inppt.R;

public class LanguageAdapter extends BaseAdapter {
    Context context;
    String[] languages;

    public LanguageAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {
        return languages == null ? 0 : languages.length;
    }

    @Override
    public Object getItem(int i) {
        return languages[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LanguageViewHolder varHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_set_lan, null);
            varHolder = new LanguageViewHolder(view);
            view.setTag(varHolder);
        } else {
            varHolder = (LanguageViewHolder) view.getTag();
        }

        // The text is the raw array entry at this position. No other row state changes, so
        // recycled rows need no reset.
        varHolder.languageView.setText(languages[i]);

        return view;
    }


    /**
     * Keeps the array reference without notifying observers, so call notifyDataSetChanged
     * afterwards to redraw.
     */
    public void setLanguages(String[] languages) {
        this.languages = languages;
    }

    static class LanguageViewHolder {

        TextView languageView;

        LanguageViewHolder(View view) {
            languageView = view.findViewById(R.id.m_language_tv);
        }
    }
}
