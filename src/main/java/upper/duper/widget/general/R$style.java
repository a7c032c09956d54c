/*
 * Holds one integer style resource ID, the constant for the app theme.
 */
package upper.duper.widget.general;

public final class R$style {
    public static final int AppTheme=0x7f080000;
}
