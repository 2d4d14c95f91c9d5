/*
 * Wraps a titled EditText as a form widget that holds an int. setValue accepts Integer and Long,
 * and also Float and Double that hold a whole number. Anything else raises a toast, zeroes the
 * value and keeps the input as raw text, so the field shows what was passed. The value and label
 * live in fields until init binds the views by tag and copies them in. After that, getValue
 * reparses the edit text on every call, and unparsable text reads as 0. An old value is stored
 * separately and does not touch the view.
 */
package lib.unat.autogui;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import lib.unat.R;

/**
 *<h1> WHolder_Int_LineEdit</h1>
 * Разновидность обекта-держателя (виджета) типа "Int_LineEdit"
 * 	*/
public class WHolder_Int_LineEdit extends WHolder{

/* Визуальные компоненты виджета */	
    protected EditText textEdit;
    protected TextView textLabel;

/* Текущие значения параметров виджета */
	String cLabel;
	/**
	 * Old value; stays 0 until setOldValue gets an Integer or Long, and any other input is
	 * ignored.
	 */
	int oValue;
	int cValue;
	/**
	 * Non-null only after a rejected setValue; it then takes precedence over cValue when init
	 * fills the edit field.
	 */
	String cValueRawAsText=null;
	

//======================== Внутренние вспомогательные компоненты и процедуры =========================//				
	
	protected WHolder_Int_LineEdit ths=this;

	
//================================ КОНСТРУКТОРЫ И ОБРАБОТЧИКИ СОБЫТИЙ ==============================
	
	public static IWHolderConcreteFabric getFabric(){
		return new WHolder_Int_LineEdit.ConcreteFabric();
	}
	
	static class ConcreteFabric implements IWHolderConcreteFabric{

		@Override
		public WHolder_Int_LineEdit getObject(Context _cont){
			return new WHolder_Int_LineEdit(_cont);
		}

		@Override
		public String getWidgetName() {return "Int_LineEdit";}
		
	}
		
	public WHolder_Int_LineEdit(Context _cont){
		super(_cont);
		viewResID = R.layout.wholder_int_lineedit;
	}
	
	
//============================ РЕАЛИЗАЦИЯ ОБЯЗАТЕЛЬНЫХ ИНТЕРФЕЙСОВ РОДИТЕЛЬСКИХ КЛАССОВ =========================  
	
//=========================================== Gетеры и Cетеры полей	==============================================================
	
	@Override
	public String getLabel(){
		if(textLabel!=null){cLabel = textLabel.getText().toString();}
		return cLabel;
	}

	@Override  
	public Integer getValue(){
		// Reads the field text each time: "42" gives 42, while "", "4.5" or "abc" give 0.
		if(textEdit!=null){cValue =  parceIntWOExeptions(textEdit.getText().toString() );}
		return cValue;
	}
	
	@Override 
	public WHolder_Int_LineEdit setValue(Object _obj){
		if(_obj!=null && (_obj.getClass().equals(Long.class) || _obj.getClass().equals(long.class) || _obj.getClass().equals(Integer.class) || _obj.getClass().equals(int.class) )){
			if(_obj.getClass().equals(Integer.class) || _obj.getClass().equals(int.class)){
				cValue = (Integer) _obj;
				cValueRawAsText = null;
			}
			if(_obj.getClass().equals(Long.class) || _obj.getClass().equals(long.class)){
				// A Long is narrowed by an int cast that keeps only the low 32 bits, so 5L gives 5
				// but values beyond the int range wrap around.
				cValue = (int)((Long) _obj +0);
				cValueRawAsText = null;
			}
			if(textEdit!=null){ textEdit.setText(""+cValue);}
		}else if(_obj!=null && (_obj.getClass().equals(Float.class) || _obj.getClass().equals(float.class) )
				&& (Math.round((Float) _obj)) == ((Float) _obj)){
			// Reached only when rounding leaves the float unchanged: 3.0f rounds to 3 and 3 ==
			// 3.0f, while 2.5f rounds to 3 and falls through to the error branch.
			cValue = Math.round((Float) _obj) ;
			cValueRawAsText = null;
			if(textEdit!=null){ textEdit.setText(""+cValue);	}
		}else if(_obj!=null && (_obj.getClass().equals(Double.class) || _obj.getClass().equals(double.class) )
				&& (Math.round((Double) _obj)) == ((Double) _obj)){
			cValue = (int)Math.round((Double) _obj) ;
			cValueRawAsText = null;
			if(textEdit!=null){ textEdit.setText(""+cValue);	}
		}else{
			
			// Every other input, null included, lands here; for 2.5f the field shows "2.5" while
			// cValue is 0, and null is shown as the text "null".
			Toast.makeText(cont, "<err: в поле редактирования Int_LineEdit передано не целое значение!>", Toast.LENGTH_SHORT).show();

			cValue = 0;
			cValueRawAsText = ""+_obj;
			if(textEdit!=null){ textEdit.setText(""+cValueRawAsText);	}
		}
		
		return this;
	}

	@Override
	public WHolder_Int_LineEdit setOldValue(Object _obj){
		if(_obj!=null && (_obj.getClass().equals(Long.class) || _obj.getClass().equals(long.class) || _obj.getClass().equals(Integer.class) || _obj.getClass().equals(int.class) )){
			if(_obj.getClass().equals(Integer.class) || _obj.getClass().equals(int.class)){
				oValue = (Integer) _obj;
			}
			if(_obj.getClass().equals(Long.class) || _obj.getClass().equals(long.class)){
				oValue = (int)((Long) _obj +0);
			}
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
    	if(textLabel!=null){ textLabel.setText(cLabel);}
		return this;
	}

//====================================================================== методы (обязательные и нет) ==============================================================
	@Override
    public int init(int resId){

		super.init(resId);
    	
		if(cView == null)return -1;
	    
    	textLabel = (TextView)cView.findViewWithTag("title_textView");
    	textEdit = (EditText)cView.findViewWithTag("value_editText");

    	
		textLabel.setText(cLabel);
		// Raw text from a rejected setValue wins, so the invalid input stays visible after the
		// view is built.
		if(cValueRawAsText != null){textEdit.setText(""+cValueRawAsText);}else{textEdit.setText(""+cValue);} 


		//cLabel - если было задано, уже вшито выше
		
		return 0;
	}
	
	
//======================================================= ВСПОМОГАТЕЛЬНЫЕ МЕТОДЫ  =============================================================
	
	long parceLongW_OExeptions(String _str){
		try{
			return Long.parseLong(_str);
		}catch(Exception e){}
		return 0;
	}

	/**
	 * Swallows any parse failure, including null or empty input, and returns 0 instead.
	 */
	int parceIntWOExeptions(String _str){
		try{
			return Integer.parseInt(_str);
		}catch(Exception e){}
		return 0;
	}
	
//====================================================================================================================================================   
}
