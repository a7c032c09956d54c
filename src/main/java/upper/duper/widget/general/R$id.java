/*
 * Holds three integer view ID constants that lookups such as findViewById take by field name.
 */
package upper.duper.widget.general;

public final class R$id {
    public static final int ivSelected=0x7f05002e;
    public static final int lvGeneral=0x7f050054;
    public static final int textGeneral=0x7f05005d;
}
