/*
 * Fetches remote content by HTTP GET and keeps a per-URL file copy through FileDataCache. It
 * chooses between that copy and a fresh download based on network state and the copy's age.
 * getData stores the cache file in the shared field file and may then call getDataFromWeb, which
 * writes the download into that same file, so getDataFromWeb relies on getData having set it
 * first. getDataNoCache bypasses the cache entirely. Returned streams read either the network or
 * the cache file, and may be null.
 */
package com.jaltaren.shopping.dataload;

import android.content.Context;

import com.jaltaren.shopping.cache.FileDataCache;
import com.jaltaren.shopping.util.ConnectInternet;
import com.jaltaren.shopping.util.StreamTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DataLoader {

    private Context context = null;
    private FileDataCache dataCache;
    private File file = null;//缓存文件
    /**
     * That is 60,000 ms on Wi-Fi and 300,000 ms on mobile. A copy 90 s old is refetched on Wi-Fi
     * (90,000 > 60,000) but reused on mobile (90,000 < 300,000).
     */
    public static final int CONFIG_CACHE_WIFI_TIMEOUT = 1000 * 60 * 1; //WIFI环境下缓存后1分钟自动过期
    public static final int CONFIG_CACHE_MOBILE_TIMEOUT = 1000 * 60 * 5;//3G或2G环境下缓存后5分钟自动过期

    public DataLoader(Context context) {
        this.context = context;
        dataCache = new FileDataCache(context);
    }

    public InputStream getData(String urlpath) throws Exception {
        InputStream in = null;
        if (urlpath == null) return in;
        file = dataCache.getFile(urlpath);
        if (ConnectInternet.isConnectInternet(context)) {
            // When online, a missing cache file means a download, and an existing one is reused
            // unless it is older than the timeout for the current network. On a connection that is
            // neither Wi-Fi nor mobile, the final else reuses the copy at any age.
            if (file.exists() && file.isFile()) {
                long limit = System.currentTimeMillis() - file.lastModified();//获得缓存文件最后修改的时间，并与当前时间作差
                // A modification time in the future (the clock was set back) counts as expired.
                if (limit < 0) {
                    in = getDataFromWeb(urlpath);
                } else if (ConnectInternet.isWifiConnected(context) && limit > CONFIG_CACHE_WIFI_TIMEOUT) {//wifi环境下缓存已过期
                    in = getDataFromWeb(urlpath);
                } else if (ConnectInternet.isMobileConnected(context) && limit > CONFIG_CACHE_MOBILE_TIMEOUT) {//移动网络下缓存已过期
                    in = getDataFromWeb(urlpath);
                } else {
                    in = new FileInputStream(file);
                }
            } else {
                in = getDataFromWeb(urlpath);
            }
        } else {
            // When offline, any cached copy is returned whatever its age. With no copy, the method
            // returns null.
            if (file.exists() && file.isFile()) {
                in = new FileInputStream(file);
            }
        }
        return in;
    }

    public InputStream getDataNoCache(String urlpath) throws Exception {
        InputStream in = null;
        if (urlpath == null) return in;
        // Returns null when offline, and never writes to the cache.
        if (ConnectInternet.isConnectInternet(context)) {
            URL url = new URL(urlpath);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();// 使用GET方法获取数据
            conn.setRequestMethod("GET");
            // The 6-second limit covers only establishing the connection. Reading uses the
            // connection's default read timeout.
            conn.setConnectTimeout(6 * 1000);
            in = conn.getInputStream();// 获得输入流，用来接收响应数据
        }
        return in;
    }

    //联网采集数据
    public InputStream getDataFromWeb(String path) throws Exception {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(6 * 1000);
        // Opening the input stream sends the request. The whole response is then copied into the
        // cache file before anything is returned.
        InputStream is = conn.getInputStream();
        //将数据缓存起来
        OutputStream fos = new FileOutputStream(file);
        // If the copy fails, the partial file is deleted and the exception is rethrown. fos is
        // closed in finally on both the success and failure paths.
        try {
            StreamTool.copyStream(is, fos);
        } catch (Exception e) {
            file.delete();//下载中断的文件不能当缓存用
            throw e;
        } finally {
            fos.close();
        }
        //InputStream源自文件和管道，缓存的数据读取后，不能重复使用。
        return new FileInputStream(file);
    }
}
