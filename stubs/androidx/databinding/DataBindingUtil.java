// Stand-in for the data-binding runtime's DataBindingUtil (not served here): only the members that
// the app calls. As in data binding, a bound layout's root is tagged "layout/<name>_0" and the
// binding of layout <name> is <package>.databinding.<Name>BindingImpl, built from (component, root).
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    public static Object getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(getDefaultComponent(), content.getChildAt(0), layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        String tag = (String) root.getTag();
        if (tag == null || !tag.startsWith("layout/"))
            throw new IllegalArgumentException("View is not a binding layout");
        String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
        int layoutId = root.getResources().getIdentifier(name, "layout", root.getContext().getPackageName());
        return bind(getDefaultComponent(), root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(Object bindingComponent, View root, int layoutId) {
        StringBuilder name = new StringBuilder(root.getContext().getPackageName()).append(".databinding.");
        for (String part : root.getResources().getResourceEntryName(layoutId).split("_"))
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        try {
            return (T) Class.forName(name.append("BindingImpl").toString())
                    .getConstructor(Object.class, View.class).newInstance(bindingComponent, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No binding for layout " + name, e);
        }
    }
}
