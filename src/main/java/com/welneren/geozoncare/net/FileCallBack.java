/*
 * Writes an HTTP response body to a file in a given folder and reports progress while writing. It
 * serves as the Callback<File> parse step through parseNetworkResponse and also as an OkHttp
 * callback, whose onFailure and onResponse pass results to onError and onResponse with id 0.
 */
package com.welneren.geozoncare.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> implements okhttp3.Callback {
    /**
     * 目标文件存储的文件夹路径
     */
    private String destFileDir;
    /**
     * 目标文件存储的文件名
     */
    private String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        return saveFile(response, id);
    }

    /**
     * Creates the folder if it is missing and replaces any existing file of that name. IO errors
     * propagate after both streams are closed, and errors during closing are ignored.
     */
    public File saveFile(Response response, int id) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];

        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            // OkHttp returns -1 here when the response gives no length, and the reported fraction
            // is then negative.
            final long total = response.body().contentLength();
            long sum = 0;
            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            fos = new FileOutputStream(file);
            int len = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // The Runnable can capture only an effectively final local, so the running count
                // is copied. Example: with total 5000 and reads of 2048, 2048 and 904 bytes,
                // progress reports 0.4096, 0.8192 and 1.0.
                final long finalSum = sum;
                // 每写入一段就在新线程中回调进度
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Each report runs on its own thread, so reports may arrive out of order
                        // or after saveFile has returned.
                        inProgress(finalSum * 1.0f / total, total, id);
                    }
                }).start();
            }
            fos.flush();
            return file;
        } finally {
            try {
                response.body().close();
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

    @Override
    public void onFailure(Call call, IOException e) {
        onError(call, e, 0);
    }

    /**
     * Writes with id 0 and reports the saved file, or the error, to the callbacks.
     */
    @Override
    public void onResponse(Call call, Response response) {
        File file;
        // Only IOException is handled, so onResponse(file, 0) runs only after the file is fully
        // written and closed.
        try {
            file = saveFile(response, 0);
        } catch (IOException e) {
            onError(call, e, 0);
            return;
        }
        onResponse(file, 0);
    }
}
