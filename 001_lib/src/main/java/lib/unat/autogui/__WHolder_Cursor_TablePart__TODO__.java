/*
 * Edits an integer with a label: the label goes to a TextView and the value to an EditText, both
 * found by tag in the wholder_int_lineedit layout, and the fabric names the widget "Int_LineEdit".
 * Values set before init are held in cLabel and cValue, and init copies them into the views. After
 * init, getValue parses the edit text back into cValue. oValue holds an old value apart from the
 * views.
 */
package lib.unat.autogui;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import lib.unat.R;

public class __WHolder_Cursor_TablePart__TODO__ extends WHolder
{
	
	  static class ConcreteFabric implements IWHolderConcreteFabric
	  {
        @Override
        public __WHolder_Cursor_TablePart__TODO__ getObject(Context _cont)
        {	          return new __WHolder_Cursor_TablePart__TODO__(_cont);	         }
        @Override
        public String getWidgetName() {	          return "Int_LineEdit";	         }
	  };

	  public static IWHolderConcreteFabric getFabric()
	  {	    return new ConcreteFabric(); 	  }

	  protected         EditText  textEdit;
	  protected         TextView  textLabel;
	  protected         __WHolder_Cursor_TablePart__TODO__  ths = this;


	  int cValue;
	  int oValue;
	  String cLabel;

	  
	  
	  public __WHolder_Cursor_TablePart__TODO__(Context _cont)
	  {
	    super(_cont);
	    viewResID = R.layout.wholder_int_lineedit;
	  }

  
	  @Override 
	  public String getLabel() 
	  {
	   if(textLabel!=null)  cLabel= textLabel.getText().toString();
	   return  cLabel;
	  }

      @Override
      public Integer getValue()
      {       
    	// Text that is empty or not a valid int gives 0, so "12a" reads back as 0 and overwrites
    	// the cached value.
    	if(textEdit!=null) cValue=parceIntWOExeptions(textEdit.getText().toString());
        return cValue;
      }

      @Override
      public __WHolder_Cursor_TablePart__TODO__ setValue(Object _obj)
      {
      // Only Integer and Long instances change cValue; null or any other type keeps the previous
      // value, yet the edit text is still rewritten with it.
      if(_obj!=null) if(_obj.getClass().equals(Long.class) || _obj.getClass().equals(long.class) ||  _obj.getClass().equals(Integer.class) || _obj.getClass().equals(int.class)) 
      {
    	  if(_obj.getClass().equals(Integer.class) || _obj.getClass().equals(int.class)){    cValue = (Integer)_obj;}
    	  // The int cast keeps the low 32 bits of a Long, so 4294967297L becomes 1.
    	  if(_obj.getClass().equals(Long.class)    || _obj.getClass().equals(long.class)){    cValue = (int) ((Long)_obj+0L);}
      }
	  if(textEdit!=null)  textEdit.setText(""+cValue);
       return this; 
      }


	  @Override 
	  public __WHolder_Cursor_TablePart__TODO__ setOldValue(Object _obj)
	  {
	     // Same type rules as setValue, without touching the views.
	     if(_obj!=null) if(_obj.getClass().equals(Long.class) || _obj.getClass().equals(long.class) ||  _obj.getClass().equals(Integer.class) || _obj.getClass().equals(int.class)) 
	       {
	     	  if(_obj.getClass().equals(Integer.class) || _obj.getClass().equals(int.class)){    oValue = (Integer)_obj;}
	     	  if(_obj.getClass().equals(Long.class)    || _obj.getClass().equals(long.class)){   oValue = (int) ((Long)_obj+0L);}
	       }
	   return this;
	  }

	  @Override 
	  public Object getOldValue()
	  {
	   return oValue;
	  }

      @Override
      public WHolder setLabel(String header)
      {
       cLabel = header;
	   if(textLabel!=null)  textLabel.setText(cLabel);
       return this;
      }
      
      @Override 
      public int init(int _n)
      {
    	super.init(_n);
        if(cView==null)        return -1;
        textLabel = (TextView)cView.findViewWithTag("title_textView");
        textEdit = (EditText)cView.findViewWithTag("value_editText");
        textLabel.setText(cLabel);
        textEdit.setText(""+cValue);
        return 0;
      }
  	  
	  long parceLongW_OExeptions(String str)
	  {
	    long rez = 0L;
		try      { rez = Long.parseLong(str);	      }	    catch(Exception e){}
	    return rez;
	  }
	  
	  /**
	   * Any parse failure, including null, empty text or a value beyond the int range such as
	   * "2147483648", yields 0.
	   */
	  int parceIntWOExeptions(String str)
	  {
	    int rez = 0;
		try      { rez = Integer.parseInt(str);	      }	    catch(Exception e){}
	    return rez;
	  }
	  
}
