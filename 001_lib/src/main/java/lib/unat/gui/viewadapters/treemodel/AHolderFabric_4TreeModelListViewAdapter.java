/*
 * Supplies holders to the tree list adapter. Subclasses build the holder for a node's own content,
 * while the container holder around it defaults to TreeNodeContainerHolder_basic, inflated from
 * the layout id given to the constructor.
 */
package lib.unat.gui.viewadapters.treemodel;

import android.content.Context;
import android.view.ViewGroup;

import lib.unat.gui.AHolder;
import lib.unat.treemodel.BaseTreeNodeContainer;
import lib.unat.treemodel.TreeViewModel;

public abstract class AHolderFabric_4TreeModelListViewAdapter {

	public int r_layout_ResID_listItemElemContainer = 0;

	public AHolderFabric_4TreeModelListViewAdapter( int _r_layout_ResID_listItemElemContainer ) {
		r_layout_ResID_listItemElemContainer = _r_layout_ResID_listItemElemContainer;
	}

	public abstract AHolder getTreeElementHolder(Context _cont, ViewGroup _parent_null, BaseTreeNodeContainer _treeNodeContainer ) throws Exception;

	public ATreeNodeContainerHolder getTreeElementContainerHolder(Context _cont, ViewGroup _parent_null, TreeViewModel _treeModel, int _visiblePositionInTree) throws Exception {
		return new TreeNodeContainerHolder_basic( _cont, _parent_null, this, _treeModel, _visiblePositionInTree, r_layout_ResID_listItemElemContainer );
	}
}
