/*
 * Lets a web page's file input pick an image or video from a bottom popup, using a gallery chooser
 * or a camera app, and reports the chosen Uri or null to BrowserActivity.onFileChooseFinish.
 * onOpenFile builds the popup, and onClick launches an activity with request code 122 (chooser),
 * 123 (photo) or 124 (video). Camera launches pass through a runtime permission request first.
 * onActivityResult routes each result to a handler that asks the optional OnConfirmFileListener
 * whether to report it. chooseFinished is shared with the popup's dismiss listener, so closing the
 * popup without a result reports null.
 */
package com.webank.mbank.web;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.webank.mbank.web.utils.PermissionUtils;
import com.webank.mbank.web.webview.OpenFileListener;

import java.io.File;

public class WeFileChooseListener implements View.OnClickListener,
		BrowserActivity.ActivityResultListener, OpenFileListener {
	/**
	 * Capture targets are set when the capture intent is built and read back in onActivityResult,
	 * so they must survive until the camera app returns. imageUri is the MediaStore row inserted
	 * for a photo.
	 */
	private String photoFilePath;
	private String videoFilePath;
	private Uri imageUri;
	BrowserActivity activity;
	/**
	 * True once a result has been handled; the popup's dismiss listener reports null only while it
	 * is false.
	 */
	boolean chooseFinished = false;
	/**
	 * Replaced on every permission request, and onRequestPermissionsResult forwards results to the
	 * latest instance.
	 */
	private PermissionUtils permissionUtils;
	private String[] acceptTypes;
    CustomPopWindow popupWindow;

	private OnConfirmFileListener confirmListener;

	public WeFileChooseListener(BrowserActivity activity) {
		this.activity = activity;
	}

	/**
	 * Places the file under a folder named by the prefix, on external storage when it is mounted
	 * and in the app cache otherwise, and names it by the current time in milliseconds. For
	 * example, ("photo", "jpg") gives <external storage>/photo/<millis>.jpg. Two calls within one
	 * millisecond produce the same path.
	 */
	private String buildFilePath(String prefix, String exetension) {
		String path = null;
		boolean sdcardExist = isSdCardMounted();
		if (sdcardExist) {
			path = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/" + prefix + "/" + currentTimeString() + "."
					+ exetension;
		} else {
			path = activity.getCacheDir().getAbsolutePath() + "/" + prefix
					+ "/" + currentTimeString() + "." + exetension;

		}

		return path;
	}

	/**
	 * Before M, camera permission is granted at install, so capture starts directly. From M on, a
	 * denial shows a toast and closes the popup. A rationale case shows a dialog whose buttons
	 * proceed with or cancel the request, and the settings case closes the popup and returns
	 * false. Request code 9876 is shared with checkPhotoPermission.
	 */
	private void checkVideoCameraPermission() {

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			startVideoCapture();
		} else {
			permissionUtils = new PermissionUtils();

			permissionUtils.requestPermission(activity,
					9876, new PermissionUtils.PermissionCallback() {
						@Override
						public void permissionDenyed(String[] denyPermissions, int[] grantResults) {
							Toast.makeText(activity,"未获取到相机权限,无法启动相机应用",Toast.LENGTH_SHORT).show();
							dismissPopup();
						}

						@Override
						public void permissionGranted(String... grantedPermissions) {
							startVideoCapture();
						}

						@Override
						public void shouldTipUser(final PermissionUtils.PermissionRequest request) {
							new AlertDialog.Builder(activity)
									.setTitle("需要相机权限拍摄身份证照片上传,以便进行后续操作")
									.setPositiveButton("确定", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											request.proceed();
										}
									}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									request.cancel();
								}
							}).show();
						}

						@Override
						public boolean shouldToSetting(String[] permissions) {
							dismissPopup();
							return false;
						}
					}, Manifest.permission.CAMERA);

		}


	}

	/**
	 * mkdirs creates every missing level, and its result is not checked. The parent is non-null
	 * because buildFilePath always includes a folder.
	 */
	private void ensureParentDirExists(String filePath) {
		File file = new File(filePath);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
	}

	private void openAlbumChooser(String[] fileTypes) {
		Intent intent = createGetContentIntent("image/*");
		activity.startActivityForResult(Intent.createChooser(intent,
                activity.getString(R.string.weweb_select)),
				122);
	}

	private Intent createGetContentIntent(String type) {
		Intent photo = new Intent(Intent.ACTION_GET_CONTENT);
		photo.setType(type);
		photo.addCategory(Intent.CATEGORY_OPENABLE);
		return photo;
	}

	/**
	 * Uses the same flow as checkVideoCameraPermission, but requests CAMERA together with
	 * WRITE_EXTERNAL_STORAGE.
	 */
	private void checkPhotoPermission() {

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			startImageCapture();
		} else {
			permissionUtils = new PermissionUtils();

			permissionUtils.requestPermission(activity,
					9876, new PermissionUtils.PermissionCallback() {
						@Override
						public void permissionDenyed(String[] denyPermissions, int[] grantResults) {
							Toast.makeText(activity,"未获取到相机权限,无法启动相机应用",Toast.LENGTH_SHORT).show();
							dismissPopup();
						}

						@Override
						public void permissionGranted(String... grantedPermissions) {
							startImageCapture();
						}

						@Override
						public void shouldTipUser(final PermissionUtils.PermissionRequest request) {
							new AlertDialog.Builder(activity)
									.setTitle("需要相机权限和打开相机应用,以便进行后续操作")
									.setPositiveButton("确定", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											request.proceed();
										}
									}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									request.cancel();
								}
							}).show();
						}

						@Override
						public boolean shouldToSetting(String[] permissions) {
							dismissPopup();
							return false;
						}
					}, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		}


	}

	/**
	 * Unlike dismissPopup, this keeps popupWindow set, so the result handlers can still dismiss it
	 * later. They set chooseFinished first, so the dismiss listener then reports nothing.
	 */
	private void hidePopup() {
        popupWindow.hide();
	}

	/**
	 * Registers this as the result listener again before launching (onClick has already done so);
	 * the result comes back with request code 124.
	 */
	final void startVideoCapture() {
		Intent capture = createVideoCaptureIntent();
		activity.registerActivityResultListener(this);
		activity.startActivityForResult(capture,
				124);
	}

	/**
	 * Relies on the registration done in onClick; the result comes back with request code 123.
	 */
	final void startImageCapture() {
		Intent capture = createImageCaptureIntent();
		activity.startActivityForResult(capture,
				123);
	}

	private boolean isSdCardMounted() {
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state);
	}

	private String currentTimeString() {
		long time = System.currentTimeMillis();
		return "" + time;
	}

	private void openVideoChooser() {
		Intent intent = createGetContentIntent("video/*");

		activity.startActivityForResult(Intent.createChooser(intent,
				activity.getString(R.string.weweb_select_video)),
				122);

	}

	/**
	 * Reports null through the same path as a successful choice.
	 */
	private void cancelFileChoose() {
		this.onFileChooseFinish(null);

	}

	/**
	 * Nulling the field makes a second call do nothing.
	 */
	final void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	/**
	 * An EXTRA_VIDEO_QUALITY of 1 asks for high quality. The path is built before the mounted
	 * check and again inside it, so videoFilePath keeps the second build. When storage is mounted,
	 * the MediaStore row's DATA column points at that path; otherwise only a display name is
	 * given. The inserted row's Uri is passed as the output target, but onActivityResult reports
	 * Uri.fromFile(videoFilePath).
	 */
	private Intent createVideoCaptureIntent() {
		videoFilePath = buildFilePath("video", "mp4");

		ensureParentDirExists(videoFilePath);

		Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

		ContentValues values = new ContentValues(2);
		if (isSdCardMounted()) {
			videoFilePath = buildFilePath("video", "mp4");
			ensureParentDirExists(videoFilePath);
			values.put(MediaStore.MediaColumns.DATA, videoFilePath);

		} else {
			values.put(MediaStore.Images.Media.DISPLAY_NAME, currentTimeString()
					+ ".mp4");
		}
		values.put(MediaStore.Images.Media.MIME_TYPE, "video/mp4");

		Uri videoUri = activity.getContentResolver().insert(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);

		return intent;
	}

	/**
	 * The output is set up only when some app resolves ACTION_IMAGE_CAPTURE. Otherwise the intent
	 * carries no EXTRA_OUTPUT and imageUri keeps its previous value. The inserted MediaStore row's
	 * Uri is what handleCaptureResult reports.
	 */
	private Intent createImageCaptureIntent() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (intent.resolveActivity(activity.getPackageManager()) != null) {

			ContentValues values = new ContentValues(2);
			if (isSdCardMounted()) {
				photoFilePath = buildFilePath("photo", "jpg");
				ensureParentDirExists(photoFilePath);
				values.put(MediaStore.MediaColumns.DATA, photoFilePath);

			} else {
				values.put(MediaStore.Images.Media.DISPLAY_NAME,
						currentTimeString() + ".jpeg");
			}
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

			imageUri = activity.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		}

		return intent;
	}

	/**
	 * Sets chooseFinished before dismissPopup so the dismiss listener does not report a second,
	 * null result. On success imageUri goes through onConfirmFile: INVALID reports null and OK
	 * reports imageUri.
	 */
	private void handleCaptureResult(int resultCode) {
		chooseFinished = true;
		if (resultCode == Activity.RESULT_OK) {
			// 拍照成功
			int ok = onConfirmFile(imageUri);

			if (ok == OnConfirmFileListener.INVALID) {
				onFileChooseFinish(null);
			} else if (ok == OnConfirmFileListener.OK) {
				onFileChooseFinish(imageUri);
			} else {
				// wait confirm happen in a async task
			}
		} else {
			// cancel choose
			cancelFileChoose();
		}
		dismissPopup();
	}

	/**
	 * Any result other than RESULT_CANCELED counts if it carries data with a Uri. With no Uri, the
	 * popup is closed and null is reported; otherwise the confirmation works as in the camera
	 * handlers.
	 */
	private void handleChooserResult(int resultCode, Intent data) {
		chooseFinished = true;
		Uri uri = null;
		if (resultCode != Activity.RESULT_CANCELED && data != null) {
			uri = data.getData();
		}

		if (uri == null) {
			dismissPopup();
			onFileChooseFinish(null);
		} else {
			int ok = onConfirmFile(uri);

			if (ok == OnConfirmFileListener.INVALID) {
				onFileChooseFinish(null);
			} else if (ok == OnConfirmFileListener.OK) {
				onFileChooseFinish(uri);
			} else {
				// wait confirm happen in a async task
			}

			dismissPopup();
		}
	}

	/**
	 * Serves video capture with the file Uri, and DO_NOTHING leaves reporting to the confirm
	 * listener.
	 */
	private void handleImageCaptureResult(int resultCode, Uri uri) {
		chooseFinished = true;
		if (resultCode == Activity.RESULT_OK) {
			int ok = onConfirmFile(uri);

			if (ok == OnConfirmFileListener.INVALID) {
				onFileChooseFinish(null);
			} else if (ok == OnConfirmFileListener.OK) {
				onFileChooseFinish(uri);
			}
		} else {
			// cancel choose
			cancelFileChoose();
		}
		dismissPopup();
	}

	private void setupPopupButtons(View b, String[] fileTypes) {

		boolean hasImageType = false, hasVideoType = false;
		if (fileTypes != null && fileTypes.length > 0) {

			for (String type : fileTypes) {
				if (type != null && type.contains("image")) {
					hasImageType = true;
				}

				if (type != null && type.contains("video")) {
					hasVideoType = true;
				}
			}
		}

		Button cb = (Button) b.findViewById(R.id.select_photo_from_album);
		Button cc = (Button) b.findViewById(R.id.select_photo_from_camera);
		Button vb = (Button) b.findViewById(R.id.select_video_from_album);
		Button vc = (Button) b.findViewById(R.id.select_video_from_camera);

		if (!hasImageType) {
			cb.setVisibility(View.GONE);
			cc.setVisibility(View.GONE);
		}

		if (!hasVideoType) {
			vb.setVisibility(View.GONE);
			vc.setVisibility(View.GONE);
		}

		cb.setOnClickListener(this);
		cc.setOnClickListener(this);
		vb.setOnClickListener(this);
		vc.setOnClickListener(this);

		View cb2 = b.findViewById(R.id.cancel);
		cb2.setOnClickListener(this);

	}

	/**
	 * Request code 123 is checked on its own, then 124 and 122 in a chain; any other code is
	 * ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 123) {
			handleCaptureResult(resultCode);
		}

		if (requestCode == 124) {
			handleImageCaptureResult(resultCode,
					Uri.fromFile(new File(videoFilePath)));
		} else if (requestCode == 122) {
			handleChooserResult(resultCode, data);
		}

	}

	/**
	 * Registers for activity results before launching anything. Action buttons only hide the
	 * popup, so it can be dismissed once the result is handled. Cancel clears chooseFinished and
	 * dismisses, which makes the dismiss listener report null.
	 */
	@Override
	public void onClick(View v) {

		int id = v.getId();

		activity.registerActivityResultListener(this);
		if (id == R.id.select_photo_from_album) {

			// image/video
			openAlbumChooser(acceptTypes);

			hidePopup();

		} else if (id == R.id.select_photo_from_camera) {
			// check permissions
			checkPhotoPermission();

			hidePopup();

		} else if (id == R.id.select_video_from_album) {

			openVideoChooser();

			hidePopup();
		} else if (id == R.id.select_video_from_camera) {
			// check permissions
			checkVideoCameraPermission();
			hidePopup();
		}  else if (id == R.id.cancel) {
			chooseFinished = false;
			dismissPopup();
		}

	}

	/**
	 * Without a confirm listener, every file is accepted as OK.
	 */
	public int onConfirmFile(Uri uri) {
		if (confirmListener != null) {
			return confirmListener.onConfirmFile(uri);
		} else {
			return OnConfirmFileListener.OK;
		}
	}

	public void onFileChooseFinish(Uri uri) {
		activity.onFileChooseFinish(uri);
	}

	/**
	 * Stores the accepted types, inflates the popup view with no parent and resets chooseFinished
	 * before showing it. The popup dims the background to half alpha, ignores outside touches,
	 * spans the full width at the bottom of h5_app_root and uses the activity's current status
	 * color. Its dismiss listener reports null unless a result was handled, then marks the choice
	 * finished.
	 */
	@Override
	public void onOpenFile(String[] fileTypes) {

		this.acceptTypes = fileTypes;

		LayoutInflater inflater = activity.getLayoutInflater();

		int layoutId = R.layout.webank_layout_pic;
		View view = inflater.inflate(layoutId, null);

		setupPopupButtons(view, fileTypes);

		chooseFinished = false;

        popupWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .setView(view)
                .statusColor(activity.status().statusColor)
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDissmissListener(new OnDissmissListener() {
                    @Override
                    public void onDissmiss() {
                        if (!chooseFinished) {
                            onFileChooseFinish(null);
                        }
                        chooseFinished = true;
                    }
                })
                .create();

        popupWindow.showAtLocation(activity.findViewById(R.id.h5_app_root), Gravity.BOTTOM | Gravity.LEFT, 0, 0);

	}

	/**
	 * Does nothing until a permission request has created permissionUtils.
	 */
	public void onRequestPermissionsResult(int requestCode, String permissions[],
										   int[] grantResults) {
		if (permissionUtils != null) {
			permissionUtils.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
		}
	}

	public void setOnConfirmFileListener(OnConfirmFileListener listener) {
		this.confirmListener = listener;
	}

	/**
	 * 文件确认处理
	 */
	public interface OnConfirmFileListener {
		/**
		 * These are the return values of onConfirmFile. INVALID makes the handlers report null, OK
		 * makes them report the file, and DO_NOTHING makes them report nothing, leaving the
		 * listener to finish later.
		 */
		int INVALID = 0;
		int DO_NOTHING = 1;
		int OK = 2;

		int onConfirmFile(Uri filePath);
	}
}
