package androidx.databinding;

/**
 * Holder of binding adapter instances; the layouts here use only static adapters, so it declares
 * none.
 */
public interface DataBindingComponent {
}
