package cn.belbevia.comJob.testing;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Replaces Robolectric's fake ActivityGroup shadow so that the framework's own code runs. */
@Implements(ActivityGroup.class)
public class ActivityGroupShadow extends ShadowActivity {
}
