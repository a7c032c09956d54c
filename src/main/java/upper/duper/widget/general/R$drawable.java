/*
 * Holds integer drawable resource IDs as compile-time constants that code refers to by field name.
 * Every value here is distinct, so each ID picks out exactly one drawable.
 */
package upper.duper.widget.general;

public final class R$drawable {
    /**
     * The check_ entries, and the radio_ entries further down, each come as a set of four: off,
     * off pressed, on and on pressed.
     */
    public static final int check_off=0x7f040093;
    public static final int check_off_pressed=0x7f040094;
    public static final int check_on=0x7f040095;
    public static final int check_on_pressed=0x7f040096;
    public static final int coffee=0x7f040099;
    public static final int custom_button=0x7f04009a;
    public static final int custom_checkbox=0x7f04009b;
    public static final int custom_radio=0x7f04009c;
    public static final int iv_selected=0x7f0400ab;
    public static final int medal_bronze=0x7f0400ac;
    public static final int medal_gold=0x7f0400ad;
    public static final int medal_silver=0x7f0400ae;
    public static final int nextarrow=0x7f0400af;
    public static final int radio_off=0x7f0400b0;
    public static final int radio_off_pressed=0x7f0400b1;
    public static final int radio_on=0x7f0400b2;
    public static final int radio_on_pressed=0x7f0400b3;
    public static final int tabline1=0x7f04010f;
    public static final int tabline1_white=0x7f040110;
}
