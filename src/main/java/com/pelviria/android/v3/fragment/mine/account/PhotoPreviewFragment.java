/*
 * Shows the signed-in user's avatar, opens the photo-source dialog, and uploads whatever image
 * path arrives on the event bus. PhotoTakeWaysFragment posts the compressed image path under event
 * id 26. The subscription held in uploadSubscription receives that path on the main thread and
 * uploads it while a loading dialog shows progress. On success it republishes the server's path
 * under id 27 and closes the page. The subscription is created when the fragment instance is
 * constructed and is handed to addSubscription in onActivityCreated.
 */
package com.pelviria.android.v3.fragment.mine.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;
import cn.melsanor.android.ui.view.ToastUtil;

import com.lzy.okgo.model.Progress;
import com.pelviria.R;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.network.progress.ProgressListener;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v3.api.user.UploadPhotoRequest;
import com.pelviria.android.v3.fragment.PelviriaModuleFragment;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 头像预览
 *
 */

public class PhotoPreviewFragment extends PelviriaModuleFragment {


    ImageView previewImage;
    View backIconView;
    View changePhotoView;

    LoadingDialog progressDialog;
    /**
     * Delivery is moved to the main thread because each step touches dialogs, toasts or the
     * fragment itself; the error handler ignores bus errors.
     */
    private Subscription uploadSubscription = RxBus.getInstance().observeById(26, String.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(path -> {

                          /*上传头像*/

                UploadPhotoRequest request = new UploadPhotoRequest();
                request.setPath(path);
                request.call(new ProgressListener() {
                    @Override
                    public void apiTag(String tag)
                    {
                    }

                    @Override
                    public void onAPIStart()
                    {
                        // The dialog is kept in the field so the response, error and progress
                        // callbacks update and dismiss this same instance.
                        progressDialog = new LoadingDialog(getActivity(), "头像上传中", false);
                        progressDialog.show();
                    }

                    @Override
                    public void onAPIResponse(Object response)
                    {

                        progressDialog.dismiss();
                        // The upload counts as failed when the response is null, carries no data,
                        // or its data does not report success; only then is the failure toast
                        // shown and the page kept open.
                        if (null == response || null == ((UploadPhotoRequest.UploadPhotoResponse) response).data || !((UploadPhotoRequest.UploadPhotoResponse) response).data.isSuccess()) {


                            ToastUtil.showSignToast("头像上传失败");
                            return;
                        }

                        /*更新头像*/
                        RxBus.getInstance().postById(27,((UploadPhotoRequest.UploadPhotoResponse) response).data.path);

                        /*关闭*/
                        finish();

                    }

                    @Override
                    public void onAPIError(int code, String message)
                    {
                        progressDialog.dismiss();
                        ToastUtil.showSignToast("头像上传失败\n" + message);
                    }

                    @Override
                    public void onProgress(Progress progress)
                    {
                        // The fraction is scaled to a whole percent, for example 0.427 becomes 42
                        // and the message reads 头像上传中 42%.
                        progressDialog.setMessage("头像上传中 " + (int) (progress.fraction * 100) + "%");
                        LogUtil.print(progress.toString());
                    }
                });


            }, e -> {

            });

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent; the views found below are wired later in onActivityCreated.
        View view = inflater.inflate(R.layout.page_mine_picture_preview, null);

        previewImage = (ImageView) view.findViewById(R.id.preview_image);
        backIconView = view.findViewById(R.id.back_icon);
        changePhotoView = view.findViewById(R.id.change_photo_btn);


        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        backIconView.setOnClickListener((v) -> finish());

        // A tap opens the source dialog and records an analytics event, but only when the shared
        // click throttle allows it.
        changePhotoView.setOnClickListener((v) -> {

            // 全局防止快速点击
            if (!ClickUtil.isClickAllowed()) {
                return;
            }

              /*更换头像*/
            new PhotoTakeWaysFragment().show(getFragmentManager(), "takePhotoDialog");

            AnalyticsEvents.trackEvent("账户与安全>头像>更换头像");
            return;

        });


        /*默认展示本地的头像*/
        User user = getUser();
        // Without a user nothing is drawn into the preview image.
        if (null != user) {

            user.setCirclePhotoToImageView(getContext(), previewImage);

        }

        // 添加订阅实例予以管理。
        addSubscription(uploadSubscription);
    }
}
