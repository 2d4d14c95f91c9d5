/*
 * Adapts a plain List to a ListView and builds each row through holders from an
 * AHolderFabric_Simple. getView reuses the holder kept in a recycled view's tag, or asks the
 * fabric for a new one, then binds the element at that position and returns the holder's view.
 * Observers live in the adapter's own list, so setNewList swaps the backing list and then calls
 * each registered observer.
 */
package lib.unat.gui.viewadapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import lib.unat.gui.AHolder;
import lib.unat.gui.holders.AHolderFabric_Simple;

public class ListViewAdapter_toHolderedViewObjects<E> extends BaseAdapter {

	Context cont;
	List<E> store;
	AHolderFabric_Simple holderFabric;

	boolean isInited = false;

	public ListViewAdapter_toHolderedViewObjects( Context _context
			, List<E> _store
			, AHolderFabric_Simple _aHolderFabric
	){
		cont = _context;
		store = _store;
		holderFabric = _aHolderFabric;
	}

	public void setNewList( List<E> _store ){
		store = _store;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return store.size();
	}

	@Override
	public E getItem(int position) {
		return store.get( position );
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow positions when setNewList replaces the
		// list.
		return position;
	}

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

		E cObj = getItem( _position );
		ctholder.setValueObject( cObj );

		try {
			cview = ctholder.getView();
			ctholder.refreshView_UiThread();
			// The holder is stored as the tag so that a later call with this view as _convertView
			// finds and reuses it.
			cview.setTag( ctholder );
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cview;
	}

	private ArrayList<DataSetObserver> observers = new ArrayList<DataSetObserver>() ;

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		int i = observers.indexOf(observer);
		if( i < 0 ){
			observers.add( observer );
		}
	}

	@Override
	public void notifyDataSetChanged(){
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
