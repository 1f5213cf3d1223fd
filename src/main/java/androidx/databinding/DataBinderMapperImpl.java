/*
 * Its only work is in the constructor, which adds the app's generated mapper so that the merged
 * mapper consults it on every layout lookup.
 */
package androidx.databinding;

/**
 * The mapper the data binding runtime looks up by this name (DataBindingUtil): it registers the
 * app's own mapper, which pairs each dialog layout with its binding class.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.velrorel.showbyshow.DataBinderMapperImpl());
    }
}
