package upper.duper.widget.libweather;

@SuppressWarnings("all")
public final class R {
	public static final R$color color = null;
	public static final R$drawable drawable = null;
	public static final R$id id = null;
	public static final R$layout layout = null;
	public static final R$string string = null;
}
