package upper.duper.widget.libweather;

/**
 * Each value is a compile-time constant that javac copies into every caller, so changing it here
 * requires rebuilding the callers.
 */
@SuppressWarnings("all")
public final class R$array {
	/**
	 * 0x7f010000 splits as package 0x7f, type 0x01, entry 0x0000.
	 */
	public static final int auto_refresh=0x7f010000;
}
