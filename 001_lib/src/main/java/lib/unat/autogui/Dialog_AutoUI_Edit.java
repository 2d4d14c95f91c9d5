/*
 * Builds an edit form for any object from its annotations and writes the edited values back when
 * OK is pressed. In onCreate, reCollectMetaData reflects over UNGUI_FIELD fields and
 * UNGUI_FIELD_GET/UNGUI_FIELD_SET methods into ObjectVisibleAttribute sections sorted by order.
 * buildSectionedView then makes one WHolder widget per section through WHolderFabric. On OK,
 * values go straight from widgets to the object, or, when an OnBeforeDataChangeFilter is set,
 * through an ObjectUpdateDataSet that the filter may change, reject or annotate with warnings
 * first. The close Observer gets the object after a save and null after cancel.
 */
package lib.unat.autogui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Observer;

import lib.unat.R;
import lib.unat.autogui.annotations.UNGUI_FIELD;
import lib.unat.autogui.annotations.UNGUI_FIELD_GET;
import lib.unat.autogui.annotations.UNGUI_FIELD_SET;
import lib.unat.db.ASORM_Object;
import lib.unat.gui.Dialog_Stub;

import org.json.JSONObject;

public class Dialog_AutoUI_Edit extends Dialog {


    /**
     * Sections in display order once reCollectMetaData sorts them; each later holds its widget in
     * wholder, and all reading and writing at OK time walks this list.
     */
    ArrayList<ObjectVisibleAttribute> collectedSections = new ArrayList<ObjectVisibleAttribute>();
    /**
     * Getter and setter sections keyed by annotation name, so a UNGUI_FIELD_GET and a
     * UNGUI_FIELD_SET with the same name fill one section; field sections are not entered here.
     */
    HashMap<String,ObjectVisibleAttribute> namedSections = new HashMap<String,ObjectVisibleAttribute>();
    /**
     * Optional; when null, OK writes widget values to the object with no validation step.
     */
    OnBeforeDataChangeFilter onBeforeDataChangeFilter;

    Context cont;
    /**
     * Object being edited; it is read and written through reflection, and OK does nothing while it
     * is null.
     */
    Object cObject;
    private Dialog_AutoUI_Edit ths;
    /**
     * Receives update(null, cObject) after a save and update(null, null) on cancel.
     */
    Observer onCloseObserver;

    String formTitle ="Редактирование параметров элемента";






    /**
     * Only stores its arguments; metadata and widgets are built later in onCreate, so the object's
     * annotated members are read when the dialog is first shown.
     */
    public Dialog_AutoUI_Edit(Context _context, Object _cObject ) {
        super(_context);
        cont = _context;
        ths = this;
        cObject = _cObject;

        // Resizes the window when the soft keyboard opens rather than letting the keyboard cover
        // the form.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }



    public Object getEditedObject()
    {
        return this.cObject;
    }

    /**
     * Each setter returns the dialog itself so calls can be chained before show().
     */
    public Dialog_AutoUI_Edit setOnBeforeDataChangeFilter( OnBeforeDataChangeFilter _onBeforeDataChangeFilter ){
        onBeforeDataChangeFilter =_onBeforeDataChangeFilter;
        return ths;
    }


    public Dialog_AutoUI_Edit setOnCloseClickListener(Observer _onserver)
    {
        onCloseObserver = _onserver;
        return ths;
    }


    /**
     * Because it takes a String, it is chosen over Dialog's CharSequence setTitle for String
     * arguments. It only stores formTitle for the header TextView, which onCreate fills, so call
     * it before the dialog is first shown.
     */
    public Dialog_AutoUI_Edit setTitle(String _title)
    {
        formTitle = _title;
        return setFormTitle(_title);
    }

    public Dialog_AutoUI_Edit setFormTitle(String _title)
    {
        formTitle = _title;
        return ths;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);


        // Fully transparent window background, so only the inflated layout's own drawing is
        // visible.
        ColorDrawable transparent = new ColorDrawable(0x00ffffff);
        this.getWindow().setBackgroundDrawable(transparent);

        LayoutInflater inflater = (LayoutInflater)cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View cView = null;

        try {
            cView = inflater.inflate( R.layout.dialog_autoui_edit_container, null,false );
        }
        catch(Exception e) {}


        TextView               title         = (TextView)               cView.findViewById(R.id.auic_header_TextView);

        LinearLayout           cSectionsLayout = (LinearLayout)          cView.findViewById(R.id.auic_autogen_elems_vlo);

        LinearLayout           cToolPanelLayout= (LinearLayout)          cView.findViewById(R.id.auic_toolPanel);

        ImageButton            buttonCancel  = (ImageButton)            cView.findViewById(R.id.auic_imageButton_cancel);
        ImageButton            buttonOk      = (ImageButton)            cView.findViewById(R.id.auic_imageButton_ok);

        // This dialog always hides the layout's tool panel.
        cToolPanelLayout.setVisibility(View.GONE);
        title.setText( formTitle );




        this.setContentView( cView );


        //---------------------------------------------------------------------------------------
        View.OnClickListener clickListener_ok = new View.OnClickListener() {
            public void onClick(View arg0) {

                final ObjectUpdateDataSet cObjChanges0;
                final ObjectUpdateDataSet cObjChanges2;

                // With no edited object the click does nothing and the dialog stays open.
                if (cObject != null) {

                    if( null != onBeforeDataChangeFilter){
                        // Only editable widgets that report a change go into the data set. The
                        // filter then returns the set to apply, possibly with altered updates,
                        // added warnings or isAllowedToSaveData cleared.
                        cObjChanges0 = getObjectUpdateDataSet_fromView();
                        cObjChanges2 = onBeforeDataChangeFilter.validateItNow(cObjChanges0);

                        // Any warning stops the direct save: a second dialog lists the warnings,
                        // offers saving only if the filter allowed it, and always offers a way
                        // back to editing.
                        if( cObjChanges2.warningMessageSet.size() > 0 ){

                            final Dialog_Stub warningsDialog = new Dialog_Stub( cont, R.layout.dialog_contextmenu );

                            LinearLayout itemsllo = (LinearLayout)warningsDialog.getView().findViewById(R.id.CDialog_MenuItemsLLO);
                            // Without the item container the warnings cannot be shown, so the user
                            // gets two toasts and nothing is saved.
                            if( null == itemsllo){
                                Toast.makeText(cont, "Введенные значения не прошли проверку", Toast.LENGTH_LONG).show();
                                Toast.makeText(cont, "При отображении итогов проверки возникли ошибки. \n Попробуйте исправить значения.", Toast.LENGTH_LONG).show();
                                return;
                            }


                            for (Object cKey : cObjChanges2.warningMessageSet.keySet()){
                                TextView cTw = new TextView(cont);
                                // Each row reads [key] : message; for example, key age with
                                // message too large gives [age] : too large.
                                cTw.setText( "["+cKey +"] : "+ cObjChanges2.warningMessageSet.get(cKey) );
                                itemsllo.addView( cTw );
                            }


                            TextView cTw = (TextView) warningsDialog.getView().findViewById(R.id.CDialog_Header_Text);
                            if(null!= cTw){
                                cTw.setText( "Some errors found or warning messages appeared \n during value checking:" );
                            }


                            ImageButton closeButton = (ImageButton)warningsDialog.getView().findViewById(R.id.CDialog_CloseDialog_IButton);
                            if(null!= closeButton){
                                // Hides the stub's own close button, so the user leaves through
                                // the buttons added below.
                                closeButton.setVisibility(View.INVISIBLE);
                            }





                            if( cObjChanges2.isAllowedToSaveData ){
                                Button cBt = new Button( cont );
                                cBt.setText("(V) Save changes\n and finish editing. ");
                                cBt.setOnClickListener(new View.OnClickListener() {public void onClick(View arg0) {

                                    // Saves the filter's updates despite the warnings, notifies
                                    // the observer as a normal save does, and closes both dialogs.
                                    updateObject_from_UpdateDataSet( cObjChanges2 );
                                    if( onCloseObserver != null  ){
                                        onCloseObserver.update( null, cObject);
                                    }
                                    warningsDialog.dismiss();
                                    ths.dismiss();

                                } });
                                itemsllo.addView(cBt);
                            }

                            Button cBt = new Button( cont );
                            cBt.setText("(<=) Return to edit dialog");
                            cBt.setOnClickListener(new View.OnClickListener() {public void onClick(View arg0) {

                               // Puts the filter's returned values into the widgets, so any
                               // corrections the filter made appear in the form, and leaves the
                               // edit dialog open.
                               updateView_from_UpdateDataSet( cObjChanges2 );
                               warningsDialog.dismiss();


                            } });
                            itemsllo.addView(cBt);

                            warningsDialog.show();
                            // Returns before the save below; the buttons of the warnings dialog
                            // now decide the outcome.
                            return;
                        }
                        // No warnings: apply the filter's updates to the object held in its
                        // returned set.
                        updateObject_from_UpdateDataSet( cObjChanges2 );
                    } else {
                        // Without a filter, every non-read-only widget value is written, changed
                        // or not.
                        updateObject_fromView();
                    }
                    // Reached after either the unfiltered write or a filtered save without
                    // warnings.
                    if( onCloseObserver != null  ){
                        onCloseObserver.update( null, cObject);
                    }
                    ths.dismiss();

                }

            }
        };
        buttonOk.setOnClickListener(clickListener_ok);


        //---------------------------------------------------------------------------------------
        View.OnClickListener clickListener_cancel = new View.OnClickListener() {
            public void onClick(View arg0) {
                if( onCloseObserver != null  ){
                    onCloseObserver.update( null, null);
                }
                // Uses cancel() rather than dismiss(), so any OnCancelListener set on the dialog
                // also runs; no value is written.
                ths.cancel();
            }
        };
        buttonCancel.setOnClickListener(clickListener_cancel);


        // Metadata must be collected before the view is built, since buildSectionedView iterates
        // collectedSections.
        reCollectMetaData();
        buildSectionedView( cSectionsLayout );
    }



    /**
     * Rebuilds both section collections from scratch, so repeated calls do not accumulate
     * sections.
     */
    private void reCollectMetaData(){
        collectedSections.clear();
        namedSections.clear();



        // getDeclaredFields covers only fields declared in the object's own class; inherited
        // fields are not scanned.
        Field[] fields = cObject.getClass().getDeclaredFields();
        UNGUI_FIELD_GET unGuiAnnot_get;
        UNGUI_FIELD_SET unGuiAnnot_set;

        UNGUI_FIELD unGuiAnnot;
        ObjectVisibleAttribute cSection;

        for(Field field : fields){

            unGuiAnnot =  field.getAnnotation( UNGUI_FIELD.class );
            if ( unGuiAnnot != null) {
                // Private annotated fields are read here and written back on OK through this same Field.
                field.setAccessible(true);
                cSection = new ObjectVisibleAttribute();

                Object value;
                try {
                    value = field.get( cObject );
                }catch(Exception e) { value = "<error while reading value : "+e.getMessage()+" >"; e.printStackTrace();  }


                cSection.order  = unGuiAnnot.order();
                cSection.name   = field.getName();
                cSection.title  = unGuiAnnot.title();

                cSection.guitype         = unGuiAnnot.guitype();
                cSection.logtype_string  = unGuiAnnot.logtype();
                // logtype is parsed as JSON; a string that does not parse yields an empty
                // JSONObject instead of failing.
                try {
                    cSection.logType_json    = new JSONObject( cSection.logtype_string );
                }
                catch( Exception e ){ cSection.logType_json    = new JSONObject();
                }

                cSection.annotation_field  = unGuiAnnot;
                cSection.annotation_getter = null;
                cSection.annotation_setter = null;
                cSection.field             = field;

                // try to read value if could
                try{
                    // A failed read leaves the section's value null, so its widget starts without
                    // a value.
                    cSection.value  = cSection.getValueFromObject( cObject  );
                }catch(Exception e){
                    e.printStackTrace();
                    cSection.value  = null;
                }

                collectedSections.add(cSection);

            }
        }



        // getMethods returns only public methods, inherited ones included, in no fixed order.
        // Whichever of a getter or setter is met first creates the shared section, and the other
        // one finds it in namedSections.
        Method[] methods = cObject.getClass().getMethods();
        for(Method method : methods){
            unGuiAnnot_get =  method.getAnnotation( UNGUI_FIELD_GET.class );
            unGuiAnnot_set =  method.getAnnotation( UNGUI_FIELD_SET.class );

            if ( null!=unGuiAnnot_get){


                Object value = null;
                try {
                    // Getters are called with no arguments; a getter that throws shows an error
                    // text as its value instead.
                    value = method.invoke( cObject );
                }catch(Exception e) { value = "<error while reading value : "+e.getMessage()+" >"; e.printStackTrace(); }


                cSection = namedSections.get( unGuiAnnot_get.name() );
                if( null==cSection ){
                    cSection = new ObjectVisibleAttribute();
                }

                cSection.order  = unGuiAnnot_get.order();
                cSection.name   = unGuiAnnot_get.name();
                cSection.title  = unGuiAnnot_get.title();
                cSection.value  = value;

                cSection.guitype         = unGuiAnnot_get.guitype();
                cSection.logtype_string  = unGuiAnnot_get.logtype();
                try {
                    cSection.logType_json    = new JSONObject( cSection.logtype_string );
                }
                catch( Exception e ){ cSection.logType_json    = new JSONObject();
                }

                cSection.annotation_field  = null;
                cSection.annotation_getter = unGuiAnnot_get;
                cSection.getter            = method;

                // Only getter annotations add a section to the displayed list. A setter whose name
                // has no getter is stored in namedSections but is never shown or written.
                collectedSections.add(cSection);

                if( null==namedSections.get( unGuiAnnot_get.name() )){
                    namedSections.put(cSection.name, cSection);
                }

            }
            // The setter is later invoked with the widget value as its single argument.
            if ( null!=unGuiAnnot_set ) { // collect this annotation


                cSection = namedSections.get( unGuiAnnot_set.name() );
                if( cSection == null  ) {
                    cSection = new ObjectVisibleAttribute();
                }

                cSection.name   = unGuiAnnot_set.name();

                cSection.annotation_field  = null;
                cSection.annotation_setter = unGuiAnnot_set;
                cSection.setter            = method;

                if( null==namedSections.get( unGuiAnnot_set.name() )){
                    namedSections.put(cSection.name, cSection);
                }
            }
        }

        // Sorts ascending by order; the sort is stable, so sections with equal orders keep the
        // order in which they were found.
        Collections.sort(collectedSections);
    }


    /**
     * Creates one widget per section in list order and appends its view to the layout; the widget
     * is stored back in the section for the OK handler.
     */
    private void buildSectionedView(LinearLayout cSectionsLayout){
        WHolder cEl;
        ASORM_Object cSormObj;

        for(ObjectVisibleAttribute cSect : collectedSections ) {
            cEl = WHolderFabric.getNewObject( cSect.guitype, cont );
            cSormObj = null;
            try {
                // For objects that are not an ASORM_Object the cast throws ClassCastException,
                // which is caught, leaving the owner null.
                cSormObj = (ASORM_Object) cObject;
            }catch(Exception e){}

            if( cEl != null ) {
                // Value and old value start equal, so isValueChanged reports false until the user
                // edits the widget.
                cEl.setLabel( cSect.title ).
                        setValue( cSect.value ).
                        setOldValue( cSect.value ).
                        setLogicType(cSect.logType_json).
                        setOwnerSormObject( cSormObj ).
                        init();
            }else{
                // A guitype not registered in WHolderFabric gets a plain label naming the widget
                // type and field, so the form still opens.
                cEl =  new WHolder_String_LineLabel( cont ).
                        setLabel("<AutoUI WHolder widget name not registered>").
                        setValue("widget name: [" + cSect.guitype + "], field: [" + cSect.name + "]");
                cEl.init();
            }


            cSect.wholder = cEl;
            cSectionsLayout.addView(cEl.getView());
        }
    }



    /**
     * Carries data between the form and the filter. updates maps section names to new values,
     * warningMessageSet maps keys to messages shown to the user, and isAllowedToSaveData decides
     * whether the warnings dialog offers saving.
     */
    public static class ObjectUpdateDataSet<E>{
        public E                        obj              = null;
        public HashMap<String, Object>  updates          = new HashMap<String, Object>();
        public HashMap<String, String>  warningMessageSet= new HashMap<String, String>();
        public boolean                  isAllowedToSaveData=true;
    }

    /**
     * Implementations receive the changed values and return the set to apply; they may edit and
     * return the same instance or return a new one.
     */
    public static abstract class OnBeforeDataChangeFilter{
        public abstract ObjectUpdateDataSet validateItNow( ObjectUpdateDataSet _cObjChanges );
    }


    /**
     * Collects only editable sections whose widget reports a change. Because isValueChanged does
     * not count a move from or to null, such an edit is not submitted on this path.
     */
    ObjectUpdateDataSet getObjectUpdateDataSet_fromView(){
        ObjectUpdateDataSet cRet = new ObjectUpdateDataSet<>();
        cRet.obj = this.cObject;

        for(ObjectVisibleAttribute cSect : collectedSections ) {
            if( false == cSect.wholder.isReadOnly() && cSect.wholder.isValueChanged() ){
                cRet.updates.put( cSect.name , cSect.wholder.getValue() );
                Log.i("OWLTT", "updateObjectFromView(): updating field ["+cSect.name+"]");
            }
        }

        return cRet;
    }


    /**
     * Used when returning from the warnings dialog; sections absent from updates keep their widget
     * content.
     */
    private void updateView_from_UpdateDataSet( ObjectUpdateDataSet _cObjChangesData ){
        for(ObjectVisibleAttribute cSect : collectedSections ) {
            if( _cObjChangesData.updates.containsKey( cSect.name )   ){
                Log.i("OWLTT", "updateObjectFromView(): updating field ["+cSect.name+"]");
                cSect.updateValueOnWidget_fromValue( _cObjChangesData.updates.get( cSect.name ) );
            }
        }
    }


    /**
     * Writes into the object held by the data set rather than into cObject; update keys that match
     * no section are ignored.
     */
    private void updateObject_from_UpdateDataSet( ObjectUpdateDataSet _cObjChangesData ){
        for(ObjectVisibleAttribute cSect : collectedSections ) {
            if( _cObjChangesData.updates.containsKey( cSect.name )  ){
                cSect.setValueToObject_fromValue( _cObjChangesData.obj, _cObjChangesData.updates.get( cSect.name ) );
            }
        }
    }


    /**
     * Each write goes through setValueToObject_fromWidget, so a failing field or setter is logged
     * and skipped while the remaining sections are still written.
     */
    void updateObject_fromView(){
        for(ObjectVisibleAttribute cSect : collectedSections ) {

            if( false == cSect.wholder.isReadOnly() ){
                Log.i("OWLTT", "updateObjectFromView(): updating field ["+cSect.name+"]");
                cSect.setValueToObject_fromWidget(cObject);
            }
        }
    }


}
