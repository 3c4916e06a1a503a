/*
 * Keeps one lazily created OkHttp client with a 30-second read timeout and uses it for
 * asynchronous downloads to a file. The URL goes through CommonModel.mapUrl before the request is
 * built. Each download gets an ItemCall, which is both the OkHttp Callback and a DownCall wrapper
 * around the caller's DownCall. If the ItemCall is created on the main thread, it relays events
 * through a main-thread Handler using message codes 1 to 4. Otherwise it calls the DownCall
 * directly on OkHttp's worker thread.
 */
package com.bradeza.yjd.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lornelio.xbase.qk.model.CommonModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpOkhUtils {

    private static final int DEFAULT_TIMEOUT =30;
    private static HttpOkhUtils okhUtils;
    private OkHttpClient client;

    private HttpOkhUtils() {
        client =new OkHttpClient.Builder()
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The instance is created on the first call. The second null check inside the lock stops two
     * threads that both saw null from each building a client.
     */
    public static HttpOkhUtils getInstance(){
        if (okhUtils ==null){
            synchronized (HttpOkhUtils.class){
                if (okhUtils ==null){
                    okhUtils =new HttpOkhUtils();
                }
            }
        }
        return okhUtils;
    }

    /*
    * 下载
    * */
    public  void download(String url,String filePath,DownCall downCall){
        Request request =new Request.Builder()
                .url(CommonModel.mapUrl(url))
                .get()
                .build();
        // ItemCall is built here on the caller's thread, and that thread decides how callbacks are
        // delivered. The response itself arrives on an OkHttp dispatcher thread.
        client.newCall(request).enqueue(new ItemCall(filePath ,downCall));
    }

    /*
    * 进度回调
    * */
    public interface  DownCall{
        /*
        * 开始加载
        * */
        void startLoad();
        /*
        * 进度回调
        * */
        void onProgress(int progress,int size);
        /*
        * 完成
        * */
        void onComplete();
        /*
        * 失败
        * */
        void onFail();
    }
    /*
    * 处理回调方法
    * */
    class  ItemCall implements DownCall, Callback {
        private String filePath;
        private DownCall downCall;
        public Handler handler;

        public ItemCall(String filePath, DownCall downCall) {
            this.filePath = filePath;
            this.downCall = downCall;
            init();
        }

        private void init() {
            // The handler exists only when construction happened on the main thread. A Handler
            // with no arguments then binds to the main looper, and the callbacks below post to it.
            if (Looper.getMainLooper() ==Looper.myLooper()){
                handler =new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Codes 1 to 4 map to startLoad, onProgress (arg1 percent, arg2 total size
                        // in KB), onComplete and onFail.
                        switch (msg.what){
                            case 1:{
                                downCall.startLoad();
                            }break;
                            case 2:{
                                downCall.onProgress(msg.arg1, msg.arg2);
                            }break;
                            case 3:{
                                downCall.onComplete();
                            }break;
                            case 4:{
                                downCall.onFail();
                            }break;
                        }
                    }
                };
            }

        }

        @Override
        public void startLoad() {
            if (handler!=null) {
                handler.sendEmptyMessage(1);
            }else{
                downCall.startLoad();
            }
        }

        @Override
        public  void onProgress(int progress,int size) {
            if (handler!=null) {
                Message message =new Message();
                message.what=2;
                message.arg1 =progress;
                message.arg2 = size;
                handler.sendMessage(message);
            }else{
                downCall.onProgress(progress,size);
            }
        }

        @Override
        public void onComplete() {
            if (handler!=null) {
                handler.sendEmptyMessage(3);
            }else{
                downCall.onComplete();
            }
        }

        @Override
        public void onFail() {
            if (handler!=null) {
                handler.sendEmptyMessage(4);
            }else{
                downCall.onFail();
            }
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Connection errors, timeouts and cancellation all arrive here and are reported as a
            // failure.
            onFail();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The parent directories are created before the status is checked, so a failed request
            // can still leave them behind.
            File file =new File(filePath);
            if (!file.getParentFile().exists()){
                file.getParentFile().mkdirs();
            }
            if (response!=null){
                // An error status (404, 500 …) is a failed download, not a file.
                if (!response.isSuccessful()){
                    response.close();
                    onFail();
                    return;
                }
                // contentLength is -1 when the server sends no length. In that case no progress is
                // reported, only completion.
                long totalLenght =response.body().contentLength();
                // A read or write error mid-copy is a failed download; both streams close either way.
                try (InputStream is =response.body().byteStream(); FileOutputStream fos =new FileOutputStream(file)) {
                    long sum =0;
                    byte[] bytes =new byte[2*1024];
                    int len;
                    int progress;
                    // The total size in whole KB. For example, 3,145,728 bytes gives 3072. An
                    // unknown length of -1 divides to 0.
                    int size =((int) totalLenght)/1024;
                    while ((len =is.read(bytes))!=-1){
                        fos.write(bytes,0,len);
                        fos.flush();
                        if (totalLenght>0){
                            sum = sum + len;
                            // The multiplication is done in long before dividing. For example,
                            // 1,048,576 of 3,145,728 bytes gives 33. A report is sent for every 2
                            // KB chunk, so the same percent can repeat many times.
                            progress = (int)(sum*100/totalLenght);
                            onProgress(progress,size);
                        }
                    }
                } catch (IOException e) {
                    onFail();
                    return;
                }
                // Reached only after both streams have closed without an error.
                onComplete();
            }
        }
    }
}
