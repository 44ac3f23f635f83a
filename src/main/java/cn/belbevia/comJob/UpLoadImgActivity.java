/*
 * Lets a newly registered company attach a business-licence image, either taken with the camera or
 * picked from the gallery, and then upload it. A returned image is decoded, shown in imageView,
 * and flagged through imageSelected. uploadImage compresses a drawable to JPEG and passes it to
 * FileUploader, together with a URL that carries comId and an intent for RegisterOKActivity. All
 * four buttons share one click listener, and tipDialog's OK button closes the screen without
 * uploading.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;

import cn.belbevia.comJob.local.CommonUi;
import cn.belbevia.comJob.local.FileUploader;
import cn.belbevia.comJob.util.CommonUtils;

/**
 * 上传营业执照图片
 */
public class UpLoadImgActivity extends Activity {
	/** 上传地址，后接单位ID */
	static final String UPLOAD_URL = "http://recruit.example/upload/licence.ashx?comId=";
	/**
	 * The two request codes let onActivityResult tell a camera result from a gallery pick.
	 */
	static final int REQUEST_CAMERA = 1;
	static final int REQUEST_PICK = 2;
	Context context;
	AlertDialog tipDialog;
	/**
	 * Set to true only after a bitmap has been decoded and shown; it is never cleared here.
	 */
	boolean imageSelected;
	ImageView imageView;
	int comId;
	String photoPath; // 拍照保存的文件
	/**
	 * Built at field initialisation with this activity and attached to the buttons in onCreate.
	 */
	private View.OnClickListener clickListener = new UploadImgClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_img);
		context = this;
		((TextView) findViewById(R.id.comm_title)).setText(R.string.upload_title);
		imageView = (ImageView) findViewById(R.id.img_reg_uploadImg);
		findViewById(R.id.comm_left).setOnClickListener(clickListener);
		findViewById(R.id.comm_right).setOnClickListener(clickListener);
		findViewById(R.id.but_reg_uploadImg_camera).setOnClickListener(clickListener);
		findViewById(R.id.but_reg_uploadImg_selectPhotos).setOnClickListener(clickListener);
		// RegisterTask传入新注册的单位ID
		comId = getIntent().getIntExtra("userId", 0);
		// A fixed file name, so each new photo overwrites the previous one.
		photoPath = CommonUtils.getStorageDirectory() + "/licence.jpg";
		tipDialog = new AlertDialog.Builder(context)
			.setTitle(R.string.comm_tip)
			.setMessage(R.string.upload_leave_tip)
			.setPositiveButton(R.string.comm_ok, new UploadImgLeaveListener(this))
			.setNegativeButton(R.string.comm_cancle, null)
			.create();
	}

	// 拍照，照片存入photoPath
	static void takePhoto(UpLoadImgActivity activity) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write the full image to photoPath, which is why the camera
		// branch of onActivityResult reads that file instead of the returned intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.photoPath)));
		activity.startActivityForResult(intent, REQUEST_CAMERA);
	}

	// 从相册选择
	static void pickImage(UpLoadImgActivity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_PICK);
	}

	// 压缩为JPEG上传，成功后进入注册完成页
	static void uploadImage(UpLoadImgActivity activity, Drawable drawable) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.JPEG, 80, out);
		Intent intent = new Intent(activity.context, RegisterOKActivity.class);
		// The URL is UPLOAD_URL with comId appended, so comId 35 gives "...licence.ashx?comId=35".
		new FileUploader(activity.context, intent).upload(UPLOAD_URL + activity.comId, out.toByteArray());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture or pick changes nothing, and any earlier image stays on screen.
		if (resultCode != RESULT_OK) {
			return;
		}
		Bitmap bitmap = null;
		try {
			if (requestCode == REQUEST_CAMERA) {
				bitmap = CommonUtils.decodeFileSampled(photoPath);
			} else if (requestCode == REQUEST_PICK && data != null && data.getData() != null) {
				bitmap = CommonUtils.decodeSampledBytes(CommonUtils.readAllBytes(getContentResolver().openInputStream(data.getData())));
			}
		} catch (Exception e) {
			// Any read or decode error is only printed and is then handled like a null bitmap.
			System.out.println("image fail:" + e.toString());
		}
		// Also reached with RESULT_OK and an unknown request code, since neither branch runs.
		if (bitmap == null) {
			CommonUi.showToast(context, R.string.comm_file_invalid);
			return;
		}
		imageView.setImageBitmap(bitmap);
		imageSelected = true;
	}
}
