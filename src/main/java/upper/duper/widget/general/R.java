package upper.duper.widget.general;

public final class R {
}
