/*
 * Holds the single integer string resource ID for the app name.
 */
package upper.duper.widget.general;

public final class R$string {
    public static final int app_name=0x7f070001;
}
