/*
 * Shows every row of one SORM table in a ListView. A cursor over all rows of the table named by
 * regRec, ordered by _id, backs the count, and each position becomes a fresh ASORM_Object that a
 * holder from the fabric displays along with its context menu. The adapter listens to the store,
 * and any change the store reports re-runs the query and then calls the adapter's own observers.
 * That refresh runs on the UI thread when LogCore has a current activity. updateParams swaps the
 * record type and reloads the same way.
 */
package lib.unat.gui.viewadapters;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import lib.unat.db.ASORM_Object;
import lib.unat.db.ASORM_ObjectStore;
import lib.unat.db.SORM_RegRecord;
import lib.unat.gui.AHolder;
import lib.unat.gui.DCM_ItemList;
import lib.unat.gui.holders.AHolderFabric_Simple;
import lib.unat.md.ISCARD_Object;
import lib.unat.md.SCARD_RegRecord;
import lib.unat.various.LogCore;

/**
 *   Class for binding data array to display in ListView
 */
public class ListViewAdapter_toSormObjectStore extends BaseAdapter {

	Context cont;
	SORM_RegRecord regRec;
	ASORM_ObjectStore store;
	AHolderFabric_Simple holderFabric;

	boolean isInited = false;

	public ListViewAdapter_toSormObjectStore( Context _context, SORM_RegRecord _regRec, ASORM_ObjectStore _store, AHolderFabric_Simple _aHolderFabric ){
		cont = _context;
		regRec = _regRec;
		store = _store;
		// onDataChangedObserver is set by a field initializer, which Java runs before this
		// constructor body, so it is already non-null when handed to the store.
		store.registerDataSetObserver( onDataChangedObserver );
		holderFabric = _aHolderFabric;
		// The cursor has to exist before the first getCount, which reads it directly.
		updateCursor();
	}



	/**
	 * Updates the set of parameters for a list of tasks.
	 * Only the record type is applied; the filter arguments are ignored.
	 *
	 * @param _regRec
	 * @param _pIdFilter - Processs Id Filters
	 * @param _ownerFilter - The type of the owner tasks
	 * @param _ownerIdFilter - Owner Id
	 */
	public void updateParams( SORM_RegRecord _regRec, long _pIdFilter, String _ownerFilter , long _ownerIdFilter ) {
		regRec = _regRec;

		update();
	}

	Cursor cCursor;
	SCARD_RegRecord cObjSCardMD;

	private int updateCursor() {

		Cursor oldCursor = cCursor;
		cCursor = store.rawQuery(
				" SELECT *  FROM " + regRec.getName()
						+ "  ORDER BY _id ASC ;",
				new String[]{}
		);
		// The old cursor is closed only after the new query exists, and it is left open when the
		// query returned that same cursor or it is already closed.
		if (oldCursor != null && oldCursor != cCursor && !oldCursor.isClosed()) {
			oldCursor.close();
		}

		// Returns 0 when the query gave at least one row and -1 when it gave none or no cursor;
		// callers here ignore the result.
		if (cCursor != null && cCursor.getCount() > 0) {
			return 0;
		} else {
			return -1;
		}
	}

	@Override
	public int getCount() {
		return cCursor.getCount();
	}

	@Override
	public ASORM_Object getItem(int position) {
		// Each call builds a new object from the current cursor row, and null comes back if
		// creating or filling it throws.
		cCursor.moveToPosition( position );
		ASORM_Object cObj = null;

		try {
			cObj = regRec.fillObjectFromCursor( regRec.getNewObject(store) , cCursor );
		} catch ( Exception ignored ) {
		}

		return cObj;
	}

	@Override
	public long getItemId(int position) {
		ASORM_Object cObj = getItem(position);

		return cObj == null ? (-1) : cObj.getId();
	}

	DCM_ItemList contextMenu;

	@Override
	/**
	 * _convertView -a potentially reusable (@note can be null)
	 * */
	public View getView(int _position, View _convertView, ViewGroup _parent) {

		AHolder ctholder = null ;
		View cview = _convertView;

		if( cview != null) {
			ctholder = (AHolder) cview.getTag();
		}

		if( ctholder == null ){
			ctholder = holderFabric.getNewHolder( cont , _parent );

		}

		ASORM_Object cObj = getItem( _position );

		//Context Menu Generate
		try {
			// Only objects implementing ISCARD_Object get a menu; for any other object the cast
			// throws and the menu becomes null. The shared contextMenu field is overwritten for
			// every row.
			ISCARD_Object cObjSC = (ISCARD_Object) cObj;
			contextMenu = cObjSC.getSCardRecord().getMenu_ObjectContext( cObjSC );

		}catch ( Exception e ){
			contextMenu = null;
		}

		ctholder.setValueObject( cObj );
		ctholder.setContextMenu( contextMenu );

		try {

			cview = ctholder.getView();
			ctholder.refreshView_UiThread();
			cview.setTag( ctholder );
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cview;
	}

	public void update(){
		updateCursor();
		notifyDataSetChanged();
	}

	DataSetObserver onDataChangedObserver = new DataSetObserver(){
		@Override
		public void onChanged() {
			if ( LogCore.getCurrentActivity() != null ){
				LogCore.getCurrentActivity().runOnUiThread( new Runnable() {
					public void run() {
						update();
					}
				} );

			} else {
				update();
			}
		}
	};

	private ArrayList<DataSetObserver> observers = new ArrayList<DataSetObserver>() ;

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		int i = observers.indexOf(observer);
		if( i < 0 ){
			observers.add( observer );
		}
	}

	@Override
	public void notifyDataSetChanged() {
		for ( DataSetObserver observer : observers) {
			observer.onChanged();
		}
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer){
		int i = observers.indexOf(observer);
		if( i >= 0 ){
			observers.remove( i );
		}
	}
}
