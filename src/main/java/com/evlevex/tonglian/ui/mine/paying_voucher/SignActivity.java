/*
 * Captures a handwritten signature on a landscape pad and delivers it in one of two ways, chosen
 * by whether the launching intent carries the "id" extra. Without it, the drawing goes back to the
 * caller as PNG bytes in the activity result. With it, the bitmap is saved to a file and uploaded
 * through the presenter. showUploadImageView then joins the returned image paths and submits them
 * with the id, agent id and token. showCommitResultView closes the screen with RESULT_OK once the
 * server answers with code "200". One progress spinner spans both network steps and is hidden by
 * whichever callback ends the chain.
 */
package com.evlevex.tonglian.ui.mine.paying_voucher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevex.tonglian.R;
import com.evlevex.tonglian.common.utils.FileManagerUtils;
import com.evlevex.tonglian.common.utils.GsonUtils;
import com.evlevex.tonglian.common.utils.StringUtils;
import com.evlevex.tonglian.common.utils.ToastUtils;
import com.evlevex.tonglian.common.utils.UserInfoUtils;
import com.evlevex.tonglian.contract.mine.SignContract;
import com.evlevex.tonglian.model.newentity.BaseResponse;
import com.evlevex.tonglian.model.newentity.client.UploadmageBean;
import com.evlevex.tonglian.presenter.mine.SignPresenter;
import com.evlevex.tonglian.ui.common.base.BaseActivity;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.reflect.TypeToken;
import com.jasonxu.fuju.library.util.ImageUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignActivity extends BaseActivity implements SignContract.View {

    /**
     * Intent extra key: whether it is present picks the commit path, and its int value is sent as
     * the "id" parameter on the upload path.
     */
    public static final String EXTRA_KEY_ID = "id";

    private SignContract.Presenter mPresenter;

    /**
     * Read from the intent in initData, falling back to 0 when absent; it only reaches the server
     * on the path that requires the extra to be present.
     */
    private int mId;

    /**
     * Shown before the upload and kept showing through the second request; cancellable, so the
     * user can dismiss it while a request runs.
     */
    private KProgressHUD mProgressHud;

    @BindView(R.id.signature_pad)
    SignaturePad mSignaturePad;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Forces landscape so the signature pad gets the wide side of the screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    public void initView() {
        mProgressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);

        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {

            }

            @Override
            public void onClear() {

            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // Defaults to 0 when the intent has no "id" extra.
        mId = getIntent().getIntExtra(EXTRA_KEY_ID, 0);
        // Must exist before the commit button is used, since both network steps go through it.
        mPresenter = new SignPresenter(this, this);
    }

    @OnClick({R.id.rly_back, R.id.tv_commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rly_back:
                finish();
                break;
            case R.id.tv_commit:
                // Refuses to commit a blank pad and leaves the screen open with a toast.
                boolean isEmpty = mSignaturePad.isEmpty();
                if (isEmpty) {
                    ToastUtils.showShort(this, "请签名!");
                    break;
                }
                Bitmap bitmap = mSignaturePad.getSignatureBitmap();
                /**
                 * 有Id时，先上传签名图片，上传成功后再提交签名地址
                 * */
                if (getIntent().hasExtra(EXTRA_KEY_ID)) {
                    // When saving returns an empty path, nothing further happens: no spinner, no
                    // toast, and the user can tap commit again.
                    String filePath = FileManagerUtils.saveBitmap(this, bitmap);
                    if (!StringUtils.isEmpty(filePath)) {
                        showProgressbar();
                        // The answer arrives in showUploadImageView, which either starts the
                        // second request or hides the spinner.
                        mPresenter.uploadImage(filePath);
                    }
                } else {//直接把Bitmap签名传给外部
                    Intent intent = new Intent();
                    // Compresses the drawing to PNG bytes under the key "picture"; no server call
                    // is made on this path.
                    intent.putExtra("picture", ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    private void showProgressbar() {
        // Guarded so repeated calls never stack a second show on an already visible spinner.
        if (mProgressHud != null && !mProgressHud.isShowing()) {
            mProgressHud.show();
        }
    }

    private void hideProgressbar() {
        if (mProgressHud != null && mProgressHud.isShowing()) {
            mProgressHud.dismiss();
        }
    }

    @Override
    public void showCommitResultView(BaseResponse baseResponse) {
        hideProgressbar();
        // Only the code string "200" counts as success; any other code keeps the screen open and
        // shows the server's message.
        if (baseResponse.getCode().equals("200")) {
            Intent intent = new Intent();
            // The result intent is empty; the caller learns only that the signature was submitted.
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showShort(this, baseResponse.getMsg());
        }
    }

    @Override
    public void showUploadImageView(BaseResponse baseResponse) {
        //图片上传成功后，提交签名地址
        if (baseResponse.getCode().equals("200") && null != baseResponse.getData()) {
            // Round-trips the untyped response data through JSON so it can be read back as a typed
            // list of upload entries.
            String content = GsonUtils.toJson(baseResponse.getData(), true);
            List<UploadmageBean> uploadPicList = GsonUtils.fromJson(content, new TypeToken<List<UploadmageBean>>() {
            });
            // An empty list is treated like a failed upload: the spinner is hidden and the server
            // message shown.
            if (uploadPicList.size() > 0) {
                Map<String, Object> params = new HashMap<>();
                StringBuilder builder = new StringBuilder();
                // Joins the paths with commas and no trailing comma, e.g. ["a.png", "b.png"] gives
                // "a.png,b.png", and a single entry gives just its path.
                for (int i = 0; i < uploadPicList.size(); i++) {
                    if (i == uploadPicList.size() - 1) {
                        builder.append(uploadPicList.get(i).getImg_path());
                    } else {
                        builder.append(uploadPicList.get(i).getImg_path());
                        builder.append(",");
                    }
                }
                params.put("signature_img", builder.toString());
                params.put("id", mId);
                params.put("agent_id", UserInfoUtils.getAgentId(this));
                params.put("AuthToken", UserInfoUtils.getUserToken(this));
                // The spinner stays up here; showCommitResultView hides it when this second
                // request answers.
                mPresenter.uploadSignPicUrl(params);
            } else {
                hideProgressbar();
                ToastUtils.showShort(this, baseResponse.getMsg());
            }
        } else {
            hideProgressbar();
            ToastUtils.showShort(this, baseResponse.getMsg());
        }
    }
}
