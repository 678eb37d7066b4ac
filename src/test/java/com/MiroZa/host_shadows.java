package com.MiroZa;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part for Bottom: empty shadows in place of Robolectric's fake TabActivity,
 * ActivityGroup, TabHost and TabSpec, so that the real framework code starts the tabs'
 * activities through LocalActivityManager; and no SDK sandbox on this host.
 */
public class host_shadows {
	@Implements(TabActivity.class)
	public static class tab_activity extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class activity_group extends ShadowActivity {
	}

	@Implements(TabHost.class)
	public static class tab_host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class tab_spec {
	}

	@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
	public static class sandbox_authority {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
