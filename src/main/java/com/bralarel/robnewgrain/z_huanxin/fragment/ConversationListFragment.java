/*
 * Shows the locally stored chat conversations, newest first. Each row shows the conversation id,
 * the last message text and time, and the unread count; a tap opens ChatActivity with the
 * conversation id as "userId". refresh rebuilds the shared conversations list that
 * ConversationAdapter and the click handler read. It runs in onResume and is public so it can also
 * be called from outside. It does nothing while listView is null, that is before onCreateView and
 * after onDestroyView.
 */
package com.bralarel.robnewgrain.z_huanxin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.z_huanxin.activity.ChatActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 会话列表：最新的会话在前，显示对方、最后一条消息和未读数
 */
public class ConversationListFragment extends Fragment {
    /**
     * Also used as the "view exists" flag that refresh checks.
     */
    private ListView listView;
    /**
     * Rebuilt by refresh; the adapter and click handler both read it by position.
     */
    private final List<EMConversation> conversations = new ArrayList<>();
    private ConversationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_list, container, false);
        listView = (ListView) view.findViewById(R.id.chat_list);
        TextView empty = (TextView) view.findViewById(R.id.chat_list_empty);
        empty.setText(R.string.chat_no_conversation);
        listView.setEmptyView(empty);
        adapter = new ConversationAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For a one-to-one conversation the id is the peer's user id, which ChatActivity
                // expects.
                startActivity(new Intent(getActivity(), ChatActivity.class)
                        .putExtra("userId", conversations.get(position).conversationId()));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing this makes a later refresh return early instead of touching views that no
        // longer exist.
        listView = null;
    }

    /**
     * 重新读取会话；界面还没建好时不做事，建好后 onResume 会读取
     */
    public void refresh() {
        if (listView == null) {
            return;
        }
        // Clearing first stops repeated refreshes from adding the same conversations twice.
        conversations.clear();
        // 聊天服务按最后一条消息的先后排列，倒过来就是最新的在前
        conversations.addAll(EMClient.getInstance().chatManager().getAllConversations().values());
        // For example, conversations kept in the order A, B, C are shown as C, B, A.
        Collections.reverse(conversations);
        adapter.notifyDataSetChanged();
    }

    class ConversationAdapter extends BaseAdapter {
        /**
         * Formats times as month-day and 24-hour time; one formatter is reused for every row.
         */
        private final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled; a layout is inflated only when there is no old row to reuse.
            if (convertView == null) {
                // Inflates from the parent's context because the adapter does not belong to an
                // activity.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_item, parent, false);
            }
            EMConversation conversation = getItem(position);
            EMMessage last = conversation.getLastMessage();
            ((TextView) convertView.findViewById(R.id.conversation_item_name)).setText(conversation.conversationId());
            ((TextView) convertView.findViewById(R.id.conversation_item_message)).setText(last.getBody().getMessage());
            ((TextView) convertView.findViewById(R.id.conversation_item_time)).setText(format.format(new Date(last.getMsgTime())));
            TextView unread = (TextView) convertView.findViewById(R.id.conversation_item_unread);
            int count = conversation.getUnreadMsgCount();
            // The count is written on every bind, so a reused row never keeps another
            // conversation's number.
            unread.setText(String.valueOf(count));
            // A count of 0 hides the badge and a count of 3 shows "3". INVISIBLE rather than GONE
            // keeps the badge's space in the layout.
            unread.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }
}
