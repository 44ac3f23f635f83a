package cn.belbevia.comJob;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 上传营业执照图片
 */
public class UpLoadImgActivity extends Activity {
	Context context;
	AlertDialog tipDialog;
	boolean imageSelected;
	ImageView imageView;

	static void takePhoto(UpLoadImgActivity activity) {
	}

	static void pickImage(UpLoadImgActivity activity) {
	}

	static void uploadImage(UpLoadImgActivity activity, Drawable drawable) {
	}
}
