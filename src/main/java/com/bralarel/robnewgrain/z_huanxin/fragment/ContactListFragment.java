/*
 * Shows the user's contacts sorted by name; a tap opens ChatActivity with the name as "userId".
 * onCreateView binds an ArrayAdapter over the contacts field. onResume refills that field from
 * DemoHelper each time the fragment comes back, and relies on the adapter created earlier in
 * onCreateView.
 */
package com.bralarel.robnewgrain.z_huanxin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.z_huanxin.DemoHelper;
import com.bralarel.robnewgrain.z_huanxin.activity.ChatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 联系人列表：点击进入聊天
 */
public class ContactListFragment extends Fragment {
    /**
     * Shared by the adapter and the click handler, so a row's position indexes the same name that
     * was shown.
     */
    private final List<String> contacts = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.chat_list);
        TextView empty = (TextView) view.findViewById(R.id.chat_list_empty);
        empty.setText(R.string.chat_no_contact);
        listView.setEmptyView(empty);
        // The adapter wraps the contacts list itself, so refilling that list and notifying is
        // enough to update the rows.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, contacts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", contacts.get(position)));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 回到这里时好友可能有增加
        contacts.clear();
        // The keys are the contact names. The sort uses String's natural order, so uppercase comes
        // first: "Bob" sorts before "alice".
        contacts.addAll(DemoHelper.getInstance().getContactList().keySet());
        Collections.sort(contacts);
        // Without this notify, the list would keep drawing the old rows until its next layout.
        adapter.notifyDataSetChanged();
    }
}
