/*
 * Lets the user give a star rating, write a message and attach pictures, then sends the rating.
 * Picker tiles are added to a horizontal gallery. Each picked image is compressed, saved as a JPEG
 * file whose path goes into imagePathS, and shown as a thumbnail. A submit tap uploads the saved
 * files one after another through sendImage, collecting the returned URLs, then sends the rating
 * with those URLs; with no pictures it sends the rating alone. The List_Id read from the launching
 * intent goes with both rating requests, so initView must run before submit.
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
import android.widget.RatingBar;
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

public class PingjiaActivity extends BaseActivity {


    @Bind(R.id.pingjia_level)
    RatingBar pingjiaLevel;
    @Bind(R.id.input_message)
    EditText inputMessage;
    @Bind(R.id.circle_gallery)
    LinearLayout circleGallery;
    @Bind(R.id.circle_horizontal)
    HorizontalScrollView circleHorizontal;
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
    @Bind(R.id.pingjia_tijiao)
    TextView pingjiaTijiao;

    /**
     * Holds one entry per picker tile, oldest first; the last entry is the newest tile, which
     * receives the next picked image.
     */
    private ArrayList<ImageView> imageViewS = new ArrayList<>();
    /**
     * Holds the absolute paths of the saved pictures in pick order; sendImage reads them by
     * pictureNumber.
     */
    private ArrayList<String> imagePathS = new ArrayList<>();

    private String List_Id;

    @Override
    protected int getContentView() {
        return R.layout.activity_pingjia;
    }

    @Override
    protected void initView() {
        // This is null if the launching intent has no such extra; it is passed unchanged to both
        // rating requests.
        List_Id = getIntent().getStringExtra("List_Id");
        initToolbar(R.string.pingjian_name);
        initViewtwo();
    }

    @Override
    protected void initData() {

    }

    /**
     * Shows the up arrow with the left-arrow icon set here and hides the action bar's own title,
     * so only the toolbarTitle text shows.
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

    @OnClick(R.id.pingjia_tijiao)
    public void onClickTijiao() {
        // One submit runs at a time; a failed one can be tapped again. The index and the
        // collected URLs restart, or a second tap would resume from the end of the earlier run.
        // With no pictures, the upload step is skipped.
        if (submitting) return;
        submitting = true;
        pictureNumber = 0;
        urls.clear();
        if (imagePathS.size() == 0) {
            sendShuoShuo();
        } else {
            sendImage(imagePathS.get(pictureNumber));
        }


    }

    /**
     * Adds one picker tile a quarter of the screen wide, for example 270 px on a 1080 px wide
     * screen, filling the gallery height. Tapping it opens a content picker for images with
     * request code 2, which onActivityResult matches.
     */
    private void initViewtwo() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        View view = LayoutInflater.from(this).inflate(
                R.layout.item_circle_picture, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                width / 4,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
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
        circleGallery.addView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2:
                // Only a successful pick is handled; any other result returns early and skips the
                // super call.
                if (resultCode == RESULT_OK) {
                    try {

                        ContentResolver resolver = getContentResolver();
                        Uri originalUri = data.getData(); // 获得图片的uri
                        Bitmap bm = MediaStore.Images.Media.getBitmap(resolver,
                                originalUri); // 显得到bitmap图片
                        // The full-size bitmap is re-encoded by compressImage before it is
                        // written, so the saved file holds the compressed image.
                        bm = compressImage(bm);
                        saveBitmapFile(bm, Time.systemTimeData() + ".jpg", data);
                        // Makes the newest tile visible; its thumbnail was already set by
                        // startPhotoZoom inside saveBitmapFile.
                        imageViewS.get(imageViewS.size() - 1).setVisibility(View.VISIBLE);
                        // A new empty tile is added only while there are at most five tiles.
                        // Starting from one tile, the fifth pick brings the count to six and the
                        // sixth pick adds none, so at most six pictures can be chosen.
                        if (imageViewS.size() <= 5) {
                            initViewtwo();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    L.i("TAG->onresult", "ActivityResult resultCode error");
                    return;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Decodes the picked image again from its URI and scales it to a 180 by 180 thumbnail for the
     * newest tile.
     */
    private void startPhotoZoom(Uri uri) {
        ContentResolver resolver = getContentResolver();
        Bitmap bm = null;
        try {
            bm = MediaStore.Images.Media.getBitmap(resolver,
                    uri); // 显得到bitmap图片

            imageViewS.get(imageViewS.size() - 1).setImageBitmap(zoomImage(bm, 180d, 180d));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales width and height independently, so the aspect ratio is not kept. For example, a 720
     * by 1280 image gets factors 0.25 and 0.140625 and comes out about 180 by 180.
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
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG under FileUtil.SDPATH plus rebNewGrain/upImage/, replacing any
     * file of the same name, then shows the thumbnail. The path is added to imagePathS before the
     * write. data must carry the picked URI for the thumbnail step.
     */
    public void saveBitmapFile(Bitmap bitmap, String fileName, Intent data) {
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
        File file1 = new File(FileUtil.SDPATH + tureFileName);// 将要保存图片的路径
        imagePathS.add(FileUtil.SDPATH + tureFileName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file1));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            startPhotoZoom(data.getData());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Quality drops by 20 per pass (100, 80, 60, 40, 20, 0) until the size fits or quality 0 is
     * reached. Integer division lets up to 52223 bytes pass, since 52223 / 1024 is 50.
     */
    private Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        while (baos.toByteArray().length / 1024 > 50 && options > 0) { // 循环判断如果压缩后图片是否大于50kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            options = options - 20;
            try {
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }
        // The loop only changes the encoded bytes, so the returned bitmap is decoded from them
        // rather than being the input bitmap.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }


    /**
     * Holds the URLs of pictures that uploaded with code "200", in upload order. A failed picture
     * leaves no entry, so this list can be shorter than imagePathS.
     */
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Index of the next picture to upload. Each callback increments it before building its toast,
     * so the toast shows the 1-based number of the picture that failed.
     */
    private int pictureNumber = 0;
    /** True from a submit tap until its rating fails to send (a sent one closes the screen). */
    private volatile boolean submitting;

    /**
     * Uploads one file and starts the next one from its callback, so uploads run strictly one
     * after another. Success and failure both advance the index; once it reaches
     * imagePathS.size(), the rating is sent with whatever URLs were collected. For example, with
     * three pictures where the second fails, urls holds two entries and the toast names picture 2.
     */
    private void sendImage(final String filePath) {
        CircleFragmentHelper circleFragmentHelper = new CircleFragmentHelper();
        circleFragmentHelper.uploadImage(this, filePath, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                pictureNumber++;
                UploadImageBean bean = (UploadImageBean) object;
                if (bean.getCode().equals("200"))
                    urls.add(bean.getData());
                else
                    Toaster.show(PingjiaActivity.this, "第" + pictureNumber + "张照片上传失败");
                if (pictureNumber < imagePathS.size()) {
                    sendImage(imagePathS.get(pictureNumber));
                } else {
                    sendShuoShuoTwo();
                }
            }

            @Override
            public void falseCallback() {
                pictureNumber++;
                Toaster.show(PingjiaActivity.this, "第" + pictureNumber + "张照片上传失败");
                if (pictureNumber < imagePathS.size()) {
                    sendImage(imagePathS.get(pictureNumber));
                } else {
                    sendShuoShuoTwo();
                }
            }
        });

    }

    /**
     * The rating float is sent as text, for example 4.0 becomes "4.0". The screen closes only on
     * success; after a failure it stays open and submit can be tapped again.
     */
    private void sendShuoShuo() {
        MeFragmentHelper meFragmentHelper = new MeFragmentHelper();
        meFragmentHelper.sendNOPicturePingjia(this,String.valueOf(pingjiaLevel.getRating()),inputMessage.getText().toString(),List_Id, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                imagePathS.clear();
                finish();
            }

            @Override
            public void falseCallback() {
                submitting = false;
            }
        });
    }
    /**
     * Works like sendShuoShuo but also passes the uploaded picture URLs. After a failure, the next
     * tap uploads every picture again, since onClickTijiao restarts from the first one.
     */
    private void sendShuoShuoTwo() {
        MeFragmentHelper meFragmentHelper = new MeFragmentHelper();
        meFragmentHelper.onPingjiaShangPing(this,urls,String.valueOf(pingjiaLevel.getRating()),inputMessage.getText().toString(),List_Id, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                imagePathS.clear();
                finish();
            }

            @Override
            public void falseCallback() {
                submitting = false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tiles and lists are emptied after the superclass teardown; the saved files on
        // storage are left in place.
        circleGallery.removeAllViews();
        imageViewS.clear();
        imagePathS.clear();
        urls.clear();
    }
}
