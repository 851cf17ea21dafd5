/*
 * Supplies the HTTP client and base URL for network calls. Each read of okHttpClient builds a new
 * client with request logging, a disk cache and 60-second timeouts. It reads App.mContext, which
 * must be set before first access. baseUrl comes from a system property and falls back to a fixed
 * URL.
 */
package com.dranonex.htyapp.app.net

import com.dranonex.htyapp.app.App
import android.content.pm.ApplicationInfo
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object RetrofitConfig {

    /**
     * 每次获取都新建一个带日志和缓存的客户端
     */
    val okHttpClient: OkHttpClient
        get() {
            val interceptor = HttpLoggingInterceptor() //日志，将请求头的信息也打印出来
            // BODY (headers and bodies of every request and response) is logged only in a
            // debuggable build.
            interceptor.level = if ((App.mContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE //设置打印内容
            //设置缓存目录
            val cacheDir = File(App.mContext.cacheDir, "cache")
            // 50 * 1024 * 1024L = 52,428,800 bytes; the L makes the product a Long.
            val cache = Cache(cacheDir, 50 * 1024 * 1024L) //设置缓存50m

            // Each getter call creates a fresh client and Cache, so repeated reads do not share a
            // connection pool even though their caches use the same directory.
            return OkHttpClient.Builder()
                .addInterceptor(interceptor) //把拦截器添加进去
                .cache(cache)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()
        }


    /**
     * baseUrl获取
     */
    val baseUrl: String
        get() = System.getProperty("htyapp.baseUrl", "https://weiapi.web.example/")
}
