/*
 * Drawable resource IDs, each packing package 0x7f, type 0x04 and a 16-bit entry, so fields differ
 * only in their low 16 bits. Every field is a compile-time constant, so Java copies its value into
 * any class that reads it when that class is compiled. Changing a number here therefore does not
 * reach classes compiled earlier. Entry numbers follow byte-wise name order rather than any
 * grouping by meaning, and they leave gaps. An ID must be read from its own field, not worked out
 * from a neighbour.
 */
package upper.duper.widget.libweather;

@SuppressWarnings("all")
public final class R$drawable {
	/**
	 * back_rounded takes entry 0x0001 and backsettinggrouplayerthemes takes 0x0002. The next
	 * field, bg, is 0x0090, so no field here holds entries 0x0003 through 0x008f, 141 numbers in
	 * all.
	 */
	public static final int back_rounded=0x7f040001;
	public static final int backsettinggrouplayerthemes=0x7f040002;
	/**
	 * A name that is a prefix of another sorts first, so bg gets 0x0090 and bg_color gets 0x0091;
	 * 0x0092 then has no field before check_off.
	 */
	public static final int bg=0x7f040090;
	public static final int bg_color=0x7f040091;
	/**
	 * The four check_ images take the unbroken run 0x0093 to 0x0096 in the order off, off_pressed,
	 * on, on_pressed, which is plain alphabetical order. Code choosing a state image should name
	 * the field rather than add an offset to check_off.
	 */
	public static final int check_off=0x7f040093;
	public static final int check_off_pressed=0x7f040094;
	public static final int check_on=0x7f040095;
	public static final int check_on_pressed=0x7f040096;
	/**
	 * custom_button, custom_checkbox and custom_radio are 0x009a to 0x009c, after a jump over
	 * 0x0097 to 0x0099, and stay alphabetical because 'b' < 'c' < 'r'.
	 */
	public static final int custom_button=0x7f04009a;
	public static final int custom_checkbox=0x7f04009b;
	public static final int custom_radio=0x7f04009c;
	/**
	 * The twelve ic_ fields span 0x009e to 0x00aa, thirteen entry numbers, because 0x00a0 between
	 * ic_humidity (0x009f) and ic_location (0x00a1) has no field. Counting up from ic_datetime
	 * would be off by one from ic_location onward.
	 */
	public static final int ic_datetime=0x7f04009e;
	public static final int ic_humidity=0x7f04009f;
	public static final int ic_location=0x7f0400a1;
	public static final int ic_pressure=0x7f0400a2;
	public static final int ic_refresh=0x7f0400a3;
	public static final int ic_sunrise=0x7f0400a4;
	public static final int ic_sunset=0x7f0400a5;
	public static final int ic_temp=0x7f0400a6;
	public static final int ic_timezone=0x7f0400a7;
	public static final int ic_visibility=0x7f0400a8;
	/**
	 * ic_wind_direction (0x00a9) precedes ic_wind_speed (0x00aa) on 'd' < 's'. The same rule puts
	 * ic_temp (0x00a6) before ic_timezone (0x00a7) on 'e' < 'i'.
	 */
	public static final int ic_wind_direction=0x7f0400a9;
	public static final int ic_wind_speed=0x7f0400aa;
	/**
	 * iv_selected is 0x00ab and nextarrow is 0x00af, so 0x00ac to 0x00ae lie between them with no
	 * field.
	 */
	public static final int iv_selected=0x7f0400ab;
	public static final int nextarrow=0x7f0400af;
	/**
	 * radio_ repeats the check_ layout: four consecutive entries, 0x00b0 to 0x00b3, in off,
	 * off_pressed, on, on_pressed order.
	 */
	public static final int radio_off=0x7f0400b0;
	public static final int radio_off_pressed=0x7f0400b1;
	public static final int radio_on=0x7f0400b2;
	public static final int radio_on_pressed=0x7f0400b3;
	/**
	 * tabline1 (0x010f) comes 92 entries after radio_on_pressed (0x00b3), leaving 0x00b4 to
	 * 0x010e, 91 numbers, without a field. tabline1_white follows at 0x0110 by the prefix rule,
	 * and w0 follows it with no gap.
	 */
	public static final int tabline1=0x7f04010f;
	public static final int tabline1_white=0x7f040110;
	/**
	 * w0 at 0x0111 opens one unbroken run that ends with w9 at 0x02c9, the last field. That run
	 * holds 0x02c9 - 0x0111 + 1 = 441 entries, which is nine sets of 49 names each: the w names
	 * without an underscore, plus the w1_ to w8_ families.
	 */
	public static final int w0=0x7f040111;
	/**
	 * The digits 0x30 to 0x39 sort below '_' (0x5f). So w1 (0x0112) is followed first by w10 to
	 * w19 (0x0113 to 0x011c), then by the whole w1_ family, and w2 appears only at 0x014e.
	 */
	public static final int w1=0x7f040112;
	public static final int w10=0x7f040113;
	public static final int w11=0x7f040114;
	public static final int w12=0x7f040115;
	public static final int w13=0x7f040116;
	public static final int w14=0x7f040117;
	public static final int w15=0x7f040118;
	public static final int w16=0x7f040119;
	public static final int w17=0x7f04011a;
	public static final int w18=0x7f04011b;
	public static final int w19=0x7f04011c;
	/**
	 * w1_0 at 0x011d starts a 49-entry family running to w1_9 at 0x014d. Its suffixes are 0 to 47
	 * plus 3200, ordered as strings, so the suffix number is not the offset from w1_0.
	 */
	public static final int w1_0=0x7f04011d;
	public static final int w1_1=0x7f04011e;
	/**
	 * As a worked case, w1_1 is 0x011e and w1_10 is 0x011f. w1_2 only arrives at 0x0129, twelve
	 * past w1_0, after all of w1_10 to w1_19.
	 */
	public static final int w1_10=0x7f04011f;
	public static final int w1_11=0x7f040120;
	public static final int w1_12=0x7f040121;
	public static final int w1_13=0x7f040122;
	public static final int w1_14=0x7f040123;
	public static final int w1_15=0x7f040124;
	public static final int w1_16=0x7f040125;
	public static final int w1_17=0x7f040126;
	public static final int w1_18=0x7f040127;
	public static final int w1_19=0x7f040128;
	public static final int w1_2=0x7f040129;
	public static final int w1_20=0x7f04012a;
	public static final int w1_21=0x7f04012b;
	public static final int w1_22=0x7f04012c;
	public static final int w1_23=0x7f04012d;
	public static final int w1_24=0x7f04012e;
	public static final int w1_25=0x7f04012f;
	public static final int w1_26=0x7f040130;
	public static final int w1_27=0x7f040131;
	public static final int w1_28=0x7f040132;
	public static final int w1_29=0x7f040133;
	public static final int w1_3=0x7f040134;
	public static final int w1_30=0x7f040135;
	public static final int w1_31=0x7f040136;
	public static final int w1_32=0x7f040137;
	/**
	 * w1_3200 (0x0138) lands between w1_32 (0x0137) and w1_33 (0x0139). w1_32 is its prefix and so
	 * sorts first, and '2' < '3' at the next differing character puts w1_3200 before w1_33.
	 */
	public static final int w1_3200=0x7f040138;
	public static final int w1_33=0x7f040139;
	public static final int w1_34=0x7f04013a;
	public static final int w1_35=0x7f04013b;
	public static final int w1_36=0x7f04013c;
	public static final int w1_37=0x7f04013d;
	public static final int w1_38=0x7f04013e;
	public static final int w1_39=0x7f04013f;
	public static final int w1_4=0x7f040140;
	public static final int w1_40=0x7f040141;
	public static final int w1_41=0x7f040142;
	public static final int w1_42=0x7f040143;
	public static final int w1_43=0x7f040144;
	public static final int w1_44=0x7f040145;
	public static final int w1_45=0x7f040146;
	public static final int w1_46=0x7f040147;
	public static final int w1_47=0x7f040148;
	public static final int w1_5=0x7f040149;
	public static final int w1_6=0x7f04014a;
	public static final int w1_7=0x7f04014b;
	public static final int w1_8=0x7f04014c;
	/**
	 * w1_9 (0x014d) closes the w1_ family because no suffix starts with a character above '9'; the
	 * very next entry, 0x014e, is w2.
	 */
	public static final int w1_9=0x7f04014d;
	/**
	 * w2 (0x014e) is followed by the ten names w20 to w29 (0x014f to 0x0158), so w2_0 starts
	 * eleven entries later at 0x0159. The step from w1 to w1_0 is likewise eleven (0x0112 to
	 * 0x011d).
	 */
	public static final int w2=0x7f04014e;
	public static final int w20=0x7f04014f;
	public static final int w21=0x7f040150;
	public static final int w22=0x7f040151;
	public static final int w23=0x7f040152;
	public static final int w24=0x7f040153;
	public static final int w25=0x7f040154;
	public static final int w26=0x7f040155;
	public static final int w27=0x7f040156;
	public static final int w28=0x7f040157;
	public static final int w29=0x7f040158;
	/**
	 * The w2_ family, 0x0159 to 0x0189, has the same 49 suffixes in the same order as w1_. So for
	 * any suffix x, w2_x - w2_0 equals w1_x - w1_0. For example, both 3200 entries sit 27 past
	 * their _0 entry: 0x0174 - 0x0159 and 0x0138 - 0x011d.
	 */
	public static final int w2_0=0x7f040159;
	public static final int w2_1=0x7f04015a;
	public static final int w2_10=0x7f04015b;
	public static final int w2_11=0x7f04015c;
	public static final int w2_12=0x7f04015d;
	public static final int w2_13=0x7f04015e;
	public static final int w2_14=0x7f04015f;
	public static final int w2_15=0x7f040160;
	public static final int w2_16=0x7f040161;
	public static final int w2_17=0x7f040162;
	public static final int w2_18=0x7f040163;
	public static final int w2_19=0x7f040164;
	public static final int w2_2=0x7f040165;
	public static final int w2_20=0x7f040166;
	public static final int w2_21=0x7f040167;
	public static final int w2_22=0x7f040168;
	public static final int w2_23=0x7f040169;
	public static final int w2_24=0x7f04016a;
	public static final int w2_25=0x7f04016b;
	public static final int w2_26=0x7f04016c;
	public static final int w2_27=0x7f04016d;
	public static final int w2_28=0x7f04016e;
	public static final int w2_29=0x7f04016f;
	public static final int w2_3=0x7f040170;
	public static final int w2_30=0x7f040171;
	public static final int w2_31=0x7f040172;
	public static final int w2_32=0x7f040173;
	/**
	 * w2_3200 is 0x0174, 27 past w2_0, the same offset that w1_3200 has within w1_.
	 */
	public static final int w2_3200=0x7f040174;
	public static final int w2_33=0x7f040175;
	public static final int w2_34=0x7f040176;
	public static final int w2_35=0x7f040177;
	public static final int w2_36=0x7f040178;
	public static final int w2_37=0x7f040179;
	public static final int w2_38=0x7f04017a;
	public static final int w2_39=0x7f04017b;
	public static final int w2_4=0x7f04017c;
	public static final int w2_40=0x7f04017d;
	public static final int w2_41=0x7f04017e;
	public static final int w2_42=0x7f04017f;
	public static final int w2_43=0x7f040180;
	public static final int w2_44=0x7f040181;
	public static final int w2_45=0x7f040182;
	public static final int w2_46=0x7f040183;
	public static final int w2_47=0x7f040184;
	public static final int w2_5=0x7f040185;
	public static final int w2_6=0x7f040186;
	public static final int w2_7=0x7f040187;
	public static final int w2_8=0x7f040188;
	public static final int w2_9=0x7f040189;
	/**
	 * w3 (0x018a) is followed by eleven names before w3_0 (0x0196): w30 to w32, then w3200 at
	 * 0x018e by the prefix rule, then w33 to w39. This step is twelve entries, one more than for
	 * w1 and w2.
	 */
	public static final int w3=0x7f04018a;
	public static final int w30=0x7f04018b;
	public static final int w31=0x7f04018c;
	public static final int w32=0x7f04018d;
	/**
	 * w3200 is the only w name without an underscore that has a four-digit suffix. Its place
	 * between w32 (0x018d) and w33 (0x018f) follows the same rule as w1_3200.
	 */
	public static final int w3200=0x7f04018e;
	public static final int w33=0x7f04018f;
	public static final int w34=0x7f040190;
	public static final int w35=0x7f040191;
	public static final int w36=0x7f040192;
	public static final int w37=0x7f040193;
	public static final int w38=0x7f040194;
	public static final int w39=0x7f040195;
	/**
	 * w3_ runs 0x0196 to 0x01c6, 49 entries, with offsets from w3_0 identical to those in w1_ and
	 * w2_. For example, w3_3200 is 0x01b1, 27 past 0x0196.
	 */
	public static final int w3_0=0x7f040196;
	public static final int w3_1=0x7f040197;
	public static final int w3_10=0x7f040198;
	public static final int w3_11=0x7f040199;
	public static final int w3_12=0x7f04019a;
	public static final int w3_13=0x7f04019b;
	public static final int w3_14=0x7f04019c;
	public static final int w3_15=0x7f04019d;
	public static final int w3_16=0x7f04019e;
	public static final int w3_17=0x7f04019f;
	public static final int w3_18=0x7f0401a0;
	public static final int w3_19=0x7f0401a1;
	public static final int w3_2=0x7f0401a2;
	public static final int w3_20=0x7f0401a3;
	public static final int w3_21=0x7f0401a4;
	public static final int w3_22=0x7f0401a5;
	public static final int w3_23=0x7f0401a6;
	public static final int w3_24=0x7f0401a7;
	public static final int w3_25=0x7f0401a8;
	public static final int w3_26=0x7f0401a9;
	public static final int w3_27=0x7f0401aa;
	public static final int w3_28=0x7f0401ab;
	public static final int w3_29=0x7f0401ac;
	public static final int w3_3=0x7f0401ad;
	public static final int w3_30=0x7f0401ae;
	public static final int w3_31=0x7f0401af;
	public static final int w3_32=0x7f0401b0;
	public static final int w3_3200=0x7f0401b1;
	public static final int w3_33=0x7f0401b2;
	public static final int w3_34=0x7f0401b3;
	public static final int w3_35=0x7f0401b4;
	public static final int w3_36=0x7f0401b5;
	public static final int w3_37=0x7f0401b6;
	public static final int w3_38=0x7f0401b7;
	public static final int w3_39=0x7f0401b8;
	public static final int w3_4=0x7f0401b9;
	public static final int w3_40=0x7f0401ba;
	public static final int w3_41=0x7f0401bb;
	public static final int w3_42=0x7f0401bc;
	public static final int w3_43=0x7f0401bd;
	public static final int w3_44=0x7f0401be;
	public static final int w3_45=0x7f0401bf;
	public static final int w3_46=0x7f0401c0;
	public static final int w3_47=0x7f0401c1;
	public static final int w3_5=0x7f0401c2;
	public static final int w3_6=0x7f0401c3;
	public static final int w3_7=0x7f0401c4;
	public static final int w3_8=0x7f0401c5;
	public static final int w3_9=0x7f0401c6;
	/**
	 * w4 (0x01c7) has only w40 to w47 after it (0x01c8 to 0x01cf), since this class has no w48 or
	 * w49. So w4_0 comes nine entries later, at 0x01d0.
	 */
	public static final int w4=0x7f0401c7;
	public static final int w40=0x7f0401c8;
	public static final int w41=0x7f0401c9;
	public static final int w42=0x7f0401ca;
	public static final int w43=0x7f0401cb;
	public static final int w44=0x7f0401cc;
	public static final int w45=0x7f0401cd;
	public static final int w46=0x7f0401ce;
	public static final int w47=0x7f0401cf;
	/**
	 * w4_ spans 0x01d0 to 0x0200 with the shared 49-suffix order. w4_9 at 0x0200 is 0x30 (48) past
	 * w4_0, matching w1_9, which sits at 0x014d - 0x011d past w1_0.
	 */
	public static final int w4_0=0x7f0401d0;
	public static final int w4_1=0x7f0401d1;
	public static final int w4_10=0x7f0401d2;
	public static final int w4_11=0x7f0401d3;
	public static final int w4_12=0x7f0401d4;
	public static final int w4_13=0x7f0401d5;
	public static final int w4_14=0x7f0401d6;
	public static final int w4_15=0x7f0401d7;
	public static final int w4_16=0x7f0401d8;
	public static final int w4_17=0x7f0401d9;
	public static final int w4_18=0x7f0401da;
	public static final int w4_19=0x7f0401db;
	public static final int w4_2=0x7f0401dc;
	public static final int w4_20=0x7f0401dd;
	public static final int w4_21=0x7f0401de;
	public static final int w4_22=0x7f0401df;
	public static final int w4_23=0x7f0401e0;
	public static final int w4_24=0x7f0401e1;
	public static final int w4_25=0x7f0401e2;
	public static final int w4_26=0x7f0401e3;
	public static final int w4_27=0x7f0401e4;
	public static final int w4_28=0x7f0401e5;
	public static final int w4_29=0x7f0401e6;
	public static final int w4_3=0x7f0401e7;
	public static final int w4_30=0x7f0401e8;
	public static final int w4_31=0x7f0401e9;
	public static final int w4_32=0x7f0401ea;
	/**
	 * w4_3200 is 0x01eb, again 27 past w4_0 (0x01d0).
	 */
	public static final int w4_3200=0x7f0401eb;
	public static final int w4_33=0x7f0401ec;
	public static final int w4_34=0x7f0401ed;
	public static final int w4_35=0x7f0401ee;
	public static final int w4_36=0x7f0401ef;
	public static final int w4_37=0x7f0401f0;
	public static final int w4_38=0x7f0401f1;
	public static final int w4_39=0x7f0401f2;
	public static final int w4_4=0x7f0401f3;
	public static final int w4_40=0x7f0401f4;
	public static final int w4_41=0x7f0401f5;
	public static final int w4_42=0x7f0401f6;
	public static final int w4_43=0x7f0401f7;
	public static final int w4_44=0x7f0401f8;
	public static final int w4_45=0x7f0401f9;
	public static final int w4_46=0x7f0401fa;
	public static final int w4_47=0x7f0401fb;
	public static final int w4_5=0x7f0401fc;
	public static final int w4_6=0x7f0401fd;
	public static final int w4_7=0x7f0401fe;
	public static final int w4_8=0x7f0401ff;
	public static final int w4_9=0x7f040200;
	/**
	 * With no two-digit names starting with w5, w5 (0x0201) is followed directly by w5_0 (0x0202).
	 * The same holds for w6, w7 and w8: each sits one entry below its _0 entry.
	 */
	public static final int w5=0x7f040201;
	/**
	 * w5_ runs 0x0202 to 0x0232, so w5_x is 0x0202 plus the offset of w1_x from w1_0. For example,
	 * w5_10 is 0x0202 + 2 = 0x0204.
	 */
	public static final int w5_0=0x7f040202;
	public static final int w5_1=0x7f040203;
	public static final int w5_10=0x7f040204;
	public static final int w5_11=0x7f040205;
	public static final int w5_12=0x7f040206;
	public static final int w5_13=0x7f040207;
	public static final int w5_14=0x7f040208;
	public static final int w5_15=0x7f040209;
	public static final int w5_16=0x7f04020a;
	public static final int w5_17=0x7f04020b;
	public static final int w5_18=0x7f04020c;
	public static final int w5_19=0x7f04020d;
	public static final int w5_2=0x7f04020e;
	public static final int w5_20=0x7f04020f;
	public static final int w5_21=0x7f040210;
	public static final int w5_22=0x7f040211;
	public static final int w5_23=0x7f040212;
	public static final int w5_24=0x7f040213;
	public static final int w5_25=0x7f040214;
	public static final int w5_26=0x7f040215;
	public static final int w5_27=0x7f040216;
	public static final int w5_28=0x7f040217;
	public static final int w5_29=0x7f040218;
	public static final int w5_3=0x7f040219;
	public static final int w5_30=0x7f04021a;
	public static final int w5_31=0x7f04021b;
	public static final int w5_32=0x7f04021c;
	public static final int w5_3200=0x7f04021d;
	public static final int w5_33=0x7f04021e;
	public static final int w5_34=0x7f04021f;
	public static final int w5_35=0x7f040220;
	public static final int w5_36=0x7f040221;
	public static final int w5_37=0x7f040222;
	public static final int w5_38=0x7f040223;
	public static final int w5_39=0x7f040224;
	public static final int w5_4=0x7f040225;
	public static final int w5_40=0x7f040226;
	public static final int w5_41=0x7f040227;
	public static final int w5_42=0x7f040228;
	public static final int w5_43=0x7f040229;
	public static final int w5_44=0x7f04022a;
	public static final int w5_45=0x7f04022b;
	public static final int w5_46=0x7f04022c;
	public static final int w5_47=0x7f04022d;
	public static final int w5_5=0x7f04022e;
	public static final int w5_6=0x7f04022f;
	public static final int w5_7=0x7f040230;
	public static final int w5_8=0x7f040231;
	public static final int w5_9=0x7f040232;
	/**
	 * w6 (0x0233) and its family (0x0234 to 0x0264) take exactly 50 entries, one name without an
	 * underscore plus 49 suffixed ones, and w7 follows at 0x0265.
	 */
	public static final int w6=0x7f040233;
	public static final int w6_0=0x7f040234;
	public static final int w6_1=0x7f040235;
	public static final int w6_10=0x7f040236;
	public static final int w6_11=0x7f040237;
	public static final int w6_12=0x7f040238;
	public static final int w6_13=0x7f040239;
	public static final int w6_14=0x7f04023a;
	public static final int w6_15=0x7f04023b;
	public static final int w6_16=0x7f04023c;
	public static final int w6_17=0x7f04023d;
	public static final int w6_18=0x7f04023e;
	public static final int w6_19=0x7f04023f;
	public static final int w6_2=0x7f040240;
	public static final int w6_20=0x7f040241;
	public static final int w6_21=0x7f040242;
	public static final int w6_22=0x7f040243;
	public static final int w6_23=0x7f040244;
	public static final int w6_24=0x7f040245;
	public static final int w6_25=0x7f040246;
	public static final int w6_26=0x7f040247;
	public static final int w6_27=0x7f040248;
	public static final int w6_28=0x7f040249;
	public static final int w6_29=0x7f04024a;
	public static final int w6_3=0x7f04024b;
	public static final int w6_30=0x7f04024c;
	public static final int w6_31=0x7f04024d;
	public static final int w6_32=0x7f04024e;
	/**
	 * w6_3200 is 0x024f, 27 past w6_0 at 0x0234.
	 */
	public static final int w6_3200=0x7f04024f;
	public static final int w6_33=0x7f040250;
	public static final int w6_34=0x7f040251;
	public static final int w6_35=0x7f040252;
	public static final int w6_36=0x7f040253;
	public static final int w6_37=0x7f040254;
	public static final int w6_38=0x7f040255;
	public static final int w6_39=0x7f040256;
	public static final int w6_4=0x7f040257;
	public static final int w6_40=0x7f040258;
	public static final int w6_41=0x7f040259;
	public static final int w6_42=0x7f04025a;
	public static final int w6_43=0x7f04025b;
	public static final int w6_44=0x7f04025c;
	public static final int w6_45=0x7f04025d;
	public static final int w6_46=0x7f04025e;
	public static final int w6_47=0x7f04025f;
	public static final int w6_5=0x7f040260;
	public static final int w6_6=0x7f040261;
	public static final int w6_7=0x7f040262;
	public static final int w6_8=0x7f040263;
	public static final int w6_9=0x7f040264;
	/**
	 * w7 (0x0265) and w7_0 to w7_9 (0x0266 to 0x0296) repeat the 50-entry block. Each of w5, w6,
	 * w7, w8 and w9 starts 0x32 (50) after the one before: 0x0201, 0x0233, 0x0265, 0x0297, 0x02c9.
	 */
	public static final int w7=0x7f040265;
	public static final int w7_0=0x7f040266;
	public static final int w7_1=0x7f040267;
	public static final int w7_10=0x7f040268;
	public static final int w7_11=0x7f040269;
	public static final int w7_12=0x7f04026a;
	public static final int w7_13=0x7f04026b;
	public static final int w7_14=0x7f04026c;
	public static final int w7_15=0x7f04026d;
	public static final int w7_16=0x7f04026e;
	public static final int w7_17=0x7f04026f;
	public static final int w7_18=0x7f040270;
	public static final int w7_19=0x7f040271;
	public static final int w7_2=0x7f040272;
	public static final int w7_20=0x7f040273;
	public static final int w7_21=0x7f040274;
	public static final int w7_22=0x7f040275;
	public static final int w7_23=0x7f040276;
	public static final int w7_24=0x7f040277;
	public static final int w7_25=0x7f040278;
	public static final int w7_26=0x7f040279;
	public static final int w7_27=0x7f04027a;
	public static final int w7_28=0x7f04027b;
	public static final int w7_29=0x7f04027c;
	public static final int w7_3=0x7f04027d;
	public static final int w7_30=0x7f04027e;
	public static final int w7_31=0x7f04027f;
	public static final int w7_32=0x7f040280;
	public static final int w7_3200=0x7f040281;
	public static final int w7_33=0x7f040282;
	public static final int w7_34=0x7f040283;
	public static final int w7_35=0x7f040284;
	public static final int w7_36=0x7f040285;
	public static final int w7_37=0x7f040286;
	public static final int w7_38=0x7f040287;
	public static final int w7_39=0x7f040288;
	public static final int w7_4=0x7f040289;
	public static final int w7_40=0x7f04028a;
	public static final int w7_41=0x7f04028b;
	public static final int w7_42=0x7f04028c;
	public static final int w7_43=0x7f04028d;
	public static final int w7_44=0x7f04028e;
	public static final int w7_45=0x7f04028f;
	public static final int w7_46=0x7f040290;
	public static final int w7_47=0x7f040291;
	public static final int w7_5=0x7f040292;
	public static final int w7_6=0x7f040293;
	public static final int w7_7=0x7f040294;
	public static final int w7_8=0x7f040295;
	public static final int w7_9=0x7f040296;
	/**
	 * w8 (0x0297) starts the last 50-entry block, made up of w8 plus w8_0 (0x0298) to w8_9
	 * (0x02c8).
	 */
	public static final int w8=0x7f040297;
	public static final int w8_0=0x7f040298;
	public static final int w8_1=0x7f040299;
	public static final int w8_10=0x7f04029a;
	public static final int w8_11=0x7f04029b;
	public static final int w8_12=0x7f04029c;
	public static final int w8_13=0x7f04029d;
	public static final int w8_14=0x7f04029e;
	public static final int w8_15=0x7f04029f;
	public static final int w8_16=0x7f0402a0;
	public static final int w8_17=0x7f0402a1;
	public static final int w8_18=0x7f0402a2;
	public static final int w8_19=0x7f0402a3;
	public static final int w8_2=0x7f0402a4;
	public static final int w8_20=0x7f0402a5;
	public static final int w8_21=0x7f0402a6;
	public static final int w8_22=0x7f0402a7;
	public static final int w8_23=0x7f0402a8;
	public static final int w8_24=0x7f0402a9;
	public static final int w8_25=0x7f0402aa;
	public static final int w8_26=0x7f0402ab;
	public static final int w8_27=0x7f0402ac;
	public static final int w8_28=0x7f0402ad;
	public static final int w8_29=0x7f0402ae;
	public static final int w8_3=0x7f0402af;
	public static final int w8_30=0x7f0402b0;
	public static final int w8_31=0x7f0402b1;
	public static final int w8_32=0x7f0402b2;
	/**
	 * w8_3200 at 0x02b3 is 27 past w8_0 (0x0298), as in each of the w1_ to w8_ families.
	 */
	public static final int w8_3200=0x7f0402b3;
	public static final int w8_33=0x7f0402b4;
	public static final int w8_34=0x7f0402b5;
	public static final int w8_35=0x7f0402b6;
	public static final int w8_36=0x7f0402b7;
	public static final int w8_37=0x7f0402b8;
	public static final int w8_38=0x7f0402b9;
	public static final int w8_39=0x7f0402ba;
	public static final int w8_4=0x7f0402bb;
	public static final int w8_40=0x7f0402bc;
	public static final int w8_41=0x7f0402bd;
	public static final int w8_42=0x7f0402be;
	public static final int w8_43=0x7f0402bf;
	public static final int w8_44=0x7f0402c0;
	public static final int w8_45=0x7f0402c1;
	public static final int w8_46=0x7f0402c2;
	public static final int w8_47=0x7f0402c3;
	public static final int w8_5=0x7f0402c4;
	public static final int w8_6=0x7f0402c5;
	public static final int w8_7=0x7f0402c6;
	public static final int w8_8=0x7f0402c7;
	public static final int w8_9=0x7f0402c8;
	/**
	 * w9 (0x02c9) has no _ family, so it is the last field and the highest drawable entry, 0x02c9
	 * = 713. It still fits the 50-step pattern, at 0x0297 + 0x32.
	 */
	public static final int w9=0x7f0402c9;
}
