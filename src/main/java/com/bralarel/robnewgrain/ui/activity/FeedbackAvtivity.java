/*
 * Lets the user write feedback, give a phone number and attach pictures from the system gallery,
 * then sends everything to the server. Each gallery pick is decoded and recompressed, written to a
 * file under FileUtil.SDPATH and shown as a thumbnail in the last picker slot, after which a new
 * empty slot may be appended. Submitting validates both text fields, then uploads the saved files
 * one at a time in pick order, collecting returned values in urls. It then posts the text, phone
 * number and those values in one request, or only the text and phone number when nothing was
 * picked. Either final outcome shows a toast and closes the screen.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bralarel.robnewgrain.Model.UploadImageBean;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.controller.net.CircleFragmentHelper;
import com.bralarel.robnewgrain.controller.net.MeFragmentHelper;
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
 *  用户反馈界面
 */

public class FeedbackAvtivity extends BaseActivity {
    /**
     * Picker slots in the order they were added to the gallery; the last entry is the slot the
     * next picked image is drawn into.
     */
    private Context context = this;
    private ArrayList<ImageView> imageViewS = new ArrayList<>();
    /**
     * Full paths of the saved images in pick order; onClickUpload and sendImage walk this list by
     * pictureNumber.
     */
    private ArrayList<String>    imagePathS = new ArrayList<>();
    /**
     * Values returned by successful uploads only, so this list can end up shorter than imagePathS.
     */
    private ArrayList<String>    urls       = new ArrayList<>();
    /**
     * Index of the next path to upload, which also equals the number of upload answers received;
     * onClickUpload resets it to 0.
     */
    private int                  pictureNumber = 0;
    @Bind(R.id.toolbar_left_text) TextView         toolbarLeftText;
    @Bind(R.id.id_gallery) LinearLayout      mGallery;
    @Bind(R.id.merchant_horizontal) HorizontalScrollView  merchantHorizontal;
    @Bind(R.id.feedback_content_et) EditText             content;
    @Bind(R.id.feedback_phonenumber) EditText             feedbackPhonenumber;
    @Bind(R.id.toolbar_title)       TextView         toolbarTitle;
    @Bind(R.id.toolbar_right_image) ImageView        toolbarRightImage;
    @Bind(R.id.toolbar_right_text)      TextView   toolbarRightText;
    @Bind(R.id.toolbar)                 Toolbar    toolbar;
    @Bind(R.id.feedback_upload)         Button     feedbackUpload;

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        initToolbar(R.string.feedback_name);
        initViewtwo();
    }

    @Override
    protected void initData() {

    }

    /**
     * Shows the title in the layout's own TextView and hides the action bar's built-in title so it
     * is not drawn twice, while the up arrow is enabled.
     */
    public Toolbar initToolbar(int titleString) {
        toolbarTitle.setText(titleString);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    /** 生成图片View */
    private void initViewtwo() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Each slot is a quarter of the screen width, e.g. 1080 / 4 = 270 px, so four slots span
        // the screen.
        int width = metric.widthPixels;
        //一个item对应的layout
        View view = LayoutInflater.from(this).inflate(R.layout.item_circle_picture, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        ImageView img = (ImageView) view.findViewById(R.id.circle_item_iv);
        // A new slot starts with the add-image placeholder; its click opens any app that can
        // return an image, and the result arrives in onActivityResult under request code 2.
        img.setImageResource(R.mipmap.add_image);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                getAlbum.setType("image/*");
                FeedbackAvtivity.this.startActivityForResult(getAlbum, 2);
            }
        });
        imageViewS.add(img);
        mGallery.addView(view);
    }

    @OnClick(R.id.feedback_upload)
    public void onClickUpload(){//提交反馈
        // Both the feedback text and the phone number must hold something besides whitespace; the
        // text is checked first, so an empty form shows only the text warning.
        if(content.getText().toString()!= null&& content.getText().toString().trim().length()>0){
            if(feedbackPhonenumber.getText().toString()!=null&&feedbackPhonenumber.getText().toString().trim().length()>0){
                pictureNumber = 0;
                // With pictures, the upload chain started here ends in sendShuoShuoTwo; without
                // any, sendShuoShuo posts the text alone.
                if(imagePathS.size()!=0){
                    sendImage(imagePathS.get(pictureNumber));
                }else{
                    sendShuoShuo();
                }
            }else{
                Toaster.show(FeedbackAvtivity.this,"必须填手机号码!");
            }
        }else{
            Toaster.show(FeedbackAvtivity.this,"文本意见不能为空");
        }

    }

    /** 获取系统相册返回的值 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2, the one the picker slot uses, is handled here; other codes go
        // straight to the superclass.
        switch (requestCode) {
            case 2:
                //如果返回图片
                if (resultCode == RESULT_OK) {
                    Uri originalUri;
                    ContentResolver resolver = getContentResolver();
                    try {
                        originalUri = data.getData();
                        Bitmap bm = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                        /** 调用方法压缩图片的大小 */
                        bm = compressImage(bm);
                        // Saving also appends the path to imagePathS and draws the thumbnail into
                        // the last slot.
                        saveBitmapFile(bm, Time.systemTimeData() + ".jpg", data);
                        imageViewS.get(imageViewS.size() - 1).setVisibility(View.VISIBLE);
                        /** 只能添加五张图片 */
                        if(imageViewS.size()<=5){
                            initViewtwo();
                        }

                    } catch (IOException e) {
                        // An IOException while reading the picked image skips saving and slot
                        // creation, so no path is recorded.
                        e.printStackTrace();
                    }
                } else {
                    L.i("TAG->onresult", "ActivityResult resultCode error");
                    // A cancelled or failed pick returns here without reaching the superclass call
                    // below.
                    return;
                }
                break;
            default:
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** 将所选图片缩放后显示在最后一个图片View上 */
    private void startPhotoZoom(Uri uri) {
        ContentResolver resolver = getContentResolver();
        Bitmap bm;
        try {
            bm = MediaStore.Images.Media.getBitmap(resolver, uri);
            // The picked image is shown at a fixed 180 x 180 in the last slot of imageViewS.
            imageViewS.get(imageViewS.size() - 1).setImageBitmap(zoomImage(bm, 180, 180));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 对图片进行缩放 */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        // Width and height are scaled separately, so the aspect ratio is not kept: a 720 x 1280
        // source aimed at 180 x 180 gets factors 0.25 and 0.140625.
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // The matrix is applied to the whole source with filtering on, producing a new bitmap of
        // about newWidth x newHeight.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
        return bitmap;
    }

    /** 储存图片到SD上 */
    public void saveBitmapFile(Bitmap bitmap, String fileName, Intent data) {
        // The directory is created first so the file can be created inside it; an existing file of
        // the same name is deleted and created again.
        FileUtil.creatSDDir("rebNewGrain/upImage/");
        String tureFileName = "rebNewGrain/upImage/" + fileName;
        if (!FileUtil.isFileExist(tureFileName)) {
            try {
                FileUtil.creatSDFile(tureFileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            FileUtil.DeleteFileName(tureFileName);
            try {
                FileUtil.creatSDFile(tureFileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        File file = new File(FileUtil.SDPATH + tureFileName);
        // The path is recorded before the bytes are written, so the entry exists even if the write
        // below fails.
        imagePathS.add(FileUtil.SDPATH + tureFileName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // Encoding again at quality 100 means the file size is set by this step, not by the
            // byte count compressImage reached.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            // The thumbnail is drawn only after the write succeeds; an IOException above skips it.
            startPhotoZoom(data.getData());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 图片压缩 */
    private Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // The first encoding at quality 100 picks the step: above 2 * 1024 * 1024 = 2,097,152
        // bytes quality falls by 5 per pass, otherwise by 10.
        if (baos.toByteArray().length > 2 * 1024 * 1024) {
            // The integer division means a pass runs while the encoding is at least 201 * 1024 =
            // 205,824 bytes.
            while (baos.toByteArray().length / 1024 > 200 && options > 5) {//循环判断如果压缩后图片是否大于200kb
                baos.reset();//重置baos即让下一次的写入覆盖之前的内容
                // Quality stops falling at 5, so from 100 it goes 95, 90, … 5, and the loop ends
                // there even if the picture is still larger.
                if (options != 5) {
                    options -= 5;//每次缩小5质量
                }
                try {
                    image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        } else {
            while (baos.toByteArray().length / 1024 > 200 && options > 10) {//循环判断如果压缩后图片是否大于200kb
                baos.reset();//重置baos即让下一次的写入覆盖之前的内容
                // Quality stops falling at 10, so from 100 it goes 90, 80, … 10, and the loop ends
                // there even if the picture is still larger.
                if (options != 10) {
                    options -= 10;//每次缩小10质量
                }
                try {
                    image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        // The result is decoded from the last encoding in baos; if the first encoding was already
        // small enough, that is the quality-100 version.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    /**
     * 将图片上传
     */
    private void sendImage(String filePath) {
        CircleFragmentHelper circleFragmentHelper = new CircleFragmentHelper();
        // Uploads run one after another: each callback advances pictureNumber, then either starts
        // the next file or, after the last one, posts the feedback.
        circleFragmentHelper.uploadImage(context,filePath, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                UploadImageBean bean = (UploadImageBean) object;
                pictureNumber++;
                // Only the code "200" counts as success, and its data value is kept for the final
                // request.
                if (bean.getCode().equals("200")) {
                    urls.add(bean.getData());
                } else {
                    // pictureNumber is already incremented, so the count is 1-based: a failure of
                    // the second of three pictures reports 第2张.
                    Toaster.show(context,"第"+pictureNumber+"张照片上传失败");
                }
                // With three paths, answers raise pictureNumber to 1, 2, 3; the first two start
                // the next upload, and the third, since 3 is not below 3, calls sendShuoShuoTwo.
                if(pictureNumber<imagePathS.size()) {
                    sendImage(imagePathS.get(pictureNumber));
                }else {
                    sendShuoShuoTwo();
                }
            }

            @Override
            public void falseCallback() {
                // A failed request advances the chain like a rejected upload, so the feedback is
                // still sent with whatever urls were collected.
                pictureNumber++;
                Toaster.show(context,"第"+pictureNumber+"张照片上传失败");
                if(pictureNumber<imagePathS.size()) {
                    sendImage(imagePathS.get(pictureNumber));
                }else {
                    sendShuoShuoTwo();
                }
            }
        });
    }

    /**
     * 没有图片只有文字说说
     */
    private void sendShuoShuo() {
        MeFragmentHelper meFragmentHelper = new MeFragmentHelper();
        meFragmentHelper.toFangKuiNo(context,content.getText().toString(), feedbackPhonenumber.getText().toString(), new NetCallback() {
            @Override
            public void callbackData(Object object) {
                // The toast and finish are posted to the UI thread through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The screen closes on success and on failure alike; only success clears
                        // the saved paths.
                        imagePathS.clear();
                        Toaster.show(FeedbackAvtivity.this,"意见反馈成功!");
                        FeedbackAvtivity.this.finish();
                    }
                });

            }

            @Override
            public void falseCallback() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toaster.show(FeedbackAvtivity.this,"意见反馈失败!");
                        FeedbackAvtivity.this.finish();
                    }
                });
            }
        });
    }

    /**
     * 图片和文字同时存在
     */
    private void sendShuoShuoTwo(){
        MeFragmentHelper meFragmentHelper = new MeFragmentHelper();
        // urls holds only successful uploads, so the feedback can go out with fewer pictures than
        // were picked, or none.
        meFragmentHelper.onfangKui(context,urls,content.getText().toString(), feedbackPhonenumber.getText().toString(), new NetCallback() {
            @Override
            public void callbackData(Object object) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imagePathS.clear();
                        Toaster.show(FeedbackAvtivity.this,"意见反馈成功!");
                        FeedbackAvtivity.this.finish();
                    }
                });
            }

            @Override
            public void falseCallback() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toaster.show(FeedbackAvtivity.this,"意见反馈失败!");
                        FeedbackAvtivity.this.finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after the superclass teardown; emptying the lists and the gallery drops this
        // activity's references to the slot views and their thumbnails.
        imageViewS.clear();
        imagePathS.clear();
        urls.clear();
        mGallery.removeAllViews();
    }
}
