/*
 * Shows the signed-in user's avatar, nickname and phone, read from UserPreference, and lets the
 * user go back or log out. onCreate fills the views once. Logout sets a ring-list refresh flag,
 * clears UserPreference and closes the screen.
 */
package com.draveno.alrtsad.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.draveno.alrtsad.R;
import com.draveno.alrtsad.base.BaseActivity;
import com.draveno.alrtsad.utils.SettingPreference;
import com.draveno.alrtsad.utils.UserPreference;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.ivUserInfoBack)
    ImageView ivUserInfoBack;
    @BindView(R.id.ivUserInfoIcon)
    ImageView ivUserInfoIcon;
    @BindView(R.id.tvUserInfoNickName)
    TextView tvUserInfoNickName;
    @BindView(R.id.tvUserInfoPhone)
    TextView tvUserInfoPhone;
    @BindView(R.id.btnUserInfoLogout)
    AppCompatButton btnUserInfoLogout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        mContext = this;
        ButterKnife.bind(this);

        // Concatenating with "" turns each stored value into a String. A missing entry yields the
        // "" default.
        String userIconUrl = "" + UserPreference.get(mContext, "user_icon_url", "");
        String userNickName = "" + UserPreference.get(mContext, "user_nick_name", "");
        String userPhone = "" + UserPreference.get(mContext, "user_phone", "");
        // The phone stands in when no nickname is stored. For example, an empty nickname with
        // phone "123" shows "123" in both text views; with neither stored, both are empty.
        tvUserInfoNickName.setText(TextUtils.isEmpty(userNickName) ? userPhone : userNickName);
        tvUserInfoPhone.setText(TextUtils.isEmpty(userPhone) ? "" : userPhone);
        // Without a URL no image is loaded, and the icon keeps what the layout sets.
        if (!TextUtils.isEmpty(userIconUrl)) {
            Glide.with(mContext).load(userIconUrl).into(ivUserInfoIcon);
        }
    }

    @OnClick({R.id.ivUserInfoBack, R.id.btnUserInfoLogout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnUserInfoLogout:
                logout();
                break;
            case R.id.ivUserInfoBack:
                finish();
                break;
        }
    }

    private void logout() {
        // The refresh flag is written through SettingPreference, a different helper from the
        // UserPreference that is cleared next.
        SettingPreference.put(mContext, "ring_list_refresh", true);
        // Clears UserPreference, the store that onCreate reads the avatar URL, nickname and phone
        // from.
        UserPreference.clear(mContext);
        finish();
    }
}
