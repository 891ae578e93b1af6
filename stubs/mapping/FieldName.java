// Stand-in for the second JSON library's field-name annotation (fastjson-style @FieldName(name=)),
// which the weather beans carry next to Gson's @SerializedName.
package mapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface FieldName {
    String name() default "";
}
