/*
 * Marks a getter method for the generated GUI with a required name and title, a widget type name,
 * and an order defaulting to 2.0 rather than the field annotation's 1.0.
 */
package lib.unat.autogui.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface UNGUI_FIELD_GET {

/*_COMMENT*/
	String      name();
	String      title();

/*GUI_PARAM*/ 
	String guitype() default       "LineEdit";

/*GUI_PARAM*/ 
	float      order()  default   2.0f;
	                        //        name-data, value-{none, loadFromSORM,NotToSORM}
/*LOG_PARAM*/ 
	String     logtype() default  "{loadFromSORM=yes}";
    
}
