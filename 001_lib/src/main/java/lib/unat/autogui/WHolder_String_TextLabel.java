/*
 * Shows a read-only string label and string value in the two TextViews of the
 * wholder_string_textlabel layout. Label and value are cached in cLabel and cValue, so setLabel
 * and setValue work before init. init finds the views by tag and copies the cached text into them;
 * from then on the getters read the text back from the views. oValue keeps a separate old value
 * that is never shown. The static fabric creates holders under the widget name "Str_TextLabel".
 */
package lib.unat.autogui;

import android.content.Context;
import android.widget.TextView;

import lib.unat.R;

public class WHolder_String_TextLabel extends WHolder
{
	  protected        WHolder_String_TextLabel ths = this;
	  protected        TextView textLabel;
	  protected        TextView textValue;

	  String cLabel;
	  String cValue;
	  String oValue;
	  
	  public static IWHolderConcreteFabric getFabric()
	  {	    return new ConcreteFabric(); 	  }

	  @SuppressWarnings("unchecked")	  
	  static class ConcreteFabric implements IWHolderConcreteFabric
	  {
        @Override
        public WHolder_String_TextLabel getObject(Context _cont)
        {	          return new WHolder_String_TextLabel(_cont);	         }
        @Override
        public String getWidgetName() {	          return "Str_TextLabel";	         }
	  };
	  
	  
	  public WHolder_String_TextLabel(Context _cont)
	  {
	    super(_cont);
	    viewResID = R.layout.wholder_string_textlabel;
	  }

	  @Override 
	  public String getLabel() 
	  {
	   if(textLabel!=null)  cLabel= textLabel.getText().toString();
	   return  cLabel;
	  }

      @Override
      public String getValue()
      {       
    	if(textValue!=null)  cValue= textValue.getText().toString();
        return cValue;
      }

      @Override
      public WHolder_String_TextLabel setValue(Object _obj)
      {
       // String concatenation turns any object into text, so setValue(42) stores "42" and null
       // stores "null".
       cValue = "" + _obj;
	   if(textValue!=null)  textValue.setText(cValue);
       return this; 
      }


	  @Override 
	  public WHolder_String_TextLabel setOldValue(Object _obj)
	  {
	   oValue = "" + _obj;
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
        // Without a view the TextView fields stay null and the getters keep returning the cached
        // strings.
        if(cView==null)        return -1;
        textLabel = (TextView)cView.findViewWithTag("title_textView");
        textValue = (TextView)cView.findViewWithTag("value_textView");
        textLabel.setText(cLabel);
        textValue.setText(cValue);
        isReadOnly = true;
        return 0;
      }
	  
}
