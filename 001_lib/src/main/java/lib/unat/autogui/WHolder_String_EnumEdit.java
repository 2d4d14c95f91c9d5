/*
 * Edits a string field whose value is picked from a fixed list given in the logic type JSON, as in
 * {"type":"String_Enum","values":[...]}. init fills values from that array and binds the title,
 * the value field and the select button by their view tags. The button builds one context menu
 * entry per value, and choosing an entry sends that string to setValue, which updates cValue and
 * the text field. Once the view exists, getValue reads the text field, so text typed by hand is
 * returned as well as menu choices.
 */
package lib.unat.autogui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

import lib.unat.R;
import lib.unat.gui.DCM_Item;
import lib.unat.gui.DCM_ItemList;
import lib.unat.gui.Dialog_ContextMenu;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Предоставляет виджет с текстовым полем + кнопка + отображает список вариантов для выбора
 *
 * Для работы виджета необходимо логическое описание:
 * {"type":"String_Enum","values":["item1","item [2]","item {3}","item (4)","'it\" ''em5'"]}
 *
 */
public class WHolder_String_EnumEdit extends WHolder
{
  public static IWHolderConcreteFabric getFabric ()
  {
    return new ConcreteFabric();
  }
  static class ConcreteFabric implements IWHolderConcreteFabric
  {
    @Override
    public WHolder_String_EnumEdit getObject (Context _cont)
    { return new WHolder_String_EnumEdit(_cont);}
    /**
     * The factory registers this widget under "Str_EnumEdit"; getFabric builds a new factory on
     * each call.
     */
    @Override
    public String getWidgetName ()
    {return "Str_EnumEdit";}
  }

  //---
  String cLabel;
  String cValue;
  /**
   * Stored as the string form of the argument, so null becomes "null".
   */
  String oValue; // старое значение

  protected TextView textLabel;
  protected EditText valueLabel;

  protected WHolder_String_EnumEdit ths = this;

  //----
  private ImageButton buttonSelectValue;

  View.OnClickListener buttonSelectValue_ClickListener = new View.OnClickListener ()
  {
    @Override
    public void onClick (View v)
                 {
                   Dialog_ContextMenu.OnMenuItemClickListener mnuItmClckListener = new Dialog_ContextMenu.OnMenuItemClickListener() {
                     @Override
                     public int onMenuItemClick (int _position, DCM_Item _clickedMenuItem)
                     {
                       // customData is the value string itself, so setValue stores exactly the
                       // chosen list entry.
                       String customData = (String) _clickedMenuItem.customData;
                       setValue(customData);
                       return 0;
                     }
                   };
                   Dialog_ContextMenu menuDial = new Dialog_ContextMenu(cont);
                   menuDial.setOnMenuItemClickListener(mnuItmClckListener);

                   DCM_ItemList menu = new DCM_ItemList();
                   // Добавляем список пунктов меню
                   for (String cValue : values)
                   {
                     // Title and custom data are the same string, e.g. "item [2]" both shows and
                     // is stored. The loop variable shadows the cValue field, which stays
                     // untouched here.
                     menu.items.add(new DCM_Item().setTitle("" + cValue).setCustomData(cValue));
                   }
                   //----

                   menu.setTitle("Выберите значение для данного поля");
                   menu.setIcon(R.drawable.icon_menuitem);
                   //====
                   menuDial.fillMenu(menu);
                   menuDial.show();
                 }
  };
  //----

  ArrayList<String> values;

  public WHolder_String_EnumEdit (Context _cont)
  {
    super(_cont);
    viewResID = R.layout.wholder_string_enumedit;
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
    if (valueLabel != null) {
      // The text field takes priority over the cached value, so manual edits are what callers get.
      cValue = valueLabel.getText().toString();
    }

    return cValue;
  }

  @Override
  public WHolder_String_EnumEdit setValue (Object _obj)
  {
    String tmpCVal = null;
    // Anything that is not a String, including null, is ignored, and both cValue and the field
    // keep their previous contents.
    if (_obj != null && _obj.getClass().equals(String.class)) tmpCVal = (String) _obj;
    if (tmpCVal != null)
    {
      cValue = tmpCVal;
      if (valueLabel != null) valueLabel.setText(cValue);
    }

    return this;
  }

  @Override
  public WHolder_String_EnumEdit setOldValue (Object _obj)
  {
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
    // The superclass init runs first, before logicType and cView are used below.
    super.init(resId);
    int res = -1;

    String jsonString = "//json-массив с описанием логического типа не задан!//";
    // A fresh list on each init, so calling init again does not duplicate entries.
    values = new ArrayList<>();
    try
    {
      jsonString = logicType.toString();
      // Any other type, or a JSONException from a missing key, leaves the list empty, which
      // triggers the error state below.
      if ("String_Enum".equals(logicType.getString("type"))){
        JSONArray cVarr = logicType.getJSONArray("values");
        for (int cpos=0;cpos<cVarr.length();cpos++) {
          values.add(cVarr.getString(cpos));
        }
      }
    }
    catch (JSONException e)
    {e.printStackTrace();}

    if (cView != null) // косметика
    {
      textLabel = (TextView) cView.findViewWithTag("title_textView");
      valueLabel = (EditText) cView.findViewWithTag("value_textView");
      textLabel.setText(cLabel);
      // Pushes a value set before init into the newly found field.
      valueLabel.setText(cValue);
      res = 0;

      buttonSelectValue = (ImageButton) cView.findViewWithTag("imageButton_selectvalue");
      buttonSelectValue.setOnClickListener(buttonSelectValue_ClickListener);

      // Error state: with no values the title shows the message and the JSON, the field and the
      // button are hidden, and init returns -1.
      if (values == null || values.isEmpty())
      {
        textLabel.setText("[WHolder_String_EnumEdit] :: не корректно задан логический тип у элемента для которого вызываем данный элемент контроля.\nОшибка: список значений не распознан!\n"+jsonString);
        valueLabel.setVisibility(View.GONE);
        buttonSelectValue.setVisibility(View.GONE);
        res = -1;
      }
      else
      {
        res = 0;
      }
    }

    return res;
  }
}
