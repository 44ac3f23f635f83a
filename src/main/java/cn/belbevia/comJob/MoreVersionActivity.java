package cn.belbevia.comJob;

import android.app.Activity;

/**
 * 版本信息
 */
public class MoreVersionActivity extends Activity {
}
