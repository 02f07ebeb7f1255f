/*
 * Opens a camera or gallery picker for photos or videos after asking for storage and camera
 * permissions, and hands the chosen files back as MediaFile objects. Both public entry points
 * request permissions through RxPermission. A shared observer shows a toast for each denial and
 * records whether camera access was granted, and the real picker opens only on completion with
 * that grant. Picker results are converted to MediaFileImp, and entries without a usable file path
 * are dropped before the callback. Nothing reaches the callback on cancel, on an empty result or
 * when every item lacks a path.
 */
package com.evlevex.tonglian.common.utils.media;

import android.Manifest;
import android.app.Activity;

import com.evlevex.tonglian.common.utils.GlideEngine;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.vanniktech.rxpermission.Permission;
import com.vanniktech.rxpermission.RealRxPermission;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MediaUtils {

    private MediaUtils(){}

    /**
     * The JVM creates INSTANCE once, through class initialisation of this holder, on the first
     * getInstance call.
     */
    private static class SingletonHolder{
        private static final MediaUtils INSTANCE = new MediaUtils();
    }

    public static MediaUtils getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public enum MediaType{
        PHOTO,
        VIDEO
    }

    /**
     * The picker opens only when camera permission is granted; a storage denial alone shows a
     * toast but does not block it.
     */
    public void openCamera(final Activity activity, final MediaType type, final CameraCallBack callBack){
        RealRxPermission.getInstance(activity)
                .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new AboutPermissionObserver(activity) {
                    @Override
                    public void onComplete() {
                        // Checked in onComplete rather than onNext so the decision waits until the
                        // results for both permissions have arrived.
                        if (cameraGranted){
                            realOpenCamera(activity, type, callBack);
                        }
                    }
                });
    }

    /**
     * PHOTO opens the image camera; any other type, that is VIDEO, opens video capture.
     */
    private void realOpenCamera(final Activity activity, MediaType type, CameraCallBack callBack){
        PictureSelector.create(activity)
                .openCamera(type == MediaType.PHOTO ? PictureMimeType.ofImage() : PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result == null || result.isEmpty()){
                            return;
                        }
                        // Only the first result is used. If its path resolved to null because only
                        // content: URIs were available, the callback is skipped without notice.
                        MediaFile mediaFile = new MediaFileImp(result.get(0));
                        if (mediaFile.path() != null){
                            callBack.onTakeCallback(mediaFile);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    public interface CameraCallBack{
        void onTakeCallback(MediaFile mediaFile);
    }

    /**
     * maxSelectNum caps the selection and isCamera is passed to the picker's isCamera option;
     * permission handling is the same as in openCamera.
     */
    public void openAlbum(final Activity activity, final MediaType type,
                          final boolean isCamera, final int maxSelectNum, final AlbumCallBack callBack){
        RealRxPermission.getInstance(activity)
                .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new AboutPermissionObserver(activity) {
                    @Override
                    public void onComplete() {
                        //开启影集
                        if (cameraGranted){
                            realOpenAlbum(activity, type, isCamera, maxSelectNum, callBack);
                        }
                    }
                });
    }


    /**
     * Gallery videos are limited to 5 to 16 seconds and recording to 5 to 15 seconds; PHOTO lists
     * images only, VIDEO videos only.
     */
    private void realOpenAlbum(final Activity activity, MediaType type, boolean isCamera, int maxSelectNum, final AlbumCallBack callBack){
        PictureSelector.create(activity)
                .openGallery(type == MediaType.PHOTO ? PictureMimeType.ofImage() : PictureMimeType.ofVideo())
                .isCamera(isCamera)
                .maxSelectNum(maxSelectNum)
                .videoMaxSecond(16)
                .videoMinSecond(5)
                .recordVideoSecond(15)
                .recordVideoMinSecond(5)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (result == null || result.isEmpty()){
                            return;
                        }
                        // Items whose path resolved to null are skipped. With three results where
                        // one is content:-only, two MediaFile objects are delivered; if none
                        // remain, the callback is not called.
                        ArrayList<MediaFile> mediaFiles = new ArrayList<>(result.size());
                        for (LocalMedia localMedia : result) {
                            MediaFileImp mediaFile = new MediaFileImp(localMedia);
                            if (mediaFile.path() != null){
                                mediaFiles.add(mediaFile);
                            }
                        }
                        if (!mediaFiles.isEmpty()){
                            callBack.onSelectCallback(mediaFiles);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    public interface AlbumCallBack{
        void onSelectCallback(ArrayList<MediaFile> mediaFiles);
    }

    /**
     * An AlbumCallBack that receives the selection as a List through mediaResult.
     */
    public interface OpenMediaListener extends AlbumCallBack{
        void mediaResult(List<MediaFile> list);

        /**
         * This default bridge lets implementers write only mediaResult; the ArrayList is passed on
         * as a List.
         */
        @Override
        default void onSelectCallback(ArrayList<MediaFile> mediaFiles){
            mediaResult(mediaFiles);
        }
    }


    /**
     * Receives one Permission event per requested name, and subclasses decide in onComplete.
     * cameraGranted starts false, and only a granted CAMERA result sets it.
     */
    private static abstract class AboutPermissionObserver implements Observer<Permission>{

        private final Activity activity;

        boolean cameraGranted;

        public AboutPermissionObserver(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Permission permission) {
            // Any other permission name passes through the switch without effect.
            switch (permission.name()){
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    if (permission.state() == Permission.State.DENIED){
                        ToastUtils.showShort(activity,"无法使用存储功能，请在设置中开启存储权限");
                    }
                    break;
                case Manifest.permission.CAMERA:
                    if (permission.state() == Permission.State.DENIED){
                        ToastUtils.showShort(activity,"无法使用相机和相册功能，请在设置中开启相机权限！");
                    }else{
                        //相机权限已授予
                        cameraGranted = true;
                    }
                    break;
            }
        }

        /**
         * Errors are ignored, so if the permission stream fails, onComplete never runs and no
         * picker opens.
         */
        @Override
        public void onError(Throwable e) {}

        public abstract void onComplete();

    }

}
