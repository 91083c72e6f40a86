/*
 * Bottom dialog that lets the user pick a gallery image or take a camera photo, both cropped
 * square and compressed by the TakePhoto library, then sends the resulting file path out on the
 * event bus. The TakePhoto instance is a proxy created lazily in getTakePhoto, and each lifecycle
 * hook (create, save state, activity result) is forwarded to it. Its permission checks pass
 * through invoke, and when a permission request must wait, invoke saves the pending call so
 * onRequestPermissionsResult can resume it. Success, failure and cancel all close the dialog; only
 * success posts the compressed path under event id 26.
 */
package com.pelviria.android.v3.fragment.mine.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.FileUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.app.activity.internal.GesturePasswordGuard;
import com.pelviria.android.mvvm.eventbus.RxBus;

import java.io.File;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * 选择照片方式
 *
 */

public class PhotoTakeWaysFragment extends DialogFragment implements View.OnClickListener, TakePhoto.TakeResultListener, InvokeListener {
    private static final String TAG = PhotoTakeWaysFragment.class.getName();
    private TakePhoto takePhoto;
    /**
     * Holds the call that was waiting for a runtime permission, so onRequestPermissionsResult can
     * hand it back to the permission manager.
     */
    private InvokeParam invokeParam;
    private RelativeLayout localButton;
    private RelativeLayout cancelButton;
    private RelativeLayout cameraButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        // Creates the TakePhoto instance here and lets it restore its saved state; onClick relies
        // on this because it reads the takePhoto field directly rather than through getTakePhoto.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Forwards the result so TakePhoto can finish the pick or capture and report through
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //以下代码为处理动态权限所需
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant result into a permission type and, using the saved invokeParam, lets the
        // manager resume or abandon the pending call.
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam)
    {
        // Called by the proxy before each TakePhoto call; only a WAIT result, meaning a permission
        // prompt is pending, keeps the call for later.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.page_mine_picture_select, null);

        localButton = (RelativeLayout) view.findViewById(R.id.btn_bendi);
        cancelButton = (RelativeLayout) view.findViewById(R.id.btn_cancel);
        cameraButton = (RelativeLayout) view.findViewById(R.id.btn_paizhao);

        localButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);

        return view;
    }


    @Override
    public void show(FragmentManager fm, String tag)
    {
        // Adds the dialog with commitAllowingStateLoss, so showing it after the host has saved its
        // state does not throw; a null manager shows nothing.
        if (fm != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }


    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        // A fresh temporary .jpg is prepared on every click, and its parent directory is created
        // if absent before its Uri is handed to TakePhoto.
        File file = FileUtil.getUniqueTmpFile(getActivity(), ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();

        Uri uri = Uri.fromFile(file);

        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Selects the library's own gallery screen and turns on its image correction for every
        // pick made from this dialog.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);

        takePhoto.setTakePhotoOptions(builder.create());

        int cropSize = 960;

        //小图配置
        int size = 150 * 1000;
        int width = 960;
        int height = 960;
        boolean showProgressBar = false;
        boolean enableRawFile = false;


        CompressConfig config;

        // Compression targets a maximum size of 150 * 1000 = 150000 and a longest side equal to
        // the larger of width and height, here 960; the raw file is not kept and no progress bar
        // is shown.
        config = new CompressConfig.Builder()
                .setMaxSize(size)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(enableRawFile)
                .create();

        takePhoto.onEnableCompress(config, showProgressBar);

        CropOptions.Builder cropBuilder = new CropOptions.Builder();

        // Equal aspect values of 960 and 960 give a 1:1 square crop, done on the library's own
        // crop screen.
        cropBuilder.setAspectX(cropSize).setAspectY(cropSize).setWithOwnCrop(true);

        switch (id) {
            case R.id.btn_bendi:
                // A throttled tap does nothing; an allowed one marks the gesture-password check to
                // be skipped and then opens the gallery with cropping into the prepared Uri.
                if(ClickUtil.isClickAllowed()){
                    /*跳过手势密码*/
                    GesturePasswordGuard.getInstance().setSkipCheck();
                    takePhoto.onPickFromGalleryWithCrop(uri, cropBuilder.create());
                }

                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_paizhao:
                if(ClickUtil.isClickAllowed()) {
                    /*跳过手势密码*/
                    GesturePasswordGuard.getInstance().setSkipCheck();
                    // Same as the gallery branch, but starts a camera capture that is then cropped
                    // into the prepared Uri.
                    takePhoto.onPickFromCaptureWithCrop(uri, cropBuilder.create());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto()
    {
        if (takePhoto == null) {
            // Wraps a TakePhotoImpl, which reports results to this fragment, in a proxy that
            // consults invoke for permissions before each call.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    @Override
    public void takeSuccess(TResult result)
    {
        LogUtil.printWithTag(TAG, "takeSuccess：" + result.getImage().getCompressPath());
        // Only the compressed path is posted; PhotoPreviewFragment listens on id 26 and uploads
        // it.
        RxBus.getInstance().postById(26, result.getImage().getCompressPath());

        /*关闭*/
        dismiss();


    }


    @Override
    public void takeFail(TResult result, String msg)
    {
        LogUtil.printWithTag(TAG, "takeFail:" + msg);
        /*关闭*/
        dismiss();

    }


    @Override
    public void takeCancel()
    {
        // A cancelled pick also closes the dialog, so the user must reopen it to try again.
        LogUtil.printWithTag(TAG, getResources().getString(R.string.msg_operation_canceled));

        /*关闭*/
        dismiss();

    }

}
