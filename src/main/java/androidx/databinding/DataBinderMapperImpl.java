package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by name; it merges this app's mapper with those it depends
 * on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ss.goals.DataBinderMapperImpl());
    }
}
