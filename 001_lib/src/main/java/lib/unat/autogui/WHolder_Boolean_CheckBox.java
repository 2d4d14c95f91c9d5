/*
 * Wraps an Android CheckBox as a form widget that holds a Boolean value and a text label. The
 * label and value are cached in fields, so the setters work before any view exists. init then
 * finds the checkbox by its tag and pushes the cached values into it. Once the checkbox is bound,
 * the getters read the live widget back into the fields, so a click by the user is picked up. A
 * separate old value is stored for the caller and never touches the view.
 */
package lib.unat.autogui;

import android.content.Context;
import android.widget.CheckBox;

import lib.unat.R;

/**
 *<h1> WHolder_Boolean_CheckBox</h1>
 * Разновидность обекта-держателя (виджета) типа "Boolean_CheckBox"
 * 	*/
public class WHolder_Boolean_CheckBox extends WHolder{

/* Визуальные компоненты виджета */	
    protected CheckBox cCheckBox;

/* Текущие значения параметров виджета */
	String cLabel;
	Boolean oValue;	
	/**
	 * Starts false, so the box shows unchecked until setValue is called.
	 */
	Boolean cValueChecked=false;

//======================== Внутренние вспомогательные компоненты и процедуры =========================//				
	
	protected WHolder_Boolean_CheckBox ths=this;

	
//================================ КОНСТРУКТОРЫ И ОБРАБОТЧИКИ СОБЫТИЙ ==============================
	
	public static IWHolderConcreteFabric getFabric(){
		return new WHolder_Boolean_CheckBox.ConcreteFabric();
	}
	
	/**
	 * Factory registered under the key "Bool_CheckBox"; each getObject call builds a fresh holder
	 * for the given context.
	 */
	static class ConcreteFabric implements IWHolderConcreteFabric{

		@Override
		public WHolder_Boolean_CheckBox getObject(Context _cont){
			return new WHolder_Boolean_CheckBox(_cont);
		}

		@Override
		public String getWidgetName() {return "Bool_CheckBox";}
		
	}
		
	public WHolder_Boolean_CheckBox(Context _cont){
		super(_cont);
		viewResID = R.layout.wholder_boolean_checkbox;
	}
	
	
//============================ РЕАЛИЗАЦИЯ ОБЯЗАТЕЛЬНЫХ ИНТЕРФЕЙСОВ РОДИТЕЛЬСКИХ КЛАССОВ =========================  
	
//=========================================== Gетеры и Cетеры полей	==============================================================

	@Override
	public String getLabel(){
		if(cCheckBox!=null){cLabel = cCheckBox.getText().toString();}
		return cLabel;
	}
	
	@Override
	public Boolean getValue(){
		// With the checkbox bound, its checked state overwrites the cached field, so the user's
		// last click is what gets returned.
		if(cCheckBox!=null){cValueChecked = cCheckBox.isChecked();}
		return cValueChecked;
	}

	@Override 
	public WHolder_Boolean_CheckBox setValue(Object _obj){
		// Only a Boolean replaces the cached value; any other type leaves it as it was, and the
		// checkbox is still resynced below.
		if(_obj.getClass().equals(Boolean.class) || _obj.getClass().equals(boolean.class)){
			cValueChecked = (Boolean) _obj;
		}
		if(cCheckBox!=null){ cCheckBox.setChecked(cValueChecked);}
		
		return this;
	}

    @Override
	public WHolder_Boolean_CheckBox setOldValue(Object _obj){
		if(_obj.getClass().equals(Boolean.class) || _obj.getClass().equals(boolean.class)){
			oValue = (Boolean) _obj; 
		}
		return this;
	}

	@Override  
	public Object getOldValue(){
		return oValue;
	}
		
	@Override 
	public  WHolder setLabel(String header){
    	this.cLabel = header;
    	if(cCheckBox!=null){cCheckBox.setText(cLabel);}
		return this;
	}

//====================================================================== методы (обязательные и нет) ==============================================================
	@Override
    public int init(int resId){

		super.init(resId);
    	
		// Without a view, returns -1 and leaves the checkbox unbound, so the getters keep using
		// the cached fields.
		if(cView == null)return -1;
	    
		cCheckBox = (CheckBox)cView.findViewWithTag("value_checkbox");

		cCheckBox.setText(cLabel);
		cCheckBox.setChecked(cValueChecked);


		//cLabel - если было задано, уже вшито выше
		
		return 0;
	}
	
//====================================================================================================================================================
}
