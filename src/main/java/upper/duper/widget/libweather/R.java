package upper.duper.widget.libweather;

@SuppressWarnings("all")
public final class R {
}
