/*
 * Starts the application: sets up Fresco's image pipeline, builds one Volley request queue with a
 * disk cache and starts it, and keeps the running Application in a static field. Helpers that need
 * a Context or the queue reach them through the static getters, so they only work once onCreate
 * has run.
 */
package com.valvaria.carbabybusiness;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;

/**
 * 应用入口：初始化Fresco，持有网络请求的客户端
 */
public class App extends Application {
    private static App instance;
    private OkHttpClient okHttpClient;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that code run during the rest of onCreate, and later, can
        // call getContext or getInstance; before this line both return null.
        instance = this;
        // Java memory and transcoder: decoding needs no native libraries
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).build());
        okHttpClient = new OkHttpClient();
        // The cache lives in a volley folder under the app cache directory; start launches the
        // cache and network dispatcher threads, without which queued requests would never be sent.
        requestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        requestQueue.start();
    }

    public static Context getContext() {
        return instance;
    }

    public static App getInstance() {
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
