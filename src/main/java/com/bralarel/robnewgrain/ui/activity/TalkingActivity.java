package com.bralarel.robnewgrain.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralarel.robnewgrain.Model.BaseNetBean;
import com.bralarel.robnewgrain.Model.UploadImageBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.CircleFragmentHelper;
import com.bralarel.robnewgrain.tool.callback.NetCallback;
import com.bralarel.robnewgrain.tool.ordinary.FileUtil;
import com.bralarel.robnewgrain.tool.ordinary.L;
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

    /** 图片格子，最后一个是“添加”格子 */
    private ArrayList<ImageView> imageViewS = new ArrayList<>();
    /** 已选图片压缩后保存的路径，按选择顺序上传 */
    private ArrayList<String> imagePathS = new ArrayList<>();
    /** 上传成功的图片地址 */
    private ArrayList<String> urls = new ArrayList<>();
    private int pictureNumber = 0;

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
        initViewtwo();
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

    private void onClickSend() {
        if (message.getText().toString().trim().length() == 0 && imagePathS.size() == 0) {
            Toaster.show(this, "说点什么吧");
            return;
        }
        send.setEnabled(false);
        // 每次发表都从第一张图片开始上传
        pictureNumber = 0;
        urls.clear();
        if (imagePathS.size() != 0) {
            sendImage(imagePathS.get(pictureNumber));
        } else {
            sendShuoShuo();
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

    /** 逐张上传图片，全部上传完后发说说 */
    private void sendImage(String filePath) {
        new CircleFragmentHelper().uploadImage(this, filePath, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                UploadImageBean bean = (UploadImageBean) object;
                pictureNumber++;
                if (bean.getCode().equals("200")) {
                    urls.add(bean.getData());
                } else {
                    Toaster.show(TalkingActivity.this, "第" + pictureNumber + "张照片上传失败");
                }
                next();
            }

            @Override
            public void falseCallback() {
                pictureNumber++;
                Toaster.show(TalkingActivity.this, "第" + pictureNumber + "张照片上传失败");
                next();
            }

            private void next() {
                if (pictureNumber < imagePathS.size()) {
                    sendImage(imagePathS.get(pictureNumber));
                } else if (urls.size() > 0) {
                    sendShuoShuoTwo();
                } else {
                    sendShuoShuo();
                }
            }
        });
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
        new CircleFragmentHelper().sendShuoshuoInfo(this, message.getText().toString(), "0",
                getAnonymous(), getSquare(), new NetCallback() {
                    @Override
                    public void callbackData(Object object) {
                        BaseNetBean bean = (BaseNetBean) object;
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
    private void sendShuoShuoTwo() {
        CircleFragmentHelper.getsendTalkInfo(this, message.getText().toString(), "",
                TextUtils.join(",", urls), getAnonymous(), getSquare(), "0", new NetCallback() {
                    @Override
                    public void callbackData(Object object) {
                        sendSuccess();
                    }

                    @Override
                    public void falseCallback() {
                        send.setEnabled(true);
                    }
                });
    }

    private void sendSuccess() {
        Toaster.show(this, "发表成功");
        setResult(RESULT_OK);
        finish();
    }
}
