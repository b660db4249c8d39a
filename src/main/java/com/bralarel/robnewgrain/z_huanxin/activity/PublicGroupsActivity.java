/*
 * Lists the public groups fetched from the chat server and joins the one tapped. initData fills
 * the groups field, then binds an ArrayAdapter over that same list with two-line rows. Each row
 * shows the group name, then the owner and member count, and the second line's wording changes
 * when the current user is already a member. A tap joins by group id, returns RESULT_OK and
 * closes; a failed join shows a toast and stays.
 */
package com.bralarel.robnewgrain.z_huanxin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.ui.activity.BaseActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * 公开群列表：点击一个群即加入，以 RESULT_OK 返回
 */
public class PublicGroupsActivity extends BaseActivity {
    /**
     * Filled once in initData. The adapter and the click handler both index this list by position,
     * so a tapped row maps to its group.
     */
    private final List<EMGroup> groups = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.group_public_activity;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.chat_public_groups_title);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrows_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        try {
            groups.addAll(EMClient.getInstance().groupManager().getPublicGroupsFromServer());
        } catch (HyphenateException e) {
            // If the fetch fails, the error text is shown and the list stays empty, so the empty
            // view appears.
            Toaster.show(this, e.getMessage());
        }
        // The current user is read once and captured for every row's membership check.
        final String me = EMClient.getInstance().getCurrentUser();
        ListView listView = (ListView) findViewById(R.id.chat_list);
        TextView empty = (TextView) findViewById(R.id.chat_list_empty);
        empty.setText(R.string.chat_no_public_group);
        listView.setEmptyView(empty);
        // The base adapter would put each group's toString in text1; the getView override below
        // replaces both lines.
        listView.setAdapter(new ArrayAdapter<EMGroup>(this, android.R.layout.simple_list_item_2, android.R.id.text1, groups) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base class inflates or reuses the two-line row; its text is overwritten
                // right after.
                View row = super.getView(position, convertView, parent);
                EMGroup group = getItem(position);
                // The member list decides which string to use and supplies the count, which goes
                // in after the owner as the second format argument.
                List<String> members = group.getMembers();
                ((TextView) row.findViewById(android.R.id.text1)).setText(group.getGroupName());
                ((TextView) row.findViewById(android.R.id.text2)).setText(getString(
                        members.contains(me) ? R.string.chat_group_info_joined : R.string.chat_group_info,
                        group.getOwner(), members.size()));
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The group is joined by its id, not its name.
                    EMClient.getInstance().groupManager().joinGroup(groups.get(position).getGroupId());
                    setResult(RESULT_OK);
                    finish();
                } catch (HyphenateException e) {
                    Toaster.show(PublicGroupsActivity.this, R.string.chat_group_join_failed);
                }
            }
        });
    }
}
