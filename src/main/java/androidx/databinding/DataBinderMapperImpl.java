package androidx.databinding;

/**
 * The mapper DataBindingUtil uses: it merges the app's own layout mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only code in androidx.databinding creates it; every mapper must be added
     * here, in the constructor.
     */
    DataBinderMapperImpl() {
        addMapper(new com.norvovex.zennorio.DataBinderMapperImpl());
    }
}
