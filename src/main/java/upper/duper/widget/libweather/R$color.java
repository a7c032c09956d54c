/*
 * Colour resource IDs: package 0x7f, type 0x02, entries 0x0003, 0x0006, 0x0009 and 0x000a.
 */
package upper.duper.widget.libweather;

@SuppressWarnings("all")
public final class R$color {
	public static final int my_gray=0x7f020003;
	public static final int my_orange=0x7f020006;
	public static final int my_teal=0x7f020009;
	public static final int my_white=0x7f02000a;
}
