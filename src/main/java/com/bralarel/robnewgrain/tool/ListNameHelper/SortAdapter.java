/*
 * Backs a ListView of friends grouped by index letter. getView inflates a row or reuses one, binds
 * the name and the avatar (through Picasso), and shows the letter header only on the first row of
 * each group. That first row is found by scanning the list from the top, so items with the same
 * letter must sit next to each other. updateListView swaps in a new list and redraws. Row
 * background colors set from outside are saved in rowColors under the model the row last showed,
 * so they follow the item, not the row.
 */
package com.bralarel.robnewgrain.tool.ListNameHelper;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralarel.robnewgrain.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按首字母分组的好友列表，每组第一行上方显示该组字母。
 */
public class SortAdapter extends BaseAdapter {

    /**
     * Replaced wholesale by updateListView; every position used by this adapter indexes straight
     * into it.
     */
    private List<SortModel> list;
    private Context mContext;
    /**
     * 点选时调用者直接改行的底色（选中为绿色）；行被复用前把底色记在它原来那一项上，
     * 再显示那一项时还原，这样滚动和过滤后选中的颜色仍跟着人走。
     */
    private Map<SortModel, Integer> rowColors = new HashMap<>();

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 过滤后刷新列表
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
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
        // The id is just the position, so an item's id changes whenever the list is filtered or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.sidebar_sort_item, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = (TextView) view.findViewById(R.id.sidebar_catalog);
            holder.tvName = (TextView) view.findViewById(R.id.sidebar_name);
            holder.ivImage = (ImageView) view.findViewById(R.id.sidebar_image);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            // Before the reused row is rebound, its current color is stored under the model it was
            // showing, so that item gets its color back when it is displayed again.
            rowColors.put(holder.model, ((ColorDrawable) view.getBackground()).getColor());
        }
        SortModel model = list.get(position);
        holder.model = model;
        Integer color = rowColors.get(model);
        // Items never colored fall back to background_one, so a reused row does not carry another
        // item's green onto this one.
        view.setBackgroundColor(color != null ? color : ContextCompat.getColor(mContext, R.color.background_one));

        // 该组第一项才显示字母
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(model.getSortLetters());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(model.getName());
        Picasso.with(mContext).load(model.getUsImage()).placeholder(R.mipmap.to_load_head_portrait)
                .error(R.mipmap.to_load_head_portrait).fit().centerCrop().into(holder.ivImage);
        return view;
    }

    /**
     * 某一项所在组的首字母的 char 值
     */
    private int getSectionForPosition(int position) {
        // Returns the char code of the first letter, e.g. "B" gives 66, the value
        // getPositionForSection compares against.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 首字母为 section 的第一项的位置，没有则返回 -1
     */
    public int getPositionForSection(int section) {
        // A linear scan that returns the first match. Every bound row costs one full pass in the
        // worst case.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            // Upper-cases before comparing, so a stored "b" still matches section 66 ('B').
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvName;
        ImageView ivImage;
        /**
         * The item this row was last bound to; getView uses it as the key when saving the row's
         * color before a rebind.
         */
        SortModel model;
    }
}
