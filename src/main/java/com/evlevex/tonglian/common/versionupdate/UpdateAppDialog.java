/*
 * Shows an app-update prompt built from a VersionUpdate passed through fragment arguments, then
 * downloads and installs the new package. Confirming binds DownloadService with the package URL.
 * The service's progress callback drives a progress bar and, at completion, unbinds, hides the
 * confirm button and reveals an install button. Installing looks up the download in
 * DownloadManager by the id reported during progress, checked against an id kept in SPUtil, and
 * launches the package installer. When getIs_update() is 0 the prompt offers a cancel button and
 * closes on back or after a download starts; otherwise it stays open and consumes the back key.
 */
package com.evlevex.tonglian.common.versionupdate;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.versionupdatenew.DownloadService;
import com.evlevex.tonglian.common.versionupdatenew.NumberProgressBar;
import com.evlevex.tonglian.common.versionupdatenew.presenter.VersionUpdateImpl;
import com.evlevex.tonglian.common.versionupdatenew.utils.LogUtil;
import com.evlevex.tonglian.common.versionupdatenew.utils.SPUtil;

import java.io.File;
import java.util.List;

public class UpdateAppDialog extends AppCompatDialogFragment implements VersionUpdateImpl {
    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String UPDATE_BEAN = "version_update";
    private static final String UPDATE_IS_SELF = "version_self_update";
    private VersionUpdate mVersionUpdate;
    private TextView mConfirmUpdate,mCancelUpdate,mContent,mTvInstall;
    private NumberProgressBar bnp;
    private DialogCallback mDialogCallback;
    private boolean mSelfCheckUpdate;
    /**
     * The last download id reported by DownloadService; it stays 0 until the first progress event.
     */
    private long mDownloadId;

    /**
     * Use this factory rather than the constructor, because onCreateView reads mVersionUpdate
     * without a null check and the arguments must carry it.
     */
    public static UpdateAppDialog newInstance(VersionUpdate versionInfo,boolean selfCheckUpdate) {
        UpdateAppDialog dialog = new UpdateAppDialog();
        Bundle args = new Bundle();
        args.putSerializable(UPDATE_BEAN, versionInfo);
        args.putBoolean(UPDATE_IS_SELF,selfCheckUpdate);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.UpdateAppDialog);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mVersionUpdate= (VersionUpdate) getArguments().getSerializable(UPDATE_BEAN);
            mSelfCheckUpdate = arguments.getBoolean(UPDATE_IS_SELF, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning true consumes the key. Since isBack starts true, every key other than back is
        // swallowed, and back is consumed too unless getIs_update() is 0.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                boolean isBack = true;
                if (i == KeyEvent.KEYCODE_BACK) {
                    if (mDialogCallback != null){
                        // The callback hears about back presses in every update mode, even when
                        // the dialog then stays open.
                        mDialogCallback.cancelClick();
                    }
                    if (mVersionUpdate.getIs_update() == 0){
                        dismiss();
                        isBack = false;
                    }
                }
                return isBack;
            }
        });
        if (mVersionUpdate.getIs_update() == 0){
            setCancelable(true);
        }

        return inflater.inflate(R.layout.dialog_update_app,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initViewData();
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        mDialogCallback = dialogCallback;
    }

    private void initView(View view) {
        bnp = view.findViewById(R.id.number_bar);
        mContent = view.findViewById(R.id.tv_content);
        mCancelUpdate = view.findViewById(R.id.tv_cancel);
        mConfirmUpdate = view.findViewById(R.id.tv_confirm);
        mTvInstall = view.findViewById(R.id.tv_install);

        // The cancel button appears only when getIs_update() is 0, which matches the back-key and
        // dismiss-after-confirm behaviour.
        if (mVersionUpdate.getIs_update() == 0){
            mCancelUpdate.setVisibility(View.VISIBLE);
        }else {
            mCancelUpdate.setVisibility(View.GONE);
        }
        mCancelUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialogCallback != null){
                    mDialogCallback.cancelClick();
                }
                dismiss();
            }
        });
        mConfirmUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isEmpty(mVersionUpdate.getApp_path())) {
                    // When the system downloads package is disabled, the user is sent to its
                    // settings page and the button is left untouched so they can try again.
                    if (!canDownloadState()) {
                        showDownloadSetting();
                        return;
                    }
                    // The button is disabled before binding so a second tap cannot bind the
                    // service again.
                    mConfirmUpdate.setEnabled(false);
                    mConfirmUpdate.setText("下载中");
                    mConfirmUpdate.setBackgroundResource(R.drawable.shape_update_gray_btn);
                    mConfirmUpdate.setTextColor(ContextCompat.getColor(getActivity(),R.color.house_empty_text_gray));
                    bnp.setVisibility(View.VISIBLE);
                    bindService(mVersionUpdate.getApp_path());
                    bnp.setProgress(0);
                }
                ToastUtils.showShort(getActivity(), "正在下载！");
                if (mVersionUpdate.getIs_update() == 0){
                    dismiss();
                }
            }
        });

        mTvInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Install proceeds only when the id saved in SPUtil under this key (default -1)
                // equals the id last reported by the service and is not -1. For example, stored 42
                // with reported 42 installs, while stored -1 never does.
                long downloadId = SPUtil.getLong(FileManagerUtils.DEFAULT_SAVE_FILE_PATH, -1);
                DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                if (mDownloadId == downloadId && mDownloadId != -1L && downloadManager != null) {
                    installApk(getActivity(), downloadId);
                }
            }
        });
    }

    private void initViewData() {
        if (mVersionUpdate != null){
            if (!StringUtils.isEmpty(mVersionUpdate.getIntro())){
                mContent.setText(mVersionUpdate.getIntro());
            }
        }
    }

    /**
     * 跳转到下载管理应用界面
     */
    private void showDownloadSetting() {
        String packageName = "com.android.providers.downloads";
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + packageName));
        // This guard keeps startActivity from throwing ActivityNotFoundException on devices where
        // no activity handles the settings intent.
        if (intentAvailable(intent)) {
            startActivity(intent);
        }
    }

    private boolean intentAvailable(Intent intent) {
        PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }


    /**
     * Returns false for any of the three disabled states and whenever the lookup throws, such as
     * IllegalArgumentException for an absent package; the enabled and default states return true.
     */
    private boolean canDownloadState() {
        try {
            int state = getActivity().getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                    || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private boolean isBindService;

    /**
     * 开启服务，并绑定服务
     * @param downloadUrl 下载连接
     */
    @Override
    public void bindService(String downloadUrl) {
        Intent intent = new Intent(getActivity(), DownloadService.class);
        //传递参数
        intent.putExtra("download_url", downloadUrl);
        // bindService returns whether binding started, and this flag guards both unbind sites so
        // conn is unbound at most once.
        isBindService = getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        // a dismissed dialog lets go of the service, so no progress reaches it after it is gone
        if (isBindService) {
            getActivity().unbindService(conn);
            isBindService = false;
        }
        super.onDestroy();
    }

    /**
     * 设置更新按钮 状态
     */
    private void updateButtonStatus() {
        // Only mode 1 reapplies the disabled downloading look, on each progress event above zero;
        // other modes leave the button as it is.
        if (mVersionUpdate.getIs_update() == 1){
            mConfirmUpdate.setEnabled(false);
            mConfirmUpdate.setText("下载中");
            mConfirmUpdate.setBackgroundResource(R.drawable.shape_update_gray_btn);
            mConfirmUpdate.setTextColor(ContextCompat.getColor(getActivity(),R.color.house_empty_text_gray));
        }
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        /**
         * 在建立起与Service的连接时会调用该方法
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast relies on conn being bound only to DownloadService in this class.
            DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
            DownloadService downloadService = binder.getService();
            //接口回调，下载进度
            downloadService.setOnProgressListener(new DownloadService.OnProgressListener() {
                @Override
                public void onProgress(float fraction, long downloadId) {
                    LogUtil.i("下载进度：" + fraction);
                    // Kept for the install button, which compares it with the id saved in SPUtil.
                    mDownloadId = downloadId;
                    if (fraction > 0){
                        updateButtonStatus();
                        bnp.setVisibility(View.VISIBLE);

                    }
                    // The fraction is scaled and truncated to a whole percentage; for example,
                    // 0.457 becomes 45.
                    bnp.setProgress((int) (fraction*100));

                    // Clearing isBindService here makes this completion block run at most once and
                    // stops onDestroy from unbinding a second time.
                    if (fraction == DownloadService.FRACTION_COMPLETE && isBindService){
                        getActivity().unbindService(conn);
                        isBindService = false;
                        bnp.setProgress(100);
                        mTvInstall.setVisibility(View.VISIBLE);
                        mConfirmUpdate.setVisibility(View.GONE);
                        ToastUtils.showShort(getActivity(), "下载完成！");
                    }
                }
            });
        }
    };


    /**
     * Installs only when DownloadManager reports the download as STATUS_SUCCESSFUL. Any other
     * status, a missing row or a null cursor does nothing, and a non-null cursor is always closed.
     */
    private void installApk(Context context,long downloadApkId) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadApkId);
        DownloadManager dm = FileDownloadManager.getInstance(context).getDownloadManager();
        Cursor c = dm.query(query);
        if (c != null) {
            if (c.moveToFirst()) {
                //下载状态
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                    //下载文件的Url
                    String downFileUrl = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    LogUtils.e("downFileUrl", downFileUrl + "");
                    // The local URI string is parsed so startApk can check its path on disk.
                    Uri uri = Uri.parse(downFileUrl);
                    startApk(context,uri);
                }
            }
            c.close();
        }
    }

    /**
     * 安装应用
     *
     * @param context  上下文
     * @param localUri 下载app的本地地址
     */
    private boolean startApk(Context context, Uri localUri) {
        //判断安装包是否存在
        File file = new File(localUri.getPath());
        // Returns false without launching when the file behind the URI no longer exists.
        if (!file.exists()) {
            System.out.println(" local file has been deleted! ");
            return false;
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                localUri = FileProvider.getUriForFile(context, "com.evlevex.tonglian.fileprovider", new File(localUri.getPath())); //包名.fileprovider
            }
            // addFlags, not setFlags, keeps the read-grant flag set above; NEW_TASK lets the start
            // work from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(localUri, "application/vnd.android.package-archive");
            context.startActivity(intent);
            return true;
        }
    }


    /**
     * Notified when the user cancels with the cancel button or the back key.
     */
    public interface DialogCallback{
        void cancelClick();
    }
}
