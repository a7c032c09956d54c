package upper.duper.widget.host;

import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Host stand-in: Android's own rule for implicit service intents, which Robolectric replaces by
 * refusing every one. The platform refuses an intent with neither component nor package only when
 * the app targets Lollipop (21) or higher, so this app's implicit UPDATE intents start its services.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ImplicitServiceContextShadow extends ShadowContextImpl {

	@Implementation
	@Override
	protected void validateServiceIntent(Intent service) {
		if (service.getComponent() == null && service.getPackage() == null
				&& RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion
						>= Build.VERSION_CODES.LOLLIPOP) {
			throw new IllegalArgumentException("Service Intent must be explicit: " + service);
		}
	}
}
