package net.jalvovia.callback;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts json to url on a pool thread and reports the result on the main looper of context. A null
 * httpCallback discards the result.
 */
public class HttpPoster {
    /**
     * Cached pool: each call reuses an idle thread or starts a new one, with no upper bound.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();

    public static void postAsync(final Context context, final String url, final String json, final HttpCallback httpCallback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL _url = new URL(url);
                    conn = (HttpURLConnection) _url.openConnection();
                    //JSON格式传参
                    conn.setRequestProperty("Content-Type", "application/json");


                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setUseCaches(false);
                    // 5000 ms each for connecting and for reading. A timeout is an IOException and
                    // goes to onError.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);

                    OutputStream os = conn.getOutputStream();
                    // PrintWriter encodes with the platform default charset, while the reply is
                    // decoded as UTF-8.
                    PrintWriter writer = new PrintWriter(os);
                    writer.write(json);
                    writer.flush();
                    writer.close();
                    // Only 200 counts as success. Any other code, including other 2xx codes, is
                    // reported as a NetworkErrorException.
                    if (conn.getResponseCode() == 200) {
                        InputStream is = conn.getInputStream();
                        InputStreamReader ir = new InputStreamReader(is, "utf-8");
                        BufferedReader br = new BufferedReader(ir);
                        StringBuilder sb = new StringBuilder();
                        String line = "";
                        // readLine drops line breaks, so a multi-line body arrives joined into one
                        // string.
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                        br.close();
                        is.close();
                        if(httpCallback!=null) {
                            // what 0 carries the body String and what 1 carries an Exception.
                            // CallbackHandler switches on these codes.
                            CallbackHandler callbackHandler = new CallbackHandler(context,httpCallback);
                            Message msg = Message.obtain();
                            msg.obj = sb.toString();
                            msg.what = 0;
                            callbackHandler.handler.sendMessage(msg);
                        }
                    }else{
                        if(httpCallback!=null) {
                            CallbackHandler callbackHandler = new CallbackHandler(context,httpCallback);
                            NetworkErrorException e = new NetworkErrorException("response err code:" + conn.getResponseCode());
                            Message msg = Message.obtain();
                            msg.obj = e;
                            msg.what = 1;
                            callbackHandler.handler.sendMessage(msg);
                        }
                    }
                } catch (IOException e) {
                    if(httpCallback!=null) {
                        CallbackHandler callbackHandler = new CallbackHandler(context,httpCallback);
                        Message msg = Message.obtain();
                        msg.obj = e;
                        msg.what = 1;
                        callbackHandler.handler.sendMessage(msg);
                    }
                } finally {
                    // Runs on every path so the connection is always released.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }
}
