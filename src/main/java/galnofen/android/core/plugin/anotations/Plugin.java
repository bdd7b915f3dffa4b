package galnofen.android.core.plugin.anotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a plugin class; a plugin whose minimumOSVersion is above the device's SDK level is not
 * loaded.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Plugin {
	/**
	 * Compared with Build.VERSION.SDK_INT; the default 0 lets the plugin load everywhere.
	 */
	int minimumOSVersion() default 0;

	boolean preload() default false;

	String version() default "";
}
