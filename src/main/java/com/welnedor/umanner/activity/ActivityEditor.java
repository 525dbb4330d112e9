/*
 * Edits the signed-in user's avatar, gender and password. choosePicture offers camera or album,
 * and the picked picture returns in onActivityResult. There processImage shrinks it to at most 500
 * pixels wide, saves it as PNG under cameraDir, shows a rounded copy and uploads the saved file.
 * taskInfo validates the password fields and posts gender and passwords; on success onFinish
 * stores them and logs in again. An avatar upload only sets loginRequired, so that re-login
 * happens on back. imagePath and userSex survive recreation through the saved instance state.
 */
package com.welnedor.umanner.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import cn.com.brisarex.bitmap.ImageLoader;
import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.data.UserData;
import cn.brisarex.parse.entity.MsgEntity;

import com.welnedor.umanner.BaseActivity;
import com.welnedor.umanner.R;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.util.IConfig;
import com.welnedor.umanner.util.ToolsUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 编辑个人信息
 */
public class ActivityEditor extends BaseActivity implements OnClickListener {
	// 拍照
	public static final int RESULT_CAPTURE_IMAGE = 2;

	private ImageView avatarView;
	private Button saveButton;
	private RadioButton maleRadio;
	private RadioButton femaleRadio;
	private RadioButton secretRadio;
	private EditText oldPasswordInput;
	private EditText newPasswordInput;
	private EditText confirmInput;

	/**
	 * Target folder for resized avatars; saveBitmap does not create it, so if it is missing the
	 * write fails and the error is only printed.
	 */
	private String cameraDir = IConfig.SDCARD_PATH + "/umanner/camera/";
	private String oldPassword = "";
	private String newPassword = "";
	private String confirmPassword = "";
	/**
	 * Gender code sent to the server: 1 male, 2 female, 0 secret, matching the three radio
	 * buttons.
	 */
	private String userSex = "1";

	private EditorToaster toaster = new EditorToaster(this);
	/**
	 * Path of the picture to process and upload; set from the gallery result or by startCamera,
	 * then replaced by processImage with the saved resized file.
	 */
	private String imagePath = "";
	/**
	 * Set after a successful avatar upload so that leaving with back re-sends the login.
	 */
	private boolean loginRequired = false;

	public static void actionLaunch(Context context) {
		context.startActivity(new Intent(context, ActivityEditor.class));
	}

	// 从相册中获得
	public void chooseImage() {
		// Request code 1 is shared with startAlbum; both results go through case 1 and
		// processImage.
		Intent intent = new Intent();
		/* 开启Pictures画面Type设定为image */
		intent.setType("image/*");
		/* 使用Intent.ACTION_GET_CONTENT这个Action */
		intent.setAction(Intent.ACTION_GET_CONTENT);
		/* 取得相片后返回本画面 */
		startActivityForResult(intent, 1);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1:
			// Only the presence of data is checked here, not resultCode.
			if(data != null)
			{
				Uri uri = data.getData();
				imagePath = getPath(uri);
				processImage(this.imagePath, avatarView);
			}
			break;
		case RESULT_CAPTURE_IMAGE:
			// The camera wrote to the path stored by startCamera, so only the result code is
			// checked and data is not read.
			if (resultCode == RESULT_OK) {
				processImage(this.imagePath, avatarView);
			}
			break;
		case 3:
				// Crop result from startPhotoZoom, whose return-data extra delivers the bitmap
				// under data; the original is recycled once the rounded copy exists.
				Bitmap photo = data.getParcelableExtra("data");
				Bitmap roundBitmap = ToolsUtil.toRoundCorner(photo, 360);
				photo.recycle();
				avatarView.setImageBitmap(roundBitmap);
				break;
		}
}
	
	@Override
	public void onBackPressed() {
		// super finishes the activity first, then the deferred re-login runs if an avatar was
		// uploaded.
		super.onBackPressed();

		if (loginRequired) {
			taskLogin();
		}
	}

	@Override
	public void onClick(View v) {
		// Each gender branch sets the code and checks only its own button, keeping the three
		// exclusive by hand.
		switch (v.getId()) {
		case R.id.ivAvator:
			choosePicture();
			break;
		case R.id.rbMan:
			userSex = "1";
			maleRadio.setChecked(true);
			femaleRadio.setChecked(false);
			secretRadio.setChecked(false);
			break;
		case R.id.rbWoman:
			userSex = "2";
			maleRadio.setChecked(false);
			femaleRadio.setChecked(true);
			secretRadio.setChecked(false);
			break;
		case R.id.rbSecret:
			userSex = "0";
			maleRadio.setChecked(false);
			femaleRadio.setChecked(false);
			secretRadio.setChecked(true);
			break;
		case R.id.ivHome:
			taskInfo();
			break;
	}
}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editor);

		saveButton = (Button) findViewById(R.id.ivHome);
		oldPasswordInput = (EditText) findViewById(R.id.etCommand);
		newPasswordInput = (EditText) findViewById(R.id.etNotice);
		confirmInput = (EditText) findViewById(R.id.etReminder);
		avatarView = (ImageView) findViewById(R.id.ivAvator);
		maleRadio = (RadioButton) findViewById(R.id.rbMan);
		femaleRadio = (RadioButton) findViewById(R.id.rbWoman);
		secretRadio = (RadioButton) findViewById(R.id.rbSecret);

		UserData userData = UserData.getInstance(getApplicationContext());
		ImageLoader.getInstance(this).displayImage(userData.getAvator(),
				userData.getAvatorMd5(), avatarView,
				R.drawable.ic_guide_default_picture, 360);

		// A stored value other than 1, 2 or 0 leaves all buttons unchecked but is still sent as
		// the gender.
		userSex = userData.getUserSex();
		if (userSex.equals("1")) {
			maleRadio.setChecked(true);
			femaleRadio.setChecked(false);
			secretRadio.setChecked(false);
		} else if (userSex.equals("2")) {
			maleRadio.setChecked(false);
			femaleRadio.setChecked(true);
			secretRadio.setChecked(false);
		} else if (userSex.equals("0")) {
			maleRadio.setChecked(false);
			femaleRadio.setChecked(false);
			secretRadio.setChecked(true);
		}

		// Listeners are bound only after every view is found, since bindClicks dereferences them.
		bindClicks();
	}

	@Override
	public void onFinish(int statusCode, String data, int procudreCode) {
		super.onFinish(statusCode, data, procudreCode);
		cancelProgress();

		if (statusCode == 200) {
			switch (procudreCode) {
			case HttpConfig.MODIFIY_INFO_TYPE:
				toaster.showToast("" + getString(R.string.save_info));

				UserData userData = UserData.getInstance(getApplicationContext());
				// Storing the new password before taskLogin makes the re-login use the changed
				// credentials.
				userData.setLoginPassword(newPassword);
				userData.setUserSex(userSex);

				taskLogin();
				this.finish();
				break;
			case HttpConfig.MODIFIY_AVATOR_TYPE:
				loginRequired = true;
				// The login for an avatar change is deferred to onBackPressed through
				// loginRequired.
				ImageLoader.getInstance(getApplicationContext()).clearMemoryCache();
				break;
			}
		} else {

			DiscuzProtocol protocol = DiscuzProtocol.getInstance();
			MsgEntity msgEntity = (MsgEntity) protocol.parseProtocol(HttpConfig.MESSAGE_TYPE, data);

			if (msgEntity != null) {
				// Same not-logged-in signal as on the comment screen: stored credentials are
				// re-sent.
				String code = msgEntity.getMessageval();
				// 未登录
				if (code.equals("to_login//1")) {
					taskLogin();
					// 其他错误
				} else {
					toaster.showToast(msgEntity.getMessagestr());
				}
			}
		}
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restores the camera target path and gender when the activity is recreated, for example
		// while the camera app is in front, so the capture result still finds its file.
		if (savedInstanceState != null) {
			super.onRestoreInstanceState(savedInstanceState);
			imagePath = savedInstanceState.getString("ImagePath");
			userSex = savedInstanceState.getString("UserSex");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putString("ImagePath", imagePath);
			outState.putString("UserSex", userSex);
		}
	}
	public void saveBitmap(Bitmap bitmap, String name) {
		File tempFile = new File(cameraDir, name);
		// An existing file of the same name is deleted first, so a save within the same second
		// overwrites it.
		if (tempFile.exists()) {
			tempFile.delete();
		}
		try {
			FileOutputStream stream = new FileOutputStream(tempFile);
			// PNG is lossless, so the quality value 90 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
			stream.flush();
			stream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示选择对话框
	 */
	public void choosePicture() {
		// Item 0 is camera and item 1 is album; the listener receives the chosen index.
		CharSequence items[] = new CharSequence[] { "" + getResources().getString(R.string.from_camera), "" + getResources().getString(R.string.from_album) };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("" + getResources().getString(R.string.choose_avator))
				.setCancelable(true)
				.setItems(items, new EditorDialogClickListener(this));

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void taskInfo() {
		oldPassword = oldPasswordInput.getText().toString().trim();
		newPassword = newPasswordInput.getText().toString().trim();
		confirmPassword = confirmInput.getText().toString().trim();

		// Checks run in the order old, new, confirm, match, and only the first failure is toasted;
		// new abc with confirm abd gives the mismatch toast and no request.
		if (TextUtils.isEmpty(oldPassword)) {
			toaster.showToast("" + getString(R.string.old_password_hint));
		} else if (TextUtils.isEmpty(newPassword)) {
			toaster.showToast(getString(R.string.new_password_hint));
		} else if (TextUtils.isEmpty(confirmPassword)) {
			toaster.showToast("" + getString(R.string.repm_password_hint));
		} else if (!newPassword.equals(confirmPassword)) {
			toaster.showToast("" + getString(R.string.muatch_password_hint));
		} else {
			showProgress(getString(R.string.update_info_hint));

			String url = "mobile=no&version=4&module=member_updateprofile&";
			// Example: gender 2 yields gender=2&oldpassword=X&newpassword=Y, where X and Y are the
			// passwords after ToolsUtil.gbkString; unlike taskLogin, no MD5 step is applied.
			String str = url + "gender=" + userSex + "&" + "oldpassword="
					+ ToolsUtil.gbkString(oldPassword) + "&" + "newpassword="
					+ ToolsUtil.gbkString(newPassword);

			HttpRequest.modifyInfoRequest(str, this, getApplicationContext());
		}
	}

	public void taskUpload() {
		showProgress(getString(R.string.upload_avator_tip));
		// The request is sent only when imagePath is set.
		if (!TextUtils.isEmpty(imagePath)) {
			String url = "mobile=no&version=4&module=uploadavatar";
			HttpRequest.uploadAvatorRequest(this, url, imagePath, this);
		}
	}

	private void bindClicks() {
		saveButton.setOnClickListener(this);
		maleRadio.setOnClickListener(this);
		femaleRadio.setOnClickListener(this);
		secretRadio.setOnClickListener(this);
		avatarView.setOnClickListener(this);
	}

	/**
	 * If reading, decoding or resizing throws, the exception is printed and neither the view nor
	 * imagePath changes.
	 */
	private void processImage(String filePath, ImageView imageView) {
		try {
			// 取得SD卡图片路径做显示
			File file = new File(filePath);
			FileInputStream is = new FileInputStream(file);

			Bitmap bm = BitmapFactory.decodeStream(is);
			is.close();
			bm = reSizeBitmap(bm);
			// Names are fourteen digits of local time with no extension, so two pictures taken in
			// one second share a name.
			String fileName = ToolsUtil.timeFormat(System.currentTimeMillis(), "yyyyMMddHHmmss");
			saveBitmap(bm, fileName);

			// From here on, taskUpload sends the resized copy, not the picked original.
			this.imagePath = cameraDir + fileName;
			// Rounding happens after saving, so only the view shows the rounded corners.
			bm = ToolsUtil.toRoundCorner(bm, 360);
			imageView.setImageBitmap(bm);

			// 上传服务器
			taskUpload();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 修改图片尺寸
	 */
	public Bitmap reSizeBitmap(Bitmap bm) {
		// Only images at least 500 wide shrink, keeping the aspect ratio with truncation: 1000x800
		// becomes 500x400 and 1500x1001 becomes 500x333; narrower images return unchanged.
		int width = bm.getWidth();
		int height = bm.getHeight();

		float minSize = 500.0f;

		// 宽度>最小尺寸
		if ((width >= minSize)) {
			height = (int) ((minSize / width) * height);
			width = (int) minSize;
			Matrix m = new Matrix();
			m.postScale(width, minSize);
			bm = Bitmap.createScaledBitmap(bm, width, height, true);
		}
		// 返回当前Bitmap
		return bm;
	}

	/**
	 * Looks up the file path in MediaStore's DATA column and falls back to the URI's own path when
	 * no cursor or no row comes back.
	 */
	public String getPath(Uri content_uri) {
		/**
		 * content_uri：在照片/文件系统中表示为媒体文件 content://media/external/images/media/54768
		 * 表示手机/sdcard/images/目录下54768 这张照片
		 */
		Cursor cursor = managedQuery(content_uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		String path;
		if (cursor == null) {
			path = content_uri.getPath();
			return path;
		}
		startManagingCursor(cursor);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		if (!cursor.moveToFirst()) {
			return content_uri.getPath();
		}
		path = cursor.getString(column_index);
		return path;
	}

	/**
	 * 拍照并裁剪
	 */
	public void cropCamera(String savePath) {
		// Launches capture with a 1:1 crop to 400x400, written to savePath under request code 101.
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(savePath)));
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);
		startActivityForResult(intent, 101);
	}

	/**
	 * 从相册获取
	 */
	public void cropGallery(String savePath) {
		// Picks from internal storage media with the same 1:1, 400x400 crop extras, under request
		// code 100.
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(
				MediaStore.Images.Media.INTERNAL_CONTENT_URI,
				"image/*");
		// 可根据需要添加其他属性--查看裁剪图片的Intent的Extra选项
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(savePath)));
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);
		startActivityForResult(intent, 100);
	}

	/**
	 * 从相册获取
	 */
	public void startAlbum() {
		// Uses request code 1, so the result takes the same path as chooseImage.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, 1);
	}

	/**
	 * 调用摄像头
	 */
	public void startCamera() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// Stored before launching so the RESULT_CAPTURE_IMAGE branch knows where the camera wrote;
		// every capture reuses temp.jpg.
		imagePath = Environment.getExternalStorageDirectory() + "/temp.jpg";
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
						"temp.jpg")));
		startActivityForResult(openCameraIntent, RESULT_CAPTURE_IMAGE);
	}

	public void startPhotoZoom(Uri uri) {
		// Crops to a 1:1, 500x500 image and, with return-data, returns it inside the result intent
		// that case 3 reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 500);
		intent.putExtra("outputY", 500);
        intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}
}
