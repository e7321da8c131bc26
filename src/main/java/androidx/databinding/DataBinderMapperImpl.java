package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates: the app's layouts first, then the base adapters
 * library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.enterprise.sapientia_movil.DataBinderMapperImpl());
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }
}
