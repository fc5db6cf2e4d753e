package com.draveno.alrtsad.http;

import com.draveno.alrtsad.model.BaseRequestParam;
import com.draveno.alrtsad.model.QueryContentParam;
import com.draveno.alrtsad.model.QueryIndexListParam;
import com.draveno.alrtsad.model.QueryListParam;
import com.draveno.alrtsad.response.MiguPrizeModel;
import com.draveno.alrtsad.response.category.CategoryPageInfo;
import com.draveno.alrtsad.response.home.HomePageInfo;
import com.draveno.alrtsad.response.login.LoginInfo;
import com.draveno.alrtsad.response.login.SmsCodeModel;
import com.draveno.alrtsad.response.order.GetOrderCodeInfo;
import com.draveno.alrtsad.response.ringlist.RingListInfo;
import com.draveno.alrtsad.response.user.UserDataModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 请求
 */
public interface HttpService {

    /**
     * 获取首页信息
     *
     * @param param 请求参数
     * @param t     时间戳
     * @return Observable<HomePageInfo>
     */
    @POST("client/crbt/ring/query_index_list")
    Observable<HomePageInfo> getHomePage(@Query("t") String t, @Body BaseRequestParam param);

    /**
     * 获取分类列表
     * client/crbt/ring/channel/query_category_list
     *
     * @param param 请求参数
     * @param t     时间戳
     * @return Observable<CategoryPageInfo>
     */
    @POST("client/crbt/ring/channel/query_category_list")
    Observable<CategoryPageInfo> queryCategoryList(@Query("t") String t, @Body BaseRequestParam param);


    /**
     * 获取铃音列表
     * client/crbt/ring/query_index_ring_list
     *
     * @param param 请求参数
     * @param t     时间戳
     * @return Observable<RingListInfo>
     */
    @POST("client/crbt/ring/query_index_ring_list")
    Observable<RingListInfo> queryIndexList(@Query("t") String t, @Body QueryIndexListParam param);


    /**
     * 获取内容列表
     * client/crbt/ring/channel/query_content
     *
     * @param param 请求参数
     * @param t     时间戳
     * @return Observable<RingListInfo>
     */
    @POST("client/crbt/ring/channel/query_content")
    Observable<RingListInfo> queryContent(@Query("t") String t, @Body QueryContentParam param);


    /**
     * 按关键字搜索列表
     * client/crbt/search/query_list
     *
     * @param param 请求参数
     * @param t     时间戳
     * @return Observable<RingListInfo>
     */
    @POST("client/crbt/search/query_list")
    Observable<RingListInfo> queryListByKeyword(@Query("t") String t, @Body QueryListParam param);


    //以下是后台接口

    /**
     * 登录--获取登录状态
     * api/user/login
     * <p>
     * channel	true	string	通道	请求uri里面获取
     * orderId	true	string	订单id	请求uri里面获取,首次为null
     * token	true	string	标识符	登录获取的token值，首次为null
     * apiToken	true	string	token值
     * imsi	true	string	手机标识
     * mobile	true	string	手机号
     * wyName   true    string  用户名
     *
     * @param params 请求参数
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<LoginInfo> phoneLogin(@FieldMap Map<String, Object> params);

    /**
     * 写入订单信息
     * api/order/setRing
     */
    @FormUrlEncoded
    @POST("api/order/setRing")
    Observable<GetOrderCodeInfo> orderToSetRing(@FieldMap Map<String, Object> params);

    /**
     * 下发验证码
     * api/order/getCode
     */
    @FormUrlEncoded
    @POST("api/order/getCode")
    Observable<GetOrderCodeInfo> orderToGetCode(@FieldMap Map<String, Object> params);

    /**
     * 验证验证码
     * api/order/checkCode
     */
    @FormUrlEncoded
    @POST("api/order/checkCode")
    Observable<GetOrderCodeInfo> orderToCheckCode(@FieldMap Map<String, Object> params);

    /**
     * 获取验证验证码的界面信息
     * api/order/getUserInfo
     */
    @FormUrlEncoded
    @POST("api/order/getUserInfo")
    Observable<UserDataModel> getUserInfo(@FieldMap Map<String, Object> params);


    /**
     * 获取手机的发送验证码
     * api/sms/getSmsCode
     * <p>
     * channel	true	string	通道
     * mobile	true	string	手机号
     * apiToken	true	string	标识符
     * token    true    string  本地存储的token
     *
     * @param params 请求参数
     */
    @FormUrlEncoded
    @POST("api/sms/getSmsCode")
    Observable<SmsCodeModel> getLoginSmsCode(@FieldMap Map<String, Object> params);

    /**
     * 获取咪咕赢铃券
     * <p>
     * channel	true	string	通道
     * mobile	true	string	手机号
     * token	true	string	标识符
     * wyName   true    string  赢铃券类型code
     * apiToken	true	string   apiToken值
     */
    @FormUrlEncoded
    @POST("requestApi/v133/migulrts/getVipCode")
    Observable<MiguPrizeModel> getMiguPrizeCode(@FieldMap Map<String, Object> params);


}
