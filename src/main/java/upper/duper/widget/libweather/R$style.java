/*
 * Style resource IDs: type 0x08, entries 0x0000 and 0x0001.
 */
package upper.duper.widget.libweather;

@SuppressWarnings("all")
public final class R$style {
	public static final int AppTheme=0x7f080000;
	public static final int MyButton=0x7f080001;
}
