/*
 * Marks a field for the generated GUI with a title, a widget type name, a sort order and a log
 * settings string. The GUITYPE constants hold widget names; "Str_TextLabel", for one, is the name
 * the string text-label holder's fabric reports.
 */
package lib.unat.autogui.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention keeps the values readable by reflection while the app runs, and the target
 * limits use to fields.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface UNGUI_FIELD {

/*_COMMENT*/
	String    title();

/*GUI_PARAM*/ 
	String GUITYPE_Int_LineEdit = "Int_LineEdit";
	String GUITYPE_String_LineEdit = "Str_LineEdit";
	String GUITYPE_String_LineLabel = "Str_LineLabel";
	String GUITYPE_Int_LineLabel = "Int_LineLabel";
	String GUITYPE_Int_ProgressBarEdit = "Int_ProgressBarEdit";
	String GUITYPE_String_TextEdit="Str_TextEdit";
	String GUITYPE_String_TextLabel="Str_TextLabel";
	String GUITYPE_Boolean_CheckBox="Bool_CheckBox";
	String GUITYPE_Int_SormObjHref="Int_SormObjHref";
	String GUITYPE_String_EnumEdit="Str_EnumEdit";
	String GUITYPE_FloatEdit="IntEdit";
	String GUITYPE_DateTimeEdit="DateTimeEdit";
	String GUITYPE_TimeEdit="TimeEdit";
	String GUITYPE_DateEdit="DateEdit";
	
	String guitype() default "LineEdit";

/*GUI_PARAM*/ 
	float    order()   default 1.0f;
	                        //        name-data, value-{none, loadFromSORM,NotToSORM}
/*LOG_PARAM*/
	String   logtype() default "{loadFromSORM=yes}";
    
}
