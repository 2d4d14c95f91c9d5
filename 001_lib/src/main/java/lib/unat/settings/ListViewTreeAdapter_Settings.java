/*
 * Backs an Android list that shows option sets as a collapsible tree. A TreeViewModel asks the
 * anonymous node provider for children. At the top level it gets one node per known path that has
 * a registration object: single-object paths become option-set leaves and the others become
 * folders. Below a folder it gets one node per stored option set of that path, plus a trailing
 * stub row for adding. getView inflates one of three layouts by node type and binds an
 * OptionSetViewHolder whose controls expand or collapse nodes, run templated commands through
 * ManipulatorBot, or open an edit dialog for a new object. After those actions refreshData reloads
 * the path map and resets the model, and notifyDataSetChanged pushes the change to every
 * registered list observer.
 */
package lib.unat.settings;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.Timer;

import lib.unat.R;
import lib.unat.autogui.Dialog_AutoUI_Edit;
import lib.unat.db.ISORM_ObjectStore;
import lib.unat.pluginbase.ManipulatorBot;
import lib.unat.treemodel.ATreeNodeProvider;
import lib.unat.treemodel.BaseTreeNodeContainer;
import lib.unat.treemodel.TreeViewModel;

public class ListViewTreeAdapter_Settings extends BaseAdapter         {

    /**
     * Node type tags set by the provider; getView matches them to pick the row layout.
     */
    public static final String TYPE_SIMPLE_TREENODE = "FOLDER";
    public static final String TYPE_OPTIONSET_TREENODE = "OPTIONSET";
    public static final String TYPE_NOOPTIONSET_STUB = "ADDOPTIONSTUB";

    private Context cont;
    OptionSetsManager optManager;
    TreeViewModel treeModel;

    Timer cTimer;

    final int MSG_START_TIMER = 0;
    final int MSG_STOP_TIMER = 1;
    final int MSG_UPDATE_TIMER = 2;
    final int REFRESH_RATE = 100;

    /**
     * Observers kept by the overrides below instead of by BaseAdapter's own mechanism;
     * notifyDataSetChanged walks this list.
     */
    private ArrayList<android.database.DataSetObserver> observers ;

    /**
     * Maps each option path to an integer from the manager; registered paths missing from it are
     * added with 0, and paths without registration get their value negated. It is reloaded by
     * updateCachedItem.
     */
    HashMap<String, Integer> existingPathsHashMap ;

    /**
     * Supplies tree children on demand: an empty, null or "0" parent id yields the top-level path
     * nodes, and any other id is treated as a path whose stored option sets are listed.
     */
    ATreeNodeProvider<A_OptionSet> cTaskNodeProvider = new ATreeNodeProvider<A_OptionSet>(){
        @Override
        public ArrayList<BaseTreeNodeContainer<A_OptionSet>> getChildrenForNode(String _parentNodeId ) {
            // Filled here if the provider is queried before updateCachedItem has loaded the map.
            if( existingPathsHashMap == null ){
                existingPathsHashMap = optManager.getExistingPaths();
            }
            // Добавим обновление привязки регистрационных данных к объектам
            Set<String> regKeys = OptionSetsManager.getAllRegistrationObjectKeys();
            // Gives every registered path an entry, so it gets a top-level node even when nothing
            // is stored for it yet.
            for( String cKey : regKeys){
                if(! existingPathsHashMap.containsKey( cKey)){
                    existingPathsHashMap.put( cKey, 0); // если объект с таким путем еще не заведен, сделаем заготовочку
                }
            }
            // Only values of existing keys change here, so the key set is not altered while
            // iterated; abs keeps the sign negative on repeat calls, e.g. 3 becomes -3 and stays
            // -3.
            for( String cKey : existingPathsHashMap.keySet()){
                if(! regKeys.contains( cKey)){
                    int cValue = existingPathsHashMap.get(cKey);
                    existingPathsHashMap.put(cKey, -Math.abs(cValue)); // пометим путь без регистрации сменой знака
                }
            }
            // # Добавим обновление привязки регистрационных данных к объектам

            ArrayList<BaseTreeNodeContainer<A_OptionSet>> cret = new ArrayList<>();
            if( (_parentNodeId == null) || (_parentNodeId.isEmpty()) || ("0".equals( _parentNodeId ) )){
                // top level
                for( String cT : existingPathsHashMap.keySet()){
                    A_OptionSet cOptSet = OptionSetsManager.getRegistrationObject( cT );
                    // A path with no registration object produces no node.
                    if( cOptSet == null){
                        continue;
                    }
                    // For a single-object path the first stored instance, when one exists,
                    // replaces the registration object, so the leaf edits the saved values;
                    // otherwise the registration object itself is shown.
                    if( cOptSet.isSingleObject){
                        ArrayList<A_OptionSet> nodelist = optManager.getOptionSets_byPath( cT );

                        if (nodelist != null) {
                            if(nodelist.size() > 0){
                                cOptSet = nodelist.get(0 );
                            }
                        }
                        BaseTreeNodeContainer<A_OptionSet> cretObj = new BaseTreeNodeContainer<>();
                        cretObj.id = "" + cOptSet.path;
                        cretObj.parentId = "";
                        cretObj.element = cOptSet;
                        cretObj.childrensCount = 0;
                        cretObj.title = cOptSet.title + "";
                        cretObj.type = TYPE_OPTIONSET_TREENODE;
                        cret.add(cretObj);
                    } else {
                        // create a folder node
                        BaseTreeNodeContainer<A_OptionSet> cretObj = new BaseTreeNodeContainer<>();
                        cretObj.id = "" + cOptSet.path;
                        cretObj.parentId = "";
                        cretObj.element = null;
                        // Any count above zero makes setpositionInTree enable the expand toggle
                        // for this folder; the node id is the path, which the lower-level branch
                        // uses to look up children.
                        cretObj.childrensCount = 99;
                        cretObj.title = "" + cOptSet.title;
                        cretObj.type = TYPE_SIMPLE_TREENODE; // means simple folderNode
                        cret.add(cretObj);
                    }
                }
            } else {
                // level >= 1
                String pathStr = _parentNodeId;
                // The parent id of a folder's children is its path, as set in the top-level
                // branch.
                ArrayList<A_OptionSet> nodelist = optManager.getOptionSets_byPath( pathStr );

                if ( nodelist != null){
                    for(A_OptionSet cEl : nodelist ){
                        BaseTreeNodeContainer<A_OptionSet> cretObj = new BaseTreeNodeContainer<>() ;
                        // Child ids are store ids and titles carry them as a prefix, e.g. id 5
                        // named "Net" gives "[#5] Net".
                        cretObj.id = ""+ cEl.getId();
                        cretObj.parentId = "" + _parentNodeId;
                        cretObj.element = cEl;
                        cretObj.childrensCount = 0;
                        cretObj.title = "[#"+ cEl.getId() + "] "+ cEl.getName();
                        cretObj.type = TYPE_OPTIONSET_TREENODE;
                        cret.add(cretObj);
                    }
                }
                // add No Any Objects Stub
                BaseTreeNodeContainer<A_OptionSet> cretObj = new BaseTreeNodeContainer<>() ;
                cretObj.id = "я ADDELSTUB "+_parentNodeId;
                cretObj.parentId = "" +_parentNodeId;
                cretObj.element = OptionSetsManager.getRegistrationObject(_parentNodeId);
                cretObj.childrensCount = 0;
                cretObj.title = " Нажмите (+) для добавления элемента ";
                cretObj.type =TYPE_NOOPTIONSET_STUB;
                cret.add(cretObj);
            }
            return cret;
        }

        @Override
        public BaseTreeNodeContainer<A_OptionSet> fillNodeFromObject(A_OptionSet _taskObj) {
            return null;
        }
    };

    /**
     * Lets the anonymous listeners below reach the adapter.
     */
    ListViewTreeAdapter_Settings ths ;
    public ListViewTreeAdapter_Settings(Context _context, OptionSetsManager _optManager){
        ths = this;
        observers = new ArrayList<>();
        cont  = _context;
        optManager = _optManager;

        // The model pulls children from the provider and reports visibility changes to
        // cOnVisibleChangeObs, which forwards them to notifyDataSetChanged.
        treeModel = new TreeViewModel( cTaskNodeProvider, cOnVisibleChangeObs );
        // No notification is needed here because no list observer can be registered yet.
        updateCachedItem(0, false);
    }

    /**
     * Drops the holder list, reloads the path map from the manager and resets the model so only
     * the first level is loaded; list observers are told only when needsToNotify is true.
     */
    public int updateCachedItem( int startFromItem , boolean needsToNotify ){
        if(registeredHolders!=null){
          registeredHolders.clear();
        }
        existingPathsHashMap = optManager.getExistingPaths();
        treeModel.reset(); // # Загружаем только 1н уровень всех путей
        if( needsToNotify) {
            notifyDataSetChanged();
        }
        return 0;
    }

    Observer cOnVisibleChangeObs = new Observer() {
        @Override
        public void update(Observable observable, Object data) {
            ths.notifyDataSetChanged();
        }
    };

    public void refreshData(){
       updateCachedItem(0, true);
    }

    /**
     * Every holder created in getView is added here; the list is cleared on each reload.
     */
    ArrayList< OptionSetViewHolder> registeredHolders = new ArrayList<>();

    /**
     * Per-row state bound to a visible tree position; setpositionInTree rebinds elementId and
     * cOptionSet when a row is reused, and the click listeners read those fields at click time.
     */
    public class OptionSetViewHolder {
        LinearLayout head_layout ;
        ListViewTreeAdapter_Settings taskListViewAdapter ;
        // strip // статус задачи
        ImageView stripImage ;
        ToggleButton treeNodeButton;
        TextView simpleSpinner;
        // name and desc
        TextView cvName, cvDescription ;
        AnimationDrawable flameAnimAnimation;
        // timer
        TextView cvTimer ;
        ToggleButton startStopButton ;
        ImageButton openOptionSetBtn, addOptionSetBtn ;
        LinearLayout time_indicators_llo;
        private A_OptionSet cOptionSet ;
        ISORM_ObjectStore taskStore ;
        float sizeInDip = 10.0f; //<-- 10dp
        /**
         * Converts 10dp to pixels with the display density, e.g. density 2.0 gives 20 px; used as
         * the indent unit.
         */
        float pixIn10dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                sizeInDip, cont.getResources().getDisplayMetrics());
        private  int viewPosition ;
        String elementId ;

        public OptionSetViewHolder( A_OptionSet _cOptionSet , ListViewTreeAdapter_Settings _taskListViewAdapter){
            cOptionSet = _cOptionSet;
            taskListViewAdapter = _taskListViewAdapter ;
        }
        /**
         * Looks up the visible node at the given position, stores its id and option set, and when
         * the indent view exists sizes the indent and sets up the expand toggle.
         */
        OptionSetViewHolder setpositionInTree( int _viewposition_in_treelist ){
            viewPosition = _viewposition_in_treelist ;
            elementId = treeModel.getVisibleElement(_viewposition_in_treelist).id ;
            cOptionSet =( A_OptionSet)treeModel.getVisibleElement(_viewposition_in_treelist).element;
            if( simpleSpinner!= null ){
                int taskLevel = treeModel.getVisibleElement(_viewposition_in_treelist).deepLevel;
                // indent proportional to the tree level
                int pxWidth = (int)Math.floor(pixIn10dp*taskLevel*2.0F);
                LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(pxWidth, 10);
                simpleSpinner.setLayoutParams(slp);
                // Only nodes with a positive child count, i.e. folders, get an enabled toggle; its
                // checked state follows isOpen so a reused row shows the right state.
                if( treeModel.getVisibleElement(viewPosition).childrensCount>0 ){
                    treeNodeButton.setEnabled(true);
                    treeNodeButton.setChecked( treeModel.getVisibleElement(viewPosition).isOpen);
                } else {
                    treeNodeButton.setEnabled(false);
                }
            }
            return this ;
        }
        /**
         * Looks up the controls, any of which may be absent from the inflated layout, then binds
         * the position; that binding must come after the lookups so the indent view and toggle are
         * set. Listeners are attached only to controls that were found.
         */
        int setView(View _view , int _viewposition_in_treelist){
            simpleSpinner = (TextView) _view.findViewById(R.id.textView_SimpleSpinner);

            treeNodeButton = (ToggleButton) _view.findViewById(R.id.open_close_treeNodeButton);

            openOptionSetBtn = (ImageButton) _view.findViewById(R.id.openOptionSetBtn );
            addOptionSetBtn = (ImageButton) _view.findViewById(R.id.addOptionSetBtn );

            cvName = (TextView)_view.findViewById(R.id.option_name) ;

            head_layout = (LinearLayout)_view.findViewById(R.id.main_lo);

            setpositionInTree( _viewposition_in_treelist);

            // collapse - expand button
            if( treeNodeButton != null){
                treeNodeButton.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening or closing through the model changes the visible rows; the model
                        // then notifies its observer, which refreshes the list.
                        if(treeModel.getVisibleElement(viewPosition).isOpen){
                            treeModel.closeNode_byVisiblePos(viewPosition);
                            treeNodeButton.setChecked( false );
                        } else {
                            treeModel.openNode_byVisiblePos(viewPosition);
                            treeNodeButton.setChecked( true );
                        }
                    }
                } );
            }
            // редактирование набора
            if( head_layout != null){
                head_layout.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The keys put into templVars carry the same names as the placeholders in
                        // the template; once the command finishes, the observer reloads the tree.
                        String comTemplate = "optionSet_edit(%optionPath%,%optionSetId%)";
                        if(cOptionSet != null){
                            HashMap<String, Object> templVars = new HashMap<String, Object>();
                            templVars.put( "optionSetId", "" + cOptionSet.getId());
                            templVars.put( "optionPath", "" + cOptionSet.path);
                            Observer afterContextMenuDuneCaller = new Observer() {
                                @Override
                                public void update(Observable observable, Object data) {
                                    ths.refreshData();
                                }
                            };
                            ManipulatorBot.processCommand_fromTemplate( comTemplate,cont, templVars,afterContextMenuDuneCaller);
                        }
                    }
                } );
            }
            // context menu
            if( openOptionSetBtn != null ){
                openOptionSetBtn.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same pattern as the edit command, but the template asks for the option
                        // set's context menu.
                        String comTemplate = "optionSet_contextMenu(%optionPath%,%optionSetId%)";
                        if(cOptionSet != null){
                            HashMap<String, Object> templVars = new HashMap<String, Object>();
                            templVars.put( "optionSetId", "" + cOptionSet.getId());
                            templVars.put( "optionPath", "" + cOptionSet.path);
                            Observer afterContextMenuDuneCaller = new Observer() {
                                @Override
                                public void update(Observable observable, Object data) {
                                    ths.refreshData();
                                }
                            };
                            ManipulatorBot.processCommand_fromTemplate( comTemplate,cont, templVars,afterContextMenuDuneCaller);
                        }
                    }
                } );
            }
            // добавить в папку новый объект
            if( addOptionSetBtn != null ){
                addOptionSetBtn.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("addOptionSetBtn", "addOptionSetBtn pressed");
                        // Builds a fresh instance from the registration object for the row's path,
                        // backed by the shared object store; on a stub row cOptionSet is the
                        // folder's registration object.
                        A_OptionSet cOptionObj = OptionSetsManager.getRegistrationObject( cOptionSet.path ).getNewObject( OptionSetsManager.getObjectStore());
                        if( cOptionObj == null){
                            Toast.makeText( cont, "Ошибка.\nНе могу создать объект этой группы.\nОбновите дерево.", Toast.LENGTH_LONG).show();
                        } else {

                            Dialog_AutoUI_Edit cDialog = new Dialog_AutoUI_Edit(cont, cOptionObj );
                            Observer myObserver = new Observer() {
                                @Override
                                public void update(Observable observable, Object data) {
                                    // A non-null result is treated as confirmation; only then is
                                    // the object saved and the tree reloaded. A result of zero or
                                    // less is logged, and the reload still runs.
                                    if (data != null) {
                                        long cretRezInsertObj = optManager.updateOrInsertOptionSet_db(cOptionObj);
                                        if (cretRezInsertObj <= 0) {
                                            Log.i(" cretRezInsertObj ", " inserting OptionSet Object failed " );
                                        }
                                        ths.refreshData();
                                    }
                                }
                            };
                            cDialog.setOnCloseClickListener(myObserver);
                            // Single objects use their own name as the title; group elements name
                            // the group they belong to.
                            if( cOptionSet.isSingleObject){
                                cDialog.setFormTitle( " "+cOptionSet.getName() + " " );
                            } else {
                                cDialog.setFormTitle( " Элемент из группы \n [ "+cOptionSet.getName() + " ]" );
                            }
                            cDialog.show();
                        }
                    }
                } );
            }

            return 0 ;
        }
        /**
         * A null title leaves the existing text unchanged.
         */
        int updateLabelsOnView( String _title){
            if( cvName != null){
                if( _title != null ){
                    cvName.setText(_title);
                }
            }
            return 0 ;
        }

    }

    private int layoutResourceId;
    /**
     * Compares the holder stored on convertView with the node's id; on a difference a new holder
     * and a freshly inflated row are made, because the three node types use different layouts.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BaseTreeNodeContainer cBaseNode =  treeModel.getVisibleElement(position);
        final A_OptionSet coptSet =( A_OptionSet)cBaseNode.element;

        View row = null;
        OptionSetViewHolder ctvholder = null;
        if( convertView != null ){
            ctvholder = (OptionSetViewHolder) convertView.getTag();
        }
        if( ( ctvholder != null ) &&  (ctvholder.elementId !=  cBaseNode.id) ) {
            ctvholder = null;
        }
        if( ctvholder == null ){
            ctvholder = new OptionSetViewHolder( coptSet, this);
            // Binds elementId and cOptionSet before the views exist; the indent is skipped at this
            // point and applied when setView binds the position again.
            ctvholder.setpositionInTree( position );
            LayoutInflater inflater = (LayoutInflater) cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if( TYPE_SIMPLE_TREENODE.equals( cBaseNode.type) ){
                 row = inflater.inflate(R.layout.list_item_option_group, parent, false);
            } else if( TYPE_NOOPTIONSET_STUB.equals( cBaseNode.type) ){
                row = inflater.inflate(R.layout.list_item_option_no_elements_stub, parent, false);
            } else {
                row = inflater.inflate(R.layout.list_item_option_set, parent, false);
            }
            ctvholder.setView(row , position);
            ctvholder.updateLabelsOnView(cBaseNode.title);
            registeredHolders.add(ctvholder);
        } else {
            row = convertView;
            ctvholder.setpositionInTree( position );
        }
        // The holder is stored on the row so a later getView call can reuse it.
        row.setTag( ctvholder) ;
        return row ;
    }

    @Override
    public void registerDataSetObserver(android.database.DataSetObserver observer) {
        // An observer already in the list is not added twice.
        if( observers.indexOf(observer) < 0){
            observers.add(observer);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        for( DataSetObserver observer : observers){
            observer.onChanged();
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        int pos = observers.indexOf(observer);
        if( pos >= 0){
            observers.remove(pos);
        }
    }

    /**
     * Counts only visible nodes, so the count grows and shrinks as folders open and close.
     */
    @Override
    public int getCount() {
        return treeModel.getNumberOfVisibleElements();
    }

    @Override
    public Object getItem(int position) {
        return treeModel.getVisibleElement(position);
    }

    /**
     * Returns -2 without a model, -1 for a missing node or a node without an option set (folders),
     * otherwise the option set's hashCode.
     */
    @Override
    public long getItemId(int position) {
        if(treeModel==null){
            return -2;
        }
        BaseTreeNodeContainer<A_OptionSet>  cnd = treeModel.getVisibleElement(position);
        if( (cnd==null) || (cnd.element == null) ){
            return -1 ;
        }
        return cnd.element.hashCode() ;
    }

    public void openTaskDetails(A_OptionSet _optSet) {
    }

}
