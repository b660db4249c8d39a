/*
 * One-to-one chat screen for the peer id passed as extra "userId". It lists every message of the
 * conversation with that id, sends typed text to it, and opens the background and gift screens for
 * the same id. loadMessages refills the shared messages list that MessageAdapter reads; it runs at
 * initData and after each send. It needs the adapter and list set up in initView. The background
 * is read again in onResume, so a choice made on the background screen shows on return.
 */
package com.bralarel.robnewgrain.z_huanxin.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.ui.activity.BaseActivity;
import com.bralarel.robnewgrain.ui.activity.ChangeBackGoundActivity;
import com.bralarel.robnewgrain.ui.activity.GiftActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 单聊页面：extra "userId" 为对方的 id。
 * 聊天背景由 ChangeBackGoundActivity 选择，存在 "imageFile" 中，key 为对方的 id（图片的 URL）。
 */
public class ChatActivity extends BaseActivity {
    /**
     * Peer id, used as the conversation id, the message recipient, the background preference key
     * and the extra handed to the other screens.
     */
    private String userId;
    private ImageView backgroundImage;
    private ListView messageList;
    private EditText input;
    /**
     * Snapshot of the conversation, rebuilt by loadMessages; the adapter reads it by position.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.chat_activity;
    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("userId");
        ((TextView) findViewById(R.id.toolbar_title)).setText(userId);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrows_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        backgroundImage = (ImageView) findViewById(R.id.chat_background_image);
        messageList = (ListView) findViewById(R.id.chat_message_list);
        input = (EditText) findViewById(R.id.chat_input);
        adapter = new MessageAdapter();
        messageList.setAdapter(adapter);

        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        //聊天背景
        findViewById(R.id.chat_change_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChatActivity.this, ChangeBackGoundActivity.class)
                        .putExtra("toChatUsername", userId));
            }
        });
        //送礼物
        findViewById(R.id.chat_send_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift screen receives the peer under the key "jieshouId".
                startActivity(new Intent(ChatActivity.this, GiftActivity.class).putExtra("jieshouId", userId));
            }
        });
    }

    @Override
    protected void initData() {
        loadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从背景选择页回来时重新读取背景
        String image = SharedPreferManager.get(this, "imageFile", userId, "");
        if (!TextUtils.isEmpty(image)) {
            Picasso.with(this).load(image).fit().centerCrop().into(backgroundImage);
        }
    }

    private void send() {
        // Trimming turns whitespace-only input into an empty string, so it sends nothing.
        String content = input.getText().toString().trim();
        if (content.isEmpty()) {
            return;
        }
        // The text is addressed to userId. The box is then cleared and the list reloaded, so the
        // sent message appears at once.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, userId));
        input.setText("");
        loadMessages();
    }

    /**
     * 读取与对方的全部消息并标为已读
     */
    private void loadMessages() {
        // Clearing before refilling keeps the list an exact copy of the conversation, with no
        // duplicates across reloads.
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        // Before the first message there may be no conversation, and the list then stays empty.
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
            conversation.markAllMessagesAsRead();
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the newest message, which is last; with five messages this selects position
        // 4.
        messageList.setSelection(messages.size() - 1);
    }

    class MessageAdapter extends BaseAdapter {
        /**
         * Shows month-day and 24-hour time. There is one formatter per adapter, reused for every
         * row.
         */
        private final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so a layout is inflated only when there is no old row to reuse.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.chat_item_message, parent, false);
            }
            EMMessage message = getItem(position);
            // 自己发的靠右，对方发的靠左
            boolean mine = message.getFrom().equals(EMClient.getInstance().getCurrentUser());
            ((LinearLayout) convertView.findViewById(R.id.chat_item_root)).setGravity(mine ? Gravity.END : Gravity.START);
            ((TextView) convertView.findViewById(R.id.chat_item_time)).setText(format.format(new Date(message.getMsgTime())));
            TextView body = (TextView) convertView.findViewById(R.id.chat_item_body);
            body.setText(message.getBody().getMessage());
            // Both colors are set on every bind because rows are reused. Without this, a recycled
            // row would keep the previous message's colors: mine are white on green, the peer's
            // black on white.
            body.setBackgroundColor(getResources().getColor(mine ? R.color.ease_green : R.color.white));
            body.setTextColor(getResources().getColor(mine ? R.color.white : R.color.black));
            return convertView;
        }
    }
}
