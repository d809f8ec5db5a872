/*
 * Decodes images at reduced size, re-encodes them as JPEG at quality 90, and handles files and
 * directories. loadBitmap reads the bounds first, picks a sample size with calculateInSampleSize,
 * then decodes. The compress variants then write the result over the source path or to a separate
 * path.
 */
package com.quateto.seller.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * Default target size used by the loadBitmap overload without size arguments: 360 wide by 600
     * high.
     */
    private static int width;
    private static int height;

    static{
        //图片压缩的目标尺寸
        width = 360;
        height = 600;
    }

    /**
     * 根据目标计算压缩比
     */
    public static int calculateInSampleSize(final BitmapFactory.Options options, final int reqWidth, final int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;

        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * 加载并压缩图片
     */
    public static Bitmap loadAndCompressBitmap(String imgPath){
        // Overwrites the source file with the recompressed JPEG. The write is skipped when
        // decoding failed and bitmap is null.
        Bitmap bitmap = loadBitmap(imgPath);
        if (bitmap != null)
            compressBitmap(bitmap, imgPath);
        return bitmap;
    }
    /**
     * 加载并压缩图片
     */
    public static Bitmap loadAndCompressBitmap(String imgPath, String tempImgPath){
        // Writes the JPEG to tempImgPath and leaves the file at imgPath untouched.
        Bitmap bitmap = loadBitmap(imgPath);
        compressBitmap(bitmap, tempImgPath);
        return bitmap;
    }

    /** 加载图片 */
    public static Bitmap loadBitmap(String imgPath){
        // 获取这个图片的宽和高
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight; no pixels are decoded. The second
        // pass below needs those values to choose a scale.
        options.inJustDecodeBounds = true; // 设置成了true,不占用内存，只获取bitmap宽高
        BitmapFactory.decodeFile(imgPath, options);
        //获取缩放比例
        options.inSampleSize = calculateInSampleSize(options, width, height);
        // 按缩放比例解码
        options.inJustDecodeBounds = false;
        // decodeFile returns null when the file is missing or not a decodable image.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        return bitmap;
    }

    /** 加载图片 自定义压缩比*/
    public static Bitmap loadBitmap(String imgPath,int _width, int _heiht){
        // 获取这个图片的宽和高
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 设置成了true,不占用内存，只获取bitmap宽高
        BitmapFactory.decodeFile(imgPath, options);
        //获取缩放比例
        options.inSampleSize = calculateInSampleSize(options, _width, _heiht);
        // 按缩放比例解码
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        return bitmap;
    }

    public static Bitmap loadAndCompressBitmap(String imgPath, int _width, int _heiht){
        Bitmap bitmap = loadBitmap(imgPath, _width, _heiht);
        // As in the single-argument version, the compressed image replaces the file at imgPath.
        compressBitmap(bitmap, imgPath);
        return bitmap;
    }

    /** 压缩图片 */
    public static void compressBitmap(Bitmap bitmap,String tempImgPath){
        File file = new File(tempImgPath);
        // Missing parent directories are created first; otherwise opening the FileOutputStream
        // would fail. An existing file at the path is truncated and replaced.
        if(!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null)
                try {
                    bos.close();
                } catch (IOException ignore) {
                }
        }
    }

    /** 检查指定路径下是否存在指定文件 */
    public static boolean existFile(String filepath){
        File files = new File(filepath);
        return files.exists();
    }

    /** 删除文件 */
    public static void delFile(String filepath){
        // A null or empty path is ignored rather than passed to File.
        if(filepath==null||"".equals(filepath))
            return;
        File file = new File(filepath);
        if(file.exists())
            file.delete();
    }

    /** 指定路径创建文件夹 */
    public static void createFile(String dirpath){
        File files = new File(dirpath);
        if(!files.exists()){
            files.mkdirs();
        }
    }

    /** 删除目录下所有文件，目录不存在则创建 */
    public static void delFiles(String dirpath){
        File files = new File(dirpath);
        if(!files.exists()){
            files.mkdirs();
        }else{
            // Only direct children are deleted. File.delete does not remove a subdirectory that
            // still holds files.
            for(File f:files.listFiles()){
                f.delete();
            }
        }
    }

    /** 保存图片 */
    public static void saveFile(Bitmap bitmap,String dirpath,String tempImgName){
        BufferedOutputStream bos = null;
        try {
            File file = new File(dirpath);
            if(!file.exists())
                file.mkdirs();
            // The name is appended directly to dirpath, so dirpath must end with a separator. For
            // example, "/cxs_seller/goods/" plus "a.jpg" gives "/cxs_seller/goods/a.jpg".
            File img = new File(dirpath+tempImgName);
            bos = new BufferedOutputStream(new FileOutputStream(img));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            if (bos != null)
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }
}
