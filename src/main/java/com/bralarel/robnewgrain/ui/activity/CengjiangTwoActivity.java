/*
 * Form screen for a prize claim. initView reads the goods_id and stage extras, finds the views,
 * sets up the toolbar and attaches a PictureUploadHelper to the gallery; initData loads the
 * winner's speech. Submit checks the age, disables the button, uploads the pictures one by one,
 * then posts the form with the resulting URLs. The form also carries the age, a sex code, the
 * note, the goods id, the stored login id and the stage. Success closes the screen; a failure
 * re-enables submit. Album results go to the helper through onActivityResult.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bralarel.robnewgrain.Model.CengjiangSpeak;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.ExerciseHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;
import com.bralarel.robnewgrain.tool.projectHelper.PictureUploadHelper;

import java.util.ArrayList;

/**
 * 蹭奖：看中奖者的宣言，上传照片、猜中奖者的年龄和性别、写备注，提交蹭奖申请（Goods/get_prize）
 * extras: "goods_id"、"stage"
 */
public class CengjiangTwoActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView speak;
    private LinearLayout gallery;
    private EditText age;
    private RadioGroup sex;
    private EditText cover;
    private TextView submit;

    /**
     * Read from the intent extras (null if absent) and passed unchanged to both requests.
     */
    private String goodsId;
    private String stage;

    /** 添加图片的格子和逐张上传 */
    private PictureUploadHelper pictures;

    @Override
    protected int getContentView() {
        return R.layout.activity_cengjiang_two;
    }

    @Override
    protected void initView() {
        // Read here because initData, which runs after initView, sends them with the speech
        // request.
        goodsId = getIntent().getStringExtra("goods_id");
        stage = getIntent().getStringExtra("stage");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        speak = (TextView) findViewById(R.id.cengjiang_two_speak);
        gallery = (LinearLayout) findViewById(R.id.cengjiang_two_gallery);
        age = (EditText) findViewById(R.id.cengjiang_two_age);
        sex = (RadioGroup) findViewById(R.id.cengjiang_two_sex);
        cover = (EditText) findViewById(R.id.cengjiang_two_cover);
        submit = (TextView) findViewById(R.id.cengjiang_two_submit);
        initToolbar(R.string.cengjiang);
        // The helper puts its first add cell into the gallery immediately.
        pictures = new PictureUploadHelper(this, gallery);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTijiao();
            }
        });
    }

    @Override
    protected void initData() {
        // 中奖宣言
        new ExerciseHelper().getwinSpeak(this, goodsId, stage, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                CengjiangSpeak bean = (CengjiangSpeak) object;
                // The int code is compared with 200; any other code shows the server's message in
                // place of the speech.
                if (bean.getCode() == 200) {
                    speak.setText(bean.getData());
                } else {
                    speak.setText(bean.getMessage());
                }
            }

            @Override
            public void falseCallback() {

            }
        });
    }

    public Toolbar initToolbar(int titleString) {
        toolbarTitle.setText(titleString);
        // The title is shown in the custom TextView, so the action bar's own title is hidden; the
        // up arrow is handled in onOptionsItemSelected.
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
        // Home finishes the screen; the item still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onClickTijiao() {
        // Only the age is required; pictures and note may be empty, and the sex defaults to "0"
        // unless the girl button is checked.
        if (age.getText().toString().trim().length() == 0) {
            Toaster.show(this, "请猜一下中奖者的年龄");
            return;
        }
        // Disabled so a second tap cannot start another upload and submit; only the submit
        // request's failure paths turn it back on.
        submit.setEnabled(false);
        // 图片逐张上传完后提交蹭奖
        pictures.upload(new PictureUploadHelper.UploadCallback() {
            @Override
            public void allUploaded(ArrayList<String> urls) {
                // urls is empty when no picture was picked or every upload failed; the claim is
                // still sent.
                sendCengjiang(urls);
            }
        });
    }

    /** 相册选图交给 pictures */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper returns false only for request code 2 with a non-OK result, and then super is
        // skipped.
        if (pictures.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** 提交蹭奖申请 */
    private void sendCengjiang(ArrayList<String> urls) {
        // 性别："0" 男，"1" 女
        String sexType = sex.getCheckedRadioButtonId() == R.id.cengjiang_two_girl ? "1" : "0";
        // The login id comes from SharedPreferManager with group "Login", key "id" and "" as the
        // default; the urls list is the helper's own list.
        new ExerciseHelper().toCengjiang(this, urls, age.getText().toString().trim(), sexType,
                cover.getText().toString(), goodsId, SharedPreferManager.get(this, "Login", "id", ""), stage,
                new NetCallback() {
                    @Override
                    public void callbackData(final Object object) {
                        // OkHttp 的回调不在主线程
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // object is cast to an Integer result code; 200 shows a toast and
                                // closes the screen.
                                if ((Integer) object == 200) {
                                    Toaster.show(CengjiangTwoActivity.this, "蹭奖申请已提交");
                                    finish();
                                } else {
                                    submit.setEnabled(true);
                                    Toaster.show(CengjiangTwoActivity.this, "蹭奖申请失败");
                                }
                            }
                        });
                    }

                    @Override
                    public void falseCallback() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Re-enabled so the user can try again after a network failure.
                                submit.setEnabled(true);
                                Toaster.show(CengjiangTwoActivity.this, R.string.login_fail_net);
                            }
                        });
                    }
                });
    }
}
