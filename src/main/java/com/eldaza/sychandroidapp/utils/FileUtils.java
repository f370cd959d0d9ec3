/*
 * Picks a download destination and streams an HTTP response body into it, reporting the outcome
 * through DownloadListener. createFile chooses the file, and writeFile2Disk copies the body into
 * it and then calls onComplete once with the result.
 */
package com.eldaza.sychandroidapp.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class FileUtils {


    public static File createFile(Context context){
        // Both branches use the same file name, so each download replaces the previous file at
        // that location. The external path is inside the app's own files area.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            //如果SD卡已准备好
            return new File(context.getExternalFilesDir("apk").getAbsolutePath()+"/test.apk");
        }else {
            //sd卡未装载
            return new File(context.getCacheDir().getAbsolutePath()+"/test.apk");
        }
    }

    public static void writeFile2Disk(ResponseBody responseBody, File file, DownloadListener downloadListener) {
        OutputStream os =null;

        InputStream is = responseBody.byteStream();
        responseBody.contentLength();

        try {
            // Opening the stream truncates any existing file at this path.
            os = new FileOutputStream(file);
            int len;
            byte []buff = new byte[1024];

            // Copies in 1 KB chunks until read returns -1. onComplete(true) fires only after the
            // whole body is written.
            while((len = is.read(buff))!=-1) {
                os.write(buff,0,len);
            }
            downloadListener.onComplete(true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Any I/O failure reports false. Both streams are still closed in finally.
            downloadListener.onComplete(false);
        } catch (IOException e) {
            e.printStackTrace();
            downloadListener.onComplete(false);
        }finally {
            if(os!=null){
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(is!=null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public interface DownloadListener{
        void onComplete(boolean success);

        void onLoading(long currentLength, long totalLength);
    }
}
