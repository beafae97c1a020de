/*
 * Runs xUtils HTTP requests and hands each reply to an Acction callback. post and get parse the
 * body as a JSON object and read its status. A status of -99 sends the app to login through
 * BaseActivity.startlogin and skips the callback, while any other status passes the raw text to ok
 * for the caller to parse again. posts returns raw bytes and ispost returns raw text, and neither
 * reads the status. Transport errors and cancellation go to err with the exception message.
 */
package com.dalvivan.shop.bill;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalvivan.shop.BaseActivity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommBill {

    public CommBill() {

    }

    public void post(RequestParams params, final Acction<String> callback) {
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {


                JSONObject jsonObject = JSON.parseObject(result);

                int status = jsonObject.getIntValue("status");
                // On -99 neither ok nor err runs, so a caller waiting on the callback gets no
                // reply at all.
                if(status==-99){
                    BaseActivity.startlogin();
                }else {
                    callback.ok(result);
                }



            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The message may be null, and err receives it unchanged.
                callback.err(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callback.err(cex.getMessage());
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Follows the same flow as post over GET: status -99 goes to login, and anything else reaches
     * ok unparsed.
     */
    public void get(RequestParams params, final Acction<String> callback) {
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                JSONObject jsonObject = JSON.parseObject(result);

                int status = jsonObject.getIntValue("status");
                if(status==-99){
                    BaseActivity.startlogin();
                }else {
                    callback.ok(result);
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.err(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callback.err(cex.getMessage());
            }

            @Override
            public void onFinished() {

            }
        });
    }


    public void posts(RequestParams params, final Acction<byte[]> callback) {
        x.http().post(params, new Callback.CommonCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] result) {

                // The bytes are passed on as received, with no status check.
                callback.ok(result);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // String.valueOf turns a null message into the text "null", so the byte conversion
                // does not throw.
                callback.err(String.valueOf(ex.getMessage()).getBytes());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callback.err(String.valueOf(cex.getMessage()).getBytes());
            }

            @Override
            public void onFinished() {

            }
        });
    }


    //用于判断是否已退出登录
    public void ispost(RequestParams params, final Acction<String> callback) {

        // The body is never parsed here, so a reply that is not JSON, such as an HTML page,
        // reaches ok instead of being read for a status.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                callback.ok(result);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.err(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callback.err(cex.getMessage());
            }

            @Override
            public void onFinished() {

            }
        });

    }


}
