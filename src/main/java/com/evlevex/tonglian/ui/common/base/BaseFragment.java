/*
 * Base for the app's fragments. onCreateView inflates the subclass layout, binds views, and runs
 * initView and then initData; onViewCreated registers the optional event subscription. That
 * subscription lives only as long as the view and is removed in onDestroyView. Other
 * subscriptions, the bindings and the shared progress dialog are released in onDestroy. The
 * BaseView callbacks show a reused loading dialog, toast errors, and for any non-zero error code
 * show a session-expired dialog that opens LoginActivity.
 */
package com.evlevex.tonglian.ui.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.uielements.ConProgressDialog;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.ui.common.dialog.TokenLoseFragmentDialog;
import com.evlevex.tonglian.ui.mine.login.LoginActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment implements BaseView {
    private ConProgressDialog mProgressDialog;
    private CompositeSubscription mSubscriptions;
    /**
     * Kept separately so onDestroyView can remove just this subscription, and a recreated view
     * subscribes again without a duplicate.
     */
    private Subscription mEventSubscription;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 skips inflation, binding, initView and initData, and falls back to
        // Fragment's default view creation.
        if (getResLayoutId() != 0) {
            View rootView = inflater.inflate(getResLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView(rootView);
            // initData runs inside onCreateView, before onViewCreated, so the event subscription
            // is not yet active when it runs.
            initData(savedInstanceState);
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEventSubscription = subscribeEvents();
        addSubscription(mEventSubscription);
    }

    @Override
    public void onDestroyView() {
        if (mEventSubscription != null && mSubscriptions != null) {
            // CompositeSubscription.remove also unsubscribes it, so events stop reaching the
            // destroyed view.
            mSubscriptions.remove(mEventSubscription);
        }
        mEventSubscription = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Bindings and other subscriptions are released in onDestroy; the event
        // subscription in onDestroyView.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
        // Here the dialog is dismissed after super.onDestroy, the reverse of the order
        // BaseActivity uses.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 获取绑定布局文件
     */
    public abstract int getResLayoutId();

    //InitView
    public abstract void initView(View root);

    //initData
    public abstract void initData(Bundle save);

    protected Subscription subscribeEvents() {
        return null;
    }

    @Override
    public void showLoading(String msg) {
        if (mProgressDialog == null) {
            // Built with getActivity(), so showLoading and the message lookup below need the
            // fragment to be attached.
            mProgressDialog = new ConProgressDialog(getActivity());
        }
        if (StringUtils.isEmpty(msg)) {
            mProgressDialog.setMessage(getActivity().getResources().getString(R.string.in_loading));
        } else {
            mProgressDialog.setMessage(msg);
        }
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    @Override
    public void showNetErrorView(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showShort(getActivity(), msg + "");
        }
    }

    @Override
    public void showTokenInvalidView(String tip, final int errorCode
            , final String operateType) {
        // Any non-zero code opens the dialog; tip is unused.
        if (errorCode != 0) {
            TokenLoseFragmentDialog dialog = TokenLoseFragmentDialog.newInstance(getResources().getString(R.string.token_lose_efficacy));
            dialog.setDialogCallback(new TokenLoseFragmentDialog
                    .DialogCallback() {
                @Override
                public void confirmToken() {
                    Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                    // operateType reaches LoginActivity under the which_fragment extra.
                    mIntent.putExtra("which_fragment", operateType);
                    startActivity(mIntent);
                }

                @Override
                public void cancelToken() {

                }
            });
            // Shown on the child fragment manager, so the dialog belongs to this fragment rather
            // than to the activity.
            dialog.show(getChildFragmentManager(), "token_lose");
        }
    }

    protected void addSubscription(Subscription s) {
        if (s == null) return;
        if (this.mSubscriptions == null) {
            this.mSubscriptions = new CompositeSubscription();
        }
        this.mSubscriptions.add(s);
    }
}
