/*
 * Layout resource IDs in type 0x06; entries run 0x0000 to 0x0002, then jump to 0x0025, so they are
 * not contiguous.
 */
package upper.duper.widget.libweather;

@SuppressWarnings("all")
public final class R$layout {
	public static final int custom_dialog=0x7f060000;
	public static final int general_detail=0x7f060001;
	public static final int general_list=0x7f060002;
	public static final int tab_weather=0x7f060025;
	public static final int themes_detail=0x7f060028;
	public static final int themes_list=0x7f060029;
	public static final int weather_details=0x7f06002a;
}
