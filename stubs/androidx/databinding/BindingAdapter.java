// Stand-in for androidx.databinding.BindingAdapter (names the layout attributes a static method
// binds; the app's binding classes call those methods directly).
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface BindingAdapter {
    String[] value();
}
