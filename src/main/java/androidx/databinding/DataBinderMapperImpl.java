/*
 * Registers the app's own generated mapper with the merged mapper, so binding lookups by layout
 * reach it.
 */
package androidx.databinding;

/**
 * DataBindingUtil loads this class by name; the generator writes it into each app. It hands on to
 * the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brarilor.app.DataBinderMapperImpl());
    }
}
