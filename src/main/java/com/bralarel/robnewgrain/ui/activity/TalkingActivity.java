/*
 * Composes a post made of text and optional pictures. Tapping send disables the button, the
 * picture helper uploads the chosen images one by one, and its callback hands back the uploaded
 * URLs. The post then goes out either with images or as text only. On success the page sets
 * RESULT_OK and finishes, which the opener uses to refresh. On failure the button is enabled
 * again. Picture-selection results go through the helper before the base class can see them.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.CircleFragmentHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.tool.projectHelper.PictureUploadHelper;

import java.util.ArrayList;

/**
 * 发表说说：文字和图片，可匿名、可同时发到广场。
 * 图片逐张上传（User/imgloads），再发说说（User/say）；成功后 setResult(RESULT_OK)，由朋友圈刷新
 */
public class TalkingActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView send;
    private EditText message;
    private LinearLayout gallery;
    private CheckBox anonymous;
    private CheckBox square;

    /** 添加图片的格子和逐张上传 */
    private PictureUploadHelper pictures;

    @Override
    protected int getContentView() {
        return R.layout.activity_talking;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        send = (TextView) findViewById(R.id.talking_send);
        message = (EditText) findViewById(R.id.talking_message);
        gallery = (LinearLayout) findViewById(R.id.talking_gallery);
        anonymous = (CheckBox) findViewById(R.id.talking_anonymous);
        square = (CheckBox) findViewById(R.id.talking_square);
        initToolbar(R.string.talking_name);
        // Built after the views are found because it needs the gallery layout; onClickSend and
        // onActivityResult both go through it afterwards.
        pictures = new PictureUploadHelper(this, gallery);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSend();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Sets the title text and back arrow and installs the toolbar as action bar; the bar's own
     * title is hidden so only the custom title view shows. Returns the same toolbar.
     */
    public Toolbar initToolbar(int titleString) {
        toolbarTitle.setText(titleString);
        toolbar.setNavigationIcon(R.mipmap.arrows_left);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow arrives as android.R.id.home and closes the page without setting a
        // result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onClickSend() {
        // Text of only spaces counts as blank; a post is refused only when the text is blank and
        // no picture is chosen, so either one alone is enough.
        if (message.getText().toString().trim().length() == 0 && pictures.getPictureCount() == 0) {
            Toaster.show(this, "说点什么吧");
            return;
        }
        // Disabled until a request finishes so repeated taps cannot post twice; each failure
        // branch enables it again.
        send.setEnabled(false);
        // 图片逐张上传完后发说说：有上传成功的图片就发带图的，否则只发文字
        pictures.upload(new PictureUploadHelper.UploadCallback() {
            @Override
            public void allUploaded(ArrayList<String> urls) {
                // An empty list, whether no picture was chosen or none came back, falls back to
                // the text-only request.
                if (urls.size() > 0) {
                    sendShuoShuoTwo(urls);
                } else {
                    sendShuoShuo();
                }
            }
        });
    }

    /** 相册选图交给 pictures */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper's return value decides whether the base class also receives the result.
        if (pictures.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** 匿名 "1"，否则 "0" */
    private String getAnonymous() {
        return anonymous.isChecked() ? "1" : "0";
    }

    /**
     * square 与说说列表（sayList）的 square 一致："0" 是广场，"1" 是我和好友；
     * 发到广场时为 "0"，否则只给好友看，为 "1"
     */
    private String getSquare() {
        return square.isChecked() ? "0" : "1";
    }

    /** 只有文字的说说 */
    private void sendShuoShuo() {
        // The text is sent untrimmed, followed by the fixed "0" as passed here and then the
        // anonymous and square flags.
        new CircleFragmentHelper().sendShuoshuoInfo(this, message.getText().toString(), "0",
                getAnonymous(), getSquare(), new NetCallback() {
                    @Override
                    public void callbackData(Object object) {
                        BaseNetBean bean = (BaseNetBean) object;
                        // The reply code is compared as a string; any other code shows the
                        // server's message and lets the user try again.
                        if (bean.getCode().equals("200")) {
                            sendSuccess();
                        } else {
                            send.setEnabled(true);
                            Toaster.show(TalkingActivity.this, bean.getMessage());
                        }
                    }

                    @Override
                    public void falseCallback() {
                        send.setEnabled(true);
                    }
                });
    }

    /** 带图片的说说：图片地址用逗号连接放在 Image 里 */
    private void sendShuoShuoTwo(ArrayList<String> urls) {
        // URLs are joined with commas, so two URLs a and b become "a,b"; the empty string and the
        // trailing "0" are passed as they are.
        CircleFragmentHelper.getsendTalkInfo(this, message.getText().toString(), "",
                TextUtils.join(",", urls), getAnonymous(), getSquare(), "0", new NetCallback() {
                    @Override
                    public void callbackData(Object object) {
                        // This path finishes on any delivered reply without reading a code.
                        sendSuccess();
                    }

                    @Override
                    public void falseCallback() {
                        send.setEnabled(true);
                    }
                });
    }

    /**
     * Setting RESULT_OK before finish is what lets the opener refresh the friend list.
     */
    private void sendSuccess() {
        Toaster.show(this, "发表成功");
        setResult(RESULT_OK);
        finish();
    }
}
