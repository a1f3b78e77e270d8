/*
 * Handles the profile screen's avatar changes and logout for PersonalInfoActivity. Picking from
 * the gallery or taking a photo first checks runtime permissions, then launches the picker or
 * camera through ImagePickHelper. The returned image reaches dealPick or dealCapture, which turn
 * it into a Uri and hand it to startCrop. dealCrop then uploads the cropped file as Base64 and, on
 * success, updates the local user row and posts a UserDataEvent. Two fields carry state between
 * these steps: mAvatarImage must be set by takePhoto before dealCapture runs, and mCropAvatar must
 * be set by startCrop before dealCrop runs.
 */
package com.symevel.smart.modules.mine.presenter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.business.utils.CommonUtil;
import com.symevel.business.utils.DateUtil;
import com.symevel.business.utils.FileUtil;
import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.common.eventbus.UserDataEvent;
import com.symevel.smart.common.model.UserModel;
import com.symevel.smart.database.model.UserDaoManager;
import com.symevel.smart.database.table.User;
import com.symevel.smart.helper.ImagePickHelper;
import com.symevel.smart.manager.UserManager;
import com.symevel.smart.modules.mine.contract.PersonalContract;
import com.symevel.smart.modules.mine.personal.PersonalInfoActivity;
import com.symevel.smart.widgets.ConfirmDialog;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonalPresenterImpl extends BaseActivityPresenter<PersonalInfoActivity> implements PersonalContract.PersonalPresenter {

    private UserModel mUserModel;
    /**
     * mAvatarImage is the camera output file created in takePhoto and read in dealCapture.
     * mCropAvatar is the crop output file created in startCrop and read in dealCrop. Both stay
     * null until those methods have run on this instance.
     */
    private File mAvatarImage, mCropAvatar;

    public PersonalPresenterImpl(PersonalInfoActivity activity){
        super(activity);
        mUserModel = new UserModel();
    }

    @Override
    public void getUserInfo() {

    }

    @Override
    public void uploadAvatar() {
        UserManager.getInstance().getUserId();
    }

    @Override
    public void updateUserInfo() {

    }

    @Override
    public void selectPicture() {
        String[] permissions = { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" };
        // Passes only when every listed permission is already held, and then opens the picker at
        // once. Otherwise only the permissions still denied are requested.
        if (XXPermissions.isGranted(getView(), permissions)) {
            //权限已经获取
            pickPhoto();
        } else {
            List<String> denys = XXPermissions.getDenied(getView(), permissions);
            if (denys != null) {
                String[] strArray = new String[denys.size()];
                denys.toArray(strArray);
                // onGranted opens the picker without looking at the `all` flag. onDenied shows the
                // dialog that leads to the app's settings page.
                XXPermissions.with(getView()).permission(strArray).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        pickPhoto();
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        //权限申请失败
                        showPermissionDeniedDialog();
                    }
                });
            }
        }
    }

    @Override
    public void dealCapture() {
        Uri mUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(getContext(),
                        "com.symevel.smart.fileProvider",
                        mAvatarImage) : Uri.fromFile(mAvatarImage);
        startCrop(mUri);
    }

    @Override
    public void dealPick(Intent data) {
        Uri mUri = data.getData();
        String path = mUri.toString();
        // A picked Uri containing this marker is first resolved to a file path with
        // getRealFilePath. That path is then mapped back to a MediaStore content Uri with
        // getImageContentUri before cropping.
        if(path.contains("com.miui.gallery.open")){
            mUri = getImageContentUri(getContext(), new File(getRealFilePath(getContext(), mUri)));
        }
        startCrop(mUri);
    }

    @Override
    public void dealCrop() {
        showLoading();
        // Reads the whole cropped file into a Base64 string and sends it together with the current
        // user id.
        String base64Avatar = CommonUtil.fileToBase64(mCropAvatar.getAbsolutePath());
        String userId = UserManager.getInstance().getUserId();
        mUserModel.modifyUserImageUrl(userId, base64Avatar, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String data, String msg) {
                // The callback can arrive after the activity is gone. In that case all UI and
                // database work is skipped.
                if (getView() != null) {
                    dismissLoading();
                    // On code 200, `data` is stored as the new image URL in the cached user row,
                    // if that row exists. The screen and the type-3 event both use the local
                    // cropped file path, not the returned URL.
                    if(code == 200){
                        //更新数据库用户头像
                        User user = UserDaoManager.query(getContext(), userId);
                        if(user != null){
                            user.setImageUrl(data);
                            UserDaoManager.updateUser(getContext(), user);
                        }
                        getView().showAvatar(mCropAvatar.getAbsolutePath());
                        //通知
                        UserDataEvent dataEvent = new UserDataEvent();
                        dataEvent.setData(mCropAvatar.getAbsolutePath());
                        dataEvent.setType(3);
                        EventBus.getDefault().post(dataEvent);
                    }else{
                        // Any other code is passed to the view along with the server message.
                        getView().showErrorCode(code, msg);
                    }
                }
            }
        });
    }

    @Override
    public void pickPhoto() {
        ImagePickHelper.startPick(getView());
    }

    @Override
    public void takeAPhoto() {
        String[] permissions = { "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA" };
        // The camera flow needs storage write and CAMERA. It checks them against the Context,
        // where selectPicture checks against the view.
        if (XXPermissions.isGranted(getContext(), permissions)) {
            //权限已经获取
            takePhoto();
        } else {
            List<String> denys = XXPermissions.getDenied(getContext(), permissions);
            if (denys != null) {
                String[] strArray = new String[denys.size()];
                denys.toArray(strArray);
                XXPermissions.with(getContext()).permission(strArray).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        // After the request returns, only CAMERA is checked again. The capture
                        // therefore starts even if the storage permission was refused.
                        if (XXPermissions.isGranted(getContext(), "android.permission.CAMERA")) {
                            takePhoto();
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        //权限申请失败
                        showPermissionDeniedDialog();
                    }
                });
            }
        }
    }

    @Override
    public void logout() {
        showLoading();
        // The result code is not inspected. Whenever the view still exists, loading is dismissed
        // and logoutSuccess is called.
        mUserModel.logout(getContext(), new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String data, String msg) {
                if (getView() != null) {
                    dismissLoading();
                    getView().logoutSuccess();
                }
            }
        });
    }

    /**
     * 获取文件的地址
     * @param context   上下文
     * @param imageUri  返回的uri
     * @return          真实的文件地址
     */
    public static String getRealFilePath(final Context context, final Uri imageUri) {
        // A null Uri yields null. A scheme other than file or content also leaves filePath null.
        if (null == imageUri) {
            return null;
        }
        String filePath = null;
        final String scheme = imageUri.getScheme();
        // A Uri without a scheme is treated like a file Uri, and its path is used directly.
        if (scheme == null) {
            filePath = imageUri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            filePath = imageUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // For content Uris, reads the DATA column of the first row. The result stays null when
            // the cursor is null or empty, or when the column is absent.
            Cursor cursor = context.getContentResolver().query(imageUri, new String[] { MediaStore
                    .Images.ImageColumns.DATA }, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        filePath = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * 通过图片文件获取该图片的uri
     */
    public static Uri getImageContentUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        // Looks up the MediaStore image row whose DATA column equals the file's absolute path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media
                .EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // With no matching row, a new MediaStore entry is inserted for the path, but only if
            // the file exists. The Uri returned by insert is used; a missing file gives null.
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media
                        .EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Shows a failure dialog. Confirming it opens this app's system details screen, where
     * permissions can be changed. FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the
     * context is not an Activity.
     */
    public void showPermissionDeniedDialog(){
        new ConfirmDialog.Builder(getContext())
                .setMessage("权限申请失败")
                .setConfirmListener(new ConfirmDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                })
                .create()
                .show();
    }

    /**
     * Creates an empty cache file named after the current millisecond, such as <millis>.jpg, and
     * keeps it in mAvatarImage. The camera writes to it, and dealCapture later crops it.
     */
    public void takePhoto(){
        //调用原生相机工具
        mAvatarImage = FileUtil.createFile(System.currentTimeMillis() + ".jpg",
                FileUtil.getAppCacheDir(getContext()));
        Uri mUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(getView(),
                        "com.symevel.smart.fileProvider",
                        mAvatarImage) : Uri.fromFile(mAvatarImage);
        ImagePickHelper.startCapture(getView(), mUri);
    }

    private void startCrop(Uri sourcUri){
        String time = DateUtil.dateFormatData(DateUtil.dateFormatYMDHMS_f, System.currentTimeMillis());
        mCropAvatar = FileUtil.createFile(time + ".jpg",
                FileUtil.getAppCacheDir(getContext()));
        Uri mCropUri = Uri.fromFile(mCropAvatar);
        ImagePickHelper.startCrop(getView(), sourcUri, 50, 50, mCropUri);
    }

    @Override
    public void onDestroy() {
        // The model reference is released when the presenter is destroyed.
        mUserModel = null;
    }
}
