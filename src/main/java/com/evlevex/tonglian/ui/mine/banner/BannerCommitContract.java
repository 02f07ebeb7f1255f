/*
 * Links the banner screen with its presenter. The presenter takes the chosen photos or a ready
 * parameter map and answers through the view's two callbacks with the raw server response.
 * Failures arrive through showNetErrorView from BaseView.
 */
package com.evlevex.tonglian.ui.mine.banner;

import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.ui.common.base.BasePresenter;
import com.evlevex.tonglian.ui.common.base.BaseView;

import java.util.ArrayList;
import java.util.Map;

public class BannerCommitContract {
  public interface View extends BaseView {
    void onImageUploadFinish(BaseResponse baseResponse);

    void onBannerCommitFinish(BaseResponse baseResponse);
  }

  public interface Presenter extends BasePresenter {

    void upLoadImages(ArrayList<MediaFile> imgList);
    void commitBanner(Map<String, Object> params);
  }

}
