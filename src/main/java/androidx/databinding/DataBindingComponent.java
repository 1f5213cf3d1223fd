package androidx.databinding;

/**
 * The component interface the data binding runtime takes in its signatures. A build with data
 * binding generates it in the app with one getter per binding-adapter class; this app's layouts
 * use no binding adapters, so it has none.
 */
public interface DataBindingComponent {
}
