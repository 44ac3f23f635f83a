package cn.belbevia.comJob.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * a Gallery that can't scroll automatic, moves swipe only
 * 
 */
public final class NoFlingGallery extends Gallery{
	public NoFlingGallery(Context context) {
		super(context);
	}

	/*
	 * forbidden the auto scroll..
	 */
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
		float velocityY) {
		// Returning false ignores the fling, so the gallery moves only as far as the drag.
		return false;
	}
}
