/*
 * Wraps a titled EditText as a form widget that holds an int, with the same value rules as the
 * line-edit holder. Integer and Long are taken directly, and Float or Double only when they hold a
 * whole number. Any other input shows a toast, sets the value to 0 and keeps the input as raw text
 * for display. The label and value stay in fields until init finds the views by tag and fills
 * them. After that, getValue parses the current field text, and anything unparsable gives 0. The
 * old value is kept apart from the view.
 */
package lib.unat.autogui;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import lib.unat.R;

/**
 *<h1> WHolder_Int_LineLabel</h1>
 * Разновидность обекта-держателя (виджета) типа "Int_LineLabel"
 * 	*/
public class WHolder_Int_LineLabel extends WHolder{

/* Визуальные компоненты виджета */	
    protected EditText textEdit;
    protected TextView textLabel;

/* Текущие значения параметров виджета */
	String cLabel;
	/**
	 * Old value; remains 0 unless setOldValue receives an Integer or Long.
	 */
	int oValue;
	int cValue;
	/**
	 * Set only when setValue rejects its input; init then shows this text instead of cValue.
	 */
	String cValueRawAsText=null;
	

//======================== Внутренние вспомогательные компоненты и процедуры =========================//				
	
	protected WHolder_Int_LineLabel ths=this;

	
//================================ КОНСТРУКТОРЫ И ОБРАБОТЧИКИ СОБЫТИЙ ==============================
	
	public static IWHolderConcreteFabric getFabric(){
		return new WHolder_Int_LineLabel.ConcreteFabric();
	}
	
	static class ConcreteFabric implements IWHolderConcreteFabric{

		@Override
		public WHolder_Int_LineLabel getObject(Context _cont){
			return new WHolder_Int_LineLabel(_cont);
		}

		@Override
		public String getWidgetName() {return "Int_LineLabel";}
		
	}
		
	public WHolder_Int_LineLabel(Context _cont){
		super(_cont);
		viewResID = R.layout.wholder_int_linelabel;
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
		// Parses the live text on each call, so "7" gives 7, and an empty field or "1e3" gives 0.
		if(textEdit!=null){cValue =  parceIntWOExeptions(textEdit.getText().toString() );}
		return cValue;
	}
	
	@Override 
	public WHolder_Int_LineLabel setValue(Object _obj){
		if(_obj!=null && (_obj.getClass().equals(Long.class) || _obj.getClass().equals(long.class) || _obj.getClass().equals(Integer.class) || _obj.getClass().equals(int.class) )){
			if(_obj.getClass().equals(Integer.class) || _obj.getClass().equals(int.class)){
				cValue = (Integer) _obj;
				cValueRawAsText = null;
			}
			if(_obj.getClass().equals(Long.class) || _obj.getClass().equals(long.class)){
				// The int cast drops the high 32 bits of a Long, so 5L stays 5 while a value past
				// the int range wraps.
				cValue = (int)((Long) _obj +0);
				cValueRawAsText = null;
			}
			if(textEdit!=null){ textEdit.setText(""+cValue);}
		}else if(_obj!=null && (_obj.getClass().equals(Float.class) || _obj.getClass().equals(float.class) )
				&& (Math.round((Float) _obj)) == ((Float) _obj)){
			// Only whole floats get here, since the guard requires Math.round to equal the input:
			// 4.0f passes as 4, and 4.5f does not.
			cValue = Math.round((Float) _obj) ;
			cValueRawAsText = null;
			if(textEdit!=null){ textEdit.setText(""+cValue);	}
		}else if(_obj!=null && (_obj.getClass().equals(Double.class) || _obj.getClass().equals(double.class) )
				&& (Math.round((Double) _obj)) == ((Double) _obj)){
			// Same whole-number test for Double; Math.round returns a long, hence the extra int
			// cast.
			cValue = (int)Math.round((Double) _obj) ;
			cValueRawAsText = null;
			if(textEdit!=null){ textEdit.setText(""+cValue);	}
		}else{
			
			// Catches null and every non-integral or unsupported value: cValue becomes 0, and the
			// field shows the input text, for example "4.5", or "null" for null.
			Toast.makeText(cont, "<err: в поле редактирования Int_LineLabel передано не целое значение!>", Toast.LENGTH_SHORT).show();

			cValue = 0;
			cValueRawAsText = ""+_obj;
			if(textEdit!=null){ textEdit.setText(""+cValueRawAsText);	}
		}
		
		return this;
	}

	@Override
	public WHolder_Int_LineLabel setOldValue(Object _obj){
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
		// Raw text from a rejected value is shown in preference to cValue, so the invalid input
		// survives view creation.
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
	 * Any parse exception, including one for null or empty text, yields 0.
	 */
	int parceIntWOExeptions(String _str){
		try{
			return Integer.parseInt(_str);
		}catch(Exception e){}
		return 0;
	}
	
//====================================================================================================================================================   
}
