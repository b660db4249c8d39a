/*
 * Lists the chat groups returned by the SDK group manager's getAllGroups. Each row shows the group
 * name, plus a line built from the owner and the member count. The adapter wraps the groups list
 * directly, so onResume refills that same list and notifies the adapter. When the list is empty,
 * the empty text view shows instead.
 */
package com.bralarel.robnewgrain.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bralarel.robnewgrain.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的群组
 */
public class GroupingPlanFragment extends Fragment {
    /**
     * Shared with the adapter; it must be cleared and refilled in place, not replaced, or the
     * adapter would keep showing the old list.
     */
    private final List<EMGroup> groups = new ArrayList<>();
    private ArrayAdapter<EMGroup> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.chat_list);
        TextView empty = (TextView) view.findViewById(R.id.chat_list_empty);
        empty.setText(R.string.chat_no_group);
        listView.setEmptyView(empty);
        // Uses the built-in two-line row; super.getView inflates it and fills text1 with the
        // item's toString, which is then overwritten.
        adapter = new ArrayAdapter<EMGroup>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, groups) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                EMGroup group = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(group.getGroupName());
                ((TextView) row.findViewById(android.R.id.text2)).setText(getString(R.string.chat_group_info,
                        group.getOwner(), group.getMembers().size()));
                return row;
            }
        };
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 建群、加群回来后重新读取
        groups.clear();
        // onResume runs after onCreateView, so the adapter already exists here.
        groups.addAll(EMClient.getInstance().groupManager().getAllGroups());
        adapter.notifyDataSetChanged();
    }
}
