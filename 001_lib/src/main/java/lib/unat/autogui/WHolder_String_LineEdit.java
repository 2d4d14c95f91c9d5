/*
 * A single-line text field with a title, registered as "Str_LineEdit" and inflated from
 * wholder_string_lineedit. Before init the label and value live only in cLabel and cValue. init
 * finds the views by the tags "title_textView" and "value_editText" and copies the cached values
 * into them. After that the getters read the views back, so edits typed by the user are returned.
 */
package lib.unat.autogui;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import lib.unat.R;

public class WHolder_String_LineEdit extends WHolder
{
  public static IWHolderConcreteFabric getFabric ()
  {
    return new ConcreteFabric();
  }
  static class ConcreteFabric implements IWHolderConcreteFabric
  {
    @Override
    public WHolder_String_LineEdit getObject (Context _cont)
    { return new WHolder_String_LineEdit(_cont);}
    @Override
    public String getWidgetName ()
    {return "Str_LineEdit";}
  }

  //---------------------
  String cLabel;
  String cValue;
  String oValue;

  protected TextView textLabel;
  protected EditText textEdit;

  protected WHolder_String_LineEdit ths = this;

  public WHolder_String_LineEdit (Context _cont)
  {
    super(_cont);
    viewResID = R.layout.wholder_string_lineedit;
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
    // Reads the field back so that typed text replaces the cached value.
    if (textEdit != null) cValue = textEdit.getText().toString();
    return cValue;
  }

  @Override
  public WHolder_String_LineEdit setValue (Object _obj)
  {
    // Values that are not Strings are ignored, but the field is still rewritten from the cached
    // cValue.
    if (_obj != null && _obj.getClass().equals(String.class)) cValue = (String) _obj;
    if (textEdit != null) textEdit.setText(cValue);

    return this;
  }

  @Override
  public WHolder_String_LineEdit setOldValue (Object _obj)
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
      textEdit = (EditText) cView.findViewWithTag("value_editText");
      textLabel.setText(cLabel);
      textEdit.setText(cValue);
      res = 0;
    }

    return res;
  }
}
