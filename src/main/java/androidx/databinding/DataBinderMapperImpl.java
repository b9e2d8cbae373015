package androidx.databinding;

/**
 * Found by name by DataBindingUtil; merges the app's mapper with the SDK's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dorvonix.litetele.DataBinderMapperImpl());
    addMapper(new common.telelitew.view.DataBinderMapperImpl());
  }
}
