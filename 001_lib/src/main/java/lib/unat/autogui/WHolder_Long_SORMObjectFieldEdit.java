/*
 * Edits a Long field that holds the id of another stored object and shows that object as "[id]
 * name" instead of the bare number. init reads the logic type JSON, and when its "type" is
 * "Long_SormObjectHref" it resolves the "sormType" entry into a registry record. The button lists
 * candidate objects from the owner object's store in a context menu. A chosen entry hands its id
 * string to setValue, which parses it into cValue, calls updateHreffedObject to look the object up
 * again, and rewrites the text field. cValue and theHreffedObj are shared state, so
 * updateHreffedObject has to run after every change of cValue and before
 * getLogicValueRepresentation, or the text shows the previous object.
 */
package lib.unat.autogui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import lib.unat.R;
import lib.unat.db.ASORM_Object;
import lib.unat.db.SORM_RegRecord;
import lib.unat.db.SORM_Regitry;
import lib.unat.gui.DCM_Item;
import lib.unat.gui.DCM_ItemList;
import lib.unat.gui.Dialog_ContextMenu;

import org.json.JSONException;

public class WHolder_Long_SORMObjectFieldEdit extends WHolder
{
  public static IWHolderConcreteFabric getFabric ()
  {
    return new ConcreteFabric();
  }
  static class ConcreteFabric implements IWHolderConcreteFabric
  {
    @Override
    public WHolder_Long_SORMObjectFieldEdit getObject (Context _cont)
    { return new WHolder_Long_SORMObjectFieldEdit(_cont);}
    /**
     * The factory registers this widget under "Int_SormObjHref"; getFabric builds a new factory on
     * each call.
     */
    @Override
    public String getWidgetName ()
    {return "Int_SormObjHref";}
  }

  //---------------------
  String cLabel;
  /**
   * Id of the referenced object. It stays null until setValue gets a Long, an Integer or a String
   * that parses as a long.
   */
  Long cValue;
  /**
   * Holds the string form of whatever setOldValue received, so a null argument is stored as the
   * text "null".
   */
  String oValue;

  protected TextView textLabel;
  protected EditText valueLabel;

  protected WHolder_Long_SORMObjectFieldEdit ths = this;

  //----
  ASORM_Object objectWeAreLinkTo;
  /**
   * Cached result of the last lookup; only updateHreffedObject assigns it.
   */
  ASORM_Object theHreffedObj = null;
  /**
   * Clears the cache before looking up, so a missing owner object or registry record leaves it
   * null and the display falls back to a placeholder. The id is passed as a string, e.g. cValue 42
   * becomes "42".
   */
  private void updateHreffedObject ()
  {
    ASORM_Object theObject = getOwnerSormObject();
    theHreffedObj = null;
    if (theObject != null && hrefSormRegRec!=null) {
      theHreffedObj = theObject.getObjectStore().getObject_ById("" + cValue, hrefSormRegRec);
    }
  }
  @Override
  public Object getLogicValueRepresentation ()
  {
    if (theHreffedObj != null)
    {
      // For example, id 7 with name "Pump" gives "[7] Pump".
      return "["+theHreffedObj.getId()+"] "+theHreffedObj.getName();
    }
    else
    {
      // Only positive ids get the error text. No id, zero and negative ids fall through to the
      // "< ... >" placeholder.
      if (getValue() != null && getValue() != 0 && getValue()>=0) return "<ID=["+getValue()+"]: error while getting object with >";
    }

    return "< ... >";
  }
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
                                                                          // customData is the id string set when the menu was
                                                                          // built, so setValue takes its String parsing
                                                                          // branch.
                                                                          String customData = (String) _clickedMenuItem.customData;
                                                                          setValue(customData);
                                                                          return 0;
                                                                        }
                                                                      };
      Dialog_ContextMenu menuDial = new Dialog_ContextMenu(cont);
      menuDial.setOnMenuItemClickListener(mnuItmClckListener);

      DCM_ItemList menu = new DCM_ItemList();
      // Добавляем список пунктов меню
      ASORM_Object theObject = getOwnerSormObject();
      if (hrefSormRegRec!=null && theObject!=null) {
        // Candidates come from the same store and registry record that updateHreffedObject uses,
        // so any listed id can be resolved after it is chosen.
        ArrayList<ASORM_Object> objsToSel = theObject.getObjectStore().getObjects_byParentId(hrefSormRegRec, -1, 0, 100);
        if (objsToSel != null && objsToSel.size() > 0) {
          for (ASORM_Object cCand : objsToSel) {
            // The title shows id, name and, on a second line, the description, while the custom
            // data carries only the id, e.g. "42".
            menu.items.add(new DCM_Item().setTitle("[" + cCand.getId() + "] " + cCand.getName() + "\n" + cCand.getDescription()).setCustomData("" + cCand.getId()));
          }
          menu.setTitle("Выберите объект");
          menu.setIcon(R.drawable.icon_menuitem);
          menuDial.fillMenu(menu);
          menuDial.show();
        } else Toast.makeText(cont, "Нет элементов для выборки", Toast.LENGTH_LONG).show();
      }
      else
      {
        // Reached when either the owner object or the registry record is missing; the message asks
        // the user to check the edited object and the store binding.
        Toast.makeText(cont, "Не могу найти хранилище объектов для обзора элементов" +
                             "\nНаверное, не установлен редактируемый объект " +
                             "\nили привязка к хранилищу.", Toast.LENGTH_LONG).show();
      }


    }
  };

  //--

  String hrefSormType="";
  /**
   * Set only in init; it stays null when the logic type is different or sormType is not
   * registered, and then both lookup and selection are disabled.
   */
  SORM_RegRecord hrefSormRegRec;

  /**
   * Default text, replaced by the logic type JSON in init and appended to the error label when the
   * link type is invalid.
   */
  String jsonString = "//json-массив с описанием логического типа не задан!//";
  //----

  public WHolder_Long_SORMObjectFieldEdit (Context _cont)
  {
    super(_cont);
    // Reuses the enum layout, which provides the title, value and button tags looked up in init.
    viewResID = R.layout.wholder_string_enumedit;
  }

  @Override
  public String getLabel ()
  {
    if (textLabel != null) cLabel = textLabel.getText().toString();
    return cLabel;
  }

  @Override
  public Long getValue()
  {
    // Returns the cached id rather than the text field, because the field holds the "[id] name"
    // display text, not a number.
    return cValue;
  }

  @Override
  public WHolder_Long_SORMObjectFieldEdit setValue (Object _obj)
  {
    // The check uses exact class equality, so other Number types such as Short or Double leave
    // cValue unchanged.
    if (_obj != null && (_obj.getClass().equals(Long.class) || _obj.getClass().equals(long.class)
                          ||_obj.getClass().equals(Integer.class) || _obj.getClass().equals(int.class))) cValue = ((Number) _obj).longValue();
    // An unparsable string such as "abc" is swallowed and the previous cValue is kept.
    if (_obj != null && _obj.getClass().equals(String.class)) {try {cValue = Long.parseLong((String)_obj);}catch (Exception e){}}

    // The lookup has to be refreshed before the display is rebuilt, otherwise the text would still
    // describe the old id.
    updateHreffedObject();
    if (valueLabel != null) valueLabel.setText(getLogicValueRepresentation().toString());


    return this;
  }

  @Override
  public WHolder_Long_SORMObjectFieldEdit setOldValue (Object _obj)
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
    // The superclass init runs first, before cView and logicType are read here.
    super.init(resId);
    int res = -1;

    try
    {
      jsonString = logicType.toString();
      // A missing "type" or "sormType" key throws a JSONException, which is caught and leaves
      // hrefSormRegRec null, so the error branch below is taken.
      if ("Long_SormObjectHref".equals(logicType.getString("type"))){
        hrefSormType = logicType.getString("sormType");
        hrefSormRegRec = SORM_Regitry.getRegisteredStructure(hrefSormType);
      }
    }
    catch (JSONException e)
    {e.printStackTrace();}

    // Without an inflated view nothing is bound and the result stays -1.
    if (cView != null) // косметика
    {
      textLabel = (TextView) cView.findViewWithTag("title_textView");
      valueLabel = (EditText) cView.findViewWithTag("value_textView");
      textLabel.setText(cLabel);
      valueLabel.setText(""+cValue);
      res = 0;

      buttonSelectValue = (ImageButton) cView.findViewWithTag("imageButton_selectvalue");

      buttonSelectValue.setOnClickListener(buttonSelectValue_ClickListener);

      // Resolves the id that was set before init, so the field shows "[id] name" or a placeholder
      // rather than the raw number written just above.
      updateHreffedObject();
      if (valueLabel != null) valueLabel.setText(getLogicValueRepresentation().toString());
      updateHreffedObject();
      if (valueLabel != null) valueLabel.setText(getLogicValueRepresentation().toString());


      // Error state: the title shows the type name and the JSON, the value field and the button
      // are hidden, and init reports -1.
      if (hrefSormType== null || hrefSormType.isEmpty() || hrefSormRegRec==null)
      {
        textLabel.setText("[WHolder_Long_SORMObjectFieldEdit] :: не корректно задан тип ссылки. \nСтруктура ["+ hrefSormType +"] не зарегистрирована.\n"+jsonString);
        valueLabel.setVisibility(View.GONE);
        buttonSelectValue.setVisibility(View.GONE);
        res = -1;
      }
    }

    return res;
  }
}
