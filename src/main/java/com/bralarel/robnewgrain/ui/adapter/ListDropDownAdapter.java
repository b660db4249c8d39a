/*
 * Adapts a list of strings to drop-down rows and colours the row at checkItemPosition red, the
 * others in the normal text colour. setCheckItem moves the highlight and redraws. The list is
 * stored as given, so later changes to it show after the next refresh.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralarel.robnewgrain.R;

import java.util.List;

/**
 * 下拉菜单里的选项列表，选中的一项用红字显示，默认选中第一项。
 */
public class ListDropDownAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * Starts at 0 so the first row is highlighted; a position outside the list highlights nothing.
     */
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /** 选中第 position 项并刷新 */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text;
        // Recycled rows are reused; because the colour is set on every bind, a reused row never
        // keeps an old highlight.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.toolsa_item_drop_down, parent, false);
        }
        // Looked up on each call rather than cached in a holder.
        text = (TextView) convertView.findViewById(R.id.toolsa_drop_down_text);
        text.setText(list.get(position));
        text.setTextColor(ContextCompat.getColor(context,
                position == checkItemPosition ? R.color.red : R.color.text_color_one));
        return convertView;
    }
}
