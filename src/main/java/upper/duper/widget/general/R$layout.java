/*
 * Holds five integer layout resource IDs as constants, each a distinct value that selects one
 * layout to inflate.
 */
package upper.duper.widget.general;

public final class R$layout {
    public static final int general_detail=0x7f060001;
    public static final int general_list=0x7f060002;
    public static final int tab_donation=0x7f060024;
    public static final int tab_welcome=0x7f060026;
    public static final int tab_welcome_full=0x7f060027;
}
