/*
 * Checks that a ring id and a stored user id exist, builds a signed parameter map and sends the
 * orderToSetRing request. The request runs off the main thread, and the reply comes back on the
 * main thread. There the reply may save the ring name in UserPreference, open OrderRingFragment,
 * or only show a toast.
 */
package com.draveno.alrtsad.utils;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.draveno.alrtsad.AppContext;
import com.draveno.alrtsad.http.ApiHttpManager;
import com.draveno.alrtsad.response.order.GetOrderCodeInfo;
import com.draveno.alrtsad.ui.HomeFragment;
import com.draveno.alrtsad.ui.OrderRingFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server to set a ringback ring for the stored user, then reports the outcome with
 * toasts. The caller disposes of the returned request when its screen goes, so no reply reaches a
 * screen that is gone.
 */
public class RingSettingUtil {

    /**
     * Each early exit returns an already disposed Disposable rather than null, so the caller can
     * always store and dispose the result without a check.
     */
    public static Disposable setRing(FragmentManager fragmentManager, Context context, String crbtId, String crbtName){
        if (context == null) return Disposables.disposed();
        if (TextUtils.isEmpty(crbtId)){
            ToastUtil.toast(context, "请稍后再试");
            return Disposables.disposed();
        }
        // Concatenating with "" turns whatever object the store returns into a String; with the
        // default "", a missing user id gives an empty string and is rejected below.
        String userId = "" + UserPreference.get(context, "user_id", "");
        if (TextUtils.isEmpty(userId)){
            ToastUtil.toast(context, "请稍后再试");
            return Disposables.disposed();
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("timestamp",CommonUtil.timeStamp());
        paramMap.put("appKey",AppContext.API_APPKEY);
        // When the sign is computed, the map holds only timestamp and appKey; userId, ringId and
        // sign are added afterwards, so the order of these puts decides what the sign is computed
        // from.
        String sign_str = MD5Util.sign(paramMap, AppContext.API_SECRET);
        paramMap.put("userId", userId);
        paramMap.put("ringId",crbtId);
        paramMap.put("sign",sign_str);
        // The request runs on the io scheduler and its reply is observed on the main thread, which
        // the toasts and the dialog show in onNext need.
        return ApiHttpManager.getInstance().execute().orderToSetRing(paramMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new DisposableObserver<GetOrderCodeInfo>() {
                @Override
                public void onNext(GetOrderCodeInfo info) {

                    if (info != null){
                        // On success crbtName is saved as user_crbt_name. Code "203" opens the
                        // order dialog with crbtId under "fragmentData" and crbtName under
                        // "ringName". Without a FragmentManager, that case counts as a failure.
                        if (info.getCode().equalsIgnoreCase(AppContext.SUCCESS_CODE)){
                            // 成功
                            UserPreference.put(context, "user_crbt_name", crbtName);
                            ToastUtil.toast(context, "彩铃设置成功");
                        }else if (info.getCode().equalsIgnoreCase("203")){
                            // 订购
                            if (fragmentManager != null) {
                                OrderRingFragment orderRingFragment = new OrderRingFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("fragmentData", crbtId);
                                bundle.putString("ringName", crbtName);
                                orderRingFragment.setArguments(bundle);
                                // The dialog is shown under the HomeFragment class name as its
                                // tag, and it receives the ring id and name through the bundle
                                // built above.
                                orderRingFragment.show(fragmentManager, HomeFragment.class.getName());
                            }else{
                                ToastUtil.toast(context, "彩铃设置失败");
                            }
                        }else{
                            ToastUtil.toast(context, "彩铃设置失败");
                        }
                    }else{
                        // A null reply gets the same "try later" toast as the early exits above.
                        ToastUtil.toast(context, "请稍后再试");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Any error from the request lands here and gets one generic network toast;
                    // the Throwable is not shown.
                    ToastUtil.toast(context, "网络错误");
                }

                // Each reply is fully handled in onNext, so completion needs no work.
                @Override
                public void onComplete() {

                }
            });

    }
}
