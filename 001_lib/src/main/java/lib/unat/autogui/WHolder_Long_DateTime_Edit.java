/*
 * Wraps a title, a read-only text line and a picker button as a form widget that holds a date-time
 * as epoch milliseconds in a long. The value is shown through formatLongToDFormat, which prints
 * values under 100 as "N|A" and others in the year.month.day_hour:minute pattern. Pressing the
 * button opens a dialog with date and time pickers seeded from the current value. Confirming
 * writes the picked moment back through setValue and redraws the text. init must run first: it
 * binds the views by tag, attaches the button listener and shows the cached label and value.
 */
package lib.unat.autogui;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import lib.unat.R;
import lib.unat.gui.Dialog_Stub;

/**
 *<h1> WHolder_Long_DateTime_Edit</h1>
 * Разновидность обекта-держателя (виджета) типа "DateTimeEdit"
 * 	*/
public class WHolder_Long_DateTime_Edit extends WHolder{

//===========================================================================================================================================================
//												Cтатические поля, методы
//===========================================================================================================================================================
	
	static  SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd_HH:mm");

	/**
	 * Treats any value below 100 as unset and returns "N|A", so 0 gives "N|A"; otherwise it
	 * formats the instant with _format, or with the shared default pattern when _format is null.
	 */
	public static String formatLongToDFormat(Long _dateTime, SimpleDateFormat _format){
		String  cvl = "";
		if(_dateTime < 100) {
			cvl = "N|A";
		}else {
			Date cdate = new Date(_dateTime);
					
			cvl = (_format != null ? _format : sdf).format(cdate);					
		}
		return cvl;
	}

	
//============================ Визуальные компоненты виджета													================================================== 

    protected TextView value_TextView;
    protected ImageButton buttonSelectValue;
    protected TextView textLabel;   
//============================ Текущие значения параметров виджета											================================================ 
	String cLabel;
	long oValue;
	/**
	 * Stored value; it is 0 until set, which the display shows as "N|A" and the picker treats as
	 * the current moment.
	 */
	long cValue;	
	
//=================================================================================================================================================
//												Внутренние вспомогательные компоненты и процедуры
//=================================================================================================================================================		
	protected WHolder_Long_DateTime_Edit ths=this;

//------------------------------------------- обработчики событий ------------------------------------------
	
	View.OnClickListener buttonSelectValue_ClickListener = new View.OnClickListener() {@Override public void onClick(View v){
		// Built on each click, so every press opens a new dialog from the datetime picker layout.
		final Dialog_Stub sampleStubBasedDialog = new Dialog_Stub(cont, R.layout.v4diastub_datetime_picker);

		final DatePicker cDatePicker = (DatePicker)sampleStubBasedDialog.getView().findViewById(R.id.datePicker_el);
		final TimePicker cTimePicker = (TimePicker)sampleStubBasedDialog.getView().findViewById(R.id.timePicker_el);

		ImageButton buttonClose = (ImageButton)sampleStubBasedDialog.getView().findViewById(R.id.imageButton_cancel);
		ImageButton buttonOk = (ImageButton)sampleStubBasedDialog.getView().findViewById(R.id.imageButton_ok);
		
		Calendar calendar = new GregorianCalendar();
		long ctime = ths.getValue();
		// A zero value keeps the calendar at the current moment, so an unset field opens on now;
		// any other value seeds the pickers with that instant in the default time zone.
		if(ctime != 0) {calendar.setTimeInMillis(ctime);	}
		cDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		cTimePicker.setIs24HourView(true);
		cTimePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		cTimePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		
		buttonClose.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sampleStubBasedDialog.dismiss();				
			}
		});

		buttonOk.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The month is passed back as the picker gives it, zero-based, which matches
				// GregorianCalendar; seconds and milliseconds are zero, so the stored value always
				// falls on a whole minute.
				Calendar calendar = new GregorianCalendar(cDatePicker.getYear(), cDatePicker.getMonth(), cDatePicker.getDayOfMonth(),
						cTimePicker.getCurrentHour(), cTimePicker.getCurrentMinute());
				long time = calendar.getTimeInMillis();
				// setValue receives the long boxed as a Long, which passes its type check.
				ths.setValue(time);
				ths.fillVisualsFromLong(time);
				sampleStubBasedDialog.dismiss();	
			}
		});

		sampleStubBasedDialog.show();
	}};


	
//=================================================================================================================================================
//												КОНСТРУКТОРЫ И ОБРАБОТЧИКИ СОБЫТИЙ
//=================================================================================================================================================

	public static IWHolderConcreteFabric getFabric(){
		return new WHolder_Long_DateTime_Edit.ConcreteFabric();
	}
	
	static class ConcreteFabric implements IWHolderConcreteFabric{

		@Override
		public WHolder_Long_DateTime_Edit getObject(Context _cont){
			return new WHolder_Long_DateTime_Edit(_cont);
		}

		@Override
		public String getWidgetName() {return "DateTimeEdit";}
		
	}
		
	public WHolder_Long_DateTime_Edit(Context _cont){
		super(_cont);
		viewResID = R.layout.wholder_long_datetime_edit;
	}
	
	
//============================ РЕАЛИЗАЦИЯ ОБЯЗАТЕЛЬНЫХ ИНТЕРФЕЙСОВ РОДИТЕЛЬСКИХ КЛАССОВ =========================  
	
//=========================================== Gетеры и Cетеры полей	==============================================================
	
	long fillVisualsFromLong(long _cVl){

		// Returns the value it displayed, or 0 when the text view is not bound yet and nothing was
		// drawn.
		if(value_TextView==null){_cVl=0;}else{

		String cvd = formatLongToDFormat(_cVl, sdf);
		value_TextView.setText(cvd);
		}
		return _cVl;
	}
	
	@Override
	public String getLabel(){
		if(textLabel!=null){cLabel = textLabel.getText().toString();}
		return cLabel;
	}

	@Override  
	public Long getValue(){
			// Returns the cached field directly; the text view is display only, so changes arrive
			// only through setValue, including from the picker dialog.
			return cValue;
	}
	
	@Override 
	public WHolder_Long_DateTime_Edit setValue(Object _obj){
		// Only a Long is stored; anything else keeps the prior value, which is redrawn below if
		// the view exists.
		if(_obj.getClass().equals(Long.class) || _obj.getClass().equals(long.class)){
			cValue = (Long) _obj;
		}		
		if(value_TextView!=null){fillVisualsFromLong(cValue);}
		
		return this;
	}

	@Override
	public WHolder_Long_DateTime_Edit setOldValue(Object _obj){
		if(_obj.getClass().equals(Long.class) || _obj.getClass().equals(long.class)){
			oValue = (Long) _obj;
		}
		return this;
	}

	@Override  
	public Object getOldValue(){
		return oValue;
	}
		
	@Override 
	public  WHolder_Long_DateTime_Edit setLabel(String header){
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
    	value_TextView = (TextView)cView.findViewWithTag("value_TextView");
    	buttonSelectValue = (ImageButton)cView.findViewWithTag("imageButton_selectvalue");

		// The listener is attached here, so the picker can be opened only after init has bound the
		// button.
		buttonSelectValue.setOnClickListener(buttonSelectValue_ClickListener);
		
		textLabel.setText(cLabel);
		// Shows the cached value, or "N|A" if none was set before init.
		fillVisualsFromLong(cValue);


		//cLabel - если было задано, уже вшито выше
		
		return 0;
	}
	
//====================================================================================================================================================   
}
