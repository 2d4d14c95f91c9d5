/*
 * Supplies tree nodes for a model: subclasses wrap domain objects as nodes and list the children
 * of a given parent id.
 */
package lib.unat.treemodel;

import java.util.ArrayList;

public abstract class ATreeNodeProvider<E> {

	public final static String ROOT_NODEID = "0";
	
	public abstract BaseTreeNodeContainer<E> fillNodeFromObject(E _elem);
	public abstract ArrayList<BaseTreeNodeContainer<E>> getChildrenForNode(String _parendNodeId);
	
	/**
	 * Wraps each element in list order; an empty list gives an empty result.
	 */
	public ArrayList<BaseTreeNodeContainer<E>> converToNodeArrayList(ArrayList<E> dd){
		ArrayList<BaseTreeNodeContainer<E>> cRet = new ArrayList<BaseTreeNodeContainer<E>>();
		for (E ddEl : dd){
			cRet.add(fillNodeFromObject(ddEl));
		}
		return cRet;		
	}
	
}
