/*
 * Declares three settings requests: a version check, a password change and an app usage record.
 * None of the View calls take a BaseResponse: password results come as a message and status
 * string, version results as a VersionUpdate, and logout with no data.
 */
package com.evlevex.tonglian.contract.mine;

import com.evlevex.tonglian.common.versionupdate.VersionUpdate;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

public interface SettingContract {

    interface Presenter extends BasePresenter {

        // 检查版本更新
        void getUpdateVersion(String token);

        // 修改密码
        void updatePassword(String token, String oldPassword, String newPassword);

        // 更新App使用记录
        void updataUseAppRecord(String token, int type, String phoneModel, String localCity);

    }

    interface View extends BaseView {

        // 从SettingPresenter返回值
        void showUpdatePwdResultView(String msg, String status);

        // 从SettingPresenter返回值
        void showGetUpdateVersionResultView(VersionUpdate versionUpdate);

        // 从SettingPresenter返回值
        void showLogoutResultView();

    }

}
