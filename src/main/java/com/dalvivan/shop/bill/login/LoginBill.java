/*
 * Calls the shop's login, logout and session-check endpoints, each URL built from the host string
 * resource plus an endpoint resource. login and autologin post name and password as a JSON body,
 * and login maps the data field of a status 0 reply into a LoginBean. AppShopLoginout and islogout
 * report through AcctionEx callbacks with empty strings. On the calls made through CommBill.post,
 * a -99 status opens the login screen and the callback never runs.
 */
package com.dalvivan.shop.bill.login;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.dalvivan.shop.R;
import com.dalvivan.shop.bean.LoginBean;
import com.dalvivan.shop.bill.Acction;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.CommBill;
import com.dalvivan.shop.utils.SharedPreferencesUtils;

import org.xutils.http.RequestParams;

public class LoginBill {

    public void login(Context context,final String uname,final String password, final AcctionEx<LoginBean,String> callback) {

        // The two resources are joined by plain concatenation, so together they must form a valid
        // URL with no separator added.
        String url=context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.AppShopLogin));

        RequestParams params=new RequestParams(url);
        JSONObject jo=new JSONObject();

        jo.put("uname",uname);
        jo.put("password",password);

        params.setAsJsonContent(true);
        // Sent as a JSON request body, not as form fields.
        params.setBodyContent(jo.toString().trim());

        new CommBill().post(params, new Acction<String>() {
            @Override
            public void ok(String json) {

                JSONObject jsonObject= JSON.parseObject(json);

                int status=jsonObject.getIntValue("status");


                // Only status 0 counts as success. Any other status that CommBill passes on
                // reports the server's errmsg, which is null if the field is absent.
                if(status==0){

                    LoginBean loginBean=jsonObject.getObject("data",new TypeReference<LoginBean>(){});

                    callback.ok(loginBean);

                }else{

                    callback.err(jsonObject.getString("errmsg"));

                }

            }

            @Override
            public void err(String error) {
                callback.err(error);
            }
        });

    }


    /**
     * Posts with no body; on status 0 the callback gets ok with an empty string.
     */
    public void AppShopLoginout(Context context,final AcctionEx<String,String> callback) {
        String url=context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.AppShopLoginout));

        RequestParams requestParams=new RequestParams(url);

        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String json) {

                JSONObject jsonObject=JSON.parseObject(json);
                int status=jsonObject.getIntValue("status");

                if(status==0){
                    callback.ok("");
                }else{
                    callback.err(jsonObject.getString("errmsg"));
                }

            }

            @Override
            public void err(String error) {
                callback.err(error);
            }
        });

    }

    //用于确定用户是否已退出登录
    public void islogout(Context context,AcctionEx<String,String> callback){
        // ok("") means logged out, while err("") means either still logged in or the request
        // failed, and the caller cannot tell those two apart. The request goes through ispost so
        // that an HTML reply reaches this code instead of going through CommBill's JSON status
        // check.
        String url=context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.allact));
        RequestParams params=new RequestParams(url);
        JSONObject jo=new JSONObject();
        jo.put("entity","APPGetShopInfo");
        jo.put("isapp","1");

        params.setAsJsonContent(true);
        params.setBodyContent(jo.toString().trim());

        new CommBill().ispost(params, new Acction<String>() {
            @Override
            public void ok(String json) {

                // An html page (the login page) is no JSON: it means logged out too.
                if(json.contains("html")){
                    callback.ok("");
                    return;
                }
                JSONObject jsonObject= JSON.parseObject(json);

                int status=jsonObject.getIntValue("status");

                // -99 means logged out here too; any other status counts as still logged in.
                if(status==-99){
                    callback.ok("");
                }else{
                    if(json.contains("html")){
                        callback.ok("");
                    }else{
                        callback.err("");
                    }
                }
            }

            @Override
            public void err(String error) {
                // Network errors lose their message and look the same as a live session.
                callback.err("");
            }
        });

    }

    /**
     * Replays the saved name and psd from SharedPreferences, each defaulting to an empty string
     * when unset.
     */
    public void autologin(Context context){

        String url=context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.AppShopLogin));

        RequestParams params=new RequestParams(url);

        JSONObject jo=new JSONObject();
        jo.put("uname",SharedPreferencesUtils.get("name",""));
        jo.put("password",SharedPreferencesUtils.get("psd",""));

        params.setAsJsonContent(true);
        params.setBodyContent(jo.toString().trim());

        // Both callbacks are empty, so the result is ignored; only CommBill.post's -99 handling
        // can still act on the reply.
        new CommBill().post(params, new Acction<String>() {
            @Override
            public void ok(String json) {

            }

            @Override
            public void err(String error) {

            }
        });


    }



}
