/*
 * Shows a full-screen dialog that signs a user in with a phone number and an SMS code. Confirm
 * first checks the phone and, while no SMS id is held, requests a code. Once getSmsCode stores the
 * returned id and starts the 60-second countdown, the next confirm checks the code and calls
 * phoneLogin. Both requests run on the io scheduler, report on the main thread and are held in one
 * CompositeDisposable that onDestroyView clears. After a successful login the user fields go to
 * UserPreference and the activity-scoped UserInfoViewModel, then release resets all state and the
 * dialog is dismissed.
 */
package com.draveno.alrtsad.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.draveno.alrtsad.base.BaseActivity;
import com.draveno.alrtsad.http.ApiHttpManager;
import com.draveno.alrtsad.response.login.LoginInfo;
import com.draveno.alrtsad.response.login.SmsCodeModel;
import com.draveno.alrtsad.response.login.UserInfo;
import com.draveno.alrtsad.utils.CommonUtil;
import com.draveno.alrtsad.utils.MD5Util;
import com.draveno.alrtsad.utils.PhoneUtil;
import com.draveno.alrtsad.utils.SettingPreference;
import com.draveno.alrtsad.utils.ToastUtil;
import com.draveno.alrtsad.utils.UserPreference;
import com.draveno.alrtsad.viewmodel.UserInfoViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends DialogFragment {

    @BindView(R.id.etLoginPhone)
    EditText etLoginPhone;
    @BindView(R.id.ivLoginClear)
    ImageView ivLoginClear;
    @BindView(R.id.tvLoginCancel)
    TextView tvLoginCancel;
    @BindView(R.id.tvLoginConfirm)
    TextView tvLoginConfirm;
    @BindView(R.id.etSmsCode)
    EditText etSmsCode;
    @BindView(R.id.tvGetSmsCode)
    TextView tvGetSmsCode;
    @BindView(R.id.llGetSmsCode)
    LinearLayout llGetSmsCode;
    Unbinder unbinder;

    private Dialog mDialog;
    private Context mContext;

    /**
     * mSmsId is the id that the code request returns; whether it is empty decides whether confirm
     * requests a code or logs in, and release empties it so the next confirm starts over.
     */
    private String mSmsId, mSmsCode;
    private String mPhone;

    private final CompositeDisposable mDisposable = new CompositeDisposable();
    private CountDown mCountDown;
    /**
     * Seconds left on the resend label, shared by CountDown and release; it starts at 60, and both
     * onFinish and release set it back to 60.
     */
    private int TIME = 60;
    private UserInfoViewModel mUserInfoViewModel;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        // The dialog and the view binding are created once per view and reused on later calls
        // until the view is destroyed.
        if (mDialog == null) {
            // The view is inflated with a null parent because the Dialog, not a container, hosts
            // it.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_login, null);
            unbinder = ButterKnife.bind(this, view);
            mDialog = new Dialog(getActivity(), R.style.Dialog_Full_Transparent);
            mDialog.setContentView(view);

        }
        // The clear icon follows the phone field: any text shows it and an empty field hides it.
        etLoginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) {
                    ivLoginClear.setVisibility(View.GONE);
                } else {
                    ivLoginClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // With TIME at 60 this builds a 60 000 ms timer that ticks every 1 000 ms; it is started
        // only after a code request succeeds.
        mCountDown = new CountDown(TIME * 1000, 1000);
        // The view model comes from the host activity's scope, so observers there receive the user
        // set after login; the host must be a BaseActivity or the cast throws.
        mUserInfoViewModel = ViewModelProviders.of((BaseActivity) getActivity()).get(UserInfoViewModel.class);
        return mDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // However the dialog was closed, its countdown and requests stop while the views are
        // still bound.
        release();
        // clear, unlike dispose, leaves the container usable for requests added after the dialog
        // is shown again.
        mDisposable.clear();
        // Nulls the bound view fields; a second unbind throws, so a later show binds anew.
        unbinder.unbind();
        mDialog = null;
    }

    @OnClick({R.id.ivLoginClear, R.id.tvLoginCancel, R.id.tvLoginConfirm, R.id.tvGetSmsCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLoginClear:
                // Clearing the text also hides the clear icon through the text watcher.
                etLoginPhone.setText("");
                break;
            case R.id.tvLoginCancel:
                release();
                dismiss();
                break;
            case R.id.tvLoginConfirm:
                mPhone = etLoginPhone.getText().toString();
                mSmsCode = etSmsCode.getText().toString();
                // A phone passes only if it is non-empty, at least 11 characters long and accepted
                // by PhoneUtil.checkPhone; for example, a 10-digit entry fails on length and never
                // reaches a request.
                if (TextUtils.isEmpty(mPhone) || mPhone.length() < 11 || !PhoneUtil.checkPhone(mPhone)) {
                    ToastUtil.toast(mContext, "请输入手机号");
                    return;
                }
                // With no SMS id yet, confirm acts as the request-code button.
                if (TextUtils.isEmpty(mSmsId)) {
                    getSmsCode();
                } else {
                    // Before a login is sent, the code must be non-empty, at least 6 characters
                    // long and numeric by PhoneUtil.isNumber.
                    if (TextUtils.isEmpty(mSmsCode) || mSmsCode.length() < 6 || !PhoneUtil.isNumber(mSmsCode)) {
                        ToastUtil.toast(mContext, "请输入正确的验证码");
                        return;
                    }
                    phoneLogin();
                }
                break;
            case R.id.tvGetSmsCode:
                getSmsCode();
                break;

        }
    }

    private void getSmsCode() {
        // Confirm is unclickable while the code request runs; onComplete or onError makes it
        // clickable again.
        tvLoginConfirm.setClickable(false);
        Map<String, Object> map = new HashMap<>();
        // mPhone holds the phone text read on the last confirm click.
        map.put("phone", mPhone);
        map.put("smsType", "0");
        Observable<SmsCodeModel> observable = ApiHttpManager.getInstance().execute().getLoginSmsCode(map);
        mDisposable.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<SmsCodeModel>() {
            @Override
            public void onNext(SmsCodeModel data) {
                if (data != null) {
                    // Only a success code, compared ignoring case, locks the code button, starts
                    // the countdown, stores the SMS id and reveals the code row; any other code
                    // only shows a toast.
                    if (data.getCode().equalsIgnoreCase(AppContext.SUCCESS_CODE)) {
                        tvGetSmsCode.setClickable(false);
                        if (mCountDown != null) {
                            mCountDown.start();
                        }
                        ToastUtil.toast(mContext, "获取验证码成功");
                        mSmsId = data.getData();
                        llGetSmsCode.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtil.toast(mContext, "获取验证码失败");
                    }

                } else {
                    ToastUtil.toast(mContext, "请稍后再试");
                }

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.toast(mContext, "网络错误");
                tvLoginConfirm.setClickable(true);
            }

            @Override
            public void onComplete() {
                tvLoginConfirm.setClickable(true);
            }
        }));
    }

    private void phoneLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("timestamp", CommonUtil.timeStamp());
        params.put("appKey", AppContext.API_APPKEY);
        // The signature is computed while the map holds only timestamp and appKey, so the entries
        // put after this call are not part of its input; moving them above it would change the
        // sign that is sent.
        String sign = MD5Util.sign(params, AppContext.API_SECRET);
        params.put("loginType", AppContext.API_LOGIN_TYPE);
        params.put("sid", mSmsId);
        params.put("smsCode", mSmsCode);
        params.put("account", mPhone);
        params.put("sign", sign);
        Observable<LoginInfo> observable = ApiHttpManager.getInstance().execute().phoneLogin(params);
        mDisposable.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<LoginInfo>() {
            @Override
            public void onNext(LoginInfo data) {
                if (data != null) {
                    if (data.getCode().equalsIgnoreCase(AppContext.SUCCESS_CODE)) {
                        UserInfo userInfo = data.getData();
                        if (userInfo != null) {
                            // The login flag and each user field are stored in UserPreference, and
                            // the phone type is derived from the entered number rather than from
                            // the returned user.
                            UserPreference.put(mContext, "user_is_login", true);
                            UserPreference.put(mContext, "user_id", userInfo.getId());
                            UserPreference.put(mContext, "user_name", userInfo.getUserName());
                            UserPreference.put(mContext, "user_nick_name", userInfo.getNickName());
                            UserPreference.put(mContext, "user_icon_url", userInfo.getIconUrl());
                            UserPreference.put(mContext, "user_phone", userInfo.getUserPhone());
                            UserPreference.put(mContext, "user_level", userInfo.getUserLevel());
                            if (!TextUtils.isEmpty(mPhone)) {
                                int type = PhoneUtil.getPhoneType(mPhone);
                                UserPreference.put(mContext, "user_phone_type", type);
                            }
                            if (mUserInfoViewModel != null) {
                                mUserInfoViewModel.setUserInfo(userInfo);
                            }
                            SettingPreference.put(mContext,"ring_list_refresh",true);
                            // release clears the inputs and the timer before dismiss, so nothing
                            // from this login stays in the fields.
                            release();
                            dismiss();
                        } else {
                            ToastUtil.toast(mContext, "登录失败，请稍后再试");
                        }
                    } else {
                        ToastUtil.toast(mContext, "登录失败，请稍后再试");
                    }
                } else {
                    ToastUtil.toast(mContext, "请稍后再试");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike getSmsCode, a failure here leaves the confirm button's clickable state as
                // it was, since phoneLogin never disables it.
                ToastUtil.toast(mContext, "网络错误");
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Inner rather than static, so it can update tvGetSmsCode and the fragment's TIME; because it
     * writes to bound views, it has to be cancelled before unbind, which release does.
     */
    class CountDown extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish() {
            // When the countdown ends, the code button is relabelled and made clickable again, and
            // TIME returns to 60 for the next run.
            tvGetSmsCode.setText("重新获取");
            tvGetSmsCode.setClickable(true);
            TIME = 60;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick takes one second off TIME and shows the new value while it is above zero;
            // for example, TIME 60 becomes 59 and the label shows 59.
            TIME--;
            if (TIME > 0) {
                tvGetSmsCode.setText(TIME + "秒后重新获取");
            }

        }
    }

    /**
     * Cancels the countdown and empties phone, code and SMS id so the next confirm requests a new
     * code. It then resets TIME to 60, clears both fields, locks the code button and unlocks
     * confirm. Because it touches bound views, it must run before unbind.
     */
    private void release() {
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        mPhone = "";
        mSmsCode = "";
        mSmsId = "";
        TIME = 60;
        etLoginPhone.setText("");
        etSmsCode.setText("");
        tvGetSmsCode.setClickable(false);
        tvLoginConfirm.setClickable(true);
    }

}
