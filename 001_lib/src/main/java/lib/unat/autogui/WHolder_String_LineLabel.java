/*
 * Shows a titled string as read-only text, registered as "Str_LineLabel" and inflated from
 * wholder_string_linelabel. The constructor sets isReadOnly. Unlike the edit widgets, setValue
 * takes any object by converting it to a string. Values are cached until init finds the views by
 * the tags "title_textView" and "value_textView"; after that the getters read the views back.
 */
package lib.unat.autogui;

import android.content.Context;
import android.widget.TextView;

import lib.unat.R;

public class WHolder_String_LineLabel extends WHolder
{
  public static IWHolderConcreteFabric getFabric ()
  {
    return new ConcreteFabric();
  }
  static class ConcreteFabric implements IWHolderConcreteFabric
  {
    @Override
    public WHolder_String_LineLabel getObject (Context _cont)
    { return new WHolder_String_LineLabel(_cont);}
    @Override
    public String getWidgetName ()
    {return "Str_LineLabel";}
  }

  //---------------------
  String cLabel;
  String cValue;
  String oValue;

  protected TextView textLabel;
  protected TextView textValue;

  protected WHolder_String_LineLabel ths = this;

  public WHolder_String_LineLabel (Context _cont)
  {
    super(_cont);
    viewResID = R.layout.wholder_string_linelabel;

    // Set here so the widget is flagged read-only as soon as it is built.
    isReadOnly = true;
  }

  @Override
  public String getLabel ()
  {
    if (textLabel != null) cLabel = textLabel.getText().toString();
    return cLabel;
  }

  @Override
  public String getValue()
  {
    if (textValue != null) cValue = textValue.getText().toString();
    return cValue;
  }

  @Override
  public WHolder_String_LineLabel setValue (Object _obj)
  {
    // Any object is turned into its string form, e.g. 5 becomes "5" and null becomes "null".
    cValue = ""+_obj;
    if (textValue != null) textValue.setText(cValue);

    return this;
  }

  @Override
  public WHolder_String_LineLabel setOldValue (Object _obj)
  {
    // Null is stored as the text "null".
    oValue = ""+_obj;
    return this;
  }

  @Override
  public Object getOldValue ()
  {
    return oValue;
  }


  @Override
  public WHolder setLabel (String header)
  {
    cLabel = header;
    if (textLabel != null) textLabel.setText(cLabel);
    return this;
  }

  @Override
  public int init (int resId)
  {
    super.init(resId);
    int res = -1;

    // Without a view the strings stay cached and init returns -1.
    if (cView != null) // косметика
    {
      textLabel = (TextView) cView.findViewWithTag("title_textView");
      textValue = (TextView) cView.findViewWithTag("value_textView");
      textLabel.setText(cLabel);
      textValue.setText(cValue);
      res = 0;
    }

    return res;
  }
}
