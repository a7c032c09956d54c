/*
 * Holds four integer color resource IDs as compile-time constants, referenced by field name.
 */
package upper.duper.widget.general;

public final class R$color {
    public static final int my_gray=0x7f020003;
    public static final int my_orange=0x7f020006;
    public static final int my_teal=0x7f020009;
    public static final int my_white=0x7f02000a;
}
