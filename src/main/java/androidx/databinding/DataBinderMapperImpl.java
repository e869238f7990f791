package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates; it joins the app's own mapper.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.samsung.android.watch.cameracontroller.DataBinderMapperImpl());
    }
}
