package com.bralarel.robnewgrain.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bralarel.robnewgrain.Model.CengjiangSpeak;
import com.bralarel.robnewgrain.Model.UploadImageBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.CircleFragmentHelper;
import com.bralarel.robnewgrain.controller.net.ExerciseHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.FileUtil;
import com.bralarel.robnewgrain.tool.ordinary.L;
import com.bralarel.robnewgrain.tool.ordinary.SharedPreferManager;
import com.bralarel.robnewgrain.tool.ordinary.Time;
import com.bralarel.robnewgrain.tool.ordinary.Toaster;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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

    private String goodsId;
    private String stage;

    /** 图片格子，最后一个是“添加”格子 */
    private ArrayList<ImageView> imageViewS = new ArrayList<>();
    /** 已选图片压缩后保存的路径，按选择顺序上传 */
    private ArrayList<String> imagePathS = new ArrayList<>();
    /** 上传成功的图片地址 */
    private ArrayList<String> urls = new ArrayList<>();
    private int pictureNumber = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_cengjiang_two;
    }

    @Override
    protected void initView() {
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
        initViewtwo();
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
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onClickTijiao() {
        if (age.getText().toString().trim().length() == 0) {
            Toaster.show(this, "请猜一下中奖者的年龄");
            return;
        }
        submit.setEnabled(false);
        // 每次提交都从第一张图片开始上传
        pictureNumber = 0;
        urls.clear();
        if (imagePathS.size() != 0) {
            sendImage(imagePathS.get(pictureNumber));
        } else {
            sendCengjiang();
        }
    }

    /** 添加一个“添加图片”格子 */
    private void initViewtwo() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        View view = LayoutInflater.from(this).inflate(R.layout.item_circle_picture, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        ImageView img = (ImageView) view.findViewById(R.id.circle_item_iv);
        img.setImageResource(R.mipmap.add_image);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                getAlbum.setType("image/*");
                startActivityForResult(getAlbum, 2);
            }
        });
        imageViewS.add(img);
        gallery.addView(view);
    }

    /** 获取系统相册返回的图片 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            if (resultCode != RESULT_OK) {
                L.i("TAG->onresult", "ActivityResult resultCode error");
                return;
            }
            try {
                ContentResolver resolver = getContentResolver();
                Uri originalUri = data.getData();
                Bitmap bm = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                bm = compressImage(bm);
                // 文件名加上序号，同一时刻选的两张图也不会互相覆盖
                saveBitmapFile(bm, Time.systemTimeData() + "_" + imagePathS.size() + ".jpg");
                // 缩略图放在当前最后一个格子上，这个格子不再响应点击，再追加新的添加格子，最多六张
                ImageView last = imageViewS.get(imageViewS.size() - 1);
                last.setImageBitmap(Bitmap.createScaledBitmap(bm, 180, 180, true));
                last.setOnClickListener(null);
                if (imageViewS.size() <= 5) {
                    initViewtwo();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** 保存压缩后的图片，记录路径 */
    private void saveBitmapFile(Bitmap bitmap, String fileName) throws IOException {
        FileUtil.creatSDDir("rebNewGrain/upImage/");
        String tureFileName = "rebNewGrain/upImage/" + fileName;
        if (FileUtil.isFileExist(tureFileName)) {
            FileUtil.DeleteFileName(tureFileName);
        }
        FileUtil.creatSDFile(tureFileName);
        File file = new File(FileUtil.SDPATH + tureFileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();
        imagePathS.add(FileUtil.SDPATH + tureFileName);
    }

    /** 质量压缩到 200kb 以内 */
    private Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > 200 && options > 10) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /** 逐张上传图片，全部上传完后提交蹭奖 */
    private void sendImage(String filePath) {
        new CircleFragmentHelper().uploadImage(this, filePath, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                UploadImageBean bean = (UploadImageBean) object;
                pictureNumber++;
                if (bean.getCode().equals("200")) {
                    urls.add(bean.getData());
                } else {
                    Toaster.show(CengjiangTwoActivity.this, "第" + pictureNumber + "张照片上传失败");
                }
                next();
            }

            @Override
            public void falseCallback() {
                pictureNumber++;
                Toaster.show(CengjiangTwoActivity.this, "第" + pictureNumber + "张照片上传失败");
                next();
            }

            private void next() {
                if (pictureNumber < imagePathS.size()) {
                    sendImage(imagePathS.get(pictureNumber));
                } else {
                    sendCengjiang();
                }
            }
        });
    }

    /** 提交蹭奖申请 */
    private void sendCengjiang() {
        // 性别："0" 男，"1" 女
        String sexType = sex.getCheckedRadioButtonId() == R.id.cengjiang_two_girl ? "1" : "0";
        new ExerciseHelper().toCengjiang(this, urls, age.getText().toString().trim(), sexType,
                cover.getText().toString(), goodsId, SharedPreferManager.get(this, "Login", "id", ""), stage,
                new NetCallback() {
                    @Override
                    public void callbackData(final Object object) {
                        // OkHttp 的回调不在主线程
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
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
                                submit.setEnabled(true);
                                Toaster.show(CengjiangTwoActivity.this, R.string.login_fail_net);
                            }
                        });
                    }
                });
    }
}
