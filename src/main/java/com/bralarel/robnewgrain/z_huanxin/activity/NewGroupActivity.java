/*
 * Screen that creates a chat group from a typed name. createGroup trims the name and shows a toast
 * if it is empty. Otherwise it asks the group manager for a public group that anyone can join,
 * with an empty description, an empty reason and no initial members. On success it returns
 * RESULT_OK and closes; on failure it shows a toast and stays open.
 */
package com.bralarel.robnewgrain.z_huanxin.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.ui.activity.BaseActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.exceptions.HyphenateException;

/**
 * 建群：我是群主，群是公开的（任何人都可加入），建好后以 RESULT_OK 返回
 */
public class NewGroupActivity extends BaseActivity {
    private EditText groupName;

    @Override
    protected int getContentView() {
        return R.layout.group_new_activity;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.creat_group_name);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.arrows_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        groupName = (EditText) findViewById(R.id.group_new_name);
        findViewById(R.id.group_new_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createGroup();
            }
        });
    }

    /**
     * There is nothing to load: the screen only collects a name.
     */
    @Override
    protected void initData() {
    }

    private void createGroup() {
        String name = groupName.getText().toString().trim();
        // A name of spaces alone is trimmed to empty and rejected here.
        if (name.isEmpty()) {
            Toaster.show(this, R.string.chat_group_name_empty);
            return;
        }
        EMGroupOptions option = new EMGroupOptions();
        // With the open-join style, other users can join without an invitation or approval.
        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
        try {
            EMClient.getInstance().groupManager().createGroup(name, "", new String[0], "", option);
            // RESULT_OK is set only after createGroup returns without throwing, so the calling
            // screen knows a group really exists.
            setResult(RESULT_OK);
            finish();
        } catch (HyphenateException e) {
            // The screen stays open with the typed name, so the user can try again.
            Toaster.show(this, R.string.chat_group_create_failed);
        }
    }
}
