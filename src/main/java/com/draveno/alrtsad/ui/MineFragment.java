/*
 * Shows the signed-in user's profile on the "mine" tab and, on tap, opens the login, VIP, feedback
 * or about screen or clears the image cache. All displayed data comes from UserPreference and
 * SettingPreference. updateInfo copies those values into the views; it runs from onResume and
 * whenever the shared UserInfoViewModel posts a change. Because MainActivity calls onResume
 * directly when it re-shows an added tab, switching back to this tab re-reads the stored profile.
 */
package com.draveno.alrtsad.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.draveno.alrtsad.R;
import com.draveno.alrtsad.base.BaseFragment;
import com.draveno.alrtsad.entity.UserPreferenceEntity;
import com.draveno.alrtsad.response.login.UserInfo;
import com.draveno.alrtsad.utils.SettingPreference;
import com.draveno.alrtsad.utils.ToastUtil;
import com.draveno.alrtsad.utils.UserPreference;
import com.draveno.alrtsad.viewmodel.UserInfoViewModel;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class MineFragment extends BaseFragment {

    @BindView(R.id.ivMinePicture)
    ImageView ivMinePicture;
    @BindView(R.id.ivMineIsVip)
    ImageView ivMineIsVip;
    @BindView(R.id.tvMineName)
    TextView tvMineName;
    @BindView(R.id.tvMineCrbtPhone)
    TextView tvMineCrbtPhone;
    @BindView(R.id.rlMineClickLogin)
    RelativeLayout rlMineClickLogin;
    @BindView(R.id.tvMinrCrbtRing)
    TextView tvMinrCrbtRing;
    @BindView(R.id.btnMineReplaceCrbt)
    AppCompatButton btnMineReplaceCrbt;
    @BindView(R.id.rlMineCollectRing)
    RelativeLayout rlMineCollectRing;
    @BindView(R.id.rlMineClearCache)
    RelativeLayout rlMineClearCache;
    @BindView(R.id.rlMineFeedback)
    RelativeLayout rlMineFeedback;
    @BindView(R.id.rlMineAboutus)
    RelativeLayout rlMineAboutus;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound views
     * are null after that.
     */
    Unbinder unbinder;

    /**
     * Reset from the stored login flag on every updateInfo call.
     */
    private boolean mIsLogin;
    private UserInfoViewModel mUserInfoViewModel;
    private Observer<UserInfo> mUserInfoObserver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine, null);
        mContext = getActivity();
        unbinder = ButterKnife.bind(this, rootView);
        // The ViewModel is scoped to the activity, so other screens in MainActivity share it. The
        // observer is tied to the activity's lifecycle, so it is removed with this fragment's
        // view, and the next view adds its own.
        mUserInfoViewModel = ViewModelProviders.of((MainActivity) getActivity()).get(UserInfoViewModel.class);
        //监听用户信息的改变
        mUserInfoViewModel.getUserInfo().observe((MainActivity) getActivity(), mUserInfoObserver = new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                updateInfo();
            }
        });
        return rootView;
    }

    /**
     * Refreshes the views, then sets the ring text and VIP badge again from storage; the ring text
     * falls back to its default when no ring name is stored, whether or not the user is logged in.
     * When the ring_list_refresh setting is true, posting a new empty UserInfo makes the observer
     * run updateInfo once more.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateInfo();
        int userLevel = (int) UserPreference.get(mContext, "user_level", 0);
        //判断vip
        String ringName = UserPreference.get(mContext, "user_crbt_name", "你还没有设置彩铃") + "";
        tvMinrCrbtRing.setText(ringName);
        if (userLevel == UserPreferenceEntity.user_level_vip) {
            ivMineIsVip.setVisibility(View.VISIBLE);
        } else {
            ivMineIsVip.setVisibility(View.GONE);
        }
        //更新用户名称
        boolean refresh = (boolean) SettingPreference.get(mContext, "ring_list_refresh", false);
        if (refresh) {
            if (mUserInfoViewModel != null) {
                mUserInfoViewModel.setUserInfo(new UserInfo());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer is removed before unbind, so no later onChanged reaches updateInfo while
        // the views are null.
        mUserInfoViewModel.getUserInfo().removeObserver(mUserInfoObserver);
        unbinder.unbind();
    }

    /**
     * rlOpenVip has no bound field; the click binding attaches to it by id alone.
     */
    @OnClick({R.id.rlMineClickLogin, R.id.btnMineReplaceCrbt, R.id.ivMinePicture, R.id.rlMineCollectRing,
              R.id.rlMineClearCache, R.id.rlMineFeedback, R.id.rlMineAboutus, R.id.rlOpenVip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlMineClickLogin: //用户登录
                // A logged-out user gets the login dialog, tagged with this fragment's class name;
                // a logged-in user goes to UserInfoActivity.
                boolean isLogin = (boolean) UserPreference.get(mContext, "user_is_login", false);
                if (!isLogin) {
                    LoginFragment loginFragment = new LoginFragment();
                    loginFragment.show(getFragmentManager(), MineFragment.class.getName());
                } else {
                    startActivity(UserInfoActivity.class, null);
                }
                break;
            case R.id.rlOpenVip: //开通音乐会员
                // Same check as above, but the dialog is tagged with LoginFragment's class name
                // and a logged-in user goes to MusicActivity.
                boolean isLogin2 = (boolean) UserPreference.get(mContext, "user_is_login", false);
                if (!isLogin2) {
                    LoginFragment loginFragment = new LoginFragment();
                    loginFragment.show(getFragmentManager(), LoginFragment.class.getName());
                } else {
                    startActivity(MusicActivity.class, null);
                }
                break;
            case R.id.btnMineReplaceCrbt: //更换彩铃
            case R.id.ivMinePicture:      //头像
                break;
            case R.id.rlMineCollectRing: //我的收藏
                break;
            case R.id.rlMineClearCache: //清除缓存
                // The cache directory holds Glide's disk cache, which Glide clears only off the
                // main thread; the toast follows on the main thread.
                Completable.fromAction(new Action() {
                    @Override
                    public void run() {
                        Glide.get(mContext).clearDiskCache();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
                    @Override
                    public void run() {
                        ToastUtil.toast(mContext, "清除缓存成功");
                    }
                });
                break;
            case R.id.rlMineFeedback: //意见反馈
                startActivity(FeedbackActivity.class, null);
                break;
            case R.id.rlMineAboutus: //关于我们
                startActivity(AboutUsActivity.class, null);
                break;
        }
    }

    /**
     * 更新用户信息
     */
    private void updateInfo() {
        // The login flag picks the branch. In the logged-out branch the VIP badge and ring text
        // are left as they were, and onResume sets them.
        mIsLogin = (boolean) UserPreference.get(mContext, "user_is_login", false);
        if (mIsLogin) {
            String phone = UserPreference.get(mContext, "user_phone", "") + "";
            String iconUrl = UserPreference.get(mContext, "user_icon_url", "") + "";
            String crbtName = UserPreference.get(mContext, "user_crbt_name", "") + "";
            int userLevel = (int) UserPreference.get(mContext, "user_level", 0);
            if (userLevel == UserPreferenceEntity.user_level_vip) {
                ivMineIsVip.setVisibility(View.VISIBLE);
            } else {
                ivMineIsVip.setVisibility(View.GONE);
            }
            // With an empty phone, the name and phone texts keep whatever they showed before.
            if (!TextUtils.isEmpty(phone)) {
                tvMineCrbtPhone.setVisibility(View.VISIBLE);
                // Masks the number by keeping characters 0-2 and 7-10, so 13812345678 becomes
                // 138****5678. A longer value loses everything past index 10, and a shorter one is
                // shown whole.
                if (phone.length() >= 11) {
                    String name = phone.substring(0, 3) + "****" + phone.substring(7, 11);
                    tvMineName.setText(name);
                    tvMineCrbtPhone.setText(name);
                } else {
                    tvMineName.setText(phone);
                    tvMineCrbtPhone.setText(phone);
                }
            }
            // An empty icon URL leaves the current picture in place rather than loading the
            // default.
            if (!TextUtils.isEmpty(iconUrl)) {
                Glide.with(mContext).load(iconUrl).into(ivMinePicture);
            }
            if (!TextUtils.isEmpty(crbtName)) {
                tvMinrCrbtRing.setText(crbtName);
            }
        } else {
            tvMineCrbtPhone.setVisibility(View.GONE);
            tvMineName.setText(R.string.click_login);
            tvMineCrbtPhone.setText("");
            // The default picture replaces any earlier avatar, so after a logout the next refresh
            // clears it.
            Glide.with(mContext).load(R.mipmap.default_picture).into(ivMinePicture);
        }
    }

}
