package com.draveno.alrtsad.ui;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draveno.alrtsad.R;
import com.draveno.alrtsad.base.BaseActivity;

/**
 * 关于我们：应用名称和版本号，返回键关闭
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tvAboutUsVersion)
    TextView tvAboutUsVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        mContext = this;
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvAboutUsVersion.setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvAboutUsVersion.setText("");
        }
    }

    @OnClick(R.id.ivUserInfoBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivUserInfoBack:
                finish();
                break;
        }
    }
}
