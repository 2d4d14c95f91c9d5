/*
 * Marks a setter method by the required name it serves, readable by reflection at run time.
 */
package lib.unat.autogui.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface UNGUI_FIELD_SET {

/*CRITICAL*/
	String      name();
	
}
