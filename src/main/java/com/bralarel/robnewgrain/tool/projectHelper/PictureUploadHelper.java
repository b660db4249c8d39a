/*
 * Manages a row of picture cells in a LinearLayout and the upload of the chosen pictures. Until
 * the sixth pick, the last cell is an "add" cell that opens ACTION_GET_CONTENT with request code
 * 2. The activity forwards its results to onActivityResult. That method compresses the picked
 * bitmap, writes it to the cache directory, records its path, turns the add cell into a thumbnail
 * and appends a new add cell. upload() sends the paths one at a time, each network callback
 * starting the next, and passes the collected URLs to the UploadCallback.
 */
package com.bralarel.robnewgrain.tool.projectHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
 * 选图并逐张上传：在 gallery 里放“添加图片”格子，从系统相册选图（请求码 2），压缩保存后显示缩略图，最多六张；
 * upload() 按选择顺序逐张上传（CircleFragmentHelper.uploadImage），全部上传完后把成功的地址交给回调。
 * The activity must forward its onActivityResult here.
 */
public class PictureUploadHelper {

    /** 全部图片上传完（失败的已提示并跳过），urls 是上传成功的地址 */
    public interface UploadCallback {
        /**
         * The list passed is the helper's own urls field, cleared again at the next upload call.
         */
        void allUploaded(ArrayList<String> urls);
    }

    private Activity activity;
    private LinearLayout gallery;
    /** 图片格子，最后一个是“添加”格子 */
    private ArrayList<ImageView> imageViewS = new ArrayList<>();
    /** 已选图片压缩后保存的路径，按选择顺序上传 */
    private ArrayList<String> imagePathS = new ArrayList<>();
    /** 上传成功的图片地址 */
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Index of the next path to send; after the increment in a callback it is also the 1-based
     * number shown in failure messages.
     */
    private int pictureNumber = 0;

    public PictureUploadHelper(Activity activity, LinearLayout gallery) {
        this.activity = activity;
        this.gallery = gallery;
        // The first add cell is placed in the gallery as soon as the helper is built.
        initViewtwo();
    }

    /** 已选图片张数 */
    public int getPictureCount() {
        return imagePathS.size();
    }

    /** 添加一个“添加图片”格子 */
    private void initViewtwo() {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Each cell is a quarter of the screen width wide and as tall as the gallery.
        int width = metric.widthPixels;
        // Inflated with a null parent, so the layout params are set explicitly below.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_circle_picture, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        ImageView img = (ImageView) view.findViewById(R.id.circle_item_iv);
        img.setImageResource(R.mipmap.add_image);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                getAlbum.setType("image/*");
                // Request code 2 has to match the check in onActivityResult.
                activity.startActivityForResult(getAlbum, 2);
            }
        });
        imageViewS.add(img);
        gallery.addView(view);
    }

    /**
     * 获取系统相册返回的图片。
     * Returns false when the album pick came back without RESULT_OK: the activity then returns
     * without calling super, as before.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes fall through to return true, so the activity still passes them to
        // super.
        if (requestCode == 2) {
            if (resultCode != Activity.RESULT_OK) {
                L.i("TAG->onresult", "ActivityResult resultCode error");
                return false;
            }
            try {
                // An IOException while loading or saving is printed; the cells stay as they were
                // and no path is recorded.
                Bitmap bm = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), data.getData());
                bm = compressImage(bm);
                // 文件名加上序号，同一时刻选的两张图也不会互相覆盖
                saveBitmapFile(bm, Time.systemTimeData() + "_" + imagePathS.size() + ".jpg");
                // 缩略图放在当前最后一个格子上，这个格子不再响应点击，再追加新的添加格子，最多六张
                ImageView last = imageViewS.get(imageViewS.size() - 1);
                // Scaled to 180×180 pixels without keeping the aspect ratio.
                last.setImageBitmap(Bitmap.createScaledBitmap(bm, 180, 180, true));
                last.setOnClickListener(null);
                // Trace: one cell at the start; after the 5th pick the size is 5, so a 6th cell is
                // added; after the 6th pick the size is 6, so no add cell follows and six
                // thumbnails remain.
                if (imageViewS.size() <= 5) {
                    initViewtwo();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /** 保存压缩后的图片，记录路径 */
    private void saveBitmapFile(Bitmap bitmap, String fileName) throws IOException {
        // Created on every save; mkdirs does nothing when the directory already exists.
        FileUtil.creatSDDir("rebNewGrain/upImage/");
        String tureFileName = "rebNewGrain/upImage/" + fileName;
        // An old file with the same name is deleted so createNewFile starts from an empty file.
        if (FileUtil.isFileExist(tureFileName)) {
            FileUtil.DeleteFileName(tureFileName);
        }
        FileUtil.creatSDFile(tureFileName);
        File file = new File(FileUtil.SDPATH + tureFileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        // Re-encodes the bitmap returned by compressImage as JPEG at quality 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        bos.flush();
        bos.close();
        // Recorded only after the write completes, so imagePathS keeps the order in which the
        // pictures were picked.
        imagePathS.add(FileUtil.SDPATH + tureFileName);
    }

    /** 质量压缩到 200kb 以内 */
    private Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality starts at 100 and drops by 10 while the output is over 200 KB (bytes / 1024,
        // integer division), stopping at 10. Example: 350 KB at 100, 240 KB at 90, 180 KB at 80
        // stops at quality 80.
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > 200 && options > 10) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // The compressed bytes are decoded back into a Bitmap, so the returned image carries the
        // quality loss.
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /** 每次都从第一张图片开始上传；没有图片时直接回调（地址为空） */
    public void upload(UploadCallback callback) {
        // Reset so a repeated call starts again from the first path with an empty URL list.
        pictureNumber = 0;
        urls.clear();
        if (imagePathS.size() != 0) {
            sendImage(imagePathS.get(pictureNumber), callback);
        } else {
            callback.allUploaded(urls);
        }
    }

    /** 逐张上传图片，全部上传完后回调 */
    private void sendImage(String filePath, final UploadCallback callback) {
        new CircleFragmentHelper().uploadImage(activity, filePath, new NetCallback() {
            @Override
            public void callbackData(Object object) {
                UploadImageBean bean = (UploadImageBean) object;
                // Incremented before the message so the number shown is 1-based, e.g. a failing
                // first picture shows "第1张".
                pictureNumber++;
                // The code is compared as the string "200"; any other code counts as a failure and
                // that picture's URL is skipped.
                if (bean.getCode().equals("200")) {
                    urls.add(bean.getData());
                } else {
                    Toaster.show(activity, "第" + pictureNumber + "张照片上传失败");
                }
                next();
            }

            @Override
            public void falseCallback() {
                pictureNumber++;
                Toaster.show(activity, "第" + pictureNumber + "张照片上传失败");
                next();
            }

            // Each upload starts only from the previous one's callback, so requests run one after
            // another and the URLs keep pick order, without the failed ones.
            private void next() {
                if (pictureNumber < imagePathS.size()) {
                    sendImage(imagePathS.get(pictureNumber), callback);
                } else {
                    callback.allUploaded(urls);
                }
            }
        });
    }
}
