/*
 * Writes an OkHttp response body to savePath and reports to the DownloadUtils listener. The parent
 * directory is created first. The body is then copied in 2048-byte reads, with a percentage sent
 * after each read, and success is reported with the path once the bytes are flushed. Network
 * errors, a non-success status and any read or write exception all end in onDownloadFailed. Both
 * streams are closed afterwards, with close errors ignored.
 */
package com.pelvivel.lw.module.versionupdate;

import com.pelvivel.lw.util.LogUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class AppDownloadCallback implements Callback {
    final DownloadUtils.OnDownloadListener listener;
    final String savePath;

    AppDownloadCallback(DownloadUtils.OnDownloadListener listener, String savePath) {
        this.listener = listener;
        this.savePath = savePath;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        //下载失败
        listener.onDownloadFailed(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;

        // 储存下载文件的目录
        DownloadUtils.makeRootDirectory(new File(savePath).getParent());
        try {
            is = response.body().byteStream();
            if (!response.isSuccessful()) {
                // Thrown inside the try so the catch below turns it into onDownloadFailed instead
                // of letting it escape.
                throw new IOException("Unexpected code " + response.code());
            }
            long total = response.body().contentLength();
            LogUtils2.logDebug(DownloadUtils.TAG,"total--->"+total);
            File file = new File(savePath);
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Example: total 10000 and sum 4096 give 0.4096 * 100 = 40.96, truncated to 40.
                int progress = (int) ((sum * 1.0f / total) * 100);
                //下载中
                listener.onDownloading(progress);
            }
            fos.flush();
            //下载完成
            listener.onDownloadSuccess(this.savePath);
        } catch (Exception e) {
            listener.onDownloadFailed(e);
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }
}
