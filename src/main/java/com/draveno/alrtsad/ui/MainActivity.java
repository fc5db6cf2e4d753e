/*
 * Hosts four tab screens in one frame and switches between them from a bottom button bar. It also
 * starts and binds an update-check service and refreshes the stored user profile from the server.
 * onCreate builds the tag-to-fragment map, swaps in any fragments the system restored, shows the
 * home tab and highlights its button. Each tab click calls showFragment, which adds the target
 * fragment once and afterwards only hides and shows, and then onChangeTab recolours all four
 * buttons. The static currentTag is the state they share: showFragment reads it to pause the
 * outgoing tab before overwriting it with the new one.
 */
package com.draveno.alrtsad.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draveno.alrtsad.AppContext;
import com.draveno.alrtsad.R;
import com.draveno.alrtsad.base.BaseActivity;
import com.draveno.alrtsad.entity.UserPreferenceEntity;
import com.draveno.alrtsad.http.ApiHttpManager;
import com.draveno.alrtsad.response.user.UserDataModel;
import com.draveno.alrtsad.response.user.UserItemModel;
import com.draveno.alrtsad.service.CheckUpdateService;
import com.draveno.alrtsad.utils.CommonUtil;
import com.draveno.alrtsad.utils.MD5Util;
import com.draveno.alrtsad.utils.PhoneUtil;
import com.draveno.alrtsad.utils.UserPreference;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these annotated fields, so none of them may be used
     * before that call.
     */
    @BindView(R.id.mainFrame)
    FrameLayout mainFrame;
    @BindView(R.id.btnHome)
    AppCompatButton btnHome;
    @BindView(R.id.btnCategory)
    AppCompatButton btnCategory;
    @BindView(R.id.btnClip)
    AppCompatButton btnClip;
    @BindView(R.id.btnMine)
    AppCompatButton btnMine;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    /**
     * Tag of the tab now on screen, always one of the four fragment class names used as map keys
     * once onCreate has run. It is static, so it outlives this activity instance, and a new
     * instance sees the last value until onCreate resets it to home.
     */
    public static String currentTag;
    private Map<String, Fragment> fragmentMap; // 存放所有的fragment
    /**
     * Holds the profile request's subscription. onStop clears it, which cancels a reply still
     * pending, and the container stays usable after clear.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Null until onServiceConnected runs.
     */
    private CheckUpdateService updateService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // mContext comes from BaseActivity; onChangeTab and getUserInfo both read it, so it has to
        // be set before either runs below.
        mContext = this;
        // Fills the @BindView fields and wires the four tab buttons to onViewClicked; onChangeTab
        // below needs those buttons.
        ButterKnife.bind(this);
        fragmentMap = new HashMap<>();
        // Keys are each fragment's class name, and showFragment reuses them as FragmentManager
        // tags, which is how the lookup below finds a restored instance.
        fragmentMap.put(HomeFragment.class.getName(), new HomeFragment());
        fragmentMap.put(CategoryFragment.class.getName(), new CategoryFragment());
        fragmentMap.put(ClipAudioFragment.class.getName(), new ClipAudioFragment());
        fragmentMap.put(MineFragment.class.getName(), new MineFragment());
        // A recreated activity gets back the tabs it had added, under their tags: those are kept,
        // so no tab is added twice.
        for (Map.Entry<String, Fragment> entry : fragmentMap.entrySet()) {
            Fragment restored = getFragmentManager().findFragmentByTag(entry.getKey());
            if (restored != null) {
                entry.setValue(restored);
            }
        }
        if (fragmentMap.size() > 0) {
            // currentTag must name a map key before showFragment runs, because showFragment first
            // looks up and pauses the fragment under the old tag. On a first launch the static
            // field is still null and that lookup would find no fragment.
            currentTag = HomeFragment.class.getName();
            showFragment(currentTag, null);
            onChangeTab(R.id.btnHome);
        }
        //检查升级服务
        bindServiceConnection();
        //获取用户信息
        getUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The started service keeps running; only this activity's connection to it ends.
        unbindService(updateConn);
    }

    /**
     * Stopping cancels the user-info request. getUserInfo is called only from onCreate, so a
     * request cut off here is not sent again when the activity restarts.
     */
    @Override
    protected void onStop() {
        super.onStop();
        //清除网络请求
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }

    /**
     * Switches the visible tab to goTag in one transaction: the target is added under its tag on
     * first use, and on later calls only hide and show change. goTag must be one of the four map
     * keys, since the target is used without a null check. Hide and show do not move fragments
     * through their lifecycle, so the outgoing tab's onPause and a re-shown tab's onResume are
     * called directly; a newly added fragment gets its lifecycle from the transaction instead.
     */
    public void showFragment(String goTag, Object from) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Runs before currentTag is overwritten, so it reaches the tab being left.
        fragmentMap.get(currentTag).onPause();
        currentTag = goTag;
        Fragment targetFragment = fragmentMap.get(goTag);
        if (targetFragment.isAdded()) {
            targetFragment.onResume();
        } else {
            ft.add(R.id.mainFrame, targetFragment, goTag);
        }
        // Every other tab is hidden and only goTag is shown, so exactly one fragment is visible
        // however many have been added over time.
        for (Map.Entry<String, Fragment> entry : fragmentMap.entrySet()) {
            Fragment fragment = entry.getValue();
            String key = entry.getKey();
            if (!key.equals(goTag)) {
                ft.hide(fragment);
            } else {
                ft.show(fragment);
            }
        }
        // commit is asynchronous: the add, hide and show take effect when the main thread next
        // runs pending transactions, not when this call returns.
        ft.commit();
    }

    /**
     * Each button maps to one tab's class name, and its id is passed on so onChangeTab highlights
     * that same button; an id not listed does nothing.
     */
    @OnClick({R.id.btnHome, R.id.btnCategory, R.id.btnClip, R.id.btnMine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnHome: //首页
                showFragment(HomeFragment.class.getName(), null);
                onChangeTab(view.getId());
                break;
            case R.id.btnCategory: //全部分类
                showFragment(CategoryFragment.class.getName(), null);
                onChangeTab(view.getId());
                break;
            case R.id.btnClip: //剪辑
                showFragment(ClipAudioFragment.class.getName(), null);
                onChangeTab(view.getId());
                break;
            case R.id.btnMine: //个人中心
                showFragment(MineFragment.class.getName(), null);
                onChangeTab(view.getId());
                break;
        }
    }

    /**
     * Paints the button for id yellow with its checked icon and the other three grey with their
     * plain icons, so the bar reflects one choice; an unknown id leaves all four unchanged.
     * setCompoundDrawables draws each drawable at its own bounds, so every drawable first gets
     * bounds from its minimum size; without setBounds it would have zero size and not appear.
     */
    private void onChangeTab(int id) {
        Drawable homeDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_tab_recommend);
        Drawable homeCheckedDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_tab_recommend_checked);
        Drawable channelDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_tab_channel);
        Drawable channelCheckedDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_tab_channel_checked);
        Drawable jianjiDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_tab_jianji);
        Drawable jianjiCheckedDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_tab_jianji_checked);
        Drawable userDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_tab_user);
        Drawable userCheckedDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_tab_user_checked);
        switch (id) {
            case R.id.btnHome:
                btnHome.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextYellow));
                homeCheckedDrawable.setBounds(0, 0, homeCheckedDrawable.getMinimumWidth(),
                        homeCheckedDrawable.getMinimumHeight());
                btnHome.setCompoundDrawables(null, homeCheckedDrawable, null, null);
                btnCategory.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrey));
                channelDrawable.setBounds(0, 0, channelDrawable.getMinimumWidth(),
                        channelDrawable.getMinimumHeight());
                btnCategory.setCompoundDrawables(null, channelDrawable, null, null);
                btnClip.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrey));
                jianjiDrawable.setBounds(0, 0, jianjiDrawable.getMinimumWidth(),
                        jianjiDrawable.getMinimumHeight());
                btnClip.setCompoundDrawables(null, jianjiDrawable, null, null);
                btnMine.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrey));
                userDrawable.setBounds(0, 0, userDrawable.getMinimumWidth(),
                        userDrawable.getMinimumHeight());
                btnMine.setCompoundDrawables(null, userDrawable, null, null);
                break;
            case R.id.btnCategory:
                btnHome.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrey));
                homeDrawable.setBounds(0, 0, homeDrawable.getMinimumWidth(),
                        homeDrawable.getMinimumHeight());
                btnHome.setCompoundDrawables(null, homeDrawable, null, null);
                btnCategory.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextYellow));
                channelCheckedDrawable.setBounds(0, 0, channelCheckedDrawable.getMinimumWidth(),
                        channelCheckedDrawable.getMinimumHeight());
                btnCategory.setCompoundDrawables(null, channelCheckedDrawable, null, null);
                btnClip.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrey));
                jianjiDrawable.setBounds(0, 0, jianjiDrawable.getMinimumWidth(),
                        jianjiDrawable.getMinimumHeight());
                btnClip.setCompoundDrawables(null, jianjiDrawable, null, null);
                btnMine.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrey));
                userDrawable.setBounds(0, 0, userDrawable.getMinimumWidth(),
                        userDrawable.getMinimumHeight());
                btnMine.setCompoundDrawables(null, userDrawable, null, null);
                break;
            case R.id.btnClip:
                btnHome.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrey));
                homeDrawable.setBounds(0, 0, homeDrawable.getMinimumWidth(),
                        homeDrawable.getMinimumHeight());
                btnHome.setCompoundDrawables(null, homeDrawable, null, null);
                btnCategory.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrey));
                channelDrawable.setBounds(0, 0, channelDrawable.getMinimumWidth(),
                        channelDrawable.getMinimumHeight());
                btnCategory.setCompoundDrawables(null, channelDrawable, null, null);
                btnClip.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextYellow));
                jianjiCheckedDrawable.setBounds(0, 0, jianjiCheckedDrawable.getMinimumWidth(),
                        jianjiCheckedDrawable.getMinimumHeight());
                btnClip.setCompoundDrawables(null, jianjiCheckedDrawable, null, null);
                btnMine.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrey));
                userDrawable.setBounds(0, 0, userDrawable.getMinimumWidth(),
                        userDrawable.getMinimumHeight());
                btnMine.setCompoundDrawables(null, userDrawable, null, null);
                break;
            case R.id.btnMine:
                btnHome.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrey));
                homeDrawable.setBounds(0, 0, homeDrawable.getMinimumWidth(),
                        homeDrawable.getMinimumHeight());
                btnHome.setCompoundDrawables(null, homeDrawable, null, null);
                btnCategory.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrey));
                channelDrawable.setBounds(0, 0, channelDrawable.getMinimumWidth(),
                        channelDrawable.getMinimumHeight());
                btnCategory.setCompoundDrawables(null, channelDrawable, null, null);
                btnClip.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGrey));
                jianjiDrawable.setBounds(0, 0, jianjiDrawable.getMinimumWidth(),
                        jianjiDrawable.getMinimumHeight());
                btnClip.setCompoundDrawables(null, jianjiDrawable, null, null);
                btnMine.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextYellow));
                userCheckedDrawable.setBounds(0, 0, userCheckedDrawable.getMinimumWidth(),
                        userCheckedDrawable.getMinimumHeight());
                btnMine.setCompoundDrawables(null, userCheckedDrawable, null, null);
                break;
        }
    }

    /**
     * Sends a request only when the stored login flag is true and a phone number is stored;
     * otherwise it does nothing. The reply is handled on the main thread, where values such as
     * user_level are written back into UserPreference, and MineFragment later reads user_level
     * from there.
     */
    private void getUserInfo() {
        boolean userLogin = (boolean) UserPreference.get(mContext, "user_is_login", false);
        String user_phone = UserPreference.get(mContext, "user_phone", "") + "";
        if (userLogin && !TextUtils.isEmpty(user_phone)) {
            Map<String, Object> jsonParams = new HashMap<>();
            jsonParams.put("timestamp", CommonUtil.timeStamp());
            jsonParams.put("appKey", AppContext.API_APPKEY);
            // The signature covers only timestamp and appKey. phone and sign are put into the map
            // after this call, so they are sent but not signed, and moving the phone put above
            // this line would change the signed input.
            String sign = MD5Util.sign(jsonParams, AppContext.API_SECRET);
            jsonParams.put("phone", user_phone);
            jsonParams.put("sign", sign);
            Observable<UserDataModel> userInfo = ApiHttpManager.getInstance().execute().getUserInfo(jsonParams);
            // The request runs on the io scheduler and its result arrives on the main thread; the
            // subscription goes into mDisposable so that onStop can cancel it.
            mDisposable.add(userInfo.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<UserDataModel>() {
                        @Override
                        public void onNext(UserDataModel userDataModel) {
                            if (userDataModel != null) {
                                // On the success code with non-null data, the profile fields are
                                // stored and the phone type is recomputed from the stored phone,
                                // not from the reply.
                                if (userDataModel.getCode().equalsIgnoreCase(AppContext.SUCCESS_CODE)) {
                                    UserItemModel userItem = userDataModel.getData();
                                    if (userItem != null) {
                                        UserPreference.put(mContext, "user_id", userItem.getUserId());
                                        UserPreference.put(mContext, "user_name", userItem.getUserName());
                                        UserPreference.put(mContext, "user_nick_name", userItem.getUserNickName());
                                        UserPreference.put(mContext, "user_level", userItem.getUserLevel());
                                        String phone = UserPreference.get(mContext, "user_phone", "") + "";
                                        if (!TextUtils.isEmpty(phone)) {
                                            int phoneType = PhoneUtil.getPhoneType(phone);
                                            UserPreference.put(mContext, "user_phone_type", phoneType);
                                        }
                                    }
                                }
                                // Checked separately from success: a 203 reply sets the stored
                                // level to the non-VIP value, which MineFragment compares when
                                // deciding whether to show the VIP badge.
                                if (userDataModel.getCode().equalsIgnoreCase("203")) {
                                    UserPreference.put(mContext, "user_level", UserPreferenceEntity.user_level_notvip);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }

    /**
     * Hands this activity to the update service once the binding is up. The cast expects the
     * service's binder to be a CheckUpdateService.MyBuild; any other binder would throw
     * ClassCastException here.
     */
    private ServiceConnection updateConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            CheckUpdateService.MyBuild binder = (CheckUpdateService.MyBuild) iBinder;
            updateService = binder.getService();
            updateService.setActivity(MainActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    /**
     * Starting the service before binding gives it a life beyond this binding. The bind result
     * comes back asynchronously through updateConn, so updateService is still null when onCreate
     * returns.
     */
    private void bindServiceConnection() {
        Intent intent = new Intent(mContext, CheckUpdateService.class);
        startService(intent);
        bindService(intent, updateConn, BIND_AUTO_CREATE);
    }
}
