/*
 * Lists the options for one filter of a popup. The type passed to the constructor picks one of
 * four fixed label arrays. getCount and getItem both switch on that type. getView fills a recycled
 * row with the label and sends the type and the chosen label to the callback when it is tapped.
 */
package com.bralarel.robnewgrain.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.callback.ExerciseCategoryCallback;

public class PopExerciseCategoryAdapter extends BaseAdapter {

    private Context mContext;
    private ExerciseCategoryCallback callback;
    /**
     * Type 0 uses these labels, type 1 distanceData, type 2 prizewwinData, and any other type
     * sortData.
     */
    private String[] categoryData = new String[]{"全部", "餐饮", "娱乐", "旅行", "其他"};
    private String[] distanceData = new String[]{"全部","1km以内", "2km以内", "3km以内"};
    private String[] prizewwinData = new String[]{"全部", "20%一下", "20%-40%", "40%-60%", "60%-80%", "80%-100%"};
    private String[] sortData = new String[]{"智能", "价格最低", "离我最近", "剩余名额最多"};
    private int type = 0;
    public PopExerciseCategoryAdapter(Context mContext, int type,ExerciseCategoryCallback callback) {
        this.mContext = mContext;
        this.type = type;
        this.callback=callback;
    }

    @Override
    public int getCount() {
        // Each count matches its array's length (5, 4, 6, and 4 for sortData), so getItem never
        // indexes past the end.
        int count = 4;
        if (type == 0) {
            count = 5;
        } else if (type == 1) {
            count = 4;
        } else if (type == 2) {
            count = 6;
        }
        return count;
    }

    @Override
    public String getItem(int position) {
        return type == 0 ? categoryData[position] : type == 1 ? distanceData[position] : type == 2 ? prizewwinData[position] : sortData[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no view to reuse. The holder is kept in the
        // view's tag so a recycled row skips the view lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_exercise_category, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.content.setText(getItem(position));
        // The listener is set again on every call because a recycled row may have shown a
        // different position. It reports both the type and the label text.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.CategoryCallback(type,getItem(position));
            }
        });
        return convertView;
    }

    public static class ViewHolder {

        @Bind(R.id.category_content)
        TextView content;

        public ViewHolder(View view) {

            ButterKnife.bind(this, view);
        }
    }
}
