/*
 * Runs the banner screen's network work with RxJava. upLoadImages compresses the chosen photos
 * with Luban on an I/O thread and then posts them as one multipart form. commitBanner sends the
 * prepared map through MineModel. Every result comes back to the view on the main thread, either
 * as the raw response or as a message through showNetErrorView. Upload and commit subscriptions
 * are kept in one CompositeSubscription, which unSubscribe clears.
 */
package com.evlevex.tonglian.ui.mine.banner;

import android.content.Context;

import com.evlevex.tonglian.AppApplication;
import com.evlevex.tonglian.common.utils.LogUtils;
import com.evlevex.tonglian.common.utils.NetErrorUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.common.utils.media.MediaFile;
import com.evlevex.tonglian.model.data.ClientModel;
import com.evlevex.tonglian.model.data.MineModel;
import com.evlevex.tonglian.model.newentity.BaseResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import top.zibin.luban.Luban;

public class BannerCommitPresenterImp implements BannerCommitContract.Presenter {
  private final BannerCommitContract.View mBannerView;
  private final MineModel mMineModel;
  private final CompositeSubscription mSubscriptions;
  private final Context mContext;

  /**
   * The context is used only by Luban. The upload token is read through the application instance.
   */
  public BannerCommitPresenterImp(Context context, BannerCommitContract.View view) {
    mBannerView = view;
    mMineModel = MineModel.getInstance();
    mSubscriptions = new CompositeSubscription();
    mContext = context;
  }

  /**
   * Only the file paths go on to the I/O thread.
   */
  @Override
  public void upLoadImages(ArrayList<MediaFile> imgList) {
    List<String> imageList = new ArrayList<>();
    for (MediaFile file : imgList) {
      imageList.add(file.path());
    }

    Observable.just(imageList).subscribeOn(Schedulers.io()).map((filePaths) -> {
      try {
        // Luban counts ignoreBy in kilobytes. So a photo of 80 KB is sent unchanged, while one of
        // 2 MB is compressed first.
        return Luban.with(mContext).ignoreBy(100) // 忽略不压缩图片的大小
                .load(filePaths).get();
      } catch (IOException e) {
        e.printStackTrace();
      }
      // A null result carries the IOException to the main-thread subscriber, because the map step
      // has to return a value.
      return null;
    }).observeOn(AndroidSchedulers.mainThread()).subscribe((files) -> {
      // compression failed, nothing to upload; the view is told so it stops waiting
      if (files == null) {
        mBannerView.showNetErrorView(NetErrorUtils.handleThrowable(new IOException()) + "");
        return;
      }
      // Compression is done at this point, and the network upload starts from the main thread.
      BannerCommitPresenterImp.this.uploadPic(files);
    });

  }

  /**
   * Builds one multipart form holding type=pennant, the user's AuthToken and one image[] part per
   * file, named after the file. All photos go in one request and get one BaseResponse. Example:
   * two compressed files give four parts.
   */
  private void uploadPic(List<File> files) {
    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
    builder.addFormDataPart("type", "pennant");
    // Throws NullPointerException before the request is built when no token is stored.
    builder.addFormDataPart("AuthToken", Objects.requireNonNull(UserInfoUtils.getUserToken(AppApplication.getInstance())));
    for (int i = 0; i < files.size(); i++) {
      builder.addFormDataPart("image[]", files.get(i).getName(), RequestBody.create(MediaType.parse("image/*"), files.get(i)));
    }
    MultipartBody requestBody = builder.build();
    // The request runs on I/O and is delivered on the main thread. The subscription is kept so
    // unSubscribe can cancel it.
    mSubscriptions.add(ClientModel.getInstance().uploadPic(requestBody).
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread()).
            subscribe(new Subscriber<BaseResponse>() {
              @Override
              public void onCompleted() {
              }

              @Override
              public void onError(Throwable e) {
                LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                mBannerView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
              }

              // The response goes on whatever its code. The view decides success by checking the
              // code.
              @Override
              public void onNext(BaseResponse baseResponse) {
                LogUtils.e("success", baseResponse + "");
                mBannerView.onImageUploadFinish(baseResponse);
              }
            }));
  }

  /**
   * Sends the map as given. Each request ends in exactly one view callback, onBannerCommitFinish
   * or showNetErrorView.
   */
  @Override
  public void commitBanner(Map<String, Object> params) {

    mSubscriptions.add(mMineModel.saveBanner(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<BaseResponse>() {
              @Override
              public void onCompleted() {
              }

              @Override
              public void onError(Throwable e) {
                LogUtils.e("error", NetErrorUtils.handleThrowable(e) + "");
                mBannerView.showNetErrorView(NetErrorUtils.handleThrowable(e) + "");
              }

              @Override
              public void onNext(BaseResponse baseResponse) {
                LogUtils.e("success", baseResponse + "");
                mBannerView.onBannerCommitFinish(baseResponse);
              }
            }));
  }

  /**
   * Nothing starts here. Both requests begin only when the view calls them.
   */
  @Override
  public void subscribe() {

  }

  /**
   * clear unsubscribes the pending upload and commit requests but keeps the composite usable, so
   * later requests can still be added to it.
   */
  @Override
  public void unSubscribe() {
    mSubscriptions.clear();
  }
}
