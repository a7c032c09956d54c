/*
 * String resource IDs under package 0x7f and type 0x07, with entries from 0x0008 to 0x0011 in
 * byte-wise name order. Each is an int handle, not the text itself.
 */
package upper.duper.widget.libweather;

@SuppressWarnings("all")
public final class R$string {
	public static final int date_day_format=0x7f070008;
	public static final int date_no_format=0x7f070009;
	public static final int msg_fail_auto_location=0x7f07000c;
	public static final int msg_fail_extract_data_timezone_for_city=0x7f07000d;
	public static final int msg_fail_extract_data_weather_for_city=0x7f07000e;
	public static final int msg_serverwait=0x7f07000f;
	public static final int msg_success_extract_data_timezone_for_city=0x7f070010;
	public static final int msg_success_extract_data_weather_for_city=0x7f070011;
}
