package lib.unat.gui.viewadapters.treemodel;

import java.util.ArrayList;

import lib.unat.treemodel.ATreeNodeProvider;
import lib.unat.treemodel.BaseTreeNodeContainer;

public class TODO_SORMObj_TreeNodeProvider<E> extends ATreeNodeProvider {

    /**
     * return nodes of children for node with _nodeId
     **/
    @Override
    public ArrayList getChildrenForNode( String _nodeId) {
        return null;
    }

    /**
     * return TreeNodeContainer, filled by Object values
     **/
    @Override
    public BaseTreeNodeContainer fillNodeFromObject( Object _object) {
        return null;
    }
}
