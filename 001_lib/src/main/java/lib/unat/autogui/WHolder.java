/*
 * Base class for the form widgets. Subclasses supply the label, current value and old value, while
 * this class inflates the view and stores the read-only flag, the logic-type JSON and the owning
 * ASORM_Object. Setters return the holder, so the dialog can chain setLabel, setValue,
 * setOldValue, setLogicType and setOwnerSormObject and then call init(), which creates the view
 * that getView returns. isValueChanged compares old and current values to decide what the filtered
 * path submits.
 */
package lib.unat.autogui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import lib.unat.R;
import lib.unat.db.ASORM_Object;

import org.json.JSONObject;

public abstract class WHolder
{
    protected Context   cont;

    /**
     * Layout used by init() without arguments; subclasses may replace it before init runs.
     */
    protected int       viewResID = R.layout.wholder_string_textedit;

    protected View      cView;
    /**
     * Never changed in this class; subclasses set it, and the dialog skips read-only holders when
     * writing back.
     */
    protected boolean   isReadOnly = false;
    JSONObject          logicType  = new JSONObject(); // Number(n) = [ min, max, precisition ]
    protected WHolder   ths  = this;


    private ASORM_Object cObject;


    public WHolder(Context _cont){
        cont = _cont;
    }

    public boolean  isReadOnly( ){
        return  isReadOnly;

    }


    public ASORM_Object getOwnerSormObject(){
        return cObject;
    }


    public WHolder setOwnerSormObject( ASORM_Object _cObject  ){
        this.cObject = _cObject;
        return ths;
    }

    public int init(){
         return this.init( viewResID );
    }



    /**
     * Returns 1 when the layout inflates and -1 otherwise; on failure cView stays null, so getView
     * returns null.
     */
    public int init(int resId){

        LayoutInflater inflater = (LayoutInflater)cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        try {
            cView = inflater.inflate( resId, null, false     );
        }catch(Exception e){ cView = null; }


        if( cView !=null){
            return 1;
        }

        return -1;
    }


    public View getView(){
        return this.cView;
    }



    public boolean  isValueChanged() {
        Object oValue = getOldValue();
        Object cValue = getValue();

        // The same reference, including both null, counts as unchanged.
        if( oValue == cValue ){
            return false;
        }

        // Exactly one null side also counts as unchanged; for example, old null and new "abc"
        // gives false.
        if(  oValue==null || cValue==null  ){
            return false;
        }

        // Otherwise equals decides: old "a" and new "b" gives true, and an exception from equals
        // gives false.
        try{
            if(oValue.equals(cValue)){  return false;
            }
        }
        catch(Exception e){return false;
        }

        return true; // still true :)
    }






    abstract public WHolder   setLabel(      String _label );
    abstract public String    getLabel();

    abstract public WHolder   setValue(      Object _value);
    abstract public Object    getValue();


    abstract public WHolder   setOldValue(      Object _oldValue);
    abstract public Object    getOldValue();



    public WHolder             setLogicType(          JSONObject _logicTypeDescription ){
        logicType = _logicTypeDescription;
        return this;
    }


    public JSONObject          getLogicType(){
        return logicType;
    }


    public WHolder             setLogicValue(          Object _obj ){
        setValue(_obj);
        return this;
    }



    public Object              getLogicValue(){
        return getValue();
    }


    /**
     * String representation of the current value.
     */
    public Object              getLogicValueRepresentation(){
        // toString is called on the current value, so the holder needs a non-null value for this
        // to return.
        return getValue().toString();
    }


}
