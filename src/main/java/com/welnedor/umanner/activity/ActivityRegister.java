/*
 * Runs the sign-up screen, which collects a username, email, mobile number, SMS code, password,
 * gender and an optional avatar. The validate button sends a code request for the typed mobile
 * number. A 200 reply to that request resets countdown and starts delayed ticks on handler. The
 * register button checks the fields in order and posts the form, and a successful reply closes the
 * screen. Avatar pictures come from a camera or album dialog and arrive in onActivityResult. From
 * there, loadImage shrinks the picture, saves a copy, points imagePath at that copy and shows a
 * rounded version. imagePath and gender survive recreation through the saved instance state.
 */
package com.welnedor.umanner.activity;

import android.annotation.SuppressLint;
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
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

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

public  class ActivityRegister extends BaseActivity
        implements
        android.view.View.OnClickListener, 
        android.view.View.OnTouchListener
{
	/**
	 * saveBitmap writes the resized avatar copies into this directory, named only by a timestamp
	 * with no extension.
	 */
	private String cameraDir = IConfig.SDCARD_PATH + "/umanner/camera/";
	/**
	 * Holds the camera target before a capture, then the resolved source path, and after loadImage
	 * the path of the saved copy.
	 */
	private String imagePath = "";
	private String username = "";
	private String email = "";
	private String mobile = "";
	private String verifyCode = "";
	private String password = "";
	/**
	 * Sent as the gender parameter: "1" when male is picked and "2" when female is picked. The
	 * default matches the male choice.
	 */
	private String gender = "1";
	/**
	 * Delay in milliseconds before a countdown tick message with what equal to messageWhat is
	 * delivered.
	 */
	private final int validateDelay = 1000;
	private final int messageWhat = 1;
	/**
	 * Request code used by startCamera. The matching result branch reloads imagePath instead of
	 * reading the returned intent.
	 */
	public static final int RESULT_CAPTURE_IMAGE = 2;
	RegisterUiBridge toastHelper = new RegisterUiBridge(this);
	private EditText usernameInput;
	
	private EditText mobileInput;
	private EditText passwordInput;
	private EditText emailInput;
	private EditText verifyCodeInput;
	private Button registerButton;
	private ImageView avatarImage;
	TextView validateButton;
	private RadioButton maleRadio;
	private RadioButton femaleRadio;
	private TextView titleText;
	private ImageView backButton;
	private ImageView rightButton;
	ScrollView scrollView;

	/**
	 * Seconds left on the code countdown. onFinish resets it to 60 before the first tick is
	 * posted.
	 */
	int countdown = 60;
	@SuppressLint("HandlerLeak") 
    final Handler handler = new ValidateCountdownHandler(this);
    
	/**
	 * The back button gets its listener separately in onCreate.
	 */
	private void setListeners()
	{
		registerButton.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		validateButton.setOnClickListener(this);
		maleRadio.setOnClickListener(this);
		femaleRadio.setOnClickListener(this);
		validateButton.setOnClickListener(this);
	}

	/**
	 * Decodes the file and resizes it with reSizeBitmap. It saves the result under a timestamp
	 * name, repoints imagePath and shows a rounded copy. An exception is only printed. If it is
	 * thrown before imagePath is reassigned, imagePath keeps the source path.
	 */
	private void loadImage(String imagePath, ImageView view)
	{
		try
		{
			File file = new File(imagePath);
			FileInputStream in = new FileInputStream(file);
			Bitmap decoded = BitmapFactory.decodeStream(in);
			in.close();
			Bitmap bitmap = reSizeBitmap(decoded);
			// The name is precise to the second, so two saves in the same second share a name and
			// saveBitmap replaces the earlier file.
			String time = ToolsUtil.timeFormat(System.currentTimeMillis(), "yyyyMMddHHmmss");; 
			saveBitmap(bitmap, time);
			this.imagePath = cameraDir + time;
			// Only the displayed bitmap is rounded, because the copy on disk was saved before this
			// step.
			Bitmap b = ToolsUtil.toRoundCorner(bitmap, 360);
			view.setImageBitmap(b);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return; 
		}
	}
	public static void actionLaunch(Context context)
	{
		Intent intent = new Intent(context, ActivityRegister.class);
		context.startActivity(intent);
	}
	
	/**
	 * Uses request code 1, the same as startAlbum, so both are handled by one result branch.
	 */
	public void chooseImage()
	{
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, 1);
	}
	
	public void choosePicture() 
	{
		// The dialog passes the tapped index to its listener: 0 for camera and 1 for album, in
		// this array's order.
		CharSequence[] items = { "" + getResources().getString(R.string.camera), "" + getResources().getString(R.string.chose_from_album) };
		AlertDialog.Builder builder = new AlertDialog.Builder(ActivityRegister.this);
		builder.setTitle("" + getResources().getString(R.string.upload_user_icon)).setCancelable(true).setItems(items, new CameraAlbumClickListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Asks for a 1:1 crop of 400x400 written to path, under request code 101.
	 */
	public void cropCamera(String path)
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);
		startActivityForResult(intent, 101);
	}
	
	/**
	 * Same crop settings as cropCamera, picking from internal images under request code 100.
	 */
	public void cropGallery(String path)
    {
		Intent intent = new Intent(Intent.ACTION_PICK, null);  
		intent.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*");
		intent.putExtra("output", Uri.fromFile(new File(path)));
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);
		startActivityForResult(intent, 100);
    }
	
	/**
	 * Turns a content URI into a file path through the DATA column. When the query returns no
	 * cursor or no row, the URI's own path is used instead.
	 */
	public String getPath(Uri uri) 
	{
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor == null) 
		{
			return uri.getPath();
		}
		startManagingCursor(cursor);
		// Throws IllegalArgumentException if the provider has no DATA column.
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		if (!cursor.moveToFirst())
		{
			return uri.getPath();
		}
		String imgPath = cursor.getString(column_index);
		return imgPath;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
		// Album and chooser picks are turned into a file path first, because loadImage reads
		// through a File. resultCode is not checked, and only a null intent is skipped.
		case 1:
			if (data != null)
			{
				Uri uri = data.getData();
				imagePath = getPath(uri);
				loadImage(imagePath, avatarImage);
			}
			break;
		// The camera wrote to the path that startCamera stored in imagePath, so nothing is read
		// from data.
		case RESULT_CAPTURE_IMAGE:
			if (resultCode == RESULT_OK)
			{
				loadImage(imagePath, avatarImage);
			}
			break;
		// Result of startPhotoZoom, which asked for return-data. The cropped bitmap arrives
		// inline, and the source is recycled after the rounded copy is made.
		case 3:
			// 取出Bundle中的extra数据
			Bitmap photo = data.getParcelableExtra("data");
			Bitmap bitmap = ToolsUtil.toRoundCorner(photo, 360);
			photo.recycle();
			avatarImage.setImageBitmap(bitmap);
			break;
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.back:
		{
			this.finish();
			break;
		}
		case R.id.button_signup:
		{
			taskRegister();
			break;
		}
		case R.id.user_icon:
		{
			choosePicture();
			break;
		}
		// The radio buttons are toggled by hand, and gender is kept in step with the visible
		// choice.
		case R.id.rb_male:
		{
			maleRadio.setChecked(true);
			femaleRadio.setChecked(false);
			this.gender = "1";
			break;
		}
		case R.id.rb_female:
		{
			this.gender = "2";
			maleRadio.setChecked(false);
			femaleRadio.setChecked(true);
			break;
		}
		case R.id.register_validate:
		{
            taskValidate();
			break;
		}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup);
		registerButton = (Button) findViewById(R.id.button_signup);
		usernameInput = (EditText) findViewById(R.id.register_username);
		mobileInput = (EditText) findViewById(R.id.register_mobile);
		passwordInput = (EditText) findViewById(R.id.register_password);
		emailInput = (EditText) findViewById(R.id.register_email);
		verifyCodeInput = (EditText) findViewById(R.id.register_validate_number);
		avatarImage = (ImageView) findViewById(R.id.user_icon);
		validateButton = (TextView) findViewById(R.id.register_validate);
		maleRadio = (RadioButton) findViewById(R.id.rb_male);
		femaleRadio = (RadioButton) findViewById(R.id.rb_female);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setVisibility(View.INVISIBLE);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		rightButton = (ImageView) findViewById(R.id.right_btn);
		rightButton.setVisibility(View.INVISIBLE);
		setListeners();
	}

	/**
	 * statusCode 200 means success. On failure, a parsed server message is shown for either request.
	 * Only when parsing fails is a generic text used, and a failed registration then also closes
	 * the screen.
	 */
	@Override
	public void onFinish(int statusCode, String result, int requestID)
	{
		super.onFinish(statusCode, result, requestID);
		cancelProgress();
		if (statusCode == 200)
		{
			switch (requestID)
			{
			case HttpConfig.REGISTER_TYPE:
			{
				toastHelper.showToast("" + getString(R.string.register_success));
				finish();
				break;
			}
			case HttpConfig.GET_VALIDATE_TYPE:
			{
				// The countdown restarts at 60, and the first tick is delivered validateDelay ms
				// later.
				countdown = 60;
				Message message = new Message();
				message.what = messageWhat;
				handler.sendMessageDelayed(message, validateDelay);
				toastHelper.showToast("" + getString(R.string.validate_code_send_success));
				break;
			}
			}

		}
		else
		{
			// A non-200 body is parsed as a server message entity, and null means it could not be
			// parsed.
			MsgEntity entity = (MsgEntity) DiscuzProtocol.getInstance().parseProtocol(HttpConfig.MESSAGE_TYPE, result);
			if (null != entity)
			{
				toastHelper.showToast(entity.getMessagestr());
			}
			else
			{
				switch (requestID)
				{
				case HttpConfig.REGISTER_TYPE:
					toastHelper.showToast("" + getString(R.string.register_error));
					finish();
					break;
				case HttpConfig.GET_VALIDATE_TYPE:
					toastHelper.showToast("" + getString(R.string.validate_code_send_error));
					break;
				}
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		// Restores the pending camera or avatar path saved under "ImagePath", and the gender that
		// the restored radio buttons show.
		if (null != savedInstanceState)
		{
			super.onRestoreInstanceState(savedInstanceState);
			imagePath = savedInstanceState.getString("ImagePath");
			gender = savedInstanceState.getString("Gender");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if (null != outState)
		{
			outState.putString("ImagePath", imagePath);
			outState.putString("Gender", gender);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Scrolls after 100 ms, which gives the layout time to change. Returning false lets the
		// view's own touch handling go on.
		handler.postDelayed(new ScrollToBottomRunnable(this), 100);
		scrollView.setOnTouchListener(this);
		return false;
	}

	/**
	 * Bitmaps under 500 px wide are returned unchanged. Any wider one is scaled to 500 px wide
	 * with its aspect kept, so 1000x600 ends up as 500x300.
	 */
	public Bitmap reSizeBitmap(Bitmap bitmap)
	{
		Bitmap b = null;
		int width = bitmap.getWidth(); // [original width]
		int height = bitmap.getHeight(); // [original height]

		if (width < 500.0f)
			return bitmap;
		// calculate the scale
		float scaleWidth = ((float) 500) / width;
		// Holds the target height in pixels. The cast below truncates it, so 1000x601 gives 300.5
		// and becomes 300.
		float scaleHeight = scaleWidth * height;

		// create a matrix for the manipulation (not applied to the bitmap)
		Matrix matrix = new Matrix();
		matrix.postScale(500, 500);

		// resize the bitmap to 500 wide
		b = Bitmap.createScaledBitmap(bitmap, 500, (int) scaleHeight, true);

		return b;
	}

	/**
	 * Any existing file of that name is deleted first. Write errors are only printed, so callers
	 * can't tell whether the save worked. For PNG the quality value 90 is ignored, since the
	 * format is lossless.
	 */
	public void saveBitmap(Bitmap bit, String bitName)
	{
		File file = new File(this.cameraDir, bitName);
		if (file.exists())
		{
			file.delete();
		}
		try
		{
			FileOutputStream out = new FileOutputStream(file);
			bit.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Picks from external images under request code 1, which is handled like chooseImage.
	 */
	public void startAlbum()
	{
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, 1);
	}

	public void startCamera()
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Set before launch so that the RESULT_CAPTURE_IMAGE branch and a restored instance read
		// the same file the camera writes.
		imagePath = Environment.getExternalStorageDirectory() + "/temp.jpg";
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
		startActivityForResult(intent, RESULT_CAPTURE_IMAGE);
	}

	/**
	 * Asks the crop activity for a 500x500 square returned in the result intent under request code
	 * 3.
	 */
	public void startPhotoZoom(Uri uri)
	{
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");

		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 500);
		intent.putExtra("outputY", 500);
		intent.putExtra("return-data", true);

		startActivityForResult(intent, 3);

	}
	
	/**
	 * Fields are checked in order, and the first empty one gets a toast. Only when all five are
	 * filled is request 26 sent. The username, password and email go through ToolsUtil.gbkString;
	 * the other values are appended as typed.
	 */
	public void taskRegister()
	{
		username = usernameInput.getText().toString().trim();
		email = emailInput.getText().toString().trim();
		mobile = mobileInput.getText().toString().trim();
		verifyCode = verifyCodeInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(username))
		{
			toastHelper.showToast("" + getString(R.string.user_name_must_not_empty));
		}
		else if (TextUtils.isEmpty(email))
		{
			toastHelper.showToast("" + getString(R.string.input_email_alert));
		}
		else if(TextUtils.isEmpty(mobile))
		{
			toastHelper.showToast("" + getString(R.string.input_mobile_alert));
		}
		else if (TextUtils.isEmpty(verifyCode))
		{
			toastHelper.showToast("" + getString(R.string.input_verify_alert));
		}
		else if(TextUtils.isEmpty(password))
		{
			toastHelper.showToast("" + getString(R.string.input_password_alert));
		}
		else
		{
			// The formhash held by UserData goes into both requests built here. Passing this as
			// the callback routes the reply to onFinish with REGISTER_TYPE.
			String formhash = UserData.getInstance(this).getFormhash();
            showProgress("" + getString(R.string.registering));
			HttpRequest.registerRequest(HttpConfig.REGISTER_TYPE, "mobile=no" + "&version=4&module=member_register&formhash=" + formhash + "&username=" + ToolsUtil.gbkString(username) + "&password=" + ToolsUtil.gbkString(password) + "&email=" + ToolsUtil.gbkString(email) + "&mobiles="
			        + mobile + "&verifycode=" + verifyCode + "&gender=" + gender, this,this);
		}
	}
	/**
	 * Only the mobile number is required. A 200 reply reaches onFinish as GET_VALIDATE_TYPE, which
	 * starts the countdown.
	 */
	public void taskValidate()
	{
		
		mobile = mobileInput.getText().toString().trim();
		if(TextUtils.isEmpty(mobile))
		{
			toastHelper.showToast(getString(R.string.input_mobile_alert));
		}
		else
		{
		String formhash = UserData.getInstance(this).getFormhash();
        showProgress("" + getString(R.string.validate_code_sending));
		HttpRequest.getValidateRequest(HttpConfig.GET_VALIDATE_TYPE, "mobile=no&version=4&module=member_smsverify&mobiles=" + mobile + "&formhash=" + formhash, this,this);
		}
	}
	
	
}
