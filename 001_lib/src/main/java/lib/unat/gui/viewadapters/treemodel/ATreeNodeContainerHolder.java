/*
 * Base for a holder that wraps one visible row of a TreeViewModel. It keeps the model, the fabric
 * and the visible position, and it resolves the node at that position when built and whenever the
 * position changes, so a recycled holder can follow a different row.
 */
package lib.unat.gui.viewadapters.treemodel;

import android.content.Context;
import android.view.ViewGroup;

import lib.unat.gui.AHolder;
import lib.unat.treemodel.BaseTreeNodeContainer;
import lib.unat.treemodel.TreeViewModel;

public abstract class ATreeNodeContainerHolder extends AHolder{
	Context cont;
	ViewGroup parent_null;
	protected AHolderFabric_4TreeModelListViewAdapter thisTreeModelHolderFabric;
	TreeViewModel treeModel;
	protected int viewPositionInTreeModel;
	BaseTreeNodeContainer cTreeNodeContainer;
	public String elementId;

	/**
	 * Off by default; TreeNodeContainerHolder_basic reads it on refresh to decide whether a
	 * childless node's open/close toggle is hidden.
	 */
	boolean toHideNodeButtonIfNoChildren = false;


	public ATreeNodeContainerHolder(Context _cont , ViewGroup _parent_null, AHolderFabric_4TreeModelListViewAdapter _parentFabric, TreeViewModel _treeModel, int _visiblePositionInTree) {
		super(_cont, _parent_null);
		cont = _cont;
		parent_null = _parent_null;
		thisTreeModelHolderFabric = _parentFabric;
		treeModel = _treeModel;
		viewPositionInTreeModel = _visiblePositionInTree;
		cTreeNodeContainer = treeModel.getVisibleElement(viewPositionInTreeModel);
	}

	public void setHideNodeButtonIfNoChildren( boolean _toHideNodeButtonIfNoChildren ){
		toHideNodeButtonIfNoChildren = _toHideNodeButtonIfNoChildren;
	}

	/** Returns the new position, or -1 if no visible node is there. */
	protected int updateVisiblePosition(int _visiblePositionInTree) {
		viewPositionInTreeModel = _visiblePositionInTree;
		cTreeNodeContainer = treeModel.getVisibleElement(viewPositionInTreeModel);
		return cTreeNodeContainer != null ? viewPositionInTreeModel : -1;
	}

	abstract int setElementView( AHolder _elHolder );

}
