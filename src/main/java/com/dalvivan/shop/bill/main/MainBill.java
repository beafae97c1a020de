/*
 * Wraps each shop back-end call in one method that builds an xUtils RequestParams, sends it
 * through CommBill and reports the result to an AcctionEx callback. Every URL is the host string
 * resource joined to an endpoint resource. Most bodies are fastjson objects holding an "entity"
 * name and, as needed, a "filter", "record", "plugin", "datasource" or "checker" part. For the
 * JSON replies, a "status" of 0 sends either the decoded "data" or an empty string to callback.ok,
 * and any other status normally sends "errmsg" to callback.err. CommBill's own failures go to
 * callback.err unchanged, and nothing is kept between calls, so the methods can be called in any
 * order.
 */
package com.dalvivan.shop.bill.main;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalvivan.shop.R;
import com.dalvivan.shop.bean.BannerBean;
import com.dalvivan.shop.bean.ChargeListBean;
import com.dalvivan.shop.bean.DestryBean;
import com.dalvivan.shop.bean.FastBean;
import com.dalvivan.shop.bean.GetProByClassBean;
import com.dalvivan.shop.bean.GetStoreClassBean;
import com.dalvivan.shop.bean.GetbankBean;
import com.dalvivan.shop.bean.NewsBean;
import com.dalvivan.shop.bean.PresentBean;
import com.dalvivan.shop.bean.PresentListBean;
import com.dalvivan.shop.bean.ReservatBean;
import com.dalvivan.shop.bean.ShopBannerBean;
import com.dalvivan.shop.bean.ShopBean;
import com.dalvivan.shop.bean.StatisticsListeBean;
import com.dalvivan.shop.bean.StatisticsPriceBean;
import com.dalvivan.shop.bean.UserBean;
import com.dalvivan.shop.bill.Acction;
import com.dalvivan.shop.bill.AcctionEx;
import com.dalvivan.shop.bill.CommBill;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.Luban;

import org.xutils.http.RequestParams;

/**
 * Holds no fields. Each method builds its own RequestParams and its own CommBill, so an instance
 * carries nothing from one call to the next.
 */
public class MainBill {
    /**
     * 获取首页获取广告列表
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void APPGetAdverts(Context context, String show, String launch, final AcctionEx<BannerBean, String> callback) {
        // The URL is the host resource with the endpoint resource appended by concat, which adds
        // no separator. Any slash between the two parts has to come from the resource strings
        // themselves.
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.all));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        // The server picks the operation from "entity". Here show and launch go inside "filter",
        // giving a body shaped like {"entity":"APPGetAdverts","filter":{"show":...,"launch":...}}.
        json.put("entity", "APPGetAdverts");
        JSONObject json1 = new JSONObject();
        json1.put("show", show);
        json1.put("launch", launch);
        json.put("filter", json1);
        // Marks the request body as JSON content. The string set on the next line is then sent as
        // that body instead of as form fields.
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                // fastjson's getIntValue returns 0 when "status" is absent, so a reply without
                // that key takes this success branch.
                if (jsonObject.getIntValue("status") == 0) {
                    // The anonymous TypeReference subclass keeps the generic target type at
                    // runtime, so fastjson can convert the "data" value into a BannerBean.
                    BannerBean data = jsonObject.getObject("data", new TypeReference<BannerBean>() {
                    });
                    callback.ok(data);
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                // CommBill's failure message is passed to the caller unchanged, so the caller
                // cannot tell it apart from a server "errmsg" by its type.
                callback.err(s);
            }
        });


    }


    /**
     * 获取新闻列表
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void APPGetNews(Context context, String shows, String type, final AcctionEx<NewsBean, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.all));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        // Same body shape as the advert request, except that the filter keys are "shows" and
        // "type".
        json.put("entity", "APPGetNews");
        JSONObject json1 = new JSONObject();
        json1.put("shows", shows);
        json1.put("type", type);
        json.put("filter", json1);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {

                JSONObject jsonObject = JSON.parseObject(s);
                // On a non-zero status the server's "errmsg" is forwarded. fastjson's getString
                // returns null when that key is missing, so err can receive null.
                if (jsonObject.getIntValue("status") == 0) {
                    NewsBean data = jsonObject.getObject("data", new TypeReference<NewsBean>() {
                    });
                    callback.ok(data);
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }


    /**
     * 获取二维码
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void storeqrcode(Context context, final AcctionEx<byte[], byte[]> callback) {
        // Unlike the JSON calls, this request sets no body and goes through CommBill.posts, which
        // reports raw bytes. Nothing is parsed here.
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.storeqrcode));
        RequestParams requestParams = new RequestParams(s);
        new CommBill().posts(requestParams, new Acction<byte[]>() {
            @Override
            public void ok(byte[] s) {
                // The bytes are forwarded untouched. Both ok and err carry byte arrays, so the
                // caller decides how to read an error payload.
                callback.ok(s);
            }

            @Override
            public void err(byte[] s) {
                callback.err(s);
            }
        });

    }


    /**
     * 获取修改密码接口
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void APPUpdateOperatorPass(Context context, String oldpass, String password, final AcctionEx<String, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.updateOprPass));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        // The old and new passwords go in "record", not in "filter". "isapp":"1" sits at the top
        // level beside "entity".
        json.put("entity", "APPUpdateOperatorPass");
        JSONObject json1 = new JSONObject();
        json1.put("oldpass", oldpass);
        json1.put("password", password);
        json.put("record", json1);
        json.put("isapp", "1");
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    // Nothing is read from a successful reply. ok always receives an empty string,
                    // so callers should act on which callback fires, not on its argument.
                    callback.ok("");
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }


    /**
     * 获取行业接口
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void MallIndustryAll(Context context, final AcctionEx<DestryBean, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.allbar));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        // Only "entity" is sent, with no filter and no "isapp" flag, to the endpoint named by the
        // allbar resource.
        json.put("entity", "MallIndustryAll");
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    // On status 0 the whole "data" value is converted into one DestryBean.
                    DestryBean data = jsonObject.getObject("data", new TypeReference<DestryBean>() {
                    });
                    callback.ok(data);
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }

    /**
     * 获取商家详情
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void APPGetShopInfo(Context context, final AcctionEx<ShopBean, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.allact));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        // No identifier goes in the body. The request holds only the entity name and the "isapp"
        // flag.
        json.put("entity", "APPGetShopInfo");
        json.put("isapp", "1");
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {

                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    ShopBean data = jsonObject.getObject("data", new TypeReference<ShopBean>() {
                    });
                    callback.ok(data);
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }

    /**
     * 用户查询
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void MallUserGet(Context context, String mobile, final AcctionEx<UserBean, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.allact));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        json.put("entity", "MallUserGet");
        JSONObject json1 = new JSONObject();
        // The mobile number is the only filter key and is put as given, with no format check.
        // fastjson omits null values by default, so a null mobile leaves "filter" as an empty
        // object.
        json1.put("mobile", mobile);
        json.put("filter", json1);
        json.put("isapp", "1");
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {

                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    // A status of 0 means "data" is converted into a UserBean. Other statuses pass
                    // "errmsg" to err.
                    UserBean data = jsonObject.getObject("data", new TypeReference<UserBean>() {
                    });
                    callback.ok(data);
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }


    /**
     * 消费分成比例接口
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void MallConsumeShareGetRatio(Context context, final AcctionEx<FastBean, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.allact));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        json.put("entity", "MallConsumeShareGetRatio");
        // "id" is always sent as an empty string at the top level, not inside a filter.
        json.put("id", "");
        json.put("isapp", "1");
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {

                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    // The ratio reply is decoded into FastBean, the same type the discount request
                    // below uses.
                    FastBean data = jsonObject.getObject("data", new TypeReference<FastBean>() {
                    });
                    callback.ok(data);
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }

    /**
     * 获取折扣数据接口
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void MallMyStoreGetDiscount(Context context, final AcctionEx<FastBean, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.allact));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        // The body matches the ratio request except for the entity name: an empty "id" and
        // "isapp":"1".
        json.put("entity", "MallMyStoreGetDiscount");
        json.put("id", "");
        json.put("isapp", "1");
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {

                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    FastBean data = jsonObject.getObject("data", new TypeReference<FastBean>() {
                    });
                    callback.ok(data);
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }

    /**
     * 快速收款接口
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void MallRapidConsumeAdd(Context context, double discount, String numberOfconsumption, String amountOfconsumption, double pointRatio, String points, String phone, String id, String password, final AcctionEx<String, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.savebar));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        json.put("entity", "MallRapidConsumeAdd");
        json.put("isapp", "1");
        JSONObject json1 = new JSONObject();
        // discount and pointRatio are doubles and go out as JSON numbers. The amounts and points
        // are strings and go out exactly as typed. For example, discount 0.8, "100", "80",
        // pointRatio 1.0 and points "20" give
        // {"discount":0.8,"totalAmount":"100","receivedAmount":"80","pointRadio":1.0,"points":"20"}.
        json1.put("discount", discount);
        // Parameter names differ from the keys: numberOfconsumption becomes totalAmount,
        // amountOfconsumption becomes receivedAmount, and pointRatio becomes pointRadio.
        json1.put("totalAmount", numberOfconsumption);//总金额
        json1.put("receivedAmount", amountOfconsumption);//已收金额
        json1.put("pointRadio", pointRatio);//积分转换比例
        json1.put("points", points);//用户输入的积分
        json.put("record", json1);
        // The plugin block names ConsumePlugin. Its parameters object is always empty, but it is
        // still attached, so the "parameters" key is present.
        JSONObject plugin = new JSONObject();
        JSONObject json2 = new JSONObject();
        plugin.put("name", "ConsumePlugin");
        plugin.put("parameters", json2);
        json.put("plugin", plugin);

        // The datasource block, named StoreAndUser, carries the customer's phone under "mobile".
        JSONObject datasource = new JSONObject();
        JSONObject ds = new JSONObject();
        datasource.put("name", "StoreAndUser");
        ds.put("mobile", phone);
        datasource.put("parameters", ds);
        json.put("datasource", datasource);


        // The checker block, named UserConsumeChecker, carries userId and password exactly as
        // passed in.
        JSONObject checker = new JSONObject();
        JSONObject ck = new JSONObject();
        checker.put("name", "UserConsumeChecker");
        ck.put("userId", id);
        ck.put("password", password);
        checker.put("parameters", ck);
        json.put("checker", checker);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                // On success the caller gets an empty string. No record or amount is read back
                // from the reply.
                if (jsonObject.getIntValue("status") == 0) {
                    callback.ok("");
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }

    /**
     * 获取今日收款合计
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void MallTodayRapidConsumeTotalGet(Context context, final AcctionEx<StatisticsPriceBean, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.allact));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        // The body holds only the entity name and "isapp". The reply's "data" becomes a
        // StatisticsPriceBean.
        json.put("entity", "MallTodayRapidConsumeTotalGet");
        json.put("isapp", "1");
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {

                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    StatisticsPriceBean data = jsonObject.getObject("data", new TypeReference<StatisticsPriceBean>() {
                    });
                    callback.ok(data);
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }

    /**
     * 获取今日收款列表
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void MallTodayRapidConsumeList(Context context, int page, int pageSize, final AcctionEx<StatisticsListeBean, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.listact));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        json.put("entity", "MallTodayRapidConsumeList");
        json.put("isapp", "1");
        // page and pageSize are ints and go out as JSON numbers at the top level, not inside a
        // filter. For example, page 1 and pageSize 20 send "page":1,"pageSize":20. There is no
        // range check, so zero or negative values reach the server as they are.
        json.put("page", page);
        json.put("pageSize", pageSize);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());

        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {

                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    StatisticsListeBean data = jsonObject.getObject("data", new TypeReference<StatisticsListeBean>() {
                    });
                    callback.ok(data);
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }

    /**
     * 获取收款记录
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void MallRapidConsumeList(Context context, int page, int pageSize, final AcctionEx<StatisticsListeBean, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.listact));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        JSONObject json1 = new JSONObject();
        json.put("entity", "MallRapidConsumeList");
        json.put("isapp", "1");
        json.put("page", page);
        json.put("pageSize", pageSize);
        // Unlike today's list request, this adds a filter whose "mobile" is always an empty
        // string. The reply is decoded into the same StatisticsListeBean type.
        json1.put("mobile", "");
        json.put("filter", json1);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());

        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {

                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    StatisticsListeBean data = jsonObject.getObject("data", new TypeReference<StatisticsListeBean>() {
                    });
                    callback.ok(data);
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }

    /**
     * 商家信息设置
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void APPSetShopInfo(Context context, String iid, String specialty, String imgurl, String remark, String discount, final AcctionEx<String, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.savebar));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        JSONObject json1 = new JSONObject();
        json.put("entity", "APPSetShopInfo");
        json.put("isapp", "1");
        // Keys differ in case from the parameters: iid becomes "iId" and imgurl becomes "imgUrl".
        // discount is a String here, so it goes out as a JSON string, not as a number as in the
        // quick-payment request.
        json1.put("iId", iid);
        json1.put("specialty", specialty);
        json1.put("imgUrl", imgurl);
        json1.put("remark", remark);
        json1.put("discount", discount);
        json.put("record", json1);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());

        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {

                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    // Success carries no data. ok receives an empty string.
                    callback.ok("");
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }

    /**
     * 上传集合多张照片接口
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void UploadServlet(Context context, List<LocalMedia> list, final AcctionEx<List<String>, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.UploadServlet));
        // Declared final so that the compression callback below can add the files to it after this
        // method has returned.
        final RequestParams requestParams = new RequestParams(s);

        // Exactly one File is chosen for each LocalMedia, so files keeps the list's size and
        // order. An empty list gives an empty files list.
        List<File> files = new ArrayList<>();
        for (LocalMedia localMedia : list) {
            // A cropped image that has not been compressed uses its crop path.
            if(localMedia.isCut()&&!localMedia.isCompressed()){
                File file = new File(localMedia.getCutPath());
                files.add(file);
            }else  if((!localMedia.isCompressed())&&(!localMedia.isCut()||!localMedia.isCompressed())){
                File file = new File(localMedia.getPath());
                files.add(file);
            }else{
                // Every compressed item lands here, cropped or not, and uses its compressed path.
                // For example, isCut true with isCompressed true fails both tests above and
                // reaches this branch.
                File file = new File(localMedia.getCompressPath());
                files.add(file);
            }
        }
        // 压缩后上传
        Luban.compress(context, files)
                .putGear(Luban.THIRD_GEAR)      // 设定压缩档次
                .asListObservable()
                .subscribe(new Consumer<List<File>>() {
                    // Receives the files Luban produced. Each one is added under the same part
                    // name "file", so the server gets repeated "file" fields in list order.
                    @Override
                    public void accept(List<File> files) throws Exception {
                        for (File file1 : files) {
                            requestParams.addBodyParameter("file", file1);
                        }
                        // "enctype" is added as an ordinary body parameter next to the files, not
                        // as a header.
                        requestParams.addBodyParameter("enctype", "multipart/form-data");


                        // The request is sent only from inside the compression callback. If
                        // compression fails, nothing is uploaded and callback gets its error.
                        new CommBill().post(requestParams, new Acction<String>() {
                            @Override
                            public void ok(String s) {
                                JSONObject jsonObject = JSON.parseObject(s);
                                if (jsonObject.getIntValue("status") == 0) {
                                    // On status 0, "data" is decoded as a list of strings and
                                    // handed to the caller as it is.
                                    List<String> data = jsonObject.getObject("data", new TypeReference<List<String>>() {
                                    });
                                    callback.ok(data);
                                } else callback.err(jsonObject.getString("errmsg"));
                            }

                            @Override
                            public void err(String s) {
                                callback.err(s);
                            }
                        });
                    }
                }, throwable -> callback.err(throwable.getMessage()));


    }


    /**
     * 添加优惠卷
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void MallStoreCouponAdd(Context context, String minLimit, String useExplain, String endDate, String couponUrl, String couponTitle, String receiveNum, String startDate, String validity, final AcctionEx<String, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.savebar));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        JSONObject json1 = new JSONObject();
        json.put("entity", "MallStoreCouponAdd");
        json.put("isapp", "1");
        // Two record values are fixed: "arrivalAmount" is always "0" and "type" is always "0". The
        // caller cannot set either.
        json1.put("arrivalAmount", "0");
        // Parameter names map to other keys: useExplain to "descs", couponUrl to "imgUrl",
        // couponTitle to "name", receiveNum to "quantity", validity to "effectiveDays" and
        // minLimit to "money". All of them go out as JSON strings exactly as given, including the
        // dates.
        json1.put("descs", useExplain);
        json1.put("endDate", endDate);
        json1.put("imgUrl", couponUrl);
        json1.put("name", couponTitle);
        json1.put("quantity", receiveNum);
        json1.put("startDate", startDate);
        json1.put("type", "0");
        json1.put("effectiveDays", validity);
        json1.put("money", minLimit);
        json.put("record", json1);

        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    callback.ok("");
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }

    /**
     * 获取设置金额
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void MallStoreGet2(Context context, final AcctionEx<PresentBean, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.getact));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        // Uses the endpoint named by the getact resource, not the one the "all" queries use. The
        // body is only the entity name and "isapp".
        json.put("entity", "MallStoreGet2");
        json.put("isapp", "1");
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {

                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    PresentBean data = jsonObject.getObject("data", new TypeReference<PresentBean>() {
                    });
                    callback.ok(data);
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }


    /**
     * 提现接口
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void MallStoreDrawCashSave(Context context, String cash, final AcctionEx<String, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.savebar));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        JSONObject json1 = new JSONObject();
        JSONObject plugin = new JSONObject();
        JSONObject json2 = new JSONObject();
        json.put("entity", "MallStoreDrawCashSave");
        json.put("isapp", "1");
        // The same cash string is written twice, as "amount" in the record and as "cash" in the
        // StoreReducePointsPlugin parameters, so the two always match. For cash "50" the body
        // holds "amount":"50" and "cash":"50".
        json1.put("amount", cash);
        // The remark is always empty. This method takes no remark parameter.
        json1.put("remark", "");
        json.put("record", json1);
        plugin.put("name", "StoreReducePointsPlugin");
        json2.put("cash", cash);
        plugin.put("parameters", json2);
        json.put("plugin", plugin);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    callback.ok("");
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }


    /**
     * 获取验证码接口
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void SwsCaptchaGenerator(Context context, String mobile, String type, final AcctionEx<String, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.SwsCaptchaGenerator));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        // mobile and type sit at the top level beside "entity". There is no filter and no "isapp"
        // flag.
        json.put("entity", "SwsCaptchaGenerator");
        json.put("mobile", mobile);
        json.put("type", type);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    callback.ok("");
                } else if (jsonObject.getIntValue("status") == -61) {
                    callback.err("");
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }


    /**
     * 通过验证码修改密码
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void modifyPWDByCaptcha(Context context, String account, String mobile, String password, String captcha, final AcctionEx<String, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.findpass));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        // There is no "entity" key. The endpoint resource alone selects the action, and the body
        // is just these four fields as given.
        json.put("password", password);
        json.put("captcha", captcha);
        json.put("mobile", mobile);
        json.put("account", account);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    callback.ok("");
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }


    /**
     * 获取商家轮播图
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void APPGetShopBanner(Context context, final AcctionEx<ShopBannerBean, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.allact));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        // Only the entity name and "isapp" are sent. The reply's "data" becomes a ShopBannerBean.
        json.put("entity", "APPGetShopBanner");
        json.put("isapp", "1");
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    ShopBannerBean data = jsonObject.getObject("data", new TypeReference<ShopBannerBean>() {
                    });
                    callback.ok(data);
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }


    /**
     * 更新轮播图
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void updatebanner(Context context, String bg, final AcctionEx<String, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.updatebanner));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        // bg is put as one string under "banners". Even if bg holds JSON text, fastjson sends it
        // as a quoted string, not as a nested array or object.
        json.put("banners", bg);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {

                    // Success carries no data back. ok receives an empty string.
                    callback.ok("");
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }


    /**
     * 提现记录接口
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void MallStoreDrawCashList(Context context, int page, int pageSize, final AcctionEx<PresentListBean, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.listact));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        JSONObject json1 = new JSONObject();
        json.put("entity", "MallStoreDrawCashList");
        json.put("isapp", "1");
        json.put("page", page);
        json.put("pageSize", pageSize);
        // The filter sends "createdOn":"desc" and puts the same fixed literal on storeId, oprName,
        // startDate and endDate. This method gives the caller no way to set those four values.
        json1.put("createdOn", "desc");
        json1.put("storeId", "swsfieldnull");
        json1.put("oprName", "swsfieldnull");
        json1.put("startDate", "swsfieldnull");
        json1.put("endDate", "swsfieldnull");
        json.put("filter", json1);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    PresentListBean data = jsonObject.getObject("data", new TypeReference<PresentListBean>() {
                    });
                    callback.ok(data);
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }

    /**
     * 保存银行卡接口
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void saveBankAccount(Context context, String bankCardNo, String bank, String branch, String actName, String aliAct, final AcctionEx<String, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.saveBankAccount));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        // Parameter names map to other keys: bankCardNo to "bankAccount", bank to "bankName",
        // branch to "openingBranch" and actName to "accountHolder". There is no "entity" key, so
        // the endpoint selects the action.
        json.put("bankAccount", bankCardNo);
        json.put("bankName", bank);
        json.put("openingBranch", branch);
        json.put("accountHolder", actName);
        // TextUtils.isEmpty is true for both null and "", so either value leaves the "said" key
        // out. Any other value adds it.
        if (!TextUtils.isEmpty(aliAct)) {
            json.put("said", aliAct);
        }
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    callback.ok("");
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }

    /**
     * 获取银行卡接口
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void APPGetBankAccountByStoreID(Context context, final AcctionEx<GetbankBean, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.getact));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();

        // The body holds only the entity name and "isapp". The reply's "data" becomes a
        // GetbankBean.
        json.put("entity", "APPGetBankAccountByStoreID");
        json.put("isapp", "1");
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {

                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    GetbankBean data = jsonObject.getObject("data", new TypeReference<GetbankBean>() {
                    });
                    callback.ok(data);
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }


    /**
     * 充值支付接口
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void shoprecharge(Context context, String mobile, String money, String paypass, final AcctionEx<String, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.shoprecharge));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        // money, mobile and paypass (sent under the key "pass") are top-level strings with no
        // "entity". Nothing is checked here, so an empty amount reaches the server as an empty
        // string.
        json.put("money", money);
        json.put("mobile", mobile);
        json.put("pass", paypass);

        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    callback.ok("");
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }


    /**
     * 商家充值记录查询
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void GetStoreRechargeRecords(Context context, String sarId, int page, int pageSize, final AcctionEx<ChargeListBean, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.listact));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        JSONObject json1 = new JSONObject();
        json.put("entity", "GetStoreRechargeRecords");
        json.put("isapp", "1");
        json.put("page", page);
        json.put("pageSize", pageSize);
        // sarId goes into the filter under the lower-case key "storeid". Paging stays at the top
        // level as JSON numbers.
        json1.put("storeid", sarId);
        json.put("filter", json1);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());

        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {

                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    ChargeListBean data = jsonObject.getObject("data", new TypeReference<ChargeListBean>() {
                    });
                    callback.ok(data);
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }

    /**
     * 分类保存接口
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void saveClass(Context context, String className, String rowNumber, String id, final AcctionEx<String, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.saveClass));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        // There is no "entity" key. The endpoint named by the saveClass resource selects the
        // action, and className is sent as "name".
        json.put("name", className);
        // img is always empty, and rowNumber becomes "sort".
        json.put("id", id);
        json.put("img", "");
        json.put("sort", rowNumber);

        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    callback.ok("");
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }



    /**
     * 产品保存接口
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void saveProduct(Context context,String id, String commodityName, String coverImg, String inshopNumber, String typeId, String oldPrice, String salePrice, String remarks, final AcctionEx<String, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.saveProduct));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        // Parameter names map to other keys: commodityName to "name", inshopNumber to "stock",
        // typeId to "classId", oldPrice to "original" and salePrice to "price". Prices and stock
        // are Strings, so they go out as JSON strings, not numbers.
        json.put("name", commodityName);
        json.put("img", coverImg);//封面图片
        json.put("id", id);
        json.put("stock", inshopNumber);//库存
        json.put("classId", typeId);
        json.put("original", oldPrice);
        json.put("price", salePrice);
        json.put("remarks", remarks);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {


                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    callback.ok("");
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }
    /**
     * 删除产品接口
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void DelProduct(Context context, String id, final AcctionEx<String, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.delete));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        JSONObject json1 = new JSONObject();
        json.put("isapp", "1");
        // Goes to the shared delete endpoint, with the product id in the filter. deleteClass uses
        // the same endpoint and differs only in the entity name.
        json.put("entity", "DelProduct");
        json1.put("id", id);
        json.put("filter", json1);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {

                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    callback.ok("");
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }

    /**
     * 删除分类接口
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void deleteClass(Context context, String classId, final AcctionEx<String, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.delete));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        JSONObject json1 = new JSONObject();
        json.put("isapp", "1");
        // The entity sent is "DelStoreClass", and the class id goes in the filter under "id".
        json.put("entity", "DelStoreClass");
        json1.put("id", classId);
        json.put("filter", json1);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    callback.ok("");
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }

    /**
     * 获取分类接口
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void GetStoreClass(Context context, final AcctionEx<GetStoreClassBean, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.allact));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        // Only the entity name and "isapp" are sent. The reply's "data" becomes a
        // GetStoreClassBean.
        json.put("entity", "GetStoreClass");
        json.put("isapp", "1");
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {


                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    GetStoreClassBean data = jsonObject.getObject("data", new TypeReference<GetStoreClassBean>() {
                    });
                    callback.ok(data);
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }
    /**
     * 获取商品列表接口
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void GetProByClass(Context context,int page, int pageSize, final AcctionEx<GetProByClassBean, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.listact));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        // The entity sent is "GetProByStore", and no class id is passed. Only paging numbers go
        // with it.
        json.put("entity", "GetProByStore");
        json.put("isapp", "1");
        json.put("page", page);
        json.put("pageSize", pageSize);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString().trim());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {


                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    GetProByClassBean data = jsonObject.getObject("data", new TypeReference<GetProByClassBean>() {
                    });
                    callback.ok(data);
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }

    /**
     * 获取订单列表
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void getStoreOrders(Context context, String type, int pindex,int psize, final AcctionEx<List<ReservatBean>, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.getStoreOrders));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        // This endpoint uses the paging keys "pindex" and "psize" instead of page and pageSize.
        // For example, pindex 1 and psize 10 send "pindex":1,"psize":10 next to the type string.
        json.put("type",type);
        json.put("pindex",pindex);
        json.put("psize",psize);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {

                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    // Here "data" is decoded straight into a List of ReservatBean rather than a
                    // wrapper bean.
                    List<ReservatBean> data = jsonObject.getObject("data", new TypeReference<List<ReservatBean>>() {
                    });
                    callback.ok(data);
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }
    /**
     * 拒绝或者同意订单申请
     *
     * @param context 上下文
     * @param callback 成功失败回调
     */
    public void changeOrders(Context context,String type, String id,String refuse,final AcctionEx<String, String> callback) {
        String s = context.getResources().getString(R.string.host).concat(context.getResources().getString(R.string.changeOrders));
        RequestParams requestParams = new RequestParams(s);
        JSONObject json = new JSONObject();
        // type, id and refuse are sent at the top level exactly as given. refuse is always
        // included, even when it is empty.
        json.put("type",type);
        json.put("id",id);
        json.put("refuse",refuse);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(json.toString());
        new CommBill().post(requestParams, new Acction<String>() {
            @Override
            public void ok(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("status") == 0) {
                    // Success carries no data. ok receives an empty string, and any other status
                    // forwards "errmsg".
                    callback.ok("");
                } else callback.err(jsonObject.getString("errmsg"));
            }

            @Override
            public void err(String s) {
                callback.err(s);
            }
        });

    }
}
