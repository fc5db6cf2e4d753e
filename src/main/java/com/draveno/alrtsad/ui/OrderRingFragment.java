/*
 * Shows a dialog that orders a ringtone subscription in two server steps. Tapping the get-code
 * text requests an SMS code, saves the returned order id and starts a 60-second countdown that
 * keeps the text disabled. Tapping the open button checks the entered code's length and digits,
 * then sends the order id, the code and the ring id taken from the fragment arguments. A
 * successful check stores the VIP level and ring name in preferences, swaps the form for a success
 * panel and turns the button into a confirm that resets and closes the dialog. The fields mUserId,
 * mOrderId, mSmsCode, TIME and isOpenCrbt carry state between these steps and are put back by
 * orderFail and release.
 */
package com.draveno.alrtsad.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.draveno.alrtsad.AppContext;
import com.draveno.alrtsad.R;
import com.draveno.alrtsad.entity.UserPreferenceEntity;
import com.draveno.alrtsad.http.ApiHttpManager;
import com.draveno.alrtsad.response.order.GetOrderCodeInfo;
import com.draveno.alrtsad.response.order.OrderCodeInfo;
import com.draveno.alrtsad.utils.CommonUtil;
import com.draveno.alrtsad.utils.MD5Util;
import com.draveno.alrtsad.utils.PhoneUtil;
import com.draveno.alrtsad.utils.ToastUtil;
import com.draveno.alrtsad.utils.UserPreference;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class OrderRingFragment extends DialogFragment{

    @BindView(R.id.ivOrderRingClose) ImageView ivOrderRingClose;
    @BindView(R.id.tvOrderRingWelcomeTips) TextView tvOrderRingWelcomeTips;
    @BindView(R.id.tvOrderRingFailTips) TextView tvOrderRingFailTips;
    @BindView(R.id.etOrderRingSmsCode) EditText etOrderRingSmsCode;
    @BindView(R.id.tvOrderRingGetCode) TextView tvOrderRingGetCode;
    @BindView(R.id.tvOrderRingClickSee) TextView tvOrderRingClickSee;
    @BindView(R.id.btnOrderRingOpen) AppCompatButton btnOrderRingOpen;
    @BindView(R.id.tvOrderRingSuccessTips) TextView tvOrderRingSuccessTips;
    @BindView(R.id.llOrderRingSuccessTips) LinearLayout llOrderRingSuccessTips;
    @BindView(R.id.llOrderRingOrderLayout) LinearLayout llOrderRingOrderLayout;
    /**
     * Replaced on each bind in onCreateDialog and used in onDestroyView; ButterKnife rejects a
     * second unbind of the same binding.
     */
    Unbinder unbinder;

    /**
     * Kept across onCreateDialog calls; onDestroyView nulls it so the next call inflates and binds
     * again.
     */
    private Dialog mDialog;
    private Context mContext;
    /**
     * Holds both kinds of server request; clear() in onDestroyView disposes them but leaves the
     * container usable for later requests.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private String mUserId;
    private String mSmsCode;
    /**
     * Order id returned by the code request and sent with the check request; null before any code
     * was issued and empty after a reset.
     */
    private String mOrderId;
    private String mRingId;
    private String mRingName;

    /**
     * Created lazily on the first successful code request with a fixed 60 000 ms span and 1 000 ms
     * interval, then reused for later starts.
     */
    private CountDown mCountDown;
    /**
     * Seconds left, shown on the get-code text; the timer decrements it once per tick, and every
     * reset path sets it back to 60.
     */
    private int TIME = 60;

    /**
     * True once an order succeeded, which turns the open button into a reset-and-close action.
     */
    private boolean isOpenCrbt = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        // Views are inflated and bound on the first call, and again once the view was destroyed.
        // Later calls reuse the dialog and only reset which layout is visible.
        if (null == mDialog) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order_ring,null);
            unbinder=ButterKnife.bind(this,view);
            mDialog = new Dialog(getActivity(),R.style.Dialog_Full_Transparent);
            mDialog.setContentView(view);
        }
        // Forces the order form back on screen even when the dialog is reused after a success.
        llOrderRingOrderLayout.setVisibility(View.VISIBLE);
        llOrderRingSuccessTips.setVisibility(View.GONE);
        //设置文本适配 属性
        Spanned html;
        // API 24 and above take the mode argument; older versions only offer the one-argument
        // form.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            html = Html.fromHtml("<font color='#ffd00e'>恭喜您！</font><br/>" +
                    "<font color='#757575'>成功开通</font><font color='#ffd00e'>榴莲铃音彩铃包月</font><font color='#757575'>业务</font><br/>" +
                    "<font color='#ffd00e'>海量彩铃可以免费设置！</font>",  Html.FROM_HTML_MODE_LEGACY);
        }else{
            html = Html.fromHtml("<font color='#ffd00e'>恭喜您！</font><br/>" +
                    "<font color='#757575'>成功开通</font><font color='#ffd00e'>榴莲铃音彩铃包月</font><font color='#757575'>业务</font><br/>" +
                    "<font color='#ffd00e'>海量彩铃可以免费设置！</font>");
        }
       tvOrderRingSuccessTips.setText(html);
        return mDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getArguments();
        if (bundle!=null){
            // Read on every resume, so changed arguments take effect; missing keys give empty
            // strings, and an empty ring id is left out of the check request.
            mRingId = bundle.getString("fragmentData","");
            mRingName = bundle.getString("ringName","");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing the dialog resets the form, the countdown and the cached user id, and drops the
        // requests still on their way; leaving the screen for a while keeps them, so a code read
        // elsewhere can still be entered.
        release();
        mDisposable.clear();
        unbinder.unbind();
        mDialog = null;
    }

    @OnClick({R.id.ivOrderRingClose, R.id.btnOrderRingOpen, R.id.tvOrderRingClickSee,R.id.tvOrderRingGetCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivOrderRingClose:
                dismiss();
                break;
            case R.id.btnOrderRingOpen:
                 if(isOpenCrbt){
                     release();
                     dismiss();
                 }else {
                     mSmsCode = etOrderRingSmsCode.getText().toString();
                     // The phone type preference defaults to 0; type 2 needs at least six
                     // characters and every other type four. For example, type 2 with "12345"
                     // fails the length test, while type 1 with "1234" passes it and goes on to
                     // the digit check.
                     int phoneType = (int) UserPreference.get(mContext, "user_phone_type", 0);
                     int minCodeLength = phoneType == 2 ? 6 : 4 ;
                     if(TextUtils.isEmpty(mSmsCode) || mSmsCode.length() < minCodeLength || !PhoneUtil.isNumber(mSmsCode)){
                         ToastUtil.toast(mContext,"请输入正确的验证码");
                     }else{
                         getOrderCheckCode();
                     }
                 }
                break;
            case R.id.tvOrderRingClickSee:
                break;
            case R.id.tvOrderRingGetCode:
                getOrderSmsCode();
                break;
        }
    }

    /*
    获取验证码 点击之后出现倒计时
    */
    private void getOrderSmsCode() {
        // The user id is read from preferences once and cached; release empties it so the next
        // request reads it again. Concatenating with an empty string turns the stored value into
        // text.
        if(TextUtils.isEmpty(mUserId)){
            mUserId = UserPreference.get(mContext, "user_id", "")+"";
        }
        // Stays disabled until the countdown finishes, the request fails, an order fails, or
        // release() runs.
        tvOrderRingGetCode.setClickable(false);
        Map<String, Object> sortMap = new HashMap<>();
        sortMap.put("timestamp", CommonUtil.timeStamp());
        sortMap.put("appKey", AppContext.API_APPKEY);
        // The signature covers only timestamp and appKey, because the other parameters are put in
        // after it; moving those puts above the sign call would change what is signed.
        String sign = MD5Util.sign(sortMap, AppContext.API_SECRET);
        sortMap.put("userId", mUserId);
        sortMap.put("channelCode", AppContext.API_CHANNEL_CODE);
        sortMap.put("sourceType", AppContext.API_SOURCE_TYPE);
        sortMap.put("sign", sign);
        Observable<GetOrderCodeInfo> observable = ApiHttpManager.getInstance().execute().orderToGetCode(sortMap);
        mDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GetOrderCodeInfo>() {
                    @Override
                    public void onNext(GetOrderCodeInfo orderCodeInfo) {
                        if (orderCodeInfo != null) {
                            if (orderCodeInfo.getCode().equalsIgnoreCase(AppContext.SUCCESS_CODE)) {
                                // The countdown starts on any success code, even when data is
                                // null, so in that case the get-code text stays disabled until the
                                // timer ends.
                                if(mCountDown == null){
                                    mCountDown = new CountDown((TIME * 1000),1000);
                                }
                                mCountDown.start();
                                OrderCodeInfo data = orderCodeInfo.getData();
                                if(data!=null){
                                    mOrderId = data.getOrderId();
                                    ToastUtil.toast(mContext,"获取验证码成功");
                                }else{
                                    ToastUtil.toast(mContext,"获取验证码失败");
                                }
                            } else {
                                ToastUtil.toast(mContext,"获取验证码失败");
                                // On a failed reply the text is re-enabled at once so the user can
                                // ask again.
                                tvOrderRingGetCode.setClickable(true);
                            }
                        } else {
                            ToastUtil.toast(mContext,"请稍后再试");
                            tvOrderRingGetCode.setClickable(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toast(mContext,"网络错误");
                        tvOrderRingGetCode.setClickable(true);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 彩铃订购验证请求
     */
    private void getOrderCheckCode(){
        // Stays unclickable until onError, onComplete or orderSuccess re-enables it, so repeat
        // taps are ignored while the request runs.
        btnOrderRingOpen.setClickable(false);
        Map<String, Object> sortMap = new HashMap<>();
        sortMap.put("timestamp", CommonUtil.timeStamp());
        sortMap.put("appKey", AppContext.API_APPKEY);
        String sign = MD5Util.sign(sortMap, AppContext.API_SECRET);
        sortMap.put("userId", mUserId);
        sortMap.put("channelCode", AppContext.API_CHANNEL_CODE);
        sortMap.put("sourceType", AppContext.API_SOURCE_TYPE);
        sortMap.put("sign", sign);
        // Carries the order id stored by the last successful code request, so the code request has
        // to come first.
        sortMap.put("orderId", mOrderId);
        sortMap.put("verifyCode", mSmsCode);
        if(!TextUtils.isEmpty(mRingId)){
            sortMap.put("ringId", mRingId);
        }
       Observable<GetOrderCodeInfo> observable = ApiHttpManager.getInstance().execute().orderToCheckCode(sortMap);
        mDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GetOrderCodeInfo>() {
                    @Override
                    public void onNext(GetOrderCodeInfo orderCodeInfo) {
                        if (orderCodeInfo != null) {
                            if (orderCodeInfo.getCode().equalsIgnoreCase(AppContext.SUCCESS_CODE)) {
                                //设置用户权限号
                                UserPreference.put(mContext,"user_level",UserPreferenceEntity.user_level_vip);
                                // 存入彩铃名字
                                UserPreference.put(mContext,"user_crbt_name",mRingName);
                                orderSuccess();
                            } else {
                                // Any non-success code counts as a failed order, and orderFail
                                // then requires a fresh code request.
                                orderFail();
                            }
                        } else {
                            // A null reply only shows a toast; the button comes back through
                            // onComplete.
                            ToastUtil.toast(mContext,"请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.toast(mContext,"网络错误");
                        btnOrderRingOpen.setClickable(true);
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext, so the button is re-enabled after both
                        // success and failure replies.
                        btnOrderRingOpen.setClickable(true);
                    }
                }));
    }

    /*
    订购结果展示 成功后
     */
    private void orderSuccess(){
        // Cancelling the timer means onFinish will not run, so TIME is reset here directly.
        if(mCountDown != null){
            mCountDown.cancel();
        }
        isOpenCrbt = true;
        TIME = 60;
        llOrderRingSuccessTips.setVisibility(View.VISIBLE);
        llOrderRingOrderLayout.setVisibility(View.GONE);
        btnOrderRingOpen.setClickable(true);
        // With isOpenCrbt set, the next tap on this button goes to release and dismiss instead of
        // another check.
        btnOrderRingOpen.setText("确定");
    }
    /*
    订购结果展示 失败后
     */
    private void orderFail(){
        // Because cancel skips onFinish, this method restores the get-code text and its
        // clickability itself.
        if(mCountDown != null){
            mCountDown.cancel();
        }
        // Clears the issued order along with the code, so a new code must be requested before
        // trying again; the cached user id is kept.
        mSmsCode = "";
        mOrderId = "";
        isOpenCrbt = false;
        TIME = 60;
        // Replaces the welcome line with the failure line; release swaps them back.
        tvOrderRingWelcomeTips.setVisibility(View.GONE);
        tvOrderRingFailTips.setVisibility(View.VISIBLE);
        etOrderRingSmsCode.setText("");
        tvOrderRingGetCode.setText("获取验证码");
        tvOrderRingGetCode.setClickable(true);
        llOrderRingSuccessTips.setVisibility(View.GONE);
    }

    /*
    释放资源
     */
    private void release(){
        // Returns the form state to how a fresh dialog starts, including the cached user id. It
        // runs both on confirm after a success and from onDestroyView, where it must come before
        // unbinding because it writes to the bound views.
        if(mCountDown != null){
            mCountDown.cancel();
        }
        mUserId = "";
        mSmsCode = "";
        mOrderId = "";
        isOpenCrbt = false;
        TIME = 60;
        tvOrderRingWelcomeTips.setVisibility(View.VISIBLE);
        tvOrderRingFailTips.setVisibility(View.GONE);
        etOrderRingSmsCode.setText("");
        tvOrderRingGetCode.setText("获取验证码");
        tvOrderRingGetCode.setClickable(true);
        llOrderRingSuccessTips.setVisibility(View.GONE);
        btnOrderRingOpen.setClickable(true);
    }

    /**
     * Inner class so its callbacks can update the get-code text and TIME of the enclosing
     * fragment; it is constructed in onNext on the main thread, where its callbacks can touch
     * views.
     */
    class CountDown extends CountDownTimer {
        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvOrderRingGetCode.setText("获取验证码");
            tvOrderRingGetCode.setClickable(true);
            TIME = 60;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // TIME counts ticks rather than reading millisUntilFinished, so the label drops by one
            // per tick; when it reaches 0 the text is left for onFinish to replace.
            TIME--;
            if (TIME > 0)
                tvOrderRingGetCode.setText(TIME + "s");
        }
    }
}
