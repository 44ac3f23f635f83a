/*
 * Downloads the resume photo from activity.userPhoto with HTTP GET, decodes it into a Bitmap,
 * downsampling payloads over 40 KB, and puts it on photoButton. basicLoading is shown before the
 * download and hidden after it, and the photo button's click listener is removed once the attempt
 * ends.
 */
package cn.belbevia.comJob;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 照片下载异步任务
 */
final class PhotoDownloadTask extends AsyncTask {
	final ResumeShowActivity activity;
	
	PhotoDownloadTask(ResumeShowActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 下载照片
	 * @return 下载后的图片对象
	 */
	private Bitmap loadBitmap() {
		// Stays null when the response is not 200, the length is unknown or zero, or an
		// IOException occurs.
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		try {
			// 打开照片地址的连接
			conn = (HttpURLConnection) new URL(activity.userPhoto).openConnection();
			// 设置连接超时
			conn.setConnectTimeout(10000);
			// 设置读取数据超时
			conn.setReadTimeout(30000);
			// 设置请求方式
			conn.setRequestMethod("GET");
			// 开始连接请求服务器
			conn.connect();
			// 如果请求成功
			if(conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream is = conn.getInputStream();
				// 获取图片实际大小（单位：byte）
				int size = conn.getContentLength();
				// 分块读取数据存到字节数组中
				if(size > 0) {
					byte[] bytes = new byte[size];
					byte[] buffer = new byte[1024];
					// start counts the bytes copied so far and is the offset for the next chunk.
					int count = 0, start = 0;
					while((count = is.read(buffer)) != -1) {
						System.arraycopy(buffer, 0, bytes, start, count);
						start += count;
					}
					is.close();
					// Payloads up to 40960 bytes are decoded at full size.
					if(size > 40 * 1024) {
						// 新建一个图片解码参数对象
						BitmapFactory.Options opts = new BitmapFactory.Options();
						// 设置只读取图片尺寸，而不加载图片
						opts.inJustDecodeBounds = true;
						// With inJustDecodeBounds set, this call only fills outWidth and
						// outHeight.
						BitmapFactory.decodeByteArray(bytes, 0, size, opts);
						int oldWidth = opts.outWidth;
						int oldHeight = opts.outHeight;
						// 压缩比取二者之间较大的一个
						int areaSample = (int) Math.ceil(Math.sqrt(oldWidth * oldHeight / 140 / 110));
						// Another case with integer division: 400x300 gives areaSample =
						// ceil(sqrt(120000 / 140 / 110)) = ceil(sqrt(7)) = 3 and sideSample =
						// min(3, 2) = 2, so sample = 3.
						int sideSample = Math.min(oldWidth / 110, oldHeight / 140);
						// Example: 1100x1400 gives areaSample = ceil(sqrt(1540000 / 140 / 110))
						// = 10 and sideSample = min(10, 10) = 10, so sample = 10. A result of 0 is
						// raised to 1 below, which means no scaling.
						int sample = Math.max(areaSample, sideSample);
						// 设置采样率
						opts.inSampleSize = sample > 0 ? sample : 1;
						// 设置读取完整图片
						opts.inJustDecodeBounds = false;
						// 开始读取，并根据采样率压缩图片
						bitmap = BitmapFactory.decodeByteArray(bytes, 0, size, opts);
					}else {
						bitmap = BitmapFactory.decodeByteArray(bytes, 0, size);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bitmap;
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		return loadBitmap();
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		activity.photoButton.setImageBitmap(bitmap);
		activity.basicLoading.setVisibility(View.GONE);
		// Removing the listener stops further taps from starting another download, even when the
		// bitmap is null.
		activity.photoButton.setOnClickListener(null);
	}

	@Override
	protected final void onPreExecute() {
		activity.basicLoading.setVisibility(View.VISIBLE);
	}
	
}
