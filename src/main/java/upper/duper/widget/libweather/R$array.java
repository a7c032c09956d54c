package upper.duper.widget.libweather;

/**
 * Each value is a compile-time constant that javac copies into every caller, so changing it here
 * requires rebuilding the callers.
 */
@SuppressWarnings("all")
public final class R$array {
	/**
	 * 0x7f090000 splits as package 0x7f, type 0x09, entry 0x0000. aapt keeps type 0x01 for attr,
	 * so res/values/public.xml pins the arrays to type 0x09.
	 */
	public static final int auto_refresh=0x7f090000;
}
