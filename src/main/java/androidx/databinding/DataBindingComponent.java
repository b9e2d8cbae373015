package androidx.databinding;

/**
 * Empty: every binding adapter in the project is static, so no component instance supplies any.
 */
public interface DataBindingComponent {
}
