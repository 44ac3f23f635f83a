package cn.belbevia.comJob;

import android.app.Activity;

/**
 * 新功能介绍
 */
public class NewFeaturesActivity extends Activity {
}
