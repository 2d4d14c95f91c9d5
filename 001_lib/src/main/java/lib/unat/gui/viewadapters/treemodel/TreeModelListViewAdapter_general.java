/*
 * Shows the visible rows of a TreeViewModel in a ListView. The adapter builds the model from the
 * node provider and gives it an observer that re-notifies the adapter's own observers, so changes
 * in the visible set refresh the list. refreshData resets the model and notifies the same way.
 * Each row is a container holder from the fabric, reused from a recycled view while it still shows
 * the same node. A failure to build a row yields a TextView holding the error message.
 */
package lib.unat.gui.viewadapters.treemodel;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;

import lib.unat.treemodel.ATreeNodeProvider;
import lib.unat.treemodel.BaseTreeNodeContainer;
import lib.unat.treemodel.TreeViewModel;

public class TreeModelListViewAdapter_general extends BaseAdapter{

	/**
	 * Holds this adapter so the anonymous Observer can call it, since inside that class this names
	 * the Observer.
	 */
	TreeModelListViewAdapter_general ths;

	private Context cont;
	ATreeNodeProvider objectTreeNodeProvider;
	private AHolderFabric_4TreeModelListViewAdapter holderFabric;

	TreeViewModel treeModel;

	boolean toHideNodeButtonIfNoChildren = false;

	/** Refreshes the list whenever the set of visible tree nodes changes. */
	Observer cOnVisibleChangeObs = new Observer() {
		@Override
		public void update(Observable o, Object arg) {

			ths.notifyDataSetChanged();
		}
	};

	public TreeModelListViewAdapter_general(Context _context, ATreeNodeProvider _objectTreeNodeProvider
			, AHolderFabric_4TreeModelListViewAdapter _holderFabric
	) {
		ths = this;

		cont = _context;

		objectTreeNodeProvider = _objectTreeNodeProvider;
		holderFabric = _holderFabric;

		treeModel = new TreeViewModel( objectTreeNodeProvider, cOnVisibleChangeObs );

	}

	public void setHideNodeButtonIfNoChildren( boolean _toHideNodeButtonIfNoChildren ){
		toHideNodeButtonIfNoChildren = _toHideNodeButtonIfNoChildren;
	}

	/**
	 * The return value is always 0.
	 */
	public int refreshData() {
		treeModel.reset();

		notifyDataSetChanged();

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = null;
		ATreeNodeContainerHolder tvholder = null;

		BaseTreeNodeContainer cBaseNode = treeModel.getVisibleElement(position);

		if (convertView != null) {
			ATreeNodeContainerHolder  ctvholder = (ATreeNodeContainerHolder) convertView.getTag();

			// Node ids are compared with !=, so the cached holder is kept only when its elementId
			// is the very same id object; otherwise a new holder is built for this position.
			if ( ctvholder != null && ctvholder.elementId != cBaseNode.id ){
				ctvholder = null;
			}

			if ( ctvholder == null ) {
				try {
					tvholder = holderFabric.getTreeElementContainerHolder( cont, parent, treeModel, position);
					tvholder.setHideNodeButtonIfNoChildren( toHideNodeButtonIfNoChildren );
				} catch (Exception e) {
					row = new TextView( cont);
					((TextView) row).setText( "err due view generating:" + e.getMessage() );
					e.printStackTrace();
				}
			} else {
				// A kept holder that now sits at another visible position re-reads its node
				// through updateVisiblePosition.
				if ( ctvholder.viewPositionInTreeModel != position ) {
					ctvholder.updateVisiblePosition( position );
				}
				tvholder = ctvholder;
			}

			try {
				row = tvholder.getView();

			} catch (Exception e) {
				row = new TextView( cont);
				((TextView) row).setText( "err due view generating:" + e.getMessage() );
				e.printStackTrace();
			}
			row.setTag(tvholder);

		} else {
			try {
				tvholder = holderFabric.getTreeElementContainerHolder( cont, parent, treeModel, position);
				tvholder.setHideNodeButtonIfNoChildren( toHideNodeButtonIfNoChildren );
				row = tvholder.getView();

			} catch (Exception e) {
				row = new TextView( cont);
				((TextView) row).setText( "err due view generating:" + e.getMessage() );
				e.printStackTrace();
			}
			row.setTag(tvholder);

		}

		return row;

	}

	//========== DataSetObserver ======================

	private ArrayList<DataSetObserver> observers = new ArrayList<DataSetObserver>() ;

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// indexOf compares with equals, so an observer equal to one already held is not added
		// again, and unregister removes only the first match.
		int i = observers.indexOf(observer);
		if( i < 0 ){
			observers.add( observer );
		}
	}

	@Override
	public void notifyDataSetChanged() {
		for (DataSetObserver observer : observers) {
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

	//========== Abs Adapters ===========

	final int   MSG_START_TIMER = 0;
	final int   MSG_STOP_TIMER = 1;
	final int   MSG_UPDATE_TIMER = 2;
	final int   REFRESH_RATE = 100;

	String timerText;
	Activity activity;

	Timer cTimer;

	@Override
	public int getCount() {
		return treeModel.getNumberOfVisibleElements();
	}

	@Override
	public Object getItem(int arg0) {
		return treeModel.getVisibleElement(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The id is the hash of the node's element, so elements with equal hashes give equal ids.
		return treeModel.getVisibleElement(arg0).element.hashCode();
	}

}
