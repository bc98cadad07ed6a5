// Stand-in for data binding's entry point: inflates a layout and hands its root to the app's mapper for the binding.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout, or sets it as an activity's content and takes the content's first child, then
 * asks the generated mapper for that root view's binding.
 */
public class DataBindingUtil {

    private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (T) MAPPER.getDataBinder(content.getChildAt(0), layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
                                                        ViewGroup parent, boolean attachToParent) {
        View root;
        if (attachToParent && parent != null) {
            int index = parent.getChildCount();
            inflater.inflate(layoutId, parent, true);
            root = parent.getChildAt(index);
        } else {
            root = inflater.inflate(layoutId, parent, false);
        }
        return (T) MAPPER.getDataBinder(root, layoutId);
    }
}
