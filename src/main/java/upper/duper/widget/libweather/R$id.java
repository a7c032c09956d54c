/*
 * View ID constants in package 0x7f and type 0x05, with entries from 0x0014 to 0x00ab and some
 * gaps. Each forecast set (Date, Day, High, Low, Text, WeatherImage) has ten slots numbered in
 * byte-wise name order, so slot 10 sits right after slot 1. An ID therefore cannot be found by
 * adding a slot number to the first one; a per-slot lookup needs its own table of these fields.
 */
package upper.duper.widget.libweather;

@SuppressWarnings("all")
public final class R$id {
	/**
	 * btnConfigLocationSearch (0x0014), btnDialog and cbFollowLocation run consecutively up to
	 * 0x0016; etConfigLocation then jumps to 0x001a.
	 */
	public static final int btnConfigLocationSearch=0x7f050014;
	public static final int btnDialog=0x7f050015;
	public static final int cbFollowLocation=0x7f050016;
	public static final int etConfigLocation=0x7f05001a;
	/**
	 * ivForecastWeatherImage is 0x0022 and ivForecastWeatherImage10 is 0x0023. Slot 2 is 0x0024,
	 * so slot n is 0x0022 + n for n from 2 to 9, and slot 10 breaks that rule.
	 */
	public static final int ivForecastWeatherImage=0x7f050022;
	public static final int ivForecastWeatherImage10=0x7f050023;
	public static final int ivForecastWeatherImage2=0x7f050024;
	public static final int ivForecastWeatherImage3=0x7f050025;
	public static final int ivForecastWeatherImage4=0x7f050026;
	public static final int ivForecastWeatherImage5=0x7f050027;
	public static final int ivForecastWeatherImage6=0x7f050028;
	public static final int ivForecastWeatherImage7=0x7f050029;
	public static final int ivForecastWeatherImage8=0x7f05002a;
	public static final int ivForecastWeatherImage9=0x7f05002b;
	/**
	 * ivSelected is 0x002e, and ivThumbThemes1 to 5 follow at 0x002f to 0x0033. With no tenth
	 * theme name, ivThumbThemesN is 0x002e + N here, unlike the forecast sets.
	 */
	public static final int ivSelected=0x7f05002e;
	public static final int ivThumbThemes1=0x7f05002f;
	public static final int ivThumbThemes2=0x7f050030;
	public static final int ivThumbThemes3=0x7f050031;
	public static final int ivThumbThemes4=0x7f050032;
	public static final int ivThumbThemes5=0x7f050033;
	public static final int ivWeatherImage=0x7f050037;
	/**
	 * The ll container IDs are spread out: llBase is 0x003c, llExtendedForecast 0x003f, llForecast
	 * 0x0040, llManualLocation 0x0043, llNothing 0x0045 and llWeatherDetails 0x004c. 'E' < 'F'
	 * puts the extended one first.
	 */
	public static final int llBase=0x7f05003c;
	public static final int llExtendedForecast=0x7f05003f;
	public static final int llForecast=0x7f050040;
	public static final int llManualLocation=0x7f050043;
	public static final int llNothing=0x7f050045;
	public static final int llWeatherDetails=0x7f05004c;
	public static final int lvGeneral=0x7f050054;
	public static final int lvThemes=0x7f050056;
	/**
	 * radioImperial (0x0059) precedes radioMetric (0x005a) on 'I' < 'M'; the ID order says nothing
	 * about which choice is the default.
	 */
	public static final int radioImperial=0x7f050059;
	public static final int radioMetric=0x7f05005a;
	public static final int textDialog=0x7f05005c;
	public static final int textGeneral=0x7f05005d;
	public static final int tlManualLocation=0x7f05005e;
	/**
	 * tv10d is 0x005f and tv5d is 0x0060: '1' < '5' as characters, so the ten-day ID is the
	 * smaller one.
	 */
	public static final int tv10d=0x7f05005f;
	public static final int tv5d=0x7f050060;
	public static final int tvConfigAutoRefresh=0x7f050063;
	public static final int tvConfigCity=0x7f050064;
	public static final int tvConfigCountry=0x7f050065;
	/**
	 * The forecast sets each fill ten consecutive entries and follow one another without gaps:
	 * Date 0x0066-0x006f, Day 0x0070-0x0079, High 0x007a-0x0083, Low 0x0084-0x008d, Text
	 * 0x008e-0x0097. Within each set, slot 10 is the first ID plus 1, as with tvForecastDate10 =
	 * 0x0067.
	 */
	public static final int tvForecastDate=0x7f050066;
	public static final int tvForecastDate10=0x7f050067;
	public static final int tvForecastDate2=0x7f050068;
	public static final int tvForecastDate3=0x7f050069;
	public static final int tvForecastDate4=0x7f05006a;
	public static final int tvForecastDate5=0x7f05006b;
	public static final int tvForecastDate6=0x7f05006c;
	public static final int tvForecastDate7=0x7f05006d;
	public static final int tvForecastDate8=0x7f05006e;
	public static final int tvForecastDate9=0x7f05006f;
	public static final int tvForecastDay=0x7f050070;
	public static final int tvForecastDay10=0x7f050071;
	public static final int tvForecastDay2=0x7f050072;
	public static final int tvForecastDay3=0x7f050073;
	public static final int tvForecastDay4=0x7f050074;
	public static final int tvForecastDay5=0x7f050075;
	public static final int tvForecastDay6=0x7f050076;
	public static final int tvForecastDay7=0x7f050077;
	public static final int tvForecastDay8=0x7f050078;
	public static final int tvForecastDay9=0x7f050079;
	public static final int tvForecastHigh=0x7f05007a;
	public static final int tvForecastHigh10=0x7f05007b;
	public static final int tvForecastHigh2=0x7f05007c;
	public static final int tvForecastHigh3=0x7f05007d;
	public static final int tvForecastHigh4=0x7f05007e;
	public static final int tvForecastHigh5=0x7f05007f;
	public static final int tvForecastHigh6=0x7f050080;
	public static final int tvForecastHigh7=0x7f050081;
	public static final int tvForecastHigh8=0x7f050082;
	public static final int tvForecastHigh9=0x7f050083;
	public static final int tvForecastLow=0x7f050084;
	public static final int tvForecastLow10=0x7f050085;
	public static final int tvForecastLow2=0x7f050086;
	public static final int tvForecastLow3=0x7f050087;
	public static final int tvForecastLow4=0x7f050088;
	public static final int tvForecastLow5=0x7f050089;
	public static final int tvForecastLow6=0x7f05008a;
	public static final int tvForecastLow7=0x7f05008b;
	public static final int tvForecastLow8=0x7f05008c;
	public static final int tvForecastLow9=0x7f05008d;
	public static final int tvForecastText=0x7f05008e;
	public static final int tvForecastText10=0x7f05008f;
	public static final int tvForecastText2=0x7f050090;
	public static final int tvForecastText3=0x7f050091;
	public static final int tvForecastText4=0x7f050092;
	public static final int tvForecastText5=0x7f050093;
	public static final int tvForecastText6=0x7f050094;
	public static final int tvForecastText7=0x7f050095;
	public static final int tvForecastText8=0x7f050096;
	public static final int tvForecastText9=0x7f050097;
	public static final int tvHumidity=0x7f050098;
	public static final int tvPressure=0x7f05009c;
	public static final int tvRefresh=0x7f05009d;
	public static final int tvSunrise=0x7f05009e;
	public static final int tvSunset=0x7f05009f;
	/**
	 * tvTZDate, tvTZID and tvTZTime (0x00a0 to 0x00a2) sort ahead of tvThemes (0x00a3) because
	 * uppercase 'Z' (0x5a) is below lowercase 'h' (0x68).
	 */
	public static final int tvTZDate=0x7f0500a0;
	public static final int tvTZID=0x7f0500a1;
	public static final int tvTZTime=0x7f0500a2;
	public static final int tvThemes=0x7f0500a3;
	public static final int tvVisibility=0x7f0500a5;
	public static final int tvWeatherCity=0x7f0500a6;
	public static final int tvWeatherCountry=0x7f0500a7;
	public static final int tvWeatherInfo=0x7f0500a8;
	public static final int tvWeatherTemp=0x7f0500a9;
	public static final int tvWindDirection=0x7f0500aa;
	/**
	 * tvWindSpeed, at 0x00ab, is the highest view ID in this class.
	 */
	public static final int tvWindSpeed=0x7f0500ab;
}
