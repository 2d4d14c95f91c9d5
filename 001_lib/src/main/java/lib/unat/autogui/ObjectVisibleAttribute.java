/*
 * Holds one editable property of an object: its display metadata, the reflected field or
 * getter/setter it maps to, and the WHolder widget showing it. Values move in four directions:
 * object to widget, given value to widget, widget to object and given value to object. Reads
 * prefer the field over the getter, while writes go to the field and to the setter, whichever are
 * set. The int-returning methods report 0 on success and -1 after logging the exception.
 */
package lib.unat.autogui;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import lib.unat.autogui.annotations.UNGUI_FIELD;
import lib.unat.autogui.annotations.UNGUI_FIELD_GET;
import lib.unat.autogui.annotations.UNGUI_FIELD_SET;

import org.json.JSONObject;

public class ObjectVisibleAttribute implements Comparable<ObjectVisibleAttribute> {

    /**
     * Sort key for the form; compareTo orders ascending by it.
     */
    float                  order;
    String                 name;
    String                 title;
    String                 description;

    Object                 value;

    String                 guitype;
    String                 logtype_string;
    JSONObject             logType_json;


    Field                 field;
    UNGUI_FIELD           annotation_field;

    Method                getter;
    Method                setter;
    UNGUI_FIELD_GET       annotation_getter;
    UNGUI_FIELD_SET       annotation_setter;

    WHolder                wholder;




    @Override
    public int compareTo(ObjectVisibleAttribute another) {
        // For example, 1.5 against 2 gives -1, and 2 against 2 gives 0.
        return order < another.order ? -1 : (order  > another.order ? 1 : 0);
    }

    public boolean isReadOnly(){
        if(wholder != null){
            return wholder.isReadOnly();
        }
        return true; // return RO by default if there no wholder;
    }


    // _obj - Object from where we get data
    // result: value or exception;
    public Object   getValueFromObject(Object  _obj) throws Exception {
        Object cValue = null;
        try {
            // The field takes precedence; the getter is used only for sections without a field,
            // and with neither the result is null.
            if (field != null) {
                cValue = field.get( _obj );
            }else{
                if( getter != null) {
                    cValue = getter.invoke(_obj);
                }
            }

        }catch(java.lang.IllegalAccessException e) {e.printStackTrace();
            // Only IllegalAccessException is logged here; other failures, such as an exception
            // thrown inside the getter, propagate as declared by throws Exception.
            throw e;
        }

        return cValue;
    }



    // result: value or null; a widget that cannot give its value throws.
    public Object    getValueFromWidget() throws Exception {
        Object cValue = null;
        if(this.wholder != null){
            cValue = this.wholder.getValue();
        }
        return cValue;
    }



    // updates wholders data from object data;
    public int   updateValueOnWidget_fromObject(Object  _obj){
        int ret = 0;
        Object cValue = null;
        try {
            cValue =  getValueFromObject( _obj );
        }catch(Exception e1) {e1.printStackTrace(); return -1; }

        try {
            if(this.wholder != null){
                this.wholder.setValue( cValue );
            }
        }catch(Exception e) { e.printStackTrace(); ret = -1; }

        return ret;
    }


    // updates wholders data from the given value;
    public int   updateValueOnWidget_fromValue(Object  _cValue){
        int ret = 0;


        try {
            if(this.wholder != null){
                this.wholder.setValue( _cValue );
            }
        }catch(Exception e) { e.printStackTrace(); ret = -1; }

        return ret;
    }




    // updates object data from wholder data;
    public int   setValueToObject_fromWidget(Object  _obj) {
        int ret = 0;

        Object cValue = null;
        try {
            cValue = this.getValueFromWidget();
        }catch(Exception e){ e.printStackTrace(); return -1; }

        try {
            if (field != null) {
                // A value of the wrong type makes field.set throw; the exception is caught and
                // reported as -1.
                field.set( _obj, cValue);
            }

            // Field and setter are tried in turn, so a section carrying both receives the value
            // through each.
            if( null != setter ){
                setter.invoke(_obj, cValue );
            }


        }catch(Exception e){ e.printStackTrace(); ret = -1;}

        return ret;
    }


    // updates object data from the given value;
    public int   setValueToObject_fromValue(Object  _obj, Object _cValue) {
        int ret = 0;

        Object cValue = _cValue;

        try {
            if (field != null) {
                field.set( _obj, cValue);
            }

            if( null != setter ){
                setter.invoke(_obj, cValue );
            }


        }catch(Exception e){ e.printStackTrace(); ret = -1;}

        return ret;
    }

}
