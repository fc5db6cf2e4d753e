/*
 * Shows a feedback form. onCreate binds the views, tints the status bar and fills the phone field
 * with the stored user phone. onViewClicked either closes the screen or checks that feedback text
 * was entered, clears it and confirms with a toast.
 */
package com.draveno.alrtsad.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draveno.alrtsad.R;
import com.draveno.alrtsad.base.BaseActivity;
import com.draveno.alrtsad.utils.ToastUtil;
import com.draveno.alrtsad.utils.UserPreference;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.ivUserInfoBack)
    ImageView ivUserInfoBack;
    @BindView(R.id.rbtnFeedbackProduct)
    AppCompatRadioButton rbtnFeedbackProduct;
    @BindView(R.id.rbtnFeedbackError)
    AppCompatRadioButton rbtnFeedbackError;
    @BindView(R.id.rbtnFeedbackSong)
    AppCompatRadioButton rbtnFeedbackSong;
    @BindView(R.id.etFeedbackText)
    EditText etFeedbackText;
    @BindView(R.id.etFeedbackPhone)
    EditText etFeedbackPhone;
    @BindView(R.id.btnFeedbackSumbit)
    AppCompatButton btnFeedbackSumbit;
    private String mPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }
        mContext = this;
        // Concatenating with an empty string turns the stored Object into a String. An empty
        // stored value leaves the phone field as the layout defines it.
        mPhone = UserPreference.get(mContext, "user_phone", "") + "";
        if (!TextUtils.isEmpty(mPhone)) {
            etFeedbackPhone.setText(mPhone);
        }
    }

    @OnClick({R.id.ivUserInfoBack, R.id.btnFeedbackSumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivUserInfoBack:
                finish();
                break;
            // Only the text box is read here, not the phone field or the radio buttons. Clearing
            // the text and showing the toast is all that submitting does in this method.
            case R.id.btnFeedbackSumbit:
                String feedback = etFeedbackText.getText().toString();
                if (TextUtils.isEmpty(feedback)) {
                    ToastUtil.toast(mContext, "请输入你要反馈的意见");
                    return;
                }
                etFeedbackText.setText("");
                ToastUtil.toast(mContext, "已提交你的意见反馈");
                break;
        }
    }
}
