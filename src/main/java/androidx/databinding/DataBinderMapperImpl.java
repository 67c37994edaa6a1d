package androidx.databinding;

/**
 * Adds the app's generated binder mapper to the merged mapper so binding lookups reach it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new it.dorriza.euleriaapp.DataBinderMapperImpl());
  }
}
