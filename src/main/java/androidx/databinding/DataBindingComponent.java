package androidx.databinding;

/**
 * Written by the data-binding generator into each app: getters for instance binding adapters.
 * This app's adapters are static, so it has none.
 */
public interface DataBindingComponent {
}
