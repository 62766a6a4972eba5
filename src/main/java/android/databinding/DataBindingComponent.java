package android.databinding;

/**
 * Gives the generated bindings the objects that hold instance binding adapters. Set once through
 * DataBindingUtil.setDefaultComponent, or passed to inflate and bind.
 */
public interface DataBindingComponent {
    view.DatabindingComponents getDatabindingComponents();
    tk.velsato.kotlin.wkl.DatabindingComponentUtil getDatabindingComponentUtil();
}
