/*
 * Shows a full-screen transparent dialog that asks a server for a code for the stored user phone.
 * The code appears in a text view, and tapping that view copies it to the clipboard.
 * onCreateDialog builds the dialog or reuses it, clears the text and starts the request when a
 * phone is stored. The reply arrives on the main thread and fills the text. onDestroyView cancels
 * any pending request before unbinding the views, so the request and the views share the view's
 * lifetime.
 */
package com.draveno.alrtsad.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.draveno.alrtsad.R;
import com.draveno.alrtsad.http.RequestHttpManager;
import com.draveno.alrtsad.response.MiguPrizeModel;
import com.draveno.alrtsad.utils.ToastUtil;
import com.draveno.alrtsad.utils.UserPreference;
import com.draveno.alrtsad.utils.ValueUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShopVipCodeFragment extends DialogFragment {

    @BindView(R.id.tvShoVipCode)
    TextView tvShoVipCode;

    Unbinder unbinder;

    private Dialog mDialog;
    private Context mContext;
    /**
     * Holds the network subscription. clear() disposes it but leaves the container usable for the
     * next dialog.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        // The dialog and its bound views are built once per view and reused if onCreateDialog
        // runs again before the view is destroyed.
        if (mDialog == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_miguvip_code, null);
            unbinder = ButterKnife.bind(this, view);
            mDialog = new Dialog(getActivity(), R.style.Dialog_Full_Transparent);
            mDialog.setContentView(view);
        }
        // The text is cleared so a reused dialog never shows the previous code while the new one
        // loads.
        tvShoVipCode.setText("");
        // Concatenating with "" turns whatever object the preference returns into a String.
        String userPhone = "" + UserPreference.get(mContext, "user_phone", "");
        // Without a stored phone no request is made, and the code text stays empty.
        if (!ValueUtil.StringEmpty(userPhone)) {
            getMiguPrize(userPhone);
        }
        return mDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A code still on its way would reach the unbound text.
        mDisposable.clear();
        unbinder.unbind();
        // Dropping the dialog makes the next onCreateDialog inflate and bind a fresh view.
        mDialog = null;
    }


    @OnClick({R.id.ivCloseDialog, R.id.tvShoVipCode, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCloseDialog:
                dismiss();
                // falls through: closing also copies the code
            case R.id.tvShoVipCode:
                // This copies whatever the text shows, which is empty until a code has arrived.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvShoVipCode.getText().toString());
                ToastUtil.toast(mContext, "权益码已经复制到剪切板");
                break;
            // Confirm only closes the dialog and copies nothing.
            case R.id.btnConfirm:
                dismiss();
                break;
        }
    }


    /**
     * Sends the phone as the only request parameter. The call runs on the io scheduler, and the
     * reply is delivered on the main thread so that onNext can update the view. The code is shown
     * only when the reply's code equals "000000" (ignoring case) and its inner code is non-empty.
     * Any other non-null reply leaves the text unchanged and shows no message.
     */
    private void getMiguPrize(String phone) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("phone", phone);
        Observable<MiguPrizeModel> miguPrize = RequestHttpManager.getInstance().execute().getMiguPrizeCode(stringObjectMap);
        mDisposable.add(miguPrize.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MiguPrizeModel>() {
                    @Override
                    public void onNext(MiguPrizeModel miguPrizeModel) {
                        if (miguPrizeModel != null) {
                            if (miguPrizeModel.getCode().equalsIgnoreCase("000000")) {
                                if (!ValueUtil.StringEmpty(miguPrizeModel.getInnercode())) {
                                    tvShoVipCode.setText(miguPrizeModel.getInnercode());
                                }
                            }
                        } else {
                            // A null reply is the only case that gets this busy toast.
                            ToastUtil.toast(mContext, "服务器繁忙，请稍后再获取权益码");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the request chain ends in this same toast, and the code
                        // text stays empty.
                        ToastUtil.toast(mContext, "网络错误");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
