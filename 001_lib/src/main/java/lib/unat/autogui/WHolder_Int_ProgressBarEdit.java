/*
 * Wraps a titled SeekBar as a form widget that holds an int. The label and value are cached in
 * fields, so they can be set before init. init finds the title and seek bar by tag and copies the
 * cached values in. After that, getValue returns the bar's live progress, so dragging by the user
 * is reflected. An old value is stored apart from the view.
 */
package lib.unat.autogui;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import lib.unat.R;

/**
 *<h1> WHolder_Int_ProgressBarEdit</h1>
 * Разновидность обекта-держателя (виджета) типа "Int_ProgressBarEdit"
 * 	*/
public class WHolder_Int_ProgressBarEdit extends WHolder{

/* Визуальные компоненты виджета */	
    protected SeekBar seekBarEdit;
    protected TextView textLabel;

/* Текущие значения параметров виджета */
	String cLabel;
	int oValue;
	/**
	 * Cached value pushed to the bar; starts at 0.
	 */
	int cValue;	
	
//======================== Внутренние вспомогательные компоненты и процедуры =========================//				
	
	protected WHolder_Int_ProgressBarEdit ths=this;

	
//================================ КОНСТРУКТОРЫ И ОБРАБОТЧИКИ СОБЫТИЙ ==============================
	
	public static IWHolderConcreteFabric getFabric(){
		return new WHolder_Int_ProgressBarEdit.ConcreteFabric();
	}
	
	static class ConcreteFabric implements IWHolderConcreteFabric{

		@Override
		public WHolder_Int_ProgressBarEdit getObject(Context _cont){
			return new WHolder_Int_ProgressBarEdit(_cont);
		}

		@Override
		public String getWidgetName() {return "Int_ProgressBarEdit";}
		
	}
		
	public WHolder_Int_ProgressBarEdit(Context _cont){
		super(_cont);
		viewResID = R.layout.wholder_int_progressbaredit;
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
		// Read back from the bar, so it reflects SeekBar's own clamping to its range; setting a
		// value above the bar's maximum returns the maximum here.
		if(seekBarEdit!=null){cValue =  seekBarEdit.getProgress();}
		return cValue;
	}
	
	@Override 
	public WHolder_Int_ProgressBarEdit setValue(Object _obj){
		// Only an Integer is accepted; other types keep the previous value, which is still pushed
		// to the bar below.
		if(_obj.getClass().equals(Integer.class) || _obj.getClass().equals(int.class)){
			cValue = (Integer) _obj;
		}		
		if(seekBarEdit!=null){ seekBarEdit.setProgress(cValue);}
		
		return this;
	}

	@Override
	public WHolder_Int_ProgressBarEdit setOldValue(Object _obj){
		// Non-Integer input leaves the old value unchanged.
		if(_obj.getClass().equals(Integer.class) || _obj.getClass().equals(int.class)){
			oValue = (Integer) _obj;
		}
		return this;
	}

	@Override  
	public Object getOldValue(){
		return oValue;
	}
		
	@Override 
	public  WHolder_Int_ProgressBarEdit setLabel(String header){
    	this.cLabel = header;
    	if(textLabel!=null){ textLabel.setText(cLabel);}
		return this;
	}

//====================================================================== методы (обязательные и нет) ==============================================================
	@Override
    public int init(int resId){

		super.init(resId);
    	
		// Without a view, returns -1 and leaves both widgets unbound, so the getters keep
		// returning the cached fields.
		if(cView == null)return -1;
	    
    	textLabel = (TextView)cView.findViewWithTag("title_textView");
    	seekBarEdit = (SeekBar)cView.findViewWithTag("value_seekBar");

    	
		textLabel.setText(cLabel);
		seekBarEdit.setProgress(cValue);


		//cLabel - если было задано, уже вшито выше
		
		return 0;
	}

//====================================================================================================================================================
}
