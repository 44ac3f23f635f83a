/*
 * Shows a full-screen, title-less gallery of three intro layouts through GalleryLayoutAdapter.
 * Tapping the last page finishes the screen. If the launch intent carried openFirst=true, it first
 * starts LoginActivity.
 */
package cn.belbevia.comJob;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import cn.belbevia.comJob.adapter.GalleryLayoutAdapter;
import cn.belbevia.comJob.widget.NoFlingGallery;

/**
 * 新功能介绍：逐页滑动的布局，点击最后一页结束介绍
 *
 * <p>
 * 从启动画面打开（openFirst）时，结束后转到登录界面
 */
public class NewFeaturesActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Order here is page order, and the last entry is the one whose tap ends the intro.
	 */
	private static final int[] PAGES = { R.layout.new_features_1, R.layout.new_features_2, R.layout.new_features_3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		NoFlingGallery gallery = new NoFlingGallery(this);
		gallery.setAdapter(new GalleryLayoutAdapter(this, PAGES));
		gallery.setOnItemClickListener(this);
		setContentView(gallery);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions are zero-based, so the last page is PAGES.length - 1 = 2. Taps on earlier
		// pages are ignored.
		if (position == PAGES.length - 1) {
			// When the extra is absent it defaults to false, so the screen simply finishes without
			// opening login.
			if (getIntent().getBooleanExtra("openFirst", false)) {
				startActivity(new Intent(this, LoginActivity.class));
			}
			finish();
		}
	}
}
