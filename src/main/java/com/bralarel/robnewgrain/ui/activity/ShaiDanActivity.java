/*
 * Lets the user post a review for one goods item. The screen shows the item's picture and two
 * title lines from the launching intent, a text box and a growing row of picture tiles. Tapping a
 * tile opens the system picker; each picked image is compressed toward 50 KB, saved under
 * rebNewGrain/upImage/ on the SD path, shown as a 180x180 thumbnail, and its file path is queued
 * in imagePathS. Submitting uploads the queued files one at a time, each upload started from the
 * previous one's callback, with pictureNumber and urls shared between them. It then posts the
 * text, goodsId and collected URLs, or the text alone when nothing is queued, and a successful
 * post closes the screen.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.content.ContentResolver;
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
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ShaiDanActivity extends BaseActivity {
    @Bind(R.id.toolbar_left_text)
    TextView toolbarLeftText;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_image)
    ImageView toolbarRightImage;
    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.shaidan_image)
    ImageView shaidanImage;
    @Bind(R.id.title_one)
    TextView titleOne;
    @Bind(R.id.title_two)
    TextView titleTwo;
    @Bind(R.id.input_message)
    EditText inputMessage;
    @Bind(R.id.circle_gallery)
    LinearLayout circleGallery;
    @Bind(R.id.circle_horizontal)
    HorizontalScrollView circleHorizontal;

    /**
     * Sent with the post in both the picture and the no-picture paths.
     */
    private String goodsId;
    private String isNameLess = "1";
    private String isAllPeople = "0";

    /**
     * Picture tiles in row order; the last entry is the tile the next picked image is drawn into.
     */
    private ArrayList<ImageView> imageViewS = new ArrayList<>();
    /**
     * Absolute paths of saved, compressed pictures in pick order; the upload chain walks this list
     * by index.
     */
    private ArrayList<String> imagePathS = new ArrayList<>();

    private String imageUrl;
    private String tilte1;
    private String title2;
    private String state;
    private String[] imageNameS = new String[]{"setShuo1.jpg", "setShuo2.jpg", "setShuo3.jpg", "setShuo4.jpg",
            "setShuo5.jpg"};

    /**
     * Server URLs of pictures that uploaded successfully, in upload order. Failed uploads add no
     * entry, so this list can be shorter than imagePathS.
     */
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Index of the next file to upload, which also equals the number of uploads already answered.
     */
    private int pictureNumber =0;
    /**
     * JPEG quality compressImage ended at; the saved file is written at it too.
     */
    private int options = 100;


    @Override
    protected int getContentView() {
        return R.layout.activity_shaidan;
    }

    @Override
    protected void initView() {
        imageUrl = getIntent().getStringExtra("imageUrl");
        tilte1 = getIntent().getStringExtra("tilte1");
        title2 = getIntent().getStringExtra("title2");
        goodsId = getIntent().getStringExtra("goodsId");
        state = getIntent().getStringExtra("state");
        initToolbar(R.string.shaidan_name);
        // fit() scales the download to the ImageView's measured size, and the no_image mipmap is
        // shown if loading fails.
        Picasso.with(this).load(imageUrl).fit().error(R.mipmap.no_image).into(shaidanImage);
        titleOne.setText(tilte1);
        titleTwo.setText(title2);
        initViewtwo();
    }

    @Override
    protected void initData() {

    }

    /**
     * Makes the toolbar the action bar with a back arrow and hides the default title, since the
     * title is shown in toolbarTitle; returns the same toolbar.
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

    @OnClick(R.id.register_register)
    public void onClickTijiao() {
        // Restart the upload chain from the first picture on each tap, with no URLs from before.
        pictureNumber =0;
        urls.clear();
        // An empty queue skips uploading and posts text only. Otherwise the first upload starts
        // here and the rest follow from its callbacks.
        if (imagePathS.size() != 0) {
            sendImage(imagePathS.get(pictureNumber));
        } else {
            sendShuoShuo();
        }
    }

    /**
     * 初始化视图2
     */
    private void initViewtwo() {
        /*获取屏幕信息*/
        DisplayMetrics metric = new DisplayMetrics();
        // Each tile is a quarter of the screen width, e.g. a 1080 px screen gives 270 px tiles.
        getWindowManager().getDefaultDisplay().getMetrics(metric);  //获取屏幕信息
        int width = metric.widthPixels;
        View view = LayoutInflater.from(this).inflate(R.layout.item_circle_picture, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        ImageView img = (ImageView) view.findViewById(R.id.circle_item_iv);
        img.setImageResource(R.mipmap.add_image);
        // Request code 2 ties the picker result to the case handled in onActivityResult.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                getAlbum.setType("image/*");
                startActivityForResult(getAlbum, 2);
            }
        });
        // Appending to both imageViewS and the row keeps the new tile last in each, which
        // onActivityResult and startPhotoZoom rely on.
        imageViewS.add(img);
        circleGallery.addView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 2:
                // -1 is Activity.RESULT_OK, so a cancelled pick returns here and leaves the tiles
                // and the queue unchanged.
                if (resultCode != -1) {
                    L.i("TAG->onresult", "ActivityResult resultCode error");
                    return;
                }
                try {
                    ContentResolver resolver = getContentResolver();
                    Uri originalUri = data.getData(); // 获得图片的uri
                    Bitmap bm = MediaStore.Images.Media
                            .getBitmap(resolver, originalUri);
                    // Compression must come before saving so that the stored file uses the quality
                    // this loop settled on. saveBitmapFile then queues the path and draws the
                    // thumbnail.
                    bm =compressImage(bm);
                    /*保存压缩后的图片*/
                    saveBitmapFile(bm, Time.systemTimeData()+".jpg", data);

                    // These steps act on the last tile, which startPhotoZoom inside saveBitmapFile
                    // has just filled.
                    imageViewS.get(imageViewS.size() - 1).setVisibility(View.VISIBLE);
                    // A filled tile no longer opens the picker.
                    imageViewS.get(imageViewS.size() - 1).setOnClickListener(null);
                    // A fresh empty tile is added only while the row holds at most five. Filling
                    // the fifth tile makes a sixth, but filling the sixth adds none, so at most
                    // six pictures can be picked.
                    if (imageViewS.size() <= 5) {
                        initViewtwo();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        // Reached for every request code except a cancelled pick, which returns early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
     * 显示所选图片的缩略图
     */
    private void startPhotoZoom(Uri uri) {
        // Decodes the picked image again from its URI and scales it to 180x180 before drawing it
        // into the last tile. A read failure leaves that tile showing its add icon.
        ContentResolver resolver = getContentResolver();

        Bitmap photo = null;
        try {
            photo = MediaStore.Images.Media
                    .getBitmap(resolver, uri);
            /*图片太大了,压缩一下*/
            photo = zoomImage(photo, 180, 180);
            imageViewS.get(imageViewS.size() - 1).setImageBitmap(photo);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 为了防止图片太大, 压缩图片
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                   double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        // Width and height are scaled independently, so the aspect ratio is not kept: a 720x1280
        // image gets factors 0.25 and 0.140625 and comes out 180x180.
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // Passing true filters the pixels while scaling, which smooths the result.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }

    /**
     * 将bitmap保存到本地
     */
    public void saveBitmapFile(Bitmap bitmap, String fileName, Intent data) {
        FileUtil.creatSDDir("rebNewGrain/upImage/");
        String tureFileName = "rebNewGrain/upImage/" + fileName;
        // The file always starts empty, because an existing file with the same name is deleted and
        // recreated before the write.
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
        File file1 = new File(FileUtil.SDPATH + tureFileName);
        // SDPATH plus the relative name gives the absolute path that the upload later reads.
        imagePathS .add( FileUtil.SDPATH + tureFileName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file1));
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);
            bos.flush();
            bos.close();
            // The thumbnail is drawn only after the file has been flushed and closed; a write
            // error skips it.
            startPhotoZoom(data.getData());

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 图片压缩方法实现
     */
    private Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        options = 100;

        // Size is counted in whole KB by integer division, and each pass lowers quality by 20,
        // giving steps of 100, 80, 60, 40, 20 and 0. For example, 120 KB at 100, 70 KB at 80 and
        // 45 KB at 60 stops with options at 60. An image still over 50 KB at 0 stops there because
        // the loop also ends at 0.
        while (baos.toByteArray().length / 1024 > 50 && options > 0) { // 循环判断如果压缩后图片是否大于50kb,大于继续压缩
            // Resetting the stream means each pass keeps only its latest encoding.
            baos.reset();// 重置baos即清空baos

            options -= 20;// 每次都减少20
            try {
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // Decoding the JPEG bytes again gives a bitmap that carries the compression loss, and the
        // caller saves that bitmap.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片

        return bitmap;
    }

    /**
     * 上传图片
     */
    private void sendImage(String filePath) {
        CircleFragmentHelper circleFragmentHelper =new CircleFragmentHelper();
        // Each callback first advances pictureNumber, so the toast shows a 1-based picture number.
        // It then starts the next upload or, after the last one, posts with whatever URLs were
        // collected. With three paths, uploads 0, 1 and 2 run in turn, the counter reaches 3, and
        // sendShuoShuoTwo runs.
        circleFragmentHelper.uploadImage(this, filePath, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                UploadImageBean bean = (UploadImageBean) object;
               pictureNumber ++;
                // Only a code of "200" adds the returned data as a URL. Any other code is reported
                // as a failure, but the chain still moves on.
                if (bean.getCode().equals("200")) {
                    urls.add(bean.getData());
                }else {
                    Toaster.show(ShaiDanActivity.this,"第"+pictureNumber+"张照片上传失败");
                }
                if (pictureNumber <imagePathS.size()){
                    sendImage(imagePathS.get(pictureNumber));
                }else {
                    sendShuoShuoTwo();
                }

            }

            @Override
            public void falseCallback() {
                // A request failure is handled like a rejected upload: no URL is added and the
                // chain continues.
                pictureNumber++;
                Toaster.show(ShaiDanActivity.this,"第"+pictureNumber+"张照片上传失败");
                if (pictureNumber <imagePathS.size()){
                    sendImage(imagePathS.get(pictureNumber));
                }else {
                    sendShuoShuoTwo();
                }
            }
        });
    }

    /**
     * 不带图片的说说
     */
    private void sendShuoShuo() {
        MeFragmentHelper meFragmentHelper = new MeFragmentHelper();
        // On success the queued paths are dropped and the screen closes. On failure nothing
        // happens, so the screen stays open with the text kept and the user can submit again.
        meFragmentHelper.sendNOPictureShaiDan(this, inputMessage.getText().toString(), goodsId, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                imagePathS.clear();
                finish();
            }

            @Override
            public void falseCallback() {

            }
        });
    }

    /**
     * 会带图片的说说
     */
    private void sendShuoShuoTwo() {
        MeFragmentHelper meFragmentHelper = new MeFragmentHelper();
        // Posts the text and goodsId with the collected URLs. Resubmitting after a failure uploads
        // every picture again, because onClickTijiao resets the counter and the URLs.
        meFragmentHelper.sendShaiDan(this, urls, inputMessage.getText().toString(), goodsId, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                imagePathS.clear();
                finish();
            }

            @Override
            public void falseCallback() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the tiles and all three lists once the activity is destroyed.
        circleGallery.removeAllViews();
        imageViewS.clear();
        imagePathS.clear();
        urls.clear();
    }
}
