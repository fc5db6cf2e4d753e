/*
 * Wraps video ringback operations as static calls. Each one builds a request, sends it over HTTP
 * and hands back the reply. Most methods put their fields into a map or an XML fragment, wrap it
 * with EnablerInterface.buildRequsetXml and post it with HttpPostCore. They return the raw reply
 * string, a result parsed by XmlPullParserUtils, or null when the request throws. Upload is a
 * two-step chain: a signed multipart post, then a save request keyed by the returned transaction
 * id. Opening, cancelling and ordering go through MiguSdkUtil and report only through a
 * CMMusicCallback. The class has no fields, so calls share no state.
 */
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.common.data.VideoRingResult;
import com.cmsc.cmmusic.init.GetAppInfo;
import com.cmsc.cmmusic.init.MD5;
import com.cmsc.cmmusic.init.Utils;
import com.migu.sdk.api.CommonPayInfo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class VideoRingbackManagerInterface {

    
    /**
     * The returned Result has code 000001 when no phone number can be read. It carries the
     * server's state and message when the upload is rejected, 901 on an IOException from either
     * request, and 902 when the upload reply is not JSON or the save reply fails XML parsing.
     * Otherwise it is whatever XmlPullParserUtils parses from the save response.
     */
    public static Result uploadVideoRingback(Context context,String videoName,File videoFile){
        Result result = new Result();
        Map<String,String> params = new HashMap<String, String>();
        
        params.put("clientKey", "YOUR_CLIENT_KEY");
        // The digest is computed from this same seq value, so the seq and digest parameters sent
        // together always belong to one another; a new pair is made on every call.
        String seq = getSeq();
        params.put("seq", seq);
        params.put("digest", getDigest(seq));
        params.put("videoName", videoName);
        
        //获取用户号码
        String msisdn = GetAppInfo.getMsisdn(context);
        // The phone number check runs before any network call, so a device without a readable
        // number returns 000001 and nothing is uploaded.
        if(msisdn == null || msisdn.length() == 0){
            result.setResCode("000001");
            result.setResMsg("不能获取用户号码");
            return result;
        }
        
        params.put("msisdn", msisdn);
        Map<String,File> files = new HashMap<String, File>();
        // The file map is keyed by the file's own name, and HttpPostCore.post receives it together
        // with the form field name videoFile.
        files.put(videoFile.getName(), videoFile);
        try {
            String response = HttpPostCore.post("http://open.migu.cn:85/ability/v2/crbtv2/video/uploadVideo.do", params, "videoFile", files);
            try {
                JSONObject resJson = new JSONObject(response);
                String code = resJson.optString("state");
                // Only state 000000 counts as success and triggers the save request; any other
                // state is copied into the result along with the server's message.
                if("000000".equals(code)){
                    //上传成功后保存DIY视频彩铃
                    Map<String,String> params12 = new HashMap<String, String>();
                    // optString returns an empty string when transactionId is absent, so the save
                    // request is still sent in that case, just with an empty id.
                    params12.put("transactionID", resJson.optString("transactionId"));
                    params12.put("songName", videoName);
                    String xml = EnablerInterface.buildRequsetXml(params12);
                    String response1 = HttpPostCore.httpConnection(context, "http://218.200.227.123:95/sdkServer/1.0/vrbt/diy/save", xml);
                    // This replaces the local result wholesale, so on success the caller sees only
                    // what was parsed from the save response, not the upload reply.
                    result = XmlPullParserUtils.getResult(response1);
                }else {
                    result.setResCode(code);
                    result.setResMsg(resJson.optString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A non-JSON upload reply and a save reply that fails XML parsing both end up as
                // 902, with the same message.
                result.setResCode("902");
                result.setResMsg("返回参数异常");
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                result.setResCode("902");
                result.setResMsg("返回参数异常");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Reached for a network failure in either the upload or the save request, since both
            // calls sit inside this outer try.
            result.setResCode("901");
            result.setResMsg("网络异常");
        }
        
        return result;
    }
    
    /**
     * 获取彩铃开通的政策信息
     * @param context
     * @return
     */
    public static String getOpenVideoRingbackPolicy(final Context context){
        //组装参数
        String params = EnablerInterface.buildRequsetXml("<type>10</type>");
        //请求并得到结果
      
        try {
            // The reply body is returned unparsed; an IOException is printed and turns into null,
            // so callers have to handle null.
            return HttpPostCore.httpConnectionToString(context,"http://218.200.227.123:95/sdkServer/1.0/mon/bizInfo", params);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 查询DIY视频彩铃状态
     * @param context
     * @return
     */
    public static String queryVideoRingbackStatus(final Context context){
        try {
            // This method passes an empty request body with no fields of its own; the raw reply is
            // returned, or null on IOException.
            return HttpPostCore.httpConnectionToString(context,"http://218.200.227.123:95/sdkServer/1.0/vrbt/diy/query", "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 查询某个彩铃的政策
     * @param context
     * @param vedioId
     * @return
     */
    public static String queryVideoRingbackPolicy(final Context context,final String vedioId){
        //组装参数
                String params = EnablerInterface.buildRequsetXml("<vrbtId>"+vedioId+"</vrbtId>");
        //请求并得到结果
       
          try {
            // vedioId is placed inside a vrbtId element before buildRequsetXml wraps it; null
            // signals an IOException.
            return HttpPostCore.httpConnectionToString(context,"http://218.200.227.123:95/sdkServer/1.0/vrbt/policy", params);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 获取彩铃试看地址
     * @param context
     * @param vedioId
     * @return
     */
    public static String previewVideoRingback(final Context context,final String vedioId){
        //组装参数
		String params = EnablerInterface.buildRequsetXml("<vrbtId>"+vedioId+"</vrbtId>");
        //请求并得到结果
		
		try {
			// Same request shape as queryVideoRingbackPolicy, differing only in the endpoint; the
			// raw reply is returned, and null stands for an IOException.
			return HttpPostCore.httpConnectionToString(context,"http://218.200.227.123:95/sdkServer/1.0/vrbt/tryToSee", params);
		} catch (IOException e) {
			e.printStackTrace() ;
		}
		return null;
    }
    
    /**
     * 彩铃开通订购（视频彩铃）
     * @param context
     * @param callback
     */
    public static void openVideoRing(final Context context, 
    		final CMMusicCallback<OrderResult> callback) {
    	
    	//TL初始化
    	MiguSdkUtil.TL.init() ;
    	
    	//获取服务器地址
    	String url = "http://218.200.227.123:95/sdkServer/1.0/vrbt/open";
    	
    	//组装参数
    	String params = "";
    	
    	//组装请求参数
    	String buildOrderParam = MiguSdkUtil.buildOrderParam(context, url, params);
        // The order is placed with an empty business parameter string, after TL has been
        // initialised above. Because the method returns void, the outcome is delivered only via
        // callback.
        MiguSdkUtil.order(context,buildOrderParam, callback);
    }
    
    /**
     * 彩铃退订（视频彩铃）
     * @param context
     * @param callback
     */
    public static void unsubscribeVideoRing(final Context context, 
    		final CMMusicCallback<OrderResult> callback) {
    	
    	//获取服务器地址
    	String url = "http://218.200.227.123:95/sdkServer/1.0/vrbt/cancel";
    	
    	//组装参数
    	String params = "";
    	
    	//组装请求参数
    	String buildOrderParam = MiguSdkUtil.buildOrderParam(context, url, params);
        // Same flow as openVideoRing but against the cancel endpoint, and without a
        // MiguSdkUtil.TL.init() call before building the order.
        MiguSdkUtil.order(context,buildOrderParam, callback);
    }
    
    /**
     * 查询彩铃的开通状态（视频彩铃）
     * @param context
     * @return
     */
    public static VideoRingResult getVideoRingOpenStatus(Context context){
    	// The catch takes any Exception, so both network and parse failures produce null rather
    	// than a VideoRingResult carrying an error code.
    	try {
    		//获取服务器地址
        	String url = "http://218.200.227.123:95/sdkServer/1.0/vrbt/status/query";
        	
        	//组装参数
        	String params = "";

    		String xml = HttpPostCore.httpConnection(context,url, params);
			return XmlPullParserUtils.getVideoRingResult(xml) ;
		} catch (Exception e) {
			e.printStackTrace() ;
		}
		return null;
    }
    
    /**
     * 视频彩铃订购
     * @param context
     * @param productId 
     * @param price
     * @param payExtra
     * @param appid
     * @param callback
     */
    public static void orderTone(final Context context, 
    		final String toneType, final String toneId, final String setFlag, 
    		final String queryTransactionID, final String copyRightID,
    		final String priceTag, final String productId, final String price,
    		final String payExtra, final String appid,
    		final CMMusicCallback<OrderResult> callback) {
        
        // The method returns nothing; the order outcome reaches callback either from the payment
        // flow or from the direct order at the end.
        Map<String,String> params = new HashMap<String,String>();
        
        params.put("toneType", toneType);
        params.put("toneID", toneId);
        params.put("setFlag", setFlag);
        params.put("queryTransactionID", queryTransactionID);
        params.put("copyRightID", EnablerInterface.getVideoRingback12Id(copyRightID));
        params.put("priceTag", priceTag);
        
        //组装参数
            String url = "http://218.200.227.123:95/sdkServer/1.0/vrbt/tone/order";
        String param = EnablerInterface.buildRequsetXml(params);
        		
        		String orderParam = MiguSdkUtil.buildOrderParam(context, url, param);
                // A non-empty productId selects the paid path, in which TL is initialised, a
                // CommonPayInfo is filled and the order parameters are handed to MiguSdkUtil.pay.
                // A null or empty productId skips payment entirely.
                if (null != productId && productId.length() > 0) {
                    MiguSdkUtil.TL.init();
        			// 组装支付参数
                    CommonPayInfo info = new CommonPayInfo();
                    info.setPrice(price);
                    info.setContentId(EnablerInterface.getVideoRingback12Id(copyRightID));
                    info.setProductId(productId);
        			// The cpparam is built from appid with the fixed tag PL704. The return that
        			// follows keeps the direct order below from also running.
        			MiguSdkUtil.pay(context, info, payExtra, MiguSdkUtil.buildCpparam(context, appid, "PL704"), orderParam, callback);
                	return ;
                }
       
       			// Reached only when productId is null or empty.
       			MiguSdkUtil.order(context,orderParam, callback);
    }
    
    /**
     * 视频彩铃删除
     * @param toneId
     * @return
     */
    public static VideoRingResult deleteTone(final Context context, final String toneId) {
    	// Parameter building also sits inside the try, so any exception, from building, sending or
    	// parsing, yields null.
    	try {
    		Map<String,String> params = new HashMap<String,String>();
    		
    		params.put("toneID", toneId);
    		
    		//获取服务器地址
            String url = "http://218.200.227.123:95/sdkServer/1.0/vrbt/tone/delete";
        
        	//组装参数
        	String param = EnablerInterface.buildRequsetXml(params);

        	String xml = HttpPostCore.httpConnection(context,url, param);
			return XmlPullParserUtils.getVideoRingResult(xml) ;
		} catch (Exception e) {
			e.printStackTrace() ;
		}
		return null;
    }
    
    /**
     * 查询彩铃列表及状态
     * @param toneType
     * @param queryType
     * @param startRecordNum
     * @param endRecordNum
     * @return
     */
    public static String queryTone(final Context context, 
    		final String toneType, final String queryType, 
    		final String startRecordNum, final String endRecordNum) {
    	// The record range bounds are passed through as the given strings. The raw reply is
    	// returned, and any Exception yields null.
    	Map<String,String> params = new HashMap<String,String>();
        
        params.put("toneType", toneType);
        params.put("queryType", queryType);
        params.put("startRecordNum", startRecordNum);
        params.put("endRecordNum", endRecordNum);
        
        String url = "http://218.200.227.123:95/sdkServer/1.0/vrbt/tone/query";
    	
    	//组装参数
    	String params2 = EnablerInterface.buildRequsetXml(params);
    	    	
    	try {
			return HttpPostCore.httpConnectionToString(context,url, params2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * 来电彩铃多模设置添加
     * @param context
     * @param settingType
     * @param callerId
     * @param timeType
     * @param startTime
     * @param endTime
     * @param contentIds
     * @return
     */
    public static VideoRingResult addSetting(final Context context, 
    		final String settingType, final String callerId, 
    		final String timeType, final String startTime, 
    		final String endTime, final String contentIds) {
    	// The map keys use the request's own spelling, such as callerID and contentIDs, which
    	// differs from the Java parameter names.
    	Map<String,String> params = new HashMap<String,String>();
        
        params.put("settingType", settingType);
        params.put("callerID", callerId);
        params.put("timeType", timeType);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("contentIDs", contentIds);
        
        //获取服务器地址
        String url = "http://218.200.227.123:95/sdkServer/1.0/vrbt/set/add";
    	
    	//组装参数
    	String param = EnablerInterface.buildRequsetXml(params);
    	
    	try {
    		String xml = HttpPostCore.httpConnection(context,url, param);
			// Any Exception from sending or parsing is printed and yields null.
			return XmlPullParserUtils.getVideoRingResult(xml) ;
		} catch (Exception e) {
			e.printStackTrace() ;
		}
		return null;
    }
    
    /**
     * 来电彩铃多模设置修改
     * @param context
     * @param settingId
     * @param settingType
     * @param callerId
     * @param timeType
     * @param startTime
     * @param endTime
     * @param contentIds
     * @return
     */
    public static VideoRingResult modifySetting(final Context context, 
    		final String settingId, final String settingType, 
    		final String callerId, final String timeType, 
    		final String startTime, final String endTime, final String contentIds) {
    	Map<String,String> params = new HashMap<String,String>();
        
        // Identical to addSetting except for the extra settingID entry and the modify endpoint.
        params.put("settingID", settingId);
        params.put("settingType", settingType);
        params.put("callerID", callerId);
        params.put("timeType", timeType);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("contentIDs", contentIds);
        
        //获取服务器地址
        String url = "http://218.200.227.123:95/sdkServer/1.0/vrbt/set/modify";
    	
    	//组装参数
    	String param = EnablerInterface.buildRequsetXml(params);
    	
    	try {
    		String xml = HttpPostCore.httpConnection(context,url, param);
			return XmlPullParserUtils.getVideoRingResult(xml) ;
		} catch (Exception e) {
			e.printStackTrace() ;
		}
		return null;
    }
    
    /**
     * 来电彩铃多模设置删除
     * @param context
     * @param settingId
     * @return
     */
    public static VideoRingResult deleteSetting(final Context context, 
    		final String settingId) {
    	// Sends only settingID and returns the parsed VideoRingResult, or null on any Exception.
    	Map<String,String> params = new HashMap<String,String>();
        
        params.put("settingID", settingId);
        
        //获取服务器地址
        String url = "http://218.200.227.123:95/sdkServer/1.0/vrbt/set/delete";
    	
    	//组装参数
    	String param = EnablerInterface.buildRequsetXml(params);
    	
    	try {
    		String xml = HttpPostCore.httpConnection(context,url, param);
			return XmlPullParserUtils.getVideoRingResult(xml) ;
		} catch (Exception e) {
			e.printStackTrace() ;
		}
		return null;
    }
    
    /**
     * 查询来电彩铃多模设置的配置信息
     * @param context
     * @param queryType
     * @param startRecordNum
     * @param endRecordNum
     * @return
     */
    public static String querySetting(final Context context, 
    		final String queryType, final String startRecordNum, 
    		final String endRecordNum) {
    	
    	// Builds the same request as queryTone minus toneType; the raw reply string is returned,
    	// or null on any Exception.
    	Map<String,String> params = new HashMap<String,String>();
        
        params.put("queryType", queryType);
        params.put("startRecordNum", startRecordNum);
        params.put("endRecordNum", endRecordNum);
        
        //获取服务器地址
        String url = "http://218.200.227.123:95/sdkServer/1.0/vrbt/set/query";
    	
    	//组装参数
    	String param = EnablerInterface.buildRequsetXml(params);
    	
    	try {
			return HttpPostCore.httpConnectionToString(context,url, param);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
    }
    
    /**
     * Builds seq from a yyyyMMddHHmmss timestamp in the default time zone, followed by the text of
     * Utils.getRandomInt(6). A new SimpleDateFormat is made on each call, since that class must
     * not be shared across threads.
     */
    private static String getSeq(){

		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		return formatter.format(new Date(System.currentTimeMillis()))+Utils.getRandomInt(6);
	}

	/**
	 * Concatenates the client key, seq and salt in that order, hashes the bytes with MD5 and
	 * hex-encodes them. Changing the order or the encoding changes the digest.
	 */
	private static String getDigest(String seq){
		String tmp = "YOUR_CLIENT_KEY" + seq + "YOUR_DIGEST_SALT";

		byte [] md5Bytes = MD5.md5(tmp.getBytes());

		return MD5.bytes2hex(md5Bytes);
	}
}
