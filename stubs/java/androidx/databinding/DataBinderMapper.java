// Stand-in for data binding's mapper type: turns an inflated layout into the binding class made for it.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    // Returns the binding for a view inflated from layoutId, or null for a layout with no binding.
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);
}
