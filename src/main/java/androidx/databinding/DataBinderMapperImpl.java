/*
 * Adds the app's own mapper to the merged mapper, so binding lookups reach the app's layouts.
 */
package androidx.databinding;

/** Normally generated: DataBindingUtil loads this class by name; it merges the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new q.p.x.v.u.w.ng.DataBinderMapperImpl());
  }
}
