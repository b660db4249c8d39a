/*
 * File helpers rooted at one directory on external storage: every method prefixes SDPATH to the
 * relative name it is given. The static block creates that directory when the class loads.
 * Subdirectories have to be made with creatSDDir before creatSDFile can create a file in them.
 */
package com.bralarel.robnewgrain.tool.ordinary;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 图片缓存目录的文件操作。所有文件名都相对于 SDPATH。
 */
public class FileUtil {

    /** 缓存目录，以 "/" 结尾，调用处直接拼文件名 */
    public static final String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + DBContent.NO_USE_DATA_PATH;

    static {
        // mkdirs returns false when the directory already exists; the result is ignored.
        new File(SDPATH).mkdirs();
    }

    /** 文件是否已存在 */
    public static boolean isFileExist(String fileName) {
        return new File(SDPATH + fileName).exists();
    }

    /** 创建目录，可以多级，如 "rebNewGrain/upImage/" */
    public static File creatSDDir(String dirName) {
        File dir = new File(SDPATH + dirName);
        dir.mkdirs();
        return dir;
    }

    /** 创建空文件，所在目录要先存在 */
    public static File creatSDFile(String fileName) throws IOException {
        File file = new File(SDPATH + fileName);
        // createNewFile returns false rather than throwing when the file exists, and the result is
        // ignored, so callers delete an old file first.
        file.createNewFile();
        return file;
    }

    /** 删除文件 */
    public static boolean DeleteFileName(String fileName) {
        return new File(SDPATH + fileName).delete();
    }
}
