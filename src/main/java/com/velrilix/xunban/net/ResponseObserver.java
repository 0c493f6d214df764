/*
 * Base Rx observer that turns the app's BaseResponse envelope and transport failures into a small
 * set of callbacks. A response whose code is "10000" goes to onSuccess; any other code, and every
 * thrown error, goes to both onError overloads, where the one-argument form is required and the
 * code form is optional. Thrown errors are first sorted into an ExceptionReason, then given a
 * user-facing message and the code "-10000". onFinish runs only after a thrown error, because
 * onComplete does nothing.
 */
package com.velrilix.xunban.net;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

/**
 * 请求回调处理
 * @param <T>
 */
public abstract class ResponseObserver<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponse<T> data) {
        // "10000" 表示请求成功
        if ("10000".equals(data.getCode())) {
            onSuccess(data.getMessage(), data.getRes());
        } else {
            onError(data.getMessage());
            // Both overloads are called for every failure, so a subclass that implements both sees
            // each failure twice.
            onError(data.getCode(), data.getMessage());
        }
    }

    /**
     * 请求错误
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        Log.d("孙悟空",e.toString());
        // The adapter's HttpException and retrofit2.HttpException are different classes, and only
        // the retrofit2 one gets the 500 check below.
        if (e instanceof HttpException) {       //Not Found
            onException(e.toString(), ExceptionReason.HTTPEXCEPTION);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {  //断网
            onException(e.toString(), ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {   //连接超时
            onException(e.toString(), ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(e.toString(), ExceptionReason.PARSE_ERROR);
        }else if(e instanceof retrofit2.HttpException){
            // The match is on the exception text, so only a message containing this exact status
            // phrase is reported as SERVER_ERROR.
            if (e.toString().contains("HTTP 500 Internal Server Error")) {
                Log.d("孙悟空猪八戒", e.toString());
                onException(e.toString(), ExceptionReason.SERVER_ERROR);
            } else {
                onException(e.toString(), ExceptionReason.HTTPEXCEPTION);
            }
        }
        else {
            onException(e.toString(), ExceptionReason.UNKNOWN_ERROR);
        }
        // This runs after the error callbacks have been made, and only on this thrown-error path.
        onFinish();
    }


    @Override
    public void onComplete() {

    }

    public void onFinish() {

    }

    public abstract void onError(String msg);

    public void onError(String code,String msg) {

    }
    public abstract void onSuccess(String msg, T data);

    /**
     * 约定异常
     */
    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 服务器异常
         */
        HTTPEXCEPTION,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,

        /**
         * SERVER_ERROR is produced only by the retrofit2 500 branch of onError.
         */
        SERVER_ERROR
    }

    /**
     * 请求异常统一处理
     *
     * @param e      异常原因
     * @param reason 约定异常
     */
    public void onException(String e, ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                onError("网络连接失败,请检查网络！");
                onError("-10000","网络连接失败,请检查网络！");
                break;
            case CONNECT_TIMEOUT:
                onError("连接超时,请稍后再试");
                onError("-10000","连接超时,请稍后再试");
                break;
            case HTTPEXCEPTION:
                // Plain substring tests on the exception text, with "500" tried first, so a
                // message that contains both numbers reports as a server error.
                if (e.contains("500")) {
                    onError("服务端异常" + "\n" + e);
                    onError("-10000","服务端异常" + "\n" + e);
                } else if (e.contains("404")) {
                    onError("服务端资源404 Not Found");
                    onError("-10000","服务端资源404 Not Found！！");
                } else {
                    onError("服务端异常" + "\n" + e);
                    onError("-10000","服务端异常" + "\n" + e);
                }
                break;
            case PARSE_ERROR:
                onError("数据解析异常！！！");
                onError("-10000","数据解析异常！！！");
                break;

            case SERVER_ERROR:{
                onError("服务端后台出现500异常");
                onError("-10000","服务端后台出现500异常");
                break;
            }

            // onError never chooses BAD_NETWORK in this class. BAD_NETWORK and unknown errors both
            // report an empty message.
            case BAD_NETWORK:
            case UNKNOWN_ERROR:
            default:
                onError("");
                onError("-10000","");
                break;
        }
    }

}
