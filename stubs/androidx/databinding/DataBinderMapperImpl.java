// Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime),
// which no registry serves here. The data-binding compiler generates this class in each app; it
// names the app's own mapper, app.databinding.DataBinderMapperImpl, which is loaded by name.
package androidx.databinding;

/**
 * The mapper DataBindingUtil asks: it merges the app's mapper (package app.databinding) and,
 * through that mapper's collectDependencies(), the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("app.databinding");
    }
}
