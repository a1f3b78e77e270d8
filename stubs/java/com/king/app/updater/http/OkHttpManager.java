// Stand-in for the AppUpdater library (not served by a registry): downloads a file over OkHttp.
package com.king.app.updater.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpManager {

    private static OkHttpManager sInstance;

    private final OkHttpClient mClient = new OkHttpClient();

    public static synchronized OkHttpManager getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpManager();
        }
        return sInstance;
    }

    /** Called on OkHttp's thread. total is -1 when the server does not tell the length. */
    public interface DownloadCallback {
        void onProgress(long progress, long total);

        void onFinish(File file);

        void onError(Exception e);
    }

    /** Downloads url into file in the background; a failed download leaves no file behind. */
    public void download(final String url, final File file, final DownloadCallback callback) {
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    long total = body.contentLength();
                    long progress = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            progress += read;
                            callback.onProgress(progress, total);
                        }
                    }
                } catch (IOException e) {
                    file.delete();
                    callback.onError(e);
                    return;
                }
                callback.onFinish(file);
            }
        });
    }
}
